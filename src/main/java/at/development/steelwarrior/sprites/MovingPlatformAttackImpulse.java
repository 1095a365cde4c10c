/*
 * Runs a kinematic platform that moves for two seconds in one of four directions each time a hero
 * attack hits it, then slides back toward its spawn point and stops. hitByAttack sets isActive and
 * clears timer, and update reads them each frame to either drive the platform and spin a small
 * round body or steer it home. That round body is a sensor held against the platform by a rope
 * joint, and draw renders a button image on it, turned to the body's angle.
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
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

public class MovingPlatformAttackImpulse extends Enemy{
	private TextureRegion region;
	private TextureRegion buttonRegion0;
	public float playerSize;	

	 public boolean isActive;
	 public float timer;
	 public int direction;
	 public Vector2 beginPosition;

	 public RopeJointDef jointDef;
	 Body numberBody;
	 public boolean spinRight;
	
	public MovingPlatformAttackImpulse(PlayScreen screen, float x, float y, int d) {
		super(screen, x, y);
		playerSize = 1.24f;
		region = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 0, 0, 768, 124);
		buttonRegion0 = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 0, 248, 124, 124);

		direction = d;
		// Direction code: 3 up, 2 down, 1 right, anything else left; horizontal travel is faster
		// than vertical.
		if(direction == 3){
			velocity = new Vector2(0,0.8f);
		}else if (direction == 2){
			velocity = new Vector2(0,-0.8f);
		}else if (direction == 1){
			velocity = new Vector2(1.5f,0);
		}else{
			velocity = new Vector2(-1.5f,0);
		}
		setBounds(getX(), getY(), 7.68f, 1.24f);
		
		destroyed = false;
		b2body.setActive(true);
		
		isActive = false;
		timer = 0f;
		
		// b2body has just been activated here, so the round body and the joint are built right
		// after, and they need b2body to exist already.
		if(b2body.isActive()){
			Body numberLocalBody = defineNumberBody();
				
			jointDef = new RopeJointDef();
			jointDef.bodyA = b2body;
			jointDef.bodyB = numberLocalBody;
			jointDef.localAnchorA.x = 0f;
			// Anchoring 0.5 above the platform centre with a 0.01 maximum length keeps the button
			// at that point while still letting it rotate.
			jointDef.localAnchorA.y = 0.5f;
			jointDef.localAnchorB.x = 0f;
			jointDef.localAnchorB.y = 0f;
			jointDef.collideConnected = false;
			jointDef.maxLength = 0.01f;
			world.createJoint(jointDef);
			
		}
	}
	
	public Body defineNumberBody(){
		BodyDef bdef = new BodyDef();
		bdef.position.set((
				b2body.getPosition().x), 
				(b2body.getPosition().y));
		// Dynamic, so the rope joint can drag it along and update can spin it with
		// setAngularVelocity.
		bdef.type = BodyType.DynamicBody;
		numberBody = world.createBody(bdef);
		
		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius(0.5f);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 1024;
		fdef.friction = 0f;
		// A sensor reports contacts without pushing anything; its user data is this platform, so
		// contacts with the button are reported as this object.
		fdef.isSensor = true;
		numberBody.createFixture(fdef).setUserData(this);
		return numberBody;
	}
	
	public void update(float dt){
		setRegion(region);
		
		if(isActive){
			timer +=dt;	
			b2body.setLinearVelocity(velocity);
			numberBody.setAngularVelocity(3f);
			
			// A fresh hit during travel resets timer, so the two seconds restart from that hit.
			if(timer > 2f){
				timer = 0;
				isActive = false;
			}
		} else{
			if(direction == 3){
				// The return has no tolerance: the platform moves down at 0.6 while above the
				// spawn y and stops on the first frame at or below it, so it can end a little past
				// the spawn point.
				if(b2body.getPosition().y > beginPosition.y){
					b2body.setLinearVelocity(new Vector2(0, -0.6f));
				} else{
					b2body.setLinearVelocity(new Vector2(0, 0));
					numberBody.setAngularVelocity(0);
				}
			}else if (direction == 2){
				if(b2body.getPosition().y < beginPosition.y){
					b2body.setLinearVelocity(new Vector2(0, 0.6f));		
				} else{
					b2body.setLinearVelocity(new Vector2(0, 0));
					numberBody.setAngularVelocity(0);
				}
			}else if (direction == 1){
				if(b2body.getPosition().x > beginPosition.x){
					b2body.setLinearVelocity(new Vector2(-1, 0));	
				} else{
					b2body.setLinearVelocity(new Vector2(0, 0));
					numberBody.setAngularVelocity(0);
				}
			}else{
				if(b2body.getPosition().x < beginPosition.x){
					b2body.setLinearVelocity(new Vector2(1, 0));	
				} else{
					b2body.setLinearVelocity(new Vector2(0, 0));
					numberBody.setAngularVelocity(0);
				}
			}
		}
		
		// Centres the sprite on the body, whose position is its centre.
		setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
	}

	@Override
	protected void defineEnemy() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		// beginPosition holds the spawn coordinates that end the return trip in update.
		beginPosition = bdef.position;
		bdef.type = BodyType.KinematicBody;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(3.80f, 0.6f);
		fdef.shape = shape;
		fdef.friction = 0.5f;
		fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
		fdef.filter.maskBits = 16962;
		b2body.createFixture(fdef).setUserData(this);
	}
	
	public void draw(Batch batch){
		if(!destroyed){
			super.draw(batch);
		}
		if(!destroyed){
			// The 1.24 button is drawn centred on the round body, and the playerSize/2 origin
			// makes it turn about its own centre by the body angle in degrees.
			batch.draw(buttonRegion0, (numberBody.getPosition().x - playerSize / 2), (numberBody.getPosition().y - playerSize / 2),
					playerSize/2, (playerSize/2), 1.24f, 1.24f, 1, 1, numberBody.getAngle()*MathUtils.radiansToDegrees);	//360/2*pi
		}
	}

	@Override
	public void hitByAttack(HeroAttack heroAttackThrow) {
		// Each hit restarts the two-second run, even while the platform is still moving.
		isActive = true;
		timer = 0;
	}

	@Override
	public void hitByHero(Hero hero) {
		//void
		
	}

	@Override
	public void hitByEnemy(Enemy enemy) {
		//void
		
	}

	@Override
	public void dieNow() {
		//void
		
	}

}
