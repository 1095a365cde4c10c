/*
 * Drives a box2d enemy that patrols left and right, and turns aggressive when a HeroRobotAttack
 * hits it. While aggressive it gets knocked back and then chases the hero's x position until three
 * seconds pass without another such hit. hitByAttack only records hit data and raises the
 * shootHitmarker and shootWordmarker flags. The next update consumes those flags and spawns
 * Hitmarker sprites, so markers appear one update after the hit. update also pushes the body with
 * capped linear impulses and moves the sprite onto it, while draw renders the sprite plus every
 * live marker and coin. When life drops to zero, dieNow flags the body and update destroys it on
 * its next call, sometimes dropping coins.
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

public class Turtle extends Enemy {
    /**
     * Scratch list filled for one animation at a time and cleared after each Animation is built.
     */
    private Array<TextureRegion> frames;

    /**
     * Millisecond timestamps from TimeUtils.millis(), both reset on each robot hit; impulseTimer
     * ends the knock-back pause after 700 ms and calmDownTimer ends aggro after 3000 ms.
     */
    public long calmDownTimer, impulseTimer;
    /**
     * loseLife is the damage of the last robot hit; value and value2 hold the numbers handed to
     * the next damage marker and word marker, written when a flag is raised and read in update.
     */
    private int loseLife, value, value2;

    private Animation<TextureRegion> walkAnimation, deadAnimation;
    /**
     * Seconds into the current animation; reset to 0 on a state change and when the body is
     * destroyed, so the dead frames and the draw window start from there.
     */
    public float stateTime;

    public enum State { WALK, DEAD }
    public State currentState;
    public State previousState;

    /**
     * Starts at 51 and drops by the axe upgrade preference on each robot hit; zero or below calls
     * dieNow.
     */
    public int life;
    /**
     * hitmarker holds damage markers, hitmarker2 word markers and coinsBullet the coins dropped on
     * death; update advances and prunes each list, draw renders the live entries.
     */
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    /**
     * One-shot requests: the next update clears each raised flag and spawns exactly one marker for
     * it.
     */
    public boolean shootHitmarker, shootWordmarker;

    /**
     * Walking direction that update pushes the body in; getFrame also reads it to flip the sprite.
     */
    private boolean moveRight;
    /**
     * aggro switches update to the faster chase around the hero and makes reverseVelocity ignore
     * collisions.
     */
    private boolean aggro, impulse;     // impulse is set when hit and pauses walking and turning for a short time

    /**
     * Cuts 170x160 frames from the turtle sheet: eight for a looping walk at 0.1 s per frame and
     * three from the third row for death at 0.2 s per frame, then starts in WALK facing right and
     * calm.
     */
    public Turtle(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),0,0,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),170,0,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),340,0,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),510,0,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),0,160,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),170,160,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),340,160,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),510,0,170,160));
        }
        walkAnimation = new Animation(0.1f, frames);

        frames.clear();
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),0,320,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),170,320,170,160));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/turtle.png", Texture.class),340,320,170,160));
        }
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        // Only the size matters here; update later centers the sprite on the body position.
        setBounds(getX(), getY(), 1.7f, 1.6f);
        setToDestroy = false;
        destroyed = false;

        life = 51;
        previousState = currentState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
    }

    /**
     * Uses the looping walk frame or the non-looping dead frame for stateTime (the last dead frame
     * holds), then turns it to face moveRight.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        switch(currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }
        // Regions are reused across calls, so the current flip state is checked before toggling;
        // during knock-back no flip happens and the sprite keeps its facing.
        if(moveRight && region.isFlipX() && !impulse) region.flip(true, false);
        if(!moveRight && !region.isFlipX() && !impulse) region.flip(true, false);

        stateTime = currentState == previousState ? stateTime + dt : 0;     // restart the animation time when the state changes
        previousState = currentState;
        return region;
    }

    /**
     * While aggro nothing changes, so collisions cannot break a chase. The x flag toggles
     * moveRight rather than a velocity, because update pushes the body in the moveRight direction
     * each frame.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if(!aggro) {
            if (x) {
                if (moveRight) moveRight = false;
                else if (!moveRight) moveRight = true;
            }
            if (y) velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt) {
        // getFrame adds dt again when the state is unchanged, so stateTime grows by two dt per
        // update; at 1/60 s frames the animation advances 1/30 s.
        stateTime += dt;
        setRegion(getFrame(dt));
        // Runs only once: destroyed is set right after destroyBody, so the body is never destroyed
        // twice, and stateTime restarts for the dead animation and the 0.9 s draw window.
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
            // Math.random()*10+1 cast to int gives 1 to 10, and only 1, 2 or 3 drop coins, a 3 in
            // 10 chance.
            if(((int) (Math.random() * 10 + 1) <= 3)) shotCoins();
        } else if(!destroyed) {
            // Ends the knock-back 700 ms after the last robot hit so the walk or chase impulses
            // resume.
            if(impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) impulse = false;
            // Three seconds without a robot hit ends aggro, queues a word marker, and turns the
            // turtle if its body has stopped.
            if(aggro && TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                // aggro is already false here, so reverseVelocity does toggle moveRight.
                if(b2body.getLinearVelocity().x == 0) reverseVelocity(true, false);
            }

            // if aggro false but you are not moving, turn around (for example after the aggro reset)
            if(!aggro && b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                if(moveRight) moveRight = false;
                else if(!moveRight) moveRight = true;
            }

            // Chasing pushes toward a point 0.8 to either side of the hero, adding 0.5 per update
            // until the speed reaches 2, and flips direction once past it, so the turtle paces
            // around the hero. For example, with the hero at x=5 and the turtle moving right,
            // pushing continues until x reaches 5.8, then the turtle turns left and heads for 4.2.
            if(aggro && !impulse) {
                if(moveRight) {
                    if(b2body.getPosition().x < getHeroXRight()) {
                        if(b2body.getLinearVelocity().x < 2) b2body.applyLinearImpulse(new Vector2(0.5f,0), b2body.getWorldCenter(), true);
                    } else moveRight = false;
                } else if(!moveRight) {
                    if(b2body.getPosition().x > getHeroXLeft()) {
                        if(b2body.getLinearVelocity().x > -2) b2body.applyLinearImpulse(new Vector2(-0.5f,0), b2body.getWorldCenter(), true);
                    } else moveRight = true;
                }
            }
            else if(!impulse) {
                // Patrol uses weaker 0.2 impulses capped at a speed of 1.2. Neither branch runs
                // during knock-back, so the hit impulse is not countered.
                if(moveRight) {
                    if(b2body.getLinearVelocity().x < 1.2f) b2body.applyLinearImpulse(new Vector2(0.2f,0), b2body.getWorldCenter(), true);
                }
                else if(!moveRight) {
                    if (b2body.getLinearVelocity().x > -1.2f) b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                }
            }
            // Centers the sprite on the body; skipped once destroyed, so the dead animation stays
            // where the body last was.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Markers spawn at the sprite's center, which was just updated from the body.
        if(shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // updates single hitmarker and deletes them once they are destroyed
        for(Hitmarker ball : hitmarker) {
            ball.update(dt);
            if(ball.isDestroyed()) hitmarker.removeValue(ball, true);
        }
        for(Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if(ball.isDestroyed()) hitmarker2.removeValue(ball, true);
        }
        for(CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if(ball.isDestroyed()) coinsBullet.removeValue(ball, true);
        }
    }

    /**
     * The right edge of the chase window, 0.8 world units past screen.heroPositionX; getHeroXLeft
     * mirrors it on the left.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }

    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }

    /**
     * Builds a dynamic body at the sprite position with a 156 by 117 pixel box, scaled by 1/PPM,
     * that reaches 45 above and 72 below the body center. The turtle itself is set as the
     * fixture's user data.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = {
                new Vector2(-78, 45).scl(1/SteelWarrior.PPM),
                new Vector2(-78, -72).scl(1/SteelWarrior.PPM),
                new Vector2(78, -72).scl(1/SteelWarrior.PPM),
                new Vector2(78, 45).scl(1/SteelWarrior.PPM)};

        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Keeps drawing for 0.9 s after destruction so the dead frames show, then only markers and
     * coins not yet flagged for removal are drawn.
     */
    @Override
    public void draw(Batch batch) {
        if(!destroyed || stateTime < 0.9f) super.draw(batch);
        try {
            for(Hitmarker ball : hitmarker) {
                if(!ball.setToDestroy && !ball.destroyed) ball.draw(batch);
            }
            for(Hitmarker ball : hitmarker2) {
                if(!ball.setToDestroy && !ball.destroyed) ball.draw(batch);
            }
            for(CoinsBullet ball : coinsBullet) {
                if(!ball.setToDestroy && !ball.destroyed) ball.draw(batch);
            }
        } catch(NullPointerException npe) {}
    }

    /**
     * Another enemy's contact turns the turtle and negates velocity.y, unless it is aggro.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    /**
     * Knock-back always pops the body up by 2, then pushes it 2 away from regionX unless it
     * already moves away faster than 2.5. For example, with an attack at x=4 and the turtle at x=3
     * moving at -1, it gets a -2 push, but at -3 it gets none. When regionX equals getX, no
     * sideways push is applied.
     */
    public void linearImpulse(float regionX) {
        b2body.applyLinearImpulse(new Vector2(0, 2f), b2body.getWorldCenter(), true);
        if (regionX > getX() && b2body.getLinearVelocity().x > -2.5f)
            b2body.applyLinearImpulse(new Vector2(-2, 0), b2body.getWorldCenter(), true);
        else if (regionX < getX() && b2body.getLinearVelocity().x < 2.5f)
            b2body.applyLinearImpulse(new Vector2(2, 0), b2body.getWorldCenter(), true);
    }

    /**
     * Only a HeroRobotAttack deals damage: it restarts both timers, knocks the turtle back,
     * subtracts the axe upgrade value and queues a damage marker showing that amount.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if(heroAttack instanceof HeroRobotAttack) {
            impulseTimer = TimeUtils.millis();      // timestamp of the hit, ends the impulse phase later
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;
            loseLife = MenuScreen.getAxeUpgradePref();
            life -= loseLife;
            value = loseLife;
            shootHitmarker = true;
            if(life <= 0) dieNow();
            // Only the hit that starts aggro queues a word marker, and only if the turtle survives
            // it.
            if(!aggro) {
                aggro = true;
                if(life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
        } else {     // other attacks only show a word marker
            value2 = 1113;
            shootWordmarker = true;
        }
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    /**
     * Switches to the dead animation and leaves body removal to the next update, then counts the
     * kill for the arena and has PlayScreen check for a win.
     */
    @Override
    public void dieNow() {
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
