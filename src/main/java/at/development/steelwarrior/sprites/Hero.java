/*
 * Runs the player character of a Box2D platformer as a libGDX Sprite that can take four forms
 * (hero, drone, dog and robot), each with its own animations and its own physics body. The owning
 * screen calls update(dt) once per frame and then draw(batch). update picks an animation frame
 * from the state that getState derives from flags and input. It also carries out one-shot requests
 * that collision code and the HUD raise through static flags, places the sprite on the body, and
 * advances every spawned projectile and marker. A form change or a teleport destroys the Box2D
 * body and builds a new one, while damage, pickups and poison act on the static counters in Hud.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Sprite subclass whose region is replaced every frame by update and whose position follows
 * b2body. All four forms share this one object; heroStance and previousHeroStance decide which
 * animation set and which fixture layout are in use.
 */
public class Hero extends Sprite {
    /**
     * States that getState returns and the get*Frame methods switch on. JUMPING2 is reported while
     * jumpCounter is 2. THROW covers the ranged action of each form, because heroShoot, droneShoot
     * and dogDig all set isShooting.
     */
    public enum State {FALLING,JUMPING,JUMPING2,STANDING,RUNNING,DEAD,ATTACK,THROW};
    /**
     * Recomputed by getState at the start of every get*Frame call. jump() and trampolinBounce()
     * also write it, but the next frame's getState replaces that value, so it lasts only until the
     * next update.
     */
    public State currentState;
    /**
     * State of the previous frame. Comparing it with currentState decides whether stateTimer keeps
     * counting or restarts at 0.
     */
    public State previousState;
    /**
     * Taken from the screen once in the constructor. Every body this class creates or destroys
     * goes through this world.
     */
    public World world;
    /**
     * Current physics body. Each redefine method destroys it and assigns a new one, so code
     * elsewhere has to read this field again after a form change or teleport instead of keeping
     * the old body.
     */
    public Body b2body;
    /**
     * Static, so one value is shared by every Hero instance. jump() and trampolinBounce() set it,
     * and getState ranks it above falling and running when it picks the state.
     */
    public static boolean isJumping;
    /**
     * Static falling flag that getState reads. getState clears it itself as soon as the body's
     * vertical velocity is no longer negative.
     */
    public static boolean isFalling;
    /**
     * Counts the jumps used in the current airtime. At 0, jump() applies a 5.0 impulse; at 1 it
     * applies the second, 3.0 impulse; at 2 jump() does nothing. trampolinBounce sets it straight
     * to 2.
     */
    public static int jumpCounter;
    private PlayScreen screen;
    /**
     * One-shot request: when something sets it to true, the next update clears it and plays the
     * landing sound if screen.musicOn is 1.
     */
    public static boolean playLandingMusic;
    /**
     * Set only by die() and dieDeathTrap(). Once it is true, getState returns DEAD every frame,
     * and both die methods skip their sound on later calls.
     */
    private boolean heroIsDead;
    TiledMap map;
    /**
     * Seconds spent in currentState, passed as the time argument to Animation.getKeyFrame. It
     * restarts at 0 on each state change and in trampolinBounce.
     */
    private float stateTimer;
    /**
     * Facing direction. getState sets it from the HUD buttons or the arrow keys. It decides
     * whether each frame is flipped, and it is passed to most projectile constructors.
     */
    private boolean runningRight;
    /**
     * isDizzy and isPoisoned start together when a cloud bullet hits. update clears both once more
     * than 2000 ms have passed since isDizzyTimer, which holds a TimeUtils.millis() value.
     */
    public boolean isDizzy;
    public long isDizzyTimer;
    /**
     * While true, update takes one life every 0.45 s of accumulated frame time.
     */
    public boolean isPoisoned;

    /**
     * Hero-form clips. Each flinching variant places the region (0,0,1,1) of the sheet after every
     * pose, so every second key frame shows that single texel stretched over the sprite bounds
     * instead of the pose.
     */
    private Animation<TextureRegion> heroRun;
    private Animation<TextureRegion> heroIdle;
    private Animation<TextureRegion> heroJump;
    private Animation<TextureRegion> heroFalling;
    private Animation<TextureRegion> heroAttack;
    private Animation<TextureRegion> heroShoot;
    private Animation<TextureRegion> heroDead;
    private Animation<TextureRegion> heroFlinchingRun;
    private Animation<TextureRegion> heroFlinchingIdle;
    private Animation<TextureRegion> heroFlinchingJump;
    private Animation<TextureRegion> heroFlinchingFalling;
    private Animation<TextureRegion> heroFlinchingAttack;
    private Animation<TextureRegion> heroFlinchingThrow;

    /**
     * Drone-form clips. There is no attack or throw clip, so getDroneFrame falls back to idle
     * frames in those states and uses the jump clip for falling.
     */
    private Animation<TextureRegion> droneRun;
    private Animation<TextureRegion> droneIdle;
    private Animation<TextureRegion> droneJump;
    private Animation<TextureRegion> droneDead;
    private Animation<TextureRegion> droneFlinchingRun;
    private Animation<TextureRegion> droneFlinchingIdle;
    private Animation<TextureRegion> droneFlinchingJump;

    /**
     * Dog-form clips. dogFalling is a single TextureRegion rather than an Animation, so its frame
     * does not depend on stateTimer.
     */
    private Animation<TextureRegion> dogRun;
    private Animation<TextureRegion> dogIdle;
    private Animation<TextureRegion> dogJump;
    /**
     * The single falling pose is the fifth run frame, cell (0,105) of dogOne.
     */
    private TextureRegion dogFalling;
    private Animation<TextureRegion> dogDig;
    private Animation<TextureRegion> dogAttack;
    private Animation<TextureRegion> dogDead;
    private Animation<TextureRegion> dogFlinchingRun;
    private Animation<TextureRegion> dogFlinchingIdle;
    private Animation<TextureRegion> dogFlinchingJump;
    private Animation<TextureRegion> dogFlinchingFalling;
    private Animation<TextureRegion> dogFlinchingDig;
    private Animation<TextureRegion> dogFlinchingAttack;

    /**
     * Robot-form clips. As with the dog, the falling pose is a single region, and there is no
     * throw clip, so THROW shows idle frames.
     */
    private Animation<TextureRegion> robotRun;
    private Animation<TextureRegion> robotIdle;
    private Animation<TextureRegion> robotJump;
    private TextureRegion robotFalling;
    private Animation<TextureRegion> robotAttack;
    private Animation<TextureRegion> robotDead;
    private Animation<TextureRegion> robotFlinchingRun;
    private Animation<TextureRegion> robotFlinchingIdle;
    private Animation<TextureRegion> robotFlinchingJump;
    private Animation<TextureRegion> robotFlinchingAttack;
    private Animation<TextureRegion> robotFlinchingFalling;

    /**
     * Live projectiles and markers spawned by this hero, one array per kind. update advances every
     * element and removes those whose isDestroyed() is true; draw renders those not yet flagged
     * setToDestroy or destroyed.
     */
    private Array<HeroAxe> heroAxe;
    private Array<HeroShoot> heroShot;
    private Array<HeroDroneShoot> heroDroneShot;
    private Array<HeroDogAttack> heroDogAttack;
    private Array<HeroDogDig> heroDogDig;
    private Array<Hitmarker> hitmarker;
    private Array<HeroBombBullet> heroBombBullet;
    private Array<HeroRobotAttack> heroRobotAttack;

