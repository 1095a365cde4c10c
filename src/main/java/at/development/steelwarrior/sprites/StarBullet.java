/*
 * Flies a collectable star as an EnemyBullet. defineBullet creates the body, kicks it upward and
 * adds one bouncy box; update keeps the sprite centred, widens the filter once after 1 s, and
 * destroys the body once 20 s pass or setToDestroy was called. isDestroyed lets the owner drop the
 * star afterwards.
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

/**
 * Star launched upward out of a broken crate, mound or punching bag. It bounces, widens its
 * collision filter after 1 s so the hero can pick it up, and is removed after 20 s or once
 * flagged. The pickup itself is handled in Hero.hitByBullet, which records star one.
 */
public class StarBullet extends EnemyBullet {
    /**
     * destroyed makes destroyBody run only once; setToDestroy only asks for it, because Box2D
     * bodies can't be removed during a world step, when contact callbacks run.
     */
    boolean destroyed;
    boolean setToDestroy;

    public TextureRegion region;
    float stateTime;

    /**
     * Set once the wider filter is applied, so the filter is rewritten only once.
     */
    boolean refiltered;


    public StarBullet(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);
        region = new TextureRegion(SteelWarrior.manager.get("images/other/star.png", Texture.class), 0, 0, 69, 64);
        stateTime = 0;
        // The sprite is 0.69 by 0.64 m, the picture's 69 by 64 pixels at 100 to the metre, while
        // the collision box is 0.6 by 0.56.
        setBounds(x, y, 0.69f, 0.64f);
        refiltered = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        // Spawns 0.35 above the given y.
        bdef.position.set(getX(), getY() + 0.35f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        if (!world.isLocked())
            b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.3f, 0.28f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;
        // Box2D takes the larger restitution of two touching fixtures, so on ground with less, a
        // star landing at 4 m/s leaves at about 2 m/s.
        fdef.restitution = 0.5f;
        fdef.density = 0.1f;
        fdef.shape = shape;
        // Applied before the fixture exists, so it acts on Box2D's default mass of 1. The launch
        // velocity is about (0.4, 5) whatever the density.
        b2body.applyLinearImpulse(new Vector2(0.4f, 5), b2body.getWorldCenter(), true);
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // After one second the star also collides with the hero's body (2) and foot (512). 547
        // keeps the ground and object bits of 33.
        if (stateTime > 1 && !refiltered) {
            refiltered = true;
            Filter filter = new Filter();
            filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            filter.maskBits = 547;
            for (Fixture fixture : b2body.getFixtureList()) {
                // Every fixture is refiltered, though defineBullet adds only one.
                fixture.setFilterData(filter);
            }
        }

        // Removal happens here, once, guarded by destroyed. It comes 20 s after creation at the
        // latest.
        if ((stateTime > 20 || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
    }

    @Override
    public void setToDestroy() {
        // Called from contact handling; it only flags, and the body goes in the next update.
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        // The owner reads this to drop the star once its body is gone.
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }
}
