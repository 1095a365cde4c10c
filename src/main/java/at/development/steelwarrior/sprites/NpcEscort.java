/*
 * Implements a companion that waits in place until the hero touches it, then follows the hero
 * until hitByEnemy marks it escorted and pays out 20 coins. The hit callbacks only set touched or
 * escorted and raise refilterNow. update applies the matching collision filter once, steers the
 * body with capped impulses while following, and holds it still once escorted. The body is a
 * gravity-free sensor, so it reports contacts without being pushed. After setToDestroy, update
 * destroys the body and draw keeps the sprite visible for 0.6 more seconds.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class NpcEscort extends Enemy {
    /**
     * Temporary list used only to build walkAnimation; it is cleared right after.
     */
    private Array<TextureRegion> frames = new Array<>();
    private Animation<TextureRegion> walkAnimation;
    public float stateTime;
    private boolean moveRight;
    /**
     * Set on the first hero contact; from then on the NPC follows.
     */
    private boolean touched;
    /**
     * Set on the first hitByEnemy call; from then on the NPC stops following, and the reward is
     * paid only this once.
     */
    private boolean escorted;

    /**
     * Raised by a hit callback so that the next update swaps the fixture filter once and clears
     * the flag again.
     */
    private boolean refilterNow;

    public NpcEscort(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        // The loop runs once and adds ten frames, some with the same sheet coordinates. Each frame
        // is its own TextureRegion, so flipping one in getFrame does not flip another.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 182, 0, 91, 110));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 0, 91, 110));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 0, 0, 91, 110));

            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 182, 110, 91, 110));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 110, 91, 110));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 182, 110, 91, 110));

            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 110, 91, 110));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 182, 110, 91, 110));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 0, 0, 91, 110));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 0, 91, 110));
        }
        // At 0.13 seconds per frame, the ten frames loop every 1.3 seconds. The animation keeps
        // its own array of frames, so clearing frames next leaves it intact.
        walkAnimation = new Animation(0.13f,frames);
        frames.clear();
        stateTime = 0;
        setBounds( getX(), getY(), 0.91f,1.1f);
        setToDestroy = false;
        destroyed = false;

        moveRight = false;
        touched = false;
        escorted = false;

    }

    /**
     * Picks the looping frame for stateTime and mirrors it to face the walk direction: frames stay
     * unflipped while moving left and are flipped while moving right. A frame keeps its flip state
     * between calls, so each flip happens only when the current state is wrong.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;

        region = walkAnimation.getKeyFrame(stateTime, true);

        if(!moveRight && region.isFlipX()){
            region.flip(true, false);
        }
        if(moveRight && !region.isFlipX()){
            region.flip(true, false);
        }

        return region;
    }

    /**
     * Left empty, so calls to reverse velocity leave this NPC's motion unchanged.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {

    }

    @Override
    public void update(float dt) {

        stateTime += dt;
        setRegion(getFrame(dt));

        // Destroys the body once. stateTime restarts at 0 so draw can time the 0.6 seconds it
        // keeps showing the sprite.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {

            if(touched) {
                if(escorted){
                    // Once escorted, the body is stopped on every step.
                    b2body.setLinearVelocity(0,0);

                    if(refilterNow){
                        refilterNow = false;
                        Filter filter = new Filter();
                        // Only the category is set; the mask keeps the default of a new Filter.
                        filter.categoryBits = SteelWarrior.NOTHING_BIT;

                        for(Fixture  fixture: b2body.getFixtureList()){
                            fixture.setFilterData(filter);
                        }
                    }

                }else{

                    if(refilterNow){
                        refilterNow = false;
                        Filter filter = new Filter();
                        // While following, the category switches to ENEMY_BIT with mask 64,
                        // replacing the PLATFORM_BIT setup from defineEnemy.
                        filter.categoryBits = SteelWarrior.ENEMY_BIT;
                        filter.maskBits = 64;

                        for(Fixture  fixture: b2body.getFixtureList()){
                            fixture.setFilterData(filter);

                        }
                    }

                    // Paces between two points right of the hero. With the hero at x 10, it pushes
                    // right by 0.5 while below 10.7 and slower than 3.5, turns at 10.7, then
                    // pushes left while above 10.1.
                    if (moveRight) {
                        if (b2body.getPosition().x < getHeroXRight()) {
                            if (b2body.getLinearVelocity().x < 3.5f)
                                b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                        } else {
                            moveRight = false;
                        }
                    } else if (!moveRight) {
                        if (b2body.getPosition().x > getHeroXLeft()) {
                            if (b2body.getLinearVelocity().x > -3.5f)
                                b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                        } else {
                            moveRight = true;
                        }
                    }


                    // Steers vertically toward a point 0.8 above the hero, in impulses of 0.1 with
                    // speed capped at 1.4 either way. When it is exactly level with the target, no
                    // impulse is applied.
                    if (getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                    } else if (getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                    }
                }
            }else{
                // Before the first touch, the NPC stays put.
                b2body.setLinearVelocity(0,0);
            }

            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale lets the NPC float at any height the steering takes it to.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.3f, 0.5f);

        fdef.shape = shape;
        // A sensor, so contacts are reported but the body is never physically pushed by them.
        fdef.isSensor = true;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 576;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Drawn while alive, and for 0.6 seconds after destruction, because update reset stateTime
        // at that moment.
        if(!destroyed || stateTime < 0.6f){
            super.draw(batch);
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Only the first call counts. It marks the NPC escorted, schedules the refilter, adds 20
        // coins and plays the coin sound when the music preference is 1.
        if(!escorted){
            escorted = true;
            refilterNow = true;
            Hud.addCoins(20);
            if (MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
            }
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void hitByHero(Hero hero) {
        // Only the first hero contact starts the following and schedules the refilter.
        if(!touched){
            touched = true;
            refilterNow = true;
        }
    }

    @Override
    public void dieNow() {

    }

    /**
     * Targets used by update while following: 0.8 above the hero, and between 0.1 and 0.7 right of
     * the hero's x.
     */
    public float getHeroY(){
        return screen.heroPositionY + 0.8f;
    }

    public float getHeroXRight(){
        return screen.heroPositionX + 0.7f;
    }

    public float getHeroXLeft(){
        return screen.heroPositionX + 0.1f;
    }
}
