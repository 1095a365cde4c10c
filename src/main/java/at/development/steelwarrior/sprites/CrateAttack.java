/*
 * A crate enemy that sinks slowly until the hero comes within 2 units horizontally, or a hero
 * attack hits it. It then spins and steers toward a point above the hero for two seconds. After
 * that it stops spinning, narrows its collision mask and keeps pushing downward until one velocity
 * component is exactly zero, then breaks into five splinters. update runs this sequence through
 * activated, attacking, setToDestroy and destroyed, timed by attackTime, and keeps updating and
 * pruning the splinters after the body is gone; draw paints the rotated crate texture and then the
 * live splinters.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class CrateAttack extends Enemy {
    /**
     * activated starts the chase phase and attacking marks the dive phase; each is set once per
     * crate.
     */
    public boolean activated, attacking;
    private Array<CrateSplint> potAttackSplint;
    public Array<TextureRegion> frames;
    public int splintCounter;
    /**
     * playerSize is the on-screen size of the rotated crate texture; attackTime is reset to 0 on
     * activation and again on destruction.
     */
    public float playerSize=0.7f,attackTime;

    /**
     * The 70x70 crate face, drawn by draw rotated with the body rather than through the sprite's
     * own region.
     */
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 0, 0, 70, 70);
    /**
     * A 1x1 region, so the inherited sprite draw shows next to nothing and the rotated crate drawn
     * in draw is what the player sees.
     */
    public TextureRegion emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class),0,0,1,1);

    public CrateAttack(PlayScreen screen, float x, float y){
        super(screen, x, y);
        setBounds(getX(), getY(), 0.7f, 0.7f);
        activated=false;
        attacking=false;
        splintCounter=0;
        potAttackSplint=new Array<CrateSplint>();
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(),getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With gravity off, the body moves only by the impulses update applies.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents of 0.34 give a 0.68 box, slightly inside the 0.7 sprite bounds.
        shape.setAsBox(0.34f, 0.34f);
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 5153;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt){

        setRegion(emptyRegion);

        attackTime += dt;

        // The destroyed guard makes the break sequence run only once, on the first update after
        // setToDestroy is raised.
        if(setToDestroy && !destroyed) {
            destroyed = true;
            // Resetting the timer makes draw's attackTime < 0.001 check true only for this
            // destruction frame.
            attackTime = 0;

            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/crateDestroyed.mp3", Sound.class).play();
            }

            splintCounter = 0;
            // Counter values 0 to 4 become splinter indices; CrateSplint gives 2, 3 and 4 their
            // own piece and launch, while 0 and 1 both take its default piece and launch.
            while(splintCounter<5) {
                shotPotSplint();
                splintCounter++;
            }
            // The body is removed only after the splinters are spawned, because shotPotSplint
            // reads its position.
            world.destroyBody(b2body);
        }

        else if(!destroyed) {

            if(!activated){
                // Both bounds are strict: with the body at x 10, a hero at 11.5 activates it, but
                // a hero at 12 does not.
                if(b2body.getPosition().x + 2 > screen.heroPositionX && b2body.getPosition().x - 2 < screen.heroPositionX) {
                    attackTime = 0;
                    activated = true;
                }
                // The downward push still applies on the frame activation happens, because it sits
                // outside the inner if.
                b2body.applyLinearImpulse(new Vector2(0, -0.05f), b2body.getWorldCenter(), true);
            }

            else if(activated) {

                // Chase phase: the first two seconds after activation.
                if(attackTime < 2) {
                    b2body.setAngularVelocity(-5);
                    // A horizontal push of 0.5 is applied only while speed toward the hero is
                    // under 2, which caps the chase speed.
                    if(screen.heroPositionX > b2body.getPosition().x && b2body.getLinearVelocity().x < 2)
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    else if(screen.heroPositionX < b2body.getPosition().x && b2body.getLinearVelocity().x > -2)
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);

                    // Vertical steering uses smaller 0.1 pushes and a 1.4 cap, aimed at getHeroY
                    // rather than the hero's own y.
                    if(getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f)
                        b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                    else if(getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f)
                        b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                }

                else if(attackTime > 2 && !attacking) {
                    // An attackTime of exactly 2 matches neither branch, so the dive starts on the
                    // next frame.
                    b2body.setAngularVelocity(0);
                    attacking = true;
                    // narrower collision mask while diving
                    Filter filter = new Filter();
                    filter.categoryBits = SteelWarrior.ENEMY_BIT;
                    filter.maskBits = 35;

                    // Every fixture on the body gets the new filter, not just the first one.
                    for (Fixture f : b2body.getFixtureList())
                        f.setFilterData(filter);

                }

                if(attacking){
                    // The test compares floats exactly, so the dive ends only when a component is
                    // exactly zero; the break itself happens on the next update.
                    if(b2body.getLinearVelocity().x == 0 || b2body.getLinearVelocity().y == 0) {
                        setToDestroy = true;
                        attacking = false;
                    }
                    // The dive impulse still applies on the frame destruction is flagged.
                    b2body.applyLinearImpulse(new Vector2(0f, -0.2f), b2body.getWorldCenter(), true);
                }
            }
        }

        // After destroyBody the body must not be read, so the sprite only follows it while the
        // crate exists.
        if(!destroyed)
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Splinters outlive the crate, so they are updated here even after destroyed is true.
        for(CrateSplint ball : potAttackSplint) {
            ball.update(dt);
            if (ball.isDestroyed())
                potAttackSplint.removeValue(ball, true);
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void draw(Batch batch) {
        // After destruction, the base sprite draws only while attackTime is below 0.001, which is
        // the frame the crate broke.
        if (!destroyed || attackTime < 0.001f)
            super.draw(batch);

        if(!destroyed) {
            // The texture is centred on the body with its origin at the centre, rotated by the
            // body angle converted from radians to degrees.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize / 2, playerSize / 2, 0.7f, 0.7f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for (CrateSplint ball : potAttackSplint) {
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {}
    }

    /**
     * The first hit starts the chase and restarts the timer; later hits change nothing.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if(!activated) {
            attackTime = 0;
            activated = true;
        }
    }

    /**
     * Spawns a splinter at the body centre, using the current splintCounter as its piece index.
     */
    public void shotPotSplint() { potAttackSplint.add(new CrateSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false,splintCounter));}

    public void hitByHero(Hero hero){

    }

    public void dieNow(){

    }

    /**
     * The steering target is 5 units above the hero's reported y.
     */
    public float getHeroY(){ return screen.heroPositionY + 5;}
}
