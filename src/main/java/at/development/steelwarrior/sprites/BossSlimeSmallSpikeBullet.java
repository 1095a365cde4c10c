/*
 * Smaller version of the rolling slime boss spike. It follows the same life cycle: a dynamic
 * circle body gets a downward push at spawn, each update rolls and pushes it sideways, and
 * setToDestroy() first disables all collisions for 0.8 s before the body is removed. Compared with
 * the big spike, the body and drawn image are smaller and it spins faster. It also keeps, updates
 * and draws its own BigSpikeSplint list.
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

public class BossSlimeSmallSpikeBullet extends EnemyBullet{

    /**
     * Side length of the drawn image in world units; half of it sets the draw offset from the body
     * centre and the rotation origin.
     */
    public float playerSize = 0.55f;

    public TextureRegion region =
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/bigSpike.png"),0,0,191,190);
    public TextureRegion region2 =
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"),0,0,1,1);

    /**
     * setToDestroy asks for body removal on the next update; destroyed records that removal so
     * destroyBody is called once.
     */
    boolean setToDestroy;
    boolean destroyed;

    /**
     * Restarted at the start of the countdown and again at destruction; the timing checks in
     * update and draw measure from those points.
     */
    float stateTime = 0;
    boolean moveRight;
    boolean appliedImpulse;
    public int splintCounter;

    private Array<BigSpikeSplint> verticalWheelSplint;

    /**
     * shotSplints holds the pending request from setToDestroy(); countdown marks that the
     * collision-off phase has begun.
     */
    boolean shotSplints;
    boolean countdown;

    public BossSlimeSmallSpikeBullet(PlayScreen screen, float x, float y, boolean moveRight) {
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

            // Body creation is skipped while the Box2D world is locked during a step.
            if(!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            // A 0.25 radius circle, smaller than the 0.6 sprite bounds and close to the 0.55 drawn
            // image.
            shape.setRadius(0.25f);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -6093;

            fdef.shape = shape;
            b2body.createFixture(fdef).setUserData(this);

            // The fixture has already been created, so this friction value does not reach it.
            fdef.friction = 0;
            // A single downward push at spawn; update supplies the rest of the motion.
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

            // Handled once, on the first update after setToDestroy(); the loop sets splintCounter
            // to 5.
            if((!countdown) && shotSplints){
                splintCounter = 0;
                for (int i = 0; i < 5; i++){
                    splintCounter++;
                }

                Filter filter = new Filter();
                // With the mask cleared to 0, no fixture of this body collides with anything while
                // it waits out the countdown.
                filter.maskBits = 0;

                for (Fixture fixture : b2body.getFixtureList()) {
                    fixture.setFilterData(filter);
                }
                stateTime = 0;
                countdown = true;
            }

            if (countdown && !setToDestroy){
                // At 60 updates per second, this fires about 49 updates after the countdown
                // starts.
                if(stateTime > 0.8f){
                    setToDestroy = true;
                }
            }

            if (!destroyed){
                if(moveRight){
                    // It spins at 3.5 rad/s, faster than the big spike's 2; the negative sign
                    // gives clockwise rolling toward the right.
                    b2body.setAngularVelocity(-3.5f);
                    // The sideways impulse is added only below 1.4 units/s, so speed hovers near
                    // that value and may go slightly over it.
                    if(b2body.getLinearVelocity().x < 1.4f)
                        b2body.applyLinearImpulse(new Vector2(0.5f,0), b2body.getWorldCenter(), true);
                } else {
                    b2body.setAngularVelocity(3.5f);
                    if(b2body.getLinearVelocity().x > -1.4f)
                        b2body.applyLinearImpulse(new Vector2(-0.5f,0), b2body.getWorldCenter(), true);
                }
            }
        }


        // The splint list keeps updating after the spike body is destroyed; finished splints are
        // dropped from it.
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
        // Right after destruction, stateTime is 0, so at most one more draw happens before the
        // next update moves it past the threshold.
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);

        // The rotated spike image is drawn only until the countdown starts.
        if(!countdown){
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize/2, playerSize/2,
                    0.55f, 0.55f, 1f, 1f,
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
        // The splint spawns at the body centre and takes the current splintCounter value.
        verticalWheelSplint.add(new BigSpikeSplint(screen,
                b2body.getPosition().x, b2body.getPosition().y,
                false, splintCounter));
    }

}
