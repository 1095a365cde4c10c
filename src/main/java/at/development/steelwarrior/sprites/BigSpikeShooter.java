/*
 * Places an invisible emitter that fires a BigSpikeBullet in a fixed direction every
 * pauseBetweenShot seconds and owns the bullets it fires. update advances each bullet, drops those
 * whose bodies are destroyed, then fires when the timer passes the pause; draw renders the bullets
 * that are still live. The emitter itself takes no damage and does not react to the hero, other
 * enemies, attacks or death.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class BigSpikeShooter extends Enemy {

    public boolean moveRight;
    float stateTime;
    public TextureRegion region;
    public int sidewards;
    public float pauseBetweenShot;
    private Array<BigSpikeBullet> wheelBullet;

    public BigSpikeShooter(PlayScreen screen, float x, float y, boolean right, float pause) {
        super(screen, x, y);
        moveRight = right;
        stateTime = 0;
        pauseBetweenShot = pause;
        // A one-pixel region, so the emitter sprite is practically invisible.
        region = new TextureRegion(SteelWarrior.manager.get("images/other/bigSpike.png", Texture.class), 0, 0, 1, 1);
        wheelBullet = new Array<>();
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A weightless body with the NOTHING_BIT category and no user data; only its position is
        // used, as the spawn point.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.6f, 0.13f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;

        b2body.createFixture(fdef);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Bullets are updated before any new shot, so a fresh bullet gets its first update on the
        // next frame.
        for (BigSpikeBullet balls : wheelBullet) {

            balls.update(dt);

            if (balls.isDestroyed()) {
                wheelBullet.removeValue(balls, true);
            }
        }

        setRegion(region);

        // Resetting to 0 drops the overshoot: with a pause of 3 and 0.02 s frames, a shot at 3.02
        // restarts the wait from zero.
        if (stateTime > pauseBetweenShot) {
            shot();
            stateTime = 0;
        }

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    public void shot() {
        wheelBullet.add(new BigSpikeBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        try {
            for (BigSpikeBullet balls : wheelBullet) {
                if (!balls.setToDestroy && !balls.destroyed) {
                    balls.draw(batch);
                }
            }
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * The emitter cannot be hurt or killed; all of its contact and death callbacks do nothing.
     */
    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void dieNow() {

    }
}
