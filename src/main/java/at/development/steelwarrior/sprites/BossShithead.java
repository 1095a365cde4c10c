/*
 * Runs a boss enemy as a state machine that is stepped once per frame by update. Until its first
 * bomb hit the boss is held at a steady downward velocity in HURTABLE. A HeroBombBullet hit while
 * hurtable costs one life and starts FLINCHING for just over a second. The boss then moves to
 * SHOOT, where it fires three bullets toward the hero. After that comes BOUNCE, where it hops back
 * and forth for bouncingTime seconds and then lands hurtable again. The boss owns lists of
 * hitmarkers, coins and bullets that update refreshes and prunes and that draw renders. dieNow
 * only flags the boss, and the next update tears down its Box2D body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class BossShithead extends Enemy {

	// animation
	private Array<TextureRegion> frames = new Array<TextureRegion>();
	private Animation<TextureRegion> shootAnimation;
	private Animation<TextureRegion> hurtableAnimation;
	private Animation<TextureRegion> flinchingAnimation;
	private Animation<TextureRegion> deadAnimation;
	private Animation<TextureRegion> bounceAnimation;
	/**
	 * Advanced by dt in update and again in getFrame while the state is unchanged, so it grows by
	 * about twice dt per frame. It is reset to 0 on each state change.
	 */
	public float stateTime;

	// health
	public int life;

	// hitmarkers
	private int value2;

	// states
	public enum State {
		SHOOT, DEAD, BOUNCE, HURTABLE, FLINCHING
	};

	/**
	 * Compared with currentState in getFrame to detect a state change, which restarts the
	 * animation clock.
	 */
	public State previousState;

	public State currentState;

	// special attacks
	private Array<Hitmarker> hitmarker;
	private Array<Hitmarker> hitmarker2;
	private Array<CoinsBullet> coinsBullet;
	private Array<BossShitheadBullet> bossShitheadBullet;
	public boolean shootHitmarker;
	public boolean shootWordmarker;

	private boolean moveRight;

	// different behaviors
	private boolean isBouncing;
	private boolean isShooting;
	/**
	 * Counts the bullets fired in the current SHOOT phase (0 to 3), so that each timed shot fires
	 * once. It is reset to 0 when the bounce ends.
	 */
	private int shootCounter;
	private boolean isHurtable;
	/**
	 * Seconds spent in the current flinch, shoot or bounce phase. Each phase transition zeroes it.
	 */
	public float timer;

	/**
	 * Length in seconds of the next bounce phase. hitByAttack derives it from the remaining life.
	 */
	private int bouncingTime;

	/**
	 * True until the first accepted bomb hit. Until then, update holds the body at a constant
	 * downward velocity.
	 */
	private boolean firstTime;

	/**
	 * Read once from the axe upgrade preference and passed to every damage hitmarker spawned by
	 * shotHitmarker.
	 */
	private int value;

	/**
	 * True from an accepted bomb hit until the one-second flinch ends. While it is set, further
	 * bomb hits are ignored.
	 */
	private boolean isFlinching;

	public BossShithead(PlayScreen screen, float x, float y) {
		super(screen, x, y);
		int i;

		for (i = 0; i < 1; i++) {

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 369, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 369, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 246, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 0, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 0, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 123, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 123, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 246, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 123, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 123, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 0, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 0, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 0, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 123, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 123, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 246, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 123, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 123, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 0, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 0, 383, 123));
			
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 0, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 123, 383, 123));

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 123, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 246, 383, 123));
			
		}

		// Twenty-four frames at 0.1 s each make the shoot phase last 2.4 s of timer. update ends
		// the phase when this non-looping animation finishes.
		shootAnimation = new Animation(0.1f, frames);
		frames.clear();

		for (i = 0; i < 1; i++) {

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 246, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 369, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 369, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 492, 383, 123));

		}

		hurtableAnimation = new Animation(0.1f, frames);
		frames.clear();
		
		for (i = 0; i < 1; i++) {

			// Alternates a 1x1 pixel region with a full frame every 0.1 s while looping. On every
			// other frame the sprite shows almost nothing.
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 0, 1, 1));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 492, 383, 123));
			
		}

		flinchingAnimation = new Animation(0.1f, frames);
		frames.clear();

		for (i = 0; i < 1; i++) {

			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 738, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 861, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 861, 383, 123));

		}

		deadAnimation = new Animation(0.2f, frames);
		frames.clear();

		for (i = 0; i < 1; i++) {
			
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 492, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 615, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 615, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 738, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					383, 615, 383, 123));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class),
					0, 615, 383, 123));
			
		}
		
		

		bounceAnimation = new Animation(0.2f, frames);
		frames.clear();

		stateTime = 0;
		// Size in world units, matching the 383 by 123 pixel frames at one hundredth scale.
		setBounds(getX(), getY(), 3.83f, 1.23f);

		setToDestroy = false;
		destroyed = false;

		// Seven accepted bomb hits are needed to kill the boss.
		life = 7;

		currentState = previousState = State.HURTABLE;

		hitmarker = new Array<Hitmarker>();
		hitmarker2 = new Array<Hitmarker>();
		coinsBullet = new Array<CoinsBullet>();
		bossShitheadBullet = new Array<BossShitheadBullet>();

		shootHitmarker = false;
		shootWordmarker = false;

		moveRight = true;
		isBouncing = false;

		isShooting = false;
		shootCounter = 0;

		isHurtable = true;

		timer = 0;
		bouncingTime = 10;

		firstTime = true;

		value = MenuScreen.getAxeUpgradePref();

		isFlinching = false;

	}

	public TextureRegion getFrame(float dt) {

		TextureRegion region;

		switch (currentState) {
		case SHOOT:
			region = shootAnimation.getKeyFrame(stateTime, false);
			break;
		case DEAD:
			region = deadAnimation.getKeyFrame(stateTime, false);
			break;
		case BOUNCE:
			region = bounceAnimation.getKeyFrame(stateTime, true);
			break;
		case FLINCHING:
			region = flinchingAnimation.getKeyFrame(stateTime, true);
			break;
		case HURTABLE:
		default:
			region = hurtableAnimation.getKeyFrame(stateTime, false);
			break;
		}

		// The TextureRegion objects are shared between calls and flipping mutates them. So the
		// region's current flip state is checked and corrected to face moveRight on every call,
		// rather than flipped blindly.
		if ((moveRight && region.isFlipX()))
			region.flip(true, false);
		else if ((!moveRight && !region.isFlipX()))
			region.flip(true, false);

		// A changed state restarts the clock at 0. An unchanged state adds dt a second time, on
		// top of the addition in update.
		stateTime = currentState == previousState ? stateTime + dt : 0;
		previousState = currentState;

		return region;
	}

	@Override
	public void reverseVelocity(boolean x, boolean y) {

		// Only facing is toggled here and horizontal velocity is left alone. Vertical velocity is
		// negated only when both flags are true, as hitByEnemy passes.
		if (x) {

			// move right
			if (moveRight)
				moveRight = false;
			// move left
			else if (!moveRight)
				moveRight = true;

			// change y
			if (y)
				velocity.y = -velocity.y;
			
		}

	}
	
	@Override
	public void update(float dt) {

		stateTime += dt;
		setRegion(getFrame(dt));
		// Centers the sprite on the body; skipped once the body has been destroyed.
		if (!destroyed)
			setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

		// Runs once, on the first update after dieNow. The pending damage hitmarker is spawned
		// before destroyBody because shotHitmarker reads the body position. Coins are also spawned
		// before destroyBody.
		if (setToDestroy && !destroyed) {
			shotCoins();
			if (shootHitmarker) {
				shootHitmarker = false;
				shotHitmarker(value);
			}
			world.destroyBody(b2body);
			destroyed = true;
			stateTime = 0;

		} else if (!destroyed) {

			// Until the first bomb hit, the velocity is forced to (0, -1) every frame, overriding
			// gravity and any impulses.
			if (firstTime) {
				b2body.setLinearVelocity(0, -1f);

			} else if (isFlinching) {

				timer += dt;

				// After one second of flinching, the boss switches to SHOOT and replaces the
				// collision filter on every fixture.
				if (timer > 1) {
					timer = 0;
					stateTime = 0;
					currentState = State.SHOOT;

					isShooting = true;
					isFlinching = false;
					
					Filter filter = new Filter();
					filter.categoryBits = SteelWarrior.ENEMY_BIT;
					filter.maskBits = 1059;
					for (Fixture fixture : b2body.getFixtureList())
						fixture.setFilterData(filter);
					
				}
				
			} else if (isShooting) {

				timer += dt;

				// The boss turns to face the hero's x position every frame while shooting. Each
				// bullet therefore spawns on the hero's side.
				if (screen.heroPositionX > b2body.getPosition().x)
					moveRight = true;
				else
					moveRight = false;

				if (shootAnimation.isAnimationFinished(timer)) {
					timer = 0;
					stateTime = 0;
					currentState = State.BOUNCE;

					isShooting = false;
					isBouncing = true;

					// The launch impulse is applied only if the body is resting vertically.
					// Otherwise bouncing starts without an initial hop, and the bounce branch hops
					// on the next landing.
					if (b2body.getLinearVelocity().y == 0) {
						if (moveRight)
							b2body.applyLinearImpulse(new Vector2(1f, 3.5f), b2body.getWorldCenter(), true);
						else if (!moveRight)
							b2body.applyLinearImpulse(new Vector2(-1f, 3.5f), b2body.getWorldCenter(), true);

						if (screen.musicOn == 1)
							SteelWarrior.manager.get("audio/sounds/bounce.mp3", Sound.class).play();
					}

				} else {

					// Each update fires at most one bullet, at timer thresholds of 0.2, 0.6 and
					// 1.0 s. A large dt past several thresholds fires one shot per frame until
					// shootCounter catches up.
					if (timer > 1 && shootCounter == 2) {
						shootCounter = 3;
						shotBullet();
					} else if (timer > 0.6f && shootCounter == 1) {
						shootCounter = 2;
						shotBullet();
					} else if (timer > 0.2f && shootCounter == 0) {
						shootCounter = 1;
						shotBullet();
					}

				}

			} else if (isBouncing) {
				
				timer += dt;

				// The bounce ends only when its time is up and the boss is on the ground, that is,
				// when its vertical velocity is exactly 0.
				if (timer > bouncingTime && b2body.getLinearVelocity().y == 0) {

					Filter filter = new Filter();
					filter.categoryBits = SteelWarrior.ENEMY_BIT;
					filter.maskBits = 1057;
					for (Fixture fixture : b2body.getFixtureList())
						fixture.setFilterData(filter);
					
					timer = 0;
					
					b2body.setLinearVelocity(0, -1f);
					isHurtable = true;
					isBouncing = false;
					currentState = State.HURTABLE;

					shootCounter = 0;

					screen.shakeCamIsActive = false;

					if (screen.musicOn == 1)
						SteelWarrior.manager.get("audio/sounds/bounce.mp3", Sound.class).play();

				} else {

					

					// When horizontal motion has stopped away from a stopper, the boss reverses
					// direction and pushes off with a 1.2 impulse the other way.
					if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
						if (moveRight) {
							moveRight = false;
							b2body.applyLinearImpulse(new Vector2(-1.2f, 0), b2body.getWorldCenter(), true);
						} else if (!moveRight) {
							moveRight = true;
							b2body.applyLinearImpulse(new Vector2(1.2f, 0), b2body.getWorldCenter(), true);
						}
					}

					if (b2body.getLinearVelocity().y == 0) {

						// With bouncingTime above 14, which happens only at life 2 (15) or life 1
						// (16), hops use a horizontal impulse of 1.5 instead of 1. Each landing
						// triggers camera shake and a sound.
						if (bouncingTime > 14) {

							if (moveRight) {
								b2body.applyLinearImpulse(new Vector2(1.5f, 3.5f), b2body.getWorldCenter(), true);

								screen.shakeCamIsActive = true;
								if (screen.musicOn == 1)
									SteelWarrior.manager.get("audio/sounds/bounce.mp3", Sound.class).play();

							} else if (!moveRight) {
								b2body.applyLinearImpulse(new Vector2(-1.5f, 3.5f), b2body.getWorldCenter(), true);

								screen.shakeCamIsActive = true;
								if (screen.musicOn == 1)
									SteelWarrior.manager.get("audio/sounds/bounce.mp3", Sound.class).play();
							}

						} else {

							if (moveRight) {

								b2body.applyLinearImpulse(new Vector2(1f, 3.5f), b2body.getWorldCenter(), true);

								screen.shakeCamIsActive = true;
								if (screen.musicOn == 1)
									SteelWarrior.manager.get("audio/sounds/bounce.mp3", Sound.class).play();

							} else if (!moveRight) {

								b2body.applyLinearImpulse(new Vector2(-1f, 3.5f), b2body.getWorldCenter(), true);

								screen.shakeCamIsActive = true;
								if (screen.musicOn == 1)
									SteelWarrior.manager.get("audio/sounds/bounce.mp3", Sound.class).play();

							}

						}

					}

				}

			}

		}
		
		// Hitmarker requests are consumed after the state machine runs, so a hit registered during
		// this frame's callbacks shows up on the same update.
		if (shootHitmarker) {
			shootHitmarker = false;
			shotHitmarker(value);
		}

		if (shootWordmarker) {
			shootWordmarker = false;
			shotHitmarker2(value2);
		}

		// The child lists keep updating after the boss body is gone, so coins and markers finish
		// on their own. Entries report destruction themselves and are then removed.
		for (Hitmarker ball : hitmarker) {
			ball.update(dt);
			if (ball.isDestroyed())
				hitmarker.removeValue(ball, true);
		}

		for (Hitmarker ball : hitmarker2) {
			ball.update(dt);
			if (ball.isDestroyed())
				hitmarker2.removeValue(ball, true);
		}

		for (CoinsBullet ball : coinsBullet) {
			ball.update(dt);
			if (ball.isDestroyed())
				coinsBullet.removeValue(ball, true);
		}

		for (BossShitheadBullet ball : bossShitheadBullet) {
			ball.update(dt);
			if (ball.isDestroyed())
				bossShitheadBullet.removeValue(ball, true);
		}

	}
	
	protected void defineEnemy() {

		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 0.3f;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();

		// The box is 114 pixels wide and spans from the body origin 58 pixels downward, converted
		// to world units by dividing by PPM.
		Vector2[] vertice = { new Vector2(-57, 0).scl(1 / SteelWarrior.PPM), new Vector2(-57, -58).scl(1 / SteelWarrior.PPM),
				new Vector2(57, -58).scl(1 / SteelWarrior.PPM), new Vector2(57, 0).scl(1 / SteelWarrior.PPM) };

		shape.set(vertice);

		fdef.shape = shape;
		fdef.friction = 0;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		// This mask is used until the first flinch ends. It is then replaced by the values set in
		// update.
		fdef.filter.maskBits = 7217;
		b2body.createFixture(fdef).setUserData(this);

	}

	public void draw(Batch batch) {
		
		// After death, update zeroes stateTime and then grows it by about 2·dt per frame. The
		// sprite therefore stays visible for roughly half a second.
		if (!destroyed || stateTime < 1)
			super.draw(batch);

		try {
		
		for (Hitmarker ball : hitmarker)
			if (!ball.setToDestroy && !ball.destroyed)
				ball.draw(batch);
		for (Hitmarker ball : hitmarker2)
			if (!ball.setToDestroy && !ball.destroyed)
				ball.draw(batch);
		for (CoinsBullet ball : coinsBullet)
			if (!ball.setToDestroy && !ball.destroyed)
				ball.draw(batch);
		for (BossShitheadBullet ball : bossShitheadBullet)
			if (!ball.setToDestroy && !ball.destroyed)
				ball.draw(batch);

		} catch (NullPointerException e) {
			
		}

	}
	
	public void hitByEnemy(Enemy enemy) {
		reverseVelocity(true, true);
	}

	public void shotHitmarker(int h) {
		hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
	}

	public void shotHitmarker2(int h) {
		hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
	}

	public void shotCoins() {
		coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
	}

	public void shotBullet() {
		// Each bullet spawns 1.6 world units to the side the boss faces, at body height, and
		// carries the facing direction.
		if (moveRight)
			bossShitheadBullet
					.add(new BossShitheadBullet(screen, b2body.getPosition().x + 1.6f, b2body.getPosition().y, moveRight));
		else
			bossShitheadBullet
					.add(new BossShitheadBullet(screen, b2body.getPosition().x - 1.6f, b2body.getPosition().y, moveRight));
	}

	public void hitByAttack(HeroAttack heroAttack) {

		if (heroAttack instanceof HeroBombBullet) {

			// Only a bomb landing while the boss is hurtable and not already flinching deals
			// damage. Every later bomb is rejected until the bounce ends.
			if (isHurtable && !isFlinching) {

				timer = 0;
				firstTime = false;
				
				isHurtable = false;
				isFlinching = true;
				life--;
				shootHitmarker = true;

				if (life > 0) {
					// The formula uses life after the decrement. For example, the first hit leaves
					// life 6 and gives 7 - 6 + 10 = 11 seconds of bouncing, and life 1 gives 16.
					bouncingTime = 7 - life + 10;
					stateTime = 0;
					currentState = State.FLINCHING;

				} else if (life <= 0) {
					dieNow();
				}

			} else if (currentState != State.HURTABLE && currentState != State.FLINCHING && life > 0) {

				// A rejected bomb during the shoot or bounce phases spawns a text marker with this
				// value instead of damage. In the HURTABLE or FLINCHING states, nothing is
				// spawned.
				value2 = 1113;
				shootWordmarker = true;

			}

		} else {

			// Non-bomb attacks never damage the boss. They only spawn the text marker while it is
			// alive.
			if (life > 0) {
				value2 = 1113;
				shootWordmarker = true;
			}

		}

	}

	@Override
	public void hitByHero(Hero hero) {
		
	}

	public void dieNow() {

		currentState = State.DEAD;
		setToDestroy = true;

		// Sets the screen's static win flag, counts the kill toward the arena total and asks
		// PlayScreen to evaluate the arena win. The body itself is removed on the next update.
		PlayScreen.win = true;
		PlayScreen.arenaDeadEnemyCounter++;

		PlayScreen.checkArenaWin();

	}

}
