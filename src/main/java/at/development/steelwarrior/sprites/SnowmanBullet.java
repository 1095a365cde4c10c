/*
 * A thrown snowball that rolls away from the Snowman and bursts into five SnowmanBulletSplint
 * pieces. On its first update it gets an impulse and spin in the throw direction. Once its
 * horizontal velocity drops to zero, setToDestroy() only requests the burst: the next update
 * spawns the splints, clears the collision mask and starts a 0.8 s countdown. When the countdown
 * ends the body is destroyed, and Snowman removes the bullet once isDestroyed returns true.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class SnowmanBullet extends EnemyBullet {
    boolean destroyed, setToDestroy;
    /**
     * Index passed to each splint (0 to 4); the splint chooses its sprite piece and launch
     * direction from it.
     */
    public int splintCounter;
    /**
     * Edge length used to centre the rotated snowball drawing on the body.
     */
    public float playerSize = 0.835f;
    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 420, 400, 82, 85);
    /**
     * A single texel drawn through the inherited sprite, while the visible snowball is region,
     * drawn rotated in draw.
     */
    public TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 1, 1);
    float stateTime = 0;
    boolean moveRight, appliedImpulse;
    private Array<SnowmanBulletSplint> snowmanBulletSplint;
    boolean shotSplints;
    /**
     * shotSplints is the burst request from setToDestroy(); countdown is true once the burst has
     * happened and the 0.8 s wait before body removal is running.
     */
    boolean countdown;

    public SnowmanBullet(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y, right);
        setBounds(x, y, 0.82f, 0.85f);
        moveRight = right;
        appliedImpulse = false;
        snowmanBulletSplint = new Array<SnowmanBulletSplint>();
        shotSplints = false;
        countdown = false;
        fireRight = right;
    }

    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            // Spawns 0.45 ahead of the thrower in the throw direction and 0.15 lower.
            bdef.position.set(fireRight ? getX() + 0.45f : getX() - 0.45f, getY() - 0.15f);
            bdef.type = BodyDef.BodyType.DynamicBody;
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(0.3f);

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -8141;

            fdef.shape = shape;
            // Zero friction keeps the ball sliding with its launch speed rather than being slowed
            // by surface contact.
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
        } catch (NullPointerException npe) {
        }
    }

    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        // Centres the sprite on the body before any destruction step, because the body must still
        // exist to be read.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }

        // Burst into splints once and stop colliding until removed
        if (!countdown && shotSplints) {
            splintCounter = 0;
            while (splintCounter < 5) {
                shotVerticalWheelSplint();
                splintCounter++;
            }

            // A zero mask makes the burst ball collide with nothing, so it can no longer hit the
            // hero after splitting.
            Filter filter = new Filter();
            filter.maskBits = 0x0000;
            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }

            stateTime = 0f;
            countdown = true;
        }

        // The field, not the method, is set here, so the next update destroys the body 0.8 s after
        // the burst.
        if (countdown && !setToDestroy && stateTime > 0.8f) {
            setToDestroy = true;
        }

        if (!appliedImpulse && !destroyed) {
            if (moveRight) {
                // Right throws push forward and slightly down with clockwise spin; left throws
                // mirror both.
                b2body.applyLinearImpulse(new Vector2(2.0f, -1), b2body.getWorldCenter(), true);
                b2body.setAngularVelocity(-6);
            } else {
                b2body.setAngularVelocity(6);
                b2body.applyLinearImpulse(new Vector2(-2.0f, -1), b2body.getWorldCenter(), true);
            }
            appliedImpulse = true;
        }

        // A stopped ball, for example one that hit a wall, requests the burst; appliedImpulse
        // keeps this from firing on the spawn frame before it moves.
        if (!destroyed && appliedImpulse && b2body.getLinearVelocity().x == 0) {
            setToDestroy();
        }

        for (SnowmanBulletSplint ball : snowmanBulletSplint) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                snowmanBulletSplint.removeValue(ball, true);
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }
        if (!countdown) {
            // Converts the body angle from radians to degrees so the snowball art rolls with the
            // body; hidden once the burst starts.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.82f, 0.85f, 0.9f, 0.9f, b2body.getAngle() * (180f / (float) Math.PI));
        }

        try {
            for (SnowmanBulletSplint ball : snowmanBulletSplint) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    public void shotVerticalWheelSplint() {
        snowmanBulletSplint.add(new SnowmanBulletSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    /**
     * Requests the burst rather than marking for removal; the countdown in update later sets the
     * field of the same name.
     */
    public void setToDestroy() {
        shotSplints = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
