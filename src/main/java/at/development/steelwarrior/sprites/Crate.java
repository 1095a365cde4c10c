/*
 * A breakable crate with a dynamic box body and a higher-friction edge along its bottom. A hero
 * attack flags it. On the next update it plays a sound, spawns the item chosen by isAThing (1
 * HeartBullet, 2 TimeBullet, 3 BombCrateBullet, 4 AmmuBullet, 5 StarBullet, any other value
 * nothing), always spawns five CrateSplint pieces, and destroys its body. The crate keeps each
 * spawned object in one of six lists: update advances them and drops the ones reporting destroyed,
 * and draw renders those that are neither flagged nor destroyed.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class Crate extends Enemy {

    public boolean runningRight;
    /**
     * This is the edge length in world units used to draw the crate texture centred and rotated on
     * the body.
     */
    public float playerSize = 0.7f;
    public boolean shot = false;
    public int isAThing;
    private TextureRegion region, region2;
    public float stateTime;
    public boolean setToDestroy;

    private Array<HeartBullet> heart;
    private Array<TimeBullet> time;
    private Array<BombCrateBullet> bomb;
    private Array<AmmuBullet> ammu;
    private Array<CrateSplint> crateSplint;
    private Array<StarBullet> star;
    /**
     * This is the index handed to each CrateSplint as it is created, running from 0 to 4.
     */
    public int splintCounter;
    public Crate(PlayScreen screen, float x, float y, int thingType) {

        super(screen, x, y);
        isAThing = thingType;
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/crate/crate.png"), 0, 0, 70, 70);
        // region2 is a 1x1 texel used as the base sprite region; the visible crate comes from
        // region in draw.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 1, 1);
        stateTime = 0;
        setBounds(getX(), getY(), 0.7f, 0.7f);

        destroyed = false;
        setToDestroy = false;

        heart = new Array<>();
        time = new Array<>();
        bomb = new Array<>();
        ammu = new Array<>();
        crateSplint = new Array<>();
        star = new Array<>();
        splintCounter = 0;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        if (setToDestroy && !destroyed) {
            destroyed = true;
            // Resetting stateTime lets draw show the base sprite for under 0.001 s more.
            stateTime = 0;
            if (screen.musicOn == 1)
                SteelWarrior.manager.get("audio/sounds/crateDestroyed.mp3", Sound.class).play();
            // isAThing selects the item dropped by the crate
            if (isAThing == 1)
                shotHeart();
            if (isAThing == 2)
                shotTime();
            if (isAThing == 3)
                shotBomb();
            if (isAThing == 4)
                shotAmmu();
            if (isAThing == 5)
                shotStar();
            splintCounter = 0;
            // Five splinters are created with indices 0 to 4.
            while(splintCounter < 5) {
                shotCrateSplint();
                splintCounter++;
            }
            // The body is destroyed only after the spawns, because each spawn method reads the
            // body's position.
            world.destroyBody(b2body);
        }
        if (!destroyed) {
            setRegion(region2);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }


        // These lists keep updating after the crate itself is destroyed, so the spawned items stay
        // alive and can move.
        for (HeartBullet ball : heart) {
            ball.update(dt);
            if (ball.isDestroyed())
                heart.removeValue(ball, true);
        }
        for (TimeBullet ball : time) {
            ball.update(dt);
            if (ball.isDestroyed())
                time.removeValue(ball, true);
        }
        for (BombCrateBullet ball : bomb) {
            ball.update(dt);
            if (ball.isDestroyed())
                bomb.removeValue(ball, true);
        }
        for (AmmuBullet ball : ammu) {
            ball.update(dt);
            if (ball.isDestroyed())
                ammu.removeValue(ball, true);
        }
        for (CrateSplint ball : crateSplint) {
            ball.update(dt);
            if (ball.isDestroyed())
                crateSplint.removeValue(ball, true);
        }
        for (StarBullet ball : star) {
            ball.update(dt);
            if (ball.isDestroyed())
                star.removeValue(ball, true);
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
        // The half-extents give a 0.68x0.64 box. Its bottom at -0.32 sits just above the foot edge
        // at -0.34.
        shape.setAsBox(0.34f, 0.32f);

        fdef.shape = shape;
        fdef.friction = 0.2f;
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = -6557;

        b2body.createFixture(fdef).setUserData(this);

        // The same FixtureDef is reused for the foot, so shape, filter and friction are
        // overwritten before the second fixture is made. The foot's friction of 2 is ten times the
        // body's 0.2.
        EdgeShape foot = new EdgeShape();
        foot.set(new Vector2(-0.33f, -0.34f), new Vector2(0.33f, -0.34f));
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = -3039;
        fdef.shape = foot;
        fdef.friction = 2f;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {

        if (!destroyed || stateTime < 0.001f)
            super.draw(batch);
        // The 0.7 square texture is drawn with its origin at its centre, so it follows the body's
        // rotation.
        if (!destroyed)
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2,  0.7f, 0.7f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        // Spawned items are drawn even after the crate itself is gone.
        try {
            for (HeartBullet ball : heart) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (TimeBullet ball : time) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (BombCrateBullet ball : bomb) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (AmmuBullet ball : ammu) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (CrateSplint ball : crateSplint) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (StarBullet ball : star) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {}
    }

    public void shotHeart() {
        // Each item spawns at the crate body's centre.
        heart.add(new HeartBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }
    public void shotTime() {
        time.add(new TimeBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }
    public void shotBomb() {
        bomb.add(new BombCrateBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }
    public void shotAmmu() {
        ammu.add(new AmmuBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }
    public void shotCrateSplint() {
        crateSplint.add(new CrateSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }
    public void shotStar() {
        star.add(new StarBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        // Only a hero attack breaks the crate; the actual break happens on the next update.
        setToDestroy = true;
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
