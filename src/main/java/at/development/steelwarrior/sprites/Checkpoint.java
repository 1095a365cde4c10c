/*
 * Represents a checkpoint made of two bodies. The base falls under gravity, collides with what its
 * mask allows and is drawn with the lower image of the sheet; above it sits a gravity-free sensor
 * drawn with the upper image. The static checkpointed flag is shared by every instance: the static
 * checkpointed() method sets it and plays a sound, and from then on each checkpoint's update spins
 * its sensor body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Checkpoint extends Enemy {

    public Body safeBody;
    /**
     * Field initialisers run after the Enemy constructor. Both regions come from one sheet: the
     * 80x82 upper part for the sensor image and the 66-pixel-high strip below it for the base.
     */
    public TextureRegion safeRegion = new TextureRegion(checkpointTexture(), 0, 0, 80, 82);
    public TextureRegion region = new TextureRegion(checkpointTexture(), 0, 82, 80, 66);

    /**
     * Loads the sheet synchronously if the asset manager does not have it yet, so the field
     * initialisers can use it at once.
     */
    static Texture checkpointTexture () {
        String path = "images/other/checkpoint.png";
        if (!SteelWarrior.manager.isLoaded(path, Texture.class)) {
            SteelWarrior.manager.load(path, Texture.class);
            SteelWarrior.manager.finishLoadingAsset(path);
        }
        return SteelWarrior.manager.get(path, Texture.class);
    }

    public boolean doRedefine = false;

    /**
     * Static, so setting it affects every Checkpoint at once.
     */
    public static boolean checkpointed;

    public Checkpoint (PlayScreen screen, float x, float y) {
        super(screen, x, y);

        setBounds(getX(), getY(), 80 / SteelWarrior.PPM, 66 / SteelWarrior.PPM);

        defineSafe();
    }

    @Override
    protected void defineEnemy () {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.4f, 0.3f);

        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 33;

        fdef.shape = shape;

        b2body.createFixture(fdef).setUserData(this);
    }

    protected void defineSafe () {
        BodyDef bdef = new BodyDef();
        // Placed 0.4 above the base's starting centre. Gravity scale 0 keeps it from falling, and
        // as a dynamic body it can be spun by setting its angular velocity.
        bdef.position.set(getX() ,getY() + (0.4f));
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        safeBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.4f, 0.32f);

        fdef.filter.categoryBits = SteelWarrior.CHECKPOINT_BIT;
        fdef.filter.maskBits = 16386;

        // As a sensor it reports overlaps without pushing anything.
        fdef.isSensor = true;

        fdef.shape = shape;

        safeBody.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update (float dt) {
        // Both branches show the same base image; the only difference is the spin of 3 radians a
        // second, about 172 degrees a second.
        if (checkpointed) {
            setRegion(region);

            safeBody.setAngularVelocity(3);
        } else {
            setRegion(region);
        }

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void draw (Batch batch) {
        // The base is hidden once destroyed, but the sensor image below is drawn regardless.
        if (!destroyed) {
            super.draw(batch);
        }

        // Draws the sensor image around its body with the rotation origin 0.405, 0.405 from its
        // lower-left corner, turned by the body's angle in degrees.
        batch.draw(safeRegion, safeBody.getPosition().x - 0.405f,  safeBody.getPosition().y - 0.405f, 0.405f, 0.405f, 80 / SteelWarrior.PPM, 82 / SteelWarrior.PPM, 1, 1, safeBody.getAngle() * MathUtils.radiansToDegrees);
    }

    public static void checkpointed () {
        // While the flag is true, further calls do nothing, so the sound plays once each time the
        // flag is set; it plays only when the stored preference equals 1.
        if (!checkpointed) {
            checkpointed = true;

            if (MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/checkpoint.wav", Sound.class).play();
            }
        }
    }

    @Override
    public void hitByAttack (HeroAttack heroAttackThrow) {}

    @Override
    public void hitByEnemy (Enemy enemy) {}

    @Override
    public void hitByHero (Hero hero) {}

    @Override
    public void dieNow () {}
}
