/*
 * Builds a three-segment platform train in the physics world, made of a lead box and two trailing
 * boxes spaced one unit apart to the left, each pinned to its own small wheel. The constructor
 * creates all bodies, ties each box to its wheel with a near-zero-length distance joint, and
 * chains the boxes with rope joints. Nothing moves until hitByHero sets the touched flag. After
 * that, update drives the wheels each frame in the current direction. reverseVelocity halts the
 * train and flips that direction, so the next touch drives it back the other way. draw renders the
 * lead sprite plus both trailing boxes from their body transforms.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

public class PolylinePlatformParts extends Enemy{

    /**
     * One 150x150 cut of the arrow-box texture, used both as the lead sprite's region and for
     * drawing each trailing box.
     */
    private TextureRegion region;
    /**
     * Set by the define methods in the constructor; update and draw dereference them every frame,
     * so they must exist before either runs.
     */
    public Body part1Body, part2Body, wheelBody, wheelBody2, wheelBody3;
    /**
     * moveRight picks the drive direction, and touched gates all driving; touched starts false, so
     * the train waits for the hero.
     */
    private boolean moveRight, touched;

    public DistanceJointDef jointDef, jointDef2, jointDef3;

    public RopeJointDef partJointDef1, partJointDef2;

    public PolylinePlatformParts(PlayScreen screen, float x, float y, boolean moveRight) {

        // b2body is used right after this call, so defineEnemy's lead box already exists here.
        super(screen, x, y);
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/movingBoxArrow.png"), 400, 0, 150, 150);

        this.moveRight = moveRight;
        this.touched = false;

        // One unit square for the lead sprite, matching the 0.9-unit box plus a small margin;
        // update recentres it on the body.
        setBounds(getX(), getY(), 1 , 1);

        destroyed = false;
        b2body.setActive(true);

        if(b2body.isActive()) {

            // Wheels and trailing parts sit at x, x-1 and x-2, so each wheel starts exactly at the
            // centre of the box it is pinned to.
            Body wheel1 = defineWheel();
            Body wheel2 = defineWheel2();
            Body wheel3 = defineWheel3();

            Body part1 = definePart1();
            Body part2 = definePart2();


            jointDef = new DistanceJointDef();

            jointDef.bodyA = b2body;
            jointDef.bodyB = wheel1;

            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0;

            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;

            jointDef.collideConnected = false;
            // A length of 0.01 with both anchors at the centres keeps the wheel centre on the box
            // centre, acting as an axle pin.
            jointDef.length = 0.01f;


            jointDef2 = new DistanceJointDef();

            jointDef2.bodyA = part1;
            jointDef2.bodyB = wheel2;

            jointDef2.localAnchorA.x = 0;
            jointDef2.localAnchorA.y = 0;

            jointDef2.localAnchorB.x = 0;
            jointDef2.localAnchorB.y = 0;

            jointDef2.collideConnected = false;
            jointDef2.length = 0.01f;



            //Part 3
            jointDef3 = new DistanceJointDef();

            jointDef3.bodyA = part2;
            jointDef3.bodyB = wheel3;

            jointDef3.localAnchorA.x = 0;
            jointDef3.localAnchorA.y = 0;

            jointDef3.localAnchorB.x = 0;
            jointDef3.localAnchorB.y = 0;

            jointDef3.collideConnected = false;

            jointDef3.length = 0.01f;

            partJointDef1 = new RopeJointDef();

            partJointDef1.bodyA = b2body;
            partJointDef1.bodyB = part1;

            partJointDef1.localAnchorA.x = 0;
            partJointDef1.localAnchorA.y = 0;

            partJointDef1.localAnchorB.x = 0;
            partJointDef1.localAnchorB.y = 0;

            // Unlike the wheel pins, the linked boxes may collide with each other, so they push
            // apart instead of overlapping.
            partJointDef1.collideConnected = true;

            // Centres may drift up to 1.1 apart. With 0.9-wide boxes this leaves a slack gap of at
            // most 0.2 between neighbours, while allowing them to bunch together until their
            // fixtures touch.
            partJointDef1.maxLength = 1.1f;


            partJointDef2 = new RopeJointDef();

            partJointDef2.bodyA = part1;
            partJointDef2.bodyB = part2;

            partJointDef2.localAnchorA.x = 0;
            partJointDef2.localAnchorA.y = 0;

            partJointDef2.localAnchorB.x = 0;
            partJointDef2.localAnchorB.y = 0;

            partJointDef2.collideConnected = true;

            partJointDef2.maxLength = 1.1f;



            // Joints are created only after every body exists, because each definition references
            // bodies made above.
            world.createJoint(jointDef);
            world.createJoint(jointDef2);
            world.createJoint(jointDef3);

            world.createJoint(partJointDef1);
            world.createJoint(partJointDef2);
        }
    }

    @Override
    public void update(float dt) {

        setRegion(region);
        // The sprite position is the lower-left corner, so half the size is subtracted to centre
        // the 1x1 sprite on the body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if(touched) {
            if (moveRight) {
                // Negative angular velocity is clockwise, rolling rightward. The three wheels get
                // slightly different rates (8.1, 8, 7.9).
                wheelBody.setAngularVelocity(-8.1f);
                // A wheel falling faster than 0.3 units per second gets a small push against the
                // travel direction. Otherwise it is pushed forward only while below 1.5. For
                // example, vx 1.2 gets +0.5 and vx 1.6 gets nothing, which caps the cruising
                // speed.
                if (wheelBody.getLinearVelocity().y < -0.3)
                    wheelBody.applyLinearImpulse(new Vector2(-0.15f, 0), wheelBody.getWorldCenter(), true);
                else if(wheelBody.getLinearVelocity().x < 1.5f)
                    wheelBody.applyLinearImpulse(new Vector2(0.5f, 0), wheelBody.getWorldCenter(), true);


                wheelBody2.setAngularVelocity(-8f);
                if (wheelBody2.getLinearVelocity().y < -0.3)
                    wheelBody2.applyLinearImpulse(new Vector2(-0.15f, 0), wheelBody2.getWorldCenter(), true);
                else if(wheelBody2.getLinearVelocity().x < 1.5f)
                    wheelBody2.applyLinearImpulse(new Vector2(0.5f, 0), wheelBody2.getWorldCenter(), true);


                wheelBody3.setAngularVelocity(-7.9f);
                if (wheelBody3.getLinearVelocity().y < -0.3)
                    wheelBody3.applyLinearImpulse(new Vector2(-0.15f, 0), wheelBody3.getWorldCenter(), true);
                else if(wheelBody3.getLinearVelocity().x < 1.5f)
                    wheelBody3.applyLinearImpulse(new Vector2(0.5f, 0), wheelBody3.getWorldCenter(), true);
            } else {
                // Mirror of the right-moving branch: counter-clockwise spin, forward impulses of
                // -0.5 while vx is above -1.5, and +0.15 when falling.
                wheelBody.setAngularVelocity(8.1f);
                if (wheelBody.getLinearVelocity().y < -0.3)
                    wheelBody.applyLinearImpulse(new Vector2(0.15f, 0), wheelBody.getWorldCenter(), true);
                else if(wheelBody.getLinearVelocity().x > -1.5f)
                    wheelBody.applyLinearImpulse(new Vector2(-0.5f, 0), wheelBody.getWorldCenter(), true);


                wheelBody2.setAngularVelocity(8f);
                if (wheelBody2.getLinearVelocity().y < -0.3)
                    wheelBody2.applyLinearImpulse(new Vector2(0.15f, 0), wheelBody2.getWorldCenter(), true);
                else if(wheelBody2.getLinearVelocity().x > -1.5f)
                    wheelBody2.applyLinearImpulse(new Vector2(-0.5f, 0), wheelBody2.getWorldCenter(), true);


                wheelBody3.setAngularVelocity(7.9f);
                if (wheelBody3.getLinearVelocity().y < -0.3)
                    wheelBody3.applyLinearImpulse(new Vector2(0.15f, 0), wheelBody3.getWorldCenter(), true);
                else if(wheelBody3.getLinearVelocity().x > -1.5f)
                    wheelBody3.applyLinearImpulse(new Vector2(-0.5f, 0), wheelBody3.getWorldCenter(), true);
            }
        }else if(!touched) {
            // Zeroing the spin every frame, with wheel friction of 100, makes the wheels brake the
            // train while it is not touched.
            wheelBody.setAngularVelocity(0f);
            wheelBody2.setAngularVelocity(0f);
            wheelBody3.setAngularVelocity(0f);
        }

    }


    @Override
    public void reverseVelocity(boolean x, boolean y){
        if(x) {
            // Clearing touched stops the drive, so after a side hit the train waits for another
            // hero contact before moving in the flipped direction.
            touched = false;
            if(moveRight)
                moveRight = false;
            else if(!moveRight)
                moveRight = true;
        }
        // Only the inherited velocity is negated; update never reads it, so a y reversal has no
        // effect on this train's motion.
        if(y)
            velocity.y = -velocity.y;
    }

    @Override
    protected void defineEnemy(){

        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // The lead box ignores gravity and rests on its pinned wheel, which still feels full
        // gravity.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.45f, 0.45f);

        fdef.shape = shape;

        fdef.friction = 0.2f;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 16898;

        b2body.createFixture(fdef).setUserData(this);

    }

    public Body defineWheel() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        wheelBody = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        CircleShape cShape = new CircleShape();
        cShape.setRadius(0.16f);
        fdef.shape = cShape;
        // Very high friction lets the wheel spin set in update turn into traction on the ground.
        fdef.friction = 100;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 2081;

        wheelBody.createFixture(fdef).setUserData(this);

        return wheelBody;
    }

    public Body defineWheel2() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX() - 1, getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        wheelBody2 = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        CircleShape cShape = new CircleShape();
        cShape.setRadius(0.16f);
        fdef.shape = cShape;
        fdef.friction = 100;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 2081;

        wheelBody2.createFixture(fdef).setUserData(this);

        return wheelBody2;
    }

    public Body defineWheel3() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX() - 2, getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        wheelBody3 = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        CircleShape cShape = new CircleShape();
        cShape.setRadius(0.16f);
        fdef.shape = cShape;
        fdef.friction = 100;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 2081;

        wheelBody3.createFixture(fdef).setUserData(this);

        return wheelBody3;
    }

    public Body definePart1() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX() - 1, getY());
        bdef.type = BodyDef.BodyType.DynamicBody;

        // Trailing boxes feel 30% gravity, unlike the weightless lead box, so they still settle
        // onto their wheels.
        bdef.gravityScale = 0.3f;
        part1Body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.45f, 0.45f);

        fdef.shape = shape;

        fdef.friction = 0.2f;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 16898;

        part1Body.createFixture(fdef).setUserData(this);

        return part1Body;
    }

    public Body definePart2() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX() - 2, getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.3f;
        part2Body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.45f, 0.45f);

        fdef.shape = shape;

        fdef.friction = 0.2f;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 16898;

        part2Body.createFixture(fdef).setUserData(this);

        return part2Body;
    }



    @Override
    public void draw(Batch batch){
        if(!destroyed) {
            super.draw(batch);
            // Each trailing box is drawn as a 1x1 quad rotated about its centre (0.5, 0.5), with
            // the body angle converted from radians to degrees. The wheels are never drawn.
            batch.draw(region, part1Body.getPosition().x - (1f / 2), part1Body.getPosition().y - (1f / 2), (1f / 2), (1f / 2), 1, 1, 1, 1, part1Body.getAngle() * (180f / (float) Math.PI));
            batch.draw(region, part2Body.getPosition().x - (1f / 2), part2Body.getPosition().y - (1f / 2), (1f / 2), (1f / 2), 1, 1, 1, 1, part2Body.getAngle() * (180f / (float) Math.PI));
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack){

    }

    @Override
    public void hitByHero(Hero hero) {
        // Any hero contact starts or keeps the drive; only reverseVelocity clears it.
        touched = true;
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow(){

    }


}
