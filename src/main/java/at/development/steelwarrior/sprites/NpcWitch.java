/*
 * Runs a walking NPC that calls for help at intervals. It has a six-frame back-and-forth walk
 * animation, and a speech-bubble region is shown every few seconds. The constructor relies on
 * b2body already existing after super, and it joins the body to a weightless sensor body with a
 * short distance joint. update moves the helpTime timer forward, switching screamHelp on after 3
 * seconds and off after 1 second, and pushes the body sideways in the moveRight direction.
 * reverseVelocity flips moveRight, and hitByEnemy calls it. getFrame turns the shared frames to
 * face moveRight before draw renders them.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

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
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.utils.Array;

public class NpcWitch extends Enemy
{
	private Array<TextureRegion> frames = new Array<TextureRegion>();
	private Animation<TextureRegion> walkAnimation;
	private TextureRegion helpRegion;
	private TextureRegion emptyRegion;

    public float stateTime, helpTime;
	public boolean screamHelp, moveRight;

	Body helpBody;
	public DistanceJointDef jointDef;

	public NpcWitch(PlayScreen screen, float x, float y)
	{
		super(screen, x, y);
		// The loop body runs once. The frame order 0, 160, 320, 480, 320, 160 plays forward and
		// then back, so at 0.08 seconds per frame one looping cycle takes 0.48 seconds.
		for(int i = 0; i < 1; i++)
		{
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/witch.png", Texture.class), 0, 0, 160, 150));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/witch.png", Texture.class), 160, 0, 160, 150));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/witch.png", Texture.class), 320, 0, 160, 150));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/witch.png", Texture.class), 480, 0, 160, 150));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/witch.png", Texture.class), 320, 0, 160, 150));
			frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/witch.png", Texture.class), 160, 0, 160, 150));
		}
		walkAnimation = new Animation(0.08f, frames);
		frames.clear();
		helpRegion = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 350, 391, 162, 225);
		emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 0, 0, 1, 1);

        stateTime = 0f;
        helpTime = 0f;
        setBounds(getX(), getY(), 1.62f, 2.25f);
        setToDestroy = false;
        destroyed = false;
        moveRight = true;

		b2body.setActive(true);
		if(b2body.isActive())
		{
			// Links the witch body to the help body by their centres, holding them 0.2 units
			// apart, with collideConnected letting the two bodies collide.
			Body orbit = defineHelp();
			jointDef = new DistanceJointDef();
			jointDef.bodyA = b2body;
			jointDef.bodyB = orbit;
			jointDef.localAnchorA.x = 0;
			jointDef.localAnchorA.y = 0;
			jointDef.localAnchorB.x = 0;
			jointDef.localAnchorB.y = 0;
			jointDef.collideConnected = true;
			jointDef.length = 0.2f;

			world.createJoint(jointDef);
		}
	}
	/**
	 * Builds the help body at the witch's current position with gravity scale 0 so it does not
	 * fall. It is a sensor in the NOTHING_BIT category, and its user data points back to this
	 * witch.
	 */
	public Body defineHelp()
	{
		BodyDef bdef = new BodyDef();
		bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 0f;
		helpBody = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.32f, 0.8f);
		fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
		fdef.shape = shape;
		fdef.friction = 0f;
		fdef.isSensor = true;
		helpBody.createFixture(fdef).setUserData(this);
		return helpBody;
	}
	/**
	 * Ignores its argument and reads the stateTime field instead. Flipping changes the shared
	 * TextureRegion objects in place, and the isFlipX checks stop a region being flipped twice in
	 * a row.
	 */
	public TextureRegion getFrame(float dt)
	{
		TextureRegion region = walkAnimation.getKeyFrame(stateTime, true);

		if(moveRight && region.isFlipX()) region.flip(true, false);
		if(!moveRight && !region.isFlipX()) region.flip(true, false);

		return region;
	}

	@Override
	public void reverseVelocity(boolean x, boolean y)
	{
		if(x)
		{
			// Toggles the direction instead of setting it, so two x hits in the same step cancel
			// out.
			if(moveRight) moveRight = false;
			else if(!moveRight) moveRight = true;
		}
		// velocity is the inherited field. The witch's movement in update uses body impulses and
		// never reads it.
		if(y) velocity.y = -velocity.y;
	}
	@Override
	public void update(float dt)
	{
		stateTime += dt;
		helpTime += dt;
		// screamHelp selects the sprite's region: the bubble while calling, otherwise a 1x1
		// placeholder.
		setRegion(screamHelp ? helpRegion : emptyRegion);

		if(setToDestroy && !destroyed)
		{
			world.destroyBody(b2body);
			destroyed = true;
			// Resetting stateTime makes it measure the time since destruction, which draw compares
			// against 0.9 seconds.
			stateTime = 0;
		}
		else if(!destroyed)
		{
		    // Runs a 4-second cycle: 3 seconds silent, then 1 second with the bubble shown.
		    // helpTime is reset at each switch.
		    if(screamHelp)
		    {
			    if(helpTime > 1.0f) { helpTime = 0f; screamHelp = false; }
		    }
		    else if(helpTime > 3.0f) { helpTime = 0f; screamHelp = true; }

			// Adds 0.2 units of impulse per tick only while the speed in the current direction is
			// under 3.4, which limits acceleration without setting the velocity directly.
			if(moveRight && b2body.getLinearVelocity().x < 3.4f) b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
			else if(!moveRight && b2body.getLinearVelocity().x > -3.4f) b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);

			setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
		}
	}

	@Override
	protected void defineEnemy()
	{
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 0f;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		// The collision box is 0.78 by 0.6 units and sits on a body that ignores gravity.
		shape.setAsBox(0.39f, 0.30f);
		fdef.shape = shape;
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 7217;

		b2body.createFixture(fdef).setUserData(this);
	}

	@Override
	public void draw(Batch batch)
	{
		if(!destroyed || stateTime < 0.9f)
		{
			super.draw(batch);
			// Draws the 1.6 by 1.5 unit frame. The 0.8 and 0.75 offsets are half-sizes, so the
			// frame is centred on the body and rotates around that centre.
			batch.draw(getFrame(stateTime), b2body.getPosition().x - 0.8f, b2body.getPosition().y - 0.75f, 0.8f, 0.75f, 1.6f, 1.5f, 1.0f, 1.0f, b2body.getAngle() * MathUtils.radiansToDegrees);
		}
	}

	@Override
	public void hitByEnemy(Enemy enemy) { reverseVelocity(true, true); }
	@Override
	public void hitByHero(Hero hero) {}
	@Override
	public void hitByAttack(HeroAttack heroAttack) {}
	@Override
	public void dieNow() {}

}
