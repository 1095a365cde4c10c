/*
 * Runs a flying enemy that glides level toward the hero, dives once it passes a point 4 units
 * short of the hero, and blows up into an ExplosionGround when its dive stalls. Update drives the
 * state machine: horizontal thrust, the dive trigger from getHeroX, then the explosion check, and
 * it also updates and prunes the explosion list. A hero attack instead switches to the DEAD
 * animation, which the base sprite keeps showing for a short while after the body is gone. Draw
 * paints the live bird rotated with its body, then any active explosions.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class BirdBlue extends Enemy {
    public float deltaTime;
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private TextureRegion deadRegion;
    public float stateTime;
    public State previousState;
    public State currentState;
    private boolean moveRight;
    /**
     * True once the dive has started; it stops the horizontal thrust and arms the explosion check.
     */
    private boolean kamikazeActive;
    /**
     * Makes sure the dive can spawn only one explosion.
     */
    private boolean exploded;
    /**
     * Explosions are owned here, so they keep updating and drawing after the bird's body is
     * destroyed.
     */
    private Array<ExplosionGround> explosionGround;
    /**
     * Separates a kill by the hero, which shows the dead animation, from a self-explosion, which
     * leaves the 1x1 placeholder region.
     */
    private boolean diedThroughHit;

    public enum State {WALK, DEAD}

    public BirdBlue(PlayScreen screen, float x, float y, boolean moveRight) {
        super(screen, x, y);
        frames = new Array<>();
            for (int i = 0; i < 1; ++i)
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 0, 0, 80, 80));
            for (int i = 0; i < 1; ++i)
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 80, 0, 80, 80));
            for (int i = 0; i < 1; ++i)
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 0, 0, 80, 80));
        for (int i = 0; i < 1; ++i)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 160, 0, 80, 80));
        // Four walk frames at 0.2 seconds each loop in 0.8 seconds; the first cell appears twice
        // to make a flap cycle.
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();
        //dead
        for (int i = 0; i < 1; ++i)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 0, 80, 80, 80));
        for (int i = 0; i < 1; ++i)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 80, 80, 80, 80));
        for (int i = 0; i < 1; ++i)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 160, 80, 80, 80));
        // Three dead frames at 0.3 seconds play once over 0.9 seconds.
        deadAnimation = new Animation(0.3f, frames);
        frames.clear();

        // A 1x1 pixel region that keeps the base sprite near invisible while the live bird is
        // drawn separately in draw.
        deadRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 0, 0, 1, 1);
        stateTime = 0;
        setBounds(getX(), getY(), 0.8f, 0.8f);
        setToDestroy = false;
        destroyed = false;
        currentState = previousState = State.WALK;
        this.moveRight = moveRight;
        kamikazeActive = false;
        exploded = false;
        explosionGround = new Array<>();
        diedThroughHit = false;
    }

    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        //pick the animation for the current state
        switch(currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // The shared frame is flipped in place so it faces the flight direction each time it is
        // fetched.
        if(moveRight && region.isFlipX())
            region.flip(true, false);
        if(!moveRight && !region.isFlipX())
            region.flip(true, false);

        // stateTime restarts at 0 whenever the state changes; this adds dt on top of the increment
        // in update, so each call speeds the animation clock.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // While alive the sprite holds the placeholder; after a hit it carries the current
        // animation frame.
        setRegion(diedThroughHit ? getFrame(dt) : deadRegion);

        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // Resetting to 0 starts the dead animation from its first frame, and draw keeps the
            // sprite visible for 1.1 seconds, just past the animation's 0.9.
            stateTime = 0;
        } else if(!destroyed){
            // Impulses of 0.2 are applied only while the speed is under 1.2 in the flight
            // direction, which caps cruising speed; with no gravity the bird holds its height.
            if (moveRight && b2body.getLinearVelocity().x < 1.2f && !kamikazeActive)
                b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                else if (!moveRight && b2body.getLinearVelocity().x > -1.2f && !kamikazeActive)
                b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);

            if (!kamikazeActive) {
                // A hero x of 0 means no position, so getHeroX returns 0 and the dive stays off.
                // For example, with the hero at 10 a right-moving bird dives once its body passes
                // x = 6.
                if (moveRight && b2body.getPosition().x > getHeroX() && getHeroX() != 0) {
                    kamikazeActive = true;
                    b2body.applyLinearImpulse(new Vector2(0, -1.5f), b2body.getWorldCenter(), true);
                    // Tilts the body by 0.6 radians to point the dive, nose down toward its travel
                    // side.
                    b2body.setTransform(b2body.getWorldCenter(), -0.6f);
                } else if (!moveRight && b2body.getPosition().x < getHeroX() && getHeroX() != 0) {
                    kamikazeActive = true;
                    b2body.applyLinearImpulse(new Vector2(0, -1.5f), b2body.getWorldCenter(), true);
                    b2body.setTransform(b2body.getWorldCenter(), 0.6f);
                }
            }

            // Any velocity component at exactly 0 during the dive counts as a stall, such as
            // stopping against ground or a wall.
            if (kamikazeActive && !exploded && (b2body.getLinearVelocity().y == 0 || b2body.getLinearVelocity().x == 0)) {
                exploded = true;
                setToDestroy = true;
                shot();
            }
            // Only a live body moves the sprite, so the dead animation stays where the bird was
            // hit.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
            deltaTime = dt;
        }
        // Explosions are updated each frame, even after destruction, and dropped from the list
        // once they report destroyed.
        for (ExplosionGround ball : explosionGround){
            ball.update(dt);
            if (ball.isDestroyed()){
                explosionGround.removeValue(ball, true);
            }
        }
    }

    public void shot() {
        // The explosion starts at the body's centre, so it must run before the body is destroyed
        // on the next update.
        explosionGround.add(new ExplosionGround(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity keeps the flight level and lets the downward dive impulse carry on
        // unchanged.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.15f, 0.1f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 1057;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the base sprite keeps drawing for 1.1 seconds, which shows the dead
        // animation after a hit.
        if(!destroyed || stateTime < 1.1f)
            super.draw(batch);
        if (!destroyed) {
            batch.draw(getFrame(deltaTime), b2body.getPosition().x - 0.4f, b2body.getPosition().y - 0.4f, 0.4f, 0.4f,
                    0.8f, 0.8f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        //draw the bombs explosion
        try {
            for (ExplosionGround ball : explosionGround) {
                // Explosions already flagged or destroyed are skipped, and a NullPointerException
                // just ends this frame's explosion drawing.
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException exception) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // reverseVelocity is empty, so contact with another enemy does not change the bird's
        // motion.
        reverseVelocity(true, true);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        dieNow();
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
        // The flags only take effect on the next update, which destroys the body and restarts
        // stateTime.
        diedThroughHit = true;
        currentState = State.DEAD;
        setToDestroy = true;
    }

    public float getHeroX() {
        float x = screen.heroPositionX;
        if(moveRight)
            x -= 4;
        else
            x += 4;
        // A hero x of 0 is treated as unknown and forces 0, and so does a computed 0, for example
        // a right-moving bird with the hero at 4.
        if(screen.heroPositionX == 0)
            x = 0;
        return x;
    }
}
