/*
 * Drives a small slime enemy that patrols by creeping sideways and hopping, is knocked back and
 * finally killed by hero attacks, and shows floating hit numbers. Each update reads the Box2D
 * body's velocity to choose direction and state, applies small walking or hop impulses, then lets
 * getFrame pick and orient an animation frame. Hit handlers only set fields (life, marker flags,
 * knockback timer, DEAD state), and update acts on them on its next call, destroying the body one
 * update after dieNow flags it. Marker and coin sprites live in lists owned by the slime and are
 * updated and drawn with it.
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

public class GreenSlimeSmall extends Enemy {
    /**
     * Millisecond timestamps from TimeUtils.millis(), restarted on every hit the slime survives;
     * impulseTimer ends the 700 ms knockback window in update.
     */
    public long calmDownTimer;
    public long impulseTimer;

    public enum State { WALK, DEAD, BOUNCE }

    /**
     * Damage of the last hit; value is the number shown when shootHitmarker is consumed, value2
     * the one shown for shootWordmarker.
     */
    private int loseLife;
    private int value;
    private int value2;

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> bounceAnimation;
    /**
     * Seconds into the current animation; restarted at 0 on every state change and again when the
     * body is destroyed.
     */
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
    private boolean aggro;
    /**
     * True during knockback: it blocks walking nudges, stall turns and frame mirroring until 700
     * ms after the hit.
     */
    private boolean impulse;
    /**
     * Latched while crouching before a hop; prepareBounceTimer counts the seconds of that crouch.
     */
    private boolean isBouncing;
    public float prepareBounceTimer;


    public GreenSlimeSmall(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();
        // Walk row at y 0 of the sheet: four 175x116 frames at 0.2 s each, looped. The frames
        // array is refilled and cleared for each animation.
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 0, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 0, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 350, 0, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 525, 0, 175, 116));
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();
        // Dead row at y 232: three frames at 0.25 s, played once, so it ends after 0.75 s, inside
        // the 0.8 s that draw keeps showing a destroyed slime.
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 232, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 232, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 350, 232, 175, 116));
        deadAnimation = new Animation(0.25f, frames);
        frames.clear();
        // Bounce row at y 116 plays columns 0, 1, 2 and then back through 1 and 0, five frames at
        // 0.2 s, played once.
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 116, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 116, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 350, 116, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 175, 116, 175, 116));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/greenSlime.png", Texture.class), 0, 116, 175, 116));
        bounceAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        setBounds(getX(), getY(), 0.87f, 0.53f);
        setToDestroy = false;
        destroyed = false;
        // One life point, so any hit dealing at least 1 kills.
        life = 1;
        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
        isBouncing = false;
        prepareBounceTimer = 0;
    }

    /**
     * Picks the animation for currentState, mirrors it to match moveRight, then advances or
     * restarts stateTime; only WALK loops, while DEAD and BOUNCE hold their last frame.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        switch (currentState) {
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
        // The regions are reused on every call, so they are flipped only when their flip state
        // disagrees with moveRight: unflipped while moving right, flipped while moving left.
        // During knockback the facing stays as it was.
        if (moveRight && region.isFlipX() && !impulse)
            region.flip(true, false);
        if (!moveRight && !region.isFlipX() && !impulse)
            region.flip(true, false);

        // A state change restarts the new animation at its first frame; previousState must be
        // updated only after this comparison.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    /**
     * Turns the patrol around when x is set and inverts the inherited velocity's y when y is set;
     * both are skipped while aggro is set.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (!aggro) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                }
                else if (!moveRight) {
                    moveRight = true;
                }
            }
            if (y)
                velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));
        // The body is removed here, on the update after dieNow flagged it; stateTime restarts so
        // the dead animation and the 0.8 s draw window count from removal.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        else if (!destroyed) {
            if (impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                impulse = false;
            }
            // An x velocity of exactly zero while walking means the slime has stalled against
            // something, so it turns round; this is skipped at a stopper, during knockback and
            // while crouching for a hop.
            if (!impulse && b2body.getLinearVelocity().x == 0 && !inContactWithStopper && currentState != State.BOUNCE) {
                if (moveRight) {
                    moveRight = false;
                }
                else if (!moveRight) {
                    moveRight = true;
                }
            }
            // Once the crouch timer has passed 0.5 s (for example after 31 updates of 1/60 s), the
            // next update hops: an impulse of 2.5 up and 0.1 in the facing direction, and the
            // state goes back to WALK.
            if (prepareBounceTimer > 0.5f) {
                prepareBounceTimer = 0;
                currentState = State.WALK;
                isBouncing = false;
                if (moveRight)
                    b2body.applyLinearImpulse(new Vector2(0.1f, 2.5f), b2body.getWorldCenter(), true);
                else if (!moveRight)
                    b2body.applyLinearImpulse(new Vector2(-0.1f, 2.5f), b2body.getWorldCenter(), true);
            }
            // A vertical velocity of exactly zero starts the crouch, and isBouncing latches it so
            // it starts once per hop. The hop impulse above changes the velocity at once, so the
            // same update does not start a new crouch.
            if (b2body.getLinearVelocity().y == 0 && !isBouncing) {
                currentState = State.BOUNCE;
                isBouncing = true;
            }
            if (isBouncing) {
                prepareBounceTimer += dt;
            }
            // Walking uses nudges of 0.01 until the x speed reaches 0.03 in the facing direction;
            // friction is zero, so the speed carries over between nudges.
            if (!impulse) {
                if (moveRight && b2body.getLinearVelocity().x < 0.03f)
                    b2body.applyLinearImpulse(new Vector2(0.01f, 0), b2body.getWorldCenter(), true);
                else if (!moveRight && b2body.getLinearVelocity().x > -0.03f)
                    b2body.applyLinearImpulse(new Vector2(-0.01f, 0), b2body.getWorldCenter(), true);
            }
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // Flags set by the hit handlers are consumed here, spawning one marker per flag at the
        // sprite centre with the stored number.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }
        // Markers and coins keep updating after the slime's body is gone and are dropped from
        // their lists once they report destroyed.
        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed())
                hitmarker.removeValue(ball, true);
        }
        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed())
                hitmarker2.removeValue(ball, true);
        }
        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Gravity scale 0.3 makes the hops slow and floaty.
        bdef.gravityScale = 0.3f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Pixel offsets scaled by 0.01 give a box 0.30 wide and 0.24 tall that hangs below the
        // body origin, from y 0 down to -0.24.
        Vector2[] vertice = {new Vector2(-15, 0).scl(0.01f), new Vector2(-15, -24).scl(0.01f),
                new Vector2(15, -24).scl(0.01f), new Vector2(15, 0).scl(0.01f)};
        shape.set(vertice);
        fdef.shape = shape;
        fdef.friction = 0;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // A destroyed slime stays visible for 0.8 s after body removal so the dead animation can
        // play out; markers and coins are drawn only while they are neither flagged nor destroyed.
        if (!destroyed || stateTime < 0.8f)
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
        }
        catch (NullPointerException e) {}
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Bumping another enemy reverses both axes through reverseVelocity, so it does nothing
        // while aggro is set.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        // Coins start at the body position, while markers start at the sprite centre.
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    /**
     * Knocks the slime away from the attack's x: an attack right of the sprite's left edge pushes
     * with -1, one left of it pushes with +1, each only while the speed that way is under 1.
     * Example: regionX 5.0, getX 4.6, vx 0 gives an impulse of (-1, 0); an equal x gives none.
     */
    public void linearImpulse(float regionX) {
        if (regionX > getX() && b2body.getLinearVelocity().x > -1) {
            b2body.applyLinearImpulse(new Vector2(-1, 0), b2body.getWorldCenter(), true);
        }
        else if (regionX < getX() && b2body.getLinearVelocity().x < 1)
            b2body.applyLinearImpulse(new Vector2(1, 0), b2body.getWorldCenter(), true);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Damage per hit comes from the axe upgrade preference. Example: a value of 2 takes life
        // from 1 to -1, shows 2 and calls dieNow, with no knockback.
        loseLife = MenuScreen.getAxeUpgradePref();
        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;
        // Only a slime that survives is knocked back; both timers restart, and impulse blocks
        // walking for 700 ms.
        if (life > 0) {
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;
        }
        if (life <= 0)
            dieNow();
    }

    @Override
    public void hitByHero(Hero hero) {}

    @Override
    public void dieNow() {
        // Stops the arena counter from counting the same kill twice when several hits land before
        // the body is removed.
        if (setToDestroy || destroyed) return;
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
