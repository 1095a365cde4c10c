/*
 * Drives a rolling cannon enemy that patrols left and right on a wheel, fires a bomb on a timer or
 * when struck, and dies after enough axe hits. The constructor builds the animations and ties a
 * separate wheel body to the main body with a short rope joint. Each frame, update advances the
 * animation through getFrame, runs the attack timer, pushes the body and spins the wheel, and
 * updates its spawned hitmarkers, coins and bombs. hitByAttack and dieNow only set flags and
 * state; the Box2D bodies are destroyed later, inside update.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.utils.Array;

public class CanonRolling extends Enemy{

    // special types
    public enum State {WALK, DEAD, ATTACK};

    /**
     * Read by getFrame to pick the frame, and compared with previousState to decide whether
     * stateTime keeps running or restarts.
     */
    public State currentState;
    public State previousState;

    Body wheelBody;
    private TextureRegion wheelRegion;
    /**
     * Side length, in world units, of the square the wheel is drawn in; half of it offsets the
     * wheel sprite to its body centre.
     */
    public float playerSize;

    // Animation & Textures
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> attackAnimation;
    private TextureRegion walkRegion;
    public float stateTime;

    // Attack
    public float attackTimer;

    // Gameplay
    public int life;
    /**
     * Damage from the most recent hit, read from the axe upgrade preference.
     */
    private int loseLife;
    private Array<Hitmarker> hitmarker;
    private Array<CoinsBullet> coinsBullet;
    private Array<CanonRollingBullet> canonRollingBullet;
    public boolean shootHitmarker;
    /**
     * Damage number held until the next update spawns a Hitmarker showing it.
     */
    private int value;

    private boolean moveRight;
    /**
     * True while an attack animation is playing; it stops another attack from starting.
     */
    private boolean attack;
    /**
     * Set once the bomb of the current attack is fired, so each attack fires one bomb.
     */
    private boolean attacked;
    public RopeJointDef jointDef;

    public CanonRolling(PlayScreen screen, float x, float y){
        super(screen, x, y);

        playerSize = 0.6f;

        // animations

        frames = new Array<TextureRegion>();
        // dead frames
        for (int i = 0; i < 1; i++){
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 0, 376, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 150, 376, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 300, 376, 150, 188));
        }
        // Three frames at 0.2 s give a 0.6 s death animation, played once.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();
        // attack frames
        for (int i = 0; i< 1; i++){
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 150, 0, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 300, 0, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 450, 0, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 600, 0, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 0, 188, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 150, 188, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 300, 188, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 450, 188, 150, 188));
        }
        // Eight frames at 0.2 s give a 1.6 s attack animation.
        attackAnimation = new Animation(0.2f, frames);
        frames.clear();

        walkRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/canonRolling.png", Texture.class), 0, 0, 150, 188);
        wheelRegion = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class),0, 0, 96, 96);
        stateTime = 0;

        attackTimer = 0;

        setBounds(getX(), getY(), 1.5f, 1.88f);

        setToDestroy = false;
        destroyed = false;
        // With one point per hit, 49 hits kill it; a higher axe upgrade lowers that count.
        life = 49;

        previousState = State.WALK;
        currentState = previousState;

        hitmarker = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        canonRollingBullet = new Array<CanonRollingBullet>();
        shootHitmarker = false;

        moveRight = true;
        attack = false;
        attacked = false;

        // physics
        b2body.setActive(true);
        if (b2body.isActive()) {
            Body wheelLocalBody = defineWheelBody();

            jointDef = new RopeJointDef();

            jointDef.bodyA = b2body;
            jointDef.bodyB = wheelLocalBody;
            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = -0.62f;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0f;
            jointDef.collideConnected = false;
            // A rope of 0.01 lets the wheel centre drift at most 0.01 from the anchor 0.62 below
            // the main body's centre, so the wheel is pulled there from its 0.3 start offset.
            jointDef.maxLength = 0.01f;

            world.createJoint(jointDef);
        }
    }

    /**
     * Creates the wheel as its own dynamic body, a circle of radius 0.23, and stores it in
     * wheelBody for update and draw to use.
     */
    public Body defineWheelBody(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y-0.3f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        wheelBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.23f);
        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.friction = 0;
        // sensor, so the wheel takes part in no collision
        fdef.isSensor = true;

        wheelBody.createFixture(fdef).setUserData(this);
        return wheelBody;

    }

    /**
     * Picks the frame for currentState, then advances stateTime by dt if the state is unchanged or
     * resets it to 0 on a change, so each new animation starts at its first frame.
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
                region = walkRegion;
        }

        // if current state == previous state just add dt, else reset state
        stateTime = currentState == previousState ? stateTime + dt : 0;

        // update previous state
        previousState = currentState;

        //return frame
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {

        if(x && moveRight){
            moveRight = false;
        } else if(x && !moveRight){
            moveRight = true;
        }
        if(y) velocity.y = -velocity.y;
    }

    @Override
    public void update(float dt) {
        // stateTime also grows in getFrame, so while the state holds it rises by 2·dt per frame;
        // the 1.6 s attack animation therefore counts as finished after about 0.8 s of real time.
        stateTime += dt;
        setRegion(getFrame(dt));

        // Bodies are destroyed here rather than in dieNow, so the world is changed only during
        // update.
        if ((setToDestroy && !destroyed)) {
            world.destroyBody(b2body);
            world.destroyBody(wheelBody);
            destroyed = true;
            stateTime = 0;
            //shoot coins
            if (((int)(Math.random() * 10 + 1)) <= 3){
                shotCoins();
            }
        } else if (!destroyed) {

            attackTimer += dt;

            // During an attack the bomb leaves once attackTimer passes 0.3 s. After an attack
            // started by the 5 s timer, the timer was reset, so the bomb follows 0.3 s later. An
            // attack started by a hit keeps the running timer, so if it is already past 0.3 the
            // bomb fires on the next update.
            if (attack){
                if (attackAnimation.isAnimationFinished(stateTime)) {
                    attackTimer = 0;
                    attack = false;
                    attacked = false;
                    currentState = CanonRolling.State.WALK;
                } else if (attackTimer > 0.3f && !attacked) {
                    shotBomb();
                    attacked = true;
                }
            } else if (!attack && attackTimer > 5.0f){
                attacking();
                attackTimer = 0;
            }

            // Zero horizontal speed away from a stopper means the body is stuck, so it turns
            // round.
            if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper){
                if(moveRight){
                    moveRight = false;
                }else if(!moveRight){
                    moveRight = true;
                }
            }

            // The 0.2 impulse is given only below 0.6 in the travel direction, which caps the
            // patrol speed; the wheel spin only turns the drawn wheel.
            if (moveRight && b2body.getLinearVelocity().x < 0.6f) {
                b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                wheelBody.setAngularVelocity(-1.2f);
            } else if (!moveRight && b2body.getLinearVelocity().x > -0.6f ) {
                b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                wheelBody.setAngularVelocity(1.2f);
            }
            // Centres the sprite on the main body.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // The hitmarker is spawned here, one update after the hit, using the damage saved in
        // value.
        if (shootHitmarker){
            shootHitmarker = false;
            shotHitmarker(value);
        }
        // Spawned objects keep updating even after this enemy is destroyed, and are dropped once
        // they report destroyed.
        for (Hitmarker ball : hitmarker){
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker.removeValue(ball, true);
            }
        }
        for (CoinsBullet ball : coinsBullet){
            ball.update(dt);
            if (ball.isDestroyed()) {
                coinsBullet.removeValue(ball, true);
            }
        }
        for (CanonRollingBullet ball : canonRollingBullet){
            ball.update(dt);
            if (ball.isDestroyed()) {
                canonRollingBullet.removeValue(ball, true);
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

        // A box from -0.25 to 0.30 across and -0.86 to 0.20 up, in world units after the 0.01
        // scale.
        Vector2[] vertice = {
                new Vector2(-25, 20).scl(0.01f),
                new Vector2(-25, -86).scl(0.01f),
                new Vector2(30, -86).scl(0.01f),
                new Vector2(30, 20).scl(0.01f)};

        shape.set(vertice);
        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;
        // Create our fixture and attach it to the body
        b2body.createFixture(fdef).setUserData(this);


    }

    @Override
    public void draw(Batch batch) {
        // After death the sprite stays visible until stateTime reaches 0.9 so the death animation
        // can show; the wheel disappears at once because its body is gone.
        if (!destroyed || stateTime < 0.9f) {
            super.draw(batch);
        }
        if (!destroyed) {
            batch.draw(wheelRegion, wheelBody.getPosition().x - playerSize / 2, wheelBody.getPosition().y - playerSize / 2,
                    playerSize/2, playerSize/2,
                    0.6f , 0.6f ,
                    1, 1,
                    wheelBody.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for (Hitmarker ball : hitmarker){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
            for (CoinsBullet ball : coinsBullet){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
            for (CanonRollingBullet ball : canonRollingBullet){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
        }
        catch(NullPointerException e) {}
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    /**
     * Subtracts the axe damage, queues the hitmarker, and counterattacks if still alive and not
     * already attacking.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // shot hitmarker for lose life + death
        loseLife = MenuScreen.getAxeUpgradePref();
        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;
        if (life > 0 && !attack){
            attacking();
        }
        if (life <= 0){
            dieNow();
        }
    }

    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }

    public void shotBomb() {
        canonRollingBullet.add(new CanonRollingBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    public void attacking(){
        attack = true;
        currentState = CanonRolling.State.ATTACK;
    }

    @Override
    public void dieNow(){
        if (setToDestroy || destroyed) return;
        currentState = CanonRolling.State.DEAD;
        setToDestroy = true;

        // track enemies for last arena
        PlayScreen.arenaDeadEnemyCounter += 1;
        PlayScreen.checkArenaWin();
    }

}
