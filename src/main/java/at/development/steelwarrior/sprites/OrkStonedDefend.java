/*
 * An ork enemy that starts frozen as stone and takes no damage until the static changeNow flag is
 * raised. Once woken it patrols left and right, blocks hits from the side it is walking toward,
 * and loses life when hit from behind. hitByAttack only sets fields (value, value2,
 * shootHitmarker, shootWordmarker, life, state). update reads those fields on its next call: it
 * picks the frame, runs destruction, wake-up, defend or patrol logic, and creates and ticks the
 * marker and coin children. draw renders the body and those children. Because changeNow is static,
 * one activateChange call wakes every instance.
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
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class OrkStonedDefend extends Enemy {
    public enum State { WALK, DEAD, DEFEND, STONED }
    /**
     * Scratch list reused for each animation in the constructor and cleared after each one is
     * built.
     */
    private Array<TextureRegion> frames = new Array<>();
    private Animation<TextureRegion> walkAnimation, deadAnimation, defendAnimation;
    public TextureRegion stonedRegion;
    /**
     * changeTimer only grows while changeNow is set and measures how long the wake-up has been
     * running.
     */
    public float stateTime, changeTimer;
    public int life;
    public State previousState, currentState;
    /**
     * hitmarker holds damage numbers built from value; hitmarker2 holds the marker built from
     * value2 when a hit is blocked.
     */
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    /**
     * Set by hitByAttack and cleared in update, which then spawns the marker.
     */
    public boolean shootHitmarker, shootWordmarker;
    private boolean moveRight, defending, defendRight, stoned;
    /**
     * Shared by all instances, and cleared by whichever instance's changeTimer first passes 0.3.
     */
    public static boolean changeNow;
    private int loseLife, value, value2;

    public OrkStonedDefend(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        // The sheet is cut into 200x150 cells, four per row. Walk uses 12 cells read row by row
        // from (200,300) to (0,750), so at 0.1 s each one loop lasts 1.2 s of stateTime.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 200, 300, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 400, 300, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 600, 300, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 0, 450, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 200, 450, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 400, 450, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 600, 450, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 0, 600, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 200, 600, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 400, 600, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 600, 600, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 0, 750, 200, 150));
        }
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 0, 0, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 200, 0, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 400, 0, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 600, 0, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 0, 150, 200, 150));
        }
        // Five frames at 0.2 s give a 1.0 s death animation, played once.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 200, 150, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 400, 150, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 600, 150, 200, 150));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 0, 300, 200, 150));
        }
        // Four frames at 0.2 s give 0.8 s of stateTime; update ends the block when this finishes.
        defendAnimation = new Animation(0.2f, frames);
        frames.clear();

        stonedRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/orkStonedDefend.png", Texture.class), 200, 750, 200, 150);
        stateTime = changeTimer = 0;
        // 2 by 1.5 world units keeps the 4:3 shape of the 200x150 cells.
        setBounds(getX(), getY(), 2, 1.5f);
        setToDestroy = destroyed = false;
        life = 56;
        // Both states start equal, so getFrame does not reset stateTime on the first frame.
        currentState = previousState = State.STONED;
        hitmarker = new Array<>();
        hitmarker2 = new Array<>();
        coinsBullet = new Array<>();
        shootHitmarker = shootWordmarker = defending = defendRight = false;
        // moveRight starts true, matching the rightward push given on wake-up.
        moveRight = stoned = true;
        changeNow = false;
    }

    /**
     * Picks the region for currentState and flips it to face the right way. Each region keeps its
     * flip between calls, so the flip runs only when the current facing is wrong.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;
        switch (currentState){
            case WALK:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case DEFEND:
                region = defendAnimation.getKeyFrame(stateTime, false);
                break;
            case STONED: default:
                region = stonedRegion;
                break;
        }

        // While blocking, the ork faces defendRight (the side the hit came from); otherwise it
        // faces its walking direction.
        if (defending) {
            if ((defendRight && region.isFlipX())) {
                region.flip(true, false);
            }
            if ((!defendRight && !region.isFlipX())) {
                region.flip(true, false);
            }
        } else {
            if (moveRight && region.isFlipX()) {
                region.flip(true, false);
            }
            if (!moveRight && !region.isFlipX()) {
                region.flip(true, false);
            }
        }
        // A change of state restarts stateTime at zero. Otherwise dt is added here as well as at
        // the start of update, so stateTime grows by 2*dt per update call.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (x){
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

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));
        if (setToDestroy && !destroyed) {
            // Math.random()*10+1 lies in [1,11), and the cast gives 1 to 10, so a 1 to 3 (30%)
            // drops coins.
            if (((int) (Math.random() * 10 + 1)) <= 3) {
                shotCoins();
            }
            world.destroyBody((b2body));
            destroyed = true;
            // Restarts the clock so the 0.9 s draw window in draw counts from destruction.
            stateTime = 0;

        } else if (!destroyed) {
            // Runs every frame while the flag is set, about 0.3 s of changeTimer.
            if (changeNow) {
                changeTimer += dt;
                // Only the first wake-up frame switches to WALK and pushes right.
                if (currentState != State.WALK) {
                    stateTime = 0;
                    currentState = State.WALK;
                    b2body.applyLinearImpulse(new Vector2(0.8f, 0), b2body.getWorldCenter(), true);
                }
                stoned = false;
                Filter filter = new Filter();
                filter.categoryBits = SteelWarrior.ENEMY_BIT;
                // 7219 contains every bit of 4129 from defineEnemy plus more, so the awake ork
                // collides with more categories than the stoned one.
                filter.maskBits = 7219;
                for (Fixture fixture : b2body.getFixtureList()) {
                    fixture.setFilterData(filter);
                }

                if (changeTimer > 0.3f) {
                    changeNow = false;
                }
            }

            // The velocity is held at zero, so hitByAttack sees an x velocity of 0, matches
            // neither branch and deals no damage.
            if (stoned) {
                b2body.setLinearVelocity(0,0);
            } else if (!stoned) {
                if (defending) {
                    b2body.setLinearVelocity(0,0);

                    // After the block animation the ork resumes walking with a 0.8 impulse in its
                    // patrol direction.
                    if (defendAnimation.isAnimationFinished(stateTime)) {
                        stateTime = 0;
                        currentState = State.WALK;
                        defending = false;
                        if (moveRight) {
                            b2body.applyLinearImpulse(new Vector2(0.8f, 0), b2body.getWorldCenter(), true);
                        } else if (!moveRight) {
                            b2body.applyLinearImpulse(new Vector2(-0.8f, 0), b2body.getWorldCenter(), true);
                        }
                    }
                } else if (!defending) {
                    // A stop with no stopper contact counts as being blocked, so the ork turns
                    // around.
                    if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                        if (moveRight) {
                            moveRight = false;
                        } else if (!moveRight) {
                            moveRight = true;
                        }
                    }

                    // Small 0.2 pushes are applied only below 1.3 in the walking direction, which
                    // caps patrol speed.
                    if (moveRight && b2body.getLinearVelocity().x < 1.3f) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    } else if (!moveRight && b2body.getLinearVelocity().x > -1.3f) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }
            // Centers the sprite on the body; skipped once destroyed because the body is gone.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // value and value2 were stored by hitByAttack and are turned into markers here.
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

        // Coins keep updating after the body is destroyed, because this code sits outside the
        // destroyed checks.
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
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice;

        // The box is 74 px wide and spans 37 px above to 71 px below the body origin, converted to
        // world units through PPM.
        vertice = new Vector2[] {new Vector2(-37, 37).scl(1 / SteelWarrior.PPM), new Vector2(-37, -71).scl(1 / SteelWarrior.PPM), new Vector2(37, -71).scl(1 / SteelWarrior.PPM), new Vector2(37, 37).scl(1 / SteelWarrior.PPM)};
        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 4129;

        // The fixture's user data points back to this enemy, so collision handling can reach its
        // methods.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite stays visible for 0.9 s of stateTime, most of the 1.0 s
        // death animation.
        if (!destroyed || stateTime < 0.9f) {
            super.draw(batch);
        }
        // If a null is hit, the markers not yet drawn are skipped for this frame.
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
        } catch (NullPointerException npe) {
            // remaining markers are skipped for this frame
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy){
        // Bumping another enemy turns the patrol around and negates the stored vertical velocity.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        // Markers spawn at the sprite's center.
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        // Coins spawn at the body position; this runs just before the body is destroyed.
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // For example, with the body at x 5 moving right at 1, an attack at x 6 is blocked with
        // defendRight true, while an attack at x 4 lands from behind.
        if ((heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x > 0) || (heroAttack.getX() < b2body.getPosition().x && b2body.getLinearVelocity().x < 0)) {
            if (heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x > 0) {
                defendRight = true;
            } else {
                defendRight = false;
            }

            defending = true;
            value2 = 1113;
            shootWordmarker = true;

            currentState = State.DEFEND;
            stateTime = 0;
        } else if ((heroAttack.getX() < b2body.getPosition().x && b2body.getLinearVelocity().x > 0) || (heroAttack.getX() > b2body.getPosition().x && b2body.getLinearVelocity().x < 0)) {
            // Shots use the throw upgrade value as damage; all other attacks use the axe upgrade
            // value.
            if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
                loseLife = MenuScreen.getThrowUpgradePref();
            } else {
                loseLife = MenuScreen.getAxeUpgradePref();
            }

            // For example, life 56 minus a loseLife of 10 leaves 46, and 10 is shown as the damage
            // marker.
            life = life - loseLife;
            value = loseLife;
            shootHitmarker = true;

            // The ork turns toward the hero's side with a 0.8 impulse. This is skipped at a
            // stopper or when life is gone.
            if (life > 0 && !inContactWithStopper) {
                if (screen.heroPositionX < b2body.getPosition().x) {
                    moveRight = false;
                    b2body.applyLinearImpulse(new Vector2(-0.8f, 0), b2body.getWorldCenter(), true);
                } else {
                    moveRight = true;
                    b2body.applyLinearImpulse(new Vector2(0.8f, 0), b2body.getWorldCenter(), true);
                }
            }
        }

        // Checked after either branch; a blocked or zero-velocity hit leaves life unchanged.
        if (life <= 0) {
            dieNow();
        }
    }

    /**
     * Wakes every instance, since changeNow is shared.
     */
    public static void activateChange() {
        changeNow = true;
    }

    @Override
    public void dieNow() {
        // Only marks the ork; the next update destroys the body and may drop coins.
        currentState = State.DEAD;
        setToDestroy = true;
    }
}
