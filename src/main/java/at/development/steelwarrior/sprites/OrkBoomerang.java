/*
 * An arena enemy that walks back and forth, then stops to attack when the hero comes within 3
 * units and at least 5 seconds have passed since its last attack or return to walking. An attack
 * plays the attack animation, throws one boomerang after 0.4 s, then freezes the ork in a stoned
 * pose with a changed collision filter until 4.3 s have passed. During that pose, hits cost no
 * life and only queue a word marker. update() drives everything each frame: it advances timers,
 * picks the frame, turns flags set by hitByAttack and the attack helpers into Hitmarker objects,
 * moves the Box2D body, and updates and prunes the owned marker, coin and boomerang lists. When
 * life reaches zero, dieNow marks the body, and the next update destroys it once and may drop
 * coins.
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
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class OrkBoomerang extends Enemy {

    /**
     * loseLife is the damage of the current hit, value is the number the next damage marker shows,
     * and value2 is the number passed to the next word marker.
     */
    private int loseLife, value, value2;
    // animation frames
    private Array<TextureRegion> frames = new Array<>();
    // Animations
    private Animation<TextureRegion> walkAnimation, deadAnimation, attackAnimation;

    public TextureRegion stonedRegion;
    /**
     * stateTime restarts on every state change. shootTimer counts seconds since the current attack
     * began. isNormalTimer counts seconds since the last attack start or return to walking, and
     * must exceed 5 before proximity starts a new attack.
     */
    public float stateTime, shootTimer, isNormalTimer;
    public int life;
    public State previousState;
    public State currentState;

    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    private Array<OrkBoomerangBullet> orkBoomerangBullet;
    /**
     * These flags are set outside update and consumed by the next update, which spawns the
     * matching marker and clears the flag.
     */
    public boolean shootHitmarker, shootWordmarker;

    /**
     * moveRight is both the walking direction and the facing direction. shooting stays true from
     * attackFunction until backToNormalFunction. stoned is set once per attack when the attack
     * animation ends.
     */
    private boolean moveRight, shooting, stoned;
    /**
     * Stays at 0 until the single boomerang of an attack is thrown, then blocks further throws
     * until backToNormalFunction resets it.
     */
    private int arrowCounter;

    public enum State { WALK, DEAD, ATTACK, STONED }


    /**
     * Cuts every 169x145 frame from the same sheet. The sprite bounds of 1.69 by 1.45 are those
     * pixel sizes scaled by 0.01, the same scale defineEnemy uses.
     */
    public OrkBoomerang(PlayScreen screen, float x, float y){
        super(screen, x, y);
        int i;
        // create animation for walk
        for (i = 0; i < 1; i++){
            // Walk frames come from three rows (5 + 5 + 4 = 14 frames), so at 0.1 s each the walk
            // cycle lasts 1.4 s.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 0, 435, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 169, 435, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 338, 435, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 507, 435, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 676, 435, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 0, 580, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 169, 580, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 338, 580, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 507, 580, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 676, 580, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 0, 725, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 169, 725, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 338, 725, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 507, 725, 169, 145));

        }
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();
        // create animation for dead
        for (i = 0; i < 1; i++){
            // Four dead frames at 0.2 s give 0.8 s, which fits inside the 0.9 s that draw keeps
            // showing the sprite after destruction.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 0, 0, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 169, 0, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 338, 0, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 507, 0, 169, 145));
        }
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();
        // create animation for attack
        for (i = 0; i < 1; i++){
            // Seven attack frames at 0.15 s make the animation finish at a stateTime of 1.05;
            // update switches to STONED at that point.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 338, 145, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 507, 145, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 676, 145, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 0, 290, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 169, 290, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 338, 290, 169, 145));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 507, 290, 169, 145));
        }
        attackAnimation = new Animation(0.15f, frames);
        frames.clear();
        // region for stoned
        stonedRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 676, 290, 169, 145);

        stateTime = 0;
        shootTimer = 0f;
        isNormalTimer = 0f;
        setBounds(getX(), getY(), 1.69f, 1.45f);
        setToDestroy = false;
        destroyed = false;
        // Starting life; with 10 damage per hit, the sixth hit takes it to -4 and kills the ork.
        life = 56;

        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        orkBoomerangBullet = new Array<OrkBoomerangBullet>();

        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        shooting = false;
        arrowCounter = 0;
        stoned = false;
    }

    /**
     * Picks the region for the current state, then flips it to match moveRight. The regions are
     * shared objects held by the animations, so the flip is applied only when the current flip
     * state disagrees; an unconditional flip would reverse the facing every frame.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;
        switch (currentState){
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case ATTACK:
                region = attackAnimation.getKeyFrame(stateTime, true);
                break;

            case STONED:
                region = stonedRegion;
                break;

            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // flip the region to face the move direction
        if (moveRight && region.isFlipX()){
            region.flip(true, false);
        }
        if (!moveRight && !region.isFlipX()){
            region.flip(true, false);
        }

        // The timer restarts when the state changed since the last call. Because update also adds
        // dt before calling this method, stateTime grows by twice dt per frame while the state
        // holds.
        stateTime = currentState == previousState ? (stateTime + dt) : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (!shooting) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight){
                    moveRight = true;
                }
            }
            if (y) {
                velocity.y = -velocity.y;
            }
        }
    }


    /**
     * Order matters: the frame is chosen before the state logic, so a state change made here is
     * first shown on the next frame.
     */
    public void update(float dt){
        stateTime += dt;
        setRegion(getFrame(dt));

        if (shootHitmarker){
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker){
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Runs only once, because destroyed blocks it afterwards.
        if (setToDestroy && !destroyed){
            // drops coins
            int rand = (int)(Math.random() * (10 - 1 + 1) + 1);
            if (rand <= 3){
                shotCoins();
            }

            world.destroyBody(b2body);
            destroyed = true;
            // Restarting stateTime lets the dead animation play from its first frame while draw
            // keeps the sprite visible for 0.9 s.
            stateTime = 0;

        }
        else if (!destroyed){
            isNormalTimer += dt;

            if (b2body.isActive()){

                if (shooting){
                    shootTimer += dt;
                    // After 4.3 s the ork walks again, and the collision filter returns to the
                    // mask set in defineEnemy, undoing the stoned filter applied below.
                    if (shootTimer > 4.3f){
                        backToNormalFunction();

                        // reset box2d collision
                        Filter filter = new Filter();
                        filter.categoryBits = SteelWarrior.ENEMY_BIT; // 64
                        filter.maskBits = 7219;
                        for (Fixture fixture : b2body.getFixtureList()){
                            fixture.setFilterData(filter);
                        }
                    }
                    else if (shootTimer > 0.4f && arrowCounter == 0){
                        shotBoomerang();
                        arrowCounter += 1;
                    }


                    // Once the attack animation has run through, the ork turns stoned with a
                    // different collision mask; the stoned flag makes this happen only once per
                    // attack.
                    if (shootTimer < 4.3f && attackAnimation.isAnimationFinished(stateTime)){
                        if (!stoned){
                            stoned = true;
                            // change the box2d collision filter while stoned
                            Filter filter = new Filter();
                            filter.categoryBits = SteelWarrior.ENEMY_BIT; // 64
                            filter.maskBits = (7217);
                            for (Fixture fixture : b2body.getFixtureList()){
                                fixture.setFilterData(filter);
                            }

                            currentState = State.STONED;
                        }
                    }


                }
                else if (!shooting){

                    // Attacks when the hero is less than 3 units away on either side. Example: ork
                    // at x = 10 and hero at 8 gives 10 - 3 = 7 < 8, so it faces left and attacks;
                    // with the hero at 6 it keeps walking.
                    if (b2body.getPosition().x > screen.heroPositionX && isNormalTimer > 5f){
                        if (b2body.getPosition().x - 3 < screen.heroPositionX){
                            moveRight = false;
                            attackFunction();
                        }
                    }
                    else if (b2body.getPosition().x < screen.heroPositionX && isNormalTimer > 5f){
                        if (b2body.getPosition().x + 3 > screen.heroPositionX){
                            moveRight = true;
                            attackFunction();
                        }
                    }

                    // A standstill that is not caused by a stopper, for example running into a
                    // wall, turns the ork around.
                    if (b2body.getLinearVelocity().x == 0 && !inContactWithStopper){
                        if (moveRight) {
                            moveRight = false;
                        }else if (!moveRight){
                            moveRight = true;
                        }
                    }

                    // Small impulses of 0.2 are added each frame only while the speed in the
                    // walking direction is below 1.5, which caps the walking speed.
                    if (moveRight && b2body.getLinearVelocity().x < 1.5f){
                        b2body.applyLinearImpulse(new Vector2(0.2f,0), b2body.getWorldCenter(), true);
                    } else if (!moveRight && b2body.getLinearVelocity().x > -1.5f){
                        b2body.applyLinearImpulse(new Vector2(-0.2f,0), b2body.getWorldCenter(), true);
                    }
                }
            }
            // Centres the sprite on the body; after destruction the sprite keeps its last
            // position.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // call update for the ball objects
        for(Hitmarker ball : hitmarker){
            ball.update(dt);
            if (ball.isDestroyed()){
                hitmarker.removeValue(ball, true);
            }
        }
        // call update for the ball objects
        for(Hitmarker ball : hitmarker2){
            ball.update(dt);
            if (ball.isDestroyed()){
                hitmarker2.removeValue(ball, true);
            }
        }


        for(CoinsBullet ball : coinsBullet){
            ball.update(dt);
            if (ball.isDestroyed()){
                coinsBullet.removeValue(ball, true);
            }
        }

        for(OrkBoomerangBullet ball : orkBoomerangBullet){
            ball.update(dt);
            if (ball.isDestroyed()){
                orkBoomerangBullet.removeValue(ball, true);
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

        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-35, 20).scl(0.01f);
        vertice[1] = new Vector2(-35, -60).scl(0.01f);
        vertice[2] = new Vector2(35, -60).scl(0.01f);
        vertice[3] = new Vector2(35, 20).scl(0.01f);
        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // A destroyed ork stays visible until stateTime reaches 0.9; the dead animation does not
        // loop, so it holds its last frame.
        if (!destroyed || stateTime < 0.9f){
            super.draw(batch);
        }

        try {
            // draw the ball objects
            for(Hitmarker ball : hitmarker){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
            // draw the ball objects
            for(Hitmarker ball : hitmarker2){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }

            for(CoinsBullet ball : coinsBullet){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }

            for(OrkBoomerangBullet ball : orkBoomerangBullet){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
        } catch(NullPointerException e){
        }
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Bouncing off another enemy turns the ork around and flips its vertical velocity, but
        // only when it is not shooting.
        this.reverseVelocity(true, true);
    }



    public void shotHitmarker(int h){
        // Markers spawn at the body centre; the number h is the one they show.
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    public void shotHitmarker2(int h){
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    public void shotCoins(){
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    public void shotBoomerang(){
        // The boolean makes the boomerang fly right when the hero is right of the ork at the
        // moment of the throw.
        orkBoomerangBullet.add(new OrkBoomerangBullet(screen, b2body.getPosition().x, b2body.getPosition().y, (screen.heroPositionX > b2body.getPosition().x)));
    }

    /**
     * Hits after life reaches 0 are ignored, so dieNow runs only once. A hit on a walking ork
     * starts an attack at once, without waiting for the 5-second timer.
     */
    public void hitByAttack(HeroAttack heroAttack) {
        if (life > 0){
            if (!shooting){
                attackFunction();
            }

            if (!stoned){
                // HeroShoot and HeroDroneShoot hits deal the throw-upgrade damage; any other
                // attack deals the axe-upgrade damage.
                if (heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot){
                    loseLife = MenuScreen.getThrowUpgradePref();
                }else
                    loseLife = MenuScreen.getAxeUpgradePref();

                life = life - loseLife;

                value = loseLife;
                // display the lose life amount over the enemy
                shootHitmarker = true;
            }
            // display text stone
            else {
                value2 = 1113;
                shootWordmarker = true;
            }

            if (life <= 0){
                dieNow();
            }
        }
    }

    /**
     * Faces the hero, keeping the current facing when both have the same x, and restarts the
     * attack and normal timers. update drives the rest of the attack from shootTimer.
     */
    public void attackFunction(){
        if (b2body.getPosition().x > screen.heroPositionX){
            moveRight = false;
        }
        else if (b2body.getPosition().x < screen.heroPositionX){
            moveRight = true;
        }

        shooting = true;
        shootTimer = 0f;
        currentState = State.ATTACK;
        isNormalTimer = 0f;
        // A word marker is queued only while the ork is alive.
        if (life > 0 ){
            value2 = 1111;
            shootWordmarker = true;
        }
    }

    /**
     * A 0.5 impulse in the facing direction restarts walking after the standstill, and every
     * attack flag is cleared so the next attack starts fresh.
     */
    public void backToNormalFunction(){
        if (moveRight) {
            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
        }else {
            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
        }
        currentState = State.WALK;
        shooting = false;
        stoned = false;
        arrowCounter = 0;
        isNormalTimer = 0f;
        if (life > 0 ){
            value2 = 1112;
            shootWordmarker = true;
        }
    }

    @Override
    public void dieNow(){
        // Adds to the shared arena kill counter and checks for an arena win; the body itself is
        // destroyed by the next update.
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
