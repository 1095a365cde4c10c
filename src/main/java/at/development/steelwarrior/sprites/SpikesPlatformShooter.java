/*
 * An invisible spawner that releases a moving spiked platform each time the hero touches it.
 * hitByHero sets the static isTouched flag, and the next update creates a SpikesPlatformBullet at
 * the body's position, passing fireRight as its direction. The shooter also updates, prunes and
 * draws the platforms it owns. Because isTouched is static, all shooters share it: the first to
 * update after a touch fires and clears it, and constructing any shooter resets it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class SpikesPlatformShooter extends Enemy {
	public static boolean isTouched;
	public BodyDef bdef;
	private boolean fireRight;
	public TextureRegion region;
	private Array<SpikesPlatformBullet> slimeBullet;

	public SpikesPlatformShooter(PlayScreen screen, float x, float y, boolean right) {
		super(screen, x, y);
		fireRight = right;
		region = new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/groundJelly/groundJelly3.png", Texture.class), 0, 0, 100, 94);
		// Zero size keeps the shooter itself from taking up any drawn area.
		setBounds(x, y, 0, 0);
		slimeBullet = new Array<SpikesPlatformBullet>();
		isTouched = false;
	}

	@Override
	protected void defineEnemy() {
		bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		bdef.gravityScale = 0f;
		b2body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.17f, 0.17f);
		fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
		fdef.shape = shape;
		b2body.createFixture(fdef);
	}

	@Override
	public void update(float dt) {
		// Existing platforms are updated, and destroyed ones removed, before a new one is spawned,
		// so a fresh platform gets its first update on the next frame.
		for(SpikesPlatformBullet balls : slimeBullet){
			balls.update(dt);
			if(balls.isDestroyed())
				slimeBullet.removeValue(balls, true);
		}

		setRegion(region);
		if(isTouched){
			shot();
			isTouched = false;
		}
		setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

	}

	public void shot(){
		slimeBullet.add(new SpikesPlatformBullet(screen, b2body.getPosition().x, b2body.getPosition().y, fireRight));
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		try{
			for(SpikesPlatformBullet balls : slimeBullet)
				if(!balls.setToDestroy && !balls.destroyed)
					balls.draw(batch);
		}catch(NullPointerException e){}
	}

	@Override
	public void hitByAttack(HeroAttack heroAttackThrow) {
	}

	@Override
	public void hitByEnemy(Enemy enemy) {
	}

	@Override
	public void hitByHero(Hero hero) {
		isTouched = true;
	}

	@Override
	public void dieNow() {
	}

}
