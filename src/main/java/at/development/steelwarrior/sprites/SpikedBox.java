/*
 * Moves a spiked box up and down on a gravity-free body, starting once the hero is within 2 units
 * horizontally. It rises slowly, falls fast and reverses whenever its vertical speed reaches zero.
 * Every hit callback is empty, so the box cannot be damaged or killed.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class SpikedBox extends Enemy{
	public Array<TextureRegion> frames;
	public TextureRegion region;
	public boolean moveUp;
	public boolean activated;

	public SpikedBox(PlayScreen screen, float x, float y) {
		super(screen, x, y);
		region = new TextureRegion(SteelWarrior.manager.get("images/other/spikedBox.png", Texture.class), 0, 0, 100, 100);
		setBounds(getX(), getY(), 1f, 1f);
		moveUp = false;
		activated = false;
	}

	@Override
	protected void defineEnemy() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		// With no gravity, only the impulses in update move the box.
		bdef.gravityScale = 0f;
		b2body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.4f, 0.4f);
		fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
		fdef.filter.maskBits = 547;
		fdef.shape = shape;
		b2body.createFixture(fdef).setUserData(this);
	}

	@Override
	public void update(float dt) {
		setRegion(region);
		// Zero vertical speed means a run has ended. The end of a rise switches to falling and
		// clears activated, so the next drop waits for the hero to be in range; the end of a fall
		// switches to rising.
		if(b2body.getLinearVelocity().y == 0f){
			if(moveUp){
				moveUp = false;
				activated = false;
			}else{
				moveUp = true;
			}
		}
		if(!activated && b2body.getPosition().x+2f>screen.heroPositionX && b2body.getPosition().x-2f<screen.heroPositionX){
			activated = true;
		}
		// Rising uses 0.3 impulses capped at 2 units/s, and falling uses the same impulse capped
		// at 6 units/s.
		if(moveUp && b2body.getLinearVelocity().y < 2f && activated)
            b2body.applyLinearImpulse(new Vector2(0, 0.3f), b2body.getWorldCenter(), true);
		else if(!moveUp && b2body.getLinearVelocity().y > -6f && activated)
            b2body.applyLinearImpulse(new Vector2(0, -0.3f), b2body.getWorldCenter(), true);
	    setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

	}

	@Override
	public void hitByAttack(HeroAttack heroAttack) {
	}

	@Override
	public void hitByEnemy(Enemy enemy) {
	}

	@Override
	public void hitByHero(Hero hero) {
	}

	@Override
	public void dieNow() {
	}


}
