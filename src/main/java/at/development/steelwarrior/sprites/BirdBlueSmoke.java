/*
 * Runs a flying enemy that flies level, dives when it passes a point 4 units before the hero, and
 * bursts into ten smoke clouds when the dive stalls. Each update applies capped thrust, checks the
 * dive trigger, checks for a stall, and then updates and prunes the clouds. A hero attack skips
 * the burst and plays the dead animation through the base sprite after the body is removed. The
 * clouds live in this object's list, so they keep running after the bird itself is gone.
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

public class BirdBlueSmoke extends Enemy {
    public float deltaTime;
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private TextureRegion deadRegion;
    public float stateTime;
    public State previousState;
    public State currentState;
    private boolean moveRight;
    private boolean kamikazeActive;
    private boolean exploded;
    /**
     * Smoke clouds are owned here and outlive the bird's body, which is why update and draw keep
     * handling them after destruction.
     */
    private Array<SmokeBombCloud> smokeBombCloud;
    /**
     * Only a hero hit shows the dead animation; a self-burst keeps the 1x1 placeholder region.
     */
    private boolean diedThroughHit;

    /**
     * Doubles as the loop index of the burst and as the cloud number that shot hands to each
     * SmokeBombCloud, 0 through 9; after a burst it rests at 10.
     */
    public int splintCounter;

    public enum State {WALK, DEAD}

    public BirdBlueSmoke(PlayScreen screen, float x, float y, boolean moveRight) {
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
        // The walk loop repeats the first cell to form a four-frame flap, 0.8 seconds per cycle.
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();
        //dead
        for (int i = 0; i < 1; ++i)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 0, 80, 80, 80));
        for (int i = 0; i < 1; ++i)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 80, 80, 80, 80));
        for (int i = 0; i < 1; ++i)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 160, 80, 80, 80));
        // The dead animation plays once, three frames in 0.9 seconds.
        deadAnimation = new Animation(0.3f, frames);
        frames.clear();

        // Used as the sprite's region while alive, so only the rotated bird drawn in draw is
        // visible.
        deadRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/birdBlue.png"), 0, 0, 1, 1);
        stateTime = 0;
        setBounds(getX(), getY(), 0.8f, 0.8f);
        setToDestroy = false;
        destroyed = false;
        currentState = previousState = State.WALK;
        this.moveRight = moveRight;
        kamikazeActive = false;
        exploded = false;
        smokeBombCloud = new Array<>();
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

        // Flipping mutates the shared region, so both checks are needed to set it right for either
        // direction.
        if(moveRight && region.isFlipX())
            region.flip(true, false);
        if(!moveRight && !region.isFlipX())
            region.flip(true, false);

        // A state change restarts the clock at 0; otherwise dt is added again on top of update's
        // own increment.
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

        setRegion(diedThroughHit ? getFrame(dt) : deadRegion);

        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // stateTime is reset so the dead animation and draw's 1.1 second display window both
            // count from removal.
            stateTime = 0;
        } else if(!destroyed){
            // A 0.2 push is applied only while the horizontal speed is under 1.2, keeping the
            // cruise near that speed until the dive.
            if (moveRight && b2body.getLinearVelocity().x < 1.2f && !kamikazeActive)
                b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                else if (!moveRight && b2body.getLinearVelocity().x > -1.2f && !kamikazeActive)
                b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);

            if (!kamikazeActive) {
                // getHeroX returns 0 when no hero position is known, which blocks the dive. For
                // example, a left-moving bird with the hero at 10 dives once its x drops below 14.
                if (moveRight && b2body.getPosition().x > getHeroX() && getHeroX() != 0) {
                    kamikazeActive = true;
                    b2body.applyLinearImpulse(new Vector2(0, -1.5f), b2body.getWorldCenter(), true);
                    // The body is rotated by -0.6 radians when flying right and 0.6 when flying
                    // left to angle the dive.
                    b2body.setTransform(b2body.getWorldCenter(), -0.6f);
                } else if (!moveRight && b2body.getPosition().x < getHeroX() && getHeroX() != 0) {
                    kamikazeActive = true;
                    b2body.applyLinearImpulse(new Vector2(0, -1.5f), b2body.getWorldCenter(), true);
                    b2body.setTransform(b2body.getWorldCenter(), 0.6f);
                }
            }

            // A velocity component at exactly 0 after the dive starts, for example after landing
            // or hitting a wall, triggers the burst.
            if (kamikazeActive && !exploded && (b2body.getLinearVelocity().y == 0 || b2body.getLinearVelocity().x == 0)) {
                exploded = true;
                setToDestroy = true;

                // Ten clouds are spawned in one frame, each tagged with its index through
                // splintCounter.
                for (splintCounter = 0; splintCounter < 10; splintCounter++){
                    shot();
                }
            }
            // The sprite follows the body only while alive, so a hit bird's dead frames stay at
            // the spot of the hit.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
            deltaTime = dt;
        }
        // Clouds are stepped every frame and removed once they report destroyed.
        for (SmokeBombCloud ball : smokeBombCloud){
            ball.update(dt);
            if (ball.isDestroyed()){
                smokeBombCloud.removeValue(ball, true);
            }
        }
    }

    public void shot() {
        // Reads the shared splintCounter, so it must be called inside the burst loop to give each
        // cloud its own number.
        smokeBombCloud.add(new SmokeBombCloud(screen, b2body.getPosition().x, b2body.getPosition().y, true, splintCounter));
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With gravity off the bird holds its height, and the dive's downward impulse is not
        // slowed by gravity.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A small 0.3 by 0.2 box, much smaller than the 0.8 drawn bird.
        shape.setAsBox(0.15f, 0.1f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 1057;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // The placeholder or dead frames stay drawn for 1.1 seconds after removal.
        if(!destroyed || stateTime < 1.1f)
            super.draw(batch);
        if (!destroyed) {
            // Drawn centred on the body with its origin in the middle, and the angle converted to
            // degrees so the dive tilt shows.
            batch.draw(getFrame(deltaTime), b2body.getPosition().x - 0.4f, b2body.getPosition().y - 0.4f, 0.4f, 0.4f,
                    0.8f, 0.8f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        //draw the smoke clouds
        try {
            for (SmokeBombCloud ball : smokeBombCloud) {
                // Clouds already flagged or destroyed are not drawn, and a NullPointerException
                // here only stops this frame's cloud drawing.
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException exception) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // A hit always kills at once, with no health check.
        dieNow();
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
        // Only flags are set here; the next update removes the body and starts the dead animation.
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
        // An unknown hero position (0) forces the result to 0 so the dive check in update stays
        // false.
        if(screen.heroPositionX == 0)
            x = 0;
        return x;
    }
}
