package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Ground jelly trap built like WheelTrap. Both fixtures are tagged with the string
 * "spikesplatformtrap", so a hero foot touching it makes the SpikesPlatformShooter fire.
 */
public class SpikesPlatformTrap extends Enemy {

    public TextureRegion normal = new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/groundJelly/groundJelly3.png", Texture.class), 0, 0, 100, 94);

    public SpikesPlatformTrap(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        setBounds(getX(), getY(), 1, 0.94f);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 100;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.5f, 0);
        fdef.filter.categoryBits = 8192;
        fdef.filter.maskBits = 33;
        fdef.shape = shape;
        // The contact listener compares this tag with ==, so it must stay a string literal.
        b2body.createFixture(fdef).setUserData("spikesplatformtrap");

        // sensor for the hero body and foot
        fdef.filter.maskBits = 514;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData("spikesplatformtrap");
    }

    @Override
    public void update(float dt) {
        setRegion(normal);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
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
