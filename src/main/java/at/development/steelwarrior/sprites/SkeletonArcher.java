/*
 * Skeleton archer enemy that patrols left and right, turns toward the hero and fires two arrows
 * when hit, and owns the damage markers, word markers, coin drops and arrows it spawns. update
 * drives everything: it advances the animation through getFrame, destroys the body on the tick
 * after dieNow flags it, runs either the volley timeline or the patrol impulses, then ticks and
 * prunes the four owned lists. hitByAttack subtracts damage and may start attackFunction, and
 * backToNormalFunction ends the volley. Flags such as shootHitmarker hold marker requests until
 * update creates them.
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
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class SkeletonArcher extends Enemy {

    /**
     * Selects the animation getFrame plays; DEAD plays once, the other two loop.
     */
    public enum State {WALK, DEAD, ATTACK}

    /**
     * Scratch list reused to build each animation; it is cleared after each Animation is built so
     * the next one starts empty.
     */
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> attackAnimation;
    /**
     * Seconds in the current state; getFrame resets it on a state change, and after death draw
     * uses it to decide how long the body stays visible.
     */
    public float stateTime;
    /**
     * Seconds since attackFunction started the volley; update compares it with the arrow and
     * recovery thresholds.
     */
    public float shootTimer;
    /**
     * Accumulates seconds while alive; attackFunction resets it to zero.
     */
    public float isNormalTimer;
    /**
     * Hit points, starting at 44; once at zero or below, hitByAttack calls dieNow.
     */
    public int life;
    private int loseLife;

    public State previousState;
    public State currentState;

    /**
     * Damage-number markers from hits; hitmarker2 holds the separate word markers raised when a
     * volley starts or ends.
     */
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    private Array<SkeletonArcherBullet> skeletonArcherBullet;

    /**
     * Set by hitByAttack with value holding the damage; update clears it and spawns the marker, so
     * marker creation always happens inside update.
     */
    public boolean shootHitmarker;
    private int value;
    /**
     * Same deferral for the word marker, with value2 set by attackFunction or
     * backToNormalFunction.
     */
    public boolean shootWordmarker;
    private int value2;

    /**
     * Facing and patrol direction; it also decides the arrow direction and the sprite flip.
     */
    private boolean moveRight;
    /**
     * True during a volley; blocks patrol movement, turning in reverseVelocity and starting
     * another volley.
     */
    private boolean shooting;

    /**
     * Arrows fired in the current volley, from 0 to 2; each shot checks it so each arrow fires
     * once.
     */
    private int arrowCounter;

    /**
     * Cuts 125x125 frames from one sheet: the rows at y 250, 375 and 500 give 13 walking frames, y
     * 0 gives 5 dying frames and y 125 gives 5 shooting frames.
     */
    public SkeletonArcher(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 0, 250, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 125, 250, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 250, 250, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 375, 250, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 500, 250, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 0, 375, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 125, 375, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 250, 375, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 375, 375, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 500, 375, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 0, 500, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 125, 500, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 250, 500, 125, 125));
        }
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 0, 0, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 125, 0, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 250, 0, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 375, 0, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 500, 0, 125, 125));
        }
        deadAnimation = new Animation(0.17f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 0, 125, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 125, 125, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 250, 125, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 375, 125, 125, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 500, 125, 125, 125));
        }
        attackAnimation = new Animation(0.15f, frames);
        frames.clear();

        stateTime = 0;
        shootTimer = 0;
        isNormalTimer = 0;
        // Sprite size is 125 pixels converted to world units by PPM.
        setBounds(getX(), getY(), 125 / SteelWarrior.PPM, 125 / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        life = 44;

        //state
        currentState = previousState = State.WALK;

        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        skeletonArcherBullet = new Array<SkeletonArcherBullet>();

        shootHitmarker = false;
        shootWordmarker = false;

        moveRight = true;
        shooting = false;

        arrowCounter = 0;
    }

    /**
     * Picks the key frame for the current state from stateTime, mirrors it to match moveRight,
     * then advances or resets stateTime. The region is flipped in place, so the isFlipX checks
     * stop it from toggling on every call.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        switch (currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case ATTACK:
                region = attackAnimation.getKeyFrame(stateTime, true);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        if (moveRight) {
            if (region.isFlipX() == true) {
                region.flip(true, false);
            }
        }
        if (moveRight == false) {
            if (region.isFlipX() == false) {
                region.flip(true, false);
            }
        }

        // A state change restarts the new animation at its first frame; otherwise dt is added on
        // top of the dt update already added.
        stateTime = (currentState == previousState) ? (stateTime + dt) : 0;
        previousState = currentState;
        return region;
    }

    /**
     * On x the archer turns around, and on y the stored vertical velocity is negated, but both are
     * ignored while shooting so the archer keeps facing the hero mid-volley.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (shooting == false) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                } else if (moveRight == false) {
                    moveRight = true;
                }
            }
            if (y) {
                velocity.y = -velocity.y;
            }
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        setRegion(getFrame(dt));

        // The body is removed here, on the tick after dieNow set the flag; stateTime restarts so
        // draw keeps showing the dead animation for a while.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

            //coins
            int random = (int)(Math.random() * (10) + 1);
            if (random <= 3) {
                shotCoins();
            }
        } else if (!destroyed) {
            isNormalTimer += dt;

            if (b2body.isActive()) {
                if (shooting) {
                    shootTimer += dt;

                    // Volley timeline: first arrow past 0.3 s, second past 0.7 s, back to walking
                    // past 0.8 s. Checks run latest first, so a tick that jumps past 0.8 s ends
                    // the volley even if fewer than two arrows were fired.
                    if (shootTimer > 0.8f) {
                        backToNormalFunction();
                    } else if ((shootTimer > 0.7f && arrowCounter == 1)) {
                        shotArrow();
                        arrowCounter++;
                    } else if (shootTimer > 0.3f && arrowCounter == 0) {
                        shotArrow();
                        arrowCounter++;
                    }

                } else if (!shooting) {
                    // A stopped body that is not touching a stopper counts as blocked, so the
                    // archer turns around.
                    if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                        if (moveRight) {
                            moveRight = false;
                        } else if (moveRight == false) {
                            moveRight = true;
                        }
                    }

                    // Small 0.2 impulses top up the speed only while it is under 1.3 in the facing
                    // direction, which caps patrol speed without setting velocity directly.
                    if (moveRight && b2body.getLinearVelocity().x < 1.3f) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    } else if (moveRight == false && b2body.getLinearVelocity().x > -1.3f) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }

            // Centres the sprite on the body; skipped after destruction because the body no longer
            // exists.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        //hitmarker
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        //word-marker
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // The owned lists are ticked and finished items dropped even after death, so coins and
        // arrows outlive the archer.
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

        for (SkeletonArcherBullet ball : skeletonArcherBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                skeletonArcherBullet.removeValue(ball, true);
            }
        }
    }
    /**
     * Builds a dynamic box body 0.64 by 1.16 world units (setAsBox takes half sizes) in the enemy
     * category, with this archer as fixture user data so contact handling can reach it.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;

        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.32f, 0.58f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * After death the sprite stays visible while stateTime is under 0.9 s, enough for the five
     * 0.17 s dead frames (0.85 s); the owned markers, coins and arrows keep being drawn.
     */
    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.9f) {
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
            for (SkeletonArcherBullet ball : skeletonArcherBullet) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException npe) {
        }
    }

    /**
     * Bumping into another enemy turns this one around, unless it is shooting.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    /**
     * Markers spawn at the sprite centre carrying the number to show.
     */
    public void shotHitmarker(int damage) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, damage));
    }

    public void shotHitmarker2(int damage) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, damage));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    /**
     * The arrow starts at the body centre and flies the way the archer faces; the bow sound plays
     * only when musicOn is 1.
     */
    public void shotArrow() {
        skeletonArcherBullet.add(new SkeletonArcherBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
        if (screen.musicOn == 1) {
            SteelWarrior.manager.get("audio/sounds/bowArrow.mp3", Sound.class).play();
        }
    }

    /**
     * Damage is the throw upgrade preference for HeroShoot and HeroDroneShoot hits and the axe
     * upgrade preference otherwise. A surviving archer not already shooting starts a volley; one
     * at zero life or below dies, and the setToDestroy guard keeps dieNow from running twice.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if ((heroAttack instanceof HeroShoot) || (heroAttack instanceof HeroDroneShoot)) {
            loseLife = MenuScreen.getThrowUpgradePref();

        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }
        life -= loseLife;

        //hitmarker
        value = loseLife;
        shootHitmarker = true;

        if (life > 0 && !shooting) {
            attackFunction();
        }

        if (life <= 0 && !setToDestroy) {
            dieNow();
        }
    }

    /**
     * Turns toward the hero's x position (no change when equal), restarts the volley clock,
     * switches to the ATTACK animation and queues word marker 1111 for update to spawn.
     */
    public void attackFunction() {
        if (b2body.getPosition().x > screen.heroPositionX) {
            moveRight = false;
        } else if (b2body.getPosition().x < screen.heroPositionX) {
            moveRight = true;
        }

        shooting = true;
        shootTimer = 0;
        currentState = SkeletonArcher.State.ATTACK;
        isNormalTimer = 0;

        if (life > 0) {
            //word-marker
            value2 = 1111;
            shootWordmarker = true;
        }
    }

    /**
     * Ends the volley with a stronger 0.5 push in the facing direction so patrol resumes at once,
     * resets the arrow count for the next volley, and queues word marker 1112.
     */
    public void backToNormalFunction() {
        if (moveRight) {
            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
        } else {
            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
        }

        currentState = SkeletonArcher.State.WALK;
        shooting = false;
        arrowCounter = 0;

        if (life > 0) {
            //word-marker
            value2 = 1112;
            shootWordmarker = true;
        }
    }
    /**
     * Touching the hero changes nothing on the archer itself.
     */
    @Override
    public void hitByHero(Hero hero) {

    }

    /**
     * Flags the archer for body removal on the next update and counts the kill toward the arena
     * total before checkArenaWin evaluates it.
     */
    @Override
    public void dieNow() {
        currentState = SkeletonArcher.State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