    /**
     * The attack and shot methods start an action only when neither flag is set. getState clears
     * the active one once more than 400 ms have passed since timer, which both actions share as
     * their start time.
     */
    public boolean isAttacking;
    public boolean isShooting;
    /**
     * Static request raised by the damage paths. update clears it, moves the main fixture to
     * FLINCHING_BIT, starts flinchingTimer and spawns a hit marker.
     */
    public static boolean shootHitmarker;
    /**
     * Pickup marker requests raised by hitByBullet. update clears each one and spawns a Hitmarker
     * with code 11 for time, 10 for heart and 12 for ammo.
     */
    public static boolean shootTimeMarker = false;
    public static boolean shootHeartMarker = false;
    public static boolean shootAmmuMarker = false;
    /**
     * Current form: 2 selects the drone, 3 the dog and 4 the robot. Any other value, including the
     * 1 set in the constructor, takes the hero branch in update, updateBounds,
     * updateBoundsWithoutRedefine and the teleport dispatch.
     */
    public static int heroStance;
    /**
     * Form whose body was built last; each define and redefine method sets it as its final step.
     * The next redefine reads it to choose the vertical offset of the new body, so it must still
     * hold the old form when a redefine starts.
     */
    public int previousHeroStance;
    /**
     * Static. While it is true, the get*Frame methods use the flinching clips, and hit,
     * hitByBullet and hitByStatic take no further lives (a OneHitSawWall in hit() still does).
     * update clears it 2000 ms after flinchingTimer.
     */
    public static boolean flinching;
    /**
     * Start time in milliseconds of the current attack or shot, compared by getState against a 400
     * ms window.
     */
    public long timer;
    /**
     * Set by update when it handles shootHitmarker. It starts the 2000 ms window that ends
     * flinching and restores the normal collision filter.
     */
    public long flinchingTimer;
    /**
     * Static death request set when lives reach zero or a OneHitSawWall is touched. update calls
     * die() while it is true and the hero is not yet dead.
     */
    public static boolean dieNow;
    public boolean isDog;
    public int strenghtAttack;
    public int strenghtThrow;
    /**
     * Copied from the body in every update after any teleport rebuild. On the frame of a teleport
     * these hold the new body's velocity, which starts at zero because the BodyDef sets none.
     */
    public float heroLinearVelocityX;
    public float heroLinearVelocityY;
    /**
     * Static flag that the constructor resets to false.
     */
    public static boolean dontFall;
    /**
     * Seconds accumulated toward the next poison tick. It is reset at each tick but not when the
     * poisoning ends, so a later poisoning can tick in less than 0.45 s.
     */
    private float isPoisonedTimer;
    /**
     * Static request to resize the sprite only. update handles it first thing in the frame, before
     * a region is chosen.
     */
    public static boolean updateBoundsWithoutRedefineNow;
    /**
     * Request to spawn a bomb bullet. update clears it and calls shotBombBullet.
     */
    public boolean shotBombNow;

