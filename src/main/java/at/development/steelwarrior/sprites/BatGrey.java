/*
 * Controls a flying bat enemy with 24 life that bobs up and down until it is hit, then chases the
 * hero. A hit from hitByAttack knocks it back, turns it toward the hero and starts aggro. During
 * aggro, update steers the gravity-free body toward points around the hero, and aggro ends 3
 * seconds after the last hit. The bat also owns the hit markers, state markers and dropped coins
 * it spawns, and updates and draws them itself. At zero life dieNow flags it, and the next update
 * spawns any pending markers and possibly coins before destroying the body.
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

public class BatGrey extends Enemy {

    public enum State {WALK, DEAD}

    ;
    /**
     * Both timers hold TimeUtils.millis() stamps taken on each surviving hit; update compares them
     * against 3000 ms and 700 ms.
     */
    public long calmDownTimer;
    public long impulseTimer;
    /**
     * Damage taken from the latest hit.
     */
    private int loseLife;
    /**
     * Shown by the next marker in hitmarker.
     */
    private int value;
    /**
     * Code for the next marker in hitmarker2: 1111 when aggro starts, 1112 when it ends.
     */
    private int value2;
    /**
     * Scratch list: it is filled with one animation's frames, then cleared before the next
     * animation is built.
     */
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    public float stateTime;
    public int life;
    public State previousState;
    public State currentState;
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    public boolean shootHitmarker;
    public boolean shootWordmarker;
    private boolean moveRight;
    /**
     * Vertical patrol direction, used only while not aggro.
     */
    private boolean moveUp;
    private boolean aggro;
    /**
     * True during the 700 ms knockback after a hit, when steering and sprite flipping are paused.
     */
    private boolean impulse;

    public BatGrey(PlayScreen screen, float x, float y, boolean moveRight) {
        super(screen, x, y);

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batGrey.png", Texture.class), 0, 0, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batGrey.png", Texture.class), 170, 0, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batGrey.png", Texture.class), 340, 0, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batGrey.png", Texture.class), 170, 0, 170, 113));
        }
        // Four frames at 0.2 s each, in the order 0, 170, 340 and back to 170, so the loop swings
        // back and forth.
        walkAnimation = new Animation(0.2f, frames);

        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batGrey.png", Texture.class), 0, 113, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batGrey.png", Texture.class), 170, 113, 170, 113));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/batGrey.png", Texture.class), 340, 113, 170, 113));
        }
        // Three death frames at 0.1 s each, played once without looping.
        deadAnimation = new Animation(0.1f, frames);

        frames.clear();

        stateTime = 0f;
        setBounds(getX(), getY(), 1.7f, 1.13f);
        setToDestroy = false;
        destroyed = false;
        life = 24;

        currentState = previousState = State.WALK;

        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        shootWordmarker = false;
        this.moveRight = moveRight;
        moveUp = true;
        aggro = false;
        impulse = false;

    }

    /**
     * Picks the frame for the current state and mirrors it to match the facing. It also restarts
     * stateTime whenever the state has changed since the previous call.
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

        // The frames are shared objects, so the flip is set to match moveRight rather than
        // toggled: unflipped when moving right, flipped when moving left. During knockback the
        // facing is left as it was.
        if (moveRight && region.isFlipX() && !impulse) {
            region.flip(true, false);
        }
        if (!moveRight && !region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;

    }

    /**
     * Only the y flag has an effect, and only outside aggro, where it swaps the patrol direction;
     * x requests are ignored.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (!aggro && y) {
            if (moveUp) {
                moveUp = false;
            } else if (!moveUp) {
                moveUp = true;
            }
        }
    }


    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // Pending markers are spawned before destroyBody because their start point is read from
        // the body position.
        if (setToDestroy && !destroyed) {
            if (shootHitmarker) {
                shootHitmarker = false;
                shotHitmarker(value);
            }
            if (shootWordmarker) {
                shootWordmarker = false;
                shotHitmarker2(value2);
            }
            // The cast yields 1 to 10, so coins drop on 1, 2 or 3, a 30% chance.
            if ((int) (Math.random() * 10 + 1) <= 3) {
                shotCoins();
            }
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {

            if (impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                impulse = false;
            }
            // calmDownTimer is reset by every surviving hit, so aggro ends only after 3 seconds
            // without damage; the bat then stops and shows marker 1112.
            if (aggro && TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                b2body.setLinearVelocity(new Vector2(0, 0));
                if (b2body.getLinearVelocity().x == 0) {
                    reverseVelocity(true, false);
                }
            }

            // Outside aggro, a vertical speed of exactly zero while not touching a stopper flips
            // the patrol direction, so a bat held still reverses.
            if (!aggro && b2body.getLinearVelocity().y == 0 && !inContactWithStopper) {
                if (moveUp) {
                    moveUp = false;
                } else if (!moveUp) {
                    moveUp = true;
                }
            }

            // The chase pushes 0.5 per frame toward a point 0.8 beyond the hero's x while the
            // speed stays under 2, and turns only after passing that point. The bat therefore
            // sweeps back and forth between heroX-0.8 and heroX+0.8.
            if (aggro && !impulse) {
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

                // Vertically it nudges by 0.1 toward a point 0.8 above the hero's y, with speed
                // capped at 1.4 in either direction.
                if (getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                } else if (getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                }

            } else if (!impulse) {

                // Patrol bobbing uses a stronger 0.2 impulse with the same 1.4 speed cap.
                if (moveUp && b2body.getLinearVelocity().y < 1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0, 0.2f), b2body.getWorldCenter(), true);
                } else if (!moveUp && b2body.getLinearVelocity().y > -1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0, -0.2f), b2body.getWorldCenter(), true);
                }
            }
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        }

        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }


        // Spawned markers and coins are updated even after the bat's body is destroyed, so they
        // run out their own lifetimes.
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
        // Zero gravity lets the bat hover; all vertical motion comes from the impulses in update.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();

        PolygonShape shape = new PolygonShape();
        // A 0.7 by 0.5 box, much smaller than the 1.7 by 1.13 sprite.
        shape.setAsBox(0.35f, 0.25f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite keeps drawing until stateTime reaches 0.6, which leaves
        // time for the death frames; spawned objects are drawn either way.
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


    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));

    }

    /**
     * Knockback away from the attack. An attack whose x lies right of the sprite's left edge
     * pushes the bat left, otherwise it pushes right, each only while speed in that direction is
     * under 1.4.
     */
    public void linearImpulse(float regionX) {
        if (regionX > getX() && b2body.getLinearVelocity().x > -1.4f) {
            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
        } else if (regionX < getX() && b2body.getLinearVelocity().x < 1.4f) {
            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Ranged hero attacks deal the throw upgrade value and all others the axe upgrade value;
        // for example, a value of 6 means the 24 life lasts four hits.
        if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }

        life = life - loseLife;
        value = loseLife;
        shootHitmarker = true;

        // A surviving hit restarts both timers, turns the bat toward the hero's current x and
        // starts aggro; marker 1111 is shown only when aggro was not already active.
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
        // This guard stops the arena kill counter from rising twice when more hits land after the
        // lethal one.
        if (setToDestroy || destroyed) return;
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }


    /**
     * Target points 0.8 units above, right of and left of the hero's position, used by the chase
     * in update.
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
