package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * A trampolin disguised as ground jelly. Built like WheelTrap, but its fixtures carry this object
 * instead of a string tag, so a hero foot touching it is thrown up by trampolinBounce.
 */
public class TrampolinTrap extends Enemy {

    public TextureRegion normal = new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/groundJelly/groundJelly2.png", Texture.class), 0, 0, 100, 94);

    public TrampolinTrap(PlayScreen screen, float x, float y) {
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
        b2body.createFixture(fdef).setUserData(this);

        // sensor for the hero body and foot
        fdef.filter.maskBits = 514;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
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
