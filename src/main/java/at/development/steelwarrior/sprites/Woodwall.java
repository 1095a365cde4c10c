package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Static wooden wall with the crate category. It blocks the hero until any hero attack breaks it
 * like a Crate.
 */
public class Woodwall extends Enemy {

    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/woodwall.png"), 0, 0, 50, 200);

    public Woodwall(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        setBounds(getX(), getY(), 0.5F, 2F);
    }

    @Override
    public void update(float dt) {
        // The body is removed here, outside the world step that reported the attack.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            if (screen.musicOn == 1)
                SteelWarrior.manager.get("audio/sounds/crateDestroyed.mp3", Sound.class).play();
        } else if (!destroyed) {
            setRegion(region);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.24F, 1F);
        fdef.shape = shape;
        // the crate bits, so attacks reach hitByAttack through the -7168 contact
        fdef.filter.categoryBits = -8192;
        fdef.filter.maskBits = -6557;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed)
            super.draw(batch);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        setToDestroy = true;
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }
}
