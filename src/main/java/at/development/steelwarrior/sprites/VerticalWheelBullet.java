/*
 * Rolling wheel projectile: the body drops with a small downward push, gets a sideways push once
 * its vertical speed reads zero, then keeps rolling and spinning, reversing whenever its
 * horizontal speed hits zero. setToDestroy only arms a burst: the next update spawns five
 * VerticalWheelSplint pieces at the wheel's centre, clears its collision mask and starts a 0.8
 * second countdown before the body is destroyed. update also steps the splints, and draw shows the
 * rotating wheel until the burst, then the splints.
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

public class VerticalWheelBullet extends EnemyBullet {
    public float playerSize = 0.6f; //== 60px
    /**
     * region is the 96x96 wheel image that draw renders rotated by hand; region2 is a 1x1 region
     * set as the sprite's own region on each update.
     */
    public TextureRegion region, region2;

    boolean destroyed, setToDestroy;

    public int splintCounter;

    float stateTime = 0;
    boolean moveRight;
    boolean appliedImpulse;

    private Array<VerticalWheelSplint> verticalWheelSplint;
    /**
     * shotSplints is raised by setToDestroy(); countdown marks that the splints are out and the
     * removal timer is running.
     */
    boolean shotSplints, countdown;



    public VerticalWheelBullet(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y, right);

        region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 0, 0, 96, 96);
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);

        setBounds(x, y, 0.6f, 0.6f);

        //set movement
        moveRight = right;

        appliedImpulse = false;

        verticalWheelSplint = new Array<VerticalWheelSplint>();

        shotSplints = false;
        countdown = false;
    }

    public void defineBullet(){
        try {
            BodyDef bdef = new BodyDef();
            // Starting 0.15 below the spawn point, the body gets a 0.2 downward impulse so it
            // drops from the cannon.
            bdef.position.set(getX(), getY()-0.15f);
            bdef.type = BodyDef.BodyType.DynamicBody;
            if (!world.isLocked()) b2body = world.createBody(bdef);

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();

            shape.setRadius(0.24f);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -1997;

            fdef.shape = shape;
            fdef.friction = 0f;
            b2body.createFixture(fdef).setUserData(this);
            b2body.applyLinearImpulse(new Vector2(0, -0.2f), b2body.getWorldCenter(), true);
        } catch (NullPointerException e){}
    }

    public void update(float dt){
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The destroyed flag keeps destroyBody to one call; resetting stateTime lets draw still
        // show the sprite in the frame after removal.
        if(setToDestroy && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }

        // Splint types run 0 to 4, and types 0 and 1 both fall back to the top-left piece. A zero
        // mask stops the spent wheel from colliding during the countdown.
        if(!countdown && shotSplints) {
            for(splintCounter = 0; splintCounter<5; splintCounter++){
                shotVerticalWheelSplint();
            }

            Filter filter = new Filter();
            filter.maskBits = 0;

            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }

            stateTime = 0;

            countdown = true;
        }

        if(countdown && !setToDestroy) {
            if(stateTime > 0.8f) setToDestroy = true;
        }

        // Runs once: when vertical speed is exactly zero, as after landing, the first 0.5 push
        // goes in the travel direction.
        if(!appliedImpulse && !destroyed && b2body.getLinearVelocity().y == 0){
            if (moveRight){
                b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
            } else {
                b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
            }
            appliedImpulse = true;
        }

        //turning circles
        if(!destroyed && appliedImpulse) {
            //reverse direction when stopped
            if(b2body.getLinearVelocity().x == 0){
                if(moveRight) moveRight = false;
                else if(!moveRight) moveRight = true;
            }

            // Negative angular velocity spins clockwise for rightward travel. A 0.5 push is
            // repeated on each update while speed in the travel direction is under 1.4, so a speed
            // of 1.0 gets pushed and 1.5 does not.
            if (moveRight) {
                b2body.setAngularVelocity(-4f);
                if (b2body.getLinearVelocity().x < 1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                }
            } else {
                b2body.setAngularVelocity(4f);
                if (b2body.getLinearVelocity().x > -1.4f) {
                    b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                }
            }
        }

        for(VerticalWheelSplint ball: verticalWheelSplint){
            ball.update(dt);
            if(ball.isDestroyed()) verticalWheelSplint.removeValue(ball, true);
        }
    }

    public void draw(Batch batch){
        if(!destroyed || stateTime < 0.001f) super.draw(batch);

        // The wheel image is hidden once the burst starts, so only the splints show.
        if(!countdown) {
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2,
                    0.6f, 0.6f, 1f, 1f,
                    b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for (VerticalWheelSplint ball : verticalWheelSplint) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e){}
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    public void shotVerticalWheelSplint() {
        verticalWheelSplint.add(new VerticalWheelSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    @Override
    public void setToDestroy() {
        // Triggers the splint burst on the next update; removal of the body follows after the
        // countdown.
        shotSplints = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }
}
