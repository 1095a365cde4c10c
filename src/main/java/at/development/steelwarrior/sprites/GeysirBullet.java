/*
 * A short-lived enemy projectile that rises and then falls. The constructor cuts three frames from
 * the bullet sheet into a looping animation and sizes the sprite. defineBullet creates a dynamic
 * sensor body and launches it upward. Each update advances the animation clock, picks a frame
 * (turned upside down once the body moves downward), centres the sprite on the body and destroys
 * the body after its lifetime.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class GeysirBullet extends EnemyBullet {

    public Animation<TextureRegion> spitAnimation;
    float stateTime;
    boolean destroyed;
    boolean setToDestroy;

    public GeysirBullet(PlayScreen screen, float x, float y, boolean direction) {
        super(screen, x, y, direction);

        // The loop body runs once, so the animation gets exactly three 49x90 frames from the top
        // row and repeats every 0.3 seconds at 0.1 s per frame.
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/geysirBullet.png", Texture.class), 0, 0, 49, 90));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/geysirBullet.png", Texture.class), 49, 0, 49, 90));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/geysirBullet.png", Texture.class), 98, 0, 49, 90));
        }
        spitAnimation = new Animation(0.1f, frames);
        frames.clear();

        stateTime = 0;

        // World size is the frame's pixel size divided by 100, so 49x90 pixels become 0.49x0.9
        // units.
        setBounds(x, y, 0.49f, 0.9f);
    }


    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        if (!world.isLocked())
            b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half extents give a 0.44 by 0.8 sensor box, slightly smaller than the 0.49 by 0.9
        // sprite.
        shape.setAsBox(0.22f, 0.4f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 2;

        fdef.isSensor = true;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
        // The upward impulse is the only push the bullet gets; the falling frames in getFrame
        // appear once the world turns its y velocity negative.
        b2body.applyLinearImpulse(new Vector2(0, 9), b2body.getWorldCenter(), true);
    }

    public TextureRegion getFrame(float dt) {

        TextureRegion region;
        region = spitAnimation.getKeyFrame(stateTime, true);

        // flip the frame once the bullet starts falling
        if (b2body.getLinearVelocity().y < 0) {
            // The same region objects come back on later frames, so the flag check keeps them
            // upside down instead of toggling them on every call; nothing flips them back.
            if (!region.isFlipY()) {
                region.flip(false, true);
            }
        }

        return region;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The destroyed guard keeps destroyBody from running twice; without setToDestroy, the
        // bullet lives 1.75 seconds of accumulated dt.
        if ((stateTime > 1.75f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
    }

    @Override
    public void setToDestroy() {

    }

    public boolean isDestroyed() {
        return destroyed;
    }


    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
