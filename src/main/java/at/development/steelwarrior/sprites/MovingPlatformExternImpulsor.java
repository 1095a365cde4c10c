/*
 * Spinning switch that sets the shared screen.mPEIisActive flag and zeroes screen.mPEITimer when a
 * hero attack hits it; platforms such as MovingPlatformExternImpulse read that flag. It is a
 * gravity-free dynamic sensor circle whose only motion is spin: update sets angular velocity 3
 * while the flag is set and 0 otherwise. The base sprite shows a 1x1 region, and draw paints the
 * 124x124 icon rotated to the body angle.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class MovingPlatformExternImpulsor extends Enemy {

    /**
     * Drawn size in world units; half of it offsets the image so it is centred on the body and
     * also serves as the rotation origin.
     */
    public float playerSize = 1.24f;

    private TextureRegion region;
    private TextureRegion emptyRegion;

    public MovingPlatformExternImpulsor(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        //load the texture for the platform region
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png"), 0,248, 124, 124);
        // One-pixel region used for the base sprite, so super.draw shows almost nothing and the
        // rotated icon drawn in draw gives the switch its look.
        emptyRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png"), 0,0, 1, 1);

        setBounds(getX(), getY(), 1.24f, 1.24f);

        destroyed = false;
    }

    @Override
    public void update(float dt) {
        setRegion(emptyRegion);

        if(screen.mPEIisActive) {
            // 3 rad/s, roughly half a turn per second, shows that the switch is on.
            b2body.setAngularVelocity(3);
        } else {
            b2body.setAngularVelocity(0);
        }


        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        //Create the position of the body
        bdef.position.set(getX(), getY());

        //Set the type of body for collision
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Without gravity the dynamic body stays where it was placed and only spins.
        bdef.gravityScale = 0;

        //Create the Body in the world
        b2body = world.createBody(bdef);

        //Create the shape of the body
        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.5f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 1024;

        // As a sensor it reports contacts but never pushes other bodies.
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if(!destroyed)
           super.draw(batch);

        // Draws the image centred on the body with its origin at half size, so it rotates about
        // the centre; the body angle is converted from radians to degrees.
        if(!destroyed)
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 1.24f, 1.24f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
    }

    @Override
    public void dieNow() {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        // This class never clears the flag; zeroing the timer lets whatever watches mPEITimer
        // count again from this hit.
        screen.mPEIisActive = true;
        screen.mPEITimer = 0;
    }

    @Override
    public void hitByHero(Hero hero) {

    }
}
