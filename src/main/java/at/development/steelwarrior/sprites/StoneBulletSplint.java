/*
 * A small spinning Box2D box that is launched once in one of four directions and removed 0.7
 * seconds of update time after it starts or once it is flagged. The constructor picks its picture
 * from the mole sheet by type, and defineBullet builds the body. Each update then syncs the sprite
 * to the body, destroys the body at most once, and applies the launch impulse on the first call.
 * draw renders the picture rotated with the body until removal.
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

public class StoneBulletSplint extends EnemyBullet {
	public float playerSize = 0.3f;
	public TextureRegion region, region2;
	float stateTime;
	boolean destroyed, setToDestroy, fireRight, impulsed;
	public int crateSplint;

	public StoneBulletSplint(PlayScreen screen, float x, float y, boolean f, int cs) {
		super(screen, x, y, f);
		crateSplint = cs;
		// Types 2, 3 and 4 pick their own 24x25 tile; any other value, such as 0 or 1, gets the
		// fourth tile.
		if (crateSplint == 2)
			region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 644, 232, 24, 25);
		else if (crateSplint == 3)
			region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 644, 257, 24, 25);
		else if (crateSplint == 4)
			region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 620, 257, 24, 25);
		else
			region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 620, 232, 24, 25);
		region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/wheels/wheelShooter.png"), 0, 0,
				1, 1);
		stateTime = 0;
		setBounds(x, y, 0.35f, 0.35f);
		impulsed = false;
	}

	@Override
	public void defineBullet() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		if (!world.isLocked())
			b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		// Half-extents of 0.17 give a 0.34 box, close to the 0.35 sprite bounds.
		shape.setAsBox(0.17f, 0.17f);
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
		fdef.filter.maskBits = 33;
		fdef.restitution = 0.4f;
		fdef.density = 4f;
		fdef.shape = shape;
		b2body.createFixture(fdef).setUserData(this);
	}

	@Override
	public void update(float dt) {
		stateTime += dt;
		setRegion(region2);
		setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
		// The destroyed flag keeps destroyBody from running twice on the same body.
		if ((stateTime > 0.7f || setToDestroy) && !destroyed) {
			world.destroyBody(b2body);
			destroyed = true;
		}
		// launch each splint piece once, in a direction depending on its type
		if (!destroyed && !impulsed) {
			if (crateSplint == 2) {
				b2body.applyLinearImpulse(new Vector2(0.7f, 2.0f), b2body.getWorldCenter(), true);
				b2body.applyAngularImpulse(-0.1f, true);
			} else if (crateSplint == 3) {
				b2body.applyLinearImpulse(new Vector2(0.5f, 1.8f), b2body.getWorldCenter(), true);
				b2body.applyAngularImpulse(-0.1f, true);
			} else if (crateSplint == 4) {
				b2body.applyLinearImpulse(new Vector2(-0.5f, 1.8f), b2body.getWorldCenter(), true);
				b2body.applyAngularImpulse(0.1f, true);
			} else {
				b2body.applyLinearImpulse(new Vector2(-0.7f, 2.0f), b2body.getWorldCenter(), true);
				b2body.applyAngularImpulse(0.1f, true);
			}
			impulsed = true;
		}
	}

	@Override
	public void draw(Batch batch) {
		if (!destroyed || stateTime < 0.001f)
			super.draw(batch);
		if (!destroyed)
			batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
					playerSize / 2, playerSize / 2, 0.24f, 0.25f, 1.2f, 1.2f,
					b2body.getAngle() * MathUtils.radiansToDegrees);
	}

	@Override
	public void setToDestroy() {
		// Only a flag is set here; the body is removed in the next update.
		setToDestroy = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	@Override
	public void hitByAttack(HeroAttack heroAttack) {
	}
}
