/*
 * Plays a smoke animation on a weightless sensor body that gets one push in a direction picked by
 * its index, then removes its body when the animation ends. The constructor builds the animation
 * and sizes the sprite, and defineBullet makes the body. Update moves the sprite onto the body,
 * applies the push on its first live call, and later flags and then destroys the body. The bomb
 * that spawns it reads isDestroyed after each update and drops it from its list at once.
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

public class SmokeBombCloud extends EnemyBullet {

    boolean setToDestroy;
    boolean destroyed;
    /**
     * Splinter index, 0 to 9, from the bomb; it selects the impulse in update.
     */
    public int direction;

    private Array<TextureRegion> frames;
    public Animation<TextureRegion> anim;
    float stateTime;
    /**
     * Guards the push so it is applied only on the first live update.
     */
    boolean created;

    public SmokeBombCloud(PlayScreen screen, float x, float y, boolean f, int d) {
        super(screen, x, y, f);

        direction = d;

        frames = new Array<TextureRegion>();

        // The loop runs once; it adds the top row's three 268 by 150 frames five times over, then
        // the three frames of the second row, 18 frames in all.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 0, 150, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 268, 150, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/smokeBombCloud.png"), 536, 150, 268, 150));
        }
        // At 0.8 s per frame, the 18 frames last 14.4 s, which is how long a cloud lives.
        anim = new Animation(0.8f, frames);
        frames.clear();

        stateTime = 0;
        // 2.68 by 1.5 units matches the 268 by 150 pixel frames at 100 pixels per unit.
        setBounds(x, y, 2.68f, 1.5f);
        created = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY() + 0.5f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A gravity scale of zero lets the cloud drift along its impulse without falling.
        bdef.gravityScale = 0;
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents of 0.01 give a 0.02 unit square, and as a sensor it reports contacts
        // without any collision response.
        shape.setAsBox(0.01f, 0.01f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.filter.maskBits = 1;
        fdef.isSensor = true;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(anim.getKeyFrame(stateTime, true));
        // The position is read before the destroy branch, so on the destroying step it still comes
        // from the live body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed) {

            // one initial push, its direction chosen by the splinter index
            if (!created) {
                created = true;
                // Example: index 8 gets (-0.4, 0.15), up and to the left; 1 to 4 push right, 5 to
                // 8 push left, 9 straight up, and 0 or any other value gets a zero impulse.
                if (direction == 9) {
                    b2body.applyLinearImpulse(new Vector2(0, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 8) {
                    b2body.applyLinearImpulse(new Vector2(-0.4f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 7) {
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 6) {
                    b2body.applyLinearImpulse(new Vector2(-0.4f, 0.05f), b2body.getWorldCenter(), true);
                } else if (direction == 5) {
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0f), b2body.getWorldCenter(), true);
                } else if (direction == 4) {
                    b2body.applyLinearImpulse(new Vector2(0.4f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 3) {
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 2) {
                    b2body.applyLinearImpulse(new Vector2(0.4f, 0.05f), b2body.getWorldCenter(), true);
                } else if (direction == 1) {
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0f), b2body.getWorldCenter(), true);
                } else {
                    b2body.applyLinearImpulse(new Vector2(0f, 0f), b2body.getWorldCenter(), true);
                }
            }

            // True once stateTime reaches 18 × 0.8 = 14.4 s; the body is destroyed on the
            // following update, and the owning bomb drops the cloud right after.
            if (anim.isAnimationFinished(stateTime)) {
                setToDestroy = true;
            }
        }
    }

    /**
     * Left empty; the setToDestroy field, which update sets, is what marks the cloud.
     */
    @Override
    public void setToDestroy() {

    }

    /**
     * Read by the owning bomb after each update to drop the cloud from its list.
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
