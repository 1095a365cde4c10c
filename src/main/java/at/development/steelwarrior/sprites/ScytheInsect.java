/*
 * Drives a walking ground enemy that patrols left and right on a Box2D body, loses life to hero
 * attacks, and on death plays a dying animation while releasing ScytheInsectBaby projectiles
 * before removing itself. update runs every frame: it picks the animation frame, steers the body,
 * runs the timed death sequence, turns a pending hit into a Hitmarker, and advances and prunes the
 * hitmarker, coin and baby lists that draw then renders. hitByAttack and deadBody only change
 * state that update reads on the next tick, and dieNow only flags destruction, so the body is
 * destroyed on the following update.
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

public class ScytheInsect extends Enemy {

    /**
     * WALK loops the walk animation; DEAD plays the death animation once and holds its last frame.
     */
    public enum State { WALK, DEAD };
    public State currentState;
    public State previousState;

    /**
     * Child sprites owned by this enemy; update advances each one and drops destroyed ones, and
     * draw renders those not yet flagged.
     */
    private Array<Hitmarker> hitmarker;
    private Array<CoinsBullet> coinsBullet;
    private Array<ScytheInsectBaby> scytheInsectBaby;
    public boolean shootHitmarker;
    /**
     * Seconds since deadBody ran; it drives the baby spawn schedule and the final removal after 5
     * seconds.
     */
    public float isDeadTimer;
    public float stateTime;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private boolean moveRight;
    private boolean aggro;
    private boolean isDead;
    /**
     * Babies still to release, taken from the constructor argument; each spawn decrements it, and
     * there are only three spawn steps, so values above 3 still yield at most three babies.
     */
    public int babyCounter;
    /**
     * Spawn step reached in the death sequence, from 0 to 3; it keeps each time threshold from
     * firing more than once.
     */
    public int shootCounter;
    /**
     * Damage of the latest hit, kept until update creates its Hitmarker.
     */
    private int value;
    private int loseLife;

    /**
     * Starts at 1, so any hit whose upgrade damage is at least 1 kills in one blow.
     */
    public int life;

    public ScytheInsect(PlayScreen screen, float x, float y, int v) {
        super(screen, x, y);

        int i;

        // The walk cycle uses 8 frames at 0.2 s each, a 1.6 s loop that steps along the row at y
        // 382 and back again, with one frame from the row below at the turn.
        for(i = 0; i< 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0 , 573, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180 , 382, 180, 191));

        walkAnimation = new Animation(0.2f, frames);
        // frames is cleared after each Animation is built so the next animation starts from an
        // empty list.
        frames.clear();

        // Four death frames at 0.2 s give a 0.8 s animation, played without looping.
        for(i = 0; i< 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0 , 191, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180 , 191, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360 , 191, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540 , 191, 180, 191));

        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        // 1.8 by 1.91 world units matches the 180 by 191 pixel regions at 0.01 units per pixel.
        setBounds(getX(), getY(), 1.8f, 1.91f);
        setToDestroy = false;
        destroyed = false;
        life = 1;
        currentState = previousState = State.WALK;
        hitmarker = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        scytheInsectBaby = new Array<ScytheInsectBaby>();
        shootHitmarker = false;
        moveRight = true;
        aggro = false;
        isDead = false;
        // v sets how many babies this insect releases when it dies.
        babyCounter = v;
        shootCounter = 0;

    }

    /**
     * Picks the key frame for the current state, mirrors it to face moveRight, and keeps stateTime
     * running while the state is unchanged or resets it to 0 on a change, so the death animation
     * starts at its first frame.
     */
    public TextureRegion getFrame(float dt){

        TextureRegion region;

        switch(currentState){

            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // The region object belongs to the animation, so its flip state persists between calls; it
        // is toggled only when it disagrees with the facing.
        if(moveRight && region.isFlipX())
            region.flip(true, false);

        if(!moveRight && !region.isFlipX())
            region.flip(true, false);

        stateTime = currentState == previousState ? stateTime + dt : 0;

        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y){

        // Contacts turn the insect around horizontally and mirror vertical velocity, but only
        // while aggro is false.
        if(!aggro) {

            if (x) {
                if (moveRight) moveRight = false;
                else if (!moveRight) moveRight = true;
            }

            if (y) velocity.y = -velocity.y;
        }

    }

    @Override
    public void update(float dt){

        stateTime += dt;

        setRegion(getFrame(dt));

        // A flagged insect is destroyed once: rand is 1 to 10, so 1, 2 or 3 drops coins, a 3 in 10
        // chance; stateTime is zeroed so draw still renders this last frame.
        if(setToDestroy && !destroyed){
            int rand = (int) (Math.random() * 10 + 1);
            if((rand) <= 3) shotCoins();
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }

        else if(!destroyed && !isDead){
            // A body whose x velocity has dropped to zero while not touching a stopper turns
            // around.
            if(!aggro && b2body.getLinearVelocity().x == 0 && !inContactWithStopper){
                if (moveRight) moveRight = false;
                else if (!moveRight) moveRight = true;
            }

            // Impulses of 0.2 are added only while speed toward the facing side is under 1.1,
            // which caps walking speed; facing right at x velocity 1.0 one more impulse is added,
            // at 1.2 none.
            if(moveRight && b2body.getLinearVelocity().x < 1.1f) b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
            else if(!moveRight && b2body.getLinearVelocity().x > -1.1f) b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);

            // While falling, an upward impulse of 0.34 per tick slows the descent.
            if(b2body.getLinearVelocity().y < 0) b2body.applyLinearImpulse(new Vector2(0, 0.34f), b2body.getWorldCenter(), true);
        }

        if(!destroyed && isDead){
            isDeadTimer += dt;

            // Thresholds are tested from latest to earliest so at most one step runs per tick.
            // With babyCounter 3 babies spawn after 0.1 s, 2 s and 3 s and dieNow runs after 5 s;
            // with babyCounter 1 only the 0.1 s spawn happens, since the later steps need
            // babyCounter above 0.
            if(isDeadTimer > 5){
                dieNow();
            }
            else if(isDeadTimer > 3 && babyCounter != 0 && shootCounter == 2 ){
                shootCounter = 3;
                babyCounter--;
                shotBaby();
            }
            else if(isDeadTimer > 2 && babyCounter != 0 && shootCounter == 1 ){
                shootCounter = 2;
                babyCounter--;
                shotBaby();
            }
            else if(isDeadTimer > 0.1f && babyCounter != 0 && shootCounter == 0 ){
                shootCounter = 1;
                babyCounter--;
                shotBaby();
            }
        }

        // The sprite is centred on the body, which is no longer read once destroyed.
        if(!destroyed)
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // A hit only sets the flag; the Hitmarker is created here on the next update.
        if(shootHitmarker){
            shootHitmarker = false;
            shotHitmarker(value);
        }

        // Each child list is advanced and its destroyed entries removed by identity.
        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed())
                hitmarker.removeValue(ball, true);
        }

        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
        }

        for (ScytheInsectBaby ball : scytheInsectBaby) {
            ball.update(dt);
            if (ball.isDestroyed())
                scytheInsectBaby.removeValue(ball, true);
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

        Vector2[] vertice = {
                new Vector2(-40, 30).scl(0.01f),
                new Vector2(-40, -45).scl(0.01f),
                new Vector2(40, -45).scl(0.01f),
                new Vector2(40, 30).scl(0.01f)
        };

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;

        b2body.createFixture(fdef).setUserData(this);

    }

    @Override
    public void draw(Batch batch) {
        // Still drawn on the update that destroyed the body, since that update zeroed stateTime.
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);
        // A NullPointerException while drawing children is caught and ignored, which ends child
        // drawing for that frame.
        try {
            for (Hitmarker ball : hitmarker)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (CoinsBullet ball : coinsBullet)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            for (ScytheInsectBaby ball : scytheInsectBaby)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
        } catch (java.lang.NullPointerException e) { }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Colliding with another enemy reverses direction, subject to the aggro rule in
        // reverseVelocity.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) { hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h)); }

    public void shotCoins(){ coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true)); }

    /**
     * The baby's flag is false when the hero is to the right of this insect and true otherwise.
     */
    public void shotBaby(){ scytheInsectBaby.add(new ScytheInsectBaby(screen, b2body.getPosition().x, b2body.getPosition().y, screen.heroPositionX > b2body.getPosition().x ? false : true)); }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

        // Damage comes from the throw upgrade for HeroShoot and HeroDroneShoot and from the axe
        // upgrade for any other attack.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot) loseLife = MenuScreen.getThrowUpgradePref();
        else loseLife = MenuScreen.getAxeUpgradePref();

        life -= loseLife;
        value = loseLife;
        shootHitmarker = true;

        if(life <= 0) deadBody();
    }

    @Override
    public void dieNow(){
        // Counts this kill toward the arena and checks for a win; the body itself is removed on
        // the next update.
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    /**
     * Marks the insect dead for the death sequence in update and gives every fixture a new filter
     * with a different mask, keeping the enemy category.
     */
    public void deadBody(){

        isDead = true;
        currentState = State.DEAD;

        Filter filter = new Filter();
        filter.categoryBits = SteelWarrior.ENEMY_BIT;
        filter.maskBits = 2081;

        for(Fixture fixture : b2body.getFixtureList())
            fixture.setFilterData(filter);
    }

    /**
     * Hero y raised by 1.3 units.
     */
    public float getHeroY(){ return screen.heroPositionY + 1.3f; }
}
