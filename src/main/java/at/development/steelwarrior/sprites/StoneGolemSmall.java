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
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Enemy that is never killed by damage alone: at 0 life it lies deactivated for 3 seconds and then
 * gets back up with 51 life. Only dieNow() removes it for good.
 */
public class StoneGolemSmall extends Enemy {
    private Array<TextureRegion> frames; // frames that are used for animation , all frames will be put here
    private Animation<TextureRegion> walkAnimation; // normal walk animation
    private Animation<TextureRegion> deadAnimation; // dead animation
    private Animation<TextureRegion> attackAnimation; // shoot animation
    private Animation<TextureRegion> reactivateAnimation; // animation if it reappears after been killed once

    public float stateTime; // current stateTime
    public float attackTimer;
    public float calmDownTimer;
    public int life; // life points

    public enum State { WALK, DEAD, ATTACK, REACTIVATE }; // enum that contains all states of this enemy
    public State currentState; // stores current state
    public State previousState; // stores previous state

    private Array<Hitmarker> hitmarker; // stores all shot hitmarkers , so that it is also possible to iterate through all of them at the same time
    private Array<Hitmarker> hitmarker2; // stores all shot hitmarkers , so that it is also possible to iterate through all of them at the same time
    private Array<CoinsBullet> coinsBullet; // stores all shot coins , so that it is also possible to iterate through all of them at the same time
    private Array<StoneBullet> stoneBullet;
    private int value; // represents the value of the int for the hitmarker
    private int value2; // represents the value of the int for the wordmarker
    public boolean shootHitmarker; // boolean whether to show a hitmarker or not
    public boolean shootWordmarker; // boolean whether to show a wordmarker or not
    private boolean moveRight; // stores whether the enemy is looking to the left or right
    private boolean aggro; // stores if the enemy has aggro - chases the hero at full speed if he has aggro
    private boolean impulse; // represents whether the enemy is currently on show of force / force to go back
    private boolean attacking; // boolean if this enemy currently attacks / shoots at the hero
    private int loseLife; // represents the value of the lost life when the hero attacks this enemy
    private boolean deactivated; // determines whether this enemy is deactivated ( killed once and not reactivated yet)
    public float deactivateTimer; // timer for deactivated enemies and time until they reappear
    private boolean attacked; // to make sure that this enemy only shoots once when attacking
    public long impulseTimer;

