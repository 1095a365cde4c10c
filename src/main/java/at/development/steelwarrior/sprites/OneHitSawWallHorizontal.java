/*
 * Runs the sideways version of the saw wall. It stays inactive until the hero's y rises past the
 * body's y plus distance. Then it switches its fixtures to ENEMY_BIT, rises at 1 unit per second
 * and moves left or right toward the hero's x at 5 units per second. The sprite region stays empty
 * the whole time, so draw renders the wall itself, turned 90 degrees, and two saws spinning in
 * opposite directions. dieNow sets stop, which makes later updates freeze the body.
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

public class OneHitSawWallHorizontal extends Enemy
{
	private TextureRegion emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 0, 0, 1, 1);
	private TextureRegion wallRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 0, 0, 384, 640);
	private TextureRegion sawRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/biggestSaw.png", Texture.class), 0, 0, 357, 361);
    /**
     * A separate region that is not flipped, unlike sawRegion, so the two saws appear as mirror
     * images.
     */
    private TextureRegion sawRegion2 = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/biggestSaw.png", Texture.class), 0, 0, 357, 361);
	public float stateTime;
	private boolean created;
	public float distance;
    private boolean stop;

	public OneHitSawWallHorizontal(PlayScreen screen, float x, float y, float d)
	{
		super(screen, x, y);
		sawRegion.flip(true, false);
		stateTime = 0;
		setBounds(getX(), getY(), 3.84f, 6.4f);
		destroyed = false;
		created = false;
		distance = d;
        stop = false;
	}

	@Override
	public void update(float dt)
	{
		// Rotates at 80 degrees per second and goes back to 0 at 3600 degrees, after 45 seconds.
		stateTime += 80f * dt;
        if(stateTime > 3600f) stateTime = 0;
        System.out.println(stateTime);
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
				// For example, with the body at y 4 and a distance of 3, it starts once
				// heroPositionY is greater than 7.
				if(screen.heroPositionY > b2body.getPosition().y + distance)
				{
					created = true;
					Filter filter = new Filter();
					filter.categoryBits = SteelWarrior.ENEMY_BIT;
					filter.maskBits = -16382;

					for(Fixture fixture : b2body.getFixtureList()) fixture.setFilterData(filter);
				}
			}
			else
			{
				// The sprite keeps the 1x1 region even after it starts, because the wall is drawn
				// rotated inside draw.
				setRegion(emptyRegion);
				// Follows the hero sideways at 5 units per second, with a 0.1 unit dead zone on
				// each side, while always rising at 1 unit per second. When stopped, both speeds
				// are 0.
				if(stop) b2body.setLinearVelocity(0, 0);
				else if(b2body.getPosition().x + 0.1f < screen.heroPositionX) b2body.setLinearVelocity(5f, 1f);
				else if(b2body.getPosition().x - 0.1f > screen.heroPositionX) b2body.setLinearVelocity(-5f, 1f);
				else b2body.setLinearVelocity(0, 1f);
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
		// The half extents are swapped compared with the vertical wall, giving a 6.8 by 5.9 unit
		// sensor that lies on its side.
		shape.setAsBox(3.4f, 2.95f);
		fdef.shape = shape;
		fdef.isSensor = true;
		fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

		b2body.createFixture(fdef).setUserData(this);
	}

	@Override
	public void draw(Batch batch)
	{
		if(!destroyed || stateTime < 0.001f)
		{
            if(created)
            {
	            batch.draw(sawRegion2, b2body.getPosition().x - 1.785f + 1.75f, b2body.getPosition().y - 1.805f + 1.6f, 1.785f, 1.805f, 3.57f, 3.61f, 1.0f, 1.0f, stateTime);
	            // The negated angle makes this saw spin opposite to the other one. The two saws
	            // sit 1.75 units left and right of the body and 1.6 units above it.
	            batch.draw(sawRegion, b2body.getPosition().x - 1.785f -1.75f, b2body.getPosition().y - 1.805f + 1.6f, 1.785f, 1.805f, 3.57f, 3.61f, 1.0f, 1.0f, -stateTime);
	            // Rotating the 3.84 by 6.4 unit wall 90 degrees around its centre makes it cover
	            // 6.4 units across and 3.84 units up.
	            batch.draw(wallRegion, b2body.getPosition().x - 1.92f, b2body.getPosition().y - 3.2f, 1.92f, 3.2f, 3.84f, 6.4f, 1.0f, 1.0f, 90f);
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
