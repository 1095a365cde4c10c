/*
 * An arena enemy that starts frozen as a single still image and, once the static activateChange
 * raises a flag shared by all instances, changes its collision filter and walks back and forth.
 * update is the per-frame driver: it picks the frame through getFrame, destroys the body after
 * dieNow has flagged it, runs the walk or shooting cycle, and spawns and prunes hit markers, coin
 * drops and arrows, which draw then renders. hitByAttack subtracts damage and starts
 * attackFunction, a 0.8 s shooting phase with two arrows, after which backToNormalFunction returns
 * the enemy to walking.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class OrkStonedBow extends Enemy {

    public enum State {WALK, DEAD, ATTACK, STONED}

    public float changeTimer;
    public State currentState;
    public State previousState;
    public float stateTime, shootTimer;
    public int life;
    public boolean shootHitmarker, shootWordmarker;
    /**
     * Static, so one activateChange call reaches every instance; whichever instance first passes
     * 0.3 s of changeTimer clears it for all.
     */
    public static boolean changeNow;
    private Array<TextureRegion> frames = new Array<>();
    private Animation<TextureRegion> walkAnimation, deadAnimation, attackAnimation;
    private TextureRegion stonedRegion;
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    private Array<SkeletonArcherBullet> skeletonArcherBullet;
    private boolean moveRight, shooting;
    /**
     * Arrows fired in the current shooting phase, 0 to 2; it makes each of the two shots fire only
     * once.
     */
    private int arrowCounter;
    /**
     * value and value2 hold the marker numbers that hit handling sets, for update to consume on
     * its next frame.
     */
    private int loseLife, value, value2;
    private boolean stoned;

    public OrkStonedBow(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        // Walk frames come from three sheet rows at y 290, 435 and 580; 13 frames at 0.1 s give a
        // 1.3 s loop.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 0, 290, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 172, 290, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 344, 290, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 516, 290, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 688, 290, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 0, 435, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 172, 435, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 344, 435, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 516, 435, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 688, 435, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 0, 580, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 172, 580, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 344, 580, 172, 145));
        }
        // + 0.1 walk
        walkAnimation = new Animation(0.1f, frames);

        // The Animation constructor copies the regions into its own array, so the list can be
        // cleared and refilled for the next animation.
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 0, 0, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 172, 0, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 344, 0, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 516, 0, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 688, 0, 172, 145));
        }
        // + 0.17 dead
        deadAnimation = new Animation(0.17f, frames);

        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 0, 145, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 172, 145, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 344, 145, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 516, 145, 172, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 688, 145, 172, 145));
        }
        // + 0.15 attack
        attackAnimation = new Animation(0.15f, frames);

        frames.clear();

        stonedRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedBow.png", Texture.class), 516, 580, 172, 145);

        stateTime = 0;
        shootTimer = 0;
        // The 172 by 145 pixel frame scaled by 0.01, the same scale the body vertices in
        // defineEnemy use.
        setBounds(getX(), getY(), 1.72f, 1.45f);
        setToDestroy = false;
        destroyed = false;
        life = 56;
        // Starting in STONED makes getFrame return the single still region until the change
        // switches the state to WALK.
        currentState = previousState = State.STONED;

        hitmarker = new Array<>();
        hitmarker2 = new Array<>();
        coinsBullet = new Array<>();
        skeletonArcherBullet = new Array<>();

        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        shooting = false;
        arrowCounter = 0;

        changeNow = false;
        stoned = true;
    }

    public TextureRegion getFrame(float dt) {

        TextureRegion region;

        switch (currentState) {

            case WALK:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case ATTACK:
                region = attackAnimation.getKeyFrame(stateTime, true);
                break;
            case STONED:
            default:
                region = stonedRegion;
                break;
        }

        // Flipping is done in place on the region, so the isFlipX checks keep it from toggling
        // every frame and only align it with moveRight.
        if (moveRight && region.isFlipX())
            region.flip(true, false);

        if (!moveRight && !region.isFlipX())
            region.flip(true, false);

        // A state change restarts animation time at 0 so the new animation begins at its first
        // frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;

        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {

        // Turning is ignored while shooting so the enemy keeps facing the hero it aimed at.
        if (!shooting) {
            if (x) {
                if (moveRight)
                    moveRight = false;
                else if (!moveRight)
                    moveRight = true;
            }

            if (y)
                velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        setRegion(getFrame(dt));

        // The body is destroyed only once, and stateTime is reset so the death animation and
        // draw's 0.9 s window both count from this frame.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

            // rand is an integer from 1 to 10, so values 1 to 3 give a 30 percent chance of
            // dropping coins.
            int rand = (int) ((Math.random() * 10) + 1);

            if (rand <= 3) {
                shotCoins();
            }
        } else if (!destroyed) {

            if (changeNow) {
                changeTimer += dt;

                // Only the first frame of the change switches to WALK and gives a 0.8 rightward
                // push; later frames of the 0.3 s window skip this.
                if (currentState != State.WALK) {
                    stateTime = 0;
                    currentState = State.WALK;
                    b2body.applyLinearImpulse(new Vector2(0.8f, 0), b2body.getWorldCenter(), true);
                }

                stoned = false;

                Filter filter = new Filter();
                filter.categoryBits = SteelWarrior.ENEMY_BIT;
                // Replaces the mask set in defineEnemy with a different one, so the enemy collides
                // with other categories once awake.
                filter.maskBits = 7219;

                for (Fixture fixture : b2body.getFixtureList())
                    fixture.setFilterData(filter);

                if (changeTimer > 0.3f)
                    changeNow = false;
            }

            // While stoned the velocity is zeroed every frame, pinning the body in place even if
            // it is hit.
            if (stoned)
                b2body.setLinearVelocity(0, 0);
            else if (!stoned) {
                if (shooting) {
                    shootTimer += dt;

                    // Thresholds are checked from largest to smallest, and arrowCounter stops
                    // repeats: if a frame jumps from 0.25 to 0.75 s, the 0.7 branch fails because
                    // the counter is still 0, the first arrow fires, and the second fires on the
                    // next frame.
                    if (shootTimer > 0.8f) {
                        backToNormalFunction();
                    } else if (shootTimer > 0.7f && arrowCounter == 1) {
                        shotArrow();
                        arrowCounter++;
                    } else if (shootTimer > 0.3f && arrowCounter == 0) {
                        shotArrow();
                        arrowCounter++;
                    }
                } else if (!shooting) {

                    // A horizontal speed of exactly 0 away from a stopper means the body is
                    // blocked, so it turns around.
                    if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                        if (moveRight)
                            moveRight = false;
                        else if (!moveRight)
                            moveRight = true;
                    }

                    // Impulses of 0.2 are applied only while speed stays under 1.3, which caps
                    // walking speed in either direction.
                    if (moveRight && b2body.getLinearVelocity().x < 1.3f) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    } else if (!moveRight && b2body.getLinearVelocity().x > -1.3f) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }

            // Centers the sprite on the body, since setPosition places the lower-left corner.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Hit handling only sets these flags and values; the markers themselves are created here,
        // at most one of each kind per frame.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed())
                hitmarker.removeValue(ball, true);
        }

        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed())
                hitmarker2.removeValue(ball, true);
        }

        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
        }

        for (SkeletonArcherBullet ball : skeletonArcherBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                skeletonArcherBullet.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        // A dynamic body placed at the sprite position given to the constructor.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;

        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // A box 0.6 wide and 1.08 tall after scaling, reaching from 0.63 below the center to 0.45
        // above it, so it sits low in the 1.45 tall sprite.
        Vector2[] vertice = {
                new Vector2(-30, 45).scl(0.01f),
                new Vector2(-30, -63).scl(0.01f),
                new Vector2(30, -63).scl(0.01f),
                new Vector2(30, 45).scl(0.01f)
        };

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        // The initial mask used while stoned; update replaces it when the change arrives.
        fdef.filter.maskBits = 4129;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite is still drawn for 0.9 s so the 0.85 s death animation can
        // finish.
        if (!destroyed || stateTime < 0.9f) {
            super.draw(batch);
        }
        // Spawned markers, coins and arrows are drawn even after the enemy's own sprite stops,
        // until each is flagged for removal.
        try {
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (Hitmarker ball : hitmarker2) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (CoinsBullet ball : coinsBullet) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (SkeletonArcherBullet ball : skeletonArcherBullet) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Contact with another enemy turns this one around and flips its vertical velocity, unless
        // it is shooting.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        // Markers appear at the sprite center, with h as the number handed to Hitmarker.
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    public void shotArrow() {
        // Arrows start at the body center and travel in the current facing direction.
        skeletonArcherBullet.add(new SkeletonArcherBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
        // The sound plays only when the screen's musicOn setting is 1.
        if (screen.musicOn == 1)
            SteelWarrior.manager.get("audio/sounds/bowArrow.mp3", Sound.class).play();
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

        // Ranged attacks deal the throw upgrade damage and everything else the axe upgrade damage,
        // both read from MenuScreen.
        if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            loseLife = MenuScreen.getThrowUpgradePref();
        } else loseLife = MenuScreen.getAxeUpgradePref();

        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;

        // Example: with life 56 and damage 20, hits leave 36, then 16, each starting a shooting
        // phase unless one is running; the third hit leaves -4 and calls dieNow. While still
        // stoned, update skips the shooting timer, so a phase begun here waits until the change.
        if (life > 0 && !shooting) {
            attackFunction();
        }

        // The setToDestroy check keeps dieNow, and so the arena death count, to one call per
        // enemy.
        if (life <= 0 && !setToDestroy)
            dieNow();
    }

    public void attackFunction() {
        // Faces the hero before shooting; at equal x the previous facing is kept.
        if (b2body.getPosition().x > screen.heroPositionX)
            moveRight = false;
        else if (b2body.getPosition().x < screen.heroPositionX)
            moveRight = true;

        shooting = true;
        // Restarting shootTimer from 0 lets update time both arrows and the end of the phase from
        // this moment.
        shootTimer = 0;
        stateTime = 0;
        currentState = State.ATTACK;
        if (life > 0) {
            value2 = 1111;
            shootWordmarker = true;
        }
    }

    public void backToNormalFunction() {
        // A 0.5 push in the facing direction gets walking going again straight after the shooting
        // phase.
        if (moveRight)
            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
        else b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);

        stateTime = 0;
        currentState = State.WALK;
        shooting = false;
        // Resetting the counter lets the next shooting phase fire both arrows again.
        arrowCounter = 0;
        if (life > 0) {
            value2 = 1112;
            shootWordmarker = true;
        }
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    public static void activateChange() {
        // Sets the shared flag that every instance reads in update; it has to be called for an
        // enemy to leave the stoned state.
        changeNow = true;
    }

    @Override
    public void dieNow() {
        currentState = State.DEAD;
        // The body is not removed here; update destroys it on its next frame through setToDestroy.
        setToDestroy = true;
        // Updates the arena's static death count and then checks whether the arena is won, in that
        // order, so the check sees this death.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