    public StoneGolemSmall(PlayScreen screen, float x, float y) {
        super(screen,x,y);
        frames = new Array<TextureRegion>();

        // The sheet is cut into 150x120 pixel cells, five per row (x = 0 to 600). Walk reads the
        // first 11 cells row by row.
        for(int i = 0; i < 1 ; i++){ // go through sprite sheet and copy all frames of the animation
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 0, 0, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 150, 0, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 300, 0, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 450, 0, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 600, 0, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 0, 120, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 150, 120, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 300, 120, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 450, 120, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 600, 120, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 0, 240, 150, 120));
        }
        // 11 frames at 0.1 s give a 1.1 s walk loop.
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        for(int i = 0; i < 1 ; i++){ // go through sprite sheet and copy all frames of the animation
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 150, 240, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 300, 240, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 450, 240, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 600, 240, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 0, 360, 150, 120));
        }
        // Played without looping (see getFrame), so the last frame is held: 5 x 0.15 = 0.75 s.
        deadAnimation = new Animation(0.15f, frames);
        frames.clear();

        for(int i = 0; i < 1 ; i++){ // go through sprite sheet and copy all frames of the animation
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 150, 360, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 300, 360, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 450, 360, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 600, 360, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 0, 480, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 150, 480, 150, 120));
        }
        // 6 frames x 0.2 = 1.2 s.
        attackAnimation = new Animation(0.2f, frames);
        frames.clear();

        for(int i = 0; i < 1 ; i++){ // go through sprite sheet and copy all frames of the animation
            // The death frames in reverse order, so the golem appears to get back up. getFrame
            // switches to WALK once these 0.75 s have played.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 0, 360, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 600, 240, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 450, 240, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 300, 240, 150, 120));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/stoneGolemSmall.png"), 150, 240, 150, 120));
        }
        reactivateAnimation = new Animation(0.15f, frames);
        frames.clear();

        stateTime = 0f; // set stateTime to 0
        attackTimer = 0f;
        calmDownTimer = 0f;

        // 1.5 x 1.2 world units is the 150x120 pixel cell at the same 0.01 scale used for the
        // collision vertices.
        setBounds(getX(), getY(), 1.5f,1.2f); // set bounds

        setToDestroy = false; // default value when spawned
        destroyed = false;
        // The spawn value. Every reactivation sets life to 51 instead.
        life = 36; // set default life points when spawned
        currentState = previousState = State.WALK; // default state when spawned

        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        stoneBullet = new Array<StoneBullet>();
        shootHitmarker = false;
        shootWordmarker = false; // initialize hitmarker

        moveRight = true; // default value when spawned
        aggro = false; // default value when spawned
        impulse = false; // default value when spawned
        attacking = false; // default value when spawned
        deactivated = false; // default value when spawned
        deactivateTimer = 0; // default value when spawned
        attacked = false; // default value when spawned
    }

    /**
     * Not a pure getter: it can end REACTIVATE, and it restarts or advances stateTime.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        switch(currentState){ // set animation picture depending on current state
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case ATTACK:
                region = attackAnimation.getKeyFrame(stateTime, true);
                break;
            case REACTIVATE:
                region = reactivateAnimation.getKeyFrame(stateTime, true);
                if(reactivateAnimation.isAnimationFinished(stateTime))
                    currentState = State.WALK;
                break;
            case WALK:
            default: // by default show walk animation
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }
        // The flips are skipped while impulse is set, so the sprite does not turn around during
        // that time.
        if(moveRight && region.isFlipX() && !impulse) // flip image to the right if moving in this direction but looking to the left
            region.flip(true, false);
        if(!moveRight && !region.isFlipX() && !impulse) // flip image to the left if moving in this direction but looking to the right
            region.flip(true, false);

        // stateTime restarts at 0 on the first call after a state change, so every animation
        // starts from its first frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState; // update previous state
        return region; // return current region
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // While aggro, collisions do not turn the golem around. Facing only decides which way
        // update() pushes; the x velocity itself is not changed here.
        if(!aggro) {
            if (x) // reverse x direction if in calm mode
                if (moveRight)
                    moveRight = false;
                else if (!moveRight)
                    moveRight = true;
            if (y)
                velocity.y = -velocity.y;
        }
    }

    public void update(float dt){
        stateTime += dt;
        setRegion(getFrame(dt));
        if(setToDestroy && !destroyed){ // makes sure that almost everything is skipped if this enemy has been killed - only drawing, which is done for dead enemies by default, will be done in order to make the dead animation work
            // Math.random() * 10 + 1 is in [1, 11), so the cast gives 1 to 10. Values 1 to 3 drop
            // coins, a 30 % chance.
            int rnd3 = (int) (Math.random() * 10 + 1); // random value between 1 and 10
            if(rnd3 <= 3)
                shotCoins();
            world.destroyBody(b2body); // destroy Box2D body
            destroyed = true; // set to be destroyed to prevent multiple times of destroying this body
            stateTime = 0f; // restart stateTime for the death animation
        }else if(!destroyed) {
            attackTimer += dt; // attack preparation timer
            if(impulse && TimeUtils.timeSinceMillis(impulseTimer) > 500) // impulse lasts half a second
                impulse = false;
            // deactivateTimer is 0 each time a deactivation starts, because it is reset here when
            // the golem reactivates.
            if(deactivated) {
                deactivateTimer += dt;
                if(deactivateTimer > 3f) { // re-activate after 3 seconds
                    deactivated = false;
                    currentState = State.REACTIVATE;
                    deactivateTimer = 0;
                    Filter filter = new Filter();
                    // The same filter as in defineEnemy, undoing the reduced mask set by
                    // deactivateNow().
                    filter.categoryBits = SteelWarrior.ENEMY_BIT;
                    filter.maskBits = 7219;
                    for (Fixture f : b2body.getFixtureList())
                        f.setFilterData(filter);
                    life = 51;
                    // push a bit if reappeared
                    if(moveRight)
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0f), b2body.getWorldCenter(), true);
                    else
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0f), b2body.getWorldCenter(), true);
                }
            }
            if(aggro){
                calmDownTimer += dt;
                // calmDownTimer is not reset by later hits (hitByAttack only starts aggro when it
                // is off). Aggro therefore ends 4 s after the hit that started it.
                if(calmDownTimer > 4f) { // has aggro for 4 seconds, after that aggro is off again
                    aggro = false;
                    value2 = 1112;
                    shootWordmarker = true;
                    // A golem that is standing still when aggro ends turns around. aggro is
                    // already false here, so reverseVelocity acts.
                    if(b2body.getLinearVelocity().x == 0)
                        reverseVelocity(true, false);
                    calmDownTimer = 0f;
                }
            }
            // Turns a calm golem around when it has stopped, for example against a wall. This does
            // not happen at a stopper, during an attack or while deactivated.
            if(!aggro && b2body.getLinearVelocity().x == 0 && !inContactWithStopper && !attacking && !deactivated) { // switch direction
                if(moveRight)
                    moveRight = false;
                else if(!moveRight)
                    moveRight = true;
            }
            // The thresholds are tested from highest to lowest, so each window of attackTimer runs
            // exactly one branch: 3.0 to 3.4 s wind-up, 3.4 to 3.7 s one shot, above 3.7 s reset.
            // Chasing and patrolling only run while attackTimer is 3 s or less. attackTimer keeps
            // counting while deactivated, so the cycle can be at any stage when the golem gets
            // back up.
            if(attackTimer > 3.7f && !deactivated){ // reset attackTimer after 3.7 seconds and start walking again
                if(moveRight)
                    b2body.applyLinearImpulse(new Vector2(0.5f, 0f), b2body.getWorldCenter(), true);
                else
                    b2body.applyLinearImpulse(new Vector2(-0.5f, 0f), b2body.getWorldCenter(), true);
                attackTimer = 0;
                currentState = State.WALK;
                attacking = false;
                attacked = false;
            }else if(attackTimer > 3.4f && !deactivated){ // after 3.4 seconds shoot
                // attacked allows only one stone per cycle, even though this branch runs every
                // frame for about 0.3 s.
                if(!attacked) {
                    attacked = true;
                    shotStone();
                }
            }else if(attackTimer > 3f &&  !attacking  &&  !deactivated){ // starts attacking movement after 3 seconds
                currentState = State.ATTACK;
                attacking = true;
                b2body.setLinearVelocity(new Vector2(0,0));
            }else if(aggro && !impulse && !attacking && !deactivated){
                if(moveRight){
                    if(b2body.getPosition().x < getHeroXRight()) {
                        if(b2body.getLinearVelocity().x < 1.4f)
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0f), b2body.getWorldCenter(), true);
                    }else {
                        moveRight = false;
                    }
                }else if(!moveRight) {
                    if(b2body.getPosition().x > getHeroXLeft()){
                        if(b2body.getLinearVelocity().x > -1.4f)
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0f), b2body.getWorldCenter(), true);
                    }else {
                        moveRight = true;
                    }
                }
            }else if(!impulse  && !attacking && !deactivated) {
                if (moveRight && b2body.getLinearVelocity().x < 1.2f)
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0f), b2body.getWorldCenter(), true);
                else if (!moveRight && b2body.getLinearVelocity().x > -1.2f)
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0f), b2body.getWorldCenter(), true);
            }
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2); // set position - always necessary
        }
        // These markers and projectiles are handled outside the destroyed check, so they keep
        // updating while the golem is dead.
        if(shootHitmarker){ // shows hitmarker
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if(shootWordmarker){ // show wordmarker
            shootWordmarker = false;
            shotHitmarker2(value2);
        }
        for(Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed())
                hitmarker.removeValue(ball, true);
        }
        for(Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed())
                hitmarker2.removeValue(ball, true);
        }
        for(CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
        }
        for(StoneBullet ball : stoneBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                stoneBullet.removeValue(ball, true);
        }
    }

    protected void defineEnemy(){ // always necessary
        BodyDef bdef = new BodyDef(); // create body
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef(); // create fixture
        PolygonShape shape = new PolygonShape(); // PolygonShape cause collisionBox can be seen to be smaller than the sprite

        Vector2[] vertice = // define all vertice necessary for the collisionBox
                {             // values are scaled by 0.01 to be used as BOX2D - values
                        new Vector2(-25, 20).scl(0.01f),
                        new Vector2(-22, -57).scl(0.01f),
                        new Vector2(22, -57).scl(0.01f),
                        new Vector2(25, 20).scl(0.01f)
                };
        shape.set(vertice); // add values to be used
        fdef.shape = shape; // set shape to the one defined above
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT; // define what category bits this enemy has
        fdef.filter.maskBits = 7219; // define what this enemy can collide with

        b2body.createFixture(fdef).setUserData(this); // returns a fixture - setUserDate stores the object itself to identify what kind of object this is in a collision later on
    }

    public void draw(Batch batch) {
        // stateTime was reset to 0 on destruction, so the body is drawn for 0.9 s after death and
        // then hidden. The markers and projectiles below are drawn either way.
        if(!destroyed || stateTime < 0.9f) // draw if hasn't been destroyed OR is dead but shown lying on the ground for 0.9 seconds
            super.draw(batch); // everything necessary to draw the enemy
        try {
            for (Hitmarker ball : hitmarker) // draw all hitmarkers
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (Hitmarker ball : hitmarker2) // draw all hitmarkers
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (CoinsBullet ball : coinsBullet) // draw all coins
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (StoneBullet ball : stoneBullet) // draw all stones
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
        }catch (NullPointerException ignored){} // ignore NullPointerException in case of removing elements from these arrays
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Like other collisions, this is ignored while aggro.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h){
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h)); // add hitmarker
    }

    public void shotHitmarker2(int h){
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h)); // add hitmarker
    }

    public void shotCoins(){
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    public void shotStone(){
        stoneBullet.add(new StoneBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
    }

    /**
     * Always lifts by 3 and pushes 2 away from regionX. The push is only applied while the speed
     * away is below a cap: 3 in hero stance 4, 2.5 in stance 3, 2 otherwise. When regionX equals
     * the body's x, there is no sideways push.
     */
    public void linearImpulse(float regionX){
        b2body.applyLinearImpulse(new Vector2(0f, 3f), b2body.getWorldCenter(), true);
        if(screen.heroStance == 4){ // limit of the push back depends on the hero stance
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -3f)
                b2body.applyLinearImpulse(new Vector2(-2f, 0f), b2body.getWorldCenter(), true);
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 3f) // away from the hero
                b2body.applyLinearImpulse(new Vector2(2f, 0f), b2body.getWorldCenter(), true);
        }else if(screen.heroStance == 3){
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.5f)
                b2body.applyLinearImpulse(new Vector2(-2f, 0f), b2body.getWorldCenter(), true);
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.5f) // away from the hero
                b2body.applyLinearImpulse(new Vector2(2f, 0f), b2body.getWorldCenter(), true);
        }else{
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2f)
                b2body.applyLinearImpulse(new Vector2(-2f, 0f), b2body.getWorldCenter(), true);
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2f) // away from the hero
                b2body.applyLinearImpulse(new Vector2(2f, 0f), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Shots (HeroDroneShoot, HeroShoot) deal no damage; they only show wordmarker 1113. Every
        // other attack costs the axe upgrade value.
        if(heroAttack instanceof HeroDroneShoot){
            value2 = 1113;
            shootWordmarker = true;
        }else if(heroAttack instanceof HeroShoot){
            value2 = 1113;
            shootWordmarker = true;
        }else {
            loseLife = MenuScreen.getAxeUpgradePref();
            // Life is not checked against deactivation, so hits while lying down push it further
            // below 0. Reactivation resets it to 51.
            life -= loseLife;
            value = loseLife; // value shown by the hitmarker
            shootHitmarker = true; // shoot hitmarker
            if (life <= 0) {
                // Deactivation, not death; dieNow() is the only permanent end.
                deactivateNow();
            }
            if(!aggro) {
                aggro = true;
                // A hit that drops life to 0 starts aggro but shows no 1111 wordmarker.
                if (life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
        }
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    /**
     * Collision is narrowed to mask 4145 until update() restores 7219 after 3 s.
     */
    public void deactivateNow(){ // instead of killing the enemy, it is deactivated for 3 seconds
        deactivated = true;
        currentState = State.DEAD;
        Filter filter = new Filter();
        filter.categoryBits = SteelWarrior.ENEMY_BIT;
        filter.maskBits = 4145;
        for (Fixture f : b2body.getFixtureList())
            f.setFilterData(filter);
        b2body.setLinearVelocity(new Vector2(0,0));
    }

    /**
     * Permanent: update() destroys the body on its next call and may drop coins.
     */
    public void dieNow(){
        currentState = State.DEAD;
        setToDestroy = true;
    }

    public float getHeroXRight(){ // return x - slightly right of the hero
        // The chase in update() runs past this point before turning back left.
        return screen.heroPositionX + 0.8f; // 0.8f if right
    }

    public float getHeroXLeft(){ // return x - slightly left of the hero
        return screen.heroPositionX - 0.8f; // -0.8f if left
    }

}
