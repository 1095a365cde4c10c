/*
 * Controls one patrolling knight enemy: it builds walk, death and defend animations from one
 * sprite sheet, drives its Box2D body with impulses, and turns incoming attacks into blocks,
 * damage, knockback or death. Each frame, update picks the sprite frame and facing, runs a patrol,
 * knockback and chase cycle from timers and flags, and moves the sprite onto the body. hitByAttack
 * only sets fields (state, timers, flags, marker values); the next update turns these flags into
 * floating markers, and death is carried out by destroying the body on the first update after
 * dieNow. draw renders the knight and every live marker and coin.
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

public class Knight extends Enemy {

	/**
	 * Numbers for the next floating markers: value is the damage of the last hit, value2 the code
	 * for the second marker list; update reads them only when the matching shoot flag is set.
	 */
	private int value, value2;

	/**
	 * Scratch list reused to build each animation; libGDX Animation copies the frames into its own
	 * array, so clearing the list afterwards leaves each animation intact.
	 */
	private Array<TextureRegion> frames = new Array<TextureRegion>();
	private Animation<TextureRegion> walkAnimation, deadAnimation, defendAnimation;

	/**
	 * Seconds spent in the current state; getFrame resets it on a state change and update resets
	 * it on destruction, so draw can time how long the corpse stays visible.
	 */
	public float stateTime;
	public int life;

	public State currentState;
	public State previousState;

	private Array<Hitmarker> hitmarker;
	private Array<Hitmarker> hitmarker2;
	private Array<CoinsBullet> coinsBullet;
	public boolean shootHitmarker;
	public boolean shootWordmarker;
	private boolean moveRight;
	/**
	 * Millisecond timestamp of the last knockback; aggro ends 3000 ms after it, so each new hit
	 * extends the chase.
	 */
	public long calmDownTimer;
	/**
	 * Start of the current knockback; while it is under 550 ms old, patrol and chase impulses are
	 * suspended.
	 */
	public long impulseTimer;

	private boolean aggro;
	private boolean impulse;
	private boolean defending;
	private boolean defendRight;

    private int loseLife;

	public enum State {
		WALK, DEAD, DEFEND
	}

	public Knight(PlayScreen screen, float x, float y) {
		super(screen, x, y);
		int i;

		// Walk cycle of 12 frames at 0.10 s each (1.2 s loop): columns 0, 150, 300, 450 and back
		// on the top row, then 300, 450, 600 and back on the row at y 150, so the motion runs
		// forward and back without a jump.
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 0, 0, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 150, 0, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 300, 0, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 450, 0, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 300, 0, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 150, 0, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 0, 0, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 300, 150, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 450, 150, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 600, 150, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 450, 150, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 300, 150, 150, 150));
		walkAnimation = new Animation(0.10f, frames);
		frames.clear();

		// Death animation: 5 frames at 0.20 s, played once in getFrame, so its last frame holds
		// after 1.0 s.
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 0, 450, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 150, 450, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 300, 450, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 450, 450, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 600, 450, 150, 150));
		deadAnimation = new Animation(0.20f, frames);
		frames.clear();

		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 300, 300, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 450, 300, 150, 150));
		for (i = 0; i < 1; i++)
			frames.add(new TextureRegion(SteelWarrior.manager.<Texture>get("images/enemy/knight.png"), 600, 300, 150, 150));
		// Defend animation: 3 frames at 0.30 s each, looping while the state stays DEFEND.
		defendAnimation = new Animation(0.30f, frames);
		frames.clear();

		stateTime = 0;
		// Sprite is 1.5 by 1.5 world units at the spawn position, matching the 150-pixel frames.
		setBounds(getX(), getY(), 1.5f, 1.5f);
		setToDestroy = false;
		destroyed = false;
		life = 56;

		currentState = State.WALK;
		previousState = currentState;
		hitmarker = new Array<Hitmarker>();
		hitmarker2 = new Array<Hitmarker>();
		coinsBullet = new Array<CoinsBullet>();
		shootHitmarker = false;
		shootWordmarker = false;
		moveRight = true;
		aggro = false;
		impulse = false;
		defending = false;
		defendRight = false;
	}

	/**
	 * Returns the key frame for the current state and mirrors it to the right facing; DEAD does
	 * not loop, the other states do.
	 */
	public TextureRegion getFrame(float dt) {
		TextureRegion region;

		switch (currentState) {
			case DEAD:
				region = deadAnimation.getKeyFrame(stateTime, false);
				break;
			case DEFEND:
				region = defendAnimation.getKeyFrame(stateTime, true);
				break;
			case WALK:
			default:
				region = walkAnimation.getKeyFrame(stateTime, true);
				break;
		}

		// Each knight owns its regions, and flip changes a region in place, so each branch checks
		// isFlipX first and flips only when the facing is wrong. While blocking, defendRight sets
		// the facing; otherwise moveRight does, except during knockback, when the facing is left
		// as it is.
		if (defending) {
			if (defendRight) {
				if (region.isFlipX()) {
					region.flip(true, false);
				}
			} else {
				if (!region.isFlipX()) {
					region.flip(true, false);
				}
			}
		} else {
			if (moveRight) {
				// moving to the right and the texture is facing to the left (flipX=true) --> flip
				if (region.isFlipX() && !impulse) {
					region.flip(true, false);
				}
			} else {
				// moving to the left and the texture is facing to the right (flipX=false) --> flip
				if (!region.isFlipX() && !impulse) {
					region.flip(true, false);
				}
			}
		}

		// A state change since the last call restarts stateTime at 0, so a new animation always
		// begins at its first frame.
		stateTime = currentState == previousState ? stateTime + dt : 0;
		previousState = currentState;
		return region;
	}

	@Override
	public void reverseVelocity(boolean x, boolean y) {
		if (!aggro) {
			if (x) {
				if (moveRight) {
					moveRight = false;
				} else if (!moveRight) {
					moveRight = true;
				}
			}
			if (y) {
				velocity.y = -velocity.y;
			}
		}
	}

	public void update(float dt) {
		stateTime += dt;

		setRegion(getFrame(dt));
		// Body removal happens here, once, guarded by destroyed. (int)(random*10+1) gives 1 to 10,
		// so values up to 3 drop coins in 30% of deaths.
		if (setToDestroy && !destroyed) {
			world.destroyBody(b2body);
			destroyed = true;
			stateTime = 0;
			if ((int) (Math.random() * 10 + 1) <= 3) {
				shotCoins();
			}
		} else if (!destroyed) {
			// When knockback ends the knight returns to WALK; the first knockback also switches on
			// aggro and, if still alive, queues the marker with code 1111.
			if (impulse) {
				if (TimeUtils.timeSinceMillis(impulseTimer) > 550){
					defending = false;
					impulse = false;
					currentState = State.WALK;
					if (!aggro){
						aggro = true;
						if (life > 0) {
							value2 = 1111;
							shootWordmarker = true;
						}
					}
				}
			}
			if (aggro){
				//aggro > 3sec (uptime) ---> calm down, back to patrolling mode
				if (TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
					aggro = false;
					value2 = 1112;
					shootWordmarker = true;
				}
			}
			//turn around on dead end (base patrolling)
			if (!aggro){
				// Zero horizontal speed without a stopper contact means the knight is blocked, so
				// it turns around.
				if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
					if (moveRight) {
						moveRight = false;
					} else if (!moveRight) {
						moveRight = true;
					}
				}
			}
			//aggro
			if (aggro && !impulse) {
				if (moveRight) {
					if (b2body.getPosition().x < getHeroXRight()) {
						if (b2body.getLinearVelocity().x < 2) {
							b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
						}
					} else {
						moveRight = false;
					}
				} else if (!moveRight) {
					if (b2body.getPosition().x > getHeroXLeft()) {
						if (b2body.getLinearVelocity().x > -2) {
							b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
						}
					} else {
						moveRight = true;
					}
				}
			//base patrolling
			} else if (!impulse) {
				if (moveRight && b2body.getLinearVelocity().x < 1.3f) {
					b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
				} else if (!moveRight && b2body.getLinearVelocity().x > -1.3f) {
					b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
				}
			}
			// Centers the sprite on the body, since Box2D positions are body centers.
			setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
		}
		// Markers spawn here, not in hitByAttack, so they appear at the sprite center after this
		// frame's move.
		if (shootHitmarker) {
			shootHitmarker = false;
			shotHitmarker(value); // Show hitnumber
		}
		if (shootWordmarker) {
			shootWordmarker = false;
			shotHitmarker2(value2);
		}
		// Each list advances its entries and drops finished ones.
		for (Hitmarker ball : hitmarker) {
			ball.update(dt);
			if (ball.isDestroyed()) {
				hitmarker.removeValue(ball, true);
			}
		}
		for (Hitmarker ball : hitmarker2) {
			ball.update(dt);
			if (ball.isDestroyed()) {
				hitmarker2.removeValue(ball, true);
			}
		}
		for (CoinsBullet ball : coinsBullet) {
			ball.update(dt);
			if (ball.isDestroyed()){
				coinsBullet.removeValue(ball, true);
			}
		}
	}

	/**
	 * Creates a dynamic body with a trapezoid fixture 50 pixels wide at the top (y 40) and 44 at
	 * the bottom (y -70), scaled to world units by PPM; the fixture's user data points back to
	 * this knight for contact handling.
	 */
	protected void defineEnemy() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		Vector2[] vertice = {new Vector2(-25, 40).scl(1 / SteelWarrior.PPM), new Vector2(-22, -70).scl(1 / SteelWarrior.PPM),
				new Vector2(22, -70).scl(1 / SteelWarrior.PPM), new Vector2(25, 40).scl(1/ SteelWarrior.PPM)};
		shape.set(vertice);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7219;

		b2body.createFixture(fdef).setUserData(this);
	}

	public void draw(Batch batch) {
		// After destruction the sprite is drawn for 0.9 more seconds, showing most of the
		// 1.0-second death animation; markers and coins are still drawn after that.
		if (!destroyed || stateTime < 0.9f) {
			super.draw(batch);
		}
		try {
			for (Hitmarker ball : hitmarker) {
				if (!ball.setToDestroy && !ball.destroyed){
					ball.draw(batch);
				}
			}
			for (Hitmarker ball : hitmarker2) {
				if (!ball.setToDestroy && !ball.destroyed){
					ball.draw(batch);
				}
			}
			for (CoinsBullet ball : coinsBullet) {
				if (!ball.setToDestroy && !ball.destroyed){
					ball.draw(batch);
				}
			}
		} catch (NullPointerException ignored){	}

	}

	@Override
	public void hitByEnemy(Enemy enemy) {
		reverseVelocity(true, true);
	}

	public void shotHitmarker(int h){
		hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
	}
	
	public void shotHitmarker2(int h){
		hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
	}

	public void shotCoins(){
		coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
	}

	/**
	 * Knockback away from the attack's x, with a speed cap set by the hero's stance: 3 for stance
	 * 4, 2.5 for stance 3, otherwise 2. Example: stance 3, attack at x 5, body at 4 moving at -1:
	 * -1 > -2.5, so an impulse of -2 pushes it left.
	 */
	public void linearImpulse(float regionX) {
		if (screen.heroStance == 4) {
			if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -3) {
				b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
			} else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 3) {
				b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
			}
		} else if (screen.heroStance == 3) {
			if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.5f) {
				b2body.applyLinearImpulse(new Vector2(-2, 0), b2body.getWorldCenter(), true);
			} else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.5f) {
				b2body.applyLinearImpulse(new Vector2(2, 0), b2body.getWorldCenter(), true);
			}
		} else {
			if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2) {
				b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
			} else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2) {
				b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
			}
		}
	}

	@Override
	public void hitByAttack(HeroAttack heroAttack) {
		if ((heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x > 0)
				|| (heroAttack.getX() < b2body.getPosition().x && b2body.getLinearVelocity().x < 0)) {
			if ((heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x > 0)){
				defendRight = true;
			}else{
				defendRight = false;
			}
			defending = true;
			value2 = 1113;							// *DEFENDING
			shootWordmarker = true;
			currentState = State.DEFEND;
			if (life > 0) {
				impulse = true;
				impulseTimer = TimeUtils.millis();
				calmDownTimer = TimeUtils.millis();
				linearImpulse(heroAttack.getX());
			}
		} else if ((heroAttack.getX() < b2body.getPosition().x && b2body.getLinearVelocity().x > 0.0f)
				|| (heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x < 0.0f)) {
			// hit from behind -> loseLife, shotHitmarker, update Hitmarker
            if ((heroAttack instanceof HeroShoot) || (heroAttack instanceof HeroDroneShoot)) {
                loseLife = MenuScreen.getThrowUpgradePref();
            } else {
                loseLife = MenuScreen.getAxeUpgradePref();
            }
			life -= loseLife;
			value = loseLife;
			shootHitmarker = true;
			//impulse
			if (life > 0) {
				impulse = true;
				impulseTimer = TimeUtils.millis();
				calmDownTimer = TimeUtils.millis();
				linearImpulse(heroAttack.getX());
			}
		}
		// This runs for blocked hits too; dieNow restores DEAD but counts the death only once.
		if (life <= 0) {
			dieNow();
		}
	}

	@Override
	public void hitByHero(Hero hero) {
	}

	/**
	 * Right edge of the 0.8-wide window around the hero that the chase aims past.
	 */
	public float getHeroXRight() {
		return screen.heroPositionX + .8f;
	}

	public float getHeroXLeft() {
		return screen.heroPositionX - .8f;
	}

	/**
	 * Sets DEAD on every call; the setToDestroy guard makes the arena death counter and win check
	 * run only on the first death.
	 */
	public void dieNow() {
		currentState = State.DEAD;
		if (setToDestroy) {
			return;
		}
		setToDestroy = true;
		PlayScreen.arenaDeadEnemyCounter++;
		PlayScreen.checkArenaWin();
	}
}
