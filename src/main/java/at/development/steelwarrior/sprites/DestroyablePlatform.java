/*
 * Makes a breakable ledge out of the Enemy base: defineEnemy builds a static box, a hero attack
 * only sets setToDestroy from inside the contact callback, and the next update destroys the body,
 * plays the break sound and stops drawing. Until then update keeps the sprite on the body.
 */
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
 * Static platform with the crate category. The hero can stand on it, and any hero attack breaks
 * it like a Crate.
 */
public class DestroyablePlatform extends Enemy {

    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"), 0, 0, 160, 26);

    public DestroyablePlatform(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        // The 1.6 by 0.26 sprite is 0.04 wider than the 1.56 m box from the 0.78 half width, so
        // the picture overhangs it by 0.02 on each side.
        setBounds(getX(), getY(), 1.6F, 0.26F);
    }

    @Override
    public void update(float dt) {
        // The body is removed here, outside the world step that reported the attack.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // The break sound follows the musicOn setting and plays only when it is 1.
            if (screen.musicOn == 1)
                SteelWarrior.manager.get("audio/sounds/crateDestroyed.mp3", Sound.class).play();
        } else if (!destroyed) {
            setRegion(region);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
    }

    @Override
    protected void defineEnemy() {
        // defineBox is protected so a subclass can keep this category and mask with other half
        // extents; these give a 1.56 by 0.26 m box.
        defineBox(0.78F, 0.13F);
    }

    /**
     * A static box with these half extents, centred on the spawn point.
     */
    protected void defineBox(float halfWidth, float halfHeight) {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(halfWidth, halfHeight);
        fdef.shape = shape;
        // the crate bits, so attacks reach hitByAttack through the -7168 contact
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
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
        // Any attack breaks it at once, with no health count; a second hit before the next update
        // only sets the flag again.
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
