/*
 * Drops a spike from its spawn point and removes it once it stops falling. defineBullet places a
 * box body 0.12 below the spawn point and gives it a small downward push. update keeps the sprite
 * on the body and, when the vertical velocity reads exactly 0, sets the destroy flag so the
 * following update destroys the body. isDestroyed lets the owning shooter prune it.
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

public class Sting extends EnemyBullet {
    boolean destroyed, setToDestroy;
    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/wallSpikes/wallSpikesHorizontal.png"), 0, 0, 51, 40);

    float stateTime;

    public Sting(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);
        setBounds(getX(), getY(), 0.51f, 0.4f);
        // region comes from a field initialiser, so each Sting has its own region and the flip
        // affects only this instance.
        region.flip(false, true);
        stateTime = 0f;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY() - 0.12f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Box2D does not allow bodies to be created while the world is stepping, hence the lock
        // check.
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.09f, 0.14f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 35;

        fdef.shape = shape;
        fdef.friction = 0;

        b2body.createFixture(fdef).setUserData(this);
        // The impulse gives a nonzero vertical velocity from the start, so the zero-velocity test
        // in update does not end the sting before gravity has moved it.
        b2body.applyLinearImpulse(new Vector2(0.000f, -0.01f), b2body.getWorldCenter(), true);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed) {
            if (b2body.getLinearVelocity().y == 0) {
                setToDestroy = true;
            }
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
