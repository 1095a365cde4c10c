package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

/**
 * Trampoline built like WheelTrap, but both fixtures carry this object, so a hero foot touching
 * the sensor gets trampolinBounce from the contact listener and the bounce animation plays once.
 */
public class Trampolin extends Enemy {

    private Animation<TextureRegion> bounceAnimation;
    private float stateTime;

    public Trampolin(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/1.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/2.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/3.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/4.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/5.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/6.png", Texture.class), 0, 0, 100, 94));
        bounceAnimation = new Animation<TextureRegion>(0.1f, frames);
        // Starts past the end, so the trampolin rests on its last frame until the first bounce.
        stateTime = bounceAnimation.getAnimationDuration();
        setBounds(getX(), getY(), 1, 0.94f);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // As in WheelTrap, the body drops onto the surface below almost at once.
        bdef.gravityScale = 100;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.5f, 0);
        fdef.filter.categoryBits = 8192;
        // solid against ground and objects only
        fdef.filter.maskBits = 33;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);

        // The sensor reports the hero body and foot; the foot contact (8704) bounces the hero.
        fdef.filter.maskBits = 514;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(bounceAnimation.getKeyFrame(stateTime, false));
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void hitByHero(Hero hero) {
        stateTime = 0;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void dieNow() {
    }
}
