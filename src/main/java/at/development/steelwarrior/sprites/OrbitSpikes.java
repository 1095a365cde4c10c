/*
 * Builds a swinging saw hazard from four physics bodies: a kinematic centre point, two small link
 * bodies and a spinning saw, joined in that order by distance joints so the saw hangs up to 1.2
 * units from the centre. The constructor sets the optional back-and-forth travel and creates the
 * bodies and joints. Each update drives the centre and pushes the saw round by quadrant. Draw
 * paints the saw and chain links by hand from the body positions.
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

public class OrbitSpikes extends Enemy{
	
	boolean destroyed;
	boolean setToDestroy;

	/**
	 * The saw body (orbitBody) is what update steers and what draw and the sprite position follow;
	 * orbitBody2 and orbitBody3 are only chain links.
	 */
	Body orbitBody;
	Body orbitBody2;
	Body orbitBody3;

	public float playerSize = 0.9f;
	public float orbitPointSize = 0.15f;

	/**
	 * Saw image; draw renders it at the saw body's position and angle.
	 */
	public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 109, 110);
	/**
	 * A 0 by 0 region that update assigns to the inherited sprite, so super.draw paints nothing
	 * visible.
	 */
	public TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 0, 0);
	public TextureRegion region3 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/chainlink.png"), 0, 0, 20, 20);
	float stateTime;
	boolean impulsed;
	
	boolean moving;
	boolean moveSideward;

	public DistanceJointDef jointDef;
	public DistanceJointDef jointDef2;
	public DistanceJointDef jointDef3;
	
	/**
	 * Relies on b2body already existing after super returns, since every orbit body is placed at
	 * its position.
	 */
	public OrbitSpikes(PlayScreen screen, float x, float y,boolean isMoving,boolean isMoveSideward) {
		super(screen, x, y);
		
		setBounds(getX(), getY(), 1.09f, 1.1f);
		
		moving = isMoving;
		moveSideward = isMoveSideward;
		
		// Sideways travel moves along +x at 1 unit per second, otherwise along +y; with isMoving
		// false, velocity is not set here.
		if(moving) {
			if(moveSideward) {
				this.velocity = new Vector2(1, 0);
			}else {
				this.velocity = new Vector2(0, 1);
			}
		}
		
		
		stateTime = 0;
		impulsed = false;
		b2body.setActive(true);

		if(b2body.isActive()) {
			Body orbit = defineOrbit();
			Body orbit2 = defineOrbit2();
			Body orbit3 = defineOrbit3();

			//chain: center point -> second point -> third point -> saw, all anchored at the body centers
			jointDef = new DistanceJointDef();
			jointDef.bodyA = b2body;
			jointDef.bodyB = orbit2;
			jointDef.localAnchorA.x=0;
			jointDef.localAnchorA.y=0;
			jointDef.localAnchorB.x=0;
			jointDef.localAnchorB.y=0;
			jointDef.collideConnected = false;
			jointDef.length = 0.3f;

			jointDef2 = new DistanceJointDef();
			jointDef2.bodyA = orbit2;
			jointDef2.bodyB = orbit3;
			jointDef2.localAnchorA.x=0;
			jointDef2.localAnchorA.y=0;
			jointDef2.localAnchorB.x=0;
			jointDef2.localAnchorB.y=0;
			jointDef2.collideConnected = false;
			jointDef2.length = 0.3f;

			jointDef3 = new DistanceJointDef();
			jointDef3.bodyA = orbit3;
			jointDef3.bodyB = orbit;
			jointDef3.localAnchorA.x=0;
			jointDef3.localAnchorA.y=0;
			jointDef3.localAnchorB.x=0;
			jointDef3.localAnchorB.y=0;
			jointDef3.collideConnected = false;
			// Link lengths add up to 0.3 + 0.3 + 0.6 = 1.2, the furthest the saw's centre can be
			// from the centre point.
			jointDef3.length = 0.6f;

			world.createJoint(jointDef);
			world.createJoint(jointDef2);
			world.createJoint(jointDef3);
		}
	}


	public void defineBullet() {}

	/**
	 * The saw: a 0.4-radius sensor circle with zero gravity, so only the joints and the impulses
	 * from update decide its path.
	 */
	public Body defineOrbit() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 0;
		// Starts the saw spinning at 3 rad/s; draw turns its angle into the image rotation.
		bdef.angularVelocity = 3;
		orbitBody = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius(0.4f);
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		// This sensor is masked to category bit 2 only.
		fdef.filter.maskBits = 2;
		fdef.shape = shape;
		fdef.friction = 0.0f;
		fdef.isSensor = true;

		orbitBody.createFixture(fdef).setUserData(this);

		return orbitBody;
	}

	public Body defineOrbit2() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 0;
		orbitBody2 = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius(0.1f);
		// Link bodies get NOTHING_BIT as their category, so they serve only as joint points.
		fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
		fdef.shape = shape;
		fdef.friction = 0.0f;
		fdef.isSensor = true;

		orbitBody2.createFixture(fdef).setUserData(this);

		return orbitBody2;
	}

	public Body defineOrbit3() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 0;
		orbitBody3 = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius(0.1f);
		fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
		fdef.shape = shape;
		fdef.friction = 0.0f;
		fdef.isSensor = true;

		orbitBody3.createFixture(fdef).setUserData(this);

		return orbitBody3;
	}


	@Override
	public void update(float dt) {
		stateTime += dt;

		// The region is reassigned every frame, and the sprite bounds are centred on the saw.
		setRegion(region2);
		setPosition(orbitBody.getPosition().x-getWidth()/2, orbitBody.getPosition().y-getHeight()/2);
		
		if(moving) {
			b2body.setLinearVelocity(velocity);
			if(moveSideward) {
				// The velocity component checked is the one along the travel axis: x for sideways,
				// y otherwise.
				if(this.b2body.getLinearVelocity().x == 0) {
					reverseVelocity(true, true);
				}
			}else if(!moveSideward) {
				if(this.b2body.getLinearVelocity().y == 0) {
					reverseVelocity(true, true);
				}
			}
		}
		

		//push the saw around the center point, one quadrant at a time
		if(b2body.getPosition().x<orbitBody.getPosition().x && b2body.getPosition().y>=orbitBody.getPosition().y ) {
			// With y up, each test picks the saw's quadrant around the centre and pushes it along
			// a clockwise tangent. Example: saw right of and below the centre gets (-0.25, -0.25),
			// left and down. A push is skipped once either velocity component has passed 2 in the
			// push direction, which limits the speed.
			if(orbitBody.getLinearVelocity().x > -2 && orbitBody.getLinearVelocity().y > -2 ) {
				orbitBody.applyLinearImpulse(new Vector2(-0.25f,-0.25f), orbitBody.getWorldCenter(), true);
			}
		}
		// Saw left of and level with or below the centre: pushed left and up.
		if(b2body.getPosition().x>=orbitBody.getPosition().x && b2body.getPosition().y>=orbitBody.getPosition().y ) {
			if(orbitBody.getLinearVelocity().x > -2 && orbitBody.getLinearVelocity().y < 2 ) {
				orbitBody.applyLinearImpulse(new Vector2(-0.3f,0.3f), orbitBody.getWorldCenter(), true);
			}
		}
		// Saw left of and level with or above the centre: pushed right and up.
		if(b2body.getPosition().x>orbitBody.getPosition().x && b2body.getPosition().y<=orbitBody.getPosition().y ) {
			if(orbitBody.getLinearVelocity().x < 2 && orbitBody.getLinearVelocity().y < 2 ) {
				orbitBody.applyLinearImpulse(new Vector2(0.3f,0.3f), orbitBody.getWorldCenter(), true);
			}
		}
		// Saw right of and above the centre: pushed right and down.
		if(b2body.getPosition().x<=orbitBody.getPosition().x && b2body.getPosition().y<orbitBody.getPosition().y ) {
			if(orbitBody.getLinearVelocity().x < 2 && orbitBody.getLinearVelocity().y > -2 ) {
				orbitBody.applyLinearImpulse(new Vector2(0.3f,-0.3f), orbitBody.getWorldCenter(), true);
			}
		}
	}


	@Override
	public void draw(Batch batch) {
		// The inherited sprite still draws for the first second after a destroyed flag is set; the
		// chain and saw below stop at once.
		if(!destroyed || stateTime < 1) {
			super.draw(batch);
		}
		// Images are centred on each body. The rotation origin is half of playerSize or
		// orbitPointSize, and radians are converted to degrees.
		if(!destroyed) {
			//drawing the saw
			batch.draw(region, orbitBody.getPosition().x-playerSize/2, orbitBody.getPosition().y-playerSize/2, playerSize/2, playerSize/2, 0.89f, 0.9f, 1, 1, orbitBody.getAngle()*MathUtils.radiansToDegrees);


			//drawing the first orbit point
			batch.draw(region3, b2body.getPosition().x-orbitPointSize/2, b2body.getPosition().y-orbitPointSize/2, orbitPointSize/2,orbitPointSize/2, 0.2f, 0.2f, 1,1,b2body.getAngle()*MathUtils.radiansToDegrees);
			//drawing the second orbit point
			batch.draw(region3, orbitBody2.getPosition().x-orbitPointSize/2, orbitBody2.getPosition().y-orbitPointSize/2, orbitPointSize/2,orbitPointSize/2, 0.2f, 0.2f, 1,1,orbitBody2.getAngle()*MathUtils.radiansToDegrees);
			//drawing the third orbit point
			batch.draw(region3, orbitBody3.getPosition().x-orbitPointSize/2, orbitBody3.getPosition().y-orbitPointSize/2, orbitPointSize/2,orbitPointSize/2, 0.2f, 0.2f, 1,1,orbitBody3.getAngle()*MathUtils.radiansToDegrees);
		}

	}

	//BodyDef for the center point
	@Override
	protected void defineEnemy() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		// Kinematic, so gravity and the joints don't move it; only the velocity set in update
		// does.
		bdef.type = BodyDef.BodyType.KinematicBody;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.05f, 0.05f);
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		// This sensor is masked to category bit 32 only.
		fdef.filter.maskBits = 32;
		fdef.shape = shape;
		fdef.isSensor = true;

		b2body.createFixture(fdef).setUserData(this);
	}

	/**
	 * Attacks, enemy contact, hero contact and dieNow have no effect on this hazard.
	 */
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
