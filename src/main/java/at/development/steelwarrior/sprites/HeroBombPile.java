/*
 * Keeps a pickup that sinks at one unit per second. When the hero touches it while it is shown, it
 * hides itself, sets the hero's shotBombNow flag and plays a sound. It then stays hidden for ten
 * seconds, counted in update, and shows again. isHere is the state that update and hitByHero
 * share. The body has two fixtures built from the same box: a sensor fixture and a solid fixture,
 * each with its own mask.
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

public class HeroBombPile extends Enemy {

    /**
     * Visible image: a 100 by 80 pixel area of the sheet, which matches the 1 by 0.8 unit sprite
     * size at 100 pixels per unit.
     */
    private TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class), 766, 55, 100, 80);
    /**
     * A single pixel, drawn while the pile is hidden.
     */
    private TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class), 0, 0, 1, 1);

    /**
     * True while the pile is shown and can be picked up.
     */
    public boolean isHere;
    /**
     * Seconds spent hidden; it only counts up while isHere is false.
     */
    public float timer;

    public HeroBombPile(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        setBounds(getX(), getY(), 1f, 0.8f);


        destroyed = false;
        // b2body must already exist once the superclass constructor returns, because it is used
        // here.
        b2body.setActive(true);
        isHere = true;

        timer = 0;
    }

    @Override
    public void update(float dt) {

        if (isHere) {
            setRegion(region);
        } else {
            setRegion(region2);
        }


        // The downward velocity is set again on every frame, so the pile keeps sinking at a steady
        // 1 unit per second whatever else has acted on it.
        b2body.setLinearVelocity(0, -1);

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if (!isHere) {
            timer = timer + dt;
            // Example: at 60 frames per second dt is about 0.0167, so the pile shows again after
            // roughly 600 frames.
            if (timer > 10) {
                timer = 0;
                isHere = true;
            }

        }



    }

    @Override
    protected void defineEnemy() {

        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The box uses half extents, so the body is 0.9 by 0.66 units.
        shape.setAsBox(0.45f, 0.33f);
        fdef.shape = shape;
        fdef.isSensor = true;
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 16386;
        b2body.createFixture(fdef).setUserData(this);

        PolygonShape fshape = new PolygonShape();
        fshape.setAsBox(0.45f, 0.33f);
        fdef.shape = fshape;
        fdef.friction = 0.5f;
        // The same FixtureDef is reused, so the shape, friction, sensor flag and mask are all set
        // again for the solid fixture.
        fdef.isSensor = false;
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 33;
        b2body.createFixture(fdef).setUserData(this);

    }


    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByHero(Hero hero) {
        // The isHere check makes repeat contacts do nothing while the pile is hidden, so the hero
        // flag and the sound fire once per appearance.
        if (isHere) {
            isHere = false;
            hero.shotBombNow = true;
            if (screen.musicOn == 1) {
                SteelWarrior.manager.get("audio/sounds/activator.mp3", Sound.class).play();
            }
        }

    }



    @Override
    public void dieNow() {
    }
}
