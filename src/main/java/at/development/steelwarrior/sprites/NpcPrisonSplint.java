/*
 * Runs one piece of wall debris that flies off and vanishes after a short time. The constructor
 * picks one 192x192 tile of the wall sheet from crateSplint. defineBullet creates a dynamic box
 * body, and it must run before update or draw, because both read b2body. update gives the body a
 * single push with spin on its first live tick and destroys the body after 1.2 seconds or once
 * setToDestroy is called. draw renders the chosen tile turning with the body. The flags destroyed
 * and impulsed are shared by update and draw, so each of those steps happens only once.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class NpcPrisonSplint extends EnemyBullet
{
	public float playerSize = 1.92f;
	/**
	 * Selects both the tile and the throw direction: 2, 3 and 4 each have their own case, and any
	 * other value uses the default case.
	 */
	public int crateSplint;
	public TextureRegion region, region2;
    float stateTime;

	boolean destroyed;
	boolean setToDestroy;
    boolean fireRight;
    boolean impulsed;

    public NpcPrisonSplint(PlayScreen screen, float x, float y, boolean f, int cs)
    {
	    super(screen, x, y, f);
        crateSplint = cs;
	    if(crateSplint == 2) region = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 192, 128, 192, 192);
	    else if(crateSplint == 3) region = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 192, 320, 192, 192);
	    else if(crateSplint == 4) region = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 0, 320, 192, 192);
	    else region = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class), 0, 128, 192, 192);
	    region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);

        stateTime = 0;
        setBounds(x, y, 1.92f, 1.92f);
        impulsed = false;
    }

	public void defineBullet()
	{
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		if(!world.isLocked()) b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		// Half extents of 0.38 give a 0.76 unit square, close to the 0.768 unit size that draw
		// renders.
		shape.setAsBox(0.38f, 0.38f);
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
		fdef.filter.maskBits = 33;
		fdef.restitution = 0.4f;
		fdef.density = 2.0f;
		fdef.shape = shape;
		b2body.createFixture(fdef).setUserData(this);
	}

	public void update(float dt)
	{
		stateTime += dt;
		// The sprite's own region is a 1x1 texel, so super.draw shows next to nothing and the
		// visible piece comes from the separate batch.draw call.
		setRegion(region2);
		setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Destruction happens at most once. It is caused either by age, for example after 1.2
        // seconds at 60 frames per second (about 72 ticks), or by an external setToDestroy call.
        if((stateTime > 1.2f || setToDestroy) && !destroyed)
        {
            world.destroyBody(b2body);
            destroyed = true;
        }
        // The impulse is applied exactly once. For example, value 2 throws up and right with
        // impulse (2, 4) and spin 0.8, value 4 throws up and left with (-1, 3) and spin -0.6, and
        // the default case throws left with (-2, 4).
        if(!destroyed && !impulsed)
        {
	        if(crateSplint == 2) { b2body.applyLinearImpulse(new Vector2(2f, 4f), b2body.getWorldCenter(), true); b2body.applyAngularImpulse(0.8f, true); }
	        else if(crateSplint == 3) { b2body.applyLinearImpulse(new Vector2(1f, 3f), b2body.getWorldCenter(), true); b2body.applyAngularImpulse(0.6f, true); }
	        else if(crateSplint == 4) { b2body.applyLinearImpulse(new Vector2(-1f, 3f), b2body.getWorldCenter(), true); b2body.applyAngularImpulse(-0.6f, true); }
	        else { b2body.applyLinearImpulse(new Vector2(-2f, 4f), b2body.getWorldCenter(), true); b2body.applyAngularImpulse(-0.8f, true); }
            impulsed = true;
        }
	}

	public void draw(Batch batch)
	{
		if(!destroyed || stateTime < 0.001f) super.draw(batch);
		if(!destroyed)
		{
			// Draws the 1.92 unit tile scaled by 0.4, giving about 0.77 units, around its centre
			// at the body position, with the body angle converted from radians to degrees.
			batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 1.92f, 1.92f, 0.4f, 0.4f, b2body.getAngle() * MathUtils.radiansToDegrees);
		}
	}

	public void setToDestroy() { setToDestroy = true; }
	public boolean isDestroyed() { return destroyed; }
	@Override
	public void hitByAttack(HeroAttack heroAttack)
	{
	}
}
