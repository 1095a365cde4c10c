/*
 * Builds a hanging platform from four bodies: a small kinematic anchor that can travel back and
 * forth, a kinematic platform box that circles it, and two gravity-free sensor links. Rope joints
 * connect them from anchor to first link, first link to second link, and second link to platform.
 * The constructor creates the extra bodies and the joints once. Update then drives the anchor with
 * the stored velocity and steers the platform each frame from where it lies relative to the
 * anchor. Draw renders a chain image at the anchor and at both links, then the platform sprite
 * over the platform body.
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
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

public class OrbitPlatformHorizontal extends Enemy {
    public float playerSize = .9f;
    public float orbitPointSize = .15f;
    /**
     * region is the platform image and region3 the chain-link image drawn at each joint body.
     */
    public TextureRegion region,region2,region3;
    public RopeJointDef jointDef;
    public RopeJointDef jointDef2;
    public RopeJointDef jointDef3;
    /**
     * moving turns on travel of the anchor; moveSideward picks the horizontal axis over the
     * vertical one.
     */
    boolean moving;
    boolean moveSideward;
    float stateTime;
    /**
     * orbitBody is the platform the hero stands on; orbitBody2 and orbitBody3 are the two chain
     * links.
     */
    Body orbitBody;
    Body orbitBody2;
    Body orbitBody3;
    boolean setToDestroy;
    boolean destroyed;

    public OrbitPlatformHorizontal(PlayScreen screen, float x, float y,boolean m,boolean ms) {
        super(screen,x,y);
        region = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatform.png", Texture.class),0,0,160,26);
        region3 = new TextureRegion(SteelWarrior.manager.get("images/other/chainlink.png", Texture.class),0,0,20,20);
        setBounds(getX(), getY(), 1.6f, 0.26f);
        moving=m;
        moveSideward=ms;
        if(moving){
            // Speed 1 along the chosen axis; velocity is left untouched when moving is false.
            if(moveSideward)velocity = new Vector2(1,0);
            else velocity = new Vector2(0,1);
        }
        stateTime=0;
        impulsed=false;
        b2body.setActive(true);
        if(b2body.isActive()) {
            // Local names differ from the fields: body is the platform, body3 the first link and
            // body2 the second link. So the joints run from the anchor to orbitBody2, to
            // orbitBody3, then to orbitBody.
            Body body = defineOrbit();
            Body body3 = defineOrbit2();
            Body body2 = defineOrbit3();
            jointDef= new RopeJointDef();
            jointDef.bodyA=b2body;
            jointDef.bodyB=body3;
            jointDef.localAnchorA.x=0f;
            jointDef.localAnchorA.y=0;
            jointDef.localAnchorB.x=0f;
            jointDef.localAnchorB.y=0;
            jointDef.collideConnected=false;
            // Rope lengths of 0.25, 0.25 and 0.4 cap the anchor-to-platform chain at 0.9 in total.
            // Each rope is anchored at the body origins, and the joined bodies do not collide with
            // each other.
            jointDef.maxLength=0.25f;
            jointDef2= new RopeJointDef();
            jointDef2.bodyA=body3;
            jointDef2.bodyB=body2;
            jointDef2.localAnchorA.x=0f;
            jointDef2.localAnchorA.y=0;
            jointDef2.localAnchorB.x=0f;
            jointDef2.localAnchorB.y=0;
            jointDef2.collideConnected=false;
            jointDef2.maxLength=0.25f;
            jointDef3= new RopeJointDef();
            jointDef3.bodyA=body2;
            jointDef3.bodyB=body;
            jointDef3.localAnchorA.x=0f;
            jointDef3.localAnchorA.y=0;
            jointDef3.localAnchorB.x=0f;
            jointDef3.localAnchorB.y=0;
            jointDef3.collideConnected=false;
            jointDef3.maxLength=0.4f;
            // The joints are created only after all bodies exist, since each definition refers to
            // two of them.
            world.createJoint(jointDef);
            world.createJoint(jointDef2);
            world.createJoint(jointDef3);
        }
    }
    public void defineBullet(){

    }
    /**
     * The platform is a kinematic box with half extents 0.78x0.12 and friction 0.5, in
     * PLATFORM_BIT. It starts at the anchor's position.
     */
    public Body defineOrbit() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x,b2body.getPosition().y);
        bdef.type = BodyDef.BodyType.KinematicBody;
        orbitBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.78f,0.12f);
        fdef.shape = shape;
        fdef.friction=0.5f;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 514;
        orbitBody.createFixture(fdef).setUserData(this);
        return orbitBody;
    }
    public Body defineOrbit2() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x,b2body.getPosition().y);
        // A chain link is dynamic so the ropes can move it, with gravityScale 0 so it does not
        // sag. It is a sensor in NOTHING_BIT, so it never blocks other bodies.
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale=0;
        orbitBody2 = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        fdef.friction=0f;
        fdef.isSensor=true;
        orbitBody2.createFixture(fdef).setUserData(this);
        return orbitBody2;
    }
    public Body defineOrbit3() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x,b2body.getPosition().y);
        // Same as defineOrbit2, but the link is stored in orbitBody3.
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale=0;
        orbitBody3 = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        fdef.friction=0f;
        fdef.isSensor=true;
        orbitBody3.createFixture(fdef).setUserData(this);
        return orbitBody3;
    }
    /**
     * False during the first half second, while the platform is pushed out from the anchor.
     */
    boolean impulsed;
    public void update(float dt) {
        stateTime+=dt;
        setRegion(region);
        setPosition(orbitBody.getPosition().x-getWidth()/2,orbitBody.getPosition().y-getHeight()/2);
        if(moving) {
            // The anchor's velocity is reapplied every frame. reverseVelocity is called when the
            // component along the travel axis reads zero.
            b2body.setLinearVelocity(velocity);
            if (moveSideward) {
                if (b2body.getLinearVelocity().x == 0) {
                    reverseVelocity(true,true);
                }
            } else if(!moveSideward) {
                if (b2body.getLinearVelocity().y == 0) {
                    reverseVelocity(true,true);
                }
            }
        }
        // For the first 0.5 s the platform moves at (-2,-2), which puts it about (-1,-1) from the
        // anchor before steering takes over.
        if(!impulsed){
            if(stateTime>0.5f){
                impulsed=true;
            }else
                orbitBody.setLinearVelocity(new Vector2(-2,-2));
        }else {
            // Steering goes by the platform's quadrant around the anchor: right-below moves
            // left-down, left-below moves left-up, left-above moves right-up, right-above moves
            // right-down. This makes the platform circle clockwise. Example: at offset (-1,-1) the
            // second test matches and the velocity becomes (-1,1). When positions tie, a later
            // test overwrites an earlier one in the same frame.
            if(b2body.getPosition().x<orbitBody.getPosition().x&&b2body.getPosition().y>=orbitBody.getPosition().y)
                orbitBody.setLinearVelocity(new Vector2(-1,-1));
            if(b2body.getPosition().x>=orbitBody.getPosition().x&&b2body.getPosition().y>=orbitBody.getPosition().y)
                orbitBody.setLinearVelocity(new Vector2(-1,1));
            if(b2body.getPosition().x>orbitBody.getPosition().x&&b2body.getPosition().y<=orbitBody.getPosition().y)
                orbitBody.setLinearVelocity(new Vector2(1,1));
            if(b2body.getPosition().x<=orbitBody.getPosition().x&&b2body.getPosition().y<orbitBody.getPosition().y)
                orbitBody.setLinearVelocity(new Vector2(1,-1));
        }
    }
    public void draw(Batch batch){
        if(!destroyed) {
            // angles converted from radians to degrees
            batch.draw(region3, b2body.getPosition().x - orbitPointSize / 2, b2body.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
            batch.draw(region3, orbitBody2.getPosition().x - orbitPointSize / 2, orbitBody2.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, orbitBody2.getAngle() * MathUtils.radiansToDegrees);
            batch.draw(region3, orbitBody3.getPosition().x - orbitPointSize / 2, orbitBody3.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, orbitBody3.getAngle() * MathUtils.radiansToDegrees);
        }
        // The platform sprite is drawn after the chain images so it appears on top of them.
        if(!destroyed||stateTime<1)
            super.draw(batch);
    }
    @Override
    protected void defineEnemy() {
        // The anchor is a kinematic sensor box with half extent 0.05, in ENEMY_BIT; it is the body
        // that travels and that the rope chain hangs from.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(),getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.05f,0.05f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 32;
        fdef.shape = shape;
        fdef.isSensor=true;
        b2body.createFixture(fdef).setUserData(this);
    }
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }
    @Override
    public void hitByEnemy(Enemy enemy) {

    }
    @Override
    public void hitByHero(Hero hero) {
    }
    @Override
    public void dieNow() {
    }
}
