/*
 * Arena enemy that walks back and forth, stops from time to time to play an attack animation and
 * launch one rolling ScarabaeusBullet, and counter-attacks toward the hero when hit. update runs a
 * small state machine through the shooting flag and currentState, with isNormalTimer timing the
 * next attack and shootTimer timing the launch inside it. Damage arrives through hitByAttack,
 * which queues a damage number via shootHitmarker and value. Death is requested by dieNow, and the
 * next update removes the body and may drop coins. The enemy updates its own hitmarkers, coins and
 * bullets, and draw layers them around its sprite.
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

public class Scarabaeus extends Enemy {

    public enum State {WALK, DEAD, ATTACK}


    /**
     * loseLife holds the damage of the latest hit, value is the number shown by the next
     * hitmarker, and value2 is the number for the second hitmarker list.
     */
    private int loseLife, value, value2;
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> attackAnimation;
    /**
     * stateTime drives the animations and is reset on each state change and at destruction.
     * shootTimer counts time inside one attack, and isNormalTimer counts time since the last
     * attack started.
     */
    public float stateTime, shootTimer, isNormalTimer;
    public int life;
    public State previousState, currentState;
    /**
     * Hitmarkers, coins and bullets spawned by this enemy live in these lists; update advances
     * them and draw renders them.
     */
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    private Array<ScarabaeusBullet> scarabaeusBullet;
    public boolean shootHitmarker, shootWordmarker;
    private boolean moveRight, shooting;
    /**
     * Counts the arrows launched in the current attack, which keeps each attack to a single shot;
     * backToNormalFunction resets it.
     */
    private int arrowCounter;


    public Scarabaeus(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        frames = new Array<TextureRegion>();

        // Every frame is a 194x130 cell of one sheet. Walking uses nine frames at 0.25 s each, so
        // one cycle takes 2.25 s. Each loop runs a single time.
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 0, 260, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 0, 0, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 194, 0, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 388, 0, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 582, 0, 194, 130));

            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 0, 130, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 194, 130, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 388, 130, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 582, 130, 194, 130));
        }
        walkAnimation = new Animation(0.25f, frames);
        // The same list is cleared and refilled for each animation.
        frames.clear();

        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 0, 520, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 194, 520, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 388, 520, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 582, 520, 194, 130));
        }
        // Four dying frames at 0.17 s play once, about 0.68 s in all, which fits inside the 0.9 s
        // that draw keeps the sprite after destruction.
        deadAnimation = new Animation(0.17f, frames);
        frames.clear();

        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 194, 260, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 388, 260, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 582, 260, 194, 130));

            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 0, 390, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 194, 390, 194, 130));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scarabaeus.png"), 388, 390, 194, 130));
        }
        // Six attack frames at 0.25 s make 1.5 s of animation time; update ends the attack when
        // this finishes.
        attackAnimation = new Animation(0.25f, frames);
        frames.clear();

        stateTime = 0;
        shootTimer = 0;
        isNormalTimer = 0;
        // A size of 1.64 by 1.1 world units keeps the 194x130 frame ratio.
        setBounds(getX(), getY(), 1.64f, 1.1f);
        setToDestroy = false;
        destroyed = false;
        // Starts with 36 life points; hitByAttack sets how many each hit removes.
        life = 36;
        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        scarabaeusBullet = new Array<ScarabaeusBullet>();
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        shooting = false;
        arrowCounter = 0;
    }

    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        switch (currentState) {
            case DEAD:
                // Death frames do not loop, so the last one is held.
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

        // The regions are reused on every call, so their flip state carries over. The horizontal
        // flip is set or cleared to match moveRight, and unflipped means facing right.
        if(moveRight && region.isFlipX()){
            region.flip(true, false);
        }
        if(!moveRight && !region.isFlipX()){
            region.flip(true, false);
        }
        // Every frame is kept flipped vertically; checking first stops a second call from toggling
        // it back.
        if(region.isFlipY() == false) {
            region.flip(false, true);
        }
        // Time restarts at 0 whenever the state changed since the last call, so a new animation
        // starts at its first frame; update has already added dt once before calling this.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }


    /**
     * While shooting, the facing is locked, so collisions cannot turn the enemy in the middle of
     * an attack. x toggles moveRight rather than negating a velocity, because walking is driven by
     * impulses in update; y negates the stored velocity.y.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if(!shooting) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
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

        // Removal happens here, because dieNow only makes a request. A pending damage number is
        // spawned first. random runs from 1 to 10, so the values 1 to 3 give a 30% coin drop.
        // stateTime restarts so that draw can keep the sprite visible for 0.9 s.
        if((setToDestroy == true) && !destroyed) {
            if (shootHitmarker) {
                shootHitmarker = false;
                shotHitmarker(value);
            }
            int random = (int)((Math.random() * (10)) + 1);
            if(random <= 3) {
                shotCoins();
            }
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }else if(!destroyed){

            isNormalTimer += dt;

            // An upward impulse of 0.9 is applied on every frame the enemy is alive.
            b2body.applyLinearImpulse(new Vector2(0,0.9f),b2body.getWorldCenter(),true);

            if (shooting) {
                shootTimer += dt;
                // The attack ends when its animation finishes. Before that, one arrow leaves once
                // 0.6 s have passed, and arrowCounter stops a second one.
                if(attackAnimation.isAnimationFinished(stateTime)){
                    backToNormalFunction();
                }else{
                    if(shootTimer > 0.6f && arrowCounter == 0) {
                        shotArrow();
                        arrowCounter ++;
                    }
                }
            }else if (!shooting) {
                // Five seconds after the last attack started, a new regular attack begins.
                if (isNormalTimer > 5f) {
                    this.attackFunction();
                }
                // A horizontal speed of exactly zero turns the enemy around, unless it is in
                // contact with a stopper.
                if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                    if (moveRight) {
                        moveRight = false;
                    } else if (!moveRight) {
                        moveRight = true;
                    }
                }

                // Impulses of 0.2 are added only while speed in the facing direction is under 0.7,
                // so speed is topped up toward that value rather than growing without end.
                if (moveRight) {
                    if (b2body.getLinearVelocity().x < 0.7f)
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                } else if (!moveRight) {
                    if (b2body.getLinearVelocity().x > -0.7f)
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                }
            }
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // Damage numbers are spawned here from the values that hitByAttack stored, not inside the
        // hit callback.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }
        // Finished markers, coins and bullets are dropped from their lists; these loops also run
        // after the body is destroyed, so effects that were already spawned keep updating.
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
            if(ball.isDestroyed()){
                coinsBullet.removeValue(ball, true);
            }
        }
        for (ScarabaeusBullet ball : scarabaeusBullet) {
            ball.update(dt);
            if(ball.isDestroyed()){
                scarabaeusBullet.removeValue(ball, true);
            }
        }
    }

    /**
     * Builds a dynamic body with a 100x71-pixel box, converted to world units by PPM. The box
     * spans -23 to 48 pixels vertically, so it sits above the body origin. The fixture carries
     * this enemy as user data.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-50, 48).scl(1 / SteelWarrior.PPM);
        vertice[1] = new Vector2(-50, -23).scl(1 / SteelWarrior.PPM);
        vertice[2] = new Vector2(50, -23).scl(1 / SteelWarrior.PPM);
        vertice[3] = new Vector2(50, 48).scl(1 / SteelWarrior.PPM);
        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Bullets are drawn first, behind the enemy. The enemy sprite follows, while alive or for 0.9
     * s after destruction, and damage numbers and coins are drawn on top. Items already flagged
     * for removal or destroyed are skipped.
     */
    @Override
    public void draw(Batch batch){

        try {
            for (ScarabaeusBullet ball : scarabaeusBullet) {
                if (ball.setToDestroy == false && ball.destroyed == false)
                    ball.draw(batch);
            }
        }catch(NullPointerException ex){

        }

        if(!destroyed || stateTime < 0.9f)
            super.draw(batch);

        try {
            for (Hitmarker ball : hitmarker) {
                if (ball.setToDestroy == false && ball.destroyed == false)
                    ball.draw(batch);
            }
            for (Hitmarker ball : hitmarker2) {
                if (ball.setToDestroy == false && ball.destroyed == false)
                    ball.draw(batch);
            }
            for (CoinsBullet ball : coinsBullet) {
                if (ball.setToDestroy == false && ball.destroyed == false)
                    ball.draw(batch);
            }
        }catch (NullPointerException ex){

        }
    }


    /**
     * Bumping into another enemy turns this one around and flips velocity.y, unless the shooting
     * lock in reverseVelocity blocks it.
     */
    public void hitByEnemy(Enemy enemy) {

        reverseVelocity(true, true);
    }

    /**
     * Touching the hero has no effect on this enemy.
     */
    @Override
    public void hitByHero(Hero hero) {

    }

    /**
     * These spawn helpers use the current body position as the start point.
     */
    public void shotHitmarker(int damage) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, damage));
    }

    public void shotHitmarker2(int damage) {
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, damage));
    }

    public void shotCoins(){
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y,true));
    }

    /**
     * The bullet travels in the direction the enemy faces at launch.
     */
    public void shotArrow(){
        scarabaeusBullet.add(new ScarabaeusBullet(screen, b2body.getPosition().x, b2body.getPosition().y,moveRight));
    }

    /**
     * The upgrade level sets the damage: HeroShoot and HeroDroneShoot use the throw upgrade, and
     * any other attack uses the axe upgrade. Example: at a damage of 4, the 36 life points last
     * nine hits. The amount is stored in value for the hitmarker that update spawns next.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if ((heroAttack instanceof HeroShoot) || (heroAttack instanceof HeroDroneShoot)) {
            loseLife = MenuScreen.getThrowUpgradePref();
        } else {
            loseLife = MenuScreen.getAxeUpgradePref();
        }
        life -= this.loseLife;

        value = this.loseLife;
        shootHitmarker = true;
        // An enemy that survives the hit counter-attacks, unless it is already in an attack.
        if(life > 0 && !shooting){
            counterFunction();
        }

        if(life <= 0){
            dieNow();
        }
    }

    /**
     * Starts a regular attack; update then counts shootTimer and watches the attack animation.
     * Resetting isNormalTimer schedules the next regular attack five seconds later.
     */
    public void attackFunction(){
        shooting = true;
        shootTimer = 0f;
        currentState = State.ATTACK;
        isNormalTimer = 0f;
    }

    /**
     * Turns to face the hero before attacking; when both x positions are equal, the current facing
     * is kept.
     */
    public void counterFunction(){
        // lookAtHero
        if(screen.heroPositionX < b2body.getPosition().x){
            moveRight = false;
        }else if(screen.heroPositionX > b2body.getPosition().x){
            moveRight = true;
        }

        shooting = true;
        shootTimer = 0f;
        currentState = State.ATTACK;
        isNormalTimer = 0f;
    }

    /**
     * Ends an attack with a 0.5 push in the facing direction and clears arrowCounter so the next
     * attack can fire again.
     */
    public void backToNormalFunction(){

        if(moveRight) {
            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
        }else{
            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
        }

        currentState = State.WALK;
        shooting = false;
        arrowCounter = 0;
    }

    /**
     * Only marks the enemy; the body removal and the coin roll happen on the next update. The
     * guard ignores repeat calls once the enemy is dying.
     */
    @Override
    public void dieNow() {
        if (setToDestroy || destroyed) return;
        currentState = State.DEAD;
        setToDestroy = true;
        // The first call counts one kill toward the arena win check.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
