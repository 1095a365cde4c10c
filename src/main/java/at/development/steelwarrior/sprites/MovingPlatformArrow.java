/*
 * Runs a kinematic platform that, once the hero touches it, travels in one of four fixed
 * directions and drifts back to its spawn point after contact ends. hitByHero and dieNow set the
 * shared flags inContactWithHero, isInBeginPosition and speedTime, and update reads those flags
 * each frame to pick a velocity and a strip of the arrow texture. defineEnemy builds the body and
 * records beginPosition, which both the constructor body and update rely on. The up, right and
 * left cases start their return as soon as contact ends, while the down case ramps its speed and
 * waits before returning.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class MovingPlatformArrow extends Enemy{
	private TextureRegion regionRight;
	private TextureRegion regionLeft;
	private TextureRegion regionUp;
	private TextureRegion regionDown;

	 public boolean inContactWithHero;
	 public Vector2 beginPosition;

	 public boolean isInBeginPosition;
	 /**
	  * Direction code as update reads it: 3 up, 2 down, 1 right, anything else left.
	  */
	 public int moveDirection;
	 /**
	  * Seconds since the hero last left the down platform; only the down case uses it, to delay
	  * the return by 0.3 s.
	  */
	 public float contactTime;
	 /**
	  * Seconds of continuous contact on the down platform, reset to 0 by hitByHero and dieNow; it
	  * drives the speed ramp.
	  */
	 public float speedTime;
	
	public MovingPlatformArrow(PlayScreen screen, float x, float y, int direction) {
		super(screen, x, y);
		// The four regions are stacked 50-pixel rows of one 310-pixel-wide arrow image: right,
		// left, up, down from the top.
		regionRight = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformArrow.png", Texture.class), 0, 0, 310, 50);
		regionLeft = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformArrow.png", Texture.class), 0, 50, 310, 50);
		regionUp = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformArrow.png", Texture.class), 0, 100, 310, 50);
		regionDown = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/movingPlatformArrow.png", Texture.class), 0, 150, 310, 50);
		
		moveDirection = direction;
		// 3.1 x 0.5 world units matches the 310x50 pixel frame at 0.01 units per pixel.
		setBounds(getX(), getY(), 3.1f, 0.5f);
		
		destroyed = false;
		b2body.setActive(true);

		inContactWithHero = false;
		isInBeginPosition = true;
		contactTime = 0f;
		speedTime = 0f;
	}
	
	/**
	 * Sets only velocity and region, leaving the movement itself to the physics step; when
	 * isInBeginPosition turns true during a return, the return velocity still applies this frame
	 * and the next call zeroes it.
	 */
	public void update(float dt){
		if(moveDirection == 3){ //up	
			if(isInBeginPosition){
				setRegion(regionUp);
				b2body.setLinearVelocity(0, 0);
			} else if(!isInBeginPosition){
				if(inContactWithHero){
					setRegion(regionUp);
					b2body.setLinearVelocity(0, 0.8f);
				} else {					
					setRegion(regionDown);
					// Counts as home once the body is within 0.1 of the spawn y, e.g.
					// beginPosition.y 5.0 and body y 5.05.
					if( ((beginPosition.y - 0.1f < b2body.getPosition().y)) && ((beginPosition.y + 0.1f > b2body.getPosition().y)) ){
						isInBeginPosition = true;					
					}
					if(b2body.getPosition().y > beginPosition.y){
						b2body.setLinearVelocity(0, -0.4f);
					}else if(b2body.getPosition().y < beginPosition.y){
						b2body.setLinearVelocity(0, 0.4f);
					}
				}
			}
			
		} else if(moveDirection == 2){ //down
			if(isInBeginPosition){
				setRegion(regionDown);
				b2body.setLinearVelocity(0, 0);
				contactTime = 0f;
			} else if(!isInBeginPosition){
				if(inContactWithHero){
					speedTime += dt;
					setRegion(regionDown);
					// Speed steps up by 0.1 for every 0.1 s of contact, capped at 0.7; e.g.
					// speedTime 0.35 falls into the 0.3 branch and gives -0.4.
					if(speedTime > 0.6f){
						b2body.setLinearVelocity(0, -0.7f);
					} else if(speedTime > 0.5f){
						b2body.setLinearVelocity(0, -0.6f);
					} else if(speedTime > 0.4f){
						b2body.setLinearVelocity(0, -0.5f);
					} else if(speedTime > 0.3f){
						b2body.setLinearVelocity(0, -0.4f);
					} else if(speedTime > 0.2f){
						b2body.setLinearVelocity(0, -0.3f);
					} else if(speedTime > 0.1f){
						b2body.setLinearVelocity(0, -0.2f);
					} else{
						b2body.setLinearVelocity(0, -0.1f);
					}
					// Holding contactTime at zero while touched makes the 0.3 s wait below count
					// from the moment contact ends.
					contactTime = 0f;
				}else{
					contactTime += dt;										
					// Before 0.3 s the velocity is left alone, so the platform keeps its last
					// downward speed until the wait is over.
					if(contactTime > 0.3f){
						setRegion(regionUp);
						if( ((beginPosition.y - 0.1f < b2body.getPosition().y)) && ((beginPosition.y + 0.1f > b2body.getPosition().y)) ){
							isInBeginPosition = true;					
						}
						if(b2body.getPosition().y > beginPosition.y){
							b2body.setLinearVelocity(0, -0.4f);
						}else if(b2body.getPosition().y < beginPosition.y){
							b2body.setLinearVelocity(0, 0.4f);
						}
					}
				}
			}
		} else if(moveDirection == 1){ //right
			if(isInBeginPosition){
				setRegion(regionRight);
				b2body.setLinearVelocity(0, 0);
			} else if(!isInBeginPosition){
				if(inContactWithHero){
					setRegion(regionRight);
					// Horizontal platforms carry the hero at 1.5 but return at only 0.5.
					b2body.setLinearVelocity(1.5f, 0);
				} else {
					setRegion(regionLeft); 
					if( ((beginPosition.x - 0.1f < b2body.getPosition().x)) && ((beginPosition.x + 0.1f > b2body.getPosition().x)) ){
						isInBeginPosition = true;					
					}
					if(b2body.getPosition().x > beginPosition.x){
						b2body.setLinearVelocity(-0.5f, 0);
					}else if(b2body.getPosition().x < beginPosition.x){
						b2body.setLinearVelocity(0.5f, 0);
					}
				}
			}
		} else{ //left
			if(isInBeginPosition){
				setRegion(regionLeft);
				b2body.setLinearVelocity(0, 0);
			} else if(!isInBeginPosition){
				if(inContactWithHero){
					setRegion(regionLeft);
					b2body.setLinearVelocity(-1.5f, 0);
				} else {
					setRegion(regionRight);		
					if( ((beginPosition.x - 0.1f < b2body.getPosition().x)) && ((beginPosition.x + 0.1f > b2body.getPosition().x)) ){
						isInBeginPosition = true;					
					}
					if(b2body.getPosition().x > beginPosition.x){
						b2body.setLinearVelocity(-0.5f, 0);
					}else if(b2body.getPosition().x < beginPosition.x){
						b2body.setLinearVelocity(0.5f, 0);
					}
				}
			}
		}
		
		// Box2D positions are body centres while sprite positions are lower-left corners, so half
		// the size is subtracted to centre the sprite.
		setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
	}

	@Override
	public void reverseVelocity(boolean x, boolean y) {
		//void
		
	}

	@Override
	protected void defineEnemy() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		// Keeps the coordinates the body is created at; update compares the body against them to
		// end the return trip.
		beginPosition = bdef.position;
		// Kinematic, so the platform moves only by the velocities set in update and is not pushed
		// by gravity or the hero.
		bdef.type = BodyType.KinematicBody;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		// Half-extents 1.52 x 0.22 give a 3.04 x 0.44 box, slightly smaller than the 3.1 x 0.5
		// sprite.
		shape.setAsBox(1.52f, 0.22f);
		fdef.shape = shape;
		fdef.friction = 0.5f;
		fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
		fdef.filter.maskBits = 16931;
		// The user data maps the fixture back to this platform during contact handling.
		b2body.createFixture(fdef).setUserData(this);
	}
	
	public void draw(Batch batch){
		if(!destroyed){
			super.draw(batch);
		}
	}
	
	public void hitByAttack(HeroAttack heroAttackThrow) {
		//void
		
	}

	/**
	 * Any touch leaves the resting state and restarts the down ramp from its slowest step.
	 */
	public void hitByHero(Hero hero) {
		inContactWithHero = true;
		isInBeginPosition = false;
		speedTime = 0;
	}

	public void hitByEnemy(Enemy enemy) {
		//void
		
	}

	/**
	 * Ends contact so update starts the return; clearing speedTime makes the next ride ramp from
	 * -0.1 again.
	 */
	public void dieNow() {
		inContactWithHero = false;
		speedTime = 0;		
	}
	
}
