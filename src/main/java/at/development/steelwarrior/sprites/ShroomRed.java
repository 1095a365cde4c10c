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

/**
 * Enemy that stays hidden (DISAPPEARED) until the hero comes near or it is hit. It then plays its
 * appear animation, walks, and fires a ShroomRedCloud about every second. Its Hitmarkers,
 * CoinsBullets and clouds live in its own collections, so update and draw must keep being called
 * after it dies for them to finish.
 */
public class ShroomRed extends Enemy{

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> appearAnimation;
    private TextureRegion disappearedRegion;
    public float stateTime;
    public float appearanceTimer;
    public int life;
    public State previousState;
    public State currentState;

    private Array<Hitmarker> hitmarker; //collection of Hitmarker objects

    private Array<CoinsBullet> coinsBullet; //collection of CoinsBullet objects

    private Array<ShroomRedCloud> shroomRedCloud; //collection of ShroomRedCloud objects

    public boolean shootHitmarker; //if shootHitMarker is true, a Hitmarker will be created at the point it switches to true

    private boolean moveRight;

    private boolean aggro;
    private boolean appeared;

    public float shotTimer;

    private int loseLife;

    private int value;

    public enum State {
        WALK, DEAD, APPEAR, DISAPPEARED
    }

    public ShroomRed(PlayScreen screen, float x, float y, boolean mR) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();

