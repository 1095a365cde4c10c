/*
 * Defines a flying red bat enemy whose Box2D body ignores gravity and moves only through impulses
 * applied in update. Each frame, update advances the animation, then either tears down a body
 * marked for destruction or runs the movement: a slow horizontal patrol, a short knockback after a
 * hit, or a chase toward the hero that lasts until 3000 ms pass without a new hit. hitByAttack and
 * the calm-down timeout do not spawn markers directly; they set flags and values that update
 * consumes later that frame. The bat owns its damage markers, word markers and coin drops, and
 * keeps updating and drawing them after its body is gone.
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

public class BatRed extends Enemy {
    /**
     * loseLife is the damage of the latest hit, value is the number shown by the next damage
     * marker, and value2 is the number passed to the next marker in hitmarker2.
     */
    private int loseLife, value, value2;
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    /**
     * update adds dt before calling getFrame, and getFrame adds dt again unless the state changed;
     * it is reset to 0 on destruction so draw can time the death animation.
     */
    public float stateTime;

    /**
     * Both timers hold TimeUtils.millis() of the latest surviving hit: aggro ends 3000 ms after
     * calmDownTimer, knockback ends 700 ms after impulseTimer.
     */
    public long calmDownTimer;
    public long impulseTimer;
    public int life;

    public enum State {WALK, DEAD}

    ;
    public State previousState, currentState;
    /**
     * hitmarker holds damage numbers and hitmarker2 holds the markers fed from value2; items are
     * removed once they report destroyed.
     */
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;

    public boolean shootHitmarker;
    public boolean shootWordmarker;

    /**
     * moveRight steers patrol, chase and sprite flipping; impulse marks the knockback window,
     * during which the bat neither pushes itself nor flips.
     */
    private boolean moveRight;
    private boolean aggro;
    private boolean impulse;

    public BatRed(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        // Top row of the sheet, 175x116 px cells; the order 0, 175, 350, 175 makes the looping
        // walk swing back and forth, 0.2 s per frame, 0.8 s per cycle.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batRed.png"), 0, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batRed.png"), 175, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batRed.png"), 350, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batRed.png"), 175, 0, 175, 116));
        }

        walkAnimation = new Animation(0.2f, frames);
        // frames is reused for the death row, so it must be emptied before the second set is
        // added.
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batRed.png"), 0, 116, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batRed.png"), 175, 116, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batRed.png"), 350, 116, 175, 116));
        }

        // Second row, three frames at 0.1 s; played without looping, it holds its last frame after
        // 0.3 s.
        deadAnimation = new Animation(0.1f, frames);
        frames.clear();

        stateTime = 0;
        // Sprite size is the cell size divided by 100: 175x116 px becomes 1.75x1.16 world units.
        setBounds(getX(), getY(), 1.75f, 1.16f);
        setToDestroy = false;
        destroyed = false;

        life = 26;

        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        shootWordmarker = false;

        moveRight = true;
        aggro = false;
        impulse = false;
    }

    public TextureRegion getFrame(float dt) {
        //get current state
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

        //if moving right && flipped, flip back
        if (moveRight && region.isFlipX() && !impulse) {
            region.flip(true, false);
        }
        //if moving left && can flip
        if (!moveRight && !region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        //check if not changing animation
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // While aggro, direction follows the hero, so collisions cannot turn the bat; y negates
        // the inherited velocity field, not the body's velocity.
        if (!aggro) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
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

        // Runs once, because destroyed is set below; a pending damage marker from the killing blow
        // is spawned first because shotHitmarker reads the body's position.
        if (setToDestroy && !destroyed) {
            if (shootHitmarker) {
                shootHitmarker = false;
                shotHitmarker(value);
            }

            // prob is uniform over 1 to 10, so coins drop with a 3 in 10 chance.
            int prob = (int)(Math.random() * 10f + 1);
            if(prob <= 3){
                shotCoins();
            }

            // After this the body must not be used; the else-if below only runs while destroyed is
            // false.
            world.destroyBody(b2body);

            destroyed = true;

            stateTime = 0;
        } else if (!destroyed) {
            if (impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                impulse = false;
            }

            // The word marker is queued with value2 = 1112, and a bat stalled horizontally is
            // turned around.
            if (aggro && TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                if (b2body.getLinearVelocity().x == 0) {
                    reverseVelocity(true, false);
                }
            }

            // A patrolling bat with zero horizontal speed, for example one pressed against a wall,
            // turns around unless it is touching a stopper.
            if (!aggro && b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
                    moveRight = true;
                }
            }

            // Chase overshoots the hero by 0.8 on each side: with the hero at x = 5 and the bat at
            // 4 moving right, it pushes right until x reaches 5.8, then left until 4.2; horizontal
            // speed stays near 2 because impulses stop at that speed.
            if (aggro && !impulse) {
                if (moveRight) {
                    if (b2body.getPosition().x < getHeroXRight()) {
                        if (b2body.getLinearVelocity().x < 2f) {
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = false;
                    }
                } else if (!moveRight) {
                    if (b2body.getPosition().x > getHeroXLeft()) {
                        if (b2body.getLinearVelocity().x > -2f) {
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = true;
                    }
                }
                // Vertical chase aims 0.8 above the hero with small 0.1 impulses, capped near 1.4
                // either way.
                if (getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                } else if (getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                }
            } else {
                // Patrol adds 0.2 impulses until horizontal speed reaches 1 in the current
                // direction.
                if (!impulse) {
                    if (moveRight && b2body.getLinearVelocity().x < 1) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    } else if (!moveRight && b2body.getLinearVelocity().x > -1) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }
            // Keeps the sprite centred on the body.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Consumes the flags set by hitByAttack and the calm-down branch; each flag spawns at most
        // one marker per frame.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Each list updates its items and drops those that report destroyed.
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
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With no gravity the bat hovers, and vertical motion comes only from the chase impulses.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents give a 0.7x0.5 body, much smaller than the 1.75x1.16 sprite.
        shape.setAsBox(0.35f, 0.25f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;
        // The fixture carries this bat as user data, so contact code can reach the enemy.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After death the sprite stays visible until stateTime, reset at destruction, reaches 0.6
        // s; markers and coins are drawn either way.
        if (!destroyed || stateTime < 0.6f)
            super.draw(batch);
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
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Reverses both axes, which has no effect while aggro.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    public void shotHitmarker2(int h) {
        // Uses the sprite centre, which matches the body centre while the body exists.
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    /**
     * Pushes the bat away from the attack: an attack at x = 3 against a bat whose left edge is 2
     * pushes it left, unless it already moves left faster than 1.4.
     */
    public void linearImpulse(float regionX) {
        if (regionX > getX() && b2body.getLinearVelocity().x > -1.4f) {
            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
        } else if (regionX < getX() && b2body.getLinearVelocity().x < 1.4f) {
            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void hitByAttack(final HeroAttack heroAttack) {
        // Damage depends on the attack type and is read from the menu's upgrade preferences.
        if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }
        life = life - loseLife;
        value = loseLife;
        shootHitmarker = true;
        // A surviving hit restarts both timers, knocks the bat back, turns it toward the hero and
        // enters aggro; value2 = 1111 is queued only when aggro starts, not on repeat hits.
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
        } else if (life <= 0) {
            dieNow();
        }
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
        // The guard makes repeated calls harmless, so each bat counts toward the arena total once.
        if (setToDestroy || destroyed) return;
        currentState = State.DEAD;
        setToDestroy = true;
        // The first call counts one arena kill and re-checks the win.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    /**
     * Chase targets are offset 0.8 from the hero's position kept by the screen.
     */
    public float getHeroY() {
        return screen.heroPositionY + 0.8f;
    }

    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }

    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }
}
