/*
 * Green bird enemy that flies level in one fixed direction, loops a flight animation until killed,
 * then plays a one-shot death animation and shows floating damage markers. The constructor cuts
 * both animations from one sprite sheet. Each update picks the frame, destroys the Box2D body once
 * dieNow has flagged it, and otherwise pushes the body toward a capped speed and copies its
 * position to the sprite. hitByAttack records the damage and raises shootHitmarker, which the next
 * update turns into a Hitmarker. draw keeps the sprite visible briefly after destruction and draws
 * every live marker.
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

public class BirdGreen extends Enemy {

    /**
     * Damage of the latest hit, passed on to the marker that shootHitmarker triggers.
     */
    private int value;
    /**
     * Seconds in the current state; getFrame resets it on a state change, and update resets it
     * again when the body is destroyed.
     */
    public float stateTime;
    /**
     * Hit points; starting at 1, any attack dealing at least 1 kills the bird.
     */
    public int life;
    public State previousState;
    public State currentState;
    public boolean shootHitmarker;
    private int loseLife;
    /**
     * Direction of flight chosen by the spawner; it sets the sign of the impulse and whether
     * frames are mirrored.
     */
    private boolean moveRight;
    /**
     * Scratch list used to build both animations, cleared after each so the next one starts empty.
     */
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    /**
     * Private and assigned nowhere in this class, so shotHitmarker2 always receives 0 from it.
     */
    private int value2;
    public boolean shootWordmarker;

    public enum State {
        WALK, DEAD
    }

    public BirdGreen(PlayScreen screen, float x, float y, boolean moveRight) {
        super(screen, x, y);

        // Flight cycle from the top row at x 0, 80, 0, 160, so the first frame returns between the
        // other two; at 0.2 s per frame one loop takes 0.8 s.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(
                    SteelWarrior.manager.get("images/enemy/birdGreen.png", Texture.class),
                    0, 0, 80, 80));
            frames.add(new TextureRegion(
                    SteelWarrior.manager.get("images/enemy/birdGreen.png", Texture.class),
                    80, 0, 80, 80));
            frames.add(new TextureRegion(
                    SteelWarrior.manager.get("images/enemy/birdGreen.png", Texture.class),
                    0, 0, 80, 80));
            frames.add(new TextureRegion(
                    SteelWarrior.manager.get("images/enemy/birdGreen.png", Texture.class),
                    160, 0, 80, 80));
        }

        walkAnimation = new Animation(0.2f, frames);
        frames.clear();

        // Death sequence from the second row: three frames at 0.2 s, ending after 0.6 s, the same
        // span draw keeps the sprite visible after destruction.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(
                    SteelWarrior.manager.get("images/enemy/birdGreen.png", Texture.class),
                    0, 80, 80, 80));
            frames.add(new TextureRegion(
                    SteelWarrior.manager.get("images/enemy/birdGreen.png", Texture.class),
                    80, 80, 80, 80));
            frames.add(new TextureRegion(
                    SteelWarrior.manager.get("images/enemy/birdGreen.png", Texture.class),
                    160, 80, 80, 80));
        }
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();
        stateTime = 0;
        setBounds(getX(), getY(), 0.8f, 0.8f);
        setToDestroy = false;
        destroyed = false;
        life = 1;
        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        shootWordmarker = false;
        this.moveRight = moveRight;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale keeps the bird at its spawn height; only the horizontal impulses in
        // update move it.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.2f, 0.2f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = -15358;
        // A sensor reports contacts without pushing back, so the bird passes through what it
        // touches; the user data ties the fixture back to this enemy.
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);

    }

    /**
     * Picks the frame for the current state, mirrors it to face moveRight, and advances stateTime.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        switch (currentState) {
            case DEAD:
                // Not looped, so after 0.6 s it stays on the last death frame.
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // Regions are flipped in place, so each check only flips when the facing is wrong and a
        // correctly facing region is left alone.
        if ((moveRight) && region.isFlipX()) {
            region.flip(true, false);
        }

        if ((!moveRight) && !region.isFlipX()) {
            region.flip(true, false);
        }

        // Adds dt while the state holds and restarts at 0 on a change, so the death animation
        // starts from its first frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;

        return region;
    }

    @Override
    public void update(float dt) {
        // stateTime also grows inside getFrame, so in an unchanged state it gains twice dt per
        // call, e.g. 0.032 at dt 0.016.
        stateTime += dt;
        setRegion(getFrame(dt));

        // Destroys the body on the first update after dieNow; destroyed then skips this branch and
        // all movement, and the reset stateTime times the remaining draw.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {
            // A 0.2 push is added only while speed in the flight direction is under 1.2, e.g.
            // moving right at 1.1 gets a push, at 1.3 none.
            if (moveRight && b2body.getLinearVelocity().x < 1.2f) {
                b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);

            } else if (!moveRight && b2body.getLinearVelocity().x > -1.2f) {
                b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
            }
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // Each flag is cleared before spawning, so one hit yields one marker.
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
        for (CoinsBullet ball : coinsBullet) {

            ball.update(dt);

            if (ball.isDestroyed()) {
                coinsBullet.removeValue(ball, true);
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite stays drawn until stateTime reaches 0.6, long enough for
        // the death animation.
        if (!destroyed || stateTime < 0.6f)
            super.draw(batch);
        try {
            for (Hitmarker ball : hitmarker) {
                if ((!ball.setToDestroy) && (!ball.destroyed))
                    ball.draw(batch);
            }
            for (Hitmarker ball : hitmarker2) {
                if ((!ball.setToDestroy) && (!ball.destroyed))
                    ball.draw(batch);
            }
            for (CoinsBullet ball : coinsBullet) {
                if ((!ball.setToDestroy) && (!ball.destroyed))
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // reverseVelocity is empty here, so contact with another enemy leaves the bird's course
        // unchanged.
        reverseVelocity(true, true);

    }

    /**
     * Places a marker carrying h at the sprite's center.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Damage comes from the axe upgrade setting; e.g. 2 damage takes life from 1 to -1, which
        // still counts as dead since the test is life <= 0.
        loseLife = MenuScreen.getAxeUpgradePref();
        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;
        if (life <= 0) {
            dieNow();
        }
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
    }

    @Override
    public void dieNow() {
        // Only flags the death: the DEAD state switches getFrame to the death animation and the
        // next update destroys the body.
        currentState = State.DEAD;
        setToDestroy = true;
    }
}
