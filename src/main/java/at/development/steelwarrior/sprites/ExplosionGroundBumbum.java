/*
 * A ground blast with the same sheet, timing and fixtures as the other ground explosion, but its
 * body sits 0.3 units above the given point. defineBullet is called from the base constructor
 * before this class's fields exist. It builds a gravity-free body carrying a sensor square and a
 * solid taller box, then plays the sound if the hero is nearby. The constructor then creates the
 * animation, and update steps it, pins the body and removes it once 1.1 seconds have passed.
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
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class ExplosionGroundBumbum extends EnemyBullet {
    public Array<TextureRegion> frames = new Array<TextureRegion>();
    public Animation<TextureRegion> region;
    float stateTime;
    boolean setToDestroy;
    boolean destroyed;

    public ExplosionGroundBumbum(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        // The loop body runs once. It takes eleven 220 by 147 cells from one sheet: the first two
        // rows hold four cells each and the third row holds three.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 0, 0, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 220, 0, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 440, 0, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 660, 0, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 0, 147, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 220, 147, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 440, 147, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 660, 147, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 0, 294, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 220, 294, 220, 147));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/explosionGround.png"), 440, 294, 220, 147));
        }
        // At 0.1 s per frame, the eleven frames cover exactly the 1.1 s after which update removes
        // the body.
        region = new Animation(0.1f, frames);
        frames.clear();
        stateTime = 0;
        setBounds(x, y, 220 / SteelWarrior.PPM, 147 / SteelWarrior.PPM);
    }

    @Override
    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            // This is a smaller upward offset than the 0.55 used by the other ground explosion.
            bdef.position.set(getX(), getY() + 0.3f);
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0;
            // Body creation is skipped while the world is locked. b2body is then null, the first
            // createFixture throws, and the catch ends defineBullet with no fixtures and no sound.
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();

            // This is a 100-pixel square sensor; it registers overlaps but applies no collision
            // response.
            shape.setAsBox(50f / SteelWarrior.PPM, 50f / SteelWarrior.PPM);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 2;
            fdef.shape = shape;
            fdef.friction = 0f;
            fdef.isSensor = true;
            b2body.createFixture(fdef).setUserData(this);

            // The FixtureDef already passed to createFixture is edited for a second, non-sensor
            // fixture: a 100 by 140 pixel box with friction 1. The first fixture keeps the values
            // it was created with.
            PolygonShape sShape = new PolygonShape();
            sShape.setAsBox(50f / SteelWarrior.PPM, 70f / SteelWarrior.PPM);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 33;
            fdef.shape = sShape;
            fdef.friction = 1f;
            fdef.isSensor = false;
            b2body.createFixture(fdef).setUserData(this);

            // only audible when the hero is near the explosion
            if (screen.musicOn == 1)
                if (b2body.getPosition().x - 6.5f < screen.heroPositionX && b2body.getPosition().x + 6.5f > screen.heroPositionX
                        && b2body.getPosition().y - 4 < screen.heroPositionY && b2body.getPosition().y + 4 > screen.heroPositionY) {
                    // Both bounds are strict. With the body at (4, 1), a hero at (-2, 4.5) is
                    // inside because -2.5 < -2 and 4.5 < 5, while a hero at (4, 5) is outside.
                    SteelWarrior.manager.get("audio/sounds/explosion.mp3", Sound.class).play();
                }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // In looping mode the index wraps rather than clamping. For example, at 0.25 s the index
        // is 2, the third cell of the top row.
        setRegion(region.getKeyFrame(stateTime, true));
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // This branch runs at most once: destroyed stops repeat destroyBody calls, and stateTime
        // is reset to 0.
        if ((stateTime > 1.1f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

        } else if (!destroyed) {

            // The velocity is cleared every frame, so contacts with the solid box cannot move the
            // blast.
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
