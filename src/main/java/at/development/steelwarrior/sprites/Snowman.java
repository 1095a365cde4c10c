/*
 * An arena enemy that stands in place, turns to face the hero, and every few seconds throws one
 * SnowmanBullet toward them. Hits from the hero lower its life and show a damage marker, and a hit
 * while idle starts a throw at once. When life runs out, dieNow marks it for removal, the next
 * update destroys its Box2D body, and it may drop a coin. update advances timers, state and the
 * hitmarker, coin and bullet lists this snowman owns; draw renders them, so both must run every
 * frame.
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

public class Snowman extends Enemy {
    // Animation
    public enum State {IDLE, DEAD, ATTACK}

    /**
     * Scratch list for building each animation: filled with cells from the sheet, passed to an
     * Animation, then cleared before the next set.
     */
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> idleAnimation, deadAnimation, attackAnimation;
    /**
     * stateTime picks the animation frame and restarts on state changes; shootTimer counts time
     * inside the current throw; isNormalTimer counts time since the last throw began, and past 4
     * seconds it triggers the next one.
     */
    public float stateTime, shootTimer, isNormalTimer;
    public int life;
    public State previousState, currentState;
    private Array<Hitmarker> hitmarker;
    private Array<CoinsBullet> coinsBullet;
    private Array<SnowmanBullet> snowmanBullet;
    public boolean shootHitmarker;
    /**
     * loseLife is the damage of the latest hit; value keeps it so the next update can spawn a
     * hitmarker showing that number.
     */
    private int loseLife, value;
    /**
     * moveRight is the facing and also the throw direction passed to SnowmanBullet; shooting stays
     * true from attackFunction until backToNormalFunction.
     */
    private boolean moveRight, shooting;
    /**
     * Counts bullets launched in the current throw, so each throw releases exactly one.
     */
    private int arrowCounter;

    public Snowman(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 420, 200, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 0, 400, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 210, 400, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 420, 400, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 210, 400, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 0, 400, 210, 200));
        }
        // Six 210x200 cells at 0.2 s each, looped in getFrame, give a 1.2 s idle cycle.
        idleAnimation = new Animation(0.2f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 0, 0, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 210, 0, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 420, 0, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 0, 200, 210, 200));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanOther.png"), 210, 200, 210, 200));
        }
        // Played without looping, so after five frames (1 s) it holds the last cell.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 0, 0, 210, 200));    //1
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 210, 0, 210, 200));    //2
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 420, 0, 210, 200));    //3
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 630, 0, 210, 200));    //4
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 0, 200, 210, 200));   //5
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 210, 200, 210, 200));  //6
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 420, 200, 210, 200));   //7
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 630, 200, 210, 200));   //8

            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 0, 400, 210, 200));   //9
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 210, 400, 210, 200));   //10
        }
        attackAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        shootTimer = 0;
        isNormalTimer = 0;
        // Sprite size in world units; update centres it on the body each frame.
        setBounds(getX(), getY(), 2.1f, 2f);
        setToDestroy = false;
        destroyed = false;
        // Hit points; with 20 damage per hit, for example, it goes 61, 41, 21, 1, -19, so the
        // fourth hit kills.
        life = 61;
        currentState = previousState = State.IDLE;
        hitmarker = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        snowmanBullet = new Array<SnowmanBullet>();
        shootHitmarker = false;
        moveRight = true;
        shooting = false;
        arrowCounter = 0;
    }

    /**
     * Chooses the cell for the current state, mirrors it to match moveRight, and advances or
     * resets stateTime.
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
            case IDLE:
            default:
                region = idleAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // Each cell object is reused on every pass of its animation, so its flip is only toggled
        // when it disagrees with the facing; flipping without the check would mirror it back and
        // forth.
        if ((moveRight && region.isFlipX())) {
            region.flip(true, false);
        }
        if (!moveRight && !region.isFlipX()) {
            region.flip(true, false);
        }

        // A state change since the last call restarts the new animation from its first frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    /**
     * Contact response that is ignored during a throw, so the snowman keeps the facing it aimed
     * with; x toggles the facing.
     */
    public void reverseVelocity(boolean x, boolean y) {
        if (!shooting) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
                    moveRight = true;
                }
            }
            // velocity is the inherited field and is only negated here, not applied to the body.
            if (y)
                velocity.y = -velocity.y;
        }
    }

    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));
        // The marker is spawned here from the flag set in hitByAttack, using the stored damage
        // value.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        // Runs once after dieNow: destroys the body and restarts stateTime so draw can show the
        // death frames briefly.
        if (setToDestroy && !destroyed) {
            //Coins on enemy death (30% chance)
            int rand = (int) (Math.random() * 10 + 1);
            if (rand <= 3) {
                shotCoins();
            }

            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        else if (!destroyed) {
            // Time since the last throw started; attackFunction resets it.
            isNormalTimer += dt;
            if (b2body.isActive()) {
                if (shooting) {
                    shootTimer += dt;
                    // Throw timeline: at 0.7 s the single bullet is launched, and after 0.9 s the
                    // snowman returns to idle.
                    if (shootTimer > 0.9f) {
                        backToNormalFunction();
                    } else if (shootTimer > 0.7f && arrowCounter == 0) {
                        shotArrow();
                        arrowCounter++;
                    }
                } else if (!shooting) {
                    // While idle it turns toward the hero's x position; at an equal x the facing
                    // stays as it is.
                    if (b2body.getPosition().x > screen.heroPositionX && moveRight) {
                        moveRight = false;
                    } else if (b2body.getPosition().x < screen.heroPositionX && !moveRight)
                        moveRight = true;

                    if (isNormalTimer > 4) {
                        attackFunction();
                    }
                }
            }
            // Keeps the sprite centred on the body; skipped once destroyed, because the body no
            // longer exists.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Child sprites are updated even after death, so markers, coins and bullets already
        // spawned finish on their own.
        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker.removeValue(ball, true);
            }
        }

        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
        }

        for (SnowmanBullet ball : snowmanBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                snowmanBullet.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        // Dynamic body at the sprite's position with one trapezoid fixture tagged with this
        // Snowman as user data, so contact handling can route hits here.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        Vector2[] vertice;
        vertice = new Vector2[4];
        // Vertices are given in hundredths and scaled to metres: 0.6 wide at the top (y 0.28), 1.0
        // wide at the bottom (y -0.92).
        vertice[0] = new Vector2(-30, 28).scl(0.01f);
        vertice[1] = new Vector2(-50, -92).scl(0.01f);
        vertice[2] = new Vector2(50, -92).scl(0.01f);
        vertice[3] = new Vector2(30, 28).scl(0.01f);

        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the snowman is drawn only until stateTime reaches 0.9, then only its
        // child sprites remain.
        if (!destroyed || stateTime < 0.9f) {
            super.draw(batch);
        }
        try {
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (CoinsBullet ball : coinsBullet) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (SnowmanBullet ball : snowmanBullet) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int damage) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, damage));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    public void shotArrow() {
        snowmanBullet.add(new SnowmanBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
    }

    /**
     * Damage comes from the hero's upgrade settings: the throw upgrade for HeroShoot and
     * HeroDroneShoot, the axe upgrade for every other attack.
     */
    public void hitByAttack(HeroAttack heroAttack) {
        if ((heroAttack instanceof HeroShoot) || (heroAttack instanceof HeroDroneShoot)) {
            loseLife = MenuScreen.getThrowUpgradePref();
        }
        else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }

        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;
        // A surviving snowman hit while idle throws back at once and restarts its 4 s wait.
        if (life > 0 && !shooting) {
            attackFunction();
        }
        // The setToDestroy check keeps further hits on a dead snowman from calling dieNow again
        // and counting the kill twice.
        if (life <= 0 && !setToDestroy) {
            dieNow();
        }
    }

    /**
     * Turns toward the hero, enters ATTACK and zeroes all three timers, so the throw timeline in
     * update starts fresh.
     */
    public void attackFunction() {
        if (b2body.getPosition().x > screen.heroPositionX) {
            moveRight = false;
        } else if (b2body.getPosition().x < screen.heroPositionX) {
            moveRight = true;
        }
        shooting = true;
        shootTimer = 0f;
        currentState = State.ATTACK;
        stateTime = 0f;
        isNormalTimer = 0;
    }

    /**
     * Resets arrowCounter so the next throw can launch a bullet again.
     */
    public void backToNormalFunction() {
        currentState = State.IDLE;
        stateTime = 0f;
        shooting = false;
        arrowCounter = 0;
    }

    @Override
    public void dieNow() {
        // Besides marking the snowman for removal in the next update, it adds one to the arena's
        // kill count and lets PlayScreen check whether the arena is won.
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
