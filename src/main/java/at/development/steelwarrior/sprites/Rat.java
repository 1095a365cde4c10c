/*
 * A patrolling rat enemy on a Box2D body that walks back and forth, chases the hero for a while
 * after being hit, and dies once its life runs out. A hit goes to hitByAttack, which takes off
 * damage, knocks the body back, starts the knockback and calm-down timers and sets marker flags.
 * The next update reads those timers to end the knockback after 700 ms and the chase after 3000
 * ms, and it spawns the requested markers. Death is two steps: dieNow only sets setToDestroy and
 * the DEAD state, and the following update destroys the body and may drop coins. After that, draw
 * keeps the sprite visible for 0.9 s.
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

public class Rat extends Enemy {
    /**
     * Damage of the latest hit, shown as the number on the marker spawned by shotHitmarker.
     */
    private int value;
    /**
     * Value passed to shotHitmarker2 when shootWordmarker is consumed: 1111 when the chase starts,
     * 1112 when it ends.
     */
    private int value2;
    public enum State {WALK , DEAD}
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    /**
     * Seconds in the current State; reset on a state change and on body destruction, and draw uses
     * it to time the 0.9 s fade-out window.
     */
    public float stateTime;
    public State previousState;
    public State currentState;
    /**
     * Floating markers and coin drops owned by this rat; update advances them and drops destroyed
     * ones, and draw renders the rest.
     */
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    /**
     * Request flags consumed in update, so markers are spawned once per request on the next frame.
     */
    public boolean shootHitmarker;
    public boolean shootWordmarker;
    /**
     * Direction the rat wants to face and push towards; it drives both the movement impulses and
     * the sprite flip.
     */
    private boolean moveRight;
    /**
     * True while chasing the hero; set by a surviving hit and cleared 3000 ms after calmDownTimer.
     */
    private boolean aggro;
    /**
     * Millisecond timestamps from TimeUtils.millis, both reset on every surviving hit.
     */
    public long calmDownTimer;
    public long impulseTimer;
    /**
     * True during the 700 ms knockback, when movement impulses and sprite flipping are suspended.
     */
    private boolean impulse;
    private int loseLife;

    public Rat(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();

        for (int i = 0; i < 1; i++) {
            // Each frame is the 185x68 px corner of its own texture, matching the 1.85 x 0.68
            // world-unit bounds at 100 px per unit.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk1.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk2.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk3.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk4.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk5.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk6.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk7.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk8.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk9.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/walk/walk10.png"), 0, 0, 185, 68));

        }
        // Ten frames at 0.08 s give a 0.8 s walk cycle, played looping in getFrame.
        walkAnimation = new Animation(0.08f, frames);
        // Emptied so the same list can collect the death frames.
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/dead/dead1.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/dead/dead2.png"), 0, 0, 185, 68));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/rat/dead/dead3.png"), 0, 0, 185, 68));
        }
        // Three frames at 0.2 s give 0.6 s; getFrame plays it without looping, so it holds the
        // last frame until draw stops showing the sprite at 0.9 s.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;

        setBounds(getX(), getY(), 1.85f , 0.68f);
        setToDestroy = false;
        destroyed = false;

        // Starting health; each hit subtracts an upgrade-dependent amount, for example 8 per hit
        // takes three hits.
        life = 24;
        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();

        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
    }

    /**
     * Picks the frame for currentState and mirrors it to match moveRight, then advances stateTime
     * by dt or resets it to 0 when the state has just changed.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;

        switch(currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;


            case WALK:

            default:
                region = walkAnimation.getKeyFrame(stateTime, true);

                break;


        }

        // The check of isFlipX is needed because the region's flip state stays set between frames,
        // and flipping unconditionally would toggle it every frame. Unflipped frames face right.
        // While impulse is set the facing is left unchanged, so the knocked-back rat does not
        // visibly turn.
        if((moveRight ) && region.isFlipX() && !impulse) {
            region.flip(true, false);
        }
        if((!moveRight ) && !region.isFlipX() && !impulse) {
            region.flip(true, false);
        }

        // A change such as WALK to DEAD restarts at 0, so the death animation begins at its first
        // frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    /**
     * Ignored while aggro so that collisions do not break off a chase; x toggles moveRight and y
     * negates velocity.y.
     */
    public void reverseVelocity(boolean x, boolean y){
        if(!aggro) {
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

    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));




        // The body is only destroyed here, one update after dieNow set setToDestroy.
        if (setToDestroy && !destroyed) {
            // Math.random() * 10 + 1 lies in [1, 11), so the cast yields 1 to 10 evenly and 1 to 3
            // gives a 3 in 10 chance.
            int raka = (int)(Math.random() * 10 + 1);

            if(raka <= 3){//30% chance for coins
                shotCoins();
            }
            // The killing hit's marker must be spawned before destroyBody, because shotHitmarker
            // reads b2body's position.
            if(shootHitmarker) {
                shootHitmarker = false;
                shotHitmarker(value);
            }
            world.destroyBody(b2body);
            destroyed = true;
            // Restarted so the 0.9 s visibility window in draw counts from destruction.
            stateTime = 0;

        } else if (!destroyed) {

            if (impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700) {
                impulse = false;
            }
            // calmDownTimer is reset on every hit, so the chase ends 3 s after the last hit, not
            // the first; a rat standing still is also turned around.
            if (aggro && TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                if(b2body.getLinearVelocity().x == 0)
                    reverseVelocity(true, false);

            }




            // Patrol turn: an exactly zero horizontal velocity means the rat is blocked, except
            // when touching a stopper, which is left to handle the turn itself.
            if(!aggro && (b2body.getLinearVelocity().x == 0) && !inContactWithStopper){
                if(moveRight) {
                        moveRight = false;

                }
                else if(!moveRight){
                    moveRight = true;

                }
            }

            // Chase: impulses of 0.5 up to speed 2 towards the hero until the rat is 0.8 beyond
            // the hero's x, then it turns. For example, with the hero at x = 5 a right-moving rat
            // turns at x = 5.8, so it keeps sweeping across the hero.
            if(aggro && !impulse) {
                if (moveRight) {
                    if(b2body.getPosition().x < getHeroXRight()) {
                        if (b2body.getLinearVelocity().x < 2)
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    }else{
                        moveRight = false;
                    }
                } else if (!moveRight) {
                    if(b2body.getPosition().x > getHeroXLeft()) {
                        if (b2body.getLinearVelocity().x > -2)
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    }else{
                        moveRight = true;
                    }
                }
            }else if(!impulse){
                if (moveRight && b2body.getLinearVelocity().x < 1.2)
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                else if (!moveRight && b2body.getLinearVelocity().x > -1.2)
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
            }

            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Markers requested while alive are spawned here; this also runs after destruction,
        // because the flags may still be set.
        if(shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }


        for (Hitmarker ball : hitmarker){
            ball.update(dt);
            if(ball.isDestroyed())
                hitmarker.removeValue(ball, true);
        }
        for (Hitmarker ball : hitmarker2){
            ball.update(dt);
            if(ball.isDestroyed())
                hitmarker2.removeValue(ball, true);
        }
        for (CoinsBullet ball : coinsBullet){
            ball.update(dt);
            if(ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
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
        shape.setAsBox(0.39f, 0.3f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        // Mask value used as given; this body collides only with categories whose bits are set in
        // it.
        fdef.filter.maskBits = 7219;

        // The user data maps a contact back to this rat.
        b2body.createFixture(fdef).setUserData(this);

    }

    @Override
    public void draw(Batch batch) {

        // Alive rats are always drawn, and dead ones for 0.9 s after destroyBody, which covers the
        // 0.6 s death animation.
        if (!destroyed || stateTime < 0.9f) {
            super.draw(batch);
        }

        try {
            for (Hitmarker ball : hitmarker)
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);

            for (Hitmarker ball : hitmarker2)
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);

            for (CoinsBullet ball : coinsBullet)
                if(!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);

        }catch (NullPointerException e){}

    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    public void shotHitmarker(int h){
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }
    public void shotHitmarker2(int h){
        // Uses sprite coordinates instead of the body, so it stays usable after the body is
        // destroyed.
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }
    public void shotCoins(){coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));}
    /**
     * Upward impulse of 2, then a sideways impulse of 2 away from regionX, only while the speed
     * away from the attack is under a cap that depends on heroStance: 3 for stance 4, 2.5 for
     * stance 3, otherwise 2. For example, with the attack at x = 4, the rat at x = 5 and speed 0,
     * it is pushed right by 2.
     */
    public void linearImpulse(float regionX){

        // knock the rat up and away from the attack
        b2body.applyLinearImpulse(new Vector2(0,2f), b2body.getWorldCenter(), true);
        if (screen.heroStance == 4){
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -3)
                b2body.applyLinearImpulse(new Vector2(-2f,0), b2body.getWorldCenter(), true);

            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 3)
                b2body.applyLinearImpulse(new Vector2(2f,0), b2body.getWorldCenter(), true);
        }
        else if (screen.heroStance == 3){
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.5f)
                b2body.applyLinearImpulse(new Vector2(-2f,0), b2body.getWorldCenter(), true);

            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.5f)
                b2body.applyLinearImpulse(new Vector2(2f,0), b2body.getWorldCenter(), true);
        }
        else{
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2)
                b2body.applyLinearImpulse(new Vector2(-2f,0), b2body.getWorldCenter(), true);

            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2)
                b2body.applyLinearImpulse(new Vector2(2f,0), b2body.getWorldCenter(), true);
        }

    }


    @Override
    public void hitByAttack(HeroAttack heroAttack) {

        // Ranged attacks take their damage from the throw upgrade, all others from the axe
        // upgrade.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
            loseLife = MenuScreen.getThrowUpgradePref();

        else
            loseLife = MenuScreen.getAxeUpgradePref();


        life = life - loseLife;
        value = loseLife;
        shootHitmarker = true;

        // Surviving hit: restart both timers, knock back, face the hero and announce the chase
        // once per aggro period.
        if(life > 0){
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();

            linearImpulse(heroAttack.getX());
            impulse = true;

            // turn towards the hero
            if (screen.heroPositionX > b2body.getPosition().x)
                moveRight = true;
            else
                moveRight = false;


            if(!aggro){
                aggro = true;
                if(life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
        }else if(life <= 0 && !setToDestroy) {
            dieNow();
        }
    }

    @Override
    public void dieNow(){
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    /**
     * Chase turn points 0.8 to either side of the hero's x.
     */
    public float getHeroXRight(){
        return (screen.heroPositionX + 0.8f);
    }
    public float getHeroXLeft(){
        return (screen.heroPositionX - 0.8f);
    }

}
