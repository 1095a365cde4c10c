/*
 * Builds a rotating platform from two Box2D bodies: defineEnemy creates a small kinematic sensor
 * pivot with a constant spin, and definePlatform creates the dynamic platform. The constructor
 * links the platform to the pivot with a distance joint, and only if the pivot body is active.
 * update keeps the sprite on the pivot's centre. draw renders the platform texture at the pivot's
 * position, rotated by the pivot's angle.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

/**
 * A dynamic platform body joined to a kinematic sensor pivot by a distance joint of length 1.2, so
 * the joint keeps it 1.2 units from the pivot.
 */
public class RotatingPlatform extends Enemy {

    public float stateTime;

    public float playerSize = 0.25f;


    /**
     * These field initializers run only after the Enemy constructor returns, so nothing called
     * from that constructor can use them.
     */
    private TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"),0,0,160,26);;
    /**
     * A 1x1 texel region set as the sprite's region in update, while the visible platform comes
     * from region in draw.
     */
    private TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"),0,0,1,1);;


    Body platformBody;

    public RotatingPlatform(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        setBounds(getX(), getY(), 1.6f , 0.26f);

        destroyed = false;

        // Relies on b2body already existing once super returns, since it is the joint's first
        // body.
        if(b2body.isActive())
        {
            Body orbit = definePlatform();

            DistanceJointDef jointDef = new DistanceJointDef();
            jointDef.bodyA = b2body;
            jointDef.bodyB = orbit;
            // Zero anchors join the two body origins, which start at the same point before the
            // joint takes effect.
            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            jointDef.collideConnected = false;
            jointDef.length = 1.2f;
            world.createJoint(jointDef);
        }


    }

    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);


    }

    public Body definePlatform()
    {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        platformBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.78f, 0.12f);
        fdef.shape = shape;
        // Zero friction on the platform surface.
        fdef.friction = 0;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 514;

        platformBody.createFixture(fdef).setUserData(this);

        return platformBody;
    }

    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        // A kinematic body keeps this 0.4 rad/s spin, so one full turn takes about 15.7 s (2π /
        // 0.4); gravityScale 0 keeps it from being pulled.
        bdef.angularVelocity = 0.4f;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.12f,0.12f);
        fdef.shape = shape;
        // The pivot is a sensor, so it reports contacts but never pushes anything.
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {

        if (!destroyed || stateTime < 1) {
            super.draw(batch);
        }

        if (!destroyed) {

            // Origin (0.8, 0.125) is the middle of the 1.6 x 0.26 image, so it turns about its
            // centre; for example, after 1 s the angle is 0.4 rad, about 22.9 degrees.
            batch.draw(region, b2body.getPosition().x - 0.8f, b2body.getPosition().y - playerSize / 2, 0.8f, playerSize / 2, 1.6f , 0.26f, 1f, 1f, b2body.getAngle()* MathUtils.radiansToDegrees);

        }

    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    @Override
    public void dieNow(){

    }
}
