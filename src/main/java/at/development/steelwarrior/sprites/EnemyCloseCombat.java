/*
 * A short horizontal strike that lasts about half a second. defineBullet makes a gravity-free
 * dynamic body. Each update pushes it in the facing direction until the time runs out or
 * setToDestroy is called, and then the body is removed once.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class EnemyCloseCombat extends EnemyBullet {
    public TextureRegion region;
    float stateTime;
    boolean setToDestroy;
    boolean destroyed;
    /**
     * This holds the same constructor value as the base field of the same name; update reads this
     * one.
     */
    boolean fireRight;
    boolean created;

    public EnemyCloseCombat(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);
        this.fireRight = fireRight;
        stateTime = 0;
        setBounds(x, y, 0.66f, 0.09f);
        created = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        // Box2D refuses new bodies while the world is locked during a step, so b2body stays null
        // in that case.
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // Half-extents give a 0.4 by 0.2 box, while the sprite drawn over it is 0.66 by 0.09.
        shape.setAsBox(0.2f, 0.1f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 514;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if ((stateTime > 0.5f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;

        } else if (!destroyed) {
            // A fresh impulse each frame makes the strike keep accelerating: at 60 frames per
            // second it receives about 30 pushes of 0.1 before removal.
            b2body.applyLinearImpulse((fireRight ? new Vector2(0.1f, 0.0f) : new Vector2(-0.1f, 0.0f)), b2body.getWorldCenter(), true);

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
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

}
