/*
 * Plays an explosion that stays where it was created, handled as an enemy bullet. The constructor
 * builds an eleven-frame animation. defineBullet gives the explosion a round sensor body and may
 * play a sound. update advances the animation, holds the body still and removes the body once the
 * animation has run. The timing lines up: eleven frames at 0.1 seconds each last 1.1 seconds,
 * which is the same threshold update uses to destroy the body. The destroyed flag keeps that
 * removal to a single call, and the hero position stored on the screen decides whether the sound
 * is heard.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class HeroBombExplo extends EnemyBullet {

    /**
     * Looping animation that update reads; each frame lasts 0.1 seconds.
     */
    public Animation<TextureRegion> region;
    /**
     * Working list of frames, filled once in the constructor and emptied after the animation is
     * built from it.
     */
    public Array<TextureRegion> frames = new Array<TextureRegion>();
    /**
     * Read by update as a second way to end the explosion, next to the timer; the setToDestroy()
     * override in this class leaves it unchanged.
     */
    boolean setToDestroy;
    /**
     * Set once the Box2D body has been removed, so update calls destroyBody at most once.
     */
    boolean destroyed;

    /**
     * Seconds since the explosion started, used both to pick the animation frame and to decide
     * when the body is removed.
     */
    float stateTime;


    /**
     * Konstruktor des Heldenbombenexplo-Objekts
     *
     * @param screen  PlayScreen-Objekt
     * @param x       X-Koordinaten des Heldenbombenexplo-Objekts
     * @param y       Y-Koordinaten des Heldenbombenexplo-Objekts
     * @param bombDis Flag, das an die Oberklasse weitergereicht wird
     */
    public HeroBombExplo(PlayScreen screen, float x, float y, boolean bombDis) {
        super(screen, x, y, bombDis);

        // Textur-Objekte werden zur Textur-Liste hinzugefügt
        for (int i = 0; i < 1; i++) {
            // Every frame takes the same 180 by 157 pixel area from the top-left corner of its own
            // texture, and each texture must already be loaded in the shared asset manager.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo001.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo002.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo003.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo004.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo005.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo006.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo007.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo008.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo009.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo010.png", Texture.class), 0, 0, 180, 157));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/explosion/explo011.png", Texture.class), 0, 0, 180, 157));
        }

        // Hinzufügen der Bilder zur Animation
        region = new Animation(0.1f, frames);
        frames.clear();

        stateTime = 0;

        // 1.8 by 1.57 world units is the 180 by 157 pixel frame at 100 pixels per unit.
        setBounds(x, y, 1.8f, 1.57f);
    }


    /**
     * Definiert das Heldenbombenexplo-Objekt
     */
    @Override
    public void defineBullet() {
        try {
            // Definition der Element-Eigenschaften werden vorgenommen
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            // A gravity scale of zero keeps the explosion from falling, and update also clears its
            // velocity on every frame.
            bdef.gravityScale = 0;
            // Box2D refuses to create bodies while the world is stepping, so no body is made here
            // in that case; if b2body is still null, the fixture call throws and the empty catch
            // ends the method quietly.
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            // Erzeugung der Box2D-Form des Elements
            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(0.48f);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 64;
            fdef.shape = shape;
            fdef.friction = 0;
            // As a sensor, the circle of radius 0.48 reports overlaps with the categories in its
            // mask but pushes nothing.
            fdef.isSensor = true;
            b2body.createFixture(fdef).setUserData(this);

            // Der Sound des Heldenbombenexplo-Objekts wird abgespielt
            if (screen.musicOn == 1) {
                // The sound plays only when the hero is strictly inside a 13 by 8 unit box centred
                // on the explosion. With the body at x = 10, a hero at x = 16 passes (3.5 < 16 <
                // 16.5), but a hero at x = 17 does not.
                if (b2body.getPosition().x - 6.5f < screen.heroPositionX && b2body.getPosition().x + 6.5f > screen.heroPositionX && b2body.getPosition().y - 4f < screen.heroPositionY && b2body.getPosition().y + 4f > screen.heroPositionY) {
                    SteelWarrior.manager.get("audio/sounds/explosion.mp3", Sound.class).play();
                }
            }
        } catch (NullPointerException e) {
        }
    }


    /**
     * Aktualisiert das Heldenbombenexplo-Objekt
     *
     * @param dt wird für das Zeichnen des nächsten Bilds verwendet
     */
    @Override
    public void update(float dt) {
        // Looping is on, so the frame index would wrap around, but the body is removed at 1.1
        // seconds, which is just as the eleventh frame ends.
        stateTime += dt;
        setRegion(region.getKeyFrame(stateTime, true));
        // Box2D tracks the centre of the body while the sprite is placed by its lower-left corner,
        // so half the width and half the height are subtracted.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // After more than 1.1 seconds, or once the flag is set, the body is destroyed a single
        // time and stateTime starts again from 0.
        if ((stateTime > 1.1f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {
            // While the body exists, its velocity is cleared on every frame so the explosion stays
            // where it was created.
            b2body.setLinearVelocity(new Vector2(0, 0));
        }

    }


    /**
     * Destroy requests have no effect here; the explosion ends through the checks in update.
     */
    @Override
    public void setToDestroy() {
    }

    /**
     * Reports whether update has already removed the body.
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Hero attacks have no effect on the explosion.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

}
