/*
 * Throws a rock in an arc that bursts into five splints when it stops or is told to end. The first
 * update adds a (±4, 5) impulse and a spin chosen by direction. Calling setToDestroy(), which
 * update also does once the horizontal velocity reads 0, only requests the burst. The next update
 * spawns splints 0 to 4, clears the collision mask, hides the rock and starts a 0.8 s countdown,
 * after which the body is flagged and then destroyed. The rock keeps updating and drawing its
 * splints throughout.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class StoneBullet extends EnemyBullet {
    /**
     * The setToDestroy field is set only by the 0.8 s countdown; the overridden setToDestroy()
     * method sets shotSplints instead.
     */
    boolean destroyed, setToDestroy;
    public int splintCounter;
    /**
     * Half of this value gives both the offset and the rotation pivot of the drawn rock.
     */
    public float playerSize = 0.49f;
    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 620, 232, 48, 50);
    public TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 1, 1);
    float stateTime = 0;
    boolean moveRight, appliedImpulse;
    private Array<StoneBulletSplint> stoneBulletSplint;
    boolean shotSplints, countdown;

    public StoneBullet(PlayScreen screen, float x, float y, boolean f) {
        super(screen, x, y, f);
        setBounds(x, y, 0.48f, 0.5f);
        moveRight = f;
        appliedImpulse = false;
        stoneBulletSplint = new Array<StoneBulletSplint>();
        shotSplints = false;
        countdown = false;
    }

    @Override
    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();

            shape.setRadius(0.17f);

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -8141;
            fdef.shape = shape;
            fdef.friction = 0;

            b2body.createFixture(fdef).setUserData(this);
            // A small downward impulse at creation; the throw itself is applied by the first
            // update.
            b2body.applyLinearImpulse(new Vector2(0.000f, -0.20f), b2body.getWorldCenter(), true);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // A 1x1 region serves as the sprite's region, while the rock image is drawn from region in
        // draw.
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }

        if (!countdown) {
            if (shotSplints) {
                splintCounter = 0;
                // The loop hands splintCounter values 0 through 4 to the new splints as their
                // index and stops at 5.
                while (splintCounter < 5) {
                    shotVerticalWheelSplint();
                    splintCounter++;
                }
                Filter filter = new Filter();
                // A mask of 0 makes the rock collide with nothing while its splints fly.
                filter.maskBits = 0;
                for (Fixture fixture : b2body.getFixtureList()) {
                    fixture.setFilterData(filter);
                }
                // stateTime restarts so the countdown measures 0.8 s from the burst, and countdown
                // keeps the burst from repeating.
                stateTime = 0;
                countdown = true;
            }
        }
        if (countdown && !setToDestroy) {
            if (stateTime > 0.8f) {
                setToDestroy = true;
            }
        }

        // With moveRight true the rock gets impulse (4, 5) and angular velocity -7 rad/s; false
        // mirrors both. appliedImpulse limits this to one update.
        if (!appliedImpulse && !destroyed) {
            if (moveRight) {
                b2body.applyLinearImpulse(new Vector2(4f, 5f), b2body.getWorldCenter(), true);
                b2body.setAngularVelocity(-7);
            } else {
                b2body.setAngularVelocity(7);
                b2body.applyLinearImpulse(new Vector2(-4f, 5f), b2body.getWorldCenter(), true);
            }
            appliedImpulse = true;
        }
        if (!destroyed) {
            if (appliedImpulse) {
                // An exact zero horizontal velocity, as after hitting a wall, starts the burst
                // through setToDestroy() rather than removing the rock.
                if (b2body.getLinearVelocity().x == 0) {
                    setToDestroy();
                }
            }
        }

        for (StoneBulletSplint ball : stoneBulletSplint) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                stoneBulletSplint.removeValue(ball, true);
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        // As in StarTwo, the base sprite is still drawn right after destruction has reset
        // stateTime to 0.
        if (!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }
        // The rock image is hidden once the burst has begun.
        if (!countdown) {
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize / 2, playerSize / 2,
                    0.48f, 0.5f,
                    1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
        try {
            for (StoneBulletSplint ball : stoneBulletSplint) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e) {
        }
    }

    public void shotVerticalWheelSplint() {
        stoneBulletSplint.add(new StoneBulletSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    @Override
    public void setToDestroy() {
        shotSplints = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
