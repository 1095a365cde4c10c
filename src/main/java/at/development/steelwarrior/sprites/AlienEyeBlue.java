/*
 * Drives an eye enemy that starts hidden and appears once the hero passes a set distance beyond
 * it. After a short delay it chases back and forth around the hero with Box2D impulses until it is
 * killed. update moves the state from DISAPPEARED to APPEAR to WALK, or to DEAD after dieNow, and
 * replaces the physics body when the enemy turns aggressive. getFrame picks and orients the sprite
 * frame. The ceiling variant is flipped vertically and pushed upward until aggressive. This enemy
 * owns, updates and draws its own hitmarkers and dropped coins.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class AlienEyeBlue extends Enemy {

    private int value;

    public enum State {WALK, DEAD, APPEAR, DISAPPEARED};
    public State currentState;
    public State previousState;
    /**
     * A scratch list reused for each animation and cleared after every Animation is built.
     */
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> appearAnimation;
    private TextureRegion disappearedRegion;
    public float stateTime;
    /**
     * Seconds since the enemy appeared; once past 0.4 it turns aggressive.
     */
    public float appearanceTimer;

    /**
     * Marks the ceiling variant, which is drawn flipped vertically and gets its hidden-state body
     * on the upper side.
     */
    private boolean isUp;
    private boolean appeared;

    public int life;

    private Array<Hitmarker> hitmarker;
    private Array<CoinsBullet> coinsBullet;
    public boolean shootHitmarker;

    private boolean moveRight;
    /**
     * Becomes true after the appearance delay; only then does the enemy chase the hero.
     */
    private boolean aggro;
    /**
     * How far the hero must be to the right of the body before the enemy appears, parsed from the
     * constructor's string argument.
     */
    public float distance;

    public AlienEyeBlue(PlayScreen screen, float x, float y, boolean up, String distance, boolean moveRight) {
        super(screen, x, y);
        isUp = up;
        frames = new Array<TextureRegion>();
        for(int i = 0; i < 1; i++) {
            // Walk frames are ten 122x117 cells from the rows at y 234, 351 and 468; at 0.1 s
            // each, one walk cycle lasts 1 s.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 0, 234, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 122, 234, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 244, 234, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 366, 234, 122, 117));

            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 0, 351, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 122, 351, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 244, 351, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 366, 351, 122, 117));

            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 0, 468, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 122, 468, 122, 117));

        }
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        for(int i = 0; i < 1; i++) {
            // The dead animation has four frames at 0.2 s; getFrame plays it without looping, so
            // it reaches its last frame after 0.8 s.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 0, 117, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 122, 117, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 244, 117, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 366, 117, 122, 117));
        }
        deadAnimation = new Animation(0.2f, frames);

        frames.clear();

        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 0, 0, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 122, 0, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 244, 0, 122, 117));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 366, 0, 122, 117));
        }
        appearAnimation = new Animation(0.2f, frames);
        frames.clear();

        // While hidden, the enemy shows the same cell as the first appear frame.
        disappearedRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/alienEyeBlue.png", Texture.class), 0, 0, 122, 117);
        // The ceiling variant flips its hidden frame once and swaps its body for the strip on the
        // upper side.
        if(isUp) {
            disappearedRegion.flip(false, true);
            redefineUpEnemy();
        }

        stateTime = 0;
        appearanceTimer = 0;
        // 1.22 by 1.17 world units matches the 122x117 pixel cells at the 0.01 scale used for the
        // body vertices.
        setBounds(getX(), getY(), 1.22f, 1.17f);
        setToDestroy = false;
        destroyed = false;
        life = 1;
        currentState = previousState = State.DISAPPEARED;
        hitmarker = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        this.moveRight = moveRight;
        aggro = false;
        appeared = false;
        // Float.parseFloat throws NumberFormatException when the string is not a number.
        this.distance = Float.parseFloat(distance);
    }

    /**
     * Picks the frame for the current state and orients it. Because update also adds dt before
     * calling this, an unchanged state advances stateTime by two deltas per frame, while a state
     * change resets it to 0.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        switch(currentState) {
            case WALK:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case APPEAR:
                region = appearAnimation.getKeyFrame(stateTime, true);
                // Regions are shared objects and flip toggles them, so the isFlipY check keeps the
                // flip from undoing itself on the next frame.
                if(isUp && !region.isFlipY()) {
                    region.flip(false, true);
                }
                break;
            default:
                region = disappearedRegion;
                break;
        }
        // Until the enemy appears, the ceiling variant forces a vertical flip on whatever region
        // was picked.
        if(isUp && !appeared && !region.isFlipY()) {
            region.flip(false, true);
        }
        // Facing follows moveRight: unflipped when moving right, flipped horizontally when moving
        // left.
        if(moveRight && region.isFlipX()) {
            region.flip(true, false);
        }
        if(!moveRight && !region.isFlipX()) {
            region.flip(true, false);
        }
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {

    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // Runs once after dieNow. The destroyed flag stops the body from being destroyed a second
        // time, and coins spawn before destroyBody because shotCoins reads the body position.
        if(setToDestroy && !destroyed) {
            // drops coins with a 30% chance
            if((int)(Math.random() * 10 + 1) <= 3) {
                shotCoins();
            }
            world.destroyBody(b2body);
            destroyed = true;
            // Restarting stateTime here times the 0.7 s window in which draw still shows the dead
            // enemy.
            stateTime = 0;
        } else if(!destroyed) {

            // With the body at x 10 and distance 2, the enemy appears once the hero's x exceeds
            // 12.
            if(!appeared && screen.heroPositionX > b2body.getPosition().x + distance) {
                appeared = true;
                stateTime = 0;
                currentState = State.APPEAR;
            }

            if(appeared && !aggro) {
                appearanceTimer += dt;
                // After 0.4 s the enemy switches to WALK and trades its thin strip body for the
                // full box from redefineEnemy.
                if(appearanceTimer > 0.4f) {
                    aggro = true;
                    stateTime = 0;
                    currentState = State.WALK;
                    redefineEnemy();
                }
            }

            // Patrols between hero x minus 0.8 and plus 0.8. Each frame it adds a 0.5 impulse
            // toward the current turning point while speed is below the cap, 1.1 going right and 2
            // going left, then reverses direction once past that point.
            if(aggro && appeared) {
                if(moveRight) {
                    if (b2body.getPosition().x < getHeroXRight()) {
                        if (b2body.getLinearVelocity().x < 1.1f) {
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = false;
                    }
                } else if(!moveRight) {
                    if (b2body.getPosition().x > getHeroXLeft()) {
                        if (b2body.getLinearVelocity().x > -2) {
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = true;
                    }
                }
            }

            // Before turning aggressive, the ceiling variant gets an upward impulse of 1.5 every
            // frame.
            if(!aggro && isUp) {
                b2body.applyLinearImpulse(new Vector2(0, 1.5f), b2body.getWorldCenter(), true);
            }

            // Centers the sprite on the body so drawing follows the physics position.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // The flag is set from outside and consumed here, spawning a single hitmarker per raise.
        if(shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        // Child hitmarkers and coins keep updating after this enemy is destroyed and are dropped
        // from their lists once they report destroyed.
        for(Hitmarker ball : hitmarker) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                hitmarker.removeValue(ball, true);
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
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = {new Vector2(-32, -40).scl(0.01f),
                new Vector2(-32, -42).scl(0.01f),
                new Vector2(32, -42).scl(0.01f),
                new Vector2(32, -40).scl(0.01f)};
        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3121;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Replaces the current body at the same position with the mirror strip 0.40 to 0.42 above the
     * center, for the ceiling variant.
     */
    protected void redefineUpEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = {new Vector2(-32, 40).scl(0.01f),
                new Vector2(-32, 42).scl(0.01f),
                new Vector2(32, 42).scl(0.01f),
                new Vector2(32, 40).scl(0.01f)};
        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3121;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Replaces the strip with a full box of half extents 0.32 by 0.42, that is 0.64 by 0.84, at
     * the same position; its collision mask differs from the strips' mask.
     */
    public void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.32f, 0.42f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Keeps drawing for 0.7 s after destruction, so most of the 0.8 s dead animation is shown.
        if(!destroyed || stateTime < 0.7f) {
            super.draw(batch);
        }
        try {
            for(Hitmarker ball : hitmarker) {
                // Children already marked for destruction or destroyed are skipped.
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for(CoinsBullet ball : coinsBullet) {
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch(NullPointerException e) {

        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    /**
     * Spawns a hitmarker at the body's center showing the given number.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    /**
     * Spawns a coin at the body's center; it reads b2body, so it must run before the body is
     * destroyed.
     */
    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    /**
     * The sound plays for every hit. An enemy that has appeared dies to any attack, while a hidden
     * one dies only to a HeroDogDig.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if(screen.musicOn == 1) {
            SteelWarrior.manager.get("audio/sounds/hitEnemy.mp3", Sound.class).play();
        }
        if(appeared) {
            dieNow();
        } else if(!appeared && heroAttack instanceof HeroDogDig) {
            dieNow();
        }
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {
        // The first call adds one to the arena kill counter and then checks for an arena win.
        if(setToDestroy || destroyed) {
            return;
        }
        // Switches getFrame to the dead animation; the body itself is removed on the next update
        // through setToDestroy.
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter ++;
        PlayScreen.checkArenaWin();
    }

    /**
     * Right turning point of the patrol, 0.8 units past the hero.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }

    /**
     * Left turning point of the patrol, 0.8 units before the hero.
     */
    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }
}
