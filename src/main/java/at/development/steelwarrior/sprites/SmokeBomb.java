/*
 * Spins a small bomb that bursts into ten smoke clouds when the hero comes near. Each update turns
 * the body at a fixed angular velocity and compares its position with the hero position held by
 * the screen. On a hit it calls dieNow, which flags the body and spawns clouds numbered 0 to 9,
 * and the next update destroys the body. The clouds live in the bomb's own list, so update and
 * draw keep stepping and drawing them after the bomb is gone.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class SmokeBomb extends Enemy {

    /**
     * Loop counter in dieNow; the value it holds when each cloud is made becomes that cloud's
     * direction index, 0 through 9.
     */
    public int splintCounter;
    private Array<SmokeBombCloud> smokeBombCloud;
    public float playerSize = 0.44f;
    private TextureRegion region;
    private TextureRegion region2;
    public boolean moveRight;
    public float stateTime;

    public SmokeBomb(PlayScreen screen, float x, float y, boolean mRight) {
        super(screen, x, y);

        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/flyCannonBomb.png"), 600, 0, 44, 88);
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 1, 1);

        if (mRight) {
            moveRight = true;
        } else {
            moveRight = false;
        }

        stateTime = 0;

        setBounds(getX(), getY(), 0.44f, 0.88f);

        destroyed = false;

        smokeBombCloud = new Array<SmokeBombCloud>();
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // The body is removed here, one update after dieNow sets the flag, and never inside dieNow
        // itself.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {

            setRegion(region2);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

            if (moveRight) {
                b2body.setAngularVelocity(-1);
            } else if (!moveRight) {
                b2body.setAngularVelocity(1);
            }
            // burst when the hero comes within 2 units on both axes
            if (b2body.getPosition().x - 2 < screen.heroPositionX && b2body.getPosition().x + 2 > screen.heroPositionX &&
                    b2body.getPosition().y - 2 < screen.heroPositionY && b2body.getPosition().y + 2 > screen.heroPositionY) {
                // Example: a bomb at (5, 3) and the hero at (6.5, 4) are 1.5 and 1 apart, both
                // under 2, so the bomb bursts; a gap of exactly 2 does not count because the tests
                // are strict.
                dieNow();
            }
        }

        // Runs whether or not the bomb is destroyed, so clouds keep moving after it; a cloud is
        // dropped in the same pass in which it first reports destroyed.
        for (SmokeBombCloud ball : smokeBombCloud) {
            ball.update(dt);

            if (ball.isDestroyed()) {
                smokeBombCloud.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.2f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 33;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Draws the sprite region once more only while stateTime is below 0.001, which holds just
        // after destruction resets it to 0.
        if (!destroyed || stateTime < 0.001f)
            super.draw(batch);

        if (!destroyed) {
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - 0.44f, playerSize / 2, 0.44f, 0.44f, 0.88f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for (SmokeBombCloud ball : smokeBombCloud) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e) {
            return;
        }
    }

    public void shotSmokeBomb() {
        // Needs b2body to still exist, since each cloud starts at the bomb's current position;
        // dieNow calls this before update destroys the body.
        smokeBombCloud.add(new SmokeBombCloud(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {
        setToDestroy = true;
        splintCounter = 0;
        while (splintCounter < 10) {
            shotSmokeBomb();
            splintCounter++;
        }
    }
}
