/*
 * Runs a walking enemy on a Box2D body: it patrols at low speed, and once hit it knocks back and
 * then chases the hero for a while before calming down. hitByAttack only records what happened
 * (life, the values, the shootHitmarker, shotNow and shootWordmarker flags, and the timers), and
 * update acts on it on the next frame by spawning Hitmarker, SlimePinkBaby and CoinsBullet
 * objects. This class keeps those children in its own arrays, updates them and draws them, even
 * after its own body is gone. The knockback lasts 700 ms and aggro ends 4000 ms after the last
 * hit, both measured in wall-clock milliseconds.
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

public class SlimePink extends Enemy {

    /**
     * Millisecond timestamp of the latest hit; aggro ends once more than 4000 ms have passed since
     * it.
     */
    public long calmDownTimer;
    /**
     * Millisecond timestamp of the latest knockback; for 700 ms after it, no movement impulses are
     * applied and the facing flip in getFrame is held.
     */
    public long impulseTimer;
    /**
     * Numbers passed to the next Hitmarker: value is an upgrade preference read in hitByAttack,
     * and value2 is one of two fixed codes set when aggro starts or ends.
     */
    private int value, value2;
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    public float stateTime;
    /**
     * Hits remaining; each hitByAttack subtracts one and calls dieNow once it reaches zero or
     * less.
     */
    public int life;
    public State previousState;
    public State currentState;
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    public boolean shootHitmarker;
    public boolean shootWordmarker;
    /**
     * moveRight is the facing and walking direction, aggro selects chase over patrol, and impulse
     * marks an active knockback.
     */
    private boolean moveRight, aggro, impulse;
    private Array<SlimePinkBaby> slimePinkBaby;
    /**
     * Raised on every hit, so each hit, including the killing one, spawns one SlimePinkBaby.
     */
    private boolean shotNow;

    /**
     * Both animations come from one sprite sheet of 175x116 frames at 0.2 s each: four walk frames
     * in the row at y 0 and three death frames in the row at y 116.
     */
    public SlimePink(PlayScreen screen, float x, float y, int startLife){
        super(screen,x,y);

        //Load Texture -> Animations
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 0, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 175, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 350, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 525, 0, 175, 116));

        }

        walkAnimation = new Animation(0.2f,frames);
        // Emptied so the same list can collect the death frames; each Animation keeps its own
        // array of frames.
        frames.clear();

        //Dead
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 0, 116, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 175, 116, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 350, 116, 175, 116));
        }
        deadAnimation = new Animation(0.2f,frames);
        frames.clear();

        //Intialize getFrame variables
        stateTime = 0;

        //get width from texture
        setBounds(getX(),getY(),1.75f,1.16f);

        setToDestroy = false;
        destroyed = false;

        life = startLife;

        // Both states start equal so that getFrame accumulates stateTime from the first frame
        // instead of resetting it.
        currentState = previousState = State.WALK;

        hitmarker = new Array<>();

        hitmarker2 = new Array<>();

        coinsBullet = new Array<>();

        shootHitmarker = false;

        shootWordmarker = false;

        moveRight = true;

        aggro = false;

        impulse = false;
        slimePinkBaby = new Array<>();
        shotNow = false;
    }

    /**
     * Picks a looping walk frame or a non-looping death frame at stateTime, turns it to match
     * moveRight, and then advances stateTime by dt, or resets it to 0 on the frame the state
     * changed. update also adds dt before calling this, so with dt 0.016 the clock moves 0.032 per
     * frame.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;

        //get current action and set region depending on state
        switch(currentState){
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        //flip -> moving right
        if((moveRight && region.isFlipX()) && !impulse){
            region.flip(true, false);
        }
        //flip -> moving left
        if((!moveRight && !region.isFlipX()) && !impulse){
            region.flip(true, false);
        }

        //increase stateTime if currentState = previousState, otherwise reset to 0
        stateTime = currentState == previousState ? stateTime + dt : 0;

        //receive current state and send to previous state
        previousState = currentState;

        return region;
    }

    /**
     * Does nothing while aggro. x toggles the facing, and y negates the y of the inherited
     * velocity vector.
     */
    public void reverseVelocity(boolean x, boolean y) {
        if(!aggro) {
            if (x) { //reverse horizontal direction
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
    }

    public void update(float dt){
        stateTime += dt;
        setRegion(getFrame(dt));

        //destroy body once it was marked for destruction
        if(setToDestroy && !destroyed){
            if(shootHitmarker){
                shootHitmarker = false;
                shotHitmarker(value);
            }
            if(shotNow){
                shotNow = false;
                shotBaby();
            }
            if(shootWordmarker){
                shootWordmarker = false;
                shotHitmarker2(value2);
            }

            // rand ranges over 1..10, so values 1 to 3 drop coins, a 3 in 10 chance.
            int rand = 1+(int)(Math.random()*10);
            if(rand <= 3 ){
                shotCoins();
            }

            world.destroyBody(b2body);
            destroyed = true;
            // Restarts the clock that draw uses to keep the dead sprite visible for 0.9 s.
            stateTime = 0;

        }
        else if(!destroyed){
            if(impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                impulse = false;
            }
            // Aggro ends 4000 ms after the last hit, which queues a word marker with code 1112,
            // and a slime at a standstill is turned around.
            if(aggro && TimeUtils.timeSinceMillis(calmDownTimer) > 4000) {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                if(b2body.getLinearVelocity().x == 0){
                    reverseVelocity(true, false);
                }

            }
            //turn around when blocked, unless touching a stopper
            if(!aggro && b2body.getLinearVelocity().x == 0 && !inContactWithStopper){
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
                    moveRight = true;
                }
            }

            // Chase: the slime pushes toward a point 0.8 past the hero with 0.5 impulses up to a
            // speed of 2.2, then turns. With the hero at x 5 it runs right until x 5.8, then left
            // until x 4.2, and so paces across the hero.
            if(aggro && !impulse){
                if(moveRight){
                    if(b2body.getPosition().x < getHeroXRight()){
                        if(b2body.getLinearVelocity().x < 2.2f){
                            b2body.applyLinearImpulse(new Vector2(0.5f,0),b2body.getWorldCenter(), true);
                        }
                    }
                    else{
                        moveRight = !moveRight;
                    }
                }else if(!moveRight){
                    if(b2body.getPosition().x > getHeroXLeft()){
                        if(b2body.getLinearVelocity().x > -2.2f){
                            b2body.applyLinearImpulse(new Vector2(-0.5f,0),b2body.getWorldCenter(), true);
                        }
                    }
                    else{
                        moveRight = !moveRight;
                    }
                }
            }else if(!impulse){
                if(moveRight && b2body.getLinearVelocity().x < 1){
                    b2body.applyLinearImpulse(new Vector2(0.2f,0),b2body.getWorldCenter(), true);
                }else if(!moveRight && b2body.getLinearVelocity().x > -1){
                    b2body.applyLinearImpulse(new Vector2(-0.2f,0),b2body.getWorldCenter(), true);
                }
            }



            // The sprite is centred on the body origin, which is at the top edge of the fixture
            // box.
            setPosition(b2body.getPosition().x - getWidth()/2, b2body.getPosition().y - getHeight()/2);
        }

        // Flags set by a hit on a living slime are handled here on the same frame; this runs
        // whether or not the body was destroyed.
        if(shootHitmarker){
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if(shotNow){
            shotNow = false;
            shotBaby();
        }

        if(shootWordmarker){
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Children are updated and dropped by identity once they report destroyed; they keep
        // running after the slime itself is gone.
        for(Hitmarker ball : hitmarker){
            ball.update(dt);
            if(ball.isDestroyed()){
                hitmarker.removeValue(ball, true);
            }
        }

        for(Hitmarker ball : hitmarker2){
            ball.update(dt);
            if(ball.isDestroyed()){
                hitmarker2.removeValue(ball, true);
            }
        }

        for(CoinsBullet ball : coinsBullet){
            ball.update(dt);
            if(ball.isDestroyed()){
                coinsBullet.removeValue(ball, true);
            }
        }

        for(SlimePinkBaby ball : slimePinkBaby){
            ball.update(dt);
            if(ball.isDestroyed()){
                slimePinkBaby.removeValue(ball, true);
            }
        }


    }

    /**
     * The body is a 0.6 wide by 0.54 tall box hanging below its origin, with vertices given in
     * pixels and scaled by 0.01. The fixture's user data is this slime, so code that reads user
     * data from a contact gets the slime back.
     */
    protected void defineEnemy(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = {
                new Vector2(-30, 0).scl(0.01f),
                new Vector2(-30,-54).scl(0.01f),
                new Vector2(30,-54).scl(0.01f),
                new Vector2(30,0).scl(0.01f) };
        shape.set(vertice);
        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;

        b2body.createFixture(fdef).setUserData(this);

    }

    /**
     * After destruction the sprite stays visible for 0.9 s of stateTime, longer than the 0.6 s of
     * the three-frame death animation; children marked for destruction or already destroyed are
     * skipped.
     */
    public void draw(Batch batch){
        if(!destroyed || stateTime < 0.9f){
            super.draw(batch);
        }
        try{
            for(Hitmarker ball : hitmarker) {
                if(!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
            for(Hitmarker ball : hitmarker2) {
                if(!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
            for(CoinsBullet ball : coinsBullet) {
                if(!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
            for(SlimePinkBaby ball : slimePinkBaby){
                if(!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
        }catch(NullPointerException e){

        }
    }

    /**
     * Goes through reverseVelocity, so an aggro slime ignores collisions with other enemies.
     */
    public void hitByEnemy(Enemy enemy){
        reverseVelocity(true, true);
    }

    public void shotBaby(){
        // The baby is launched away from the hero: with the hero at x 3 and the slime at x 5,
        // fireRight is true and the baby flies right, then walks back left. A hero at exactly the
        // same x also counts as not to the right.
        slimePinkBaby.add(new SlimePinkBaby(screen, b2body.getPosition().x, b2body.getPosition().y, !(screen.heroPositionX > b2body.getPosition().x)));
    }

    public void shotHitmarker(int value){
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, value));
    }
    public void shotHitmarker2(int value){
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, value));
    }

    public void shotCoins(){
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    /**
     * Always pushes up by 3, and pushes 2 sideways away from regionX while the speed away from it
     * is under a cap: 3 for heroStance 4, 2.5 for stance 3, otherwise 2. With the attack at x 4,
     * the slime at x 5, stance 3 and vx 0, it gets a push of +2. If regionX equals the body x, no
     * sideways push is applied.
     */
    public void linearImpulse(float regionX){
        b2body.applyLinearImpulse(new Vector2(0,3f),b2body.getWorldCenter(), true);
        if(screen.heroStance == 4){
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -3f){
                b2body.applyLinearImpulse(new Vector2(-2f,0),b2body.getWorldCenter(), true);}
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 3f){
                b2body.applyLinearImpulse(new Vector2(2f,0),b2body.getWorldCenter(), true);
            }
        }
        else if(screen.heroStance == 3){
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.5f){
                b2body.applyLinearImpulse(new Vector2(-2f,0),b2body.getWorldCenter(), true);}
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.5f){
                b2body.applyLinearImpulse(new Vector2(2f,0),b2body.getWorldCenter(), true);
            }
        }
        else {
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2f){
                b2body.applyLinearImpulse(new Vector2(-2f,0),b2body.getWorldCenter(), true);}
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2f){
                b2body.applyLinearImpulse(new Vector2(2f,0),b2body.getWorldCenter(), true);
            }
        }
    }

    public void hitByAttack(HeroAttack heroAttack) {
        //ranged shots use the throw upgrade, other attacks the axe upgrade
        if((heroAttack instanceof HeroShoot) ||
            (heroAttack instanceof HeroDroneShoot) ){
            value = MenuScreen.getThrowUpgradePref();
        }
        else{
            value = MenuScreen.getAxeUpgradePref();
        }

        // With startLife 3, the first two hits knock the slime back and the third calls dieNow;
        // each of the three hits spawns a baby.
        life = life - 1;
        shootHitmarker = true;
        shotNow = true;
        // A surviving hit restarts both timers, so repeated hits keep the slime aggro; the word
        // marker code 1111 is queued only when aggro begins.
        if(life > 0){
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;
            if(!aggro) {
                aggro = true;
                if (life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
        }
        if(life <= 0 && !setToDestroy){ dieNow(); }
    }

    public void hitByHero(Hero hero){

    }

    /**
     * Only marks the slime for removal; update destroys the body on its next call. The arena
     * counter is raised before checkArenaWin so the check counts this death.
     */
    public void dieNow(){
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    /**
     * Chase turning points 0.8 units to either side of the hero's x.
     */
    public float getHeroXRight(){
        return screen.heroPositionX+0.8f;
    }

    public float getHeroXLeft(){
        return screen.heroPositionX-0.8f;
    }

    public enum State{
        WALK,
        DEAD
    };

}
