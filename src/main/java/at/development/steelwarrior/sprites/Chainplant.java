/*
 * Models a flying plant hung on a chain. A small kinematic sensor body (b2body) acts as a fixed
 * anchor, two small dynamic link bodies and a dynamic head (orbitBody) hang from it through rope
 * joints, and the sprite follows the head. update runs a repeating cycle on stateTime: for about 4
 * seconds the head patrols, turning every 2 seconds and keeping its speed near 1, then for about 2
 * seconds it chases, pushed each frame toward the hero's x position. A hero attack spawns a
 * Hitmarker at the head on the next update, and draw renders chain links at the anchor and at both
 * link bodies.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.utils.Array;

public class Chainplant extends Enemy {

    /**
     * Declared here, so every destroyed check in this class reads this field rather than the one
     * inherited from Enemy.
     */
    boolean destroyed;

    public float playerSize = 0.9f;
    /**
     * Offset used in draw to place each chain-link image around its body.
     */
    public float orbitPointSize = 0.15f;

    /**
     * Both animations use the same four frames. speedAnim runs at 0.05 seconds a frame, so one
     * cycle takes 0.2 seconds against 0.4 for anim.
     */
    public Animation<TextureRegion> anim, speedAnim;
    public TextureRegion region;
    public TextureRegion region2;
    public TextureRegion region3;
    /**
     * stateTime drives both the animation and the patrol/chase cycle; turnTime counts toward the
     * next patrol turn.
     */
    float stateTime, turnTime;
    boolean setToDestroy;

    boolean impulsed;

    /**
     * Set by hitByAttack and consumed by update, which then spawns one Hitmarker using value2.
     */
    public boolean shootWordmarker;
    private Array<Hitmarker> hitmarker2;

    /**
     * moveRight sets both facing and patrol direction; attacking selects the fast animation and
     * the chase behaviour.
     */
    boolean moveRight, attacking;

    /**
     * orbitBody is the head the sprite follows; orbitBody2 and orbitBody3 are the middle chain
     * links.
     */
    Body orbitBody, orbitBody2, orbitBody3;
    public RopeJointDef jointDef, jointDef2, jointDef3;

    private int value2;

    public Chainplant (PlayScreen screen, float x, float y) {
        super(screen, x, y);

        // creating normal-moving animation
        Array<TextureRegion> frames = new Array<TextureRegion>();

        for (int i = 0; i < 1; i++) { //just once
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/1.png", Texture.class), 0, 0, 75, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/2.png", Texture.class), 0, 0, 75, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/3.png", Texture.class), 0, 0, 75, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/4.png", Texture.class), 0, 0, 75, 65));
        }

        anim = new Animation(0.1f, frames);
        // The same list is emptied and refilled for the fast animation.
        frames.clear();

        // creating fast-moving animation
        for (int i = 0; i < 1; i++) { //just once
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/1.png", Texture.class), 0, 0, 75, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/2.png", Texture.class), 0, 0, 75, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/3.png", Texture.class), 0, 0, 75, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flyingPlant/flyLeft/4.png", Texture.class), 0, 0, 75, 65));
        }

        speedAnim = new Animation(0.05f, frames);
        frames.clear();

        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 0, 0);
        // region3 is the chain-link image drawn at the anchor and at both links.
        region3 = new TextureRegion(SteelWarrior.manager.get("images/other/chainlink.png", Texture.class), 0, 0, 20, 20);

        setBounds(getX(), getY(), 75 / SteelWarrior.PPM, 65 / SteelWarrior.PPM);

        stateTime = 0;
        turnTime = 0;

        impulsed = false;

        shootWordmarker = false;
        hitmarker2 = new Array<Hitmarker>();

        moveRight = true;
        attacking = false;

        b2body.setActive(true);

        if (b2body.isActive()) {
            // The three bodies must exist before the joint definitions can reference them, and
            // each one starts at the anchor's position.
            Body orbit = defineOrbit();
            Body orbit2 = defineOrbit2();
            Body orbit3 = defineOrbit3();

            // Rope joints only cap the distance between centres, so the chain can go slack. The
            // limits are 0.4 from anchor to first link, 0.4 between the links and 0.8 from the
            // second link to the head, so the head can swing up to 1.6 from the anchor.
            jointDef = new RopeJointDef();

            jointDef.bodyA = b2body;
            jointDef.bodyB = orbit2;
            jointDef.localAnchorA.x = 0; //zero, so it uses the bodies center
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0; //zero, so it uses the bodies center
            jointDef.localAnchorB.y = 0;
            // Bodies joined by this rope do not collide with each other.
            jointDef.collideConnected = false;
            jointDef.maxLength = 0.4f;

            jointDef2 = new RopeJointDef();

            jointDef2.bodyA = orbit2;
            jointDef2.bodyB = orbit3;
            jointDef2.localAnchorA.x = 0; //zero, so it uses the bodies center
            jointDef2.localAnchorA.y = 0;
            jointDef2.localAnchorB.x = 0; //zero, so it uses the bodies center
            jointDef2.localAnchorB.y = 0;
            jointDef2.collideConnected = false;
            jointDef2.maxLength = 0.4f;

            jointDef3 = new RopeJointDef();

            jointDef3.bodyA = orbit3;
            jointDef3.bodyB = orbit;
            jointDef3.localAnchorA.x = 0; //zero, so it uses the bodies center
            jointDef3.localAnchorA.y = 0;
            jointDef3.localAnchorB.x = 0; //zero, so it uses the bodies center
            jointDef3.localAnchorB.y = 0;
            jointDef3.collideConnected = false;
            jointDef3.maxLength = 0.8f;

            world.createJoint(jointDef);
            world.createJoint(jointDef2);
            world.createJoint(jointDef3);
        }
    }

    public void defineBullet () {}

    /**
     * Creates the head, a 0.3-radius circle with half gravity. Because every chain body spawns at
     * the same point, a (3, -3) impulse at creation throws it away from the anchor. Setting this
     * object as user data on each fixture lets a contact with any chain part be traced back to
     * this Chainplant.
     */
    public Body defineOrbit () {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x , b2body.getPosition().y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.5f;
        orbitBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.3f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 1571;
        fdef.shape = shape;
        fdef.friction = 0;

        orbitBody.createFixture(fdef).setUserData(this);

        orbitBody.applyLinearImpulse(new Vector2(3,-3f), orbitBody.getWorldCenter(), true);

        return orbitBody;
    }

    /**
     * Creates the first middle link, a 0.1-radius circle under full gravity with its own collision
     * mask.
     */
    public Body defineOrbit2 () {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x ,b2body.getPosition().y );
        bdef.type = BodyDef.BodyType.DynamicBody;
        orbitBody2 = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 33;
        fdef.shape = shape;
        fdef.friction = 0;

        orbitBody2.createFixture(fdef).setUserData(this);

        return orbitBody2;
    }

    /**
     * Creates the second middle link, built the same way as the first.
     */
    public Body defineOrbit3 () {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x ,b2body.getPosition().y );
        bdef.type = BodyDef.BodyType.DynamicBody;
        orbitBody3 = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 33;
        fdef.shape = shape;
        fdef.friction = 0;

        orbitBody3.createFixture(fdef).setUserData(this);

        return orbitBody3;
    }

    /**
     * Key frames are shared TextureRegion objects, so flipping changes the frame itself. Each flip
     * runs only when the frame's current orientation differs from moveRight, which keeps the
     * frames from toggling on every call.
     */
    public TextureRegion getFrame (float dt) {
        TextureRegion region;

        if (attacking) { //fast-moving
            region = speedAnim.getKeyFrame(stateTime, true);
        } else { //normal moving
            region = anim.getKeyFrame(stateTime, true);
        }

        if (moveRight && region.isFlipX()) {
            region.flip(true, false);
        }

        if (!moveRight && !region.isFlipX()) {
            region.flip(true, false);
        }

        return region;
    }

    @Override
    public void update (float dt) {
        // Both timers advance before any check, so the cycle limits below are in accumulated
        // seconds.
        stateTime += dt;
        turnTime += dt;

        setRegion(getFrame(dt));

        // The sprite is centred on the head, using its position before this frame's impulses are
        // applied.
        setPosition(orbitBody.getPosition().x - getWidth() / 2, orbitBody.getPosition().y - getHeight() / 2);

        if (!destroyed) {
            // Trace: at stateTime 4.2 attacking turns on, and at 6.01 stateTime resets to 0 with
            // attacking off. Each cycle is therefore about 4 seconds of patrol and 2 of chase, and
            // the animation time restarts with it.
            if (stateTime > 6f) {
                attacking = false;
                stateTime = 0;
            }

            if (stateTime > 4f && !attacking) {
                attacking = true;
            }

            if (attacking) {
                // The chase adds 0.5 sideways every frame with no speed cap, and facing follows
                // the side the hero is on; if the x positions are equal, neither branch runs.
                if (screen.heroPositionX > orbitBody.getPosition().x) {
                    orbitBody.applyLinearImpulse(new Vector2(0.5f, 0), orbitBody.getWorldCenter(), true);
                    if (!moveRight) {
                        moveRight = true;
                    }
                } else if (screen.heroPositionX < orbitBody.getPosition().x) {
                    orbitBody.applyLinearImpulse(new Vector2(-0.5f, 0), orbitBody.getWorldCenter(), true);
                    if (moveRight) {
                        moveRight = false;
                    }
                }

                // An upward impulse of 0.3 is added each frame while the hero is lower than the
                // head.
                if (screen.heroPositionY < orbitBody.getPosition().y) {
                    orbitBody.applyLinearImpulse(new Vector2(0, 0.3f), orbitBody.getWorldCenter(), true);
                }
            }

            if (!attacking) {
                // Patrol direction flips every 2 seconds. turnTime is only reset here, so it keeps
                // growing during a chase.
                if (turnTime > 2f) {
                    if (moveRight) {
                        moveRight = false;
                    } else {
                        moveRight = true;
                    }

                    turnTime = 0;
                }
            }

            if (!attacking) {
                if (moveRight) {
                    // A push is applied only while the speed in the travel direction is below 1,
                    // so patrol speed stays near 1: at 0.8 a push of 0.3 is still applied, at 1.1
                    // none is.
                    if (orbitBody.getLinearVelocity().x < 1) {
                        orbitBody.applyLinearImpulse(new Vector2(0.3f, 0), orbitBody.getWorldCenter(), true);
                    }
                } else if (!moveRight) {
                    if (orbitBody.getLinearVelocity().x > -1) {
                        orbitBody.applyLinearImpulse(new Vector2(-0.3f, 0), orbitBody.getWorldCenter(), true);
                    }
                }
            }
        }

        // The spawn happens here, on the update after hitByAttack, and passes value2 to the new
        // Hitmarker.
        if (shootWordmarker) {
            shootWordmarker = false;

            shotHitmarker2(value2);
        }

        // Markers update each frame and are dropped from the list once they report destroyed.
        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);

            if (ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }
    }

    @Override
    public void draw (Batch batch) {
        if (!destroyed) {
            // Draws a 0.2 x 0.2 chain link at the anchor, rotated by the body's angle converted
            // from radians to degrees; the next two calls do the same for the two links.
            batch.draw(region3, b2body.getPosition().x - orbitPointSize / 2, b2body.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);

            batch.draw(region3, orbitBody2.getPosition().x - orbitPointSize / 2, orbitBody2.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, orbitBody2.getAngle() * MathUtils.radiansToDegrees);

            batch.draw(region3, orbitBody3.getPosition().x - orbitPointSize / 2, orbitBody3.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, orbitBody3.getAngle() * MathUtils.radiansToDegrees);

            try {
                for (Hitmarker ball : hitmarker2) {
                    // Only markers that are neither flagged for destruction nor already destroyed
                    // are drawn.
                    if (!ball.setToDestroy && !ball.destroyed) {
                        ball.draw(batch);
                    }
                }
            } catch (NullPointerException e) {}
        }

        // The plant sprite is drawn while not destroyed, or during the first second of a stateTime
        // cycle.
        if (!destroyed || stateTime < 1) {
            super.draw(batch);
        }
    }

    public void shotHitmarker2 (int h) {
        // Spawns the marker at the head's current position.
        hitmarker2.add(new Hitmarker(screen, orbitBody.getPosition().x, orbitBody.getPosition().y, h));
    }

    /**
     * The anchor is a 10 x 10 pixel kinematic sensor box in the NOTHING_BIT category. No velocity
     * is ever set on it, so it stays at the point the chain hangs from.
     */
    @Override
    protected void defineEnemy () {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(5 / SteelWarrior.PPM, 5 / SteelWarrior.PPM);

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void hitByAttack (HeroAttack heroAttackThrow) {
        // Only records the value and sets the flag; update spawns the marker.
        value2 = 1113;
        shootWordmarker = true;
    }

    /**
     * Contacts with enemies or the hero, and dieNow, have no effect on this plant.
     */
    @Override
    public void hitByEnemy (Enemy enemy) {}

    @Override
    public void hitByHero (Hero hero) {}

    @Override
    public void dieNow () {}
}
