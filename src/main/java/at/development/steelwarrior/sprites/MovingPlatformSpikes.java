/*
 * Kinematic platform that moves at one constant velocity and carries a spinning saw on one end.
 * The constructor chooses the velocity from a direction code. defineOrbit then creates a
 * gravity-free dynamic circle spinning at 3 rad/s, placed 0.75 to the right or left of the
 * platform centre, and a zero-length distance joint pins the saw to that point so it travels with
 * the platform. update re-applies the same velocity every frame, and draw paints the platform
 * sprite plus the saw image at the orbit body's position and angle. The hit and death callbacks do
 * nothing.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

public class MovingPlatformSpikes extends Enemy {
    /**
     * Draw size of the saw; half of it centres the image on the orbit body and is the rotation
     * origin.
     */
    public float playerSize = 0.66f;

    private TextureRegion region;
    private TextureRegion region2;

    /**
     * Keeps the joint settings after creation; the joint itself is created in and held by the
     * world.
     */
    public DistanceJointDef jointDef;

    /**
     * Set by defineOrbit and read by draw for the saw's position and angle.
     */
    Body orbitBody;

    /**
     * Chooses the side of the saw: local x +0.75 when true and -0.75 when false.
     */
    public boolean spikeIsRight;

    public MovingPlatformSpikes(PlayScreen screen, float x, float y, int platformDirection, boolean spikeRight) {
        super(screen, x, y);
        //load the texture for the platform region
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"), 0,0, 160, 26);
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0,0, 109, 110);
        //set the spike position
        spikeIsRight = spikeRight;

        //set the velocity and direction of the platform
        if(platformDirection == 3) {
            // Codes: 3 moves diagonally down-right, 2 diagonally up-right, 1 straight up at 1.5,
            // and any other value right at 1.5. The diagonal speed is about 1.13 (0.8 times the
            // square root of 2).
            velocity = new Vector2(0.8f ,-0.8f);
        }
        else if(platformDirection == 2) {
            velocity = new Vector2(0.8f ,0.8f);
        }
        else if(platformDirection == 1) {
            velocity = new Vector2(0 , 1.5f);
        }
        else {
            velocity = new Vector2(1.5f, 0);
        }

        // The sprite is 1.6 x 0.26, while the physics box is 1.56 x 0.24.
        setBounds(getX(), getY(), 1.6f, 0.26f);


        destroyed = false;
        b2body.setActive(true);

        // The two branches differ only in the sign of the anchor x. That sign matches the side
        // defineOrbit spawned the saw on, so the joint starts already satisfied.
        if(b2body.isActive() && spikeIsRight) {
            Body orbitBody = defineOrbit();

            jointDef = new DistanceJointDef();
            jointDef.bodyA = this.b2body;
            jointDef.bodyB = orbitBody;
            jointDef.localAnchorA.x = 0.75f;
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            // The platform and its own saw do not collide with each other.
            jointDef.collideConnected = false;
            // Zero length pins the saw centre to the anchor; a distance joint does not fix
            // rotation, so the saw keeps spinning.
            jointDef.length = 0;

            world.createJoint(jointDef);
        } else if(b2body.isActive() && !spikeIsRight) {
            Body orbitBody = defineOrbit();

            jointDef = new DistanceJointDef();
            jointDef.bodyA = this.b2body;
            jointDef.bodyB = orbitBody;
            jointDef.localAnchorA.x = -0.75f;
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            jointDef.collideConnected = false;
            jointDef.length = 0;

            world.createJoint(jointDef);
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void update(float dt) {
        setRegion(region);

        // Set every frame; nothing in this class changes velocity, so the platform keeps moving in
        // one direction.
        b2body.setLinearVelocity(velocity);

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        //Create the position of the body
        bdef.position.set(getX(), getY());

        //Set the type of body for collision
        bdef.type = BodyDef.BodyType.KinematicBody;

        //Create the Body in the world
        b2body = world.createBody(bdef);

        //Create the shape of the body
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.78f, 0.12f);

        fdef.shape = shape;
        fdef.friction = 0.5f;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 18979;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Must run after b2body exists, because it reads the platform position; it also stores the new
     * body in orbitBody for draw.
     */
    public Body defineOrbit() {
        BodyDef bdef = new BodyDef();
        //Create the position of the body
        if(spikeIsRight)
            bdef.position.set(b2body.getPosition().x + 0.75f, b2body.getPosition().y);
        else
            bdef.position.set(b2body.getPosition().x - 0.75f, b2body.getPosition().y);

        //Set the type of body for collision
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;

        // With no gravity, the saw keeps spinning from this initial 3 rad/s.
        bdef.angularVelocity = 3;

        //Create the Body in the world
        orbitBody = world.createBody(bdef);

        //Create the shape of the body
        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.3f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 514;
        fdef.shape = shape;
        fdef.friction = 0f;

        // Uses the same user data as the platform, so contacts with the saw report this object.
        orbitBody.createFixture(fdef).setUserData(this);

        return orbitBody;
    }

    @Override
    public void draw(Batch batch) {
        if(!destroyed)
            super.draw(batch);

        // The saw image is 0.66 x 0.67, centred by playerSize/2 and rotated to the orbit body's
        // angle in degrees.
        if(!destroyed)
            batch.draw(region2, orbitBody.getPosition().x - playerSize / 2, orbitBody.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.66f, 0.67f, 1, 1, orbitBody.getAngle() * MathUtils.radiansToDegrees);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }
}
