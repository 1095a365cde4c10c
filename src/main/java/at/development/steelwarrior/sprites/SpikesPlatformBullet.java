/*
 * Moves a spiked platform straight up or down at 1 unit/s for up to 4 s, then destroys its body.
 * fireRight picks the direction, with true meaning up. The velocity is set again on every update,
 * so the speed stays constant between steps. SpikesPlatformShooter spawns these platforms and
 * draws them.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class SpikesPlatformBullet extends EnemyBullet{
	boolean destroyed;
	boolean setToDestroy;
	public TextureRegion region;
	float stateTime;

	public SpikesPlatformBullet(PlayScreen screen, float x, float y, boolean right) {
		super(screen, x, y, right);
		if(fireRight)
		fireRight = right;
		region = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/rotatingSpikesPlatform.png", Texture.class), 0, 0, 192, 36);
		stateTime = 0;
		// The sprite is 1.92 by 0.36 units, while the physics box, with half-extents 0.9 and 0.15,
		// is a slightly smaller 1.8 by 0.3.
		setBounds(x, y, 1.92f, 0.36f);
	}

	@Override
	public void defineBullet() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		if(!world.isLocked())
		b2body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.9f, 0.15f);
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
		fdef.filter.maskBits = 514;
		fdef.shape = shape;
		fdef.friction = 0;
		b2body.createFixture(fdef).setUserData(this);
	}

	@Override
	public void update(float dt) {
		stateTime += dt;
		setRegion(region);
		setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
		// The lifetime ends after 4 s of stateTime or on setToDestroy, and the destroyed flag
		// stops the body from being destroyed twice.
		if((stateTime > 4f || setToDestroy) && !destroyed){
			world.destroyBody(b2body);
			destroyed = true;
		}else if(!destroyed){
			if(fireRight){
				b2body.setLinearVelocity(new Vector2(0, 1));
			}else{
				b2body.setLinearVelocity(new Vector2(0, -1));
			}
		}
	}

	@Override
	public void draw(Batch batch) {
		// Once destroyed, the platform is drawn only if less than 0.01 s has passed since it
		// spawned.
		if(!destroyed || stateTime < 0.01f)
			super.draw(batch);
	}

	@Override
	public void setToDestroy() {
		setToDestroy = true;
	}

	public boolean isDestroyed(){
		return destroyed;
	}

	@Override
	public void hitByAttack(HeroAttack heroAttack) {
	}

}
