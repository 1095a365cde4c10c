/*
 * A breakable crate that drops one item when a hero attack hits it. isAThing picks the item: 1
 * spawns a HeartBullet, 2 a TimeBullet, 3 a BombCrateBullet, and any other value drops nothing.
 * hitByAttack only raises setToDestroy; the next update spawns the item at the body centre and
 * then destroys the body. The item lists keep being updated, pruned and drawn after the crate is
 * gone. While the crate exists, draw paints its texture rotated with the body over a 1x1 blank
 * sprite region.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class CrateDensity extends Enemy {

    public boolean runningRight;
    public float playerSize = 0.7f;
    private TextureRegion region, region2;
    public float stateTime;
    public boolean setToDestroy, shot = false;
    private Array<HeartBullet> heart;
    private Array<TimeBullet> time;
    private Array<BombCrateBullet> bomb;
    /**
     * Item selector, set from the constructor's thing argument.
     */
    public int isAThing;

    public CrateDensity(PlayScreen screen, float x, float y, int thing) {
        super(screen, x, y);
        isAThing = thing;
        region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 0, 0, 70, 70);
        // A 1x1 region, so the inherited sprite draw shows next to nothing while the rotated crate
        // texture is visible.
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);
        stateTime = 0;
        setBounds(getX(), getY(), 0.7f, 0.7f);
        destroyed = false;
        setToDestroy = false;
        heart = new Array<HeartBullet>();
        time = new Array<TimeBullet>();
        bomb = new Array<BombCrateBullet>();
    }

    public void update(float dt) {

        stateTime += dt;

        // The destroyed guard limits the drop to a single item, even if hitByAttack runs several
        // times.
        if (setToDestroy && !destroyed) {
            destroyed = true;
            // Resetting stateTime lets draw show the base sprite during the destruction frame
            // only.
            stateTime = 0;

            if(isAThing == 1)
                shotHeart();

            if(isAThing == 2)
                shotTime();

            if(isAThing == 3)
                shotBomb();

            // The body is removed after the spawn because the spawn methods read its position.
            world.destroyBody(b2body);

        }

        // This is a separate if, so on the destruction frame it is skipped because destroyed is
        // already true.
        if (!destroyed) {
            setRegion(region2);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Items outlive the crate and are removed once they report destroyed.
        for(HeartBullet ball : heart) {
            ball.update(dt);
            if (ball.isDestroyed())
                heart.removeValue(ball, true);
        }

        for(TimeBullet ball : time) {
            ball.update(dt);
            if (ball.isDestroyed())
                time.removeValue(ball, true);
        }

        for(BombCrateBullet ball : bomb) {
            ball.update(dt);
            if (ball.isDestroyed())
                bomb.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.34f, 0.34f);
        fdef.shape = shape;
        // With the 0.68 box, a density of 1 gives a mass of about 0.46.
        fdef.density = 1f;
        fdef.friction = 0.2f;
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = -6621;

        b2body.createFixture(fdef).setUserData(this);
    }


    public void draw(Batch batch) {
        // After destruction the base sprite draws only while stateTime is below 0.001, the frame
        // the crate broke.
        if ((!destroyed || stateTime < 0.001f))
            super.draw(batch);

        if (!destroyed) {
            // The texture is centred on the body with its origin at the centre, rotated by the
            // body angle converted to degrees.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize / 2, playerSize / 2, 0.7f, 0.7f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for(HeartBullet ball : heart) {
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }

            for(TimeBullet ball : time) {
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }

            for(BombCrateBullet ball : bomb) {
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {}

    }

    /**
     * Each spawn method places its item at the body centre, so it must run before destroyBody.
     */
    public void shotHeart() {
        heart.add(new HeartBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }

    public void shotTime() {
        time.add(new TimeBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }

    public void shotBomb() {
        bomb.add(new BombCrateBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }

    /**
     * The hit only raises a flag; the drop and body removal happen on the next update.
     */
    public void hitByAttack(HeroAttack heroAttackThrow) {
        setToDestroy = true;
    }

    public void hitByEnemy(Enemy enemy) {

    }

    public void hitByHero(Hero hero) {

    }

    public void dieNow() {

    }
}
