/*
 * Runs a reflected bullet that flies horizontally from the knight in the given direction until it
 * is flagged or stops. `defineBullet` builds a small gravity-free box, the first `update` gives it
 * one impulse of 5, and later updates follow the body. The owner drops it once `isDestroyed`
 * returns true.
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

public class KnightReflectShoot extends EnemyBullet{
    boolean destroyed, setToDestroy, fireRight;
    public TextureRegion region;
    float stateTime;
    boolean created;

    public KnightReflectShoot(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y, right);
        fireRight = right;
        // A 23 by 10 pixel region, shown at 0.23 by 0.1 world units through `setBounds`.
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/hero/hero/shoot/bullet.png"), 0, 0, 23, 10);
        stateTime = 0;
        setBounds(x,y, 0.23f, 0.1f);
        created = false;
    }

    @Override
    public void defineBullet() {
        // Define the box2D basics
        BodyDef bdef = new BodyDef();
        // Starts 0.2 below the given point with gravity off, so it flies level at that height.
        bdef.position.set(getX(), getY() - 0.2F);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0f;
        if (!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents give a 0.2 by 0.08 hitbox.
        shape.setAsBox(0.1f, 0.04f);

        // Reflected bullet category = 128
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // Unlike the slash there is no time limit; only a flag or a stop ends the bullet.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed && !created){
            created = true;
            // The impulse of 5 is applied once, guarded by `created`, and nothing slows it
            // afterwards except contacts.
            if (fireRight) b2body.applyLinearImpulse(new Vector2(5f, 0), b2body.getWorldCenter(), true);
            else b2body.applyLinearImpulse(new Vector2(-5f, 0), b2body.getWorldCenter(), true);
        }
        // A bullet stopped dead by a contact is flagged here and its body is removed on the next
        // update.
        if (!destroyed && b2body.getLinearVelocity().x == 0f && b2body.getLinearVelocity().y == 0f) setToDestroy = true;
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
