/*
 * Runs an arena enemy knight that patrols, guards its front and can only be hurt from behind. A
 * hero attack landing on the side the knight is moving toward is reflected back as a bullet or
 * slash; an attack from the other side costs life, and either kind knocks it back. `hitByAttack`
 * only sets flags, damage values and millisecond timers, and the next `update` acts on them.
 * `update` spawns markers, coins and reflections, moves the body, then updates each owned list and
 * prunes finished entries; `draw` renders the same lists. After a knockback the knight chases the
 * hero until 3000 ms pass without a new hit. On death, `update` destroys the body once and drops
 * coins on three of ten deaths.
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

/**
 * Must be given a hero position through the screen, since `heroPositionX` and `heroStance` are
 * read on every chase and knockback.
 */
public class KnightReflect extends Enemy{

    /**
     * `getFrame` picks the animation from this state; `DEFEND` is entered only from a front hit in
     * `hitByAttack`, and `update` returns to `WALK` when the impulse phase ends.
     */
    public enum State {WALK, DEAD, DEFEND}
    /**
     * Millisecond timestamp of the last hit taken while alive; `update` ends the chase once 3000
     * ms have passed since it.
     */
    public long calmDownTimer;
    /**
     * Millisecond timestamp of the last knockback; `update` ends the impulse phase 550 ms after
     * it.
     */
    public long impulseTimer;
    /**
     * `loseLife` is the damage of the current hit, `value` keeps it for the next damage marker,
     * and `value2` holds the number given to the next word marker.
     */
    private int loseLife, value, value2;
    /**
     * One buffer is reused for all three animations and is cleared after each one is built.
     */
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation, deadAnimation, defendAnimation;
    public float stateTime;
    /**
     * Starts at 61 and drops by the stored upgrade value for each hit from behind.
     */
    public int life;
    public State previousState, currentState;
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    private Array<KnightReflectShoot> knightReflectShoot;
    private Array<KnightReflectMelee> knightReflectMelee;
    /**
     * Set by `hitByAttack` or `update` and consumed by the next `update`, which spawns exactly one
     * marker per set flag.
     */
    public boolean shootHitmarker, shootWordmarker;
    /**
     * `moveRight` is both walking direction and facing. `impulse` marks the knockback phase,
     * during which no walking impulses are applied. `defending` and `defendRight` control
     * mirroring while guarding. `reflectShoot` and `reflectMelee` request one reflection on the
     * next update.
     */
    private boolean moveRight, aggro, impulse, defending, defendRight, reflectShoot, reflectMelee;

