/*
 * Runs a short-lived slash that flies from the knight's body horizontally in the given direction.
 * `defineBullet` builds a gravity-free thin box, and `update` gives it a single push on its first
 * update. The body is removed after 0.4 s, when flagged, or once it stops moving. The owner polls
 * `isDestroyed` to drop it.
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

public class KnightReflectMelee extends EnemyBullet{
    /**
     * `destroyed` is what the owner reads through `isDestroyed`, and `created` makes the launch
     * impulse fire once.
     */
    boolean destroyed, setToDestroy, fireRight;
    public TextureRegion region;
    float stateTime;
    boolean created;

    public KnightReflectMelee(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y, right);
        fireRight = right;
        // Flip the texture if the slash goes left
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/hero/other/slash.png"), 0, 0, 30, 148);
        // The slash art faces right, so only leftward slashes are mirrored.
        if (!fireRight)
            region.flip(true, false);
        stateTime = 0;
        setBounds(x,y, 0.3f, 0.7f);
        created = false;
    }

    @Override
    public void defineBullet() {
        // Define the box2D basics
        BodyDef bdef = new BodyDef();
        // Starts 0.2 below the given point, with gravity off so it flies level.
        bdef.position.set(getX(), getY() - 0.2F);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0f;
        // Box2D does not allow creating a body while the world is locked during a step.
        if (!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents give a 0.1 by 0.8 hitbox.
        shape.setAsBox(0.05f, 0.4f);

        // Reflected melee category = 128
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
        // Lifetime is 0.4 s from construction unless the slash is flagged earlier.
        if ((stateTime > 0.4f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed && !created){
            created = true;
            if (fireRight) b2body.applyLinearImpulse(new Vector2(2.3f, 0), b2body.getWorldCenter(), true);
            else b2body.applyLinearImpulse(new Vector2(-2.3f, 0), b2body.getWorldCenter(), true);
        }
        // A slash stopped by a collision is flagged here and removed on the next update.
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
    public void hitByAttack(HeroAttack heroAttack) {}
}
