/*
 * Runs a worm enemy built from a head body and four tail segment bodies chained by rope joints,
 * which patrols on its own and chases the hero after being hit. The constructor builds a looping
 * animation for each segment plus a death animation, creates the bodies, and links head to segment
 * 2, 2 to 3, 3 to 8 and 8 to 9. Hits only raise destroy flags, which shed the tail from segment 9
 * inward. update then removes flagged bodies, runs the patrol or chase movement, and ages the
 * floating markers and coins. draw renders the segments tail first and the head last, skipping any
 * segment already destroyed.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class Worm extends Enemy {
	private Array<TextureRegion> frames;
	private Animation<TextureRegion> part1anim;
	private Animation<TextureRegion> part2anim;
	private Animation<TextureRegion> part3anim;
	private Animation<TextureRegion> part8anim;
	private Animation<TextureRegion> part9anim;
	private Animation<TextureRegion> deadanim;
	/**
	 * Seconds into the current animation; update adds each frame's delta and resets it to zero on
	 * death, so the death animation and the head's linger window in draw both start from the
	 * beginning.
	 */
	public float stateTime;

	/**
	 * Per-segment destroy requests raised by hitByAttack or dieNow; update acts on each one once
	 * and then sets the matching destroyed flag.
	 */
	public boolean setToDestroy2, setToDestroy3, setToDestroy8, setToDestroy9;
	public boolean destroyed2, destroyed3, destroyed8, destroyed9;

	/**
	 * Starts at 131; hitByAttack shows the aggro marker only while this stays positive.
	 */
	public int life;
	private Array<Hitmarker> hitmarker;
	private Array<Hitmarker> hitmarker2;
	private Array<CoinsBullet> coinsBullet;
	public boolean shootHitmarker;
	public boolean shootWordmarker;
	/**
	 * Numbers handed to the two marker spawners; value2 is set to 1111 when the worm turns
	 * aggressive and to 1112 when it calms down.
	 */
	private int value, value2;

	private boolean moveRight;
	private boolean aggro;
	private boolean impulse;
	/**
	 * Millisecond timestamps taken at the latest hit: impulseTimer pauses walking impulses for 100
	 * ms, and calmDownTimer ends aggro after 3000 ms.
	 */
	public long impulseTimer;
	public long calmDownTimer;

	public RopeJointDef jointDef;
	Body part2Body;
	Body part3Body;
	Body part8Body;
	Body part9Body;

	public RopeJointDef jointDef2, jointDef3, jointDef4;

	public float deltaTime;
	/**
	 * One-pixel region that the segment frame getters return once their segment is destroyed.
	 */
	private TextureRegion regionNoPic = new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part1.png", Texture.class),0,0,1,1);
	
	public Worm(PlayScreen screen, float x, float y) {
		super(screen, x, y);
		frames = new Array<TextureRegion>();
		// The loop runs once; each part gets its plain frame and its m variant, which alternate on
		// a loop.
		for (int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part1.png", Texture.class),0,0,91,130));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part1m.png", Texture.class),0,0,91,130));
		}
		part1anim = new Animation(0.1f, frames);
		frames.clear();


		for (int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part2.png", Texture.class),0,0,91,130));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part2m.png", Texture.class),0,0,91,130));
		}
		// Each segment uses a slightly longer frame duration than the one before it, so the
		// segments do not swap frames in step.
		part2anim = new Animation(0.11f, frames);
		frames.clear();

		for (int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part3.png", Texture.class),0,0,91,130));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part3m.png", Texture.class),0,0,91,130));
		}
		part3anim = new Animation(0.12f, frames);
		frames.clear();

		for (int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part8.png", Texture.class),0,0,91,130));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part8m.png", Texture.class),0,0,91,130));
		}
		part8anim = new Animation(0.13f, frames);
		frames.clear();

		for (int i = 0; i < 1; i++) {
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part9.png", Texture.class),0,0,91,130));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/part9m.png", Texture.class),0,0,91,130));
		}
		part9anim = new Animation(0.14f, frames);
		frames.clear();

		for (int i = 0; i < 1; i++) {
			// Three 91-pixel-wide frames cut side by side from one sheet; at 0.15 s each, the
			// death animation lasts 0.45 s.
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/dead.png", Texture.class),0,0,91,130));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/dead.png", Texture.class),91,0,91,130));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/worm/dead.png", Texture.class),182,0,91,130));
		}
		deadanim = new Animation(0.15f, frames);
		frames.clear();

		stateTime = 0;
		// A size of 0.91 by 1.3 world units matches the 91 by 130 pixel frames at 100 pixels per
		// unit.
		setBounds(getX(), getY(), 0.91f,1.3f);
		setToDestroy = false;
		setToDestroy2 = false;
		setToDestroy3 = false;
		setToDestroy8 = false;
		setToDestroy9 = false;
		destroyed = false;
		destroyed2 = false;
		destroyed3 = false;
		destroyed8 = false;
		destroyed9 = false;
	
		life = 131;
		hitmarker = new Array<Hitmarker>();
		hitmarker2 = new Array<Hitmarker>();
		coinsBullet = new Array<CoinsBullet>();
		shootHitmarker = false;
		shootWordmarker = false;
		moveRight = true;
		aggro = false;
		impulse = false;
		b2body.setActive(true);
		if (b2body.isActive()) {
			// Each definePart method also stores its body in the matching field, which the frame
			// getters, update and draw read; these locals hold the same bodies.
			Body part2Body = definePart2Body();
			Body part3Body = definePart3Body();
			Body part8Body = definePart8Body();
			Body part9Body = definePart9Body();

			// The ropes cap the distance between neighbouring body centres at 0.5 units (0.42 for
			// the last link) but still let segments bunch up; collideConnected false keeps linked
			// segments from colliding with each other.
			jointDef = new RopeJointDef();
			jointDef.bodyA = b2body;
			jointDef.bodyB = part2Body;
			jointDef.localAnchorA.x = 0;
			jointDef.localAnchorA.y = 0;
			jointDef.localAnchorB.x = 0;
			jointDef.localAnchorB.y = 0;
			jointDef.collideConnected = false;
			jointDef.maxLength = 0.5f;

			jointDef2 = new RopeJointDef();
			jointDef2.bodyA = part2Body;
			jointDef2.bodyB = part3Body;
			jointDef2.localAnchorA.x = 0;
			jointDef2.localAnchorA.y = 0;
			jointDef2.localAnchorB.x = 0;
			jointDef2.localAnchorB.y = 0;
			jointDef2.collideConnected = false;
			jointDef2.maxLength = 0.50f;

			jointDef3 = new RopeJointDef();
			jointDef3.bodyA = part3Body;
			jointDef3.bodyB = part8Body;
			jointDef3.localAnchorA.x = 0;
			jointDef3.localAnchorA.y = 0;
			jointDef3.localAnchorB.x = 0;
			jointDef3.localAnchorB.y = 0;
			jointDef3.collideConnected = false;
			jointDef3.maxLength = 0.50f;

			jointDef4 = new RopeJointDef();
			jointDef4.bodyA = part8Body;
			jointDef4.bodyB = part9Body;
			jointDef4.localAnchorA.x = 0;
			jointDef4.localAnchorA.y = 0;
			jointDef4.localAnchorB.x = 0;
			jointDef4.localAnchorB.y = 0;
			jointDef4.collideConnected = false;
			jointDef4.maxLength = 0.42f;

			// All four segments are created at the head's position, so every rope starts slack.
			world.createJoint(jointDef);
			world.createJoint(jointDef2);
			world.createJoint(jointDef3);
			world.createJoint(jointDef4);
		}
	}
	
	/**
	 * Creates segment 2 as a dynamic box of 0.6 by 0.92 units at the head's position, with the
	 * head's collision filter and this worm as fixture user data, so contacts on any segment reach
	 * this object.
	 */
	public Body definePart2Body() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		part2Body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();

		shape.setAsBox(0.3f, 0.46f);

		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7219;
		part2Body.createFixture(fdef).setUserData(this);
		return part2Body;
	}

	/**
	 * Works the same way as definePart2Body, with a 0.7 by 1.04 box.
	 */
	public Body definePart3Body() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		part3Body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();

		shape.setAsBox(0.35f, 0.52f);

		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7219;
		part3Body.createFixture(fdef).setUserData(this);
		return part3Body;
	}

	/**
	 * Works the same way as definePart2Body, with a 0.64 by 0.8 box.
	 */
	public Body definePart8Body() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		part8Body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();

		shape.setAsBox(0.32f, 0.4f);

		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7219;
		part8Body.createFixture(fdef).setUserData(this);
		return part8Body;
	}

	/**
	 * Works the same way as definePart2Body, with a 0.48 by 0.44 box, the smallest of the
	 * segments.
	 */
	public Body definePart9Body() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		part9Body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();

		shape.setAsBox(0.24f, 0.22f);

		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7219;
		part9Body.createFixture(fdef).setUserData(this);
		return part9Body;
	}

	@Override
	public void reverseVelocity(boolean x, boolean y) {
		// A chasing worm ignores these bounces; when calm, x toggles the patrol direction and y
		// negates the stored vertical velocity.
		if (!aggro) {
			if (x) if (moveRight) {
				moveRight = false;
			} else if (!moveRight) {
				moveRight = true;
			}
			if (y) velocity.y = -velocity.y;
		}
	}

	/**
	 * Picks the looping head frame, or the one-shot death frame once destroyed, and flips it to
	 * face moveRight. The regions are shared with the Animation, so flipping only when the current
	 * flip disagrees keeps repeated calls from toggling it back.
	 */
	public TextureRegion getFrame(float dt) {
		TextureRegion region;
		if (!destroyed) {
			region = part1anim.getKeyFrame(stateTime, true);
		} else {
			region = deadanim.getKeyFrame(stateTime, false);
		}

		if (moveRight && region.isFlipX()) {
			region.flip(true, false);
		}
		if (!moveRight && !region.isFlipX()) {
			region.flip(true, false);
		}

		return region;
	}
	/**
	 * Segment 2 faces by the sign of its own body's x velocity rather than by moveRight; at
	 * exactly zero the region keeps whatever flip it already had.
	 */
	public TextureRegion getPart2Frame(float dt) {
		TextureRegion region;
		if (!destroyed2) {
			region = part2anim.getKeyFrame(stateTime, true);
		} else {
			region = regionNoPic;
		}
		if (part2Body.getLinearVelocity().x > 0 && region.isFlipX()) {
			region.flip(true, false);
		}
		if (part2Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
			region.flip(true, false);
		}

		return region;
	}

	public TextureRegion getPart3Frame(float dt) {
		TextureRegion region;
		if (!destroyed3) {
			region = part3anim.getKeyFrame(stateTime, true);
		} else {
			region = regionNoPic;
		}
		if (part3Body.getLinearVelocity().x > 0 && region.isFlipX()) {
			region.flip(true, false);
		}
		if (part3Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
			region.flip(true, false);
		}

		return region;
	}

	public TextureRegion getPart8Frame(float dt) {
		TextureRegion region;
		if (!destroyed8) {
			region = part8anim.getKeyFrame(stateTime, true);
		} else {
			region = regionNoPic;
		}
		if (part8Body.getLinearVelocity().x > 0 && region.isFlipX()) {
			region.flip(true, false);
		}
		if (part8Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
			region.flip(true, false);
		}

		return region;
	}

	public TextureRegion getPart9Frame(float dt) {
		TextureRegion region;
		if (!destroyed9) {
			region = part9anim.getKeyFrame(stateTime, true);
		} else {
			region = regionNoPic;
		}
		if (part9Body.getLinearVelocity().x > 0 && region.isFlipX()) {
			region.flip(true, false);
		}
		if (part9Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
			region.flip(true, false);
		}

		return region;
	}

	@Override
	public void update(float dt) {
		// Stores dt so that draw can pass it on to the segment frame getters.
		stateTime += dt;
		setRegion(getFrame(dt));
		deltaTime = dt;


		// The flags from hitByAttack and dieNow are acted on here because Box2D cannot destroy
		// bodies while the world is stepping; the destroyed check makes each destruction happen
		// only once.
		if (setToDestroy2 && !destroyed2) {
			world.destroyBody(part2Body);
			destroyed2 = true;
		}
		if (setToDestroy3 && !destroyed3) {
			world.destroyBody(part3Body);
			destroyed3 = true;
		}
		if (setToDestroy8 && !destroyed8) {
			world.destroyBody(part8Body);
			destroyed8 = true;
		}
		if (setToDestroy9 && !destroyed9) {
			world.destroyBody(part9Body);
			destroyed9 = true;
		}

		if (setToDestroy && !destroyed) {
			world.destroyBody(b2body);
			destroyed = true;
			stateTime = 0;
			// chance is a whole number from 1 to 10, so coins drop on 1, 2 or 3, a 3 in 10 chance.
			int chance = (int) ((Math.random() * 10) + 1);
			if (chance <= 3) shotCoins();
		} else if (!destroyed) {

			if (impulse) {
				// For 100 ms after a hit no movement impulse is applied, which lets the knockback
				// from linearImpulse play out.
				if (TimeUtils.timeSinceMillis(impulseTimer) > 100) {
					impulse = false;
				}
			}

			if (aggro) {
				// Every hit resets calmDownTimer, so aggro ends 3000 ms after the last hit; a worm
				// standing still at that moment also turns around.
				if (TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
					aggro = false;
					value2 = 1112;
					shootWordmarker = true;
					if (b2body.getLinearVelocity().x == 0) reverseVelocity(true, false);
				}
			}
			// A calm worm that has stopped dead and is not touching a stopper turns around.
			if (!aggro && (b2body.getLinearVelocity().x == 0) && !inContactWithStopper) {
				if (moveRight) {
					moveRight = false;
				} else if (!moveRight) {
					moveRight = true;
				}
			}
			// The chase paces across a band 0.8 units either side of the hero. With the hero at x
			// 5, a worm at 3 heading right is pushed until it passes 5.8, then heads left until it
			// is at 4.2 or below. Impulses of 0.5 stop once the speed reaches 2.
			if (aggro && !impulse) {
				if (moveRight) {
					if (b2body.getPosition().x < getHeroXRight()) {
						if (b2body.getLinearVelocity().x < 2f)
							b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
					} else {
						moveRight = false;
					}
				} else if (!moveRight) {
					if (b2body.getPosition().x > getHeroXLeft()) {
						if (b2body.getLinearVelocity().x > -2f)
							b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
					} else {
						moveRight = true;
					}
				}
			} else {
				// The patrol pushes with 0.2 impulses until the horizontal speed reaches 1.2 in
				// the facing direction.
				if (!impulse) {
					if (moveRight && b2body.getLinearVelocity().x < 1.2f) {
						b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
					} else if (!moveRight && b2body.getLinearVelocity().x > -1.2f) {
						b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
					}
				}
			}
			// Centres the sprite on the head body; this is skipped after death, so the head sprite
			// stays where it died.
			setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
		}

		// Each flag is cleared before spawning, so at most one marker of each kind appears per
		// update.
		if (shootHitmarker) {
			shootHitmarker = false;
			shotHitmarker(value);
		}
		if (shootWordmarker) {
			shootWordmarker = false;
			shotHitmarker2(value2);
		}

		// Markers and coins keep updating after the worm dies, and each one is dropped from its
		// list once it reports itself destroyed.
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
			if (ball.isDestroyed()) {
				coinsBullet.removeValue(ball, true);
			}
		}
	}


	/**
	 * Right edge of the chase band, 0.8 units past the hero's x as published by the screen.
	 */
	public float getHeroXRight(){
		return screen.heroPositionX + 0.8f;
	}
	
	public float getHeroXLeft(){
		return screen.heroPositionX - 0.8f;
	}


	@Override
	protected void defineEnemy() {
		// Creates the head body as a 0.68 by 0.66 box at the sprite position; the segment bodies
		// are placed at this body's position, so it must exist before definePart2Body and the
		// others run.
		BodyDef bdef = new BodyDef();

		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();

		shape.setAsBox(0.34f, 0.33f);

		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7219;
		b2body.createFixture(fdef).setUserData(this);
	}


	@Override
	public void draw(Batch batch) {

		// Segments are drawn from the tail tip to the head, so each segment nearer the head
		// overlaps the one behind it. Each is 0.91 by 1.3 units, centred on its body, with its
		// origin at half that size so it rotates about the body centre by the body's angle in
		// degrees.
		if (!destroyed9)
		batch.draw(getPart9Frame(deltaTime),
						part9Body.getPosition().x - 0.455f, part9Body.getPosition().y - 0.65f,
						0.455f, 0.65f,
						0.91f,1.3f,
						1,1,
						part9Body.getAngle() * MathUtils.radiansToDegrees);

		if (!destroyed8)
			batch.draw(getPart8Frame(deltaTime),
						part8Body.getPosition().x - 0.455f, part8Body.getPosition().y - 0.65f,
						0.455f, 0.65f,
						0.91f,1.3f,
						1,1,
						part8Body.getAngle() * MathUtils.radiansToDegrees);

		if (!destroyed3)
			batch.draw(getPart3Frame(deltaTime),
						part3Body.getPosition().x - 0.455f, part3Body.getPosition().y - 0.65f,
						0.455f, 0.65f,
						0.91f,1.3f,
						1,1,
						part3Body.getAngle() * MathUtils.radiansToDegrees);

		if (!destroyed2)
			batch.draw(getPart2Frame(deltaTime),
						part2Body.getPosition().x - 0.455f, part2Body.getPosition().y - 0.65f,
						0.455f, 0.65f,
						0.91f,1.3f,
						1,1,
						part2Body.getAngle() * MathUtils.radiansToDegrees);

		// The head keeps drawing for 0.65 s after death: the 0.45 s death animation plays once,
		// and its last frame holds for the remaining 0.2 s.
		if (!destroyed || stateTime < 0.65f)
			super.draw(batch);
		try {
			// Only markers and coins not yet flagged or destroyed are drawn.
			for (Hitmarker ball : hitmarker) if (!ball.setToDestroy && !ball.destroyed) ball.draw(batch);

			for (Hitmarker ball : hitmarker2) if (!ball.setToDestroy && !ball.destroyed) ball.draw(batch);

			for (CoinsBullet ball : coinsBullet) if (!ball.setToDestroy && !ball.destroyed) ball.draw(batch);
		} catch (NullPointerException ignored) {}


	}

	@Override
	public void hitByEnemy(Enemy enemy) {
		// Contact with another enemy flips both the horizontal direction and the vertical
		// velocity, but only while the worm is calm.
		reverseVelocity(true, true);
	}

	public void shotHitmarker(int h) {
		// Hit markers start at the head body's centre, while word markers and coins start at the
		// sprite's centre, which after death stays where the head last stood.
		hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
	}

	public void shotHitmarker2(int h) {
		hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
	}

	public void shotCoins() {
		coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
	}

	public void linearImpulse(float regionX){
		// Knockback applies a fixed upward impulse of 2, plus 2 sideways away from the attack
		// while the sideways speed is under 2. For example, an attack at x 4 against a worm sprite
		// at x 3 pushes the worm left.
		b2body.applyLinearImpulse(new Vector2(0,2f), b2body.getWorldCenter(), true);
		if (regionX > getX() && b2body.getLinearVelocity().x > -2f) {
			b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
		} else if (regionX < getX() && b2body.getLinearVelocity().x < 2f) {
			b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
		}
	}

	@Override
	public void hitByAttack(HeroAttack heroAttack) {
        // Both timers restart on every hit, so repeated hits extend both the knockback pause and
        // the aggro period.
        impulseTimer = TimeUtils.millis();
        calmDownTimer = TimeUtils.millis();
        linearImpulse(heroAttack.getX());
        impulse = true;
		if (screen.musicOn == 1)
		SteelWarrior.manager.get("audio/sounds/hitEnemy.mp3", Sound.class).play();
		// each hit removes one tail segment; the head dies last
		if (!setToDestroy9) {
			setToDestroy9 = true;
		} else if  (!setToDestroy8) {
			setToDestroy8 = true;
		} else if  (!setToDestroy3) {
			setToDestroy3 = true;
		} else if  (!setToDestroy2) {
			setToDestroy2 = true;
		} else if (!setToDestroy) {
			// By the fifth hit all four segments are flagged, so the head is killed; later hits
			// change nothing here, since setToDestroy is then already set.
			dieNow();
		}
		// The aggro marker appears only on the hit that starts a chase, not on hits made during
		// one.
		if (!aggro) {
			aggro = true;
			if (life > 0) {
				value2 = 1111;
				shootWordmarker = true;
			}
		}
	}

	@Override
	public void hitByHero(Hero hero) {
	}

	@Override
	public void dieNow() {
		// Flags the head and any segments not yet flagged, so the next update removes every
		// remaining body together, then counts the kill toward the arena total and checks for a
		// win.
		setToDestroy = true;
		if (!setToDestroy2) setToDestroy2 = true;
		if (!setToDestroy3) setToDestroy3 = true;
		if (!setToDestroy8) setToDestroy8 = true;
		if (!setToDestroy9) setToDestroy9 = true;
		PlayScreen.arenaDeadEnemyCounter++;
		PlayScreen.checkArenaWin();
	}

}