        //walk Animation
        for (int i = 0; i < 1; i++) {
            // Each cell is 170x160 px, which matches the 1.7 x 1.6 bounds at the 0.01 scale used
            // for the body vertices.
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 0, 0, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 170, 0, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 340, 0, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 510, 0, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 0, 160, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 170, 160, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 340, 160, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 510, 160, 170, 160));
        }
        // 8 frames at 0.1 make one walk loop 0.8 of stateTime.
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        //death Animation
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 0, 480, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 170, 480, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 340, 480, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 510, 480, 170, 160));
        }
        // 4 frames at 0.2 make 0.8 of stateTime, but draw stops showing the body at 0.7, so the
        // last frame (from 0.6) is seen only briefly.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        //appear Animation
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 0, 320, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 170, 320, 170, 160));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 340, 320, 170, 160));
        }
        // 3 frames at 0.3. WALK takes over once appearanceTimer passes 0.4, so usually only the
        // first two frames are seen.
        appearAnimation = new Animation(0.3f, frames);
        frames.clear();

        // This is the same cell as the first appear frame, so the hidden pose and the start of
        // APPEAR look identical.
        disappearedRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRed.png"), 0, 320, 170, 160);

        //placing stateTimer and appearanceTimer at 0
        stateTime = 0;
        appearanceTimer = 0;

        //sets the Enemy boundaries and size
        setBounds(getX(), getY(), 1.7f, 1.6f);

        //toDestroy and destroyed is false (not to be destroyed)
        setToDestroy = false;
        destroyed = false;

        //setting life
        life = 49;

        //set the current state to disappeared (instead of walking)
        currentState = previousState = State.DISAPPEARED;

        //creating the collection of Hitmarkers for this ShroomRed class
        hitmarker = new Array<Hitmarker>();

        //creating the collection of CoinsBullets for this ShroomRed class
        coinsBullet = new Array<CoinsBullet>();

        shroomRedCloud = new Array<ShroomRedCloud>();

        shootHitmarker = false; //a Hitmarker will only be created while shootHitmarker is true

        moveRight = mR;

        aggro = false;

        appeared = false;

        shotTimer = 0;
    }

    /**
     * Picks the frame for currentState and advances stateTime. update already adds dt before
     * calling this, so while the state is unchanged stateTime grows by 2*dt per update. On a state
     * change it restarts at 0.
     */
    public TextureRegion getFrame(float dt) {

        TextureRegion region;

        switch (currentState) {
            case WALK:
                //depending on each state, the animation and the delta time will be returned
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
            case DEAD:
                //depending on each state, the animation and the delta time will be returned
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case APPEAR:
                //depending on each state, the animation and the delta time will be returned
                region = appearAnimation.getKeyFrame(stateTime, true);
                break;
            case DISAPPEARED:
            default:
                region = disappearedRegion;
                break;
        }

        //if moveRight and region isn't facing right, the region will be flipped
        if(moveRight && region.isFlipX()) {
            region.flip(true, false);
        }

        //if not moveRight and region isn't facing left, the region will be flipped
        if(!moveRight && !region.isFlipX()) {
            region.flip(true, false);
        }

        //if currentState and previousState equals, stateTime will be get higher, otherwise it will be reset to 0
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;

        return region;
    }

    //if x is true, the walking direction will change, if y is true, velocity will change for y
    @Override
    public void reverseVelocity(boolean x, boolean y) {

        //if x is true, the current walking direction will be inverted
        if(x) {
            if (moveRight) {
                moveRight = false;
            } else if (!moveRight) {
                moveRight = true;
            }
        }

        //velocity.y will changed to inverted value
        if(y) {
            velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt) {

        //stateTime will be increased each frame by the delta time every time ShroomRed will be updated
        stateTime += dt;

        //sets ShroomRed to the TextureRegion returned from the getFrame() method
        setRegion(getFrame(dt));

        // Destruction is deferred from dieNow to here through setToDestroy. destroyed then keeps
        // the body from being destroyed twice.
        if(setToDestroy && !destroyed) {
            //physical body will be removed
            world.destroyBody(b2body);

            //set destroyed to true
            destroyed = true;

            //set stateTimer to 0
            stateTime = 0;

            // Math.random() gives [0,1), so dropRand is 1..10 and coins drop for 3 of the 10
            // values, a 30% chance.
            int dropRand = (int) ((Math.random() * 10) + 1);

            if(dropRand <= 3) {

                shotCoins();

            }

        } else if(!destroyed) {

            if(!appeared) {

                // The trigger distance depends on direction. Moving right, it appears once the
                // hero is right of bodyX - 3. Moving left, it appears once the hero is left of
                // bodyX + 2, and a hero x of exactly 0 never triggers that case.
                if(moveRight) {
                    //if position of HeroPosition greater than position of shroomRed - 3
                    if (screen.heroPositionX > b2body.getPosition().x - 3) {

                        //set appeared to true
                        appeared = true;

                        //set stateTime to 0
                        stateTime = 0;

                        //set currentState to APPEAR
                        currentState = State.APPEAR;

                    }

                } else if(!moveRight) {
                    //if position of HeroPosition smaller than position of shroomRed + 2
                    if (screen.heroPositionX < b2body.getPosition().x + 2 && screen.heroPositionX != 0) {

                        //set appeared to true
                        appeared = true;

                        //set stateTime to 0
                        stateTime = 0;

                        //set currentState to APPEAR
                        currentState = State.APPEAR;
                    }
                }
            }

            if(appeared) {

                if (!aggro) {

                    //increase appearanceTimer
                    appearanceTimer += dt;

                    // appearanceTimer counts plain dt, not stateTime, so WALK begins just over 0.4
                    // s after appearing.
                    if (appearanceTimer > 0.4f) {

                        //set to aggressive mode
                        aggro = true;

                        //set stateTimer to 0
                        stateTime = 0;

                        //set currentState to WALK
                        currentState = State.WALK;

                        //if state WALK is chosen, filter changes to the following bits
                        Filter filter = new Filter();
                        // This replaces the whole filter of every fixture. Compared with the 7217
                        // mask from defineEnemy, 3123 adds bit 2 and drops bit 4096, and the
                        // category stays 64.
                        filter.categoryBits = SteelWarrior.ENEMY_BIT;
                        filter.maskBits = 3123;

                        for(Fixture fixture : b2body.getFixtureList()) {
                            fixture.setFilterData(filter);
                        }
                    }

                }

                if (aggro && appeared) {

                    //increase shotTimer
                    shotTimer += dt;

                    // Resetting to 0 drops the overshoot, so shots come slightly more than 1 s
                    // apart. With each cloud lasting 3.6 s, about four can exist at once.
                    if(shotTimer > 1f) {

                        shotTimer = 0;
                        shotCloud();

                    }

                    // The impulse is applied only while speed in the walking direction is below
                    // 1.5. After a reversal, the same 0.3 impulses brake the body until it reaches
                    // the new direction's limit.
                    if (moveRight && b2body.getLinearVelocity().x < 1.5f) {

                        b2body.applyLinearImpulse(new Vector2(0.3f, 0), b2body.getWorldCenter(), true);

                    } else if (!moveRight && b2body.getLinearVelocity().x > -1.5f) {

                        b2body.applyLinearImpulse(new Vector2(-0.3f, 0), b2body.getWorldCenter(), true);

                    }
                }
            }


            //sets position of Enemy, statically centered and on the height where the physical Enemy is
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // hitByAttack stores the damage in value, and the marker is spawned here on the next
        // update at the body position.
        if(shootHitmarker) {

            shootHitmarker = false;
            shotHitmarker(value);
        }

        //every Hitmarker object in the collection will be updated and removed when isDestroyed is true
        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed()) {

                hitmarker.removeValue(ball, true);
            }
        }

        //every CoinsBullet object in the collection will be updated and removed when isDestroyed is true
        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) {

                coinsBullet.removeValue(ball, true);
            }
        }

        //every ShroomRedCloud object in the collection will be updated and removed when isDestroyed is true
        for (ShroomRedCloud ball : shroomRedCloud) {
            ball.update(dt);
            if (ball.isDestroyed()) {

                shroomRedCloud.removeValue(ball, true);
            }
        }
    }

    //creates the physical body and the corresponding fixtures
    @Override
    protected void defineEnemy() {
        //create a BodyDef for the shape of the contact zone
        BodyDef bdef = new BodyDef();

        //sets position which ShroomRed will appear on the map
        bdef.position.set(getX(), getY());

        //sets BodyDef to a DynamicBody (one which would be able to move and interact with the world
        bdef.type = BodyDef.BodyType.DynamicBody;

        //sets physical body with Body datatype to the World with createBody (using the BodyDef we created)
        b2body = world.createBody(bdef);

        //creates a FixtureDef to use for the physical body of ShroomRed
        FixtureDef fdef = new FixtureDef();

        //creates a PolygonShape object
        PolygonShape shape = new PolygonShape();
        // The pixel outline is scaled by 0.01. It forms a trapezoid 0.5 wide at the top (y 0.28)
        // and 0.9 wide at the bottom (y -0.71), inside the 1.7 x 1.6 sprite centred on the body.
        Vector2[] vertice = {new Vector2(-25, 28).scl(0.01f), new Vector2(-45, -71).scl(0.01f), new Vector2(45, -71).scl(0.01f), new Vector2(25, 28).scl(0.01f)};
        shape.set(vertice);

        //sets PolygonShape to the FixtureDef
        fdef.shape = shape;

        //sets fixture to an Enemy-fixture
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;

        //sets the opposite fixtures which the Enemy can interact with
        fdef.filter.maskBits = 7217;

        //creates the Fixture on the physical body using the FixtureDef
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // stateTime restarts at 0 on destruction, so the dying sprite is drawn for 0.7 of
        // stateTime (about 0.35 s of dt given the double increment). After that only the owned
        // collections are drawn.
        if(!destroyed || stateTime < 0.7f) {
            super.draw(batch);
        }

        try {
            //each ball in the collection will be drawn
            for (Hitmarker ball : hitmarker)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);

            //each ball in the collection will be drawn
            for (CoinsBullet ball : coinsBullet)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);

            //each ball in the collection will be drawn
            for (ShroomRedCloud ball : shroomRedCloud)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
        } catch (NullPointerException n){

        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

        reverseVelocity(true, true);

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    //creates Hitmarker object and adds it to the collection
    public void shotHitmarker(int h) {

        float x = destroyed ? getX() + getWidth() / 2 : b2body.getPosition().x;
        float y = destroyed ? getY() + getHeight() / 2 : b2body.getPosition().y;
        hitmarker.add(new Hitmarker(screen, x, y, h));

    }

    //creates CoinsBullet object and adds it to the collection
    public void shotCoins() {

        float x = destroyed ? getX() + getWidth() / 2 : b2body.getPosition().x;
        float y = destroyed ? getY() + getHeight() / 2 : b2body.getPosition().y;
        coinsBullet.add(new CoinsBullet(screen, x, y, true));

    }

    public void shotCloud() {

        // The cloud spawns 0.2 above the body centre and is fired opposite to the walking
        // direction.
        shroomRedCloud.add(new ShroomRedCloud(screen, b2body.getPosition().x, b2body.getPosition().y+0.2f, !moveRight));

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

        // HeroShoot and HeroDroneShoot deal the throw upgrade value, and every other attack deals
        // the axe upgrade value. With life 49, hits of 10 take five hits to kill.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
            loseLife = MenuScreen.getThrowUpgradePref();
        else
            loseLife = MenuScreen.getAxeUpgradePref();

        life -= loseLife;

        value = loseLife;
        shootHitmarker = true;

        // A hit it survives wakes a hidden ShroomRed straight into APPEAR. It still waits the 0.4
        // appearanceTimer before walking.
        if(life > 0) {
            if (!appeared) {
                //set appeared to true
                appeared = true;

                //set stateTime to 0
                stateTime = 0;

                //set currentState to APPEAR
                currentState = State.APPEAR;

            }
        }

        if(life <= 0 && !setToDestroy) {
            dieNow();
        }

    }

    /**
     * The body is removed on the next update. Each call adds to the arena kill count and checks
     * for a win.
     */
    @Override
    public void dieNow() {

        //ShroomRed gets killed with instant death
        currentState = State.DEAD;
        setToDestroy = true;

        PlayScreen.arenaDeadEnemyCounter++;
        //check for win
        PlayScreen.checkArenaWin();

    }
}
