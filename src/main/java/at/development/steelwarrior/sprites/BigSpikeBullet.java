/*
 * Simulates a large spiked ball that falls under gravity, starts rolling once its vertical speed
 * is zero, reverses whenever it stops and bursts into five splints when told to be destroyed.
 * Calling setToDestroy() only requests the burst; the next update spawns the splints, turns off
 * all collisions and starts a 0.8 second countdown, after which the setToDestroy field is set and
 * a further update destroys the body. The rotated spike image is drawn at the body centre until
 * the burst, and the ball updates and draws its own splints.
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

public class BigSpikeBullet extends EnemyBullet {

    /**
     * Side length of the drawn spike image in world units; half of it centres the image on the
     * body.
     */
    public float playerSize = 1.9f;
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/other/bigSpike.png", Texture.class), 0, 0, 191, 190);
    /**
     * super.draw shows only this one-pixel region, while the visible ball comes from region in
     * draw.
     */
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);
    float stateTime = 0;
    boolean destroyed;
    boolean setToDestroy;
    boolean moveRight;
    boolean appliedImpulse;
    public int splintCounter;
    private Array<BigSpikeSplint> verticalWheelSplint;
    boolean shotSplints;
    boolean countdown;

    public BigSpikeBullet(PlayScreen screen, float x, float y, boolean toRight) {
        super(screen, x, y, toRight);
        setBounds(x, y, 0.6f, 0.6f);
        moveRight = toRight;
        appliedImpulse = false;
        verticalWheelSplint = new Array<>();
        shotSplints = false;
        countdown = false;
    }

    @Override
    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY() - 0.15f);
            bdef.type = BodyDef.BodyType.DynamicBody;

            // The body is created only while the world is not locked; when it is locked, the calls
            // that follow on the missing body end in the catch.
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            // A radius of 0.9 is close to half of the 1.9 unit image.
            shape.setRadius(0.9f);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -6093;
            fdef.shape = shape;
            fdef.friction = 0;

            b2body.createFixture(fdef).setUserData(this);
            b2body.applyLinearImpulse(new Vector2(0f, -0.2f), b2body.getWorldCenter(), true);
        } catch (NullPointerException ignored) {

        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

        } else if (!destroyed) {

            if (!countdown && shotSplints) {

                splintCounter = 0;
                while (splintCounter < 5) {
                    shotVerticalWheelSplint();
                    splintCounter++;
                }

                // A mask of 0 makes the fixtures collide with nothing, so the bursting ball stops
                // touching anything while its countdown runs.
                Filter filter = new Filter();
                filter.maskBits = 0;

                for (Fixture fixture : b2body.getFixtureList())
                    fixture.setFilterData(filter);

                stateTime = 0;

                countdown = true;
            }

            // 0.8 s after the burst the body is flagged, and the next update removes it.
            if (countdown && !setToDestroy && stateTime > 0.8f) {
                setToDestroy = true;
            }

            // The first sideways push waits for a vertical speed of exactly 0, which happens once
            // the ball rests on something.
            if (!appliedImpulse && !destroyed && b2body.getLinearVelocity().y == 0) {
                if (moveRight) {
                    b2body.applyLinearImpulse(new Vector2(0.5f, 0f), b2body.getWorldCenter(), true);
                } else {
                    b2body.applyLinearImpulse(new Vector2(-0.5f, 0f), b2body.getWorldCenter(), true);
                }
                appliedImpulse = true;
            }

            if (!destroyed && appliedImpulse) {

                // A horizontal stop, for example against a wall, reverses the rolling direction.
                if (b2body.getLinearVelocity().x == 0) {

                    if (moveRight) {
                        moveRight = false;
                    } else if (!moveRight) {
                        moveRight = true;
                    }

                }

                if (moveRight) {
                    // Negative angular velocity turns clockwise in Box2D, so the ball spins the
                    // way it rolls; pushes of 0.5 are added while its speed is below 1.4.
                    b2body.setAngularVelocity(-2);

                    if (b2body.getLinearVelocity().x < 1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0f), b2body.getWorldCenter(), true);
                    }
                } else {
                    b2body.setAngularVelocity(2);

                    if (b2body.getLinearVelocity().x > -1.4f) {
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0f), b2body.getWorldCenter(), true);
                    }
                }
            }
        }

        for (BigSpikeSplint ball : verticalWheelSplint) {
            ball.update(dt);

            if (ball.isDestroyed()) {
                verticalWheelSplint.removeValue(ball, true);
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }

        if (!countdown) {
            // With the origin at the image centre, the spike rotates about the body centre by the
            // body angle converted to degrees.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 1.9f, 1.9f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for (BigSpikeSplint ball : verticalWheelSplint) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException ignored) {

        }
    }

    public void shotVerticalWheelSplint() {
        // splintCounter gives each splint its index, from 0 to 4.
        verticalWheelSplint.add(new BigSpikeSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    /**
     * Hero attacks have no effect on this ball.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    /**
     * Requests the burst instead of destroying the ball at once; update does the rest.
     */
    @Override
    public void setToDestroy() {
        shotSplints = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
