/*
 * Spawns and owns a stream of MoleRedBombCloud objects from a fixed point. The body only supplies
 * the position and the active flag: while it is active, update adds a cloud every 3 s, and it
 * always updates the clouds it holds and drops those that report destroyed, so clouds already out
 * finish even after the vent goes inactive. draw draws only those clouds.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

/**
 * Invisible vent. While active it lets a red cloud rise every 3 seconds. The clouds make the hero
 * dizzy without hurting him.
 */
public class ExhaustRedCloud extends Enemy {

    /**
     * Seconds since the last cloud, counted only while the body is active; the first cloud comes
     * about 3 s after activation.
     */
    float stateTime = 0;
    private Array<MoleRedBombCloud> moleRedBombCloud;

    public ExhaustRedCloud(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        moleRedBombCloud = new Array<>();
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Gravity scale 0 with no velocity keeps the dynamic body where it spawned.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A tiny box with category bits 0, so nothing collides with the vent.
        shape.setAsBox(0.01f, 0.01f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        b2body.createFixture(fdef);
    }

    @Override
    public void update(float dt) {
        // A new cloud is updated in the same frame, so it has its region before it is drawn.
        if (b2body.isActive()) {
            stateTime += dt;
            if (stateTime > 3) {
                stateTime = 0;
                cloud();
            }
        }

        // Removing the clouds that report destroyed keeps the list to the clouds still in play.
        for (MoleRedBombCloud cloud : moleRedBombCloud) {
            cloud.update(dt);
            if (cloud.isDestroyed()) {
                moleRedBombCloud.removeValue(cloud, true);
            }
        }
    }

    /**
     * Direction 3 makes the cloud rise straight up from the vent.
     */
    public void cloud() {
        moleRedBombCloud.add(new MoleRedBombCloud(screen, b2body.getPosition().x, b2body.getPosition().y, false, 3));
    }

    /**
     * The vent itself is not drawn, only its clouds.
     */
    @Override
    public void draw(Batch batch) {
        for (MoleRedBombCloud cloud : moleRedBombCloud) {
            // A cloud flagged with setToDestroy is hidden at once, before it leaves the list.
            if (!cloud.setToDestroy && !cloud.destroyed)
                cloud.draw(batch);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void dieNow() {
    }
}
