/*
 * Drives a flying bat enemy with Box2D impulses, choosing one of three movement modes on each
 * update: an idle flight cycle around its spawn point, a chase of the hero after being hit, and a
 * return to the spawn point once it calms down. hitByAttack subtracts damage, starts a short
 * knockback and a longer aggro timer, and sets flags that the next update turns into floating
 * Hitmarker entities. Once life reaches zero, dieNow marks the bat, and the next update destroys
 * its body and may drop coins. update owns all spawned hitmarkers and coins, advancing them and
 * removing each one once it is destroyed; draw renders them.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class BatTourquois extends Enemy {

    /**
     * Millisecond timestamps from TimeUtils.millis(). Both are set on each non-lethal hit and
     * compared against 700 ms (knockback) and 6000 ms (calm down) in update.
     */
    public long impulseTimer, calmDownTimer;
    public Vector2 beginPosition;
    /**
     * value holds the damage of the latest hit and value2 the number passed to the second marker
     * list; both are read only when the matching shoot flag is consumed in update.
     */
    private int loseLife, value, value2;
    /**
     * Scratch list reused while building both animations; it is cleared after each Animation is
     * built.
     */
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    public float stateTime;
    public float moveNowTimer;
    public int life;
    public State previousState;
    public State currentState;

    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;

    public boolean shootHitmarker, shootWordmarker;
    private boolean moveRight, aggro, impulse, moveBackToBegin;
    /**
     * Index of the idle-flight step. It starts at 8 so that the first idle update falls into the
     * restart branch, which zeroes it along with moveNowTimer.
     */
    private int pushNumber;

    public enum State {WALK, DEAD }

    public BatTourquois(PlayScreen screen, float x, float y) {

        super(screen, x, y);

        for (int i = 0; i < 1; i++) {
            // Walk cycle plays columns 0, 1, 2, 1 of the top row, giving a ping-pong wing beat.
            // The loop runs only once.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batTourquois.png", Texture.class), 0, 0, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batTourquois.png", Texture.class), 170, 0, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batTourquois.png", Texture.class), 340, 0, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batTourquois.png", Texture.class), 170, 0, 170, 113));
        }
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batTourquois.png", Texture.class), 0, 113, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batTourquois.png", Texture.class), 170, 113, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batTourquois.png", Texture.class), 340, 113, 170, 113));
        }
        deadAnimation = new Animation(0.1f, frames);
        frames.clear();

        stateTime = 0;
        moveNowTimer = 5;
        // The 1.7 by 1.13 size matches the 170 by 113 pixel frames at 100 pixels per unit.
        setBounds(getX(), getY(), 1.7f, 1.13f);
        setToDestroy = false;
        destroyed = false;
        life = 26;
        currentState = State.WALK;
        previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
        moveBackToBegin = false;
        pushNumber = 8;
    }

    /**
     * Picks the key frame for the current state, with the walk animation looping and the dead one
     * held on its last frame. It then mirrors the region so it faces the moveRight direction.
     * stateTime restarts at zero on a state change, so the dead animation plays from its first
     * frame.
     */
    public TextureRegion getFrame(float dt) {

        TextureRegion region;

        switch (currentState) {

            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // Flipping is skipped during knockback, so being pushed by a hit does not turn the sprite.
        // The region is flipped in place, so its flip state carries over to later frames.
        if ((moveRight) && (region.isFlipX()) && (!impulse)) {
            region.flip(true, false);
        }

        if ((!moveRight) && (!region.isFlipX()) && (!impulse)) {
            region.flip(true, false);
        }

        if (currentState == previousState) {
            stateTime = stateTime + dt;
        } else {
            stateTime = 0;
        }

        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {

    }

    @Override
    public void update(float dt) {

        stateTime += dt;
        moveNowTimer += dt;
        setRegion(getFrame(dt));

        // Body destruction is deferred to here, not done in dieNow, and destroyed guards it to run
        // once. Resetting stateTime starts the window that draw uses to keep the corpse visible.
        if ((setToDestroy) && (!destroyed)) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

            int max = 10;
            // m is a whole number from 1 to 10, so m <= 3 drops coins with a 3 in 10 chance.
            int m = (int) (Math.random()*max + 1);
            if (m <= 3) {
                shotCoins();
            }

        } else if (!destroyed) {

            // After 700 ms the knockback ends and steering resumes; until then every movement
            // branch below is skipped.
            if ((impulse) && (TimeUtils.timeSinceMillis(impulseTimer) > 700)) {
                impulse = false;
            }

            // calmDownTimer is reset on every non-lethal hit, so aggro lasts until 6 seconds pass
            // without a hit; then the bat stops and heads home.
            if ((aggro) && (TimeUtils.timeSinceMillis(calmDownTimer) > 6000)) {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                moveBackToBegin = true;
                b2body.setLinearVelocity(new Vector2(0, 0));
                if (b2body.getLinearVelocity().x == 0) {
                    reverseVelocity(true, false);
                }
            }

            // Homing nudges the body toward beginPosition in 0.1 steps on each axis, only while
            // speed toward the target is under 0.7, so it drifts back at a capped pace until
            // checkPosition sees it arrive.
            if (!aggro && !impulse && moveBackToBegin) {

                if ((beginPosition.x > b2body.getPosition().x) && (b2body.getLinearVelocity().x < 0.7f)) {
                    b2body.applyLinearImpulse(new Vector2(0.1f, 0), b2body.getWorldCenter(), true);
                    if (!moveRight) {
                        moveRight = true;
                    }
                } else if ((beginPosition.x < b2body.getPosition().x) && (b2body.getLinearVelocity().x > -0.7f)) {
                    b2body.applyLinearImpulse(new Vector2(-0.1f, 0), b2body.getWorldCenter(), true);
                    if (moveRight) {
                        moveRight = false;
                    }
                }

                if ((beginPosition.y > b2body.getPosition().y) && (b2body.getLinearVelocity().y < 0.7f)) {
                    b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                } else if ((beginPosition.y < b2body.getPosition().y) && (b2body.getLinearVelocity().y > -0.7f)) {
                    b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                }
                checkPosition();
            }

            // The chase moves right until the bat passes 0.8 right of the hero, then left until
            // 0.8 left of the hero. This sweeps it across a 1.6 wide band over the hero. For
            // example, with the hero at x = 5, it turns at 5.8 and 4.2. Horizontal speed is capped
            // at 2.
            if (aggro && (!impulse)) {
                if (moveRight) {
                    if (b2body.getPosition().x < getHeroXRight()) {
                        if (b2body.getLinearVelocity().x < 2) {
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = false;
                    }
                } else if (!moveRight){
                    if (b2body.getPosition().x > getHeroXLeft()) {
                        if (b2body.getLinearVelocity().x > -2) {
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = true;
                    }
                }

                // Vertically it tracks a point 0.8 above the hero's reported y, with speed capped
                // at 1.4.
                if (getHeroY() > b2body.getPosition().y) {
                    if (b2body.getLinearVelocity().y < 1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                    }
                } else if (getHeroY() < b2body.getPosition().y) {
                    if (b2body.getLinearVelocity().y > -1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                    }
                }
            } else if (!impulse && !aggro && !moveBackToBegin) {

                    // Idle flight pattern: timed impulses stepped through by pushNumber
                    if (pushNumber >= 7) {
                        // Restart step: the bat stops and reverses its heading, so successive
                        // cycles alternate direction.
                        moveNowTimer = 0;
                        pushNumber = 0;
                        b2body.setLinearVelocity(new Vector2(0, 0));
                        if (moveRight) {
                            moveRight = false;
                        } else {
                            moveRight = true;
                        }
                    } else if (pushNumber == 6) {

                        // Step 6 steers back to the spawn height at up to 0.9 and moves to step 7
                        // once within 0.1 of it. This keeps repeated cycles from drifting
                        // vertically.
                        if (beginPosition.y > b2body.getPosition().y) {
                            if (b2body.getLinearVelocity().y < 0.9f) {
                                b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                            }
                        } else if (beginPosition.y < b2body.getPosition().y) {
                            if (b2body.getLinearVelocity().y > -0.9f) {
                                b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                            }
                        }

                        if ((b2body.getPosition().y > beginPosition.y - 0.1f) && (b2body.getPosition().y < beginPosition.y + 0.1f)) {
                            pushNumber = 7;
                        }

                    }else if ((moveNowTimer > 2.7f) && (pushNumber == 5)) {
                        // The timed steps run in order 0 to 5 as moveNowTimer passes 1, 1.3, 1.6,
                        // 2, 2.3 and 2.7 seconds. Each requires an exact pushNumber, so at most
                        // one fires per update. Together they push the bat down, forward, up and
                        // forward, then brake it with two opposite pushes.
                        pushNumber = 6;
                        if (moveRight) {
                            b2body.applyLinearImpulse(new Vector2(-0.3f, 0), b2body.getWorldCenter(), true);
                        } else {
                            b2body.applyLinearImpulse(new Vector2(0.3f, 0), b2body.getWorldCenter(), true);
                        }
                        } else if ((moveNowTimer > 2.3f) && (pushNumber == 4)) {
                            pushNumber = 5;
                            if (moveRight) {
                                b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                            } else {
                                b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                            }
                        } else if ((moveNowTimer > 2) && (pushNumber == 3)) {
                            pushNumber = 4;
                            if (moveRight) {
                                b2body.applyLinearImpulse(new Vector2(0.9f, 1), b2body.getWorldCenter(), true);
                            } else {
                                b2body.applyLinearImpulse(new Vector2(-0.9f, 1), b2body.getWorldCenter(), true);
                            }
                        } else if ((moveNowTimer > 1.6f) && (pushNumber == 2)) {
                            pushNumber = 3;
                            if (moveRight) {
                                b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                            } else {
                                b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                            }
                        } else if ((moveNowTimer > 1.3f) && (pushNumber == 1)) {
                            pushNumber = 2;
                            if (moveRight) {
                                b2body.applyLinearImpulse(new Vector2(0.3f, 0), b2body.getWorldCenter(), true);
                            } else {
                                b2body.applyLinearImpulse(new Vector2(-0.3f, 0), b2body.getWorldCenter(), true);
                            }
                        } else if ((moveNowTimer > 1) && (pushNumber == 0)) {
                            pushNumber = 1;
                            if (moveRight) {
                                b2body.applyLinearImpulse(new Vector2(0.1f, -1.5f), b2body.getWorldCenter(), true);
                            } else {
                                b2body.applyLinearImpulse(new Vector2(-0.1f, -1.5f), b2body.getWorldCenter(), true);
                            }
                        }
                }

            // Keeps the sprite centred on the body; it is skipped once the body is destroyed, so
            // the corpse stays where it died.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        }

        // The flags are cleared before spawning, so each hit or calm-down produces exactly one
        // marker, placed at the sprite's position during this update.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Each marker and coin is advanced here and removed from its list once it reports itself
        // destroyed.
        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker.removeValue(ball, true);
            }

        }

        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }

        }

        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                coinsBullet.removeValue(ball, true);
            }

        }

    }

    @Override
    protected void defineEnemy() {

        // beginPosition records the spawn point that idle flight, homing and checkPosition measure
        // against.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        beginPosition = new Vector2(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A zero gravity scale lets the dynamic body hover, so all motion comes from the impulses
        // in update.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The hitbox is 0.7 by 0.5, smaller than the 1.7 by 1.13 sprite.
        shape.setAsBox(0.35F, 0.25F);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;

        // The fixture's user data is this bat, so code that receives the fixture can reach the
        // enemy.
        b2body.createFixture(fdef).setUserData(this);

    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite is still drawn for 0.9 s: the 0.3 s dead animation plays,
        // then its last frame is held.
        if (!destroyed || stateTime < 0.9f)
            super.draw(batch);

        try {
            for (Hitmarker ball : hitmarker) {
                // Entries already flagged for destruction are not drawn, even though they stay in
                // the list until the next update.
                if ((!ball.setToDestroy) && (!ball.destroyed)) {
                    ball.draw(batch);
                }
            }

            for (Hitmarker ball : hitmarker2) {
                if ((!ball.setToDestroy) && (!ball.destroyed)) {
                    ball.draw(batch);
                }
            }

            for (CoinsBullet ball : coinsBullet) {
                if ((!ball.setToDestroy) && (!ball.destroyed)) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException ex) {
        }

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

        reverseVelocity(true, true);

    }

    /**
     * Both marker kinds and the coin drop spawn at the sprite's centre; update advances them and
     * removes them from their lists.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    /**
     * Knockback: always a push of 2 up, plus a push of 1 away from the attack's x, applied only
     * while horizontal speed in that direction is under 2. An attack to the right of the bat
     * pushes it left.
     */
    public void linearImpulse(float regionX) {

        b2body.applyLinearImpulse(new Vector2(0, 2), b2body.getWorldCenter(), true);

        if ((regionX > b2body.getPosition().x) && (b2body.getLinearVelocity().x > -2)) {
            b2body.applyLinearImpulse(new Vector2(-1, 0), b2body.getWorldCenter(), true);
        } else if ((regionX < b2body.getPosition().x) && (b2body.getLinearVelocity().x < 2)) {
            b2body.applyLinearImpulse(new Vector2(1, 0), b2body.getWorldCenter(), true);
        }

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

        // Damage depends on the attack type: thrown and drone shots use one upgrade preference,
        // and all other attacks use the other. For example, with a damage of 10, life goes from 26
        // to 16 and then 6, and the third hit kills.
        if ((heroAttack instanceof HeroShoot) || (heroAttack instanceof HeroDroneShoot)) {
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }

        life = life - loseLife;
        value = loseLife;

        shootHitmarker = true;

        if (life > 0) {

            // Both timers restart on each surviving hit, which extends both the 700 ms knockback
            // and the 6 s aggro window.
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;

            // The chase starts toward the hero's current side.
            if (screen.heroPositionX > b2body.getPosition().x) {
                moveRight = true;
            } else {
                moveRight = false;
            }

            // The second marker is spawned only when aggro switches on, not on later hits during
            // the same chase.
            if (!aggro) {
                aggro = true;
                if (life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }

        } else if (!setToDestroy) {
            dieNow();
        }

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

        // Only marks the bat here; update destroys the body on its next call. The arena counter is
        // static and shared by all enemies, so each death is counted toward the arena win check.
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();


    }

    public float getHeroY() {
        return screen.heroPositionY + 0.8f;
    }

    /**
     * Arrival is accepted within 0.1 of the spawn point on both axes. Setting moveNowTimer to 3.8
     * with pushNumber 0 makes idle steps 0 to 5 fire on six consecutive updates, because 3.8
     * already exceeds every step threshold.
     */
    public void checkPosition() {
        if ((b2body.getPosition().x > beginPosition.x - 0.1f) && (b2body.getPosition().x < beginPosition.x + 0.1f) &&
                (b2body.getPosition().y > beginPosition.y - 0.1f) && (b2body.getPosition().y < beginPosition.y + 0.1f)) {
            b2body.setLinearVelocity(new Vector2(0, 0));
            moveNowTimer = 3.8f;
            moveRight = true;
            pushNumber = 0;
            moveBackToBegin = false;
            b2body.setLinearVelocity(new Vector2(0, 0));
        }
    }

    /**
     * The 0.8 offsets on either side of the hero are the turn points for the horizontal chase
     * sweep.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }

    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }

}
