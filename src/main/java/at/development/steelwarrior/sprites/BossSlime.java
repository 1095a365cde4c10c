/*
 * A boss enemy with walk, attack and dead states. On patrol it paces back and forth and throws a
 * spike behind itself every few seconds. A hit from behind makes it charge toward the hero until
 * it is stopped, then it fires a volley before returning to patrol. It owns and updates the
 * hitmarkers, coin drop and spike bullets it spawns, and draws them around itself. Death is
 * deferred: dieNow flags the boss and reports the win to PlayScreen, and the next update destroys
 * the body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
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
import com.badlogic.gdx.utils.TimeUtils;

public class BossSlime extends Enemy {
    /**
     * Millisecond timestamp of the last damaging hit that left the boss alive.
     */
    public long calmDownTimer;
    private int loseLife;
    /**
     * value is the number shown on the damage hitmarker; value2 is the number used for the marker
     * shown when a hit is blocked.
     */
    private int value, value2;
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation, deadAnimation, attackAnimation;
    /**
     * stateTime selects animation frames and is reset on state changes. shootTimer counts seconds
     * since the last patrol attack; its start value of -1 puts the first attack after 4 s.
     */
    public float stateTime, shootTimer;
    /**
     * Shots left in the current charge volley: 3 at start, then 10 - life after each damaging hit.
     */
    private int attackCounter;
    /**
     * Each damaging hit removes exactly 1, so 7 hits from behind kill the boss.
     */
    public int life;
    public BossSlime.State previousState;
    public BossSlime.State currentState;
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    private Array<BossSlimeBigSpikeBullet> bossSlimeBigSpikeBullet;
    private Array<BossSlimeSmallSpikeBullet> bossSlimeSmallSpikeBullet;
    /**
     * Set by hitByAttack and cleared in update, so hitmarkers are only spawned from inside update.
     */
    public boolean shootHitmarker, shootWordmarker;
    /**
     * moveRight is the facing and patrol direction. aggro means charging, isInAttackPosition means
     * the charge has stopped, attackNow means an attack animation is running, and fightStarted
     * turns on the throw sound after the first hit.
     */
    private boolean moveRight, aggro, isInAttackPosition, attackNow, fightStarted;

    public BossSlime(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<>();
        // Runs once. The 10 frames step forward through the 245x125 cells and back again, so the
        // 0.1 s walk loop flows smoothly.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 0, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 0, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 490, 0, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 125, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 125, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 490, 125, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 125, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 125, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 490, 0, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 0, 245, 125));
        }
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        // The dead animation has 5 cells: (0,250), then 245 and 490 on row 250, then 0 and 245 on
        // row 375. At 0.2 s each it lasts 1.0 s.
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 250, 245, 125));
        for (int i = 245; i < 735; i += 245)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), i, 250, 245, 125));
        for (int i = 0; i < 490; i += 245)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), i, 375, 245, 125));
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        // The attack animation has 16 frames at 0.2 s, so isAnimationFinished becomes true 3.2 s
        // after stateTime is reset.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 490, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 375, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 375, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 375, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 490, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 490, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 375, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 375, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 0, 375, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 490, 250, 245, 125));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/bossSlime.png", Texture.class), 245, 250, 245, 125));
        }
        attackAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        shootTimer = -1;
        attackCounter = 3;
        // Bounds of 2.45 x 1.25 world units match the 245x125 pixel cells at a 0.01 scale.
        setBounds(getX(), getY(), 2.45f, 1.25f);
        setToDestroy = false;
        destroyed = false;
        life = 7;
        currentState = previousState = BossSlime.State.WALK;
        hitmarker = new Array<>();
        hitmarker2 = new Array<>();
        coinsBullet = new Array<>();
        bossSlimeBigSpikeBullet = new Array<>();
        bossSlimeSmallSpikeBullet = new Array<>();
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        isInAttackPosition = false;
        attackNow = false;
        fightStarted = false;
    }

    /**
     * Picks the frame for the current state, mirrors it to the facing, and advances stateTime.
     * Only the dead animation is non-looping, so it holds its last frame.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        switch (currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case ATTACK:
                region = attackAnimation.getKeyFrame(stateTime, true);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // flip changes the shared region object, which keeps its state on the next cycle. Checking
        // isFlipX first flips only when the orientation is wrong: unflipped faces right.
        if ((moveRight) && region.isFlipX())
            region.flip(true, false);
        if ((!moveRight) && !region.isFlipX())
            region.flip(true, false);

        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (!aggro) {
            if (x) {
                if (moveRight)
                    moveRight = false;
                else if (!moveRight)
                    moveRight = true;
            }
            if (y)
                velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        shootTimer += dt;
        setRegion(getFrame(dt));

        // Runs once after dieNow. (int)(random*10+1) gives 1..10, so values 1 to 3 drop coins, a 3
        // in 10 chance.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
            if ((int) (Math.random() * 10 + 1) <= 3) shotCoins();
        } else if (!destroyed) {
            // Charge mode accelerates with 0.5 impulses up to 4 units/s. A zero x speed means a
            // wall stopped it: the camera shakes, the boss turns toward the hero and nudges that
            // way, and the volley begins.
            if (aggro) {
                if (!isInAttackPosition) {
                    if (b2body.getLinearVelocity().x == 0) {
                        isInAttackPosition = true;
                        screen.shakeCamIsActive = true;
                        if (screen.musicOn == 1)
                            SteelWarrior.manager.get("audio/sounds/bounce.mp3", Sound.class).play();
                        b2body.setLinearVelocity(0, 0);
                        if (screen.heroPositionX > b2body.getPosition().x) {
                            moveRight = true;
                            b2body.applyLinearImpulse(new Vector2(1f, 0), b2body.getWorldCenter(), true);
                        } else {
                            moveRight = false;
                            b2body.applyLinearImpulse(new Vector2(-1f, 0), b2body.getWorldCenter(), true);
                        }
                    } else if (moveRight && b2body.getLinearVelocity().x < 4)
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    else if (!moveRight && b2body.getLinearVelocity().x > -4)
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                } else if (!attackNow) {
                    attackNow = true;
                    stateTime = 0;
                    currentState = BossSlime.State.ATTACK;
                } else if (attackAnimation.isAnimationFinished(stateTime)) {
                    if (screen.heroPositionY < 14.5f)
                        shootSmallSpikeBullet();
                    else
                        shootBigSpikeBullet();
                    attackCounter--;
                    attackNow = false;
                    if (attackCounter == 0) {
                        isInAttackPosition = false;
                        aggro = false;
                        shootTimer = -1.5f;
                        stateTime = 0;
                        currentState = BossSlime.State.WALK;
                        screen.shakeCamIsActive = false;
                    }
                }
            } else {
                // On patrol, a stall not caused by a stopper turns the boss around. It accelerates
                // with 0.2 impulses up to 1.5 units/s, and after 3 s it begins an attack, during
                // which it gets no impulses.
                if (!attackNow) {
                    if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                        if (moveRight)
                            moveRight = false;
                        else if (!moveRight)
                            moveRight = true;
                    }
                    if (moveRight && b2body.getLinearVelocity().x < 1.5f)
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    else if (!moveRight && b2body.getLinearVelocity().x > -1.5f)
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    if (shootTimer > 3f) {
                        attackNow = true;
                        stateTime = 0;
                        currentState = BossSlime.State.ATTACK;
                    }
                } else if (attackAnimation.isAnimationFinished(stateTime)) {
                    if (screen.heroPositionY < 14.5f)
                        shootSmallSpikeBullet();
                    else
                        shootBigSpikeBullet();
                    attackNow = false;
                    shootTimer = 0;
                    if (moveRight)
                        b2body.applyLinearImpulse(new Vector2(1f, 0), b2body.getWorldCenter(), true);
                    else if (!moveRight)
                        b2body.applyLinearImpulse(new Vector2(-1f, 0), b2body.getWorldCenter(), true);
                    currentState = BossSlime.State.WALK;
                }
            }
            // Centres the sprite on the body; this is skipped once the body is destroyed.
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

        // Each spawned child is updated every frame and dropped from its list once it reports
        // being destroyed.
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
        for (BossSlimeBigSpikeBullet ball : bossSlimeBigSpikeBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                bossSlimeBigSpikeBullet.removeValue(ball, true);
        }
        for (BossSlimeSmallSpikeBullet ball : bossSlimeSmallSpikeBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                bossSlimeSmallSpikeBullet.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A gravity scale of -1 reverses world gravity for this body.
        bdef.gravityScale = -1f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // A 1.2 x 1.2 square centred on the body, narrower than the 2.45-wide sprite.
        Vector2[] vertice = {
                new Vector2(-60, -60).scl(0.01f),
                new Vector2(-60, 60).scl(0.01f),
                new Vector2(60, 60).scl(0.01f),
                new Vector2(60, -60).scl(0.01f)
        };

        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Spikes are drawn first, so the boss covers them, and markers and coins are drawn last, on
     * top. After destruction the boss is drawn until stateTime reaches 0.9 s, showing most of the
     * death animation.
     */
    @Override
    public void draw(Batch batch) {
        try {
            for (BossSlimeBigSpikeBullet ball : bossSlimeBigSpikeBullet)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (BossSlimeSmallSpikeBullet ball : bossSlimeSmallSpikeBullet)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
        } catch (NullPointerException ignored) {
        }
        if (!destroyed || stateTime < .9f)
            super.draw(batch);
        try {
            for (Hitmarker ball : hitmarker)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (Hitmarker ball : hitmarker2)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (CoinsBullet ball : coinsBullet)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Turns the boss around on contact with another enemy unless it is charging.
        reverseVelocity(true, true);
    }

    /**
     * Damage numbers spawn at the sprite centre in their own list.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    /**
     * Markers for blocked hits, kept apart from damage markers.
     */
    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        // The coin drop spawns at the sprite centre when the boss dies.
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    public void shootBigSpikeBullet() {
        if (screen.musicOn == 1 && fightStarted)
            SteelWarrior.manager.get("audio/sounds/throw.mp3", Sound.class).play();
        // A charge shot goes the way the boss faces; a patrol shot goes behind it.
        bossSlimeBigSpikeBullet.add(new BossSlimeBigSpikeBullet(screen, b2body.getPosition().x, b2body.getPosition().y, aggro ? moveRight : !moveRight));
    }

    public void shootSmallSpikeBullet() {
        if (screen.musicOn == 1 && fightStarted)
            SteelWarrior.manager.get("audio/sounds/throw.mp3", Sound.class).play();
        bossSlimeSmallSpikeBullet.add(new BossSlimeSmallSpikeBullet(screen, b2body.getPosition().x, b2body.getPosition().y, aggro ? moveRight : !moveRight));
    }

    /**
     * Only hits from behind do damage: attack x left of the body while facing right, or right
     * while facing left (&& binds before ||). Such a hit starts a charge toward the hero and costs
     * 1 life. The upgrade value only sets the displayed number. Volley size grows as life falls:
     * at life 6 it is 4 shots, at life 1 it is 9. A frontal hit only shows the value2 marker.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if (!fightStarted)
            fightStarted = true;
        if (heroAttack.getX() < b2body.getPosition().x && moveRight || heroAttack.getX() > b2body.getPosition().x && !moveRight) {
            aggro = true;
            if (screen.heroPositionX > b2body.getPosition().x) {
                moveRight = true;
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
            } else {
                moveRight = false;
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
            }

            if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
                loseLife = MenuScreen.getThrowUpgradePref();
            else
                loseLife = MenuScreen.getAxeUpgradePref();

            this.life -= 1;
            this.value = loseLife;
            shootHitmarker = true;
            attackCounter = 10 - life;
            if (this.life > 0)
                this.calmDownTimer = TimeUtils.millis();
        } else {
            this.value2 = 1113;
            shootWordmarker = true;
        }
        if (life <= 0)
            dieNow();
    }

    @Override
    public void hitByHero(Hero hero) {
        //Not needed
    }

    /**
     * Hero x offset 0.8 to the right.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }

    /**
     * Hero x offset 0.8 to the left.
     */
    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }

    @Override
    public void dieNow() {
        // The guard makes repeated calls do nothing, so the arena counter goes up only once per
        // boss.
        if (setToDestroy || destroyed) return;
        currentState = BossSlime.State.DEAD;
        setToDestroy = true;
        PlayScreen.win = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    public enum State {
        WALK, DEAD, ATTACK
    }
}
