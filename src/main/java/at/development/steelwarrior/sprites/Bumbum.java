/*
 * Defines a walking bomb enemy that chases the hero along the x axis, arms itself on a fuse or
 * when hit, then removes its physics body and leaves a ground explosion behind. Each update
 * advances the animation through getFrame, moves the enemy through the WALK, EXPLODE and DEAD
 * phases, and keeps the sprite centred on the Box2D body. The phases are driven by explodeTimer
 * together with the explode and isExploded flags. The spawned ExplosionGroundBumbum objects sit in
 * a list owned by this enemy, which keeps updating and drawing them after its own body is gone.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class Bumbum extends Enemy {
    public enum State {
        WALK, DEAD, EXPLODE
    };

    /**
     * Scratch list used to build each animation in turn; it is cleared after each Animation is
     * created and then refilled for the next one.
     */
    private Array<TextureRegion> frames;

    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> explodeAnimation;
    /**
     * Seconds spent in the current state. getFrame resets it to 0 on a state change, and after
     * destruction it times how long the last frame stays visible.
     */
    public float stateTime;
    public State previousState;
    public State currentState;
    private boolean moveRight;
    /**
     * Serves both phases: it first counts the walking fuse, then is reset to 0 and counts the
     * blast delay.
     */
    public float explodeTimer;
    /**
     * True only during the EXPLODE phase, between arming and the blast.
     */
    private boolean explode;
    
    /**
     * Set once the blast has fired; it stops any further movement.
     */
    private boolean isExploded;

    private Array<ExplosionGroundBumbum> explosionGround;
    
    public Bumbum(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        frames = new Array<TextureRegion>();

        // Eleven 105x100 cells are read row by row from the sheet and looped every 0.1 s while
        // walking.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 0, 0, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 105, 0, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 210, 0, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 315, 0, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 0, 100, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 105, 100, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 210, 100, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 315, 100, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 0, 200, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 105, 200, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 210, 200, 105, 100));
        }
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 0, 0, 1, 1)); //images sprite for the deadAnimation
        }
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();
        // The explosion alternates the last walking cell with the cell after it, every 0.2 s.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 210, 200, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 315, 200, 105, 100));
        }
        explodeAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        // A sprite of 1.05 by 1 world units keeps the 105:100 ratio of the cells.
        setBounds(getX(), getY(), 1.05f, 1f);
        setToDestroy = false;
        destroyed = false;
        life = 131f;

        currentState = previousState = State.WALK;
        moveRight = true;
        explodeTimer = 0;
        explode = false;
        isExploded = false;

        explosionGround = new Array<ExplosionGroundBumbum>();
    }

    /**
     * Picks the frame for currentState, mirrors it to match moveRight, and advances or resets
     * stateTime. A region is flipped only when its flip flag disagrees with the facing, because
     * the same region objects come back on later frames; an unconditional flip would mirror them
     * back and forth.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;
        switch (currentState) {
            case DEAD:
                // DEAD does not loop, so it holds its last frame.
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case EXPLODE:
                region = explodeAnimation.getKeyFrame(stateTime, true);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }
        if ((moveRight && region.isFlipX()) )
            region.flip(true, false);
        if ((!moveRight && !region.isFlipX()) )
            region.flip(true, false);
        // A state change restarts the clock at 0. For example, after WALK switches to EXPLODE, the
        // next call shows the first explosion cell.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    /**
     * Does nothing, so hitByEnemy leaves this enemy's motion unchanged.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        ;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // The body is destroyed one update after the blast sets setToDestroy. stateTime is zeroed
        // so that draw can time how long the last frame lingers.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {
            // The fuse counts only while the body is active. After more than 5 s, the EXPLODE
            // phase starts with the timer reset.
            if (b2body.isActive() && !explode) {
                explodeTimer += dt;

                if (explodeTimer > 5.0f) {
                    explodeTimer = 0;
                    explode = true;
                    currentState = State.EXPLODE;
                }
            }
            // This block also runs in the update that armed the fuse, so the blast delay already
            // includes that dt. Past 1 s the enemy turns DEAD, is flagged for removal and spawns
            // its ground explosion.
            if (explode) {
                explodeTimer += dt;

                if (explodeTimer > 1.0f) {
                    explode = false;
                    currentState = State.DEAD;
                    setToDestroy = true;
                    isExploded = true;
                    shot();
                }
            }
            // Chasing works by applying a 0.5 impulse toward heroPositionX, but only while the
            // speed in that direction is below 2, which caps the walk speed. When the x positions
            // are equal, no impulse is applied and the facing stays as it was.
            if(!explode && !isExploded) {
                if (screen.heroPositionX > b2body.getPosition().x && b2body.getLinearVelocity().x < 2) {
                    b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    if (!moveRight)
                        moveRight = true;
                } else if (screen.heroPositionX < b2body.getPosition().x && b2body.getLinearVelocity().x > -2) {
                    b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    if (moveRight)
                        moveRight = false;
                }
            }

            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // Blasts keep updating after this body is destroyed. Finished blasts are removed by
        // identity.
        for (ExplosionGroundBumbum ball : explosionGround) {
            ball.update(dt);
            if (ball.isDestroyed())
                explosionGround.removeValue(ball, true);
        }
    }

    /**
     * Spawns a ground explosion at the body's current centre. Only the end of the EXPLODE phase in
     * update calls it.
     */
    public void shot(){
        explosionGround.add(new ExplosionGroundBumbum(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    /**
     * Builds a dynamic body at the sprite position with a 0.4 by 0.8 box, narrower than the
     * sprite. The fixture uses the enemy category with a fixed mask and carries this enemy as user
     * data.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.2f, 0.4f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3121;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite is drawn only while stateTime is under 1.1 s; after that
        // only the blasts remain on screen.
        if (!destroyed || stateTime < 1.1f)
            super.draw(batch);
        try {
            for (ExplosionGroundBumbum ball : explosionGround){
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        }catch (NullPointerException nullpointer){}
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // An attack skips the rest of the fuse and starts the 1 s EXPLODE phase at once. During an
        // explosion the call is ignored, so the delay is not restarted.
        if(!explode){
            explodeTimer = 0;
            explode = true;
            currentState = State.EXPLODE;
        }
    }

    @Override
    public void hitByHero(Hero hero) {
        ;
    }

    @Override
    public void dieNow() {
        // Forces the same immediate detonation as hitByAttack.
        if(!explode){
            explodeTimer = 0;
            explode = true;
            currentState = State.EXPLODE;
        }
    }
}
