/*
 * Arrow fired by the skeleton archer: a body with no gravity that gets one horizontal impulse on
 * its first live update. It is flagged for removal once it stops moving or setToDestroy is called,
 * and its body is destroyed on the following update. The owning archer ticks it and drops it once
 * isDestroyed returns true.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class SkeletonArcherBullet extends EnemyBullet {
    /**
     * setToDestroy requests removal; destroyed records that the body is gone, so destroyBody runs
     * only once.
     */
    boolean destroyed;
    boolean setToDestroy;

    boolean fireRight;
    public TextureRegion region;
    float stateTime;
    /**
     * Makes sure the launch impulse is applied only on the first live update.
     */
    boolean created;

    /**
     * Cuts the 65x18 arrow image from the archer sheet and mirrors it for shots to the left.
     */
    public SkeletonArcherBullet(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y, right);
        fireRight = right;
        region = new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 375, 500, 65, 18);
        if (fireRight == false) {
            region.flip(true, false);
        }
        stateTime = 0;
        setBounds(x, y, 65 / SteelWarrior.PPM, 18 / SteelWarrior.PPM);
        created = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale keeps the arrow flying level.
        bdef.gravityScale = 0;

        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.31f, 0.07f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);

        // Position sync runs before the destroy check, so it still reads the body on the tick it
        // is destroyed.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed && !created) {
            created = true;
            if (fireRight) {
                b2body.applyLinearImpulse(new Vector2(3.5f, 0), b2body.getWorldCenter(), true);
            } else {
                b2body.applyLinearImpulse(new Vector2(-3.5f, 0), b2body.getWorldCenter(), true);
            }
        }

        // Zero velocity on both axes flags removal for the next update; it is checked after the
        // launch impulse, so a fresh arrow is already moving.
        if (!destroyed && b2body.getLinearVelocity().x == 0 && b2body.getLinearVelocity().y == 0) {
            setToDestroy = true;
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
