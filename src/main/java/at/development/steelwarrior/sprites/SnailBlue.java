/*
 * Implements a blue snail enemy. It starts with reversed gravity and an upside-down sprite, drops
 * under normal gravity once the hero comes within half a unit horizontally, and then chases the
 * hero's x position. Each frame, update advances the animation through getFrame, pushes the Box2D
 * body with impulses, and updates and prunes the hitmarkers, wordmarkers and coin drops it owns,
 * which draw then renders. hitByAttack only records damage and sets flags. dieNow only marks the
 * snail, so the body is destroyed on the next update, and the sprite stays drawn for 0.6 seconds
 * so the three 0.2-second death frames can play.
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

public class SnailBlue extends Enemy {

    /**
     * Millisecond timestamp of the last attack; update clears impulse once more than 700 ms have
     * passed since it.
     */
    public long impulseTimer;

    //animation things
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    /**
     * Seconds spent in the current state; it returns to 0 when the state changes and again on
     * destruction, so the death animation and the 0.6-second draw window both start from zero.
     */
    public float stateTime;

    //local variables
    public int life;
    /**
     * Damage of the last attack, read from the upgrade preferences in hitByAttack.
     */
    private int loseLife;
    /**
     * Number handed to the next damage hitmarker; copied from loseLife.
     */
    private int value;
    /**
     * Number handed to the next wordmarker; both places that set it use 1111.
     */
    private int value2;
    public State previousState;
    public State currentState;

    public enum State {WALK, DEAD}

    //hitmarker
    private Array<Hitmarker> hitmarker;
    /**
     * Wordmarkers spawn at the body position, while hitmarker holds damage numbers spawned at the
     * sprite centre.
     */
    private Array<Hitmarker> hitmarker2;
    /**
     * One-shot requests: the next update spawns one marker for each set flag and clears the flag.
     */
    public boolean shootHitmarker;
    public boolean shootWordmarker;

    //coinsbullet
    private Array<CoinsBullet> coinsBullet;

    //boolean
    private boolean moveRight;
    /**
     * Once set, aggro is never cleared; it disables reverseVelocity and the wall turn, so nothing
     * turns a chasing snail around.
     */
    private boolean aggro;
    /**
     * True for 700 ms after a hit; during that time basic patrol impulses and horizontal sprite
     * flipping pause, so the knockback plays out.
     */
    private boolean impulse;
    /**
     * Set once when the hero comes near; it switches the body to normal gravity and enables the
     * chase.
     */
    private boolean activated;
    /**
     * True from activation until the body's vertical speed reads exactly 0; the chase waits for
     * it.
     */
    private boolean falling;


    /**
     * Both animations come from a 3-column grid of 143x95 pixel cells. The rows at y 0 and 95 give
     * six walk frames, and the row at y 190 gives three death frames. life starts at 1, so any hit
     * that deals at least one point kills it.
     */
    public SnailBlue(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        //'Animation Walk' used to create the walking animation
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 0, 0, 143, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 143, 0, 143, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 286, 0, 143, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 0, 95, 143, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 143, 95, 143, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 286, 95, 143, 95));
        }
        // A looping walk cycle of 0.6 s. frames is cleared right after, so the death frames do not
        // pile onto the walk frames.
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        //'Animation Dead' used to create the dying animation
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 0, 190, 143, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 143, 190, 143, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailBlue.png", Texture.class), 286, 190, 143, 95));
        }
        // Plays once in 0.6 s (3 x 0.2), the same length as the window draw allows after
        // destruction.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        //initialize variables
        stateTime = 0;
        // Sprite size is the pixel cell size divided by PPM; for example, 143 px becomes 143/PPM
        // world units wide.
        setBounds(getX(), getY(), 143 / SteelWarrior.PPM, 95 / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        life = 1;
        // Setting both to WALK keeps getFrame from resetting stateTime on the first frame.
        currentState = previousState = State.WALK;

        //initialize hitmarker and coinsBullet
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        shootWordmarker = false;

        //initialize boolean
        moveRight = true;
        aggro = false;
        impulse = false;
        activated = false;
        falling = false;
    }

    /**
     * Chooses the frame for currentState and brings its flip flags in line with the snail's state.
     * The same TextureRegion objects are handed out again on later calls. Each flip is therefore
     * guarded by the region's current flag and only applied when the facing is wrong; an unguarded
     * flip would toggle the image every frame.
     */
    public TextureRegion getFrame(float dt) {
        //pick the frame for the current state
        TextureRegion region;
        switch(currentState) {
            case DEAD:
                // Non-looping, so the last death frame is held once 0.6 s have passed.
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        //flip the texture if needed
        if(!activated && !region.isFlipY()) {
            region.flip(false, true);
        }
        if(activated && region.isFlipY()) {
            region.flip(false, true);
        }

        // Horizontal facing follows moveRight but is frozen during knockback, so the sprite does
        // not turn while being pushed.
        if(moveRight && region.isFlipX() && !impulse) {
            region.flip(true, false);
        }
        if(!moveRight && !region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        //update the previous state
        stateTime = (currentState == previousState) ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }


    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // Both reversals are ignored once aggro is set, so bumps cannot turn a chasing snail.
        if(!aggro) {
            //reverse velocity
            if(x) {
                if(moveRight) {
                    moveRight = false;
                } else if(!moveRight) {
                    moveRight = true;
                }
            }
            if(y) {
                // velocity is a field inherited from Enemy; the Box2D body's velocity is not
                // touched here.
                velocity.y = -velocity.y;
            }
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // Destruction deferred from dieNow happens here. destroyed ensures destroyBody runs only
        // once for this body.
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // Restarts the timer that draw uses to keep the sprite visible for the 0.6 s death
            // animation.
            stateTime = 0;
            // Math.random() lies in [0,1), so this yields 1 to 10 and values 1 to 3 drop coins;
            // for example, 0.25 gives int(3.5) = 3, which drops.
            int randomChance = (int) (Math.random() * 10 + 1);
            //30 percent chance to drop coins
            if(randomChance <= 3) {
                shotCoins();
            }
        } else if(!destroyed) {
            //activate when hero is near
            if(!activated && b2body.getPosition().x + 0.5f > screen.heroPositionX && b2body.getPosition().x - 0.5f < screen.heroPositionX) {
                // Rebuilds the body with normal gravity and a vertically mirrored box, then zeroes
                // velocity so it drops straight down.
                redefineEnemy();
                activated = true;
                falling = true;
                b2body.setLinearVelocity(new Vector2(0, 0));

                // The same aggro entry exists in hitByAttack; whichever runs first shows the
                // wordmarker, and the other then finds aggro already set.
                if(!aggro) {
                    aggro = true;
                    if(life > 0) {
                        value2 = 1111;
                        shootWordmarker = true;
                    }
                }
            } else if(falling==true && b2body.getLinearVelocity().y==0) {
                //check if falling is over
                // The fall counts as over only when vertical speed is exactly 0, which is when the
                // snail lands.
                falling = false;
            }

            //check if impulse is over
            if(impulse==true && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                // Ends the knockback window 700 ms after the hit time stored in impulseTimer.
                impulse = false;
            }

            //change direction when it hits wall
            if(!aggro && b2body.getLinearVelocity().x==0 && !inContactWithStopper) {
                // An x speed of exactly 0 while not touching a stopper is taken as being blocked,
                // so the snail turns around.
                if(moveRight) {
                    moveRight = false;
                } else if(!moveRight) {
                    moveRight = true;
                }
            }

            // Chase: applies 0.5 impulses toward a point 0.8 units past the hero while speed is
            // below 2.2, then turns once past that point, so the snail sways back and forth across
            // the hero.
            if(activated && !falling) {
                //move enemy after activation to the position of the hero
                if(moveRight) {
                    if(b2body.getPosition().x < getHeroXRight()) {
                        if(b2body.getLinearVelocity().x < 2.2f) {
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        // Passing the far turn point reverses direction; with the hero at 5 the
                        // turn points are 5.8 and 4.2.
                        moveRight = false;
                    }
                } else if(!moveRight) {
                    if(b2body.getPosition().x > getHeroXLeft()) {
                        if(b2body.getLinearVelocity().x > -2.2f) {
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = true;
                    }
                }
            } else {
                //basic moving
                if(!impulse) {
                    // The patrol caps speed at 1.2 using 0.2 impulses, and is skipped during
                    // knockback so the hit's push is not countered.
                    if(moveRight && b2body.getLinearVelocity().x < 1.2f) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    } else if(!moveRight && b2body.getLinearVelocity().x > -1.2f) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }

            //update coordinates
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        //check if hitmarker or wordmarker need to be displayed
        if(shootHitmarker) {
            // The flag is cleared before spawning, so each request makes exactly one marker.
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Each marker is updated and then removed from its list once it reports destroyed.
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

        // Coins keep updating after the body is gone, because this part of update runs whatever
        // the value of destroyed.
        for(CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                coinsBullet.removeValue(ball, true);
            }
        }
    }

    /**
     * Initial body: dynamic with gravityScale -1, so gravity pulls it the opposite way. The 78x56
     * pixel box spans y -14 to 42 around the body origin and is scaled by PPM.
     */
    @Override
    protected void defineEnemy() {
        //use a BodyDef object to define its dynamic or static type for its interactions with other bodies
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = -1;
        b2body = world.createBody(bdef);

        //use a Fixture object to define its size and shape/density/mass for collision and reaction to forces
        FixtureDef fdef = new FixtureDef();

        //the snail has a polygon shape
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-39, 42).scl(1 / SteelWarrior.PPM);
        vertice[1] = new Vector2(-39, -14).scl(1 / SteelWarrior.PPM);
        vertice[2] = new Vector2(39, -14).scl(1 / SteelWarrior.PPM);
        vertice[3] = new Vector2(39, 42).scl(1 / SteelWarrior.PPM);
        shape.set(vertice);

        //'FilterData' determines which entities collides
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        // This mask lacks the 0b1000000000000 bit that the mask in redefineEnemy adds.
        fdef.filter.maskBits = 0b110000110011;


        //create collision for the body + this = the snail itself, assign this to the bodys userdata
        b2body.createFixture(fdef).setUserData(this);

    }

    /**
     * Replaces the body at its current position with one under normal gravity. The new box is
     * mirrored to y -42..14 to match the upright sprite, and the collision mask has one more bit.
     * The old body is destroyed before the new one exists, so b2body points at a removed body
     * until createBody returns.
     */
    protected void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 1;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-39, 14).scl(1 / SteelWarrior.PPM);
        vertice[1] = new Vector2(-39, -42).scl(1 / SteelWarrior.PPM);
        vertice[2] = new Vector2(39, -42).scl(1 / SteelWarrior.PPM);
        vertice[3] = new Vector2(39, 14).scl(1 / SteelWarrior.PPM);
        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 0b1110000110011;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite is drawn only for the first 0.6 s, the length of three 0.2
        // s death frames; markers and coins keep drawing either way.
        if(!destroyed || stateTime < 0.6f) {
            super.draw(batch);
        }
        try {
            for(Hitmarker ball : hitmarker) {
                // Skips entries already flagged for removal that update has not yet pruned.
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for(Hitmarker ball : hitmarker2) {
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for(CoinsBullet ball : coinsBullet) {
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch(NullPointerException e) { }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Bumping another enemy turns this one around, unless aggro blocks it in reverseVelocity.
        reverseVelocity(true, true);
    }

    /**
     * Damage numbers start at the sprite centre, which update keeps aligned with the body
     * position.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    //knock the body up and away from the attack
    public void linearImpulse(float regionX) {
        // Always pops the body up by 2. It then pushes by 2 away from the attack's x, measured
        // against the sprite's left edge, unless it is already moving that way at speed 2 or more;
        // an equal x adds no sideways push.
        b2body.applyLinearImpulse(new Vector2(0,2), b2body.getWorldCenter(), true);
        if(regionX > getX() && b2body.getLinearVelocity().x > -2.0f) {
            b2body.applyLinearImpulse(new Vector2(-2, 0), b2body.getWorldCenter(), true);
        } else if(regionX < getX() && b2body.getLinearVelocity().x < 2.0f) {
            b2body.applyLinearImpulse(new Vector2(2, 0), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // The timestamp is taken first, so the 700 ms knockback window in update counts from this
        // hit.
        impulseTimer = TimeUtils.millis();
        linearImpulse(heroAttack.getX());
        impulse = true;

        // Shots and drone shots deal the throw upgrade level as damage and every other attack
        // deals the axe level; an axe level of 2 removes 2 life.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            //check stat
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }

        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;

        // The setToDestroy guard keeps repeated hits on a dying snail from counting it twice in
        // the arena tally.
        if(life <= 0 && !setToDestroy) {
            dieNow();
        }

        // The wordmarker appears only if the snail survived; with life 1, any hit of 1 or more
        // skips it.
        if(!aggro) {
            aggro = true;
            if(life > 0) {
                value2 = 1111;
                shootWordmarker = true;
            }
        }
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    /**
     * The chase turn points lie 0.8 units either side of the hero and are read from the screen on
     * each call.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }

    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }

    @Override
    public void dieNow() {
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

}