    // Constructor
    public KnightReflect(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        // Define the animation
        int i;
        // Each add runs once, giving a twelve-region walk cycle from the 209 by 165 grid that
        // steps forward and back. At 0.1 s per region one loop lasts 1.2 s.
        for (i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 0, 0, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 209, 0, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 418, 0, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 627, 0, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 418, 0, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 209, 0, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 0, 0, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 0, 165, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 209, 165, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 418, 165, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 209, 165, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 0, 165, 209, 165));
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        // Four death regions from the fourth row at 0.2 s each. Because `getFrame` plays this
        // animation without looping, it holds the last region after 0.8 s.
        for (i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 0, 495, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 209, 495, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 418, 495, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 627, 495, 209, 165));
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        // Five guard regions at 0.2 s each, looped for as long as the state stays `DEFEND`.
        for (i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 627, 165, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 0, 330, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 209, 330, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 418, 330, 209, 165));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/knightReflect.png"), 627, 330, 209, 165));
        defendAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        // World size with the same proportions as the 209 by 165 pixel frames.
        setBounds(getX(), getY(), 2.09f, 1.65f); //set bounds for the knight reflect
        setToDestroy = false;
        destroyed = false;
        life = 61;
        // Both states start equal so `getFrame` accumulates `stateTime` from the first frame
        // instead of resetting it.
        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        knightReflectShoot = new Array<KnightReflectShoot>();
        knightReflectMelee = new Array<KnightReflectMelee>();
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
        defending = false;
        defendRight = false;
        reflectShoot = false;
        reflectMelee = false;
    }

    // Returns the animation frame of this class
    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        // Only the death animation is non-looping, so it stops on its last frame instead of
        // restarting.
        switch(currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case DEFEND:
                region = defendAnimation.getKeyFrame(stateTime, true);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // Mirror the frames
        if (defending) {
            // Flipping changes the shared region in place and the flag persists between calls, so
            // each frame is only corrected toward the wanted side. Unflipped art faces right, so
            // while guarding the knight faces the attacker: an attack from the right leaves it
            // unflipped, an attack from the left flips it.
            if (defendRight && region.isFlipX()) region.flip(true, false); // isFlipX checks if the frame is already mirrored so two identical functions are avoided
            if (!defendRight && !region.isFlipX()) region.flip(true, false);
        } else {
            // During a knockback that is not a guard, the mirroring is left as it was, so the
            // knight keeps facing the same way while it is pushed.
            if (moveRight && region.isFlipX() && !impulse) region.flip(true, false);
            if (!moveRight && !region.isFlipX() && !impulse) region.flip(true, false);
        }

        // If the current state is the same as the previous state increase the state timer.
        // Otherwise set state timer to 0.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    // Determine the moving direction
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // Reverse the knight when hit a wall or another enemy
        if (!aggro) {
            if (x) {
                if (moveRight) moveRight = false;
                else if (!moveRight) moveRight = true;
            }
            if (y)
                velocity.y = -velocity.y;
        }
    }

    // Method called frame wise
    @Override
    public void update(float dt) {
        // Also advances the death clock after the body is gone, which `draw` uses to decide how
        // long the corpse stays visible.
        stateTime += dt;

        setRegion(getFrame(dt));
        // `dieNow` only sets `setToDestroy`. The body is removed here exactly once, and
        // `destroyed` then skips all movement code below.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // Restarts the clock so the 0.8 s death animation and the 0.9 s drawing window in
            // `draw` both count from this moment.
            stateTime = 0;
            // `Math.random() * 10 + 1` lies in [1, 11), so the cast gives 1 to 10 evenly. The
            // values 1, 2 and 3 drop coins, a 30 % chance.
            if ((int)(Math.random() * 10 + 1) <= 3) shotCoins();
        }
        else if(!destroyed) {
            // End the impulse and start chasing the hero
            if (impulse) {
                // The knockback phase ends 550 ms after the last hit. Only the first one turns on
                // the chase and shows a word marker; later hits refresh `calmDownTimer` instead.
                if (TimeUtils.timeSinceMillis(impulseTimer) > 550) {
                    defending = false;
                    impulse = false;
                    currentState = KnightReflect.State.WALK;
                    if (!aggro) {
                        aggro = true;
                        if (life > 0) {
                        value2 = 1111;
                        shootWordmarker = true;
                        }
                    }
                }
            }

            if (aggro) {
                // Because every hit on a living knight resets `calmDownTimer`, the chase only ends
                // after three quiet seconds, with a word marker.
                if (TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
                    aggro = false;
                    value2 = 1112;
                    shootWordmarker = true;
                }
            }

            // Turn the knight if it stands still and is not at a stopper
            if (!aggro && b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                if (moveRight) moveRight = false;
                else if (!moveRight) moveRight = true;
            }

            // The knight pushes toward the hero until it is 0.8 past them, then turns, so it sways
            // across a 1.6-wide band. With the hero at x = 5 it moves right until x ≥ 5.8, then
            // left until x ≤ 4.2. Impulses of 0.5 are only applied while the speed is below 2.
            if (aggro && !impulse) { // Chase the hero
                if (moveRight) {
                    if (b2body.getPosition().x < getHeroXRight()) {
                        if (b2body.getLinearVelocity().x < 2f)
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    } else moveRight = false;
                } else if (!moveRight) {
                    if (b2body.getPosition().x > getHeroXLeft()) {
                        if (b2body.getLinearVelocity().x > -2f)
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    } else moveRight = true;
                }
            } else if (!impulse){
                // Patrol uses smaller 0.2 impulses and a lower speed limit of 1.3 in the facing
                // direction.
                if (moveRight && b2body.getLinearVelocity().x < 1.3f)
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                else if (!moveRight && b2body.getLinearVelocity().x > -1.3f)
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
            }
            // Centres the sprite on the body; after destruction the sprite stays where it last
            // was.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // The markers run even after destruction and spawn at the sprite centre; reflections need
        // the body, so they are skipped once it is destroyed.
        if (shootHitmarker) {
            shootHitmarker = false;
            // Shows the damage stored by the last hit from behind.
            shotHitmarker(value);
        }

        if (reflectShoot) {
            reflectShoot = false;
            if (!destroyed) reflectBullet();
        }

        if (reflectMelee) {
            reflectMelee = false;
            if (!destroyed) reflectMelee();
        }

        if (shootWordmarker) {
            shootWordmarker = false;
            // Shows the number stored in `value2` by whichever event set the flag last this frame.
            shotHitmarker2(value2);
        }

        // Destroy hitmarker
        for (Hitmarker ball : hitmarker) {
            // Each child advances its own state and is dropped from the list once it reports
            // itself destroyed. The other four loops follow the same pattern.
            ball.update(dt);
            if (ball.isDestroyed()) hitmarker.removeValue(ball, true);
        }
        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed()) hitmarker2.removeValue(ball, true);
        }

        // Destroy Coins
        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) coinsBullet.removeValue(ball, true);
        }

        // Destroy bullets Shoot
        for (KnightReflectShoot ball : knightReflectShoot) {
            ball.update(dt);
            if (ball.isDestroyed()) knightReflectShoot.removeValue(ball, true);
        }

        // Destroy bullets Melee
        for (KnightReflectMelee ball : knightReflectMelee) {
            ball.update(dt);
            if (ball.isDestroyed()) knightReflectMelee.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        // Define the box2D basics
        BodyDef bdef = new BodyDef();
        // The body starts at the sprite's current position.
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // Define body vertice
        Vector2[] vertice = {new Vector2(-29, 40).scl(1 / SteelWarrior.PPM),
                new Vector2(-29, -76).scl(1 / SteelWarrior.PPM), new Vector2(29, -76).scl(1 / SteelWarrior.PPM),
                new Vector2(29, 40).scl(1 / SteelWarrior.PPM)};

        // The box is 58 pixels wide and reaches 76 pixels below the body centre but only 40 above
        // it, so it covers the lower part of the 165-pixel frame that `update` centres on the
        // body.
        shape.set(vertice);

        fdef.shape = shape;
        // Enemy category = 64
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        // Ties the fixture to this knight object through its user data.
        b2body.createFixture(fdef).setUserData(this);
    }

    // Draw the knight together with its hitmarkers, coins and reflected attacks
    @Override
    public void draw(Batch batch) {
        // 0.9 s covers the full 0.8 s death animation plus a short pause before the sprite
        // disappears.
        if (!destroyed || stateTime < 0.9f) // Keep drawing shortly after death to make the dying animation visible
            super.draw(batch);
        try {
        for (Hitmarker ball : hitmarker) {
            // Children already flagged for removal are not drawn, even though `update` may not
            // have pruned them yet.
            if (!ball.setToDestroy && !ball.destroyed)
                ball.draw(batch);
        }

        for (Hitmarker ball : hitmarker2) {
            if (!ball.setToDestroy && !ball.destroyed)
                ball.draw(batch);
        }

        for (CoinsBullet ball : coinsBullet) {
            if (!ball.setToDestroy && !ball.destroyed)
                ball.draw(batch);
        }

        for (KnightReflectShoot ball : knightReflectShoot) {
            if (!ball.setToDestroy && !ball.destroyed)
                ball.draw(batch);
        }

        for (KnightReflectMelee ball : knightReflectMelee) {
            if (!ball.setToDestroy && !ball.destroyed)
                ball.draw(batch);
        } } catch (NullPointerException e){}
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Reverses only while patrolling, because `reverseVelocity` ignores the call during a
        // chase.
        reverseVelocity(true,true);
    }

    @Override
    public void hitByHero(Hero hero) {
        // Touching the knight does no harm
    }

    // Create hitmarker when object is shot
    public void shotHitmarker(int damage) {
        // Spawns at the sprite centre, so markers still appear after the body is gone.
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, damage));
    }

    // Show a word marker above the knight
    public void shotHitmarker2(int damage) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, damage));
    }

    // Drop coins
    public void shotCoins() {
        // Coins spawn at the sprite centre, the knight's last position when called from `update`.
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    // Reflect a bullet
    public void reflectBullet() {
        // Starts at the body centre. `moveRight` still holds the direction the knight was moving
        // when hit, which points toward the attack, so the bullet flies back at the attacker.
        knightReflectShoot.add(new KnightReflectShoot(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
    }

    // Reflect a melee attack
    public void reflectMelee() {
        // Same placement and direction rule as the reflected bullet, but spawns a slash.
        knightReflectMelee.add(new KnightReflectMelee(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
    }

    // Push the knight away from the attack, depending on the hero's stance
    public void linearImpulse(float regionX) {
        // Pushes away from the attack's x with an impulse of 2, only while the speed away from it
        // is below a stance-dependent limit: 3 for stance 4, 2.5 for stance 3, 2 otherwise. For
        // example, with the attack at x = 4, the body at x = 3 and velocity -1 in stance 4, -1 >
        // -3 holds and the knight is pushed left. An attack at exactly the body's x causes no
        // push.
        if (screen.heroStance == 4) {
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -3f)
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 3f)
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
        } else if (screen.heroStance == 3) {
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.5f)
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.5f)
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
        } else {
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2f)
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2f)
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
        }
    }

    // If the Knight reflect get hit.
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Treats a hit as frontal when the attack lies on the side the body is moving toward. For
        // example, with the attack at x = 4, the body at x = 3 and velocity 1, the knight guards.
        // If the horizontal velocity is exactly zero neither branch runs and no damage is taken.
        if (heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x > 0
                || heroAttack.getX() < b2body.getPosition().x && b2body.getLinearVelocity().x < 0) {
            // Inside this branch the only other case is an attack from the left while moving left,
            // which gives false.
            if (heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x > 0) defendRight = true;
            else defendRight = false;
            // Bullets from the hero or a drone are reflected as bullets, and every other attack as
            // a slash.
            if (heroAttack instanceof HeroDroneShoot || heroAttack instanceof HeroShoot) reflectShoot = true;
            else reflectMelee = true;
            defending = true;
            value2 = 1114;
            shootWordmarker = true;
            currentState = State.DEFEND;
            if (life > 0) {
                impulse = true;
                impulseTimer = TimeUtils.millis();
                calmDownTimer = TimeUtils.millis();
                linearImpulse(heroAttack.getX());
            }
        }
        else if (heroAttack.getX() < b2body.getPosition().x && b2body.getLinearVelocity().x > 0
                || heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x < 0) {
            // Damage comes from the stored upgrade level of the attack type, so stronger upgrades
            // take more life per hit.
            if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
                loseLife = MenuScreen.getThrowUpgradePref(); // throw stronger upgrade
            else loseLife = MenuScreen.getAxeUpgradePref();
            life -= loseLife;
            // Copied for the damage marker that `update` shows on the next frame.
            value = loseLife;
            shootHitmarker = true;
            if (life > 0) {
                impulse = true;
                impulseTimer = TimeUtils.millis();
                calmDownTimer = TimeUtils.millis();
                linearImpulse(heroAttack.getX());
            }
        }
        // May run on every later hit after death as well; `dieNow` counts the kill only once.
        if (life <= 0)
            dieNow();
    }

    /**
     * The point 0.8 to the right of the hero where the chase turns back left.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8F;
    }

    /**
     * The point 0.8 to the left of the hero where the chase turns back right.
     */
    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8F;
    }

    // Takes all the lives from the knight reflect
    @Override
    public void dieNow() {
        // Set before the guard so the death animation is shown even on a repeated call.
        currentState = State.DEAD;
        // Keeps a second call from counting the same kill twice.
        if (setToDestroy) return;
        setToDestroy = true;
        // Counts the kill in the screen's static arena counter, then lets the screen check whether
        // the arena is won.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
