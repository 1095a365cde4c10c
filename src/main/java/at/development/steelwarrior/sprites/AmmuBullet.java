/*
 * Launches an enemy projectile as a dynamic Box2D body that is thrown upward, falls under gravity
 * and bounces, and keeps the sprite centred on that body each frame. For its first second the
 * fixtures use one collision mask; after that, update swaps in a second mask once. The body is
 * removed after 20 seconds or once setToDestroy has been called, and the destroyed flag keeps
 * destroyBody to a single call. Hero attacks have no effect on it.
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

public class AmmuBullet extends EnemyBullet {
    boolean setToDestroy;
    boolean destroyed;
    boolean fireRight;
    /**
     * Crops a 49 by 55 pixel frame starting 55 pixels down; at 100 pixels per world unit this
     * matches the 0.49 by 0.55 bounds set in the constructor.
     */
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/clock.png", Texture.class), 0, 55, 49, 55);
    float stateTime = 0f;
    boolean created;
    boolean refiltered;

    public AmmuBullet(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        setBounds(x, y, 0.49f, 0.55f);
        created = false;
        refiltered = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        // The body starts 0.35 units above the given point, not at it.
        bdef.position.set(getX(), getY() + 0.35f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.25f, 0.22f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;
        fdef.restitution = 0.5f;
        fdef.density = 0.1f;
        fdef.shape = shape;
        // The impulse of (-0.4, 5) ignores fireRight, so the bullet always arcs up and to the
        // left; it is applied before the fixture is added, so it acts on the body's default mass
        // rather than on the 0.1 density.
        b2body.applyLinearImpulse(new Vector2(-0.4f, 5f), b2body.getWorldCenter(), true);
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
//update texture/ animation frame
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // after one second the bullet collides with more categories
        if (stateTime > 1 && !refiltered) {
            // refiltered is set first so the filter is built and applied only on the first update
            // past one second.
            refiltered = true;
            Filter filter = new Filter();
            filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            filter.maskBits = 547;
            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }
        }
        if ((stateTime > 20 || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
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
