/*
 * Rolling spike projectile for the slime boss. defineBullet builds a dynamic circle body and gives
 * it a small downward push, and each update spins the body and pushes it sideways in the direction
 * fixed at construction. Calling setToDestroy() does not remove it at once: the next update
 * switches off all its collisions and starts a 0.8 second countdown, after which the body is
 * destroyed. draw shows the rotating spike image until the countdown begins, and the object also
 * updates, prunes and draws its own list of BigSpikeSplint objects.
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

public class BossSlimeBigSpikeBullet extends EnemyBullet{

    /**
     * Side length in world units of the drawn spike image; half of it is both the draw offset from
     * the body centre and the rotation origin.
     */
    public float playerSize = 1.4f;

    public TextureRegion region =
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/bigSpike.png"),0,0,191,190);
    public TextureRegion region2 =
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"),0,0,1,1);

    /**
     * Set when the countdown expires; the next update then destroys the body, and destroyed stops
     * that from happening twice.
     */
    boolean setToDestroy;
    boolean destroyed;

    /**
     * Reset to 0 when the countdown starts and again when the body is destroyed, so the 0.8 s
     * delay and the draw check both count from those moments.
     */
    float stateTime = 0;
    boolean moveRight;
    boolean appliedImpulse;
    public int splintCounter;

    private Array<BigSpikeSplint> verticalWheelSplint;

    /**
     * shotSplints is the request made by setToDestroy(); countdown marks that the collision-off
     * phase has started, so that phase runs only once.
     */
    boolean shotSplints;
    boolean countdown;

    public BossSlimeBigSpikeBullet(PlayScreen screen, float x, float y, boolean moveRight) {
        super(screen, x,y, moveRight);
        setBounds(x,y,0.6f, 0.6f);
        this.moveRight = moveRight;
        appliedImpulse = false;

        verticalWheelSplint = new Array<>();

        shotSplints = false;
        countdown = false;
    }

    @Override
    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;

            // Box2D does not allow bodies to be created while the world is stepping, so creation
            // is skipped when the world is locked.
            if(!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            // The collision circle (radius 0.68) is sized apart from the 0.6 sprite bounds and the
            // 1.4 drawn image.
            shape.setRadius(0.68f);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -6093;

            fdef.shape = shape;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
            // One small downward push at spawn; after that, only update drives the motion.
            b2body.applyLinearImpulse(new Vector2(0, -0.2f), b2body.getWorldCenter(), true);

        } catch (NullPointerException e) {
        }

    }

    @Override
    public void update(float dt) {

        stateTime += dt;

        setRegion(region2);

        setPosition(b2body.getPosition().x - getWidth() / 2 , b2body.getPosition().y - getHeight() / 2);

        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if(!destroyed) {

            // Runs on the first update after setToDestroy(). The loop leaves splintCounter at 5.
            if((!countdown) && shotSplints){
                splintCounter = 0;
                for (int i = 0; i < 5; i++){
                    splintCounter++;
                }

                Filter filter = new Filter();
                // A mask of 0 makes every fixture collide with nothing, so the spike stops
                // touching anything while it waits to be removed.
                filter.maskBits = 0;

                for (Fixture fixture : b2body.getFixtureList()) {
                    fixture.setFilterData(filter);
                }
                stateTime = 0;
                countdown = true;
            }

            if (countdown && !setToDestroy){
                // At 60 updates per second, the countdown passes 0.8 s after about 49 updates.
                if(stateTime > 0.8f){
                    setToDestroy = true;
                }
            }

            if (!destroyed){
                // In Box2D, negative angular velocity turns clockwise, which matches rolling to
                // the right.
                if(moveRight){
                    b2body.setAngularVelocity(-2f);
                    // The impulse is added only while horizontal speed is under 1.4. This works as
                    // a soft speed cap, since one impulse can push the speed past it.
                    if(b2body.getLinearVelocity().x < 1.4f)
                        b2body.applyLinearImpulse(new Vector2(0.5f,0), b2body.getWorldCenter(), true);
                } else {
                    b2body.setAngularVelocity(2f);
                    if(b2body.getLinearVelocity().x > -1.4f)
                        b2body.applyLinearImpulse(new Vector2(-0.5f,0), b2body.getWorldCenter(), true);
                }
            }
        }


        // Splints keep updating after the spike body is gone, and each one is removed from the
        // list once it reports itself destroyed.
        for(BigSpikeSplint ball : verticalWheelSplint){
            ball.update(dt);
            if(ball.isDestroyed())
                verticalWheelSplint.removeValue(ball,true);
        }

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    @Override
    public void setToDestroy() {
        shotSplints = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void draw(Batch batch) {
        // stateTime is reset to 0 on the destroying update, so the sprite is drawn once more only
        // if draw runs before stateTime grows again.
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);

        // The spike image disappears as soon as the countdown starts, turned by the body angle
        // converted from radians to degrees.
        if(!countdown){
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize/2, playerSize/2,
                    1.4f, 1.4f, 1f, 1f,
                    b2body.getAngle() * MathUtils.radDeg);
        }

        try {
            for(BigSpikeSplint ball : verticalWheelSplint) {
                if((!ball.setToDestroy) && (!ball.destroyed))
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {
        }
    }

    public void shotVerticalWheelSplint() {
        // The new splint starts at the body centre with the current splintCounter, which is 5 once
        // the countdown has begun and 0 before that.
        verticalWheelSplint.add(new BigSpikeSplint(screen,
                b2body.getPosition().x, b2body.getPosition().y,
                false, splintCounter));
    }

}
