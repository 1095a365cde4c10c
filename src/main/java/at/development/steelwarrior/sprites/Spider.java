/*
 * Drives a spider enemy that starts out clinging upside down to a ceiling and patrols there. Once
 * the hero passes below, it drops and then paces back and forth around the hero's position. The
 * constructor cuts walk and death animations from one sprite sheet, and defineEnemy builds the
 * ceiling body with inverted gravity. When triggered, update swaps that body for a normally
 * falling one through redefineEnemy. hitByAttack and activation raise flags that update turns into
 * floating markers, and dieNow marks the body, which the next update removes with a chance of
 * dropping coins. Markers and coins keep updating and drawing after the body is gone.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class Spider extends Enemy {
	public enum State {
		WALK, DEAD
	}
	/**
	 * Time in milliseconds of the last knockback; update ends the knockback 700 ms later.
	 */
	public long impulseTimer;
	/**
	 * loseLife and value hold the damage of the latest hit for the damage marker; value2 is the
	 * number the second marker shows.
	 */
	private int loseLife, value, value2;
	private Array<TextureRegion> frames;
	private Animation<TextureRegion> walkAnimation;
	private Animation<TextureRegion> deadAnimation;
	public float stateTime;
	public int life;
	public State previousState;
	public State currentState;
	private Array<Hitmarker> hitmarker;
	private Array<Hitmarker> hitmarker2;
	private Array<CoinsBullet> coinsBullet;
	/**
	 * Pending requests that update turns into a damage marker and a second marker, clearing each
	 * flag as it does so.
	 */
	public boolean shootHitmarker, shootWordmarker;
	/**
	 * aggro and activated are only ever set to true in this class; impulse is true during a
	 * knockback, and falling is true while the dropped body has not yet come to rest.
	 */
	private boolean moveRight, aggro, impulse, activated, falling;

	public Spider(PlayScreen screen, float x, float y) {
		super(screen, x, y);
		frames = new Array<TextureRegion>();
		for(int i = 0; i < 1; i++){
			// The sheet is cut into 300x185 pixel cells, and walking uses the eight cells of the
			// first two rows.
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 0, 0, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 300, 0, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 600, 0, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 900, 0, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 0, 185, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 300, 185, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 600, 185, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 900, 185, 300, 185));
			}
		walkAnimation = new Animation(0.2f, frames);
		// The frames array is cleared and reused for the death frames, which come from the rows at
		// offsets 370 and 555.
		frames.clear();
		for(int i = 0; i < 1; i++){
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 0, 370, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 300, 370, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 600, 370, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 900, 370, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 0, 555, 300, 185));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/spider.png", Texture.class), 300, 555, 300, 185));
			}
		// Six death frames at 0.2 s make a 1.2 s sequence, the same span that draw keeps the
		// sprite visible after the body is destroyed.
		deadAnimation = new Animation(0.2f, frames);

		frames.clear();
		stateTime = 0;
		// 3 by 1.85 world units, one hundredth of the 300x185 pixel frame size.
		setBounds(getX(), getY(), 3, 1.85f);
		setToDestroy = false;
		destroyed = false;
		// Starting health; for example, hits worth 12 each leave 24, then 12, then 0, and the
		// third hit kills.
		life=36;
		currentState = previousState = State.WALK;
		hitmarker = new Array<Hitmarker>();
		hitmarker2 = new Array<Hitmarker>();
		coinsBullet = new Array<CoinsBullet>();
		shootHitmarker = false;
		shootWordmarker = false;
		moveRight = true;
		aggro = false;
		impulse = false;
		activated = false;
		falling = false;
	}

	public TextureRegion getFrame(float dt){
		TextureRegion region;
		switch(currentState){
		case DEAD:
			region = deadAnimation.getKeyFrame(stateTime, false);
			break;
		case WALK:
		default:
			region = walkAnimation.getKeyFrame(stateTime, true);
			break;
		}

		// While the spider hangs from the ceiling the frame is kept flipped vertically, and it is
		// flipped back once the spider drops. Flips change the shared region, so each check tests
		// the current flip before toggling it.
		if(!activated && !region.isFlipY()){
			region.flip(false, true);
		}
		if(activated && region.isFlipY()){
			region.flip(false, true);
		}

		// Horizontal facing follows moveRight, except during a knockback, when the frame keeps its
		// previous facing.
		if(moveRight && region.isFlipX() && !impulse){
			region.flip(true, false);
		}
		if(!moveRight && !region.isFlipX() && !impulse){
			region.flip(true, false);
		}

		// A state change restarts the clock at 0, so the death animation begins with its first
		// frame. Because update also adds dt before calling this, an unchanged state advances the
		// clock by 2*dt per update.
		stateTime = currentState == previousState ? stateTime + dt : 0;
		previousState = currentState;
		return region;
	}
	@Override
	public void reverseVelocity(boolean x, boolean y) {
		if(!aggro){
		if(x){
			if(moveRight){
				moveRight = false;
			}else if(!moveRight){
				moveRight = true;
			}
		}
		if(y)
			velocity.y = -velocity.y;
		}
	}

	@Override
	public void update(float dt) {
		stateTime += dt;
		setRegion(getFrame(dt));
		// Runs once. A pending damage marker and the coin drop both read the body's position, so
		// they are spawned before the body is destroyed. (int)(random*10+1) gives 1 to 10, and
		// only 1 to 3 drop coins.
		if(setToDestroy && !destroyed){
			if(shootHitmarker){
				shootHitmarker = false;
				shotHitmarker(value);
			}
			if((int)(Math.random()*10+1) <= 3)
			shotCoins();
			world.destroyBody(b2body);
			destroyed=true;
			// Restarting the clock here is what limits draw to 1.2 s of the corpse.
			stateTime=0;
		}else if(!destroyed){
			// Fires when the hero's x lies less than 1 unit left or 0.5 unit right of the body;
			// for a body at x = 10 that means 9 < heroX < 10.5.
			if(!activated && b2body.getPosition().x+0.5f>screen.heroPositionX && b2body.getPosition().x-1f<screen.heroPositionX){
				// hero is close: drop from the ceiling with normal gravity
				redefineEnemy();
				activated = true;
				falling = true;
				// The new body starts at rest, and setting aggro here stops later bounces from
				// turning the spider around.
				b2body.setLinearVelocity(new Vector2(0f,0f));
				if(!aggro){
					aggro = true;
					if(life>0){
					value2 = 1111;
					shootWordmarker = true;
					}
				}
			}else if(falling && b2body.getLinearVelocity().y == 0f){
				falling = false;
			}
			if(impulse && TimeUtils.timeSinceMillis(impulseTimer)>700){
				impulse = false;
			}
			// A patrolling spider that has stopped moving sideways without touching a stopper
			// turns around.
			if(!aggro && b2body.getLinearVelocity().x == 0f && !inContactWithStopper){
				if(moveRight){
					moveRight = false;
				}else if(!moveRight){
					moveRight = true;
				}
			}

			// After landing, the spider uses 0.5 impulses, capped at 1.8 units/s, to head for a
			// point 1.8 units past the hero and then reverses, so it paces between heroX - 1.8 and
			// heroX + 1.8.
			if(activated && !falling){
				if(moveRight){
			        if(b2body.getPosition().x<getHeroXRight()){
			            if(b2body.getLinearVelocity().x < 1.8f)
			                b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
			            }else{
				            	moveRight = false;
					    }
				}else if(!moveRight){
			        if(b2body.getPosition().x>getHeroXLeft()){
			            if(b2body.getLinearVelocity().x > -1.8f)
			                b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
			            }else{
				            	moveRight = true;
					    }
			    }
			}else if(!impulse && !falling){
				if(moveRight && b2body.getLinearVelocity().x < 1.2f){
	                b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
				}else if(!moveRight && b2body.getLinearVelocity().x > -1.2f){
	                b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
				}
			}
		    setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
		}


		//Hitmarkers
		if(shootHitmarker){
			shootHitmarker = false;
			shotHitmarker(value);
		}
		if(shootWordmarker){
			shootWordmarker = false;
			shotHitmarker2(value2);
		}

		// Markers and coins are updated after death as well, and each is dropped from its list
		// once it reports destruction.
		for(Hitmarker ball : hitmarker){
			ball.update(dt);
			if(ball.isDestroyed())
				hitmarker.removeValue(ball, true);
		}
		for(Hitmarker ball : hitmarker2){
			ball.update(dt);
			if(ball.isDestroyed())
				hitmarker2.removeValue(ball, true);
		}
		for(CoinsBullet ball : coinsBullet){
			ball.update(dt);
			if(ball.isDestroyed())
				coinsBullet.removeValue(ball, true);
		}

	}


	@Override
	protected void defineEnemy() {
		//Main Body
		BodyDef bdef = new BodyDef();
		// For the ceiling body, gravityScale -1 pulls it upward. Its box spans -65..65 by -25..60
		// pixels, converted through PPM, so most of it lies above the centre.
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = -1f;
		b2body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		Vector2[] vertice = {new Vector2(-65, 60).scl(1/SteelWarrior.PPM), new Vector2(-65, -25).scl(1/SteelWarrior.PPM), new Vector2(65, -25).scl(1/SteelWarrior.PPM), new Vector2(65, 60).scl(1/SteelWarrior.PPM)};
		shape.set(vertice);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7219;
		b2body.createFixture(fdef).setUserData(this);
	}

	/**
	 * Replaces the ceiling body with one at the same position under normal gravity, with its box
	 * moved down to span -70..25 pixels and a different collision mask.
	 */
	protected void redefineEnemy() {
		Vector2 position = b2body.getPosition();
		world.destroyBody(b2body);

		BodyDef bdef = new BodyDef();
		bdef.position.set(position);
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 1f;
		b2body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		Vector2[] vertice = {new Vector2(-65, 25).scl(1/SteelWarrior.PPM), new Vector2(-65, -70).scl(1/SteelWarrior.PPM), new Vector2(65, -70).scl(1/SteelWarrior.PPM), new Vector2(65, 25).scl(1/SteelWarrior.PPM)};
		shape.set(vertice);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 3123;
		b2body.createFixture(fdef).setUserData(this);
	}

	@Override
	public void draw(Batch batch) {
		// The sprite stays visible for the 1.2 s death animation after destruction; markers and
		// coins are drawn either way.
		if(!destroyed || stateTime < 1.2f)
			super.draw(batch);
		try{
			for(Hitmarker ball : hitmarker)
				if(!ball.setToDestroy && !ball.destroyed)
					ball.draw(batch);
			for(Hitmarker ball : hitmarker2)
				if(!ball.setToDestroy && !ball.destroyed)
					ball.draw(batch);
			for(CoinsBullet ball : coinsBullet)
				if(!ball.setToDestroy && !ball.destroyed)
					ball.draw(batch);
		}catch(NullPointerException e){}
	}

	@Override
	public void hitByEnemy(Enemy enemy) {
		// Bumping another enemy counts as a bounce on both axes, which reverseVelocity ignores
		// once aggro.
		reverseVelocity(true, true);
	}

	public void shotHitmarker(int h){
		// Damage markers start at the body's centre, while the second marker starts at the
		// sprite's centre.
		hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
	}
	public void shotHitmarker2(int h){
		hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
	}
	public void shotCoins(){
		coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
	}
	/**
	 * Knockback is an upward impulse of 2 plus a sideways impulse of 2 away from the attack's x.
	 * The sideways push is skipped if the spider already moves that way faster than 2 units/s, and
	 * an attack at exactly getX() gives none.
	 */
	public void linearImpulse(float regionX){
		b2body.applyLinearImpulse(new Vector2(0, 2), b2body.getWorldCenter(), true);
		if(regionX > getX() && b2body.getLinearVelocity().x > -2){
			b2body.applyLinearImpulse(new Vector2(-2, 0), b2body.getWorldCenter(), true);
		}else if(regionX < getX() && b2body.getLinearVelocity().x < 2){
			b2body.applyLinearImpulse(new Vector2(2, 0), b2body.getWorldCenter(), true);
		}
	}
	@Override
	public void hitByAttack(HeroAttack heroAttack) {
		// Ranged hits (HeroShoot, HeroDroneShoot) deal the throw upgrade level, and all other
		// attacks deal the axe upgrade level read from MenuScreen.
		if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
			loseLife = MenuScreen.getThrowUpgradePref();
		else
			loseLife = MenuScreen.getAxeUpgradePref();
		life-=loseLife;
		value = loseLife;
		shootHitmarker = true;
		// A surviving spider is knocked back, turns to face the hero and becomes aggro. The
		// !setToDestroy guard means later hits on a dead spider call dieNow no more than once.
		if(life > 0){
			impulseTimer = TimeUtils.millis();
			linearImpulse(heroAttack.getX());
			impulse = true;
			if(screen.heroPositionX > b2body.getPosition().x){
				moveRight = true;
			}else{
				moveRight = false;
			}
			if(!aggro){
				aggro = true;
				if(life>0){
				value2 = 1111;
				shootWordmarker = true;
				}
			}
		}else if(life <= 0 && !setToDestroy){
			dieNow();
		}
	}

	@Override
	public void hitByHero(Hero hero) {
	}

	@Override
	public void dieNow() {
		// Switching to DEAD restarts the animation clock in getFrame, and the body is removed on
		// the next update; the arena's shared dead-enemy count rises before the win check.
		currentState = State.DEAD;
		setToDestroy = true;
		PlayScreen.arenaDeadEnemyCounter++;
		PlayScreen.checkArenaWin();
	}

    /**
     * The chase turns around at 1.8 units on either side of the hero.
     */
    public float getHeroXRight(){
    	return screen.heroPositionX+1.8f;
    }
    public float getHeroXLeft(){
    	return screen.heroPositionX-1.8f;
    }



}
