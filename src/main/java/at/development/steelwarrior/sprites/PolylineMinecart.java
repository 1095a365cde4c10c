/*
 * Runs a hero-triggered minecart: a box deck with two slanted side walls and two wheels, each
 * wheel held by a short distance joint at half a unit either side of the deck centre. The
 * constructor builds the wheels and joints and stores the travel direction from the sign of the
 * speed. Each update pushes the wheels toward that speed only after hitByHero has set touched.
 * reverseVelocity flips the direction and clears touched, so the cart stops driving until the hero
 * hits it again. draw renders the body art and both wheels from the live physics positions and
 * angles.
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
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

public class PolylineMinecart extends Enemy {
    /**
     * Wheel bodies created by defineFrontWheel and defineBackWheel; update and draw read them
     * directly.
     */
    public Body frontWheelBody;
    public Body backWheelBody;
    public float playerSize = 0.2f;
    public float orbitPointSize = 0.4f;
    private TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/loren/lore.png"), 0, 0, 1, 1);
    private TextureRegion loren = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/loren/lore.png"), 0, 0, 210, 105);
    private TextureRegion wheel = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/loren/wheel.png"), 0, 0, 45, 45);
    /**
     * Target horizontal speed; its sign carries the direction, and reverseVelocity keeps it in
     * step with moveRight.
     */
    public float speed;
    public boolean moveRight;
    /**
     * Stays false until the hero hits the cart, so the cart does not drive itself at spawn.
     */
    public boolean touched;
    public DistanceJointDef jointDef;
    public DistanceJointDef jointDef2;


    public PolylineMinecart(PlayScreen screen, float x, float y, float s) {
        super(screen, x, y);
        speed = s;
        // A speed of exactly zero counts as moving left.
        if (s > 0) {
            moveRight = true;
        } else {
            moveRight = false;
        }
        setBounds(getX(), getY(), 2, 1.11f);
        destroyed = false;
        b2body.setActive(true);
        touched = false;
        if (b2body.isActive()) {
            Body front = defineFrontWheel();
            Body back = defineBackWheel();

            jointDef = new DistanceJointDef();
            jointDef.bodyA = b2body;
            jointDef.bodyB = front;
            // The anchor sits 0.5 to the right of the deck centre, which is where defineFrontWheel
            // places its wheel, so the 0.05 length starts almost at rest.
            jointDef.localAnchorA.x = 0.5f;
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            // With collideConnected false, the deck and the wheel fixtures do not push against
            // each other through the joint.
            jointDef.collideConnected = false;
            jointDef.length = 0.05f;

            jointDef2 = new DistanceJointDef();
            jointDef2.bodyA = b2body;
            jointDef2.bodyB = back;
            // This mirrors the front joint at -0.5, matching the back wheel's spawn offset.
            jointDef2.localAnchorA.x = -0.5f;
            jointDef2.localAnchorA.y = 0;
            jointDef2.localAnchorB.x = 0;
            jointDef2.localAnchorB.y = 0;
            jointDef2.collideConnected = false;
            jointDef2.length = 0.05f;

            world.createJoint(jointDef);
            world.createJoint(jointDef2);
        }
    }

    @Override
    public void update(float dt) {
        setRegion(region);
        if (touched) {
            if (moveRight) {
                // The wheel gets a 0.5 impulse only while it is below the target speed. With speed
                // 3, a wheel at 2.9 gets one more push, and a wheel at 3.2 gets none that step.
                if (frontWheelBody.getLinearVelocity().x < speed) {
                    // The impulse is applied at the deck's world centre rather than the wheel's,
                    // which can add a little spin to the wheel as well as push it.
                    frontWheelBody.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    // A negative angular velocity turns the wheel clockwise in Box2D, which
                    // matches rolling to the right.
                    frontWheelBody.setAngularVelocity(-4f);
                }
                if (backWheelBody.getLinearVelocity().x < speed) {
                    backWheelBody.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    backWheelBody.setAngularVelocity(-4f);
                }
            } else {
                // Speed is negative here, so "greater than speed" means the wheel is not yet
                // moving left fast enough.
                if (frontWheelBody.getLinearVelocity().x > speed) {
                    frontWheelBody.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    frontWheelBody.setAngularVelocity(4f);
                }
                if (backWheelBody.getLinearVelocity().x > speed) {
                    backWheelBody.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    backWheelBody.setAngularVelocity(4f);
                }
            }
        } else if (!touched) {
            // Without a hero contact the wheels are not driven, and setting their spin to zero
            // stops them rolling on their own.
            frontWheelBody.setAngularVelocity(0);
            backWheelBody.setAngularVelocity(0);
        }

        // Centres the 2 by 1.11 sprite bounds on the deck body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // Only a horizontal reversal matters, and the y flag is ignored. Speed 3 with moveRight
        // true becomes -3 with moveRight false, and touched is cleared in both branches.
        if (x) {
            if (moveRight) {
                moveRight = false;
                speed = -speed;
                touched = false;
            } else if (!moveRight) {
                moveRight = true;
                speed = -speed;
                touched = false;
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The half extents make a 1.9 by 0.24 deck centred on the body.
        shape.setAsBox(0.95f, 0.12f);
        fdef.shape = shape;
        fdef.friction = 0.5f;
        fdef.density = 1;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        // The same fixture definition is reused for the walls, so they keep density 1 and only the
        // shape, category and friction are changed.
        fdef.filter.maskBits = 16898;

        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftWall = new EdgeShape();
        // The left wall runs from the deck's left end at (-0.95, 0) up to (-0.85, 0.8), leaning
        // inward, with zero friction. It is tagged GROUND_BIT rather than PLATFORM_BIT.
        leftWall.set(new Vector2(-0.85f, 0.8f), new Vector2(-0.95f, 0.0f));
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 16898;
        fdef.shape = leftWall;
        fdef.friction = 0.0f;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightWall = new EdgeShape();
        rightWall.set(new Vector2(0.85f, 0.8f), new Vector2(0.95f, 0.0f));
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 16898;
        fdef.shape = rightWall;
        fdef.friction = 0.0f;
        b2body.createFixture(fdef).setUserData(this);
    }

    public Body defineFrontWheel() {
        BodyDef bdef = new BodyDef();
        // The spawn offset of +0.5 matches jointDef's localAnchorA on the deck.
        bdef.position.set(getX() + 0.5f, getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        frontWheelBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape cShape = new CircleShape();
        cShape.setRadius(0.12f);
        fdef.shape = cShape;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 2081;

        frontWheelBody.createFixture(fdef).setUserData(this);
        return frontWheelBody;
    }

    public Body defineBackWheel() {
        BodyDef bdef = new BodyDef();
        // The spawn offset of -0.5 matches jointDef2's localAnchorA.
        bdef.position.set(getX() - 0.5f, getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        backWheelBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape cShape = new CircleShape();
        cShape.setRadius(0.12f);
        fdef.shape = cShape;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 2081;

        backWheelBody.createFixture(fdef).setUserData(this);
        return backWheelBody;
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
            // The art is 2.2 wide, offset by half its width and rotated about (1.1, playerSize/2),
            // so it turns with the deck's angle converted from radians to degrees.
            batch.draw(loren,
                    b2body.getPosition().x - 1.1f,
                    b2body.getPosition().y - playerSize / 2,
                    1.1f,
                    playerSize / 2,
                    2.2f,
                    0.85f,
                    1,
                    1,
                    b2body.getAngle() * MathUtils.radiansToDegrees);

            // Each wheel image is drawn 0.45 square and rotated by its own body's angle, so it
            // visibly spins with the angular velocity set in update.
            batch.draw(wheel,
                    frontWheelBody.getPosition().x - orbitPointSize / 2,
                    frontWheelBody.getPosition().y - orbitPointSize / 2,
                    orbitPointSize / 2,
                    orbitPointSize / 2,
                    0.45f,
                    0.45f,
                    1,
                    1,
                    frontWheelBody.getAngle() * MathUtils.radiansToDegrees);

            batch.draw(wheel,
                    backWheelBody.getPosition().x - orbitPointSize / 2,
                    backWheelBody.getPosition().y - orbitPointSize / 2,
                    orbitPointSize / 2,
                    orbitPointSize / 2,
                    0.45f,
                    0.45f,
                    1,
                    1,
                    backWheelBody.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {
        // A hero contact is the only thing that starts the cart driving.
        touched = true;
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }


}
