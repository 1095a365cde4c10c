/*
 * Runs a wall carrying two saws that stays inactive until the hero passes it. Before that it is an
 * invisible sensor in the NOTHING_BIT category. When the hero's x moves past the body's x plus
 * distance, update sets created, switches every fixture's filter to ENEMY_BIT and shows the wall
 * region. From then on it moves right at 2 units per second and moves up or down toward the hero's
 * y. dieNow sets stop, which freezes the body on later updates. stateTime is used as the saws'
 * rotation angle in degrees.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class OneHitSawWall extends Enemy
{
	private TextureRegion emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 0, 0, 1, 1);
	private TextureRegion wallRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 0, 0, 384, 640);
	private TextureRegion sawRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/biggestSaw.png", Texture.class), 0, 0, 357, 361);
	public float stateTime;
	private boolean created;
	public float distance;
    private boolean stop;

	public OneHitSawWall(PlayScreen screen, float x, float y, float d)
	{
		super(screen, x, y);
		sawRegion.flip(true, false);
		stateTime = 0;
		// 3.84 by 6.4 units matches the 384 by 640 pixel wall region at 100 pixels per unit.
		setBounds(getX(), getY(), 3.84f, 6.4f);
		destroyed = false;
		created = false;
		distance = d;
        stop = false;
	}

	@Override
	public void update(float dt)
	{
		// Rotates at 90 degrees per second and goes back to 0 after 3600 degrees (ten full turns,
		// reached after 40 seconds).
		stateTime += 90f * dt;
        if(stateTime > 3600f) stateTime = 0;
		if(setToDestroy && !destroyed)
		{
			world.destroyBody(b2body);
			destroyed = true;
			stateTime = 0;
		}

		if(!destroyed)
		{
			if(!created)
			{
				setRegion(emptyRegion);
				// Waits for the hero to pass. For example, with the body at x 10 and a distance of
				// 5, it starts once heroPositionX is greater than 15.
				if(screen.heroPositionX > b2body.getPosition().x + distance)
				{
					created = true;
					Filter filter = new Filter();
					filter.categoryBits = SteelWarrior.ENEMY_BIT;
					filter.maskBits = -16382;

					// Applies the new filter to every fixture on the body, so the wall starts
					// colliding as an enemy.
					for(Fixture fixture : b2body.getFixtureList()) fixture.setFilterData(filter);
				}
			}
			else
			{
				setRegion(wallRegion);
				// Tracks the hero vertically with a dead zone. If the body is more than 0.2 units
				// above the hero it moves down at 4, if it is more than 0.3 units below it moves
				// up at 4, and otherwise it holds its height. The sideways speed is always 2.
				if(stop) b2body.setLinearVelocity(0, 0);
				else if(b2body.getPosition().y - 0.2f > screen.heroPositionY) b2body.setLinearVelocity(2f, -4f);
				else if(b2body.getPosition().y + 0.3f < screen.heroPositionY) b2body.setLinearVelocity(2f, 4f);
				else b2body.setLinearVelocity(2f, 0f);
			}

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
		shape.setAsBox(2.95f, 3.40f);
		fdef.shape = shape;
		fdef.isSensor = true;
		fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

		b2body.createFixture(fdef).setUserData(this);
	}

	@Override
	public void draw(Batch batch)
	{
		// After destruction, stateTime is 0 only for the render straight after the destroying
		// update, because update adds to it again on the next tick.
		if(!destroyed || stateTime < 0.001f)
		{
            if(created)
            {
	            // Each saw is 3.57 by 3.61 units and spins around its own centre. The two saws sit
	            // 1.6 units right of the body and 1.75 units above and below it.
	            batch.draw(sawRegion, b2body.getPosition().x - 1.785f + 1.6f, b2body.getPosition().y - 1.805f + 1.75f, 1.785f, 1.805f, 3.57f, 3.61f, 1.0f, 1.0f, stateTime);
	            batch.draw(sawRegion, b2body.getPosition().x - 1.785f + 1.6f, b2body.getPosition().y - 1.805f - 1.75f, 1.785f, 1.805f, 3.57f, 3.61f, 1.0f, 1.0f, stateTime);
            }
			super.draw(batch);
		}
	}

	@Override
	public void hitByHero(Hero hero) {}
	@Override
	public void hitByEnemy(Enemy enemy) {}
    @Override
	public void hitByAttack(HeroAttack heroAttackThrow) {}
	@Override
	public void dieNow() { stop = true; }
}
