/*
 * Pink bat enemy that hovers without gravity. It drifts toward the hero's x, then turns aggressive
 * after five seconds of drifting or on its first hit, and from then on it chases the hero in both
 * axes. Each update advances the animation through getFrame and steers the body. It removes the
 * body one update after dieNow flags it, and it moves the floating damage markers, aggro markers
 * and dropped coins that draw renders. hitByAttack takes life by upgrade level and starts a
 * knockback that pauses steering for 700 ms.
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

public class BatPink extends Enemy {
    /**
     * WALK covers all living movement, including knockback; DEAD plays the death row once and
     * holds its last frame.
     */
    public enum State {WALK, DEAD}

    public State currentState;
    /**
     * Compared with currentState in getFrame so stateTime restarts from zero whenever the state
     * changes.
     */
    public State previousState;
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    public float stateTime;
    private boolean moveRight;
    private boolean aggro;
    /**
     * Seconds spent drifting while active, not aggressive and not knocked back; once past 5 the
     * bat becomes aggressive.
     */
    public float attackNowTimer;
    /**
     * True during a knockback, which suspends steering and sprite flipping until 700 ms after
     * impulseTimer.
     */
    private boolean impulse;
    public long impulseTimer;
    private Array<Hitmarker> hitmarker;
    /**
     * Holds markers spawned from value2 when aggression starts; hitmarker holds the per-hit damage
     * numbers.
     */
    private Array<Hitmarker> hitmarker2;
    /**
     * Set by hits and aggression, then cleared in the next update, which spawns the marker.
     */
    public boolean shootHitmarker;
    public boolean shootWordmarker;
    private int value;
    private int value2;
    private int loseLife;
    /**
     * Starts at 24; a hit that takes it to zero or below calls dieNow.
     */
    public int life;
    private Array<CoinsBullet> coinsBullet;

    public BatPink(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        for (int i =0; i< 1; i++) {
            // The top two rows of the sheet give four 180×146 cells for a walk loop at 0.2 s per
            // frame.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batPink.png"), 0, 0, 180, 146));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batPink.png"), 180, 0, 180, 146));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batPink.png"), 0, 146, 180, 146));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batPink.png"), 180, 146, 180, 146));
        }
        walkAnimation = new Animation(0.2f, frames);
        // frames is emptied so the same list can be refilled with the death row.
        frames.clear();
        for (int i =0; i< 1; i++) {
            // The third row, starting at y=292, has three cells at 0.1 s each, so the death
            // animation lasts 0.3 s.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batPink.png"), 0, 292, 180, 146));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batPink.png"), 180, 292, 180, 146));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batPink.png"), 360, 292, 180, 146));
        }
        deadAnimation = new Animation(0.1f, frames);
        frames.clear();
        stateTime = 0;
        attackNowTimer = 0;
        // 1.7 by 1.38 world units keeps close to the 180:146 ratio of the frames.
        setBounds(getX(), getY(), 1.7f, 1.38f);
        setToDestroy = false;
        destroyed = false;
        life = 24;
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

        // Regions are flipped in place, so testing isFlipX first keeps each frame facing moveRight
        // instead of toggling on every call; during knockback the current facing is kept.
        if (moveRight && region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        if (!moveRight && !region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        // update also adds dt before calling this, so with an unchanged state stateTime grows by
        // 2·dt per frame, e.g. 0.032 for dt 0.016.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;

        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // While aggressive, bounce reversals are ignored so the chase is not disturbed.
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
        stateTime = stateTime + dt;
        setRegion(getFrame(dt));
        // dieNow only sets setToDestroy; the body is removed here, once, on the following update.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // Restarting stateTime times the death animation and the 0.6 s window in which draw
            // still shows the corpse.
            stateTime = 0;
            // The cast yields 1 to 10 with equal chance, so values 1 to 3 drop coins 30% of the
            // time.
            if ((int) (Math.random() * 10 + 1) <= 3) {
                shotCoins();
            }
        } else if (!destroyed) {
            if (b2body.isActive() && !aggro && !impulse) {
                attackNowTimer = attackNowTimer + dt;
                // Impulses of 0.5 are applied only while speed toward the hero is under 2, which
                // caps the drift speed.
                if (screen.heroPositionX > b2body.getPosition().x && b2body.getLinearVelocity().x < 2) {
                    b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    if (!moveRight) {
                        moveRight = true;
                    }
                } else if (screen.heroPositionX < b2body.getPosition().x && b2body.getLinearVelocity().x > -2) {
                    b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    if (moveRight) {
                        moveRight = false;
                    }
                }
            }

            // Ends the knockback 700 ms after the hit so steering resumes.
            if (impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                impulse = false;
            }

            // The bat keeps flying past the hero by 0.8 before turning; with the hero at x=10 it
            // heads right until x reaches 10.8, then left until x falls to 9.2.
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

                // Smaller 0.1 impulses, capped at 1.4, make the bat move toward a point 0.8 above
                // the hero, as getHeroY returns.
                if (getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0f, 0.1f), b2body.getWorldCenter(), true);
                } else if (getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f) {
                    b2body.applyLinearImpulse(new Vector2(0f, -0.1f), b2body.getWorldCenter(), true);
                }

            } else if (!impulse && attackNowTimer > 5 && !aggro) {
                // Reached after more than 5 s of drifting; the aggro marker is spawned only if the
                // bat is alive.
                aggro = true;
                if (life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
            // Centres the sprite on the body; this runs only while the body exists.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        //# SHOT ENEMY HITMARKER #
        if (shootHitmarker) {
            // Clearing the flag first makes each hit produce exactly one marker.
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }
        // These lists are updated even after the bat is destroyed, so markers and coins finish
        // their own lifetimes; finished ones are removed by identity.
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
        // The body starts at the sprite position set by the Enemy constructor.
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale lets the bat hover; all motion comes from the impulses in update.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = new Vector2[4];
        // A box 76 px wide spanning y from -35 to 20 px, so it sits lower than the body centre;
        // pixel values are converted to world units through PPM.
        vertice[0] = new Vector2(-38, 20).scl(1/SteelWarrior.PPM);
        vertice[1] = new Vector2(-38, -35).scl(1/SteelWarrior.PPM);
        vertice[2] = new Vector2(38, -35).scl(1/SteelWarrior.PPM);
        vertice[3] = new Vector2(38, 20).scl(1/SteelWarrior.PPM);
        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;

        // Storing this as user data lets code that reads the fixture get back to this bat.
        b2body.createFixture(fdef).setUserData(this);
    }
    @Override
    public void draw(Batch batch) {
        // After destruction the sprite stays drawn until stateTime reaches 0.6, so the death
        // animation can play.
        if (!destroyed || stateTime < 0.6f) {
            super.draw(batch);
        }
        // A NullPointerException from any marker or coin stops drawing the rest for this frame
        // without propagating.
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
        // Touching another enemy reverses direction and the vertical velocity field, but only
        // while the bat is not aggressive.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        // Markers spawn at the sprite's centre.
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }
    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }
    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }
    /**
     * Pushes the bat away from the attack's x: an attack to the right gives a leftward 0.5
     * impulse, unless leftward speed already exceeds 1.4.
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
        if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            // Shots and drone shots deal the throw upgrade level; every other attack deals the axe
            // upgrade level.
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }
        life = life - loseLife;
        // The damage is kept so the next update can show it as a marker.
        value = loseLife;
        shootHitmarker = true;
        if (life > 0) {
            impulseTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;
            // After a hit the bat faces the hero rather than the attack.
            if (screen.heroPositionX > b2body.getPosition().x) {
                moveRight = true;
            } else {
                moveRight = false;
            }
            // A first hit makes the bat aggressive at once, without waiting for the 5 s drift
            // timer.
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

    /**
     * Touching the hero has no effect on the bat.
     */
    @Override
    public void hitByHero(Hero hero) {
    }
    @Override
    public void dieNow() {
        if (setToDestroy || destroyed) return;
        // Only the first call counts one dead enemy toward the arena win check.
        currentState = State.DEAD;
        setToDestroy = true;
        // The counter is static, so it is shared by every enemy in the arena.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
    public float getHeroY() {
        // Vertical chase target, 0.8 above the hero's stored y.
        return this.screen.heroPositionY + 0.8f;
    }
    public float getHeroXRight() {
        // Right turning point of the horizontal chase, 0.8 past the hero.
        return this.screen.heroPositionX + 0.8f;
    }
    public float getHeroXLeft() {
        // Left turning point of the horizontal chase, 0.8 short of the hero.
        return this.screen.heroPositionX - 0.8f;
    }
}