    /**
     * Builds every clip of all four forms in advance from textures fetched by path from
     * SteelWarrior.manager. It then creates the hero-form body at the spawn point and sizes the
     * sprite to a hero frame. Most static flags are reset here. isJumping, isFalling, flinching
     * and the three pickup marker flags are not, so they keep whatever value an earlier Hero left.
     */
    public Hero(PlayScreen screen){
        //initialize current screen
        this.screen=screen;
        // defineHero, called below, creates the body in this world and reads spawn rectangles from
        // this map, so both have to be assigned before it runs.
        this.world=screen.getWorld();
        currentState=State.STANDING;
        previousState=State.STANDING;
        map=screen.getMap();
        stateTimer=0;
        runningRight=true;
        isDizzy=false;
        playLandingMusic=false;
        isPoisoned=false;

        //RUNNING FRAMES HERO
        Array<TextureRegion> frames=new Array<>();
        // Hero frames are 97×101 pixel cells. The run clip takes the first two rows of heroOne,
        // four cells each, at x 0, 97, 194, 291 and y 0 and 101.
        for(int i=0;i<1;i++){
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),97,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),194,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),291,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),97,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),194,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),291,101,97,101));
        }
        // Eight frames at 0.08 s give a 0.64 s loop. For example, at stateTimer 0.5, (int)(0.5 /
        // 0.08) = 6 selects the seventh frame.
        heroRun=new Animation(0.08f,frames);
        frames.clear();

        //IDLE FRAMES HERO
        for(int i=0;i<1;i++){
            // Idle uses the last two cells of the fourth row of heroTwo.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,303,97,101));
        }
        // With two frames at 0.3 s, the looped idle pose changes every 0.3 s.
        heroIdle=new Animation(0.3f,frames);
        frames.clear();

        //JUMPING FRAMES HERO
        for(int i=0;i<1;i++){
            // Jump uses the third row of heroTwo and the first two cells of its fourth row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,303,97,101));
        }
        // Six frames at 0.1 s. getHeroFrame plays this clip without looping, so from 0.5 s on it
        // holds the last frame.
        heroJump=new Animation(0.1f,frames);
        frames.clear();

        //FALLING HERO
        for(int i=0;i<1;i++){
            // Falling reuses the last three jump frames, so a fall that follows a jump keeps the
            // same poses.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,303,97,101));
        }
        // Three frames at 0.1 s, played once; it holds its last frame from 0.2 s.
        heroFalling=new Animation(0.1f,frames);
        frames.clear();

        //ATTACK HERO
        for(int i=0;i<1;i++){
            // Attack uses the first row of heroTwo and the first cell of its second row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,101,97,101));
        }
        // Five frames at 0.1 s. getState keeps ATTACK for about 400 ms, and by then (int)(0.4 /
        // 0.1) = 4 has reached the last frame.
        heroAttack=new Animation(0.1f,frames);
        frames.clear();

        //SHOT HERO
        for(int i=0;i<1;i++){
            // Throw uses the remaining three cells of heroTwo's second row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,101,97,101));
        }
        // Three frames at 0.1 s reach the last frame at 0.2 s, which is held until the 400 ms shot
        // window ends.
        heroShoot=new Animation(0.1f,frames);
        frames.clear();

        //DEAD HERO
        for(int i=0;i<1;i++){
            // Death uses the third row of heroOne and the first two cells of its fourth row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),97,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),194,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),291,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),97,303,97,101));
        }
        // Six frames at 0.1 s, played once, so the final death pose is held from 0.5 s.
        heroDead=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING RUN HERO
        for(int i=0;i<1;i++){
            // Same eight poses as the run clip, each followed by the 1×1 region. At 0.08 s per
            // entry the pose changes every 0.16 s, and one cycle takes 16 × 0.08 = 1.28 s.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),97,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),194,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),291,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),97,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),194,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),291,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
        }
        // Built with the run clip's 0.08 s frame time but twice as many entries.
        heroFlinchingRun=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING IDLE HERO
        for(int i=0;i<1;i++){
            // Poses come from heroTwo, while the 1×1 region is cut from heroOne.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
        }
        // Four entries at 0.1 s, looped by getHeroFrame.
        heroFlinchingIdle=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING JUMPING FRAMES HERO
        for(int i=0;i<1;i++){
            // Each of the six jump poses is followed by the 1×1 region from heroOne.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
        }
        // Twelve entries at 0.08 s, played once.
        heroFlinchingJump=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING FALLING FRAMES HERO
        for(int i=0;i<1;i++){
            // The three falling poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,202,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,303,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
        }
        heroFlinchingFalling=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING ATTACK HERO
        for(int i=0;i<1;i++){
            // The five attack poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,0,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),0,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
        }
        // Ten entries at 0.08 s. getHeroFrame loops this clip, whereas the plain attack clip plays
        // once.
        heroFlinchingAttack=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING SHOT HERO
        for(int i=0;i<1;i++){
            // The three throw poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),97,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),194,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroTwo.png",Texture.class),291,101,97,101));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/hero/heroOne.png",Texture.class),0,0,1,1));
        }
        heroFlinchingThrow=new Animation(0.08f,frames);
        frames.clear();

        //RUNNING FRAMES DRONE
        for(int i=0;i<1;i++){
            // Drone frames are 70×71 cells, five per row. The run clip takes the first two rows of
            // droneOne.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),280,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),280,71,70,71));
        }
        // Ten frames at 0.05 s give a 0.5 s loop.
        droneRun=new Animation(0.05f,frames);
        frames.clear();

        //IDLE FRAMES DRONE
        for(int i=0;i<1;i++){
            // Idle uses two cells of the fourth row of droneOne.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,213,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,213,70,71));
        }
        // Two frames at 0.2 s, looped.
        droneIdle=new Animation(0.2f,frames);
        frames.clear();

        //JUMP FRAMES DRONE
        for(int i=0;i<1;i++){
            // Jump plays three cells of the third row from right to left, at x 210, 140 and 70.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,142,70,71));
        }
        // Played once for jumping and falling, so it holds the x 70 cell from 0.2 s.
        droneJump=new Animation(0.1f,frames);
        frames.clear();

        //DEAD DRONE
        for(int i=0;i<1;i++){
            // Death uses the whole third row and the first two cells of the fourth row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),280,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,213,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,213,70,71));
        }
        // Seven frames at 0.1 s, played once.
        droneDead=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING RUN DRONE
        for(int i=0;i<1;i++){
            // The ten run poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),280,0,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),280,71,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
        }
        // Twenty entries at 0.08 s, so one cycle takes 1.6 s.
        droneFlinchingRun=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING IDLE DRONE
        for(int i=0;i<1;i++){
            // The two idle poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,213,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,213,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
        }
        droneFlinchingIdle=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING JUMP DRONE
        for(int i=0;i<1;i++){
            // The three jump poses, each followed by the 1×1 region; this clip also serves for
            // flinching while falling.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),210,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),140,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),70,142,70,71));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png",Texture.class),0,0,1,1));
        }
        droneFlinchingJump=new Animation(0.1f,frames);
        frames.clear();

        //RUN FRAMES DOG
        for(int i=0;i<1;i++){
            // Dog frames are 174×105 cells, four per row. The run clip takes the first two rows of
            // dogOne.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,105,174,105));
        }
        // Eight frames at 0.07 s give a 0.56 s loop.
        dogRun=new Animation(0.07f,frames);
        frames.clear();

        //IDLE FRAMES DOG
        for(int i=0;i<1;i++){
            // Idle uses the last two cells of the fourth row of dogOne.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,315,174,105));
        }
        // Two frames at 0.4 s, looped.
        dogIdle=new Animation(0.4f,frames);
        frames.clear();

        //JUMP FRAMES DOG
        for(int i=0;i<1;i++){
            // Jump reuses run frames two to five.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,105,174,105));
        }
        // Four frames at 0.1 s, played once, holding from 0.3 s.
        dogJump=new Animation(0.1f,frames);
        frames.clear();

        //FALLING DOG
        for(int i=0;i<1;i++){
            // The falling pose is stored on its own, so nothing is added to frames here.
            dogFalling=new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,105,174,105);
        }
        // frames is already empty at this point, so this clear changes nothing before the dig clip
        // is filled.
        frames.clear();

        //DIG DOG
        for(int i=0;i<1;i++){
            // Dig takes the third row, two cells of the fourth row, and then cells two to four of
            // the third row again.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,210,174,105));
        }
        // Nine frames at 0.08 s, played once while the dog is in THROW.
        dogDig=new Animation(0.08f,frames);
        frames.clear();

        //ATTACK DOG
        for(int i=0;i<1;i++){
            // Attack is cut from dogTwo: the last three cells of its third row and the whole
            // fourth row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),174,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),348,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),522,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),0,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),174,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),348,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),522,315,174,105));
        }
        // Seven frames at 0.08 s, played once.
        dogAttack=new Animation(0.08f,frames);
        frames.clear();

        //DEAD DOG
        for(int i=0;i<1;i++){
            // Death covers the first two rows of dogTwo and the first cell of its third row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),0,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),174,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),348,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),522,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),0,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),174,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),348,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),522,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),0,210,174,105));
        }
        // Nine frames at 0.1 s, played once.
        dogDead=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING RUN DOG
        for(int i=0;i<1;i++){
            // The eight run poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
        }
        dogFlinchingRun=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING IDLE DOG
        for(int i=0;i<1;i++){
            // The two idle poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
        }
        dogFlinchingIdle=new Animation(0.1f,frames);
        frames.clear();


        //FLINCHING JUMP DOG
        for(int i=0;i<1;i++){
            // The four jump poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,0,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
        }
        dogFlinchingJump=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING FALLING DOG
        for(int i=0;i<1;i++){
            // Two entries: the falling pose and the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,105,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
        }
        dogFlinchingFalling=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING DIG DOG
        for(int i=0;i<1;i++){
            // The nine dig poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),174,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),348,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),522,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
        }
        // Eighteen entries at 0.05 s, so one looped cycle takes 0.9 s.
        dogFlinchingDig=new Animation(0.05f,frames);
        frames.clear();

        //FLINCHING ATTACK DOG
        for(int i=0;i<1;i++){
            // The poses come from dogTwo, while the 1×1 region is cut from dogOne.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),174,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),348,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),522,210,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),0,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),174,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),348,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png",Texture.class),522,315,174,105));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogOne.png",Texture.class),0,0,1,1));
        }
        dogFlinchingAttack=new Animation(0.05f,frames);
        frames.clear();

        //RUN FRAMES ROBOT
        for(int i=0;i<1;i++){
            // Robot frames are 158×158 cells, four per row. The run clip takes fifteen cells of
            // robotOne across four rows.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,474,158,158));
        }
        // Fifteen frames at 0.05 s give a 0.75 s loop.
        robotRun=new Animation(0.05f,frames);
        frames.clear();

        //IDLE FRAMES ROBOT
        for(int i=0;i<1;i++){
            // Idle uses the last two cells of the second row of robotTwo.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),316,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),474,158,158,158));
        }
        robotIdle=new Animation(0.5f,frames);
        frames.clear();

        //JUMPING FRAMES ROBOT
        for(int i=0;i<1;i++){
            // Jump reuses run frames five to nine.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,316,158,158));
        }
        // Five frames at 0.09 s, played once, holding from 0.36 s.
        robotJump=new Animation(0.09f,frames);
        frames.clear();

        //FALLING FRAMES ROBOT
        for(int i=0;i<1;i++){
            // The falling pose is run frame nine, cell (0,316) of robotOne, stored on its own.
            robotFalling=new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,316,158,158);
        }
        frames.clear();

        //ATTACK ROBOT
        for(int i=0;i<1;i++){
            // Attack uses the first row of robotTwo and the first two cells of its second row.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),158,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),316,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),474,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),158,158,158,158));
        }
        // Six frames at 0.1 s, played once.
        robotAttack=new Animation(0.1f,frames);
        frames.clear();

        //DEAD ROBOT
        for(int i=0;i<1;i++){
            // Death uses the third and fourth rows of robotTwo.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),158,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),316,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),474,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),158,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),316,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),474,474,158,158));
        }
        // Eight frames at 0.1 s, played once.
        robotDead=new Animation(0.1f,frames);
        frames.clear();

        //FLINCHING RUN ROBOT
        for(int i=0;i<1;i++){
            // The fifteen run poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,474,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
        }
        // Thirty entries at 0.08 s, so one cycle takes 2.4 s.
        robotFlinchingRun=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING IDLE ROBOT
        for(int i=0;i<1;i++){
            // The two idle poses, each followed by the 1×1 region from robotTwo.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),316,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),474,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
        }
        robotFlinchingIdle=new Animation(0.1f,frames);
        frames.clear();


        //FLINCHING JUMP ROBOT
        for(int i=0;i<1;i++){
            // The five jump poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),158,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),316,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),474,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
        }
        robotFlinchingJump=new Animation(0.08f,frames);
        frames.clear();

        //FLINCHING ATTACK ROBOT
        for(int i=0;i<1;i++){
            // The six attack poses, each followed by the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),158,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),316,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),474,0,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),158,158,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png",Texture.class),0,0,1,1));
        }
        robotFlinchingAttack=new Animation(0.05f,frames);
        frames.clear();

        //FLINCHING FALLING ROBOT
        for(int i=0;i<1;i++){
            // Two entries: the falling pose and the 1×1 region.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,316,158,158));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotOne.png",Texture.class),0,0,1,1));
        }
        robotFlinchingFalling=new Animation(0.1f,frames);
        frames.clear();

        // The hero starts in hero form, and heroStance is set before defineHero so the form and
        // the body agree.
        heroStance=1;
        // Creates the hero-form body at the spawn point and records previousHeroStance as 1.
        defineHero();
        // 0.97×1.01 world units is the 97×101 pixel frame divided by 100. update moves the sprite
        // onto the body in the next frame.
        setBounds(0,0,0.97f,1.01f);
        // With the counter at 0, the first jump() call is accepted.
        jumpCounter=0;

        // The projectile arrays are created only here, so update and draw cannot run before the
        // constructor has finished.
        heroAxe=new Array<>();
        heroShot=new Array<>();
        heroDroneShot=new Array<>();
        heroDogAttack=new Array<>();
        heroDogDig=new Array<>();
        hitmarker=new Array<>();
        heroBombBullet=new Array<>();
        heroRobotAttack=new Array<>();

        // Starts with no attack or shot in progress, no pending hit marker and no death request.
        isAttacking=false;
        isShooting=false;
        shootHitmarker=false;
        dieNow=false;
        isDog=false;
        strenghtAttack=1;
        strenghtThrow=11;
        dontFall=false;
        isPoisonedTimer=0;
        updateBoundsWithoutRedefineNow=false;
        shotBombNow=false;
    }

    /**
     * Per-frame step; dt is the frame time in seconds. The region is chosen and any teleport
     * rebuild is done before the velocity is sampled and the sprite is placed, so the sprite
     * follows the new body in the same frame. Flag-driven requests, the flinching, dizzy and
     * poison timers, and the projectile updates follow.
     */
    public void update(float dt){

        // Handles a deferred resize. It changes only the sprite bounds and leaves the physics body
        // as it is.
        if(updateBoundsWithoutRedefineNow){
            updateBoundsWithoutRedefineNow=false;
            updateBoundsWithoutRedefine();
        }

        //Updating sprite out of box2d
        if(heroStance==2) {
            setRegion(getDroneFrame(dt));
        }else if(heroStance==3){
            setRegion(getDogFrame(dt));
        }else if(heroStance==4){
            setRegion(getRobotFrame(dt));
        }else{
            setRegion(getHeroFrame(dt));
        }

        // The screen raises teleportIn or teleportOut, and the teleport method for the current
        // form clears the flag it acted on, so the sound and the rebuild happen once per request.
        // If both flags are set, teleportIn is handled in this frame and teleportOut in the next.
        if(screen.teleportIn || screen.teleportOut) {
            if (screen.musicOn == 1) {
                SteelWarrior.manager.get("audio/sounds/teleport.mp3", Sound.class).play();
            }
            if (heroStance == 2) {
                redefineDroneTeleport();
            }else if (heroStance == 3) {
                redefineDogTeleport();
            }else if (heroStance == 4) {
                redefineRobotTeleport();
            }else {
                redefineHeroTeleport();
            }
        }

        // Read after any teleport rebuild, so the values belong to the current body.
        heroLinearVelocityX=b2body.getLinearVelocity().x;
        heroLinearVelocityY=b2body.getLinearVelocity().y;

        // The bomb bullet is spawned here, inside update, rather than at the moment the request is
        // raised.
        if(shotBombNow) {
            shotBombNow=false;
            shotBombBullet();
        }

        // Centers the sprite on the body origin. For example, with the hero's width of 0.97, a
        // body at x 5.0 puts the sprite's left edge at 4.515.
        setPosition(b2body.getPosition().x-getWidth()/2,b2body.getPosition().y-getHeight()/2);
        // Either the HUD's timer running out or a pending dieNow request ends the hero. The isDead
        // check keeps die() from repeating every frame.
        if((screen.getHud().isTimeUp() || dieNow) && !isDead()){
            die();
        }

        // The landing sound plays only when screen.musicOn is 1, but the flag is cleared either
        // way.
        if(playLandingMusic==true){
            playLandingMusic=false;
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/footlanding.mp3", Sound.class).play();
            }
        }

        // Handles the hit request raised by hit, hitByBullet or hitByStatic.
        if(shootHitmarker==true) {
            shootHitmarker=false;
            Filter heroFilter=new Filter();
            heroFilter.categoryBits=SteelWarrior.FLINCHING_BIT;
            heroFilter.maskBits=-707;
            // Only fixture 0, the main box that every define method creates first, is moved to
            // FLINCHING_BIT with mask -707. The edge and foot fixtures keep their filters.
            b2body.getFixtureList().get(0).setFilterData(heroFilter);
            // Starts the 2000 ms flinching window. The marker then receives the same shield value
            // that the damage path subtracted from lives.
            flinchingTimer=TimeUtils.millis();
            shotHitmarker(MenuScreen.getShieldUpgradePref());
        }
        // Heart, ammo and time markers are spawned without touching flinching or the fixture
        // filter.
        if(shootHeartMarker==true) {
            shootHeartMarker = false;
            shotHitmarker(10);
        }
        if(shootAmmuMarker==true) {
            shootAmmuMarker = false;
            shotHitmarker(12);
        }
        if(shootTimeMarker==true) {
            shootTimeMarker = false;
            shotHitmarker(11);
        }

        // After 2000 ms the main fixture gets back HERO_BIT with mask -515, the pair every define
        // method gives it. A redefine during this window builds a body whose main fixture already
        // has HERO_BIT, while flinching stays true until this check passes.
        if(flinching && TimeUtils.timeSinceMillis(flinchingTimer)>2000) {
            Filter heroFilter=new Filter();
            heroFilter.categoryBits=SteelWarrior.HERO_BIT;
            heroFilter.maskBits=-515;
            b2body.getFixtureList().get(0).setFilterData(heroFilter);
            flinching=false;
        }

        // The end of dizziness also ends poisoning, so both last about 2000 ms after the latest
        // cloud hit.
        if(isDizzy && TimeUtils.timeSinceMillis(isDizzyTimer)>2000){
            isDizzy=false;
            isPoisoned=false;
        }

        // Poison ticks on accumulated frame time. For example, at 60 frames per second (dt about
        // 0.0167) a tick comes roughly every 28 frames, so a 2000 ms dizzy spell costs about four
        // lives.
        if(isPoisoned){
            isPoisonedTimer+=dt;
            if(isPoisonedTimer>0.45f){
                isPoisonedTimer=0;
                // Each tick sets flinching, which switches to the flinching clips. The death check
                // reads Hud.lives after the life has been taken.
                flinching=true;
                Hud.addLives(-1);
                if(Hud.lives<=0){
                    dieNow=true;
                }
            }
        }

        // Each kind of projectile is updated first, then removed by identity once it reports
        // destroyed. The arrays that follow are handled the same way.
        for(HeroShoot ball : heroShot){
            ball.update(dt);
            if(ball.isDestroyed()){
                heroShot.removeValue(ball,true);
            }
        }
        // Axes spawned by heroAttack are advanced and dropped in the same way.
        for(HeroAxe ball : heroAxe){
            ball.update(dt);
            if(ball.isDestroyed()){
                heroAxe.removeValue(ball,true);
            }
        }
        // Markers from shotHitmarker age here and are removed once destroyed.
        for(Hitmarker ball : hitmarker){
            ball.update(dt);
            if(ball.isDestroyed()){
                hitmarker.removeValue(ball,true);
            }
        }

        // Drone shots from droneShoot.
        for(HeroDroneShoot ball : heroDroneShot){
            ball.update(dt);
            if(ball.isDestroyed()){
                heroDroneShot.removeValue(ball,true);
            }
        }
        // Dog attacks from dogAttack.
        for(HeroDogAttack ball : heroDogAttack){
            ball.update(dt);
            if(ball.isDestroyed()){
                heroDogAttack.removeValue(ball,true);
            }
        }
        // Dig projectiles from dogDig.
        for(HeroDogDig ball : heroDogDig){
            ball.update(dt);
            if(ball.isDestroyed()){
                heroDogDig.removeValue(ball,true);
            }
        }
        // Robot attacks from robotAttack.
        for(HeroRobotAttack ball : heroRobotAttack){
            ball.update(dt);
            if(ball.isDestroyed()){
                heroRobotAttack.removeValue(ball,true);
            }
        }
        // Bomb bullets from shotBombBullet.
        for(HeroBombBullet ball : heroBombBullet){
            ball.update(dt);
            if(ball.isDestroyed()){
                heroBombBullet.removeValue(ball,true);
            }
        }
    }

    /**
     * Sets the sprite bounds to the current form's frame size divided by 100, leaving the body
     * untouched. Drone 70×71 gives 0.7×0.71, dog 174×105 gives 1.74×1.05, robot 158×158 gives
     * 1.58×1.58, and hero 97×101 gives 0.97×1.01. The position is set again by the next update.
     */
    public void updateBoundsWithoutRedefine(){
        if(heroStance==2) {
            setBounds(0, 0, 0.7f, 0.71f);
        }else if(heroStance==3){
            setBounds(0, 0, 1.74f, 1.05f);
        }else if(heroStance==4){
            setBounds(0, 0, 1.58f, 1.58f);
        }else{
            setBounds(0, 0, 0.97f, 1.01f);
        }
    }

    /**
     * Changes form. heroStance must already hold the new form, because it picks both the bounds
     * and the redefine method. previousHeroStance still holds the old form at this point, which
     * sets the vertical offset of the new body. The transform sound plays only when musicOn is 1.
     */
    public void updateBounds(){
        if(screen.musicOn==1) {
            SteelWarrior.manager.get("audio/sounds/transform.mp3", Sound.class).play();
        }
        if(heroStance==2) {
            setBounds(0, 0, 0.7f, 0.71f);
            redefineDrone();
        }else if(heroStance==3){
            setBounds(0, 0, 1.74f, 1.05f);
            redefineDog();
        }else if(heroStance==4){
            setBounds(0, 0, 1.58f, 1.58f);
            redefineRobot();
        }else{
            setBounds(0, 0, 0.97f, 1.01f);
            redefineHero();
        }
    }

    /**
     * Picks the hero-form frame for the state from getState, using the flinching clips while
     * flinching is true. The frame is looked up with stateTimer as it stood before this call. The
     * timer then advances by dt if the state is unchanged, or restarts at 0 if it changed.
     */
    public TextureRegion getHeroFrame(float dt){
        TextureRegion region;
        currentState=getState();

        // DEAD uses the same death clip in both branches, so dying while flinching looks the same
        // as dying otherwise.
        if(flinching) {
            switch (currentState) {
                case THROW:
                    region = heroFlinchingThrow.getKeyFrame(stateTimer, true);
                    break;
                case ATTACK:
                    region = heroFlinchingAttack.getKeyFrame(stateTimer, true);
                    break;
                case DEAD:
                    // Death always plays once and holds its last pose.
                    region = heroDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = heroFlinchingRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = heroFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = heroFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                case FALLING:
                    region = heroFlinchingFalling.getKeyFrame(stateTimer, false);
                    break;
                default:
                    region = heroFlinchingIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }else {
            switch (currentState) {
                case THROW:
                    region = heroShoot.getKeyFrame(stateTimer, false);
                    break;
                case ATTACK:
                    region = heroAttack.getKeyFrame(stateTimer, false);
                    break;
                case DEAD:
                    region = heroDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = heroRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = heroJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = heroJump.getKeyFrame(stateTimer, false);
                    break;
                case FALLING:
                    region = heroFalling.getKeyFrame(stateTimer, false);
                    break;
                default:
                    region = heroIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }
        // Regions belong to the Animation objects and flip() changes them in place, so a flip
        // stays until it is undone. Each check flips a region only when its orientation disagrees
        // with runningRight, so calling this every frame never toggles it back and forth.
        if((!runningRight && !region.isFlipX())) {
            region.flip(true,false);
        }
        if((runningRight && region.isFlipX())){
            region.flip(true,false);
        }
        // timeToAdd is dt only when the state is unchanged.
        float timeToAdd=0;
        if(currentState==previousState) {
            timeToAdd=dt;
        }
        // For example, with dt 0.016 and RUNNING in two frames in a row, stateTimer 0.32 becomes
        // 0.336. On a switch to JUMPING it becomes 0.
        stateTimer=currentState==previousState?stateTimer+timeToAdd:0;
        previousState=currentState;
        return region;
    }

    /**
     * Drone version of getHeroFrame. Only DEAD, RUNNING, the two jump states and FALLING have
     * their own cases, so STANDING, ATTACK and THROW all fall to the idle clip.
     */
    public TextureRegion getDroneFrame(float dt){
        TextureRegion region;
        currentState=getState();

        if(flinching) {
            switch (currentState) {
                case DEAD:
                    region = droneDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = droneFlinchingRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = droneFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = droneFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                // Falling reuses the jump clips, both while flinching and otherwise.
                case FALLING:
                    region = droneFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                // Also reached for ATTACK and THROW, since the drone has no clip for them.
                default:
                    region = droneFlinchingIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }else{
            switch (currentState) {
                case DEAD:
                    region = droneDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = droneRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = droneJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = droneJump.getKeyFrame(stateTimer, false);
                    break;
                case FALLING:
                    region = droneJump.getKeyFrame(stateTimer, false);
                    break;
                default:
                    region = droneIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }
        if((!runningRight && !region.isFlipX())) {
            region.flip(true,false);
        }
        if((runningRight && region.isFlipX())){
            region.flip(true,false);
        }
        float timeToAdd=0;
        if(currentState==previousState) {
            timeToAdd=dt;
        }
        stateTimer=currentState==previousState?stateTimer+timeToAdd:0;
        previousState=currentState;
        return region;
    }

    /**
     * Dog version of getHeroFrame. THROW shows the dig clip, which loops while flinching and plays
     * once otherwise. FALLING uses the single dogFalling region when not flinching.
     */
    public TextureRegion getDogFrame(float dt){
        TextureRegion region;
        currentState=getState();

        if(flinching) {
            switch (currentState) {
                // While flinching, the attack and dig clips loop, unlike their plain versions
                // below.
                case THROW:
                    region = dogFlinchingDig.getKeyFrame(stateTimer, true);
                    break;
                case ATTACK:
                    region = dogFlinchingAttack.getKeyFrame(stateTimer, true);
                    break;
                case DEAD:
                    region = dogDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = dogFlinchingRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = dogFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = dogFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                case FALLING:
                    region = dogFlinchingFalling.getKeyFrame(stateTimer, false);
                    break;
                default:
                    region = dogFlinchingIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }else {
            switch (currentState) {
                case ATTACK:
                    region = dogAttack.getKeyFrame(stateTimer, false);
                    break;
                case THROW:
                    region = dogDig.getKeyFrame(stateTimer, false);
                    break;
                case DEAD:
                    region = dogDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = dogRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = dogJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = dogJump.getKeyFrame(stateTimer, false);
                    break;
                case FALLING:
                    // A single region, so stateTimer has no effect here. The flip below still
                    // changes this region in place.
                    region = dogFalling;
                    break;
                default:
                    region = dogIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }
        if((!runningRight && !region.isFlipX())) {
            region.flip(true,false);
        }
        if((runningRight && region.isFlipX())){
            region.flip(true,false);
        }
        float timeToAdd=0;
        if(currentState==previousState) {
            timeToAdd=dt;
        }
        stateTimer=currentState==previousState?stateTimer+timeToAdd:0;
        previousState=currentState;
        return region;
    }

    /**
     * Robot version of getHeroFrame. There is no THROW case, so that state shows idle frames, and
     * plain FALLING uses the single robotFalling region.
     */
    public TextureRegion getRobotFrame(float dt){
        TextureRegion region;
        currentState=getState();

        if(flinching) {
            switch (currentState) {
                case ATTACK:
                    region = robotFlinchingAttack.getKeyFrame(stateTimer, true);
                    break;
                case DEAD:
                    region = robotDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = robotFlinchingRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = robotFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = robotFlinchingJump.getKeyFrame(stateTimer, false);
                    break;
                case FALLING:
                    region = robotFlinchingFalling.getKeyFrame(stateTimer, false);
                    break;
                // Also reached for THROW and STANDING.
                default:
                    region = robotFlinchingIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }else {
            switch (currentState) {
                case ATTACK:
                    region = robotAttack.getKeyFrame(stateTimer, false);
                    break;
                case DEAD:
                    region = robotDead.getKeyFrame(stateTimer, false);
                    break;
                case RUNNING:
                    region = robotRun.getKeyFrame(stateTimer, true);
                    break;
                case JUMPING:
                    region = robotJump.getKeyFrame(stateTimer, false);
                    break;
                case JUMPING2:
                    region = robotJump.getKeyFrame(stateTimer, false);
                    break;
                case FALLING:
                    region = robotFalling;
                    break;
                default:
                    region = robotIdle.getKeyFrame(stateTimer, true);
                    break;
            }
        }
        if((!runningRight && !region.isFlipX())) {
            region.flip(true,false);
        }
        if((runningRight && region.isFlipX())){
            region.flip(true,false);
        }
        float timeToAdd=0;
        if(currentState==previousState) {
            timeToAdd=dt;
        }
        stateTimer=currentState==previousState?stateTimer+timeToAdd:0;
        previousState=currentState;
        return region;
    }

    /**
     * Resolves the state by priority: dead, attacking, shooting, jumping, falling, running,
     * standing. It also has side effects. It ends the attack or shot window 400 ms after timer,
     * clears isFalling once vertical velocity is no longer negative, and sets runningRight from
     * the HUD buttons or arrow keys, with right winning when both are held. During an attack or
     * shot, facing is not updated.
     */
    public State getState(){
        if(heroIsDead){
            return State.DEAD;
        }else if(isAttacking){
            // The call that finds the window expired still returns ATTACK; the next call falls
            // through to the later checks.
            if(TimeUtils.timeSinceMillis(timer)>400) {
                isAttacking = false;
            }
            return State.ATTACK;
        }else if(isShooting){
            if(TimeUtils.timeSinceMillis(timer)>400) {
                isShooting = false;
            }
            return State.THROW;
        }
        else if(isJumping){
            // In the air, facing follows input, so the sprite can turn mid-jump. JUMPING2 is
            // chosen only when jumpCounter is exactly 2.
            if(jumpCounter==2){
                if(Hud.rightPressed || Gdx.input.isKeyPressed(Input.Keys.RIGHT)){
                    runningRight=true;
                }else if(Hud.leftPressed || Gdx.input.isKeyPressed(Input.Keys.LEFT)){
                    runningRight=false;
                }
                return State.JUMPING2;
            }else{
                if(Hud.rightPressed || Gdx.input.isKeyPressed(Input.Keys.RIGHT)){
                    runningRight=true;
                }else if(Hud.leftPressed || Gdx.input.isKeyPressed(Input.Keys.LEFT)){
                    runningRight=false;
                }
                return State.JUMPING;
            }
        }else if(isFalling){
            // The falling state holds only while the body moves down.
            if(b2body.getLinearVelocity().y<0){
                if(Hud.rightPressed || Gdx.input.isKeyPressed(Input.Keys.RIGHT)){
                    runningRight=true;
                }else if(Hud.leftPressed || Gdx.input.isKeyPressed(Input.Keys.LEFT)){
                    runningRight=false;
                }
                return State.FALLING;
            }else{
                // Once vertical velocity is zero or upward, this call already reports STANDING,
                // even if a direction key is held; running is reported from the next call.
                isFalling=false;
                return State.STANDING;
            }
        }else if (Hud.leftPressed || Hud.rightPressed
                || Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
            // Right is checked first, so holding both directions faces right.
            if(Hud.rightPressed || Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                runningRight = true;
            }else if(Hud.leftPressed || Gdx.input.isKeyPressed(Input.Keys.LEFT)){
                runningRight=false;
            }
            return State.RUNNING;
        }else{
            return State.STANDING;
        }
    }

    /**
     * Marks the hero dead once. The game-over sound depends on MenuScreen.getSoundPref() rather
     * than screen.musicOn, which the other sounds use.
     */
    public void die(){
        if(!isDead()){
            if(MenuScreen.getSoundPref()==1) {
                SteelWarrior.manager.get("audio/sounds/gameover.wav", Sound.class).play();
            }
            heroIsDead=true;
        }
    }

    /**
     * Behaves exactly like die(): the same sound rule and the same single transition to dead.
     */
    public void dieDeathTrap(){
        if(!isDead()){
            if(MenuScreen.getSoundPref()==1) {
                SteelWarrior.manager.get("audio/sounds/gameover.wav", Sound.class).play();
            }
            heroIsDead=true;
        }
    }

    /**
     * Read by update and both die methods to make dying happen only once.
     */
    public boolean isDead(){
        return heroIsDead;
    }

    public float getStateTimer(){
        return stateTimer;
    }

    /**
     * The first call from jumpCounter 0 applies an upward impulse of 5.0 at the center of mass. A
     * call while jumpCounter is 1 adds 3.0. Calls at 2 do nothing. The currentState checks compare
     * against the state getState produced in the last frame.
     */
    public void jump(){
        if(currentState!=State.JUMPING && jumpCounter==0){
            b2body.applyLinearImpulse(new Vector2(0,5.0f),b2body.getWorldCenter(),true);
            currentState=State.JUMPING;
            jumpCounter=1;
            isJumping=true;
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/jump.wav", Sound.class).play();
            }
        }else if(currentState!=State.JUMPING2 && jumpCounter==1){
            // The second jump is weaker, so a double jump adds 3.0 on top of the remaining
            // velocity of the first.
            b2body.applyLinearImpulse(new Vector2(0,3.0f),b2body.getWorldCenter(),true);
            currentState=State.JUMPING2;
            jumpCounter=2;
            isJumping=true;
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/jump.wav", Sound.class).play();
            }
        }
    }

    /**
     * Throws the hero upward with an impulse of 16.0 regardless of jumpCounter. The sound plays
     * only when musicOn is 1.
     */
    public void trampolinBounce(){
        b2body.applyLinearImpulse(new Vector2(0,16.0f),b2body.getWorldCenter(),true);
        stateTimer=0;
        currentState=State.JUMPING;
        // Setting the counter to 2 means jump() accepts no further jump after a bounce. Resetting
        // stateTimer to 0 restarts the jump clip.
        jumpCounter=2;
        isJumping=true;
        if(screen.musicOn==1) {
            SteelWarrior.manager.get("audio/sounds/jump.wav", Sound.class).play();
        }
    }

    /**
     * Applies contact damage. A OneHitSawWall ends the hero even while flinching. Any other enemy
     * costs MenuScreen.getShieldUpgradePref() lives once per flinching window. For example, with 3
     * lives and a value of 1, lives drop to 2 and later hits are ignored until update clears
     * flinching.
     */
    public void hit(Enemy enemy){
        // Passes the negative of the current lives to Hud.addLives and requests death directly.
        if(enemy instanceof OneHitSawWall){
            Hud.addLives(-Hud.lives);
            dieNow=true;
        }else if(!flinching) {
            flinching = true;
            // The hit marker spawned later in update receives this same value.
            Hud.addLives(-MenuScreen.getShieldUpgradePref());
            shootHitmarker = true;
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/hit.wav", Sound.class).play();
            }
            // Reads Hud.lives after the subtraction, so a hit that reaches exactly 0 also requests
            // death.
            if (Hud.lives <= 0) {
                dieNow = true;
            }
        }
    }

    /**
     * Sorts bullets by class. The two cloud types make the hero dizzy and poisoned. Heart, ammo,
     * time, coin and star bullets are pickups. Anything else deals the same flinching-limited
     * damage as hit(), but without the hit sound.
     */
    public void hitByBullet(EnemyBullet enemyBullet){
        // Pickups are handled even while flinching, because only the damage branch checks it.
        if(!(enemyBullet instanceof ShroomRedCloud) && !(enemyBullet instanceof MoleRedBombCloud)) {
            if (enemyBullet instanceof HeartBullet) {
                // Adds 10 lives; update then shows marker 10.
                Hud.addLives(10);
                shootHeartMarker = true;
                if(screen.musicOn==1) {
                    SteelWarrior.manager.get("audio/sounds/healing.mp3", Sound.class).play();
                }
            } else if (enemyBullet instanceof AmmuBullet) {
                // Adds 5 ammo; update then shows marker 12.
                Hud.addAmmu(5);
                shootAmmuMarker = true;
                if(screen.musicOn==1) {
                    SteelWarrior.manager.get("audio/sounds/healing.mp3", Sound.class).play();
                }
            } else if (enemyBullet instanceof TimeBullet) {
                // Only raises Hud.addTime; the HUD applies the time itself. update then shows
                // marker 11.
                Hud.addTime = true;
                shootTimeMarker = true;
                if(screen.musicOn==1) {
                    SteelWarrior.manager.get("audio/sounds/healing.mp3", Sound.class).play();
                }
            } else if (enemyBullet instanceof CoinsBullet) {
                // Coins and stars get no hit marker.
                Hud.addCoins(1);
                if(screen.musicOn==1) {
                    SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
                }
            } else if (enemyBullet instanceof StarBullet) {
                // Sets the first star as collected and asks the HUD to refresh its star display.
                Hud.collectedStarOne = 1;
                Hud.updateStars = true;
                if(screen.musicOn==1) {
                    SteelWarrior.manager.get("audio/sounds/star.mp3", Sound.class).play();
                }
            } else {
                // Same rule as in hit(): no damage while flinching, and death is requested once
                // lives reach 0 or below.
                if(!flinching) {
                    flinching = true;
                    Hud.addLives(-MenuScreen.getShieldUpgradePref());
                    shootHitmarker = true;
                    if (Hud.lives <= 0) {
                        flinching = true;
                        dieNow = true;
                    }
                }
            }
        }else{
            // Each cloud hit overwrites isDizzyTimer, so repeated hits extend the 2000 ms dizzy
            // and poison window.
            isDizzy=true;
            isPoisoned=true;
            isDizzyTimer=TimeUtils.millis();
        }
    }

    /**
     * Damage without a source object: the same shield-valued life loss and death check as the
     * plain enemy branch of hit(), with no sound.
     */
    public void hitByStatic(){
        if(!flinching) {
            flinching = true;
            Hud.addLives(- MenuScreen.getShieldUpgradePref());
            shootHitmarker = true;
            if(Hud.lives<=0){
                flinching = true;
                dieNow=true;
            }
        }
    }

    /**
     * Creates the first, hero-form body.
     */
    public void defineHero(){
        BodyDef bdef=new BodyDef();
        // The spawn point comes from map layer 9 when Checkpoint.checkpointed is set and from
        // layer 10 otherwise. Each rectangle overwrites the position, so the last one returned
        // wins; if there are none, the BodyDef keeps its default origin. Rectangle x and y are
        // divided by SteelWarrior.PPM to turn map pixels into world units.
        if(Checkpoint.checkpointed){
            for(MapObject object: map.getLayers().get(9).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                bdef.position.set(rect.getX()/SteelWarrior.PPM,rect.getY()/SteelWarrior.PPM);
            }
        } else{
            for(MapObject object: map.getLayers().get(10).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                bdef.position.set(rect.getX()/SteelWarrior.PPM,rect.getY()/SteelWarrior.PPM);
            }
        }

        // Dynamic, so gravity and impulses move it.
        bdef.type=BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        // One FixtureDef is reused for all four fixtures, so each block sets friction, filter and
        // shape again. A field left unset keeps the value from the previous fixture.
        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        // Main box with half-extents 0.27 and 0.43, that is 0.54 wide and 0.86 tall. Its friction
        // of 0 keeps walls from holding the hero. Its filter is HERO_BIT with mask -515, the same
        // pair update restores after flinching.
        shape.setAsBox(0.27f,0.43f);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        // Short slanted edges at the two lower corners of the box. Each runs 0.01 inward and 0.03
        // down from a corner.
        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.27f,-0.43f),new Vector2(-0.26f,-0.46f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        // Mask 1 limits these edges to fixtures whose category includes bit 1.
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.27f,-0.43f),new Vector2(0.26f,-0.46f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        // Flat edge 0.5 wide and 0.04 below the box bottom (-0.47 against -0.43), in category
        // HERO_FOOT_BIT with mask -911. The other three fixtures have friction 0, so the friction
        // of 9 set here is the only grip the body has.
        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.25f,-0.47f),new Vector2(0.25f,-0.47f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        // Not a sensor, so the foot takes part in collisions physically rather than only reporting
        // contacts.
        fdef.isSensor=false;
        fdef.friction=9;
        b2body.createFixture(fdef).setUserData(this);
        // Records the hero form as the form of the current body, which later redefines use for
        // their offsets.
        previousHeroStance=1;
    }

    /**
     * Rebuilds the body in hero form at the old position, 0.6 higher when coming from the drone
     * and 0.05 lower when coming from the robot. The new body starts at rest, since no velocity is
     * carried over. Fixtures match defineHero.
     */
    public void redefineHero(){
        // Read first, because the body is destroyed on the next line.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // The drone's foot lies 0.31 below its center and the hero's 0.47, so at least 0.16 of
        // lift keeps the new foot level with the old one; 0.6 is used. The robot's foot is 0.75
        // down, so the hero center could drop 0.28, and 0.05 is used.
        if(previousHeroStance==2) {
            bdef.position.set(position.x,position.y+0.6f);
        }else if(previousHeroStance==4){
            bdef.position.set(position.x,position.y-0.05f);
        }else{
            bdef.position.set(position.x,position.y);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        // Same four fixtures, shapes and filters as in defineHero.
        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        shape.setAsBox(0.27f,0.43f);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.27f,-0.43f),new Vector2(-0.26f,-0.46f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.27f,-0.43f),new Vector2(0.26f,-0.46f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.25f,-0.47f),new Vector2(0.25f,-0.47f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=9;
        b2body.createFixture(fdef).setUserData(this);
        previousHeroStance=1;
    }

    /**
     * Rebuilds the body as the drone at the same position, with no offset from any form. Because
     * the drone's foot is only 0.31 below center, coming from the hero's 0.47 leaves it 0.16 above
     * the old foot line, and it then falls. The new body starts at rest.
     */
    public void redefineDrone(){
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // No vertical offset, unlike the other redefine methods.
        bdef.position.set(position);
        bdef.type=BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        // Box 0.3 wide and 0.54 tall, the smallest of the four forms, with the same friction and
        // filter as the hero box.
        shape.setAsBox(0.15f,0.27f);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.15f,-0.27f),new Vector2(-0.14f,-0.3f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.15f,-0.27f),new Vector2(0.14f,-0.3f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        // Foot 0.26 wide at y -0.31, 0.04 below the box bottom, with the same category, mask and
        // friction of 9 as the hero foot.
        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.13f,-0.31f),new Vector2(0.13f,-0.31f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=9;
        b2body.createFixture(fdef).setUserData(this);
        // Records the drone form, which later redefines use to pick their largest lift.
        previousHeroStance=2;
    }

    /**
     * Rebuilds the body as the dog, 0.8 higher when coming from the drone, 0.3 higher from the
     * hero, and unchanged from the robot or dog. The drone's foot is 0.31 down and the dog's 0.5,
     * so at least 0.19 of lift is needed from the drone, and 0.03 from the hero. The new body
     * starts at rest.
     */
    public void redefineDog(){
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // Branches on the old form, which previousHeroStance still holds here.
        if(previousHeroStance==2) {
            bdef.position.set(position.x, position.y + 0.8f);
        }else if(previousHeroStance==1){
            bdef.position.set(position.x, position.y + 0.3f);
        }else{
            bdef.position.set(position.x,position.y);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        // Vertices are written as pixel-style values and scaled by 0.01: x from -0.65 to 0.65, y
        // from -0.47 to 0.26. The box is 1.3 wide and 0.73 tall and sits below the body origin
        // rather than centered on it.
        Vector2[] vertice=new Vector2[4];
        vertice[0]= new Vector2(-65,26).scl(0.01f);
        vertice[1]= new Vector2(-65,-47).scl(0.01f);
        vertice[2]= new Vector2(65,-47).scl(0.01f);
        vertice[3]= new Vector2(65,26).scl(0.01f);
        shape.set(vertice);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        // Corner edges at x ±0.65 with mask 1, like those of the hero.
        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.65f,-0.47f),new Vector2(-0.64f,-0.49f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.65f,-0.47f),new Vector2(0.64f,-0.49f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        // Foot 1.26 wide at y -0.5. Friction here is 10; the other forms use 9.
        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.63f,-0.5f),new Vector2(0.63f,-0.5f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=10;
        b2body.createFixture(fdef).setUserData(this);
        previousHeroStance=3;
    }

    /**
     * Rebuilds the body as the robot, 0.7 higher when coming from the drone and 0.5 higher from
     * any other form. The new body starts at rest. The robot's foot lies 0.75 below center,
     * against 0.31 for the drone, 0.47 for the hero and 0.5 for the dog, so the needed lift is
     * 0.44, 0.28 and 0.25 respectively.
     */
    public void redefineRobot(){
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // The dog branch and the final branch set the same 0.5 offset.
        if(previousHeroStance==2) {
            bdef.position.set(position.x, position.y + 0.7f);
        }else if(previousHeroStance==3){
            bdef.position.set(position.x, position.y + 0.5f);
        }else{
            bdef.position.set(position.x,position.y+0.5f);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        // Scaled by 0.01 to x ±0.44 and y from -0.72 to 0.42, that is 0.88 wide and 1.14 tall,
        // extending further below the origin than above it.
        Vector2[] vertice=new Vector2[4];
        vertice[0]= new Vector2(-44,42).scl(0.01f);
        vertice[1]= new Vector2(-44,-72).scl(0.01f);
        vertice[2]= new Vector2(44,-72).scl(0.01f);
        vertice[3]= new Vector2(44,42).scl(0.01f);
        shape.set(vertice);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.44f,-0.72f),new Vector2(-0.43f,-0.74f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.44f,-0.72f),new Vector2(0.43f,-0.74f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        // Foot 0.84 wide at y -0.75, 0.03 below the box bottom, with friction 9.
        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.42f,-0.75f),new Vector2(0.42f,-0.75f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=9;
        b2body.createFixture(fdef).setUserData(this);
        previousHeroStance=4;
    }

    /**
     * Starts a melee attack only when no attack or shot is running. It sets the shared 400 ms
     * window through timer, and the attack sound plays when musicOn is 1.
     */
    public void heroAttack(){
        if(!isAttacking && !isShooting) {
            isAttacking=true;
            // The axe starts at the body center and gets the current facing.
            heroAxe.add(new HeroAxe(screen, b2body.getPosition().x, b2body.getPosition().y, runningRight));
            timer = TimeUtils.millis();
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/axeAttack.wav", Sound.class).play();
            }
        }
    }

    /**
     * Dog version of heroAttack, with the same guard, window and spawn point.
     */
    public void dogAttack(){
        if(!isAttacking && !isShooting) {
            isAttacking=true;
            // The dog attack spawns at the body center, facing runningRight.
            heroDogAttack.add(new HeroDogAttack(screen, b2body.getPosition().x, b2body.getPosition().y, runningRight));
            timer = TimeUtils.millis();
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/dogAttack.mp3", Sound.class).play();
            }
        }
    }

    /**
     * Robot version of heroAttack, with the same guard, window and spawn point.
     */
    public void robotAttack(){
        if(!isAttacking && !isShooting) {
            isAttacking=true;
            heroRobotAttack.add(new HeroRobotAttack(screen, b2body.getPosition().x, b2body.getPosition().y, runningRight));
            timer = TimeUtils.millis();
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/robotAttack.mp3", Sound.class).play();
            }
        }
    }

    /**
     * Requires a free action slot and at least one ammo, and spends one ammo. If an attack or shot
     * is still running while ammo is left, neither branch runs and the call does nothing.
     */
    public void heroShoot(){
        if(!isAttacking && !isShooting && Hud.ammu>0) {
            Hud.addAmmu(-1);
            isShooting=true;
            heroShot.add(new HeroShoot(screen, b2body.getPosition().x, b2body.getPosition().y, runningRight));
            timer = TimeUtils.millis();
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/gunshot.mp3", Sound.class).play();
            }
        }else if(Hud.ammu<=0){
            // With ammo at zero, the HUD blink flag and the empty-gun sound are both set only when
            // musicOn is 1.
            if(screen.musicOn==1) {
                Hud.ammuBlink=true;
                SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
            }
        }
    }

    /**
     * Drone version of heroShoot, with the same ammo rule and the same empty-gun handling.
     */
    public void droneShoot(){
        if(!isAttacking && !isShooting && Hud.ammu>0) {
            Hud.addAmmu(-1);
            isShooting=true;
            heroDroneShot.add(new HeroDroneShoot(screen, b2body.getPosition().x, b2body.getPosition().y, runningRight));
            timer = TimeUtils.millis();
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/shot.mp3", Sound.class).play();
            }
        }else if(Hud.ammu<=0){
            if(screen.musicOn==1) {
                Hud.ammuBlink=true;
                SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
            }
        }
    }

    /**
     * Starts the dog's ranged action. It requires ammo above zero but takes none, and when ammo is
     * zero it does nothing at all.
     */
    public void dogDig(){
        if(!isAttacking && !isShooting && Hud.ammu>0) {
            isShooting=true;
            // The dig projectile always gets false as its direction argument, whatever
            // runningRight is.
            heroDogDig.add(new HeroDogDig(screen, b2body.getPosition().x, b2body.getPosition().y, false));
            timer = TimeUtils.millis();
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/dogDig.mp3", Sound.class).play();
            }
        }
    }

    /**
     * Spawns a marker at the body center. The code is the shield value for damage, 10 for a heart,
     * 11 for time and 12 for ammo, as chosen in update.
     */
    public void shotHitmarker(int i){
        hitmarker.add(new Hitmarker(screen,b2body.getPosition().x,b2body.getPosition().y,i));
    }

    /**
     * Called from update when shotBombNow is set. The bomb bullet starts at the body center with
     * false as its direction argument.
     */
    public void shotBombBullet(){
        heroBombBullet.add(new HeroBombBullet(screen,b2body.getPosition().x,b2body.getPosition().y,false));
    }

    /**
     * Draw order sets layering: bomb bullets are drawn before the sprite so they appear behind it,
     * and all other projectiles and markers after it, on top. Elements already flagged
     * setToDestroy or destroyed are skipped; update removes them once isDestroyed() reports true.
     */
    @Override
    public void draw(Batch batch){
        try {
            // Drawn before super.draw, so the hero sprite covers these.
            for (HeroBombBullet ball : heroBombBullet) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        }catch(NullPointerException e){}
        super.draw(batch);
        // Everything in this block is drawn after the sprite.
        try {
            for (HeroShoot ball : heroShot) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (HeroAxe ball : heroAxe) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (HeroDroneShoot ball : heroDroneShot) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (HeroDogAttack ball : heroDogAttack) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (HeroDogDig ball : heroDogDig) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (HeroRobotAttack ball : heroRobotAttack) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        }catch (NullPointerException e){}
    }

    /**
     * Moves the body, in hero form, to a teleport target. The target is the last rectangle of map
     * layer 152 for teleportIn or of layer 154 for teleportOut, and the flag that was used is
     * cleared. The body is rebuilt there with the same fixtures as defineHero and starts at rest.
     */
    public void redefineHeroTeleport() {
        Vector2 position = b2body.getPosition();
        // teleportIn is checked first, so when both flags are set only teleportIn is consumed in
        // this call.
        if(screen.teleportIn){
            screen.teleportIn=false;
            for(MapObject object: map.getLayers().get(152).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }else if(screen.teleportOut){
            screen.teleportOut=false;
            for(MapObject object: map.getLayers().get(154).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }
        // The old body is destroyed only after the target has been read, and the new one is
        // created at the target.
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // A lift of 0.2 when the previous form was the drone; no offset otherwise.
        if(previousHeroStance==2) {
            bdef.position.set(position.x,position.y+0.2f);
        }else {
            bdef.position.set(position.x,position.y);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        shape.setAsBox(0.27f,0.43f);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.27f,-0.43f),new Vector2(-0.26f,-0.46f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.27f,-0.43f),new Vector2(0.26f,-0.46f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.25f,-0.47f),new Vector2(0.25f,-0.47f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=9;
        b2body.createFixture(fdef).setUserData(this);
        previousHeroStance=1;
    }

    /**
     * Drone version of redefineHeroTeleport: same target layers and flag clearing, and drone
     * fixtures as in redefineDrone.
     */
    public void redefineDroneTeleport() {
        Vector2 position = b2body.getPosition();
        if(screen.teleportIn){
            screen.teleportIn=false;
            for(MapObject object: map.getLayers().get(152).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }else if(screen.teleportOut){
            screen.teleportOut=false;
            for(MapObject object: map.getLayers().get(154).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // No offset, as in redefineDrone.
        bdef.position.set(position);
        bdef.type=BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        shape.setAsBox(0.15f,0.27f);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.15f,-0.27f),new Vector2(-0.14f,-0.3f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.15f,-0.27f),new Vector2(0.14f,-0.3f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.13f,-0.31f),new Vector2(0.13f,-0.31f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=9;
        b2body.createFixture(fdef).setUserData(this);
        previousHeroStance=2;
    }

    /**
     * Dog version of redefineHeroTeleport, with the dog fixtures from redefineDog.
     */
    public void redefineDogTeleport() {
        Vector2 position = b2body.getPosition();
        if(screen.teleportIn){
            screen.teleportIn=false;
            for(MapObject object: map.getLayers().get(152).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }else if(screen.teleportOut){
            screen.teleportOut=false;
            for(MapObject object: map.getLayers().get(154).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // A lift of 0.2 only after the drone. The non-teleport redefineDog uses 0.8 from the drone
        // and 0.3 from the hero.
        if(previousHeroStance==2) {
            bdef.position.set(position.x,position.y+0.2f);
        }else{
            bdef.position.set(position.x,position.y);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        Vector2[] vertice=new Vector2[4];
        vertice[0]= new Vector2(-65,26).scl(0.01f);
        vertice[1]= new Vector2(-65,-47).scl(0.01f);
        vertice[2]= new Vector2(65,-47).scl(0.01f);
        vertice[3]= new Vector2(65,26).scl(0.01f);
        shape.set(vertice);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.65f,-0.47f),new Vector2(-0.64f,-0.49f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.65f,-0.47f),new Vector2(0.64f,-0.49f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.63f,-0.5f),new Vector2(0.63f,-0.5f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=10;
        b2body.createFixture(fdef).setUserData(this);
        previousHeroStance=3;
    }

    /**
     * Robot version of redefineHeroTeleport, with the robot fixtures from redefineRobot.
     */
    public void redefineRobotTeleport() {
        Vector2 position = b2body.getPosition();
        if(screen.teleportIn){
            screen.teleportIn=false;
            for(MapObject object: map.getLayers().get(152).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }else if(screen.teleportOut){
            screen.teleportOut=false;
            for(MapObject object: map.getLayers().get(154).getObjects().getByType(RectangleMapObject.class)){
                Rectangle rect=((RectangleMapObject) object).getRectangle();
                position.x=rect.getX()/SteelWarrior.PPM;
                position.y=rect.getY()/SteelWarrior.PPM;
            }
        }
        world.destroyBody(b2body);
        BodyDef bdef=new BodyDef();
        // A lift of 0.5 from the drone and 0.3 from every other form, lower than the 0.7 and 0.5
        // used by redefineRobot.
        if(previousHeroStance==2) {
            bdef.position.set(position.x,position.y + 0.5f);
        }else if(previousHeroStance==3){
            bdef.position.set(position.x,position.y + 0.3f);
        }else{
            bdef.position.set(position.x,position.y+ 0.3f);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body=world.createBody(bdef);

        FixtureDef fdef=new FixtureDef();
        PolygonShape shape=new PolygonShape();
        Vector2[] vertice=new Vector2[4];
        vertice[0]= new Vector2(-44,42).scl(0.01f);
        vertice[1]= new Vector2(-44,-72).scl(0.01f);
        vertice[2]= new Vector2(44,-72).scl(0.01f);
        vertice[3]= new Vector2(44,42).scl(0.01f);
        shape.set(vertice);
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=-515;
        fdef.shape=shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape leftEdgeShape=new EdgeShape();
        leftEdgeShape.set(new Vector2(-0.44f,-0.72f),new Vector2(-0.43f,-0.74f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=leftEdgeShape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape rightEdgeShape=new EdgeShape();
        rightEdgeShape.set(new Vector2(0.44f,-0.72f),new Vector2(0.43f,-0.74f));
        fdef.friction=0f;
        fdef.filter.categoryBits=SteelWarrior.HERO_BIT;
        fdef.filter.maskBits=1;
        fdef.shape=rightEdgeShape;
        b2body.createFixture(fdef).setUserData(this);


        EdgeShape foot=new EdgeShape();
        foot.set(new Vector2(-0.42f,-0.75f),new Vector2(0.42f,-0.75f));
        fdef.filter.categoryBits=SteelWarrior.HERO_FOOT_BIT;
        fdef.filter.maskBits=-911;
        fdef.shape=foot;
        fdef.isSensor=false;
        fdef.friction=9;
        b2body.createFixture(fdef).setUserData(this);
        previousHeroStance=4;
    }
}
