/*
 * Drives an arena enemy that repeatedly surfaces, throws one stone toward the hero and sinks
 * again, and takes damage only while it is not sinking or hidden. update walks a timer-driven step
 * counter through that cycle, swaps the Box2D body between two fixture setups and sets the
 * attachPointLight and switchPointLightOff flags, while getFrame picks the frame for currentState
 * and mirrors it to face the hero. hitByAttack lowers life and leaves the damage marker for the
 * next update, and dieNow or dieBurriedNow flag the body, which update then destroys before
 * spawning coins in three cases out of ten. Markers, coins and stones live in lists that update
 * advances and prunes and draw renders.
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
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class Mole extends Enemy{

	/**
	 * Scratch list that collects each animation's frames in turn; libgdx's Animation copies the
	 * frames into its own array, so clearing the list after each animation leaves the built
	 * animations intact.
	 */
	private Array<TextureRegion> frames = new Array<>();
	private Animation<TextureRegion> appearAnimation, disappearAnimation, throwAnimation, idleAnimation, deadNormalAnimation, deadBurriedAnimation;
	/**
	 * Single still frame shown while DISAPPEARED; it is the same sheet cell as the first appear
	 * frame.
	 */
	public TextureRegion disappRegion;
	public float stateTime;
	/**
	 * Hit points, starting at 36 and lowered by hitByAttack; at zero or below the mole dies.
	 */
	public int life;
	/**
	 * getFrame compares the two to tell when the state changed, so it can restart stateTime.
	 */
	public State previousState, currentState;
	/**
	 * Markers created with the damage of each counted hit; hitmarker2 gets the marker made when
	 * aggro ends.
	 */
	private Array<Hitmarker> hitmarker;
	private Array<Hitmarker> hitmarker2;
	private Array<CoinsBullet> coinsBullet;
	private Array<StoneBullet> stoneBullet;
	public boolean shootHitmarker, shootWordmarker;
	/**
	 * value keeps the last damage for the deferred marker, value2 the number handed to the second
	 * marker list.
	 */
	private int value, value2, loseLife;
	private boolean moveRight, aggro;
	/**
	 * Time in milliseconds of the last counted hit, measured against in update's aggro check.
	 */
	public long calmDownTimer;
	/**
	 * Seconds since the current surface cycle began, and stateNumber is the cycle step (0 to 8)
	 * reached so far.
	 */
	public float timer;
	private int stateNumber;
	
	public Mole(PlayScreen screen, float x, float y){
		super(screen, x, y);
		
		// These loops run exactly once; every frame is a 155 by 116 cell of the same sheet.
		for(int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 155, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 310, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 465, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 620, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 116, 155, 116));
		}
		appearAnimation = new Animation(0.2f, frames);
		frames.clear();
		
		// The appear frames in reverse order, so the mole sinks back the way it rose.
		for(int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 116, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 620, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 465, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 310, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 155, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 0, 155, 116));
		}
		disappearAnimation = new Animation(0.2f, frames);
		frames.clear();
		
		disappRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 0, 155, 116);
		
		for(int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 155, 116, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 310, 116, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 465, 116, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 620, 116, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 232, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 155, 232, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 310, 232, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 465, 232, 155, 116));
		}
		throwAnimation = new Animation(0.2f, frames);
		frames.clear();
		
		// Idle alternates two cells, each held 0.4 s.
		for(int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 116, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 465, 232, 155, 116));
		}
		idleAnimation = new Animation(0.4f, frames);
		frames.clear();
		
		// Sinking frames followed by two cells of the fourth row: seven frames at 0.2 s, 1.4 s in
		// all.
		for(int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 620, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 465, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 310, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 155, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 348, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 155, 348, 155, 116));
		}
		deadNormalAnimation = new Animation(0.2f, frames);	
		frames.clear();
		
		// Three frames at 0.2 s, so the buried death lasts 0.6 s.
		for(int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 0, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 0, 348, 155, 116));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mole.png", Texture.class), 155, 348, 155, 116));
		}
		deadBurriedAnimation = new Animation(0.2f, frames);	
		frames.clear();
		
		stateTime = 0;
		// 155 by 116 pixels scaled by 0.01 gives 1.55 by 1.16 world units.
		setBounds(getX(), getY(), 1.55f, 1.16f);
		setToDestroy = false;
		destroyed = false;
		life = 36;
		currentState = State.APPEAR;
		previousState = currentState;
		hitmarker = new Array<>();
		hitmarker2 = new Array<>();
		coinsBullet = new Array<>();
		stoneBullet = new Array<>();
		shootHitmarker = false;
		shootWordmarker = false;
		moveRight = true;
		aggro = false;
		// Starting above 5.5 makes the first update reset timer to 0 and begin the cycle at step
		// 0.
		timer = 9;
		stateNumber = 0;
		
		// Starts with the hidden body setup; this reads b2body's position, so b2body must already
		// exist here.
		redefineDisappearedEnemy();
		
		attachPointLight = false;
		switchPointLightOff = false;
	}
	
	/**
	 * Chooses the frame for currentState; APPEAR, DISAPPEAR and IDLE loop, while THROW and both
	 * deaths hold their last frame.
	 */
	public TextureRegion getFrame(float dt){
		TextureRegion region;
		switch(currentState){
			case APPEAR:
				region = appearAnimation.getKeyFrame(stateTime, true);
				break;
			case DEADNORMAL:
				region = deadNormalAnimation.getKeyFrame(stateTime, false);
				break;	
			case DEADBURRIED:
				region = deadBurriedAnimation.getKeyFrame(stateTime, false);
				break;	
			case DISAPPEAR:
				region = disappearAnimation.getKeyFrame(stateTime, true);
				break;	
			case THROW:
				region = throwAnimation.getKeyFrame(stateTime, false);
				break;
			case IDLE:
				region = idleAnimation.getKeyFrame(stateTime, true);
				break;
			case DISAPPEARED:
				region = disappRegion;
				break;
			default:
				region = disappearAnimation.getKeyFrame(stateTime, true);
				break;
		}	
		
		// Regions are flipped in place and reused on every call, so the flip is only toggled when
		// its current state disagrees with the facing: unflipped faces right, flipped faces left.
		if((moveRight && region.isFlipX()) || (!moveRight && !region.isFlipX())){
			region.flip(true, false);
		}
		
		// update already adds dt before calling here, so with an unchanged state stateTime grows
		// by twice dt per tick, for example 0.032 s at dt 0.016.
		stateTime = currentState == previousState ? stateTime + dt : 0;
		previousState = currentState;
		return region;
	}
	
	/**
	 * Always reports APPEAR, whatever currentState holds.
	 */
	public State getState(){
		return State.APPEAR;
	}

	public void reverseVelocity(boolean x, boolean y){
	}
	
	public enum State {APPEAR, DEADBURRIED, DEADNORMAL, DISAPPEAR, THROW, IDLE, DISAPPEARED};

	/**
	 * Either destroys a body flagged by dieNow or dieBurriedNow, or runs the surface cycle and
	 * keeps the sprite on the body; markers and projectiles are advanced in both cases, even after
	 * death.
	 */
	public void update(float dt){
		
		stateTime += dt;
		setRegion(getFrame(dt));
		
		if(setToDestroy && !destroyed){
			world.destroyBody(b2body);
			destroyed = true;
			stateTime = 0;
			
			// Math.random()*10+1 lies in [1, 11), so the cast gives 1 to 10 and values 1 to 3 drop
			// coins, a 30 percent chance.
			int zufallszahl = (int)(Math.random()*10+1);
			if(zufallszahl <= 3){
				shotCoins();
			}
			
		}else if(!destroyed){
			// timer runs even while aggro pauses the cycle.
			timer += dt;
			
			if(aggro && (TimeUtils.timeSinceMillis(calmDownTimer) > 3000)){ //aggro wird 3 Sekunden nach dem letzten Treffer aufgehoben
				aggro = false;
				// Handed to shotHitmarker2 when update next processes shootWordmarker.
				value2 = 1112;
				shootWordmarker = true;
			}
			
			// Each tick first turns to face the hero, then at most one branch fires, and each
			// branch needs both its time and its step, so steps happen in order: appear, solid
			// body at 0.35 s, idle at 0.5, throw at 1.3, stone at 1.75, sink at 2.5, hidden body
			// at 2.9, hidden at 3.1, then wait until 5.5 s and restart.
			if(!aggro){
				if(screen.heroPositionX > b2body.getPosition().x){
					moveRight = true;
				}else{
					moveRight = false;
				}
				
				if(timer > 5.5){
					timer = 0;
					stateNumber = 0;
				}else if(timer > 3.1f && stateNumber == 7){
					currentState = Mole.State.DISAPPEARED;
					stateTime = 0;
					stateNumber = 8;
				}else if(timer > 2.9f && stateNumber == 6){
					redefineDisappearedEnemy();
					switchPointLightOff = true;
					stateNumber = 7;
				}else if(timer > 2.5 && stateNumber == 5){
					stateTime = 0;
					currentState = Mole.State.DISAPPEAR;
					stateNumber = 6;
				}else if(timer > 1.75 && stateNumber == 4){
					shot();
					stateNumber = 5;
				}else if(timer > 1.3 && stateNumber == 3) {
					currentState = Mole.State.THROW;
					stateTime = 0;
					stateNumber = 4;
				}else if(timer > 0.5 && stateNumber == 2) {
					currentState = Mole.State.IDLE;
					stateTime = 0;
					stateNumber = 3;
				}else if(timer > 0.35 && stateNumber == 1) {
					redefineNormalEnemy();
					attachPointLight = true;
					stateNumber = 2;
				}else if(timer < 0.35f && stateNumber == 0) {
					currentState = Mole.State.APPEAR;
					stateTime = 0;
					stateNumber = 1;
				}
			} 
			
			// The body position is the sprite's centre, so half the size is subtracted; after
			// destruction the sprite stays where it was.
			setPosition(b2body.getPosition().x - getWidth()/2, b2body.getPosition().y - getHeight()/2);
		}
		
		// Flags set by hitByAttack or the aggro check are turned into markers here, on the next
		// update.
		if(shootHitmarker){
			shootHitmarker = false;
			shotHitmarker(value);
		}
		if(shootWordmarker){
			shootWordmarker = false;
			shotHitmarker2(value2);
		}
		// Finished entries are removed so the lists hold only live markers and projectiles.
		for(Hitmarker ball : hitmarker){
			ball.update(dt);
			if(ball.isDestroyed()){
				hitmarker.removeValue(ball, true);
			}
		}
		for(Hitmarker ball : hitmarker2){
			ball.update(dt);
			if(ball.isDestroyed()){
				hitmarker2.removeValue(ball, true);
			}
		}
		for(CoinsBullet ball : coinsBullet){
			ball.update(dt);
			if(ball.isDestroyed()){
				coinsBullet.removeValue(ball, true);
			}
		}
		for(StoneBullet ball : stoneBullet){
			ball.update(dt);
			if(ball.isDestroyed()){
				stoneBullet.removeValue(ball, true);
			}
		}
	}
	
	/**
	 * Builds the body at the sprite's position with the same fixtures as redefineNormalEnemy: a
	 * sensor box 0.4 wide from y 0.15 down to -0.53, and a solid foot edge just below it at -0.55.
	 */
	protected void defineEnemy(){
		
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);
		
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		Vector2[] vertice = { new Vector2(-20,15).scl(0.01f), new Vector2(-20,-53).scl(0.01f), new Vector2(20,-53).scl(0.01f), new Vector2(20,15).scl(0.01f)};
		shape.set(vertice);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 1026;
		fdef.isSensor = true;
		b2body.createFixture(fdef).setUserData(this);

		// The same FixtureDef is reused, so isSensor and friction are set again for the foot.
		EdgeShape foot = new EdgeShape();
		foot.set(new Vector2(-0.18f,-0.55f), new Vector2(0.18f,-0.55f));
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 33;
		fdef.shape = foot;
		fdef.isSensor = false;
		fdef.friction = 6f;
		b2body.createFixture(fdef).setUserData(this); 

	}
	
	/**
	 * Replaces the body with one at the same position whose sensor mask is 1024 instead of 1026,
	 * so while hidden the sensor no longer reacts to bit value 2; the foot fixture is unchanged.
	 */
	protected void redefineDisappearedEnemy(){

		Vector2 position = b2body.getPosition();
		world.destroyBody(b2body);
		
		BodyDef bdef = new BodyDef();
		bdef.position.set(position);
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);
		
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		Vector2[] vertice = { new Vector2(-20,15).scl(0.01f), new Vector2(-20,-53).scl(0.01f), new Vector2(20,-53).scl(0.01f), new Vector2(20,15).scl(0.01f)};
		shape.set(vertice);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 1024;
		fdef.isSensor = true;
		b2body.createFixture(fdef).setUserData(this);

		EdgeShape foot = new EdgeShape();
		foot.set(new Vector2(-0.18f,-0.55f), new Vector2(0.18f,-0.55f));
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 33;
		fdef.shape = foot;
		fdef.isSensor = false;
		fdef.friction = 6f;
		b2body.createFixture(fdef).setUserData(this);  

	}
	
	/**
	 * Replaces the body at the same position with the surfaced setup, sensor mask 1026, used from
	 * step 1 to step 6 of the cycle.
	 */
	protected void redefineNormalEnemy(){

		Vector2 position = b2body.getPosition();
		world.destroyBody(b2body);
		
		BodyDef bdef = new BodyDef();
		bdef.position.set(position);
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);
		
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		Vector2[] vertice = { new Vector2(-20,15).scl(0.01f), new Vector2(-20,-53).scl(0.01f), new Vector2(20,-53).scl(0.01f), new Vector2(20,15).scl(0.01f)};
		shape.set(vertice);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 1026;
		fdef.isSensor = true;
		b2body.createFixture(fdef).setUserData(this);

		EdgeShape foot = new EdgeShape();
		foot.set(new Vector2(-0.18f,-0.55f), new Vector2(0.18f,-0.55f));
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 33;
		fdef.shape = foot;
		fdef.isSensor = false;
		fdef.friction = 6f;
		b2body.createFixture(fdef).setUserData(this); 

	}
	
	/**
	 * The stone starts at the body centre and flies the way the mole currently faces.
	 */
	public void shot() {
		stoneBullet.add(new StoneBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
	}
	
	@Override
	public void draw(Batch batch) {
		// After destruction the sprite keeps drawing until stateTime reaches 0.9 s, giving the
		// death animation time to show.
		if(!destroyed || stateTime < 0.9f){
			super.draw(batch);
		}
		// A NullPointerException while drawing markers or projectiles is caught, ending drawing of
		// the lists for that frame.
		try{
			for(Hitmarker ball : hitmarker){
				if(!ball.setToDestroy && !ball.destroyed){
					ball.draw(batch);
				}
			}
			for(Hitmarker ball : hitmarker2){
				if(!ball.setToDestroy && !ball.destroyed){
					ball.draw(batch);
				}
			}
			for(CoinsBullet ball : coinsBullet){
				if(!ball.setToDestroy && !ball.destroyed){
					ball.draw(batch);
				}
			}
			for(StoneBullet ball : stoneBullet){
				if(!ball.setToDestroy && !ball.destroyed){
					ball.draw(batch);
				}
			}
		}catch(NullPointerException e){
		}
		
	}

	@Override
	public void hitByEnemy(Enemy enemy) {
	}
	
	public void shotHitmarker(int h){
		hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
	}
	public void shotHitmarker2(int h){
		hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
	}
	
	public void shotCoins() {
		coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
	}

	/**
	 * A HeroDogDig attack kills with the buried death in any state and at any life; other attacks
	 * count only while the mole is not sinking or hidden.
	 */
	@Override
	public void hitByAttack(HeroAttack heroAttack) {
		if(heroAttack instanceof HeroDogDig){
			dieBurriedNow();
		}else{
			if(currentState != State.DISAPPEAR && currentState != State.DISAPPEARED){
				calmDownTimer = TimeUtils.millis();
				
				if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
					// Damage is the stored upgrade level for throw or axe attacks, read each hit.
					loseLife = MenuScreen.getThrowUpgradePref();
				}else{
					loseLife = MenuScreen.getAxeUpgradePref();
				}
				
				// For example, with 12 damage per hit life goes 36, 24, 12, 0, and the third hit
				// calls dieNow.
				life = life - loseLife;
				value = loseLife;
				shootHitmarker = true;
				
				if(life <= 0){
					dieNow();
				}
			}
		}
	}
	
	@Override
	public void hitByHero(Hero hero) {
	}

	@Override
	public void dieNow() {
		if (setToDestroy || destroyed) return;
		// Only the first call adds one to the arena death count and checks for a win.
		currentState = Mole.State.DEADNORMAL;
		setToDestroy = true;
		PlayScreen.arenaDeadEnemyCounter += 1;
		PlayScreen.checkArenaWin();
	}
	
	/**
	 * Same single-count guard as dieNow, but picks the buried death animation.
	 */
	public void dieBurriedNow() {
		if (setToDestroy || destroyed) return;
		currentState = Mole.State.DEADBURRIED;
		setToDestroy = true;
		PlayScreen.arenaDeadEnemyCounter += 1;
		PlayScreen.checkArenaWin();
	}

}
