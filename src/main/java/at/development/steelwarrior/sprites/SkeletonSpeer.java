/*
 * Runs one melee enemy on a Box2D body: it patrols left and right, and when the hero comes close
 * it stops, then lunges, then returns to walking. The constructor cuts four animations from one
 * sprite sheet. `update` advances the state machine, keeps the sprite on the body and ticks the
 * floating hit numbers and dropped coins it owns. `hitByAttack` subtracts damage, queues a hit
 * number and either starts the attack sequence or calls `dieNow`. `dieNow` only sets flags; the
 * body is destroyed in the next `update`, which may also drop coins.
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

public class SkeletonSpeer extends Enemy {
    /**
     * `currentState` picks the animation in `getFrame`; `previousState` lets `getFrame` detect a
     * state change and restart the animation clock.
     */
    public enum State {WALK, DEAD, ATTACKBACK,ATTACKFOWARD}
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation,deadAnimation,attackBackAnimation,attackFowardAnimation;
    /**
     * `stateTime` times the current animation, and after death the fade-out window in `draw`.
     * `attackTimer` times each 0.4 s attack phase. `isNormalTimer` counts from the last attack
     * start and must pass 5 s before proximity can trigger another attack.
     */
    public float stateTime,attackTimer,isNormalTimer;
    public int life;
    public State currentState;
    public State previousState;
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    public boolean shootHitmarker,shootWordmarker;
    private boolean moveRight,attackingBack,attackingFoward,impulse,moveBack;
    /**
     * `value` carries the last damage amount, and `value2` the number for the second marker, from
     * the hit or state change that sets them to the next `update`, which spawns the markers.
     */
    private int loseLife,value,value2;

    public SkeletonSpeer(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();
        // Each frame is a 233 by 145 pixel cell of the sheet. The walk cycle reuses cells so the
        // motion plays out and back: twelve frames at 0.1 s give a 1.2 s loop.
        for(int i=0;i<1;i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),0 ,0 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),233 ,0 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),466 ,0 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),0 ,145 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),466 ,0 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),233 ,0 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),0 ,0 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),233 ,145 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),466 ,145 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),0 ,290 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),466 ,145 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),233 ,145 , 233, 145));
        }
        // The animation keeps its own copy of the frames, so the shared `frames` list can be
        // cleared and refilled for the next animation.
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        for(int i=0;i<1;i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),0, 580, 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),233, 580, 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),466, 580, 233, 145));
        }
        // Three frames at 0.2 s make a 0.6 s death animation, which fits inside the 0.9 s that
        // `draw` keeps the dead sprite visible.
        deadAnimation = new Animation (0.2f,frames);
        frames.clear();

        for(int i=0;i<1;i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),233 ,290 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),466 ,290 , 233, 145));
        }
        attackBackAnimation = new Animation (0.2f,frames);
        frames.clear();

        for(int i=0;i<1;i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),0 ,435 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),233 ,435 , 233, 145));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonSpeer.png",Texture.class),466 ,435 , 233, 145));
        }

        attackFowardAnimation = new Animation(0.2f,frames);
        frames.clear();
        stateTime = 0;
        attackTimer = 0;
        isNormalTimer = 0;
        // Sprite size in world units is the cell size divided by `PPM`.
        setBounds(getX(), getY(), 233 / SteelWarrior.PPM,145 / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        // Each hit subtracts an upgrade-dependent amount from this starting value.
        life = 56;
        previousState = currentState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = shootWordmarker = false;
        moveRight = true;
        attackingBack = attackingFoward = impulse =  moveBack = false;
    }

    /**
     * Death and attack animations are sampled without looping, so they hold their last frame; only
     * walking loops.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;
        switch (currentState){
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime,false);
                break;
            case ATTACKBACK:
                region = attackBackAnimation.getKeyFrame(stateTime,false);
                break;
            case ATTACKFOWARD:
                region = attackFowardAnimation.getKeyFrame(stateTime,false);
                break;
            default:
                region = walkAnimation.getKeyFrame(stateTime,true);
                break;
        }

        // Flipping changes the region object itself, so each check compares the region's current
        // flip with the facing direction and flips only on a mismatch. Facing right leaves the
        // region unflipped, facing left flips it. Neither check runs while `impulse` is set.
        if(moveRight && region.isFlipX() && !impulse)
            region.flip(true,false);

        if(!moveRight && !region.isFlipX() && !impulse )
            region.flip(true,false);

        // On a state change the clock restarts at 0, so the new animation begins at its first
        // frame.
        stateTime = currentState == previousState ? stateTime + dt:0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x,boolean y){
        // A horizontal reversal only toggles the facing flag; the patrol code in `update` then
        // pushes the body the new way.
        if(!attackingBack || !attackingFoward) {
            if (x)
                if (moveRight)
                    moveRight = false;
                else if (!moveRight)
                    moveRight = true;
            if (y)
                velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt){
        stateTime += dt;
        setRegion(getFrame(dt));
        // `dieNow` only sets `setToDestroy`; the body is destroyed here exactly once, and
        // `destroyed` stops the AI and this branch from running again. Resetting `stateTime`
        // starts the window during which `draw` still shows the death animation.
        if(setToDestroy && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

            // The roll gives an integer from 1 to 10, so coins drop on 1, 2 or 3, a 3 in 10
            // chance.
            if((int)(Math.random() * 10 + 1) <= 3)
                shotCoins();

        }else if(!destroyed){

            isNormalTimer +=dt;
            // AI and impulses run only for an active body, but the sprite position below is still
            // synced.
            if(b2body.isActive()){
                attackTimer +=dt;
                // Windup phase: the body is held still until `attackTimer` passes 0.4 s, then the
                // lunge starts.
                if(attackingBack){
                    if(attackTimer > 0.4f)
                            attackFowardFunction();
                    else if(attackTimer < 0.4f){
                        b2body.setLinearVelocity(new Vector2(0,0));
                    }
                }else if(attackingFoward){
                    // Lunge phase: impulses of 1 are applied toward the hero until speed reaches
                    // 4, and after 0.4 s the enemy returns to walking.
                    if(attackTimer > 0.4f){
                        backToNormalFunction();
                    }else if(attackTimer < 0.4f){
                        if(moveBack) {
                            if (b2body.getLinearVelocity().x > -4)
                                b2body.applyLinearImpulse(new Vector2(-1f, 0), b2body.getWorldCenter(), true);
                        }else if(!moveBack){
                            if (b2body.getLinearVelocity().x < 4)
                                b2body.applyLinearImpulse(new Vector2(1f, 0), b2body.getWorldCenter(), true);
                        }
                    }
                }else if(!attackingBack && !attackingFoward) {
                    // Engages when the hero is within 3 units horizontally and 5 s have passed
                    // since the last attack start. With the body at x = 10, hero at 8 and
                    // `isNormalTimer` = 6, the test 7 < 8 holds, so it faces left and winds up.
                    // With the hero at 6 the test fails and patrolling goes on.
                    if (b2body.getPosition().x > screen.heroPositionX && isNormalTimer > 5f) {
                        if (b2body.getPosition().x - 3 < screen.heroPositionX) {
                            moveRight = false;
                            attackingBackFunction();
                        }
                    } else if (b2body.getPosition().x < screen.heroPositionX && isNormalTimer > 5f ){
                        if (b2body.getPosition().x + 3 > screen.heroPositionX){
                            moveRight = true;
                            attackingBackFunction();
                        }

                    }
                    // A body that has stopped dead without touching a stopper has hit something,
                    // so it turns around.
                    if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                        if (moveRight)
                            moveRight = false;
                        else if (!moveRight)
                            moveRight = true;
                    }
                    // Patrol speed is capped at 1.2, reached in steps of 0.2 impulse.
                    if (moveRight) {
                        if (b2body.getLinearVelocity().x < 1.2f)
                            b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    } else if (!moveRight) {
                        if (b2body.getLinearVelocity().x > -1.2f)
                            b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }

            // Centres the sprite on the body, since the body position is its centre and the sprite
            // position is its lower left corner.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Hit numbers are raised by flags and spawned here, in the next update, at the sprite's
        // centre.
        if(shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Markers and coins are updated every frame, even after death, and dropped once finished.
        for (Hitmarker ball :hitmarker) {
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
        bdef.position.set(getX(),getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // The body is placed at the sprite's initial position, given to the superclass
        // constructor.
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A 60 by 100 pixel box that reaches 70 pixels below the body origin and 30 above, so the
        // collider sits low. It is scaled to world units.
        Vector2[] vertice = {
                new Vector2(-30, 30).scl(1 / SteelWarrior.PPM),
                new Vector2(-30, -70).scl(1 / SteelWarrior.PPM),
                new Vector2(30, -70).scl(1 / SteelWarrior.PPM),
                new Vector2(30, 30).scl(1 / SteelWarrior.PPM)};
        shape.set(vertice);


        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        // The fixture's user data points back to this enemy, so collision handling can reach it
        // from the fixture.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {

        // After destruction the sprite is drawn only while `stateTime` is under 0.9 s, then it
        // disappears; markers and coins are still drawn.
        if(!destroyed || stateTime < 0.9f)
            super.draw(batch);

        try {
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (Hitmarker ball : hitmarker2) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (CoinsBullet ball : coinsBullet) {
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch(NullPointerException e){
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Touching another enemy turns this one around and negates the inherited vertical velocity
        // field.
        reverseVelocity(true,true);
    }

    public void shotHitmarker(int h){
        // Hit numbers appear at the sprite's centre.
        hitmarker.add(new Hitmarker(screen,getX() + getWidth() / 2,getY() + getHeight() / 2,h));
    }

    public void shotHitmarker2(int h){
        hitmarker2.add(new Hitmarker(screen,getX() + getWidth() / 2,getY() + getHeight() / 2,h));
    }

    public void shotCoins(){
        coinsBullet.add(new CoinsBullet(screen,getX() + getWidth() / 2,getY() + getHeight() / 2,true));
    }

    /**
     * Pushes the body away from `regionX`: with `regionX` = 5 and the body at 3, impulses of -2
     * are applied until the speed is at or below -2. Equal positions apply nothing.
     */
    public void linearImpulse(float regionX){
        if(regionX > b2body.getPosition().x){
            if (b2body.getLinearVelocity().x > -2)
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
        }else if(regionX < b2body.getPosition().x){
            if (b2body.getLinearVelocity().x < 2)
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

        // Shots from the hero or the drone deal the throw upgrade's damage; every other attack
        // deals the axe upgrade's damage.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
            loseLife = MenuScreen.getThrowUpgradePref();
        else
            loseLife = MenuScreen.getAxeUpgradePref();
        // With damage 20 a fresh enemy goes 56, 36, 16, then -4, which calls `dieNow` on the
        // fourth hit.
        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;

        // A hit during the windup or lunge does not restart the sequence, so its timing is not
        // reset.
        if(life > 0 && !attackingBack && !attackingFoward)
            attackingBackFunction();

        // The `setToDestroy` guard stops later hits from counting the same death twice toward the
        // arena total.
        if(life <= 0 && !setToDestroy)
            dieNow();
    }

    /**
     * Starts the windup. Resetting `isNormalTimer` means proximity cannot start another attack
     * until 5 s after this one begins.
     */
    public void attackingBackFunction(){
        attackingBack = true;
        currentState = State.ATTACKBACK;
        attackTimer = 0;
        isNormalTimer = 0;
        // Turns to face the hero before the windup.
        if(screen.heroPositionX > b2body.getPosition().x) {
            moveBack = true;
            moveRight = true;
        }
        else {
            moveBack = false;
            moveRight = false;
        }
        // The second marker is queued only for a living enemy, so a killing hit shows no status
        // number.
        if(life > 0) {
            value2 = 1111;
            shootWordmarker = true;
        }
    }

    public void attackFowardFunction(){
        attackingBack = false;
        attackingFoward = true;
        currentState = State.ATTACKFOWARD;
        attackTimer = 0f;
        // Sets the lunge direction toward the hero's current position, which may have changed
        // during the windup.
        if(screen.heroPositionX > b2body.getPosition().x)
            moveBack  = false;
        else
            moveBack  = true;
    }

    public void backToNormalFunction(){
        attackingBack = false;
        attackingFoward = false;
        currentState = State.WALK;
        // `isNormalTimer` is not reset here, so the 5 s cooldown keeps counting from the windup
        // start.
        attackTimer = 0f;
        if(life > 0) {
            value2 = 1112;
            shootWordmarker = true;
        }
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
        // The arena counter is static, so every enemy of this kind adds to one shared total before
        // the win check runs.
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
