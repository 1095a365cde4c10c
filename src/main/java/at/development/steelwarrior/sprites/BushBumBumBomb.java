/*
 * Defines a bomb enemy that hides until the hero passes it from a given side, then leaps out, runs
 * in a fixed direction and blows up shortly after. update drives getFrame's animation and the
 * phase logic: waiting, jumping, running with a short fuse, then EXPLODE and DEAD. After that the
 * body is removed and an ExplosionGroundBumbum is spawned. The jump flag, the approach side chosen
 * at construction and the shared explodeTimer decide which branch runs each frame. Blasts stay in
 * a list owned by this enemy and are updated and drawn after the body is gone.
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

public class BushBumBumBomb extends Enemy{
    public enum State {WALK, DEAD, EXPLODE};

    /**
     * Scratch list cleared and refilled to build each of the three animations.
     */
    private Array<TextureRegion> frames;

    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> explodeAnimation;
    /**
     * Time in the current state; it is reset on a state change and reused after destruction to
     * time the lingering last frame.
     */
    public float stateTime;
    public State previousState;
    public State currentState;
    private boolean moveRight;
    /**
     * Counts the post-jump fuse, then is reset and counts the blast delay.
     */
    public float explodeTimer;
    private boolean explode;

    /**
     * Set when the blast fires; it blocks all further impulses.
     */
    private boolean isExploded;

    private Array<ExplosionGroundBumbum> explosionGround;

    /**
     * False while the enemy waits. It turns true once at the leap, which starts the fuse and fixes
     * the running direction.
     */
    private boolean jumpInFrontOfTheBush;

    /**
     * Approach side fixed at construction; it selects which crossing of the hero triggers the
     * leap.
     */
    private boolean heroComesFromRight;

    public BushBumBumBomb(PlayScreen screen, float x, float y, boolean heroFromRight) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();

        // Eleven 105x100 walking cells, looped every 0.1 s.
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
        // The explosion alternates two cells every 0.2 s.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 210, 200, 105, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/bumbum.png"), 315, 200, 105, 100));
        }
        explodeAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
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

        jumpInFrontOfTheBush = false;
        heroComesFromRight = heroFromRight;
    }

    /**
     * Returns the frame for currentState, flipping a shared region only when its flip flag
     * disagrees with moveRight so that it is not mirrored back on later calls. A state change
     * resets stateTime to 0 so the new animation starts at its first frame.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;
        switch (currentState) {
            case DEAD:
                // DEAD does not loop and holds its last frame.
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
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        ;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // Destruction happens on the update after the blast. stateTime is zeroed for the linger
        // timing in draw.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {
            // The fuse starts only after the leap and needs more than 0.7 s. With the 1 s blast
            // delay, the explosion comes about 1.7 s after the jump.
            if (b2body.isActive() && !explode && jumpInFrontOfTheBush) {
                explodeTimer += dt;

                if (explodeTimer > 0.7f) {
                    explodeTimer = 0;
                    explode = true;
                    currentState = State.EXPLODE;
                }
            }
            // This also runs in the update that armed the fuse. Once past 1 s the enemy turns
            // DEAD, is flagged for removal and spawns its blast.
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
            if(!explode && !isExploded) {
                // After the leap the enemy no longer tracks the hero. It keeps pushing in its
                // facing direction with 0.5 impulses, capped at speed 2.8 to the right and 2.4 to
                // the left.
                if(jumpInFrontOfTheBush){
                    if(moveRight && b2body.getLinearVelocity().x < 2.8f)
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    else if(!moveRight && b2body.getLinearVelocity().x > -2.4f)
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                }
                else if(!jumpInFrontOfTheBush){
                    // Hero approaching from the left: the leap fires once the hero's x exceeds the
                    // body's. For example, with the body at 10, a hero moving from 9 to 10.5
                    // triggers a jump right with impulse (2.4, 4.5).
                    if(!heroComesFromRight) {
                        if (b2body.getPosition().x < screen.heroPositionX) {
                            jumpInFrontOfTheBush = true;
                            b2body.applyLinearImpulse(new Vector2(2.4f, 4.5f), b2body.getWorldCenter(), true);
                            moveRight = true;
                        }
                    }
                    else if (heroComesFromRight && b2body.getPosition().x > screen.heroPositionX && screen.heroPositionX != 0) {
                        // Mirror case: the hero must be left of the body and heroPositionX must be
                        // non-zero, so a hero x still at 0 never triggers it. The leap left uses a
                        // horizontal impulse of only -2.0.
                        jumpInFrontOfTheBush = true;
                        b2body.applyLinearImpulse(new Vector2(-2.0f, 4.5f), b2body.getWorldCenter(), true);
                        moveRight = false;
                    }
                }
            }

            // Centres the sprite on the body, whose position is its centre.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // Blasts keep updating after the body is destroyed. Finished ones are removed by identity.
        for (ExplosionGroundBumbum ball : explosionGround) {
            ball.update(dt);
            if (ball.isDestroyed())
                explosionGround.removeValue(ball, true);
        }
    }

    /**
     * Spawns a ground explosion at the body's centre; only the end of the EXPLODE phase calls it.
     */
    public void shot(){
        explosionGround.add(new ExplosionGroundBumbum(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.2f, 0.43f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 2097;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // The sprite stays visible for 1.1 s after destruction. After that, only blasts that are
        // not flagged or destroyed are drawn.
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
        // An attack detonates the enemy at once, even before the leap. A repeat call during the
        // explosion is ignored so the delay is not restarted.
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
        // Same immediate detonation as hitByAttack.
        if(!explode){
            explodeTimer = 0;
            explode = true;
            currentState = State.EXPLODE;
    }
}
}
