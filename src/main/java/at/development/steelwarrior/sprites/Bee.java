/*
 * Drives a flying bee enemy that patrols left and right, climbs once when the hero comes within
 * three units, and then turns aggressive and chases the hero on both axes. update runs the whole
 * behaviour each frame: it reads the hero position from the PlayScreen, pushes the weightless
 * Box2D body with capped impulses and keeps the sprite centred on it. hitByAttack subtracts damage
 * based on the upgrade level, knocks the bee back for 700 ms and switches it to chasing. When life
 * reaches zero, dieNow only marks the bee, and the next update destroys the body and may drop
 * coins. Damage markers, alert markers and coin drops are queued through flags, then spawned,
 * updated and drawn by this class.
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

public class Bee extends Enemy {

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    /**
     * Seconds spent in the current state; getFrame resets it on a state change, and after death
     * draw reads it to keep the sprite visible for 0.6 seconds.
     */
    public float stateTime;
    private int loseLife;
    public int life;
    private int value;
    private int value2;
    /**
     * Millisecond timestamp of the last knockback; update ends the knockback 700 ms after it.
     */
    public long impulseTimer;
    public long calmDownTimer;
    public State currentState;
    public State previousState;
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    /**
     * Flags that update reads and clears before spawning a marker, showing value (the last damage)
     * or value2 respectively.
     */
    public boolean shootHitmarker;
    public boolean shootWordmarker;
    private boolean moveRight;
    /**
     * Once set, nothing in this class clears it; while it is set, reverseVelocity does nothing and
     * update chases the hero.
     */
    private boolean aggro;
    /**
     * True during a knockback; it suspends steering and the sprite's facing flips.
     */
    private boolean impulse;
    public float flyHighTimer;
    private boolean flyHigh;

    public Bee(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<>();
        // Walk frames run through the five 190 by 179 pixel cells and back again, so the looping
        // animation has no jump between its last and first frame.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 0, 0, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 190, 0, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 0, 179, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 190, 179, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 0, 358, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 190, 179, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 0, 179, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 190, 0, 190, 179));
        }

        // At 0.2 s per frame the 8 frames give a 1.6 s wing cycle; the Animation keeps its own
        // copy of the frames, so the list can be cleared and refilled with the death frames.
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 190, 358, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 0, 537, 190, 179));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bee.png", Texture.class), 190, 537, 190, 179));
        }

        // Three frames at 0.3 s each, played once by getFrame so the animation stops on the last
        // frame.
        deadAnimation = new Animation(0.3f, frames);
        frames.clear();

        stateTime = 0;
        // 1.9 by 1.79 world units is the 190 by 179 pixel cell at 100 pixels per unit.
        setBounds(getX(), getY(), 1.9f, 1.79f);
        setToDestroy = false;
        destroyed = false;
        // Starting health; with 5 damage per hit, five hits leave 1 and the sixth kills.
        life = 26;
        currentState = previousState = State.WALK;
        hitmarker = new Array<>();
        hitmarker2 = new Array<>();
        coinsBullet = new Array<>();
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
        flyHighTimer = 0;
        flyHigh = false;
    }

    /**
     * Picks the key frame for the current state and mirrors it to match moveRight; the regions are
     * flipped in place, so each check tests the current flip before toggling it.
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

        // While impulse is set the frame keeps its flip, so the knockback does not turn the sprite
        // around.
        if (moveRight && region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        if (!moveRight && !region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        // Restarts the animation on a state change, so switching to DEAD plays the death frames
        // from the first one.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) { // velocity -x = links ; +x = rechts ; +y = hoch ; -y = runter
        // A chasing bee ignores bounces and steers itself toward the hero in update.
        if (!aggro) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
                    moveRight = true;
                }
            }

            if (y) {
                // velocity is the inherited field; the bee's own movement in update works through
                // Box2D impulses instead.
                velocity.y = -velocity.y;
            }
        }

    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // Death is completed here, one update after dieNow, which only sets flags.
        if (setToDestroy && !destroyed) {
            // The pending damage marker is spawned before the body is destroyed, because
            // shotHitmarker reads the body position.
            if (shootHitmarker) {
                shootHitmarker = false;
                shotHitmarker(value);
            }
            // random runs from 1 to 10, so the values 1 to 3 give a 30 percent chance of dropping
            // coins.
            int random = (int) (Math.random() * 10.0 + 1.0);
            if (random <= 3) {
                shotCoins();
            }
            // Once the body is gone, the destroyed flag keeps the movement code below from
            // touching b2body.
            world.destroyBody(b2body);
            destroyed = true;
            // Restarting the clock lets draw show the death frames for 0.6 seconds.
            stateTime = 0;
        } else if (!destroyed) {

            // The take-off climb lasts 1.3 seconds; after that the bee becomes aggressive and
            // queues its alert marker with value2.
            if (flyHigh) {

                flyHighTimer += dt;

                if (flyHighTimer > 1.3f) {
                    flyHigh = false;
                    aggro = true;
                    flyHighTimer = 0;
                    calmDownTimer = TimeUtils.millis();
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }

            if (impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                impulse = false;
            }

            if (aggro) {

                // A hit during the climb can set aggro while flyHigh is still on; clearing flyHigh
                // here stops the climb timer from firing the alert a second time.
                if (flyHigh) {
                    flyHigh = false;
                    flyHighTimer = 0;
                }

                // Steering pauses during a knockback so it does not cancel the push from
                // linearImpulse.
                if (!impulse) {

                    // The horizontal chase overshoots the hero by 0.8 units before turning: with
                    // the hero at x 5, the bee heads right until x 5.8, then left until 4.2,
                    // adding impulses of 0.5 only while its speed is below 2.
                    if (moveRight) {

                        if (b2body.getPosition().x < getHeroXRight()) {

                            if (b2body.getLinearVelocity().x < 2) {
                                b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                            }

                        } else {
                            moveRight = false;
                        }
                    } else if (!moveRight) {

                        if (b2body.getPosition().x > getHeroXLeft()) {

                            if (b2body.getLinearVelocity().x > -2) {
                                b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                            }

                        } else {
                            moveRight = true;
                        }
                    }

                    // Vertical tracking aims 0.8 above the hero, nudging by 0.1 with the speed
                    // capped at 1.4 in either direction.
                    if (getHeroY() > b2body.getPosition().y) {

                        if (b2body.getLinearVelocity().y < 1.4f) {
                            b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                        }

                    } else if (getHeroY() < b2body.getPosition().y) {

                        if (b2body.getLinearVelocity().y > -1.4f) {
                            b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                        }

                    }
                }

            } else if (!aggro) {

                if (!aggro) {
                    // A horizontal speed of zero means the patrol is blocked, so the bee turns
                    // around, except while inContactWithStopper is set or during the climb, whose
                    // start sets the x speed to 0.
                    if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper && !flyHigh) {
                        if (moveRight) {
                            moveRight = false;
                        } else if (!moveRight) {
                            moveRight = true;
                        }
                    }
                }

                // The patrol pushes 0.2 at a time up to a speed of 1, and it stops pushing during
                // the climb so the rise stays vertical.
                if (!impulse && !flyHigh) {
                    if (moveRight && b2body.getLinearVelocity().x < 1) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    } else if (!moveRight && b2body.getLinearVelocity().x > -1) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }

                // The climb starts when the hero is within 3 units horizontally, at any height; a
                // hero X of exactly 0 never starts it.
                if (b2body.getPosition().x - 3 < screen.heroPositionX && b2body.getPosition().x + 3 > screen.heroPositionX && !flyHigh && screen.heroPositionX != 0) {

                    flyHigh = true;
                    // With gravity scale 0 and no patrol impulses during the climb, nothing in
                    // this class changes this speed until the bee turns aggressive.
                    b2body.setLinearVelocity(new Vector2(0, 1.4f));


                    if (screen.heroPositionX > b2body.getPosition().x) {
                        if (!moveRight) {
                            moveRight = true;
                        }
                    } else if (screen.heroPositionX < b2body.getPosition().x) {
                        if (moveRight) {
                            moveRight = false;
                        }
                    }
                }
            }

            // Centres the sprite on the body.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Runs after the movement code and also after death, so markers queued by hitByAttack
        // during this frame still appear.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Effects keep updating after the bee is destroyed, so markers and coins finish on their
        // own.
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

    public enum State {WALK, DEAD}

    /**
     * Gravity scale 0 lets the bee hover; the hitbox is 0.6 wide and reaches from 0.45 below the
     * centre to 0.3 above it, given in pixels and scaled by 0.01.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        Vector2[] vertice = {
                new Vector2(-30, 30).scl(0.01f),
                new Vector2(-30, -45).scl(0.01f),
                new Vector2(30, -45).scl(0.01f),
                new Vector2(30, 30).scl(0.01f)
        };

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;

        // The fixture carries this Bee as user data so that contact handling can reach it.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // The sprite stays on screen for 0.6 seconds after the body is gone, which covers the
        // first two death frames at 0.3 s each.
        if (!destroyed || stateTime < 0.6f) {
            super.draw(batch);
        }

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
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * Bouncing off another enemy reverses both axes, which reverseVelocity ignores once the bee is
     * chasing.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    /**
     * Places the damage marker at the body centre, so it needs the body to still exist.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    /**
     * Places the alert marker at the sprite centre, which does not depend on the body.
     */
    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    /**
     * Knockback is a fixed upward kick of 3 plus 0.5 away from the attack, added only while the
     * speed in that direction is below 1.4; regionX is compared with the sprite's left edge, so an
     * attack at exactly getX gives no sideways push.
     */
    public void linearImpulse(float regionX) {

        b2body.applyLinearImpulse(new Vector2(0f, 3f), b2body.getWorldCenter(), true); // always flying up

        // pushed away from the attack
        if (regionX > getX() && b2body.getLinearVelocity().x > -1.4f) {
            b2body.applyLinearImpulse(new Vector2(-0.5f, 0f), b2body.getWorldCenter(), true);
        } else if (regionX < getX() && b2body.getLinearVelocity().x < 1.4f) {
            b2body.applyLinearImpulse(new Vector2(0.5f, 0f), b2body.getWorldCenter(), true);
        }

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

        // Shots from the hero and the drone deal the throw upgrade value and every other attack
        // deals the axe upgrade value; value keeps the amount for the damage marker.
        if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }

        life = life - loseLife;
        value = loseLife;
        shootHitmarker = true;

        // A bee that survives starts a 700 ms knockback, turns toward the hero and, on its first
        // hit, becomes aggressive and shows an alert marker.
        if (life > 0) {
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;

            if (screen.heroPositionX > b2body.getPosition().x) {
                moveRight = true;
            } else {
                moveRight = false;
            }

            if (!aggro) {
                aggro = true;
                if (life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
        } else if (life <= 0 && !setToDestroy) {
            dieNow();
        }
    }

    /**
     * Turning points for the chase lie 0.8 units on either side of the hero.
     */
    public float getHeroXRight() {
        return (screen.heroPositionX + 0.8f);
    }

    public float getHeroXLeft() {
        return (screen.heroPositionX - 0.8f);
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    /**
     * Marks the bee for removal and counts it toward the arena win check; the body is removed by
     * the next update.
     */
    @Override
    public void dieNow() {
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    /**
     * Height target for the chase, 0.8 above the hero's reported Y.
     */
    public float getHeroY() {
        return (screen.heroPositionY + 0.8f);
    }

}
