/*
 * Shows a one-shot explosion at a fixed point. The constructor builds an 11-frame animation, and
 * defineBullet places a gravity-free sensor body and plays the explosion sound when the hero is
 * nearby. update keeps the body still while the animation runs, then destroys the body once about
 * one full cycle has played. The body collides with nothing, and the hitByAttack and
 * setToDestroy() overrides do nothing, so in this class only the timer or the setToDestroy field
 * ends it.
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

public class ExplosionPlane extends EnemyBullet {
    /**
     * Only feeds the Animation; the constructor clears it after the Animation has copied the
     * frames into its own array.
     */
    public Array<TextureRegion> frames = new Array<>();

    /**
     * Either this flag or the 1.1 s timer ends the explosion in update.
     */
    boolean setToDestroy;
    /**
     * Guards destroyBody so the body is destroyed only once; owners read it through isDestroyed.
     */
    boolean destroyed;


    public Animation<TextureRegion> region;
    /**
     * Seconds since spawn; it picks the key frame and measures the 1.1 s lifetime.
     */
    float stateTime;

    public ExplosionPlane(PlayScreen screen, float x, float y, boolean f) {
        super(screen, x, y, f);
        for (int i = 0; i < 1; i++) {
            // Each frame is a 180 × 157 pixel region of its own texture, which the asset manager
            // must already have loaded.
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

        // 11 frames at 0.1 s each make one cycle of 1.1 s, the same span update waits before
        // destroying the body.
        region = new Animation(0.1f, frames);
        frames.clear();
        stateTime = 0;
        // 1.8 × 1.57 world units is the 180 × 157 pixel frame at 100 pixels per unit.
        setBounds(x, y, 1.8f, 1.57f);

    }
    @Override
    public void defineBullet() {
        try {

            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0.0f;

            // No body can be created while the world is stepping; if b2body is then null,
            // createFixture throws and the catch below ends the method without a fixture or sound.
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(0.48f);
            // NOTHING_BIT together with isSensor makes the body purely visual, with no collision
            // response.
            fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

            fdef.shape = shape;
            fdef.friction = 0.0f;

            fdef.isSensor = true;
            b2body.createFixture(fdef).setUserData(this);
            // The sound plays only if music is on and the hero is within 6.5 units horizontally
            // and 4 units vertically; e.g. body x = 10, hero x = 15 passes, since 3.5 < 15 < 16.5.
            if(screen.musicOn == 1 && b2body.getPosition().x -6.5f < screen.heroPositionX && b2body.getPosition().x + 6.5f > screen.heroPositionX
                    && b2body.getPosition().y -4f < screen.heroPositionY && b2body.getPosition().y + 4f > screen.heroPositionY) {
                SteelWarrior.manager.get("audio/sounds/explosion.mp3", Sound.class).play();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime  += dt;
        setRegion(region.getKeyFrame(stateTime, true));
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // At 60 updates per second, stateTime passes 1.1 s on about the 67th update; stateTime is
        // then reset to 0.
        if((stateTime > 1.1f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if(!destroyed) {
            // Zeroing the velocity every update pins the dynamic body where it spawned.
            b2body.setLinearVelocity(new Vector2(0, 0));
        }

    }


    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void setToDestroy() {

    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
