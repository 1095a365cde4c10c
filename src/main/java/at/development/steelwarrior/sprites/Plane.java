/*
 * Runs a rideable plane that waits parked until the hero touches it, then flies under button
 * control until it crashes or the rider bails out. Input reaches update through static button
 * flags, and update clears each flag once it has acted on it. Update drives the Box2D body: it
 * adds impulses, fires bursts of HeroPlaneShoot and raises setToDestroy, and on a later frame it
 * removes the body. Draw paints the visible plane itself with its own rotation and keeps drawing
 * the explosion and bullet lists after the plane is gone. defineEnemy builds the hull and a sensor
 * seat from pixel coordinates scaled to world units.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class Plane extends Enemy {
    /**
     * These flags are set outside this class, and update clears each one after acting on it, so
     * one press acts on a single frame; the constructor resets them so a new plane starts with no
     * press pending.
     */
    public static boolean planeExitButtonIsPressed;
    public static boolean planeUpButtonIsPressed;
    public static boolean planeShotButtonIsPressed;
    /**
     * Seconds counted only after the exit button has been handled; once it passes 0.7 the plane
     * explodes.
     */
    public float destroyTimer;
    public boolean updateHeroBounds;
    public float updateHeroBoundsTimer;
    /**
     * Set on the hero's first contact; until then update holds the body at zero velocity so the
     * plane stays parked.
     */
    public boolean touched;
    /**
     * Animation clock; it is reset to 0 when a shot burst starts, so shotAnim plays from frame
     * one, and again when the body is destroyed, so draw's 0.2 s fade-out counts from that moment.
     */
    public float stateTime;
    public boolean destroyPlane;
    public boolean resetFilter;
    public boolean dead;
    /**
     * shot marks a running burst, shotTimer and shotNow pace it, and shotCounter counts bullets up
     * to 10.
     */
    public boolean shot;
    public float shotTimer;
    public int shotCounter;
    public boolean shotNow;
    /**
     * Becomes true only after the first climb; until then a plane standing still cannot trigger
     * the crash check in update.
     */
    public boolean destroyable;
    public float deltaTime;
    /**
     * A 1x1 corner of the texture; the sprite's own region is always this pixel, and the real
     * plane image is drawn separately in draw.
     */
    private TextureRegion emptyRegion;
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> planeAnim;
    private Animation<TextureRegion> shotAnim;
    private TextureRegion deadRegion;
    private Array<ExplosionPlane> explosion;
    private Array<Explosion> crashExplosion;
    private Array<HeroPlaneShoot> heroPlaneShoot;

    public Plane(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        b2body.setActive(true);

        emptyRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 0, 0, 1, 1);

        frames = new Array<>();
        int i;
        // The loop body runs once; the two 220x150 top-row frames make the looping flight
        // animation at 0.1 s per frame.
        for (i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 0, 0, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 220, 0, 220, 150));
        }
        planeAnim = new Animation(0.1f, frames);
        frames.clear();

        // Eight second-row frames at 0.2 s each, 1.6 s in all: two frames alternate three times,
        // then two closing frames follow.
        for (i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 0, 150, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 220, 150, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 0, 150, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 220, 150, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 0, 150, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 220, 150, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 440, 150, 220, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 660, 150, 220, 150));
        }
        shotAnim = new Animation(0.2f, frames);
        frames.clear();

        deadRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/plane.png"), 440, 0, 220, 150);
        // 2.2 x 1.5 world units matches the 220x150 pixel frames at the 0.01 scale used for the
        // body vertices.
        setBounds(getX(), getY(), 2.2f, 1.5f);
        destroyed = false;

        touched = false;
        explosion = new Array<ExplosionPlane>();
        crashExplosion = new Array<Explosion>();
        heroPlaneShoot = new Array<HeroPlaneShoot>();
        stateTime = 0;

        planeExitButtonIsPressed = false;
        planeUpButtonIsPressed = false;
        planeShotButtonIsPressed = false;

        destroyPlane = false;
        resetFilter = false;
        dead = false;
        shot = false;
        shotTimer = 0;
        shotCounter = 0;
        shotNow = false;

        destroyable = false;

        deltaTime = 0;
    }

    /**
     * Priority is dead, then shooting, then flying, and the frame is chosen from stateTime;
     * shotAnim does not loop, so after 1.6 s it holds its last frame.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        if (dead)
            region = deadRegion;
        else if (shot)
            region = shotAnim.getKeyFrame(stateTime, false);
        else
            region = planeAnim.getKeyFrame(stateTime, true);

        return region;
    }

    @Override
    public void update(float dt) {

        // deltaTime is never reset, unlike stateTime.
        stateTime += dt;
        deltaTime += dt;

        setRegion(emptyRegion);

        // Removal happens one update after crash or exit raises setToDestroy, and the destroyed
        // flag ensures destroyBody runs only once.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {

            if (touched) {
                // This needs an exact horizontal speed of 0 after at least one climb, that is, a
                // body brought fully to rest.
                if(destroyable && b2body.getLinearVelocity().x == 0){
                    dead = true;
                    setToDestroy = true;
                    crash();
                    Hud.heroPressed = true;
                    screen.zoomBackIn();
                }
                //assist the player with the initial flight on the airplane
                if (b2body.getLinearVelocity().x < 3.5f) {
                    // At 0.4 per frame the speed builds up over several frames and then holds near
                    // 3.5 units/s, because no impulse is added once it is at or above that.
                    b2body.applyLinearImpulse(new Vector2(0.4f, 0), b2body.getWorldCenter(), true);
                }


                //flight up control
                if (planeUpButtonIsPressed) {
                    planeUpButtonIsPressed = false;
                    // Each press adds one unit of upward impulse and arms the crash check.
                    b2body.applyLinearImpulse(new Vector2(0, 1), b2body.getWorldCenter(), true);
                    destroyable = true;
                }

                //shot
                if(planeShotButtonIsPressed){
                    planeShotButtonIsPressed = false;
                    shot = true;
                    // Pressing again during a burst restarts the animation, but shotCounter keeps
                    // its count.
                    stateTime = 0;
                }

                if(shot){
                    // Pacing: when the timer passes 0.05 it is reset and shotNow is set, and the
                    // next frame fires because the timer is then below 0.05. At dt = 1/60 s, one
                    // bullet comes about every four to five frames.
                    shotTimer += dt;
                    if(shotTimer > 0.05f){

                        shotNow = true;
                        shotTimer = 0;
                    }
                    else if(shotTimer < 0.05f && shotNow){
                        shot();
                        shotNow = false;
                        shotCounter ++;
                    }

                    // Ten bullets end the burst and reset its pacing state.
                    if(shotCounter >= 10){
                        shot = false;
                        shotTimer = 0;
                        shotCounter = 0;
                    }
                }

                //flight exit control
                if (planeExitButtonIsPressed) {
                    // Bailing out: dead switches draw to the tilted deadRegion, and destroyPlane
                    // starts the 0.7 s countdown below.
                    planeExitButtonIsPressed = false;
                    destroyPlane = true;
                    resetFilter = true;
                    dead = true;
                    screen.zoomBackIn();
                }

                if (destroyPlane) {
                    destroyTimer += dt;

                    //switch all fixtures of the plane to a new collision filter
                    if (resetFilter) {
                        // Clearing the flag makes the filter swap run once; every fixture, the
                        // seat sensor included, moves to the PLATFORM_BIT category.
                        resetFilter = false;
                        Filter filter = new Filter();
                        filter.categoryBits = SteelWarrior.PLATFORM_BIT;
                        filter.maskBits = 33;
                        for (Fixture fixture : b2body.getFixtureList()) {
                            fixture.setFilterData(filter);
                        }
                    }

                    if (destroyTimer > 0.7f) {
                        setToDestroy = true;
                        // Runs only once, because the next update sees setToDestroy and removes
                        // the body, and the touched branch no longer runs after that.
                        explode();
                    }
                }
            }
            else if(!touched){
                // Before boarding, velocity is zeroed every frame, so gravity and collisions
                // cannot move the plane.
                b2body.setLinearVelocity(0,0);
            }

            // Skipped once the body is gone, so the sprite keeps its last position, which draw
            // uses for the wreck.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }


        // Effects keep updating after the plane's body is destroyed, so explosions and bullets
        // play out.
        for (ExplosionPlane ball : explosion) {
            ball.update(dt);

            if (ball.isDestroyed()) {
                explosion.removeValue(ball, true);
            }
        }

        for (Explosion ball : crashExplosion) {
            ball.update(dt);

            if (ball.isDestroyed()) {
                crashExplosion.removeValue(ball, true);
            }
        }

        for (HeroPlaneShoot ball : heroPlaneShoot) {
            ball.update(dt);

            if (ball.isDestroyed()) {
                heroPlaneShoot.removeValue(ball, true);
            }
        }
    }

    /**
     * Each of these helpers spawns one effect at the body's centre and must run while the body
     * still exists; update calls them only before destruction.
     */
    public void explode() {
        explosion.add(new ExplosionPlane(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    public void crash() {
        crashExplosion.add(new Explosion(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    public void shot() {
        heroPlaneShoot.add(new HeroPlaneShoot(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
    }

    @Override
    protected void defineEnemy() {
        // A dynamic body made of three solid hull polygons plus a sensor seat, with vertices given
        // in pixels and scaled by 0.01, for example (-97, 26) becomes (-0.97, 0.26).
        BodyDef bdef = new BodyDef();//create enemy
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        // The one FixtureDef is reused for all four fixtures: friction and filter are set again
        // each time, and isSensor is set only before the seat, so the hull parts stay solid.
        FixtureDef fdef = new FixtureDef();
        PolygonShape leftShape = new PolygonShape();
        Vector2[] leftVertice = new Vector2[4];

        //define body of the enemy
        leftVertice[0] = new Vector2(-30, -33).scl(0.01f);
        leftVertice[1] = new Vector2(-30, 20).scl(0.01f);
        leftVertice[2] = new Vector2(-43, 18).scl(0.01f);
        leftVertice[3] = new Vector2(-97, 26).scl(0.01f);
        leftShape.set(leftVertice);
        fdef.shape = leftShape;
        fdef.friction = 0;
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 16899;
        b2body.createFixture(fdef).setUserData(this);

        PolygonShape middleShape = new PolygonShape();
        Vector2[] middleVertice = new Vector2[4];

        // Underbody, 1.77 wide from x -0.97 to 0.80 and 0.34 tall.
        middleVertice[0] = new Vector2(-97, -30).scl(0.01f);
        middleVertice[1] = new Vector2(-85, -64).scl(0.01f);
        middleVertice[2] = new Vector2(80, -64).scl(0.01f);
        middleVertice[3] = new Vector2(80, -30).scl(0.01f);
        middleShape.set(middleVertice);
        fdef.shape = middleShape;
        fdef.friction = 0;
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 16899;
        b2body.createFixture(fdef).setUserData(this);

        PolygonShape rightShape = new PolygonShape();
        Vector2[] rightVertice = new Vector2[4];

        rightVertice[0] = new Vector2(80, -64).scl(0.01f);
        rightVertice[1] = new Vector2(80, 18).scl(0.01f);
        rightVertice[2] = new Vector2(55, 24).scl(0.01f);
        rightVertice[3] = new Vector2(55, -33).scl(0.01f);
        rightShape.set(rightVertice);
        fdef.shape = rightShape;
        fdef.friction = 0;
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 16899;
        b2body.createFixture(fdef).setUserData(this);

        PolygonShape planeSeat = new PolygonShape();
        Vector2[] seatVertice = new Vector2[4];
        //define place in the enemy where the player seat
        seatVertice[0] = new Vector2(13, -35).scl(0.01f);
        seatVertice[1] = new Vector2(13, -10).scl(0.01f);
        seatVertice[2] = new Vector2(15, -10).scl(0.01f);
        seatVertice[3] = new Vector2(15, -35).scl(0.01f);
        planeSeat.set(seatVertice);
        fdef.shape = planeSeat;
        fdef.isSensor = true;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = -15870;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Drawn while alive, or for 0.2 s after the body is destroyed, since stateTime restarts at
        // 0 at that moment.
        if (!destroyed || stateTime < 0.2f) {
            // Paints only the stretched 1x1 region; the plane image comes from the batch.draw
            // calls below, rotated about its centre at (1.1, 0.75).
            super.draw(batch);

            if(dead || destroyed){
                // The wreck sits at the sprite's last position with a fixed -20 degree tilt.
                batch.draw(getFrame(deltaTime), getX(), getY(), 1.1f, 0.75f, 2.2f, 1.5f, 1, 1, -20);
            }
            else if(shot){
                batch.draw(getFrame(deltaTime), b2body.getPosition().x - 1.1f, b2body.getPosition().y - 0.75f, 1.1f, 0.75f, 2.2f, 1.5f, 1, 1, b2body.getAngle()*MathUtils.radiansToDegrees);
            }
            else {
                // The vertical speed is used directly as degrees, so climbing at 3 units/s tilts
                // the plane by 3 degrees.
                batch.draw(getFrame(deltaTime), b2body.getPosition().x - 1.1f, b2body.getPosition().y - 0.75f, 1.1f, 0.75f, 2.2f, 1.5f, 1, 1, b2body.getLinearVelocity().y);
            }
        }
        try {
            // Entries already flagged for removal are skipped.
            for (ExplosionPlane ball : explosion) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for (Explosion ball : crashExplosion) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for (HeroPlaneShoot ball : heroPlaneShoot) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {
        // Only the first contact acts: it sets the hero's stance value, flags the HUD and the
        // hero's bounds for refresh, and zooms out; crash and exit zoom back in.
        if (!touched) {
            touched = true;
            Hero.heroStance = 5;
            Hud.updateHudStance = true;
            Hero.updateBoundsWithoutRedefineNow = true;

            screen.zoomOut();

        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }
}
