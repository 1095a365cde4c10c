/*
 * A Box2D-backed mummy enemy that stands idle until the hero comes within four units horizontally
 * or hits it, then plays its throw animation, launches one MummyHeadBullet and afterwards paces
 * back and forth around the hero. update runs each frame: it advances the timers, takes the frame
 * from getFrame, handles death (body removal and a possible coin drop), the knockback window,
 * aggro and the chase impulses, then updates the child lists of text markers, coins and heads.
 * hitByAttack only sets flags and values such as shootHitmarker and value, which the next update
 * turns into spawned markers. draw renders the sprite and every child that is not flagged for
 * removal.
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

/**
 * Every mummy animation is cut from one sprite sheet in 105 by 140 pixel cells, so a cell's x is
 * column times 105 and its y is row times 140.
 */
public class Mummy extends Enemy {
    
    //time when the knockback impulse started
    public long impulseTimer;
    //for the damage of the attack
    private int loseLife;
    //First rendered text
    private int value;
    //Second rendered text
    private int value2;
    //to add the animation
    private Array<TextureRegion> frames;
    //animations
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> attackAnimation;
    private Animation<TextureRegion> idleAnimation;
    
    //animation help variable
    public float stateTime;
    //to calculate when the enemy should shot
    public float shotHeadTimer;
    
    //how much health the enemy has
    public int life;
    
    //for states movement
    public State previousState;
    /**
     * getFrame compares these two each frame and restarts stateTime at 0 whenever they differ, so
     * a new animation always begins at its first frame.
     */
    public State currentState;
    public enum State {WALK, DEAD, ATTACK, IDLE};
    
    // flying text
    private Array<Hitmarker> hitmarker;
    // flying text
    private Array<Hitmarker> hitmarker2;

    
    //coins dropped on death
    private Array<CoinsBullet> coinsBullet;
    //thrown heads
    private Array<MummyHeadBullet> mummyHeadBullet;

    
    //Shoot the enemy text
    public boolean shootHitmarker, shootWordmarker;
    
    //movement helping objects
    private boolean moveRight;
    /**
     * aggro turns on 0.65 s after an attack starts, and only once the head has been thrown; from
     * then on the chase code in update runs.
     */
    private boolean aggro;
    /**
     * True during the 500 ms knockback; it blocks chase impulses and sprite flipping, so the push
     * is not cancelled or mirrored.
     */
    private boolean impulse;
    /**
     * Set when the head is thrown, so each attack throws exactly one head.
     */
    private boolean attacked;
    /**
     * Set by attackNow or the first hit; nothing in this class sets it back to false, so the
     * proximity check in update can start the attack only once.
     */
    private boolean attacking;
    /**
     * Makes the throw sound play once, 0.45 s into the attack and just before the head leaves at
     * 0.5 s.
     */
    private boolean soundPlayed;
    
