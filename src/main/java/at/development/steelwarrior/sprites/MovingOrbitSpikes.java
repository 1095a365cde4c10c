/*
 * A saw that circles a centre body, which itself drifts at a constant velocity. The constructor
 * builds the centre body through defineEnemy, creates a separate sensor body with defineOrbit, and
 * ties the two together with a 1.2 unit distance joint. Each update resets the centre's velocity
 * and pushes the orbit body with a small impulse chosen by which quadrant around the centre it
 * sits in; together with the joint this keeps it circling. draw renders the saw texture at the
 * orbit body, rotated by that body's angle. The collision callbacks and dieNow do nothing.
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

public class MovingOrbitSpikes extends Enemy {
    
    /**
     * Half of this value sets both the offset from the orbit body's centre and the rotation origin
     * when the saw is drawn.
     */
    public float playerSize = 0.9f;
    
    public TextureRegion region;
    public TextureRegion region2;
    
    boolean setToDestroy;
    boolean destroyed;
    
    /**
     * Seconds since spawn, added up in update and checked in draw.
     */
    float stateTime;
    
    boolean impulsed;
    
    /**
     * The saw's own body, created by defineOrbit; update and draw read its position and angle.
     */
    Body orbitBody;
    
    public MovingOrbitSpikes(PlayScreen screen, float x, float y, boolean isSideward) {
        super(screen, x, y);
        // region is drawn at the orbit body in draw; region2 covers zero pixels of the same
        // texture and is what update assigns to the sprite itself.
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 109, 110);
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 0, 0);
        setBounds(getX(), getY(), 1.09f, 1.1f);
        
        // The centre drifts up at 1 unit per second, or right at 1 when isSideward is set.
        if (!isSideward)
            velocity = new Vector2(0, 1);
        else velocity = new Vector2(1, 0);
        
        stateTime = 0;
        
        impulsed = false;
        b2body.setActive(true);
        
        // the saw circles the moving body on a distance joint
        if (b2body.isActive()) {
            // The orbit body starts at the centre's position, and the 1.2 unit joint length then
            // holds the two bodies that far apart.
            Body orbit = defineOrbit();
            DistanceJointDef jointDef = new DistanceJointDef();
            jointDef.bodyA = b2body;
            jointDef.bodyB = orbit;
            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0;
            
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            
            // The two joined bodies do not collide with each other.
            jointDef.collideConnected = false;
            jointDef.length = 1.2f;
            
            world.createJoint(jointDef);
        }
        
    }
    
    public void defineBullet() {
    }
    
    public Body defineOrbit() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0f;
        // The spin of 3 radians per second turns the body, and draw uses that angle to rotate the
        // saw image.
        bdef.angularVelocity = 3f;
        orbitBody = world.createBody(bdef);
        
        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.4f);
        
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 2;
        
        fdef.shape = shape;
        fdef.friction = 0;
        // As a sensor, the saw reports contacts but has no physical response, so it does not shove
        // what it touches.
        fdef.isSensor = true;
        
        orbitBody.createFixture(fdef).setUserData(this);
        return orbitBody;
    }
    
    @Override
    public void update(float dt) {
        
        stateTime += dt;
        setRegion(region2);
        
        // The sprite follows the orbit body, not the centre.
        setPosition(orbitBody.getPosition().x - getWidth() / 2, orbitBody.getPosition().y - getHeight() / 2);
        // The centre is dynamic, so the joint can pull on it; setting its velocity again every
        // frame keeps its drift constant.
        b2body.setLinearVelocity(velocity);
        
        // push the orbit body around the center quadrant by quadrant
        if ((b2body.getPosition().x < orbitBody.getPosition().x) && (b2body.getPosition().y >= orbitBody.getPosition().y)) {
            // The orbit body is right of and not above the centre, so it is pushed left and down.
            // Each push is applied only while the speed in the pushed direction is under 2, which
            // caps the speed on each axis. The four cases move it left along the bottom, up the
            // left side, right along the top and down the right side, which is clockwise.
            if ((orbitBody.getLinearVelocity().x > -2) && (orbitBody.getLinearVelocity().y > -2))
                orbitBody.applyLinearImpulse(new Vector2(-0.25f, -0.25f), orbitBody.getWorldCenter(), true);
        }
        // Left of or level with the centre and not above it: pushed left and up.
        if ((b2body.getPosition().x >= orbitBody.getPosition().x) && (b2body.getPosition().y >= orbitBody.getPosition().y)) {
            if ((orbitBody.getLinearVelocity().x > -2) && (orbitBody.getLinearVelocity().y < 2))
                orbitBody.applyLinearImpulse(new Vector2(-0.3f, 0.3f), orbitBody.getWorldCenter(), true);
        }
        // Left of the centre and not below it: pushed right and up.
        if ((b2body.getPosition().x > orbitBody.getPosition().x) && (b2body.getPosition().y <= orbitBody.getPosition().y)) {
            if ((orbitBody.getLinearVelocity().x < 2) && (orbitBody.getLinearVelocity().y < 2))
                orbitBody.applyLinearImpulse(new Vector2(0.3f, 0.3f), orbitBody.getWorldCenter(), true);
        }
        // Right of or level with the centre and above it: pushed right and down.
        if ((b2body.getPosition().x <= orbitBody.getPosition().x) && (b2body.getPosition().y < orbitBody.getPosition().y)) {
            if ((orbitBody.getLinearVelocity().x < 2) && (orbitBody.getLinearVelocity().y > -2))
                orbitBody.applyLinearImpulse(new Vector2(0.3f, -0.3f), orbitBody.getWorldCenter(), true);
        }
        
    }
    
    @Override
    public void draw(Batch batch) {
        // The sprite itself is drawn while not destroyed, or during the first second after
        // spawning.
        if (!destroyed || stateTime < 1)
            super.draw(batch);
        
        // The saw is drawn 0.89 x 0.9 centred on the orbit body, with its origin at its middle, so
        // rotating by the body angle converted to degrees spins it in place.
        if (!destroyed)
            batch.draw(region, orbitBody.getPosition().x - playerSize / 2, orbitBody.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.89f, 0.9f, 1, 1, orbitBody.getAngle() * MathUtils.radiansToDegrees);
    }
    
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);
        
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The centre box is 1.6 units square and has zero gravity scale, so it moves only by the
        // velocity set in update.
        shape.setAsBox(0.8f, 0.8f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 2080;
        fdef.density = 0f;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }
    
    @Override
    public void hitByHero(Hero hero) {
    }
    
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }
    
    @Override
    public void hitByEnemy(Enemy enemy) {
    }
    
    @Override
    public void dieNow() {
    }
    
}
