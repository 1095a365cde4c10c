/*
 * A clock projectile with a dynamic Box2D body. defineBullet launches it upward and slightly left,
 * and it bounces off what it hits. update switches it to a wider collision mask after one second,
 * and it removes its body after twenty seconds or once setToDestroy has been called.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class TimeBullet extends EnemyBullet {
    public TextureRegion region ;

    boolean setToDestroy;
    boolean destroyed;
    boolean fireRight;
    float stateTime;
    /**
     * Set to false in the constructor; no method shown here reads it.
     */
    boolean created;
    /**
     * Guards the one-time filter change in update.
     */
    boolean refiltered;

    public TimeBullet(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/clock.png", Texture.class), 0, 0, 49, 55);

        stateTime = 0;
        setBounds(x, y, 0.49f, 0.55f);

        created = false;
        refiltered = false;

    }


    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        // The body starts 0.35 above the given y.
        bdef.position.set(getX(), getY() + 0.35f);
        bdef.type = BodyDef.BodyType.DynamicBody;


        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.25f, 0.22f);
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;
        // Bouncy at 0.5 and light at a density of 0.1.
        fdef.restitution = 0.5f;
        fdef.density = 0.1f;
        fdef.shape = shape;
        // The impulse is applied before the fixture exists, so it acts on the bare body's default
        // mass rather than on a mass derived from the 0.1 density.
        b2body.applyLinearImpulse(new Vector2(-0.4f, 5f), b2body.getWorldCenter(), true);
        b2body.createFixture(fdef).setUserData(this);
    }


    @Override
    public void update(float dt) {
        stateTime += dt;

        setRegion(region);

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);


        // after one second the bullet starts colliding with more categories
        if (stateTime > 1 && !refiltered) {
            refiltered = true;
            // A fresh Filter replaces the data on every fixture of the body and keeps the
            // enemy-bullet category.
            Filter filter = new Filter();

            filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            filter.maskBits = 547;
            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }
        }

        // The twenty-second lifetime and setToDestroy both lead here, and destroyed keeps the body
        // from being destroyed twice.
        if ((stateTime > 20 || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }


    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }


}
