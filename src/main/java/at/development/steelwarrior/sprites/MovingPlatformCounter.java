/*
 * Runs a kinematic platform that shows a countdown digit and moves in one of four directions while
 * it is switched on and its count is above zero. hitByHero switches it on for good and lowers
 * platformCounter, hitByEnemy lowers the count as well, and dieNow raises it again but never above
 * startCounter. update reads only isActive and platformCounter to choose between the set velocity
 * and standing still. draw picks the digit image from platformCounter and places it on a tiny body
 * pinned to the platform centre by a rope joint.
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

public class MovingPlatformCounter extends Enemy{
	private TextureRegion region;
	private TextureRegion buttonRegion5;
	private TextureRegion buttonRegion4;
	private TextureRegion buttonRegion3;
	private TextureRegion buttonRegion2;
	private TextureRegion buttonRegion1;
	private TextureRegion buttonRegion0;
	
	public float playerSize;	
	/**
	 * Initial count, and the upper bound dieNow uses when restoring platformCounter.
	 */
	public int startCounter;
	public int platformCounter;

	public boolean isActive;
	public boolean isMoving;
	public RopeJointDef jointDef;
	Body numberBody;

	public MovingPlatformCounter(PlayScreen screen, float x, float y, int direction, int counter) {
		super(screen, x, y);
		playerSize = 1.24f;
		region = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 0, 0, 768, 124);
		// Digits 5 down to 0 sit left to right in the second 124-pixel row of the texture, below
		// the 768x124 platform image.
		buttonRegion5 = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 0, 124, 124, 124);
		buttonRegion4 = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 124, 124, 124, 124);
		buttonRegion3 = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 248, 124, 124, 124);
		buttonRegion2 = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 372, 124, 124, 124);
		buttonRegion1 = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 496, 124, 124, 124);
		buttonRegion0 = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png", Texture.class), 620, 124, 124, 124);

		// Direction code: 3 up, 2 down, 1 right, anything else left.
		if(direction == 3){
			velocity = new Vector2(0,0.8f);
		} else if (direction == 2){
			velocity = new Vector2(0,-0.8f);
		} else if (direction == 1){
			velocity = new Vector2(1.5f,0);
		} else{
			velocity = new Vector2(-1.5f,0);
		}
		setBounds(getX(), getY(), 7.68f, 1.24f);
		
		destroyed = false;
		b2body.setActive(true);
		
		isActive = false;
		isMoving = false;
		platformCounter = counter;
		startCounter = counter;
		
		// b2body was activated just above, so the digit body and the joint are built right after,
		// once b2body exists.
		if(b2body.isActive()){
			Body numberLocalBody = defineNumberBody();
					
			jointDef = new RopeJointDef();
			jointDef.bodyA = b2body;
			jointDef.bodyB = numberLocalBody;
			jointDef.localAnchorA.x = 0f;
			// Both anchors at local (0,0) with a 0.01 maximum length pin the digit body to the
			// platform centre.
			jointDef.localAnchorA.y = 0f;
			jointDef.localAnchorB.x = 0f;
			jointDef.localAnchorB.y = 0f;
			jointDef.collideConnected = false;
			jointDef.maxLength = 0.01f;
			world.createJoint(jointDef);
			
		}
	}
	
	public Body defineNumberBody(){
		BodyDef bdef = new BodyDef();
		bdef.position.set((b2body.getPosition().x), 
						  (b2body.getPosition().y));
		bdef.type = BodyType.DynamicBody;
		numberBody = world.createBody(bdef);
		
		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		// A 0.01 sensor in the NOTHING_BIT category exists only to carry the position and angle
		// the digit is drawn with.
		shape.setRadius(0.01f);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
		fdef.friction = 0f;
		fdef.isSensor = true;
		numberBody.createFixture(fdef).setUserData(this);
		
		return numberBody;
	}
	
	public void update(float dt){
		setRegion(region);
			
		// Nothing here switches isActive off again, so after the first hero touch movement depends
		// only on the count: e.g. startCounter 3, a touch gives 2 and the platform moves, two more
		// decrements give 0 and it halts, and one dieNow call brings it to 1 so it moves again.
		if(isActive){
			if(platformCounter > 0){
				b2body.setLinearVelocity(velocity);
			} else if(platformCounter <= 0){
				b2body.setLinearVelocity(new Vector2(0, 0));
			}
		}else{
			b2body.setLinearVelocity(new Vector2(0, 0));
		}

		setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
	}
	
	@Override
	protected void defineEnemy() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyType.KinematicBody;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(3.82f, 0.6f);
		fdef.shape = shape;
		fdef.friction = 0.5f;
		fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
		fdef.filter.maskBits = 16962;
		b2body.createFixture(fdef).setUserData(this);
		
		/////////////////////////////// sensor on top //////////////////////////////////
		PolygonShape pShape = new PolygonShape();
		Vector2[] vertice = new Vector2[4];
		vertice[0] = new Vector2(-382f,0).scl(0.01f);
		vertice[1] = new Vector2(-382f,70f).scl(0.01f);
		vertice[2] = new Vector2(382f,70f).scl(0.01f);
		vertice[3] = new Vector2(382f,0).scl(0.01f);
		pShape.set(vertice);
		
		// fdef is reused, so friction 0.5 carries over; only the shape, the category and isSensor
		// change.
		fdef.shape = pShape;
		fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
		fdef.filter.maskBits = 16962;
		fdef.isSensor = true;
		b2body.createFixture(fdef).setUserData(this);
	}
	
	public void draw(Batch batch){
		if(!destroyed){
			super.draw(batch);
		}	
		if(!destroyed){
			// Exact values 5 to 1 pick their own digit; anything else, including 0, negative
			// counts and counts above 5, draws buttonRegion0.
			if(platformCounter == 5){
				batch.draw(buttonRegion5, (numberBody.getPosition().x - playerSize / 2), (numberBody.getPosition().y - playerSize / 2),
						playerSize/2, (playerSize/2), 1.24f, 1.24f, 1, 1, numberBody.getAngle()*MathUtils.radiansToDegrees);	//360/2*pi
			} else if(platformCounter == 4){
				batch.draw(buttonRegion4, (numberBody.getPosition().x - playerSize / 2), (numberBody.getPosition().y - playerSize / 2),
						playerSize/2, (playerSize/2), 1.24f, 1.24f, 1, 1, numberBody.getAngle()*MathUtils.radiansToDegrees);	//360/2*pi
			} else if(platformCounter == 3){
				batch.draw(buttonRegion3, (numberBody.getPosition().x - playerSize / 2), (numberBody.getPosition().y - playerSize / 2),
						playerSize/2, (playerSize/2), 1.24f, 1.24f, 1, 1, numberBody.getAngle()*MathUtils.radiansToDegrees);	//360/2*pi
			} else if(platformCounter == 2){
				batch.draw(buttonRegion2, (numberBody.getPosition().x - playerSize / 2), (numberBody.getPosition().y - playerSize / 2),
						playerSize/2, (playerSize/2), 1.24f, 1.24f, 1, 1, numberBody.getAngle()*MathUtils.radiansToDegrees);	//360/2*pi
			} else if(platformCounter == 1){
				batch.draw(buttonRegion1, (numberBody.getPosition().x - playerSize / 2), (numberBody.getPosition().y - playerSize / 2),
						playerSize/2, (playerSize/2), 1.24f, 1.24f, 1, 1, numberBody.getAngle()*MathUtils.radiansToDegrees);	//360/2*pi
			} else{
				batch.draw(buttonRegion0, (numberBody.getPosition().x - playerSize / 2), (numberBody.getPosition().y - playerSize / 2),
						playerSize/2, (playerSize/2), 1.24f, 1.24f, 1, 1, numberBody.getAngle()*MathUtils.radiansToDegrees);	//360/2*pi
			}		
		}
	}

	@Override
	public void hitByAttack(HeroAttack heroAttackThrow) {
		//void
		
	}

	@Override
	public void hitByHero(Hero hero) {	
		// Activation is one-way, and every touch also lowers the count; nothing here stops it
		// going below zero.
		if(!isActive){
			isActive = true;
		}
		platformCounter--;
	}

	@Override
	public void hitByEnemy(Enemy enemy) {
		// Enemy contacts also use up the count, even before the hero has switched the platform on.
		platformCounter--;
		
	}

	@Override
	public void dieNow() {
		// The guard stops the count from climbing past its starting value, e.g. with startCounter
		// 3 a count of 3 stays 3.
		if(platformCounter < startCounter){
			platformCounter++;
		}
	}	
}
