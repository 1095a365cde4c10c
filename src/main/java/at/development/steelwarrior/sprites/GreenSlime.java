/*
 * Green slime enemy that hops around under Box2D physics. The constructor cuts walk, death and
 * bounce animations from one sprite sheet, and defineEnemy builds the body. Each update runs, in
 * order: death handling, the knockback window, the ground-bounce cycle, small walking impulses,
 * and then ticks the slime's floating hitmarkers and dropped coins. hitByAttack only sets damage
 * values and flags; the next update consumes those flags to spawn the markers. draw keeps showing
 * the slime briefly after death, along with its child sprites.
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

public class GreenSlime extends Enemy {

    public long calmDownTimer;
    /**
     * Millisecond timestamp of the last knockback; update ends the knockback 300 ms after it.
     */
    public long impulseTimer;
    private int loseLife;
    /**
     * Damage amount shown by the next hitmarker, set in hitByAttack and read in update.
     */
    private int value;
    private int value2;

    private Array<TextureRegion> frames;

    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> bounceAnimation;
    public float stateTime;
    public int life;
    public State previousState;
    public State currentState;
    /**
     * hitmarker holds damage numbers; hitmarker2 holds the marker spawned on the first hit that
     * turns the slime aggressive.
     */
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;

    public boolean shootHitmarker, shootWordmarker;
    /**
     * Once aggro is true, reverseVelocity is ignored and direction comes from the hero's position
     * when hit.
     */
    private boolean moveRight, aggro;
    /**
     * True during knockback; it blocks sprite flipping, stall turnarounds and walking impulses.
     */
    private boolean impulse;
    private boolean isBouncing;
    /**
     * Seconds accumulated while crouched in the bounce state; past 0.5 the slime jumps.
     */
    public float prepareBounceTimer;

    public GreenSlime(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        frames = new Array<TextureRegion>();

        //walking
        for(int i = 0; i < 1; i++) {
            // Walk frames are four 175x116 cells along the sheet's top row; the loop runs once.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 0, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 0, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 350, 0, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 525, 0, 175, 116));
        }
        // At 0.2 s per frame the walk cycle lasts 0.8 of stateTime and is played looping.
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();

        //dead
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 232, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 232, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 350, 232, 175, 116));
        }
        // Three frames at 0.25 s give a 0.75 death animation, played without looping so it holds
        // the last frame.
        deadAnimation = new Animation(0.25f, frames);
        frames.clear();

        //bounce
        for(int i = 0; i < 1; i++) {
            // The bounce row is played 0,1,2,1,0 so the slime squashes and returns to its rest
            // pose.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 116, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 116, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 350, 116, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 116, 175, 116));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 116, 175, 116));
        }
        bounceAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0.0f;
        setBounds(getX(), getY(), 1.75f, 1.16f);

        setToDestroy = false;
        destroyed = false;
        // Starting hit points; each hit subtracts an upgrade-dependent amount.
        life = 26;

        previousState = currentState = State.WALK;

        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();

        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
        isBouncing = false;
        prepareBounceTimer = 0.0f;
    }

    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        switch(currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case BOUNCE:
                region = bounceAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // The region objects are shared and keep their flip, so they are unflipped when facing
        // right and flipped when facing left; during knockback the facing is frozen.
        if((moveRight) && region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        if((!moveRight) && !region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        // Any state change restarts stateTime at zero so the new animation begins at its first
        // frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;

        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if(!aggro) {
            // Only the facing flag toggles; the walking impulses in update then push the body the
            // other way.
            if (x) {
                if(moveRight) {
                    moveRight = false;
                } else if(!moveRight) {
                    moveRight = true;
                }
            }

            if (y) {
                // Negates the velocity field inherited from Enemy, not the Box2D body's velocity.
                this.velocity.y = -velocity.y;
            }
        }
    }

    @Override
    public void update(float dt) {
        // With the further increment in getFrame while the state is unchanged, stateTime grows by
        // twice dt per frame. At 60 fps that is about 0.033 per frame, so the 0.8 draw window
        // after death lasts about 0.4 s.
        stateTime += dt;
        setRegion(getFrame(dt));

        if(shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        if(setToDestroy && !destroyed) {
            // The cast yields 1 to 10, so coins drop on 3 of 10 values, a 30% chance.
            int chance = (int) ((Math.random() * 10) + 1);
            if (chance <= 3) {
                // Spawned before destroyBody because shotCoins reads the body's position.
                shotCoins();
            }

            world.destroyBody(b2body);
            destroyed = true;
            // Resetting here times the death animation and draw's post-death window from the
            // moment of death.
            stateTime = 0.0f;

        } else if(!destroyed) {
            if(impulse && TimeUtils.timeSinceMillis(impulseTimer) > 300) {
                impulse = false;
            }

            // A horizontal speed of exactly zero outside knockback, stopper contact and the bounce
            // crouch means the slime is blocked, so it turns around.
            if (!impulse && b2body.getLinearVelocity().x == 0 && !inContactWithStopper && currentState != State.BOUNCE) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
                    moveRight = true;
                }
            }

            // For example, at dt 0.016 this fires on the 32nd frame after landing (32 × 0.016 =
            // 0.512). The body then gets a jump impulse of 3.5 up and 0.1 in the facing direction.
            if (prepareBounceTimer > 0.5f) {
                prepareBounceTimer = 0.0f;
                currentState = State.WALK;
                isBouncing = false;

                if(moveRight) {
                    b2body.applyLinearImpulse(new Vector2(0.1f, 3.5f), b2body.getWorldCenter(), true);
                } else if (!moveRight) {
                    b2body.applyLinearImpulse(new Vector2(-0.1f, 3.5f), b2body.getWorldCenter(), true);
                }
            }

            // A vertical speed of exactly zero is taken as standing on ground. The impulse above
            // changes velocity at once, so this check does not re-fire on the jump frame.
            if (b2body.getLinearVelocity().y == 0 && !isBouncing) {
                currentState = State.BOUNCE;
                isBouncing = true;
            }

            if(isBouncing) {
                prepareBounceTimer += dt;
            }

            // Adds 0.01 per frame only while speed in the facing direction is under 0.03, which
            // caps the walking pace.
            if(!impulse) {
                if ((moveRight) && b2body.getLinearVelocity().x < 0.03f) {
                    b2body.applyLinearImpulse(new Vector2(0.01f, 0), b2body.getWorldCenter(), true);
                } else if ((!moveRight) && b2body.getLinearVelocity().x > -0.03f) {
                    b2body.applyLinearImpulse(new Vector2(-0.01f, 0), b2body.getWorldCenter(), true);
                }
            }

            // Centres the sprite on the body, whose position is its origin.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // This ticking runs even after death so markers and coins finish their own lifetimes.
        for(Hitmarker ball : hitmarker) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                hitmarker.removeValue(ball, true);
            }
        }

        for(Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }

        for(CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                coinsBullet.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Gravity is scaled to 0.3, so jumps rise high and fall slowly.
        bdef.gravityScale = 0.3f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A 60 by 52 pixel box whose top edge sits at the body origin, converted to world units by
        // dividing by PPM.
        Vector2[] vertice = {new Vector2(-30, 0).scl(1 / SteelWarrior.PPM), new Vector2(-30, -52).scl(1 / SteelWarrior.PPM),
                new Vector2(30, -52).scl(1 / SteelWarrior.PPM), new Vector2(30, 0).scl(1 / SteelWarrior.PPM)};

        shape.set(vertice);
        fdef.shape = shape;
        // Zero friction keeps horizontal motion governed only by the impulses in update.
        fdef.friction = 0;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;

        // The fixture's user data points back to this enemy object.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Drawn while alive, and after death until stateTime reaches 0.8 so the death animation is
        // seen.
        if (!destroyed || stateTime < 0.8f) {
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
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Has no effect once the slime is aggressive, since reverseVelocity checks aggro.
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
     * Pushes away from regionX with an impulse of 1 unless already moving that way faster than 1.
     * For example, with an attack to the right and x velocity -0.5, the slime receives (-1, 0).
     */
    public void linearImpulse(float regionX) {
        if(regionX > getX() && b2body.getLinearVelocity().x > -1.0f) {
            b2body.applyLinearImpulse(new Vector2(-1, 0), b2body.getWorldCenter(), true);
        } else if(regionX < getX() && b2body.getLinearVelocity().x < 1.0f) {
            b2body.applyLinearImpulse(new Vector2(1, 0), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Ranged shots use the throw upgrade level as damage; every other attack uses the axe
        // upgrade level.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }
        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;

        if(life > 0) {
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;
            // After knockback the slime turns to walk toward the hero's recorded x position.
            if(screen.heroPositionX > b2body.getPosition().x) {
                moveRight = true;
            } else {
                moveRight = false;
            }

            // Only the first surviving hit switches on aggro and queues the second marker.
            if (!aggro) {
                aggro = true;
                if (life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }

        } else if(life <= 0 && !setToDestroy) {
            dieNow();
        }

    }
    @Override
    public void hitByHero(Hero hero) { }

    @Override
    public void dieNow() {
        currentState = State.DEAD;
        setToDestroy = true;
        // Static arena count shared across enemies, checked for a win after each death.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    public enum State { WALK, DEAD, BOUNCE }

}