    /**
     * The frames list is filled with one set of cells, turned into an Animation and then emptied
     * before the next set is collected.
     */
    public Mummy(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();
        
        //get all images and animate them

        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 0, 0, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 105, 0, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 210, 0, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 315, 0, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 420, 0, 105, 140));
        
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 0, 140, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 105, 140, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 210, 140, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 315, 140, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 420, 140, 105, 140));
        
        
        // Ten cells from rows 0 and 1 at 0.08 s each give a walk cycle of 0.8 s, looped by
        // getFrame.
        walkAnimation = new Animation(0.08f, frames);
        frames.clear();
        
        
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 0, 560, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 105, 560, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 210, 560, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 315, 560, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 420, 560, 105, 140));
            
        
        // Five cells from row 4 at 0.2 s each last 1 s; getFrame plays them without looping, so
        // the last cell is held.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();
        
        
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 0, 280, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 105, 280, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 210, 280, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 315, 280, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 420, 280, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 0, 420, 105, 140));
        
        // Five cells from row 2 plus the first cell of row 3 at 0.2 s each give a 1.2 s throw,
        // played once.
        attackAnimation = new Animation(0.2f, frames);
        frames.clear();
        
        
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 210, 420, 105, 140));
        for(int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 315, 420, 105, 140));
        
        // Two cells from row 3 alternate every 0.5 s while the mummy stands idle.
        idleAnimation = new Animation(0.5f, frames);
        frames.clear();
        
        stateTime = 0;
        shotHeadTimer = 0;
        // 1.05 by 1.4 world units is the 105 by 140 pixel cell scaled by 0.01, the same factor
        // used for the fixture vertices.
        setBounds(getX(), getY(), 1.05f, 1.4f);
        setToDestroy = false;
        destroyed = false;
        
        
        // With 31 life and a hit that deals 10, life goes 21, 11, 1 and then -9, so the fourth hit
        // kills.
        life = 31;

        currentState = previousState = State.IDLE;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        
        coinsBullet = new Array<CoinsBullet>();
        mummyHeadBullet = new Array<MummyHeadBullet>();
        
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
        attacked = false;
        attacking = false;
        soundPlayed = false;
    }
    
     /**
      * DEAD and ATTACK are read without looping, so they stop on their last frame; WALK and IDLE
      * loop.
      */
     public TextureRegion getFrame(float dt) {
        TextureRegion region;

        //check which state the enemy has, and change the animation of it
        switch(currentState) {
            case WALK:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case ATTACK:
                region = attackAnimation.getKeyFrame(stateTime, false);
                break;

            default:
                region = idleAnimation.getKeyFrame(stateTime, true);
                break;
        }

        //if enemy is running in the right and his moveRight is true, flip the animation
        //also check if it is not on impulse
        if((moveRight && region.isFlipX() && !impulse)) {
            region.flip(true, false);
        }
        //if enemy is running in the left and his moveRight is false, flip the animation
        //also check if it is not on impulse
        if((!moveRight && !region.isFlipX()) && !impulse) {
            region.flip(true, false);
        }
        
        // stateTime grows only while the state stays the same, and drops to 0 on the frame where
        // the state changes.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region; 
     }
     
     
    /**
     * Left empty, so hitByEnemy, which calls this, has no effect on the mummy.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {}

    @Override
    public void update(float dt){
        stateTime += dt;
        //get the right frames and animate them correctly
        setRegion(getFrame(dt));
        // The hit text queued by hitByAttack is spawned here, with the damage kept in value.
        if(shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        //if the Mummy should be set to destroy, set the body to destroy first
        //plus show a little death animation
        if(setToDestroy && !destroyed){
            // Math.random() * 10 + 1 cast to int gives 1 to 10, so values 1 to 3 mean a 30 percent
            // chance of a coin drop. This happens before destroyBody because shotCoins reads the
            // body position.
            if((int)(Math.random() * 10 + 1) <= 3) {
                shotCoins();
            }
            world.destroyBody(b2body);
            destroyed = true;
            // Resetting stateTime lets draw keep showing the sprite for 0.9 s after the body is
            // gone, while the dead animation plays.
            stateTime = 0;
            
        }
        //if the body of the Mummy in not destroyed, update him with the new x & y coordinates
        //of his b2body and mirror his body into x & y coordinates
        else if(!destroyed) {
            shotHeadTimer += dt;
            
            if(impulse && TimeUtils.timeSinceMillis(impulseTimer) > 500) impulse = false;
            
            
            // shotHeadTimer restarts in attackNow, so the mummy starts walking 0.65 s into its
            // attack, after the head left at 0.5 s; a second text marker with value2 is queued
            // only if it is still alive.
            if(shotHeadTimer > 0.65f && !aggro && attacked) {
                aggro = true;
                if(life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
                stateTime = 0;
                currentState = State.WALK;
            }
            if(shotHeadTimer > 0.5f && !attacked && attacking) {
                attacked = true;
                shotHead();    
            }
            // The throw sound plays only when screen.musicOn equals 1.
            if(screen.musicOn == 1 && shotHeadTimer > 0.45f && !soundPlayed && attacking) {
                soundPlayed = true;
                SteelWarrior.manager.get("audio/sounds/throw.mp3", Sound.class).play();
            }
            
            // Impulses of 0.5 are applied only while speed stays below 2 in the direction of
            // travel, and the direction reverses once the mummy passes 0.8 units beyond the hero.
            // For example, with the hero at x 10 it walks right until x reaches 10.8, then left
            // until x drops to 9.2.
            if(aggro && !impulse) {
                if(moveRight) {
                    
                    if(b2body.getPosition().x < getHeroXRight()) {
                        if(b2body.getLinearVelocity().x < 2)
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    } else moveRight = false;
                }
                else if(!moveRight) {
                    if(b2body.getPosition().x > getHeroXLeft()) {
                        if(b2body.getLinearVelocity().x > -2)
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true); 
                    } else moveRight = true;
                }
            }
            //just a safe if the mummy is not attacking, but the hero is near to him
            if(!attacking) {
                // Faces the hero first; an attack starts only when the hero is on the facing side
                // within 4 units and the body is active, e.g. mummy at 12 and hero at 9 means
                // facing left, and 9 > 8 starts the attack.
                if(screen.heroPositionX < b2body.getPosition().x) moveRight = false;
                else moveRight = true;
                
                if(screen.heroPositionX > b2body.getPosition().x - 4.0f && !moveRight) {
                    if(b2body.isActive())
                        attackNow();
                }
                if(screen.heroPositionX < b2body.getPosition().x + 4.0f && moveRight) {
                    if(b2body.isActive())
                        attackNow();
                }
            }
            // The body position is the sprite center, so half the width and height are subtracted
            // to get the sprite's lower-left corner.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        //shooting split text
        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }
        //Hit text
        //for every hit text there is, animate it
        //but check first if it is not destroyed
        for(Hitmarker ball : hitmarker) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                hitmarker.removeValue(ball, true);
            }
        }
        //Hit text
        //for every hit text there is, animate it
        //but check first if it is not destroyed
        for(Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }
        
        
        //update the dropped coins
        for(CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                coinsBullet.removeValue(ball, true);
            }
        }
        //for every enemy bullet there is, animate it
        //but check first if the enemy bullet is not destroyed
        for(MummyHeadBullet ball : mummyHeadBullet) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                mummyHeadBullet.removeValue(ball, true);
            }
        }
    }
    
    
     /**
      * Pixel offsets scaled by 0.01 make a box 0.4 wide running from 0.03 to 0.67 below the body
      * origin, which covers the lower half of the 1.4-tall sprite centered on that origin.
      */
     @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);
        
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2 [] vertice = {
            new Vector2(-20.0f, -3.0f).scl(0.01f),
            new Vector2(-20.0f, -67.0f).scl(0.01f),
            new Vector2(20.0f, -67.0f).scl(0.01f),
            new Vector2(20.0f, -3.0f).scl(0.01f),
            };

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        // The fixture's user data is this mummy.
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Children flagged setToDestroy or destroyed are skipped, since their update may already have
     * removed their bodies.
     */
    @Override
    public void draw(Batch batch){
        //if the body not is destroyed, draw the Mummy
        if(!destroyed || stateTime < 0.9f)
            super.draw(batch);
        //draw the enemy bullets and animate them with the right coordinates
        try{
            for(Hitmarker ball : hitmarker) {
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
            for(MummyHeadBullet ball : mummyHeadBullet) {
               if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch(NullPointerException e) {}
    }
    

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }
    
    /**
     * The damage text starts at the body center; the second marker starts 0.1 higher so the two do
     * not overlap.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }
    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y + 0.1f, h));
    }
    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }
    /**
     * The head's direction is taken from moveRight at the moment of the throw, which is the side
     * the mummy faced when the attack began.
     */
    public void shotHead() {
        mummyHeadBullet.add(new MummyHeadBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
    }
    
    /**
     * Always pushes up by 2, then pushes sideways by 2 away from regionX unless the mummy is
     * already moving away faster than a cap set by heroStance: 3 for stance 4, 2.5 for stance 3
     * and 2 otherwise. For example, an attack at x 5 against a mummy at 4 with stance 3 and
     * velocity -1 adds -2, since -1 is still above -2.5.
     */
    public void linearImpulse(float regionX) {
        b2body.applyLinearImpulse(new Vector2(0.0f, 2.0f), b2body.getWorldCenter(), true);
        if(screen.heroStance == 4) {
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -3.0f)
                b2body.applyLinearImpulse(new Vector2(-2.0f, 0), b2body.getWorldCenter(), true);
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 3.0f)
                b2body.applyLinearImpulse(new Vector2(2.0f, 0), b2body.getWorldCenter(), true);
        }
        else if(screen.heroStance == 3) {
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.5f)
                b2body.applyLinearImpulse(new Vector2(-2.0f, 0), b2body.getWorldCenter(), true);
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.5f)
                b2body.applyLinearImpulse(new Vector2(2.0f, 0), b2body.getWorldCenter(), true);
        }
        else {
            if(regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.0f)
                b2body.applyLinearImpulse(new Vector2(-2.0f, 0), b2body.getWorldCenter(), true);
            else if(regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.0f)
                b2body.applyLinearImpulse(new Vector2(2.0f, 0), b2body.getWorldCenter(), true);
        }
    }
    
    /**
     * Damage comes from the menu upgrade settings: the throw upgrade for HeroShoot and
     * HeroDroneShoot, the axe upgrade for every other attack.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) {
            loseLife = MenuScreen.getThrowUpgradePref();
        }
        else {
         loseLife = MenuScreen.getAxeUpgradePref();   
        }
        
        life -= loseLife;
        
        value = loseLife;
        shootHitmarker = true;
        
        // dieNow ignores repeated calls, so extra hits on a dead mummy do not count twice in the
        // arena.
        if(life <= 0) {
            dieNow();
        }
        
        // Knockback applies only to a living mummy that is already attacking; the first hit on an
        // idle mummy starts its attack instead.
        if(attacking && life > 0) {
            impulseTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;
        }
        
        if(!attacking) {
            attacking = true;
            attackNow();
        }
    }

    @Override
    public void hitByHero(Hero hero) {}
    
    /**
     * Resetting both timers makes the sound at 0.45 s, the throw at 0.5 s and aggro at 0.65 s all
     * count from this call.
     */
    public void attackNow() {
        shotHeadTimer = 0;
        stateTime = 0;
        currentState = State.ATTACK;
        attacking = true;
    }
    
     @Override
    public void dieNow(){
        if(setToDestroy) return;
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
    
    public float getHeroX() {
        return screen.heroPositionX + 4.0f;
    }
    /**
     * Right edge of the 0.8-unit band around the hero that limits the chase.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }
    /**
     * Left edge of the same band; the chase turns around when the body passes it.
     */
    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }
}
