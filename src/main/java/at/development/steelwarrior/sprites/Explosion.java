/*
 * An airborne blast that plays an eleven-frame animation in place and then removes its body.
 * defineBullet runs from the base constructor: it creates a gravity-free sensor circle and plays
 * the explosion sound only when the hero is within range. The constructor then builds the
 * animation and sizes the sprite. Each update advances the frames, holds the body still and
 * destroys it once the 1.1-second run is over.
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

public class Explosion extends EnemyBullet {
    public Array<TextureRegion> frames = new Array<TextureRegion>();
    public Animation<TextureRegion> region;
    float stateTime;
    boolean setToDestroy;
    boolean destroyed;

    public Explosion(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        // The loop body runs exactly once and adds eleven 180 by 157 regions, one from each image.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo001.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo002.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo003.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo004.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo005.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo006.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo007.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo008.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo009.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo010.png"), 0, 0, 180, 157));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosion/explo011.png"), 0, 0, 180, 157));
        }
        // Eleven frames at 0.1 s each give 1.1 s, the same limit update uses for removal.
        region = new Animation(0.1f, frames);
        frames.clear();
        stateTime = 0;
        setBounds(x, y, 180 / SteelWarrior.PPM, 157 / SteelWarrior.PPM);
    }

    @Override
    public void defineBullet() {
        // If the world is locked, b2body stays null, createFixture throws, and the catch below
        // silently skips the fixture and the sound.
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0;
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(48 / SteelWarrior.PPM);

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 66;
            fdef.shape = shape;
            fdef.friction = 0f;
            // As a sensor, the circle reports overlaps but never pushes other bodies.
            fdef.isSensor = true;
            b2body.createFixture(fdef).setUserData(this);

            // only audible when the hero is near the explosion
            if (screen.musicOn == 1)
                if (b2body.getPosition().x - 6.5f < screen.heroPositionX && b2body.getPosition().x + 6.5f > screen.heroPositionX
                        && b2body.getPosition().y - 4 < screen.heroPositionY && b2body.getPosition().y + 4 > screen.heroPositionY) {
                    // The range is an open box 13 units wide and 8 tall, centred on the body. With
                    // the body at (10, 5), a hero at (15, 7) hears it and a hero at (17, 5) does
                    // not.
                    SteelWarrior.manager.get("audio/sounds/explosion.mp3", Sound.class).play();
                }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Looping mode wraps the frame index instead of clamping it; at stateTime 0.45 the index
        // is 4, the fifth image.
        setRegion(region.getKeyFrame(stateTime, true));
        // The body position is the centre, so subtracting half the size aligns the sprite's
        // corner.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Removal happens once, because destroyed prevents a second destroyBody call; stateTime
        // then returns to 0.
        if ((stateTime > 1.1f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

        } else if (!destroyed) {

            // Zeroing the velocity every frame holds the blast where it spawned.
            b2body.setLinearVelocity(new Vector2(0f, 0f));
        }
    }


    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void setToDestroy() {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }
}
