/*
 * A trap that shows a fixed ground jelly image and sits on a dynamic body with a very high gravity
 * scale. defineEnemy gives the body two flat fixtures in the trampoline category, both carrying
 * the user data string "wheeltrap": a solid one and a sensor with a different mask. Update keeps
 * the sprite centred on the body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class WheelTrap extends Enemy {

    public TextureRegion normal = new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/groundJelly/groundJelly3.png", Texture.class), 0, 0, 100, 94);

    public WheelTrap(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        setBounds(getX(), getY(), 1, 0.94f);

    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A gravity scale of 100 makes the body fall with a hundred times the world gravity, so it
        // settles quickly.
        bdef.gravityScale = 100;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.5f, 0);
        fdef.filter.categoryBits = SteelWarrior.TRAMPOLIN_BIT;
        fdef.filter.maskBits = 33;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData("wheeltrap");

        // second fixture is a sensor for hero and enemy contacts
        PolygonShape heroCollideShape = new PolygonShape();
        // The same FixtureDef is reused, so only the filter, shape and sensor flag change; every
        // other setting carries over from the first fixture.
        heroCollideShape.setAsBox(0.5f, 0);
        fdef.filter.categoryBits = SteelWarrior.TRAMPOLIN_BIT;
        fdef.filter.maskBits = 514;
        fdef.shape = heroCollideShape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData("wheeltrap");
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
