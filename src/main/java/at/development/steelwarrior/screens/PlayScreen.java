/*
 * Runs one playable level. The constructor picks a Tiled map and a looping music track from
 * MenuScreen.levelSelect, then builds the HUD, a Box2D world, the B2WorldCreator content and the
 * Hero, and adds a RayHandler when dimLight is true. Each frame, render calls handleInput, which
 * turns static Hud button flags and arrow, space and A keys into hero impulses and actions. It
 * then calls update, which steps physics, wakes nearby enemies and moves a look-ahead camera, and
 * finally draws the map, sprites, lights and HUD in that order. Much of the state is shared
 * through static fields of Hud, Hero, Plane, MenuScreen, B2WorldCreator and this class, so other
 * code steers the screen by raising flags such as win, paused or surrender. A run ends three ways:
 * death leads to GameOverScreen, surrender leads to JourneyScreen, and a win records stars through
 * the per-region enable methods into MenuScreen prefs and moves to the overworld 3.8 seconds
 * later.
 */
package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.overworld.OverworldPlayScreen;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.sprites.Enemy;
import at.development.steelwarrior.sprites.Hero;
import at.development.steelwarrior.sprites.Item;
import at.development.steelwarrior.sprites.ItemDef;
import at.development.steelwarrior.sprites.Plane;
import at.development.steelwarrior.tools.B2WorldCreator;
import at.development.steelwarrior.tools.WorldContactListener;

import box2dLight.PointLight;
import box2dLight.RayHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The play screen. On creation it loads the selected level and sets up the camera,
 * music, physics world and hero.
 */
public class PlayScreen implements Screen {

    /**
     * The constructor clears this flag and sets it only in the level 5 branch. checkArenaWin does
     * nothing unless it is true, and clears it again on the arena win.
     */
    public static boolean arena;
    /**
     * Arena kills, compared by checkArenaWin against B2WorldCreator.enemyCounter. It is reset to 0
     * by the constructor, by the menu button in handleInput and by an arena win, so a count never
     * carries from one arena attempt into the next through these paths.
     */
    public static int arenaDeadEnemyCounter;
    /**
     * Copies of the Hud coin and star counters, taken in render when the hero's death ends the
     * level, so they stay readable after this screen and its Hud are disposed. The surrender path
     * copies only coinHolder and leaves the three star holders with whatever they held before.
     */
    public static int coinHolder, starOneHolder, starTwoHolder, starThreeHolder;
    /**
     * This is static, so it outlives this screen; youWin clears it after use.
     * win and arena are static, so their values outlive this screen and carry into the next
     * PlayScreen unless something resets them.
     */
    public static boolean win;
    public static boolean alreadyDestroyed = false;
    /**
     * Hero position read at the start of update, before world.step runs. Within a frame these
     * values therefore lag the physics body by one simulation step.
     */
    public float heroPositionX, heroPositionY;
    /**
     * Grounded speed cap for both HUD and keyboard movement, recomputed at every handleInput call.
     * It comes out as 4.5 (1.5 × 3) while the hero is in dog form and 3.5 in every other form.
     */
    private float heroSpeed;
    /**
     * heroStance mirrors the static Hero.heroStance after the stance buttons are handled each
     * frame. The values written there are 1 for the hero button, 2 for drone, 3 for dog and 4 for
     * robot.
     */
    public int heroStance, pauseLives, pauseWorldTimer;
    /**
     * Upgrade levels read from MenuScreen prefs once, in the constructor, and handed to the Hud
     * constructor. This class does not change them during the level.
     */
    public int hudAmmu, hudLives;
    /**
     * dimLight also decides in dispose whether rayHandler is disposed, so it should not change
     * after the light setup.
     */
    public boolean dimLight, isDeathValley, isOrangeVioletUsed, orangeVioletChangeNow;
    /**
     * ambientLight is passed to the RayHandler once at setup. The originViewport pair keeps the
     * camera size from just before zoomOut so zoomBackIn can restore it. winTimer counts seconds
     * since youWin registered the win and decides when the screen leaves.
     */
    public float ambientLight, orangeVioletTimer, originViewportHeight, originViewportWidth, winTimer;
    /**
     * musicOn holds the music pref, but it gates only the one-shot sound effects in handleInput,
     * while track playback in the constructor and youWin follows getSoundPref. The two
     * coin-for-star counters are zeroed just before B2WorldCreator is built, so any counting done
     * while the level content is created starts from zero.
     */
    public int musicOn, collectedCoinsForStar, totalCollectableCoinsForStar, starTimerSwitchCounter;
    /**
     * winwin marks the phase after a win: handleInput ignores all input, gameOver stays false and
     * render keeps adding to winTimer. paused stops update while drawing continues. Once surrender
     * is set by the menu button, render leaves for JourneyScreen.
     */
    public boolean winwin, paused, surrender, teleportIn, teleportOut;
    public boolean starTimerSwitchBooleanSwitched, starTimerSwitchBooleanChangeToCoins;
    /**
     * Each flag has its own timer, advanced in update. The mPEI flag clears itself 1.5 s after it
     * is raised. shakeCamIsActive makes the camera jitter in 0.05 s halves, and this class never
     * clears it.
     */
    public boolean mPEIisActive, shakeCamIsActive;
    /**
     * heroLocalLinearVelocityX is a camera look-ahead in hundredths of a world unit that update
     * ramps between -90 and 90, so the camera shifts at most 0.9 units. The Y twin is added the
     * same way, but this class only sets it to zero.
     */
    public float mPEITimer, shakeCamTimer, heroLocalLinearVelocityX, heroLocalLinearVelocityY;
    /**
     * Light that follows the hero body. It is created only when dimLight is true, so it stays null
     * otherwise.
     */
    public PointLight pointLight;
    /**
     * Created only when dimLight is true once setup is done. Every use in update, render and
     * dispose sits behind a dimLight test.
     */
    public RayHandler rayHandler;
    private SteelWarrior game;
    private TmxMapLoader maploader;
    private TiledMap map;
    /**
     * The ExtendViewport keeps at least 9 by 6 world units visible and extends one axis to match
     * the window's aspect ratio. gamePort.update in resize sets the camera's viewport size from
     * that.
     */
    private OrthographicCamera gamecam;
    private Viewport gamePort;
    private Hud hud;
    private OrthogonalTiledMapRenderer renderer;
    /**
     * Box2D world created in the constructor with downward gravity. It is stepped in update,
     * handed out by getWorld and disposed together with its bodies in dispose.
     */
    private World world;
    private Box2DDebugRenderer b2dr;
    /**
     * Holds the two enemy lists, the back list and the front list, that update and render walk. It
     * is built with this screen after the map and world exist.
     */
    private B2WorldCreator creator;
    private Hero player;
    private Music music;
    /**
     * Items updated in update and drawn after the front enemies in render, so they appear on top
     * of all other sprites.
     */
    private Array<Item> items;
    /**
     * Queue that spawnItem appends to. Created without a capacity, a LinkedBlockingQueue accepts
     * each add without running out of room.
     */
    private LinkedBlockingQueue<ItemDef> itemsToSpawn;

    /**
     * Builds everything for the level chosen in MenuScreen.levelSelect. The order matters: the
     * level branch decides isDeathValley before the Hud is built from it, B2WorldCreator and Hero
     * need the map and world, and the hero light needs both rayHandler and the hero's body.
     */
    public PlayScreen(SteelWarrior game) {

        this.game = game;
        gamecam = new OrthographicCamera();
        // 9 by 6 is the minimum world area. On windows with another aspect ratio the camera can be
        // larger, which also changes what zoomOut's factor of 1.2 produces.
        gamePort = new ExtendViewport(9f, 6f, gamecam);
        // Upgrade prefs are read before the level branch so that the Hud constructed after it
        // receives them.
        hudAmmu = MenuScreen.getAmmuUpgradePref();
        hudLives = MenuScreen.getHeartUpgradePref();
        maploader = new TmxMapLoader();
        // Per-level switches start at their defaults here. Only the branches for levels 5, 8 and 9
        // below change them.
        dimLight = false;
        ambientLight = 0.5f;
        // Both fields are static, so they are reset here to keep an earlier arena run from leaking
        // its state or kill count into this level.
        arena = false;
        arenaDeadEnemyCounter = 0;
        // Read once per level; handleInput checks this value before each button sound.
        musicOn = MenuScreen.getMusicPref();
        isDeathValley = false;
        isOrangeVioletUsed = false;
        orangeVioletTimer = 0;
        orangeVioletChangeNow = false;

        // Every branch loads its map, fetches a track from SteelWarrior.manager and sets it to
        // loop at volume 0.3, then plays it only when the sound pref is 1. Branches that keep a
        // region's shared track guard play with !isPlaying, so a track that is already running
        // gets no play call. Branches with their own track stop a region track first and call play
        // without that guard.
        if (MenuScreen.levelSelect == 1) {

            // Level 1 stops grasslandMusic and uses grasslandLevelMusic, the same track as levels
            // 3, 6, 14 and 15.
            map = maploader.load("levels/greenPlains1.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/grasslandLevelMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 2) {

            // Level 2 switches to the cave track. Its play call has no isPlaying guard.
            map = maploader.load("levels/greenPlains2.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 3) {

            map = maploader.load("levels/greenPlains3.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/grasslandLevelMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 4) {

            // Levels 4, 8, 13, 20, 24, 31, 38, 42, 49, 56, 60 and 68 use bossfight.mp3. In the
            // grassland group, levels 4, 8 and 13 are also the last before each new border or
            // unlock in enableGrasslandLevel.
            map = maploader.load("levels/greenPlains4.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 5) {

            map = maploader.load("levels/greenPlains5.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            // Level 5 is the first level with the arena track. It is also the one level where the
            // flag below turns on arena kill counting.
            music = SteelWarrior.manager.get("audio/music/arenaMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

            // With arena true, checkArenaWin compares arenaDeadEnemyCounter against
            // B2WorldCreator.enemyCounter and raises win when the count is reached.
            arena = true;

        } else if (MenuScreen.levelSelect == 6) {

            map = maploader.load("levels/greenPlains6.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/grasslandLevelMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 7) {

            map = maploader.load("levels/greenPlains7.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/jungleMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 8) {

            map = maploader.load("levels/greenPlains8.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

            // Level 8 enables the orangeViolet timer that update advances every frame.
            isOrangeVioletUsed = true;

        } else if (MenuScreen.levelSelect == 9) {

            map = maploader.load("levels/greenPlains9.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/dvMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

            // Level 9 alone sets isDeathValley, which is passed to the Hud constructor after this
            // chain.
            isDeathValley = true;

        } else if (MenuScreen.levelSelect == 10) {

            map = maploader.load("levels/greenPlains10.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/jungleMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 11) {

            map = maploader.load("levels/greenPlains11.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 12) {

            map = maploader.load("levels/greenPlains12.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 13) {

            map = maploader.load("levels/greenPlains13.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 14) {

            map = maploader.load("levels/greenPlains14.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/grasslandLevelMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 15) {

            // From level 15 on, every branch loads the same highlands2.tmx, so these levels differ
            // here only in their music and in the prefs their wins write.
            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/grasslandLevelMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 16) {

            map = maploader.load("levels/highlands2.tmx");
            // Level 16 starts the barrenland region track without stopping anything first. The
            // same pattern is used by branches 22, 27, 28 and 33, which keep that track running.
            music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 17) {

            map = maploader.load("levels/highlands2.tmx");
            // Barrenland branches with their own track stop barrenlandMusic rather than
            // grasslandMusic before fetching it.
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/jungleMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 18) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/arenaMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 19) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 20) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 21) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/dvMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 22) {

            map = maploader.load("levels/highlands2.tmx");
            // Level 22 goes back to the barrenland track. The isPlaying guard leaves it alone if
            // it is still playing.
            music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 23) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 24) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 25) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/arenaMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        }else if (MenuScreen.levelSelect == 26) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/jungleMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 27) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 28) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 29) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 30) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 31) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 32) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 33) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 34) {

            map = maploader.load("levels/highlands2.tmx");
            // Level 34 starts the winterland region track. The winterland branches after it stop
            // winterlandMusic whenever they switch to a level track.
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 35) {

            map = maploader.load("levels/highlands2.tmx");
            // Level 35 is the first winterland level with its own track.
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 36) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/dvMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 37) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 38) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 39) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/arenaMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        }else if (MenuScreen.levelSelect == 40) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 41) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 42) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 43) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 44) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 45) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 46) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 47) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 48) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 49) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 50) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 51) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 52) {

            map = maploader.load("levels/highlands2.tmx");
            // Level 52 starts the volcano region track. Branches 53 to 68 that switch tracks stop
            // volcanoMusic instead.
            music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 53) {

            map = maploader.load("levels/highlands2.tmx");
            // Level 53 switches from the volcano track to the dv track.
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/dvMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 54) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 55) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/jungleMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 56) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 57) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/arenaMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        }else if (MenuScreen.levelSelect == 58) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 59) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 60) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 61) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/dvMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        }else if (MenuScreen.levelSelect == 62) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 63) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/caveMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 64) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 65) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/arenaMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        }else if (MenuScreen.levelSelect == 66) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 67) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/castleNoBossMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 68) {

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/bossfight.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

        } else if (MenuScreen.levelSelect == 69) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        }else if (MenuScreen.levelSelect == 70) {

            map = maploader.load("levels/highlands2.tmx");
            music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        }

        // The Hud takes the game's shared batch, the death-valley switch and the upgrade values
        // read earlier.
        hud = new Hud(game.batch, isDeathValley, hudLives, hudAmmu);
        // A scale of 1 / PPM draws map tiles in the same units as the Box2D bodies, so one map
        // pixel covers 1/PPM world units.
        renderer = new OrthogonalTiledMapRenderer(map, 1 / SteelWarrior.PPM);
        // Starting position at the viewport centre. update overwrites it every frame while the
        // hero is alive.
        gamecam.position.set(gamePort.getWorldWidth() / 2, gamePort.getWorldHeight() / 2, 0);
        // Gravity of -10 on y. The true argument lets bodies at rest sleep, so Box2D skips them
        // until something wakes them.
        world = new World(new Vector2(0, -10), true);
        b2dr = new Box2DDebugRenderer();
        collectedCoinsForStar = 0;
        totalCollectableCoinsForStar = 0;
        // Given this screen after map, world and the coin counters are ready. Hero is created
        // after it.
        creator = new B2WorldCreator(this);
        player = new Hero(this);

        // dimLight is tested only after B2WorldCreator and Hero have been built with this screen,
        // so a value either of them writes to the public field is honoured here.
        if (dimLight) {
            rayHandler = new RayHandler(world);
            rayHandler.setAmbientLight(ambientLight);
        }

        // Body contacts in this world are reported to WorldContactListener from here on.
        world.setContactListener(new WorldContactListener());
        items = new Array<>();
        itemsToSpawn = new LinkedBlockingQueue<>();
        // win is static and is cleared here, so a win left over from an earlier screen cannot end
        // this level on its first frame.
        win = false;
        winwin = false;
        paused = false;
        surrender = false;
        // adStop stays 1 while the level is played. The death, surrender and win paths set it back
        // to 0.
        MenuScreen.adStop = 1;
        SteelWarrior.adTest();

        if (dimLight) {
            // A black point light with 20 rays and distance 3, attached to the hero body so it
            // follows the body. setXray lets its light pass through bodies instead of casting
            // shadows.
            pointLight = new PointLight(rayHandler, 20, Color.BLACK, 3, 0, 0);
            pointLight.attachToBody(player.b2body);
            pointLight.setXray(true);
        }

        // Look-ahead starts at zero, so the first frames centre the camera on the hero.
        heroLocalLinearVelocityX = 0;
        heroLocalLinearVelocityY = 0;
        teleportIn = false;
        teleportOut = false;
        // Star-timer switch state starts cleared for each new level.
        starTimerSwitchCounter = 0;
        starTimerSwitchBooleanSwitched = false;
        starTimerSwitchBooleanChangeToCoins = false;

        mPEIisActive = false;
        mPEITimer = 0;

        shakeCamTimer = 0;
        shakeCamIsActive = false;
    }


    /**
     * Adds the definition at the queue's tail, so definitions keep the order in which they were
     * queued.
     */
    public void spawnItem(ItemDef idef) {
        itemsToSpawn.add(idef); //alles, was in itemsToSpawn reinkommt wird auf der karte plaziert
    }

    /**
     * Empty; the constructor prepares everything this screen needs.
     */
    @Override
    public void show() {

    }

    /**
     * Saves the current camera size, then widens both axes by 20%, so 9 by 6 becomes 10.8 by 7.2.
     * setToOrtho also moves the camera to half that size, which update replaces on the next frame
     * while the hero lives. Two calls in a row save the already zoomed size, so zoomBackIn then
     * returns only to the first zoom.
     */
    public void zoomOut() {
        originViewportHeight = gamecam.viewportHeight;
        originViewportWidth = gamecam.viewportWidth;
        gamecam.setToOrtho(false, gamecam.viewportWidth * 1.2f, gamecam.viewportHeight * 1.2f);
    }

    /**
     * Restores the size saved by zoomOut. Without an earlier zoomOut both saved fields still hold
     * 0.
     */
    public void zoomBackIn() {
        gamecam.setToOrtho(false, originViewportWidth, originViewportHeight);
    }

    /**
     * Turns input into hero actions once per frame. Nothing runs while the hero is DEAD or after a
     * win, and that includes the pause and menu buttons. Touch input arrives as static Hud flags:
     * one-shot buttons are cleared here when used, while left, right and plane-up are only read.
     * The keyboard is polled afterwards with its own impulse sizes, so touch and keys can both act
     * in the same frame.
     */
    public void handleInput(float delta) {
        if (player.currentState != Hero.State.DEAD) {
            if (!win && !winwin) {

                if (Hud.upPressed) {
                    // During an attack or shot upPressed is left set. The tap is kept, and the
                    // jump happens on the first frame the hero is free again.
                    if (!player.isAttacking && !player.isShooting) {
                        Hud.upPressed = false;
                        player.jump();
                    }
                }

                // heroSpeed becomes 4.5 for the dog form and 3.5 for the other forms.
                if (player.isDizzy) {
                    if (player.isDog) {
                        heroSpeed = 1.5f * 3f;
                    } else {
                        heroSpeed = 3.5f;
                    }
                } else {
                    if (player.isDog) {
                        heroSpeed = 1.5f * 3f;
                    } else {
                        heroSpeed = 3.5f;
                    }
                }

                if (Hud.rightPressed) {
                    // Right button: while Hero.jumpCounter is non-zero the speed cap is 1.5, and
                    // when it is 0 the cap is heroSpeed. The cap is tested before the 0.5 impulse,
                    // so the speed can end above it by one impulse. For example, at 3.4 with a cap
                    // of 3.5 the push still applies.
                    if (!player.isAttacking && !player.isShooting) {
                        if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x <= 1.5f) {
                            player.b2body.applyLinearImpulse(new Vector2(0.5f, 0), player.b2body.getWorldCenter(), true);
                        } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x <= heroSpeed) {
                            player.b2body.applyLinearImpulse(new Vector2(0.5f, 0), player.b2body.getWorldCenter(), true);
                        }
                    } else if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x <= 1.5f) {
                        // While attacking or shooting, the button still pushes only when
                        // jumpCounter is non-zero, using the 1.5 cap.
                        player.b2body.applyLinearImpulse(new Vector2(0.5f, 0), player.b2body.getWorldCenter(), true);
                    }
                }


                if (Hud.leftPressed) {
                    // Left button mirrors the right one. The caps act as lower bounds on negative
                    // velocity, -1.5 or -heroSpeed.
                    if (!player.isAttacking && !player.isShooting) {
                        if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x >= -1.5f) {
                            player.b2body.applyLinearImpulse(new Vector2(-0.5f, 0), player.b2body.getWorldCenter(), true);
                        } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x >= -heroSpeed) {
                            player.b2body.applyLinearImpulse(new Vector2(-0.5f, 0), player.b2body.getWorldCenter(), true);
                        }
                    } else if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x >= -1.5f) {
                        player.b2body.applyLinearImpulse(new Vector2(-0.5f, 0), player.b2body.getWorldCenter(), true);
                    }
                }

                // Each action button is cleared before its call, so one tap triggers one call no
                // matter how long the action takes to play out.
                if (Hud.axePressed) {
                    Hud.axePressed = false;
                    player.heroAttack();
                }
                if (Hud.shootPressed) {
                    Hud.shootPressed = false;
                    player.heroShoot();
                }
                if (Hud.droneAtkPressed) {
                    Hud.droneAtkPressed = false;
                    player.droneShoot();
                }
                if (Hud.dogAtkPressed) {
                    Hud.dogAtkPressed = false;
                    player.dogAttack();
                }
                if (Hud.dogDigPressed) {
                    Hud.dogDigPressed = false;
                    player.dogDig();
                }
                if (Hud.robotAtkPressed) {
                    Hud.robotAtkPressed = false;
                    player.robotAttack();
                }

                //PLANE CONTROL
                if (Hud.planeUpPressed) {
                    // The plane-up state is copied every frame instead of being consumed, so Plane
                    // sees it held for as long as the HUD reports it pressed.
                    Plane.planeUpButtonIsPressed = true;
                } else if (!Hud.planeUpPressed) {
                    Plane.planeUpButtonIsPressed = false;
                }
                if (Hud.planeExitPressed) {
                    Hud.planeExitPressed = false;
                    Plane.planeExitButtonIsPressed = true;
                    // Leaving the plane also raises heroPressed, and the stance block below
                    // handles it in this same call, switching back to stance 1.
                    Hud.heroPressed = true;
                }
                if (Hud.planeShotPressed) {
                    Hud.planeShotPressed = false;
                    // The plane shot flag is handed on to Plane; this class does not clear the
                    // Plane side.
                    Plane.planeShotButtonIsPressed = true;
                }

                //STANCE CONTROL
                if (Hud.heroPressed) {
                    // A stance switch writes Hero.heroStance, refreshes the bounds through
                    // updateBounds and sets updateHudStance for the HUD. isDog has to match the
                    // new stance because heroSpeed reads it on the next frame.
                    Hud.heroPressed = false;
                    Hero.heroStance = 1;
                    player.updateBounds();
                    Hud.updateHudStance = true;
                    player.isDog = false;
                }
                if (Hud.dronePressed) {
                    Hud.dronePressed = false;
                    // Drone, dog and robot each need the matching unlock flag on this screen's
                    // hud. A locked choice is used up without a stance change and plays
                    // noUpgradeSound when musicOn is 1.
                    if (hud.droneUnlocked) {
                        Hero.heroStance = 2;
                        player.updateBounds();
                        Hud.updateHudStance = true;
                        player.isDog = false;
                    } else {
                        if (musicOn == 1) {
                            SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                        }
                    }
                }
                if (Hud.dogPressed) {
                    Hud.dogPressed = false;
                    if (hud.dogUnlocked) {
                        Hero.heroStance = 3;
                        player.updateBounds();
                        Hud.updateHudStance = true;
                        player.isDog = true;
                    } else {
                        if (musicOn == 1) {
                            SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                        }
                    }
                }
                if (Hud.robotPressed) {
                    Hud.robotPressed = false;
                    if (hud.robotUnlocked) {
                        Hero.heroStance = 4;
                        player.updateBounds();
                        Hud.updateHudStance = true;
                        player.isDog = false;
                    } else {
                        if (musicOn == 1) {
                            SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                        }
                    }
                }

                // Copied after every stance button has been handled, so the field holds this
                // frame's final stance.
                heroStance = Hero.heroStance;

                if (Hud.pausePressed) {
                    Hud.pausePressed = false;
                    // paused makes render skip update, so physics, enemies and camera freeze while
                    // drawing and the HUD carry on. pauseGame and checkIfPaused pass the change to
                    // the Hud.
                    paused = true;
                    Hud.pauseGame = 1;
                    Hud.checkIfPaused = true;
                }
                if (Hud.menuButtonPressed) {
                    Hud.menuButtonPressed = false;
                    // surrender is checked later in this same render call, which then leaves for
                    // JourneyScreen. Both enemy counters are zeroed first, so the next level
                    // starts counting from zero.
                    surrender = true;
                    Hud.pauseGame = 0;
                    arenaDeadEnemyCounter = 0;
                    B2WorldCreator.enemyCounter = 0;
                    if (musicOn == 1) {
                        SteelWarrior.manager.get("audio/sounds/backButtonSound.mp3", Sound.class).play();
                    }
                }
                if (Hud.playButtonPressed) {
                    Hud.playButtonPressed = false;
                    // Clears paused, so the next render steps the world again.
                    paused = false;
                    Hud.pauseGame = 0;
                    Hud.checkIfPaused = true;
                    if (musicOn == 1) {
                        SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
                    }
                }


                // isKeyJustPressed fires once per press, so holding UP gives one jump. A press
                // during an attack is dropped rather than kept like the HUD tap.
                if (Gdx.input.isKeyJustPressed(Input.Keys.UP) && !player.isAttacking && !player.isShooting) {
                    player.jump();
                }
                if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) && !player.isAttacking && !player.isShooting) {

                    // Keyboard movement uses other numbers than the buttons: 0.3 impulses with a
                    // cap of 1 while jumpCounter is non-zero, and 1.0 impulses with a cap of
                    // heroSpeed on the ground. Nothing moves during an attack or shot.
                    if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x <= 1) {
                        player.b2body.applyLinearImpulse(new Vector2(0.3f, 0), player.b2body.getWorldCenter(), true);
                    } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x <= heroSpeed) {
                        player.b2body.applyLinearImpulse(new Vector2(1f, 0), player.b2body.getWorldCenter(), true);
                    }
                }
                if (Gdx.input.isKeyPressed(Input.Keys.LEFT) && !player.isAttacking && !player.isShooting) {
                    if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x >= -1) {
                        player.b2body.applyLinearImpulse(new Vector2(-0.3f, 0), player.b2body.getWorldCenter(), true);
                    } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x >= -heroSpeed) {
                        player.b2body.applyLinearImpulse(new Vector2(-1f, 0), player.b2body.getWorldCenter(), true);
                    }
                }
                // SPACE attacks and A shoots once per press. Unlike the arrow keys, they do not
                // check whether an attack or shot is already running.
                if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
                    player.heroAttack();
                }
                if (Gdx.input.isKeyJustPressed(Input.Keys.A)) {
                    player.heroShoot();
                }

            }
        }
    }

    /**
     * Advances one frame: it snapshots the hero position, steps physics, updates the lights, the
     * hero, both enemy lists and the items, then places the camera and ticks the short timers.
     * render skips this method while paused, so nothing here moves then.
     */
    public void update(float delta) {

        heroPositionX = player.getX();
        heroPositionY = player.getY();

        // Fixed step of 1/60 s with 6 velocity and 2 position iterations, whatever delta is. At 30
        // frames per second the simulation therefore runs at half real speed.
        world.step(1 / 60f, 6, 2);

        // Lights are updated after the step, so their ray casts use the bodies' new positions.
        if (dimLight) {
            rayHandler.update();
        }

        // The hero updates after the physics step and so reads the body's new position.
        player.update(delta);

        for (Enemy enemy : creator.getEnemies()) {
            enemy.update(delta);
            // Enemies start inactive. Each one wakes once it is not destroyed and the hero is less
            // than 8 units away on both axes, inside an open 16 by 16 box. For an enemy at x 20
            // and the hero at 13, 12 < 13 < 28 passes on x.
            if (!enemy.isDestroyed() && !enemy.isActive()) {
                if (enemy.getX() - 8 < player.getX() && enemy.getX() + 8 > player.getX()
                        && enemy.getY() - 8 < player.getY() && enemy.getY() + 8 > player.getY()) {
                    // Both the Box2D body and the enemy's own state are activated. After that the
                    // enemy is no longer tested here, since the test needs !isActive.
                    enemy.b2body.setActive(true);
                    enemy.setActive();
                }
            }

            //pointLight
            if (dimLight) {
                //activate pointLight
                if (enemy.isActive() && enemy.attachPointLight) {
                    // On the first request a light is created and attached to the enemy body.
                    // Later requests reactivate the same light, so each enemy gets at most one
                    // PointLight from here. The request flag is cleared in both cases.
                    if (!enemy.pointLightIsAttached) {
                        enemy.pLight = new PointLight(rayHandler, 20, Color.BLACK, 3f, 0, 0);
                        enemy.pLight.attachToBody(enemy.b2body);
                        enemy.pLight.setXray(true);
                        enemy.attachPointLight = false;
                        enemy.pointLightIsAttached = true;
                    } else {
                        enemy.attachPointLight = false;
                        enemy.pLight.setActive(true);
                    }
                }
                //deactivate pointLight
                if (enemy.isActive() && enemy.switchPointLightOff) {
                    // Switching a light off only deactivates it and keeps the object for a later
                    // request.
                    enemy.pLight.setActive(false);
                    enemy.switchPointLightOff = false;
                }
            }

        }

        // Front enemies get the same wake-up test but no lights. render draws them after the hero,
        // so they cover the hero where they overlap.
        for (Enemy enemy : creator.getFrontEnemies()) {
            enemy.update(delta);
            if (!enemy.isDestroyed() && !enemy.isActive()) {
                if (enemy.getX() - 8 < player.getX() && enemy.getX() + 8 > player.getX()
                        && enemy.getY() - 8 < player.getY() && enemy.getY() + 8 > player.getY()) {
                    enemy.b2body.setActive(true);
                    enemy.setActive();
                }
            }
        }

        // Items update after the enemies and use this frame's delta.
        for (Item item : items) {
            item.update(delta);
        }


        // -- Camera:

        if (player.currentState != Hero.State.DEAD) {

            // The look-ahead ramps by 2 per frame toward ±90 while the hero moves faster than 0.1
            // in either direction, and shrinks by 1 per frame only when the velocity is exactly 0.
            // Between those cases it holds. Starting from 0 and moving right, it reaches 90 after
            // 45 frames, shifting the camera 0.9 units ahead.
            if (player.heroLinearVelocityX > 0.1f) {
                if (heroLocalLinearVelocityX < 90) {
                    heroLocalLinearVelocityX += 2;
                }
            } else if (player.heroLinearVelocityX < -0.1f) {
                if (heroLocalLinearVelocityX > -90) {
                    heroLocalLinearVelocityX -= 2;
                }
            } else if (player.heroLinearVelocityX == 0) {
                if (heroLocalLinearVelocityX > 0) {
                    heroLocalLinearVelocityX -= 1;
                } else if (heroLocalLinearVelocityX < 0) {
                    heroLocalLinearVelocityX += 1;
                }
            }

            // Shake alternates the x offset: +0.04 while the timer is at most 0.05, and -0.04 up
            // to 0.1. On the frame the timer passes 0.1 it resets without setting x, so the last
            // position stays for that frame.
            if (shakeCamIsActive) {
                shakeCamTimer += delta;
                if (shakeCamTimer > 0.1f) {
                    shakeCamTimer = 0;
                } else if (shakeCamTimer > 0.05f) {
                    gamecam.position.x = player.b2body.getPosition().x + heroLocalLinearVelocityX / 100 - 0.04f;
                } else {
                    gamecam.position.x = player.b2body.getPosition().x + heroLocalLinearVelocityX / 100 + 0.04f;
                }
                gamecam.position.y = player.b2body.getPosition().y + heroLocalLinearVelocityY / 100;
            } else {
                // Without shake the camera sits on the body plus the look-ahead. A body at x 12
                // with a look-ahead of 90 gives 12.9.
                gamecam.position.x = player.b2body.getPosition().x + heroLocalLinearVelocityX / 100;
                gamecam.position.y = player.b2body.getPosition().y + heroLocalLinearVelocityY / 100;
            }
        }

        // Runs even when the hero is dead. The position is then left unchanged, so the camera
        // stays where it last was.
        gamecam.update();

        if (dimLight) {
            // The light and map renderers take the camera only after gamecam.update, so both use
            // this frame's matrix.
            rayHandler.setCombinedMatrix(gamecam);
        }
        renderer.setView(gamecam); // nur das wird gerendert, was nachher durch die camera wirklich gesehen wird

        // The mPEI state lasts about 1.5 s from the frame its flag is raised. Flag and timer are
        // reset together, so the next activation counts from 0.
        if (mPEIisActive) {
            mPEITimer += delta;
            if (mPEITimer > 1.5f) {
                mPEIisActive = false;
                mPEITimer = 0f;
            }
        }

        // orangeVioletTimer only grows here. Once it is above 0.5, any orangeVioletChangeNow
        // raised later is cleared on the next update.
        if (isOrangeVioletUsed) {
            orangeVioletTimer += delta;
            if (orangeVioletChangeNow && orangeVioletTimer > 0.5f) {
                orangeVioletChangeNow = false;
            }
        }

    }

    /**
     * Per-frame order: input, HUD update, world update unless paused, then clear, map, one sprite
     * batch, lights, the HUD stage and finally the three exit checks. Input and the HUD run even
     * while paused, so the resume button keeps working.
     */
    @Override
    public void render(float delta) {

        handleInput(delta);
        hud.update(delta);
        if (!paused) {
            update(delta);
        }

        //clear the game-screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Clears to opaque black, which shows wherever the map has no tiles.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //render map
        renderer.render(); // -> hier wird die map gerendert

        // The batch uses the game camera's matrix, so sprite positions are in world units.
        game.batch.setProjectionMatrix(gamecam.combined);
        game.batch.begin();

        // Draw order sets the layering: back enemies, then the hero, then front enemies and items
        // on top.
        for (Enemy enemy : creator.getEnemies()) {
            enemy.draw(game.batch);
        }
        player.draw(game.batch);

        for (Enemy enemy : creator.getFrontEnemies()) {
            enemy.draw(game.batch);
        }
        for (Item item : items) {
            item.draw(game.batch);
        }

        if (paused) {
            // The pause image is drawn in the world batch, 800 and 600 map pixels, converted to
            // world units, left of and below the hero body.
            game.batch.draw(hud.pause, player.b2body.getPosition().x - 800f / SteelWarrior.PPM, player.b2body.getPosition().y - 600f / SteelWarrior.PPM);
        }

        game.batch.end();

        //-- pointLight (render after everything!)
        if (dimLight) {
            // rayHandler draws after batch.end because it renders its own light pass over what the
            // batch produced.
            rayHandler.render();
        }

        // The HUD is drawn last with its stage's own camera, so it stays fixed on screen above the
        // world.
        game.batch.setProjectionMatrix(hud.stage.getCamera().combined);
        hud.stage.draw();

        if (gameOver()) {
            // Coins and stars are copied into static holders before leaving, since the Hud is
            // disposed below.
            coinHolder = Hud.coins;

            starOneHolder = Hud.collectedStarOne;
            starTwoHolder = Hud.collectedStarTwo;
            starThreeHolder = Hud.collectedStarThree;


            music.stop();

            MenuScreen.adStop = 0;

            // Math.random() * 2 + 1 lies in [1, 3), so the int cast gives 1 or 2 with about equal
            // chance. For example, 0.7 gives 2.4, which casts to 2 and sets the flag.
            if (((int) (Math.random() * 2 + 1)) == 2) {
                MenuScreen.showHighlandsInterstitial = true;
            } else {
                MenuScreen.showHighlandsInterstitial = false;
            }

            // The next screen is set before dispose. render then still runs the surrender check
            // and youWin after dispose returns.
            game.setScreen(new GameOverScreen(game));

            dispose();
        }

        if (surrender()) {
            // Surrender keeps only the coin count, copies no stars and clears
            // Checkpoint.checkpointed before going back to JourneyScreen.
            coinHolder = Hud.coins;
            music.stop();

            MenuScreen.adStop = 0;
            SteelWarrior.adTest();

            Checkpoint.checkpointed = false;

            //es sollen keine coins gutgeschrieben werden, wenn man surrendet
            game.setScreen(new JourneyScreen(game));

            dispose();
        }

        //--youWin-function--
        youWin();

        // winTimer grows only once youWin has entered the winwin phase. youWin reads it on the
        // next frame to decide when to leave.
        if (winwin) {
            winTimer += delta;
        }

    }

    /**
     * Handles a win in two phases. On the frame win becomes true, it swaps to the win tune, tells
     * the HUD, records the stars through levelEnable and turns win into winwin, so this part runs
     * once. From then on render adds delta to winTimer, and once it passes 3.8 s the coins are
     * credited and the screen moves to the overworld.
     */
    public void youWin() { //EXIT-GAME
        if (win) {
            winTimer = 0f; // for win-text
            // The level track is stopped before music is reassigned, because this field is the
            // screen's only handle to it.
            music.stop();
            music = SteelWarrior.manager.get("audio/music/youwin.ogg", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);
            if (MenuScreen.getSoundPref() == 1) {
                music.play();
            }

            Hud.setToWin = true;

            Checkpoint.checkpointed = false;

            // Clearing win makes the branch one-shot even though render calls youWin every frame.
            win = false;
            winwin = true;

            // Progress is written while Hud's star counters still hold this run's values.
            levelEnable();

            MenuScreen.adStop = 0;
            SteelWarrior.adTest();

        }
        // Waits 3.8 s after the win frame so the win text and tune can play. The same coin flip as
        // on death then decides the highlands flag.
        if (winTimer > 3.8f && winwin) {
            if (((int) (Math.random() * 2 + 1)) == 2) {
                MenuScreen.showHighlandsInterstitial = true;
            } else {
                MenuScreen.showHighlandsInterstitial = false;
            }
            SteelWarrior.adTest();

            music.stop();
            // Hud.coins is added to the diamonds pref only on this path; death and surrender add
            // nothing. Here dispose runs before setScreen, the reverse of the other two exits.
            MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() + Hud.coins);
            dispose();
            game.setScreen(new OverworldPlayScreen(game, JourneyScreen.overworldNumber));
        }
    }

    /**
     * Chooses the region method by level number: 1–15 grassland, 16–33 barrenland, 34–51
     * winterland and 52–70 volcano. A number outside 1–70 records nothing.
     */
    public void levelEnable() {
        if ((MenuScreen.levelSelect >= 1 && MenuScreen.levelSelect <= 15)) {
            enableGrasslandLevel();
        } else if ((MenuScreen.levelSelect >= 16 && MenuScreen.levelSelect <= 33)) {
            enableBarrenlandLevel();
        } else if ((MenuScreen.levelSelect >= 34 && MenuScreen.levelSelect <= 51)) {
            enableWinterlandLevel();
        } else if ((MenuScreen.levelSelect >= 52 && MenuScreen.levelSelect <= 70)) {
            enableVolcanoLevel();
        }
    }


	//Store the collected stars of the finished grassland level and unlock the next border or the barren-land levels
		public void enableGrasslandLevel()
		{
			// Each level keeps a three-digit pref, one digit per star: 1 means finished without
			// that star and 2 means collected. No digit ever goes down, so a stored value never
			// decreases. After the zero case below, the value must have at least three digits,
			// because charAt(2) is read.
			int grasslandLevelInfo;
			
			// Level 1 also sets the tutorial border pref to 1 each time it is finished.
			if (MenuScreen.levelSelect == 1) 
			{
				grasslandLevelInfo = MenuScreen.getgrasslandLevel1Pref();
				
				// A never-written pref of 0 is read as 100: first digit 1, other digits 0.
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				// Digits are split into one-character strings, so each contains test works as a
				// digit comparison.
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				// First digit: 2 is kept, 1 becomes 2 when star one was collected this run and
				// stays 1 otherwise, and any other digit becomes 1.
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				// Second and third digits: 0 or 1 becomes 2 with the matching star and 1 without
				// it, 2 stays 2, and any other digit becomes 1.
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				// Example: a stored 0 becomes 100, and collecting stars one and three gives 2, 1,
				// 2, so 212 is stored. A later run with no stars keeps 212, since no digit drops.
				MenuScreen.setgrasslandLevel1Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Written on every completion of level 1, whatever the stars.
				MenuScreen.settutorialBorderPref(1);
				
				// Border 1 opens when grassland levels 1–3 are all above 101. Any value written
				// here is at least 111, so the test means all three have been finished at least
				// once. The < 1 check keeps a higher border from being lowered.
				if(MenuScreen.getgrasslandLevel1Pref() > 101 && MenuScreen.getgrasslandLevel2Pref() > 101
				   && MenuScreen.getgrasslandLevel3Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 1) {
						   MenuScreen.setgrasslandBorderPref(1);
					   }
				
			}
			else if (MenuScreen.levelSelect == 2) 
			{
				// Level 2 belongs to the same border-1 group as levels 1 and 3. Example: a stored
				// 111 with star two this run becomes 121.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel2Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel2Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Whichever of levels 1–3 is finished last is the one that opens border 1.
				if(MenuScreen.getgrasslandLevel1Pref() > 101 && MenuScreen.getgrasslandLevel2Pref() > 101
				   && MenuScreen.getgrasslandLevel3Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 1) {
						   MenuScreen.setgrasslandBorderPref(1);
					   }
				
			}
			else if (MenuScreen.levelSelect == 3) 
			{				
				// Level 3 completes the border-1 group. Example: a stored 121 with stars one and
				// three this run becomes 222, the highest value a pref can reach.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel3Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel3Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel1Pref() > 101 && MenuScreen.getgrasslandLevel2Pref() > 101
				   && MenuScreen.getgrasslandLevel3Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 1) {
						   MenuScreen.setgrasslandBorderPref(1);
					   }
				
			}
			else if (MenuScreen.levelSelect == 4) 
			{				
				// Level 4 starts the border-2 group of levels 4 to 7. Example: a first win with no
				// stars turns 0 into 100 and stores 111.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel4Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel4Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Border 2 needs all of levels 4–7 above 101 and is written whenever the border is
				// below 2. From border 0 it therefore jumps straight to 2 without checking levels
				// 1–3.
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 5) 
			{				
				// Level 5 is the arena map. Its win comes through checkArenaWin setting win, and
				// youWin then lands here. Example: a stored 212 with star two becomes 222.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel5Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel5Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 6) 
			{				
				// Level 6 is the third member of the border-2 group. Example: a stored 112 with no
				// stars this run keeps 112.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel6Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel6Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 7) 
			{				
				// Level 7 closes the border-2 group. Example: 0 read as 100 with only star three
				// gives 1, 1, 2, stored as 112.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel7Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel7Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 8) 
			{				
				// Level 8 starts the border-3 group with levels 9 and 10. Example: 0 read as 100
				// with only star one gives 2, 1, 1, stored as 211.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel8Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel8Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Border 3 checks levels 8–10 only. The earlier groups are not checked again here.
				if(MenuScreen.getgrasslandLevel8Pref() > 101 && MenuScreen.getgrasslandLevel9Pref() > 101
				   && MenuScreen.getgrasslandLevel10Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 3) {
						   MenuScreen.setgrasslandBorderPref(3);
					   }
				
			}
			else if (MenuScreen.levelSelect == 9) 
			{				
				// Level 9 is the death-valley level. Example: a stored 211 with star three this
				// run becomes 212.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel9Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel9Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel8Pref() > 101 && MenuScreen.getgrasslandLevel9Pref() > 101
				   && MenuScreen.getgrasslandLevel10Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 3) {
						   MenuScreen.setgrasslandBorderPref(3);
					   }
				
			}
			else if (MenuScreen.levelSelect == 10) 
			{				
				// Level 10 completes the border-3 group. Example: a stored 122 with star one this
				// run becomes 222.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel10Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel10Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel8Pref() > 101 && MenuScreen.getgrasslandLevel9Pref() > 101
				   && MenuScreen.getgrasslandLevel10Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 3) {
						   MenuScreen.setgrasslandBorderPref(3);
					   }
				
			}
			else if (MenuScreen.levelSelect == 11) 
			{				
				// Levels 11 and 12 form the two-level border-4 group. Example: a stored 111 with
				// stars one and two becomes 221.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel11Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel11Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Border 4 needs only levels 11 and 12 above 101.
				if(MenuScreen.getgrasslandLevel11Pref() > 101 && MenuScreen.getgrasslandLevel12Pref() > 101
				   && MenuScreen.getgrasslandBorderPref() < 4) {
						   MenuScreen.setgrasslandBorderPref(4);
					   }
				
			}
			else if (MenuScreen.levelSelect == 12) 
			{				
				// Level 12 is the second member of the border-4 group. Example: a stored 221 with
				// no stars keeps 221.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel12Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel12Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel11Pref() > 101 && MenuScreen.getgrasslandLevel12Pref() > 101
				   && MenuScreen.getgrasslandBorderPref() < 4) {
						   MenuScreen.setgrasslandBorderPref(4);
					   }
				
			}
			else if (MenuScreen.levelSelect == 13) 
			{				
				// Level 13 has no border test. Finishing it opens the barrenland region instead.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel13Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel13Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Set on every completion of level 13, whatever its stars; writing 1 again leaves
				// the value unchanged.
				MenuScreen.setbarrenlandUnlockPref(1);
				
			}
			else if (MenuScreen.levelSelect == 14) 
			{				
				// Levels 14 and 15 only store their stars and open nothing. Example for level 14:
				// 0 read as 100 with all three stars gives 222.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel14Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel14Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
			}
			else if (MenuScreen.levelSelect == 15) 
			{				
				// Level 15 loads highlands2 but still counts as grassland in levelEnable. Example:
				// a stored 112 with star two this run becomes 122.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel15Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel15Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
			}
		}

	
	

    //updates highscores for barrenland levels
    public void enableBarrenlandLevel(){
        //enabling level 1
        if(MenuScreen.levelSelect == 16){
            // Barrenland levels 16–33 map to barrenland prefs 1–18, so pref n belongs to level n +
            // 15. The digit rules match grassland. A first digit of 1 with star one missed has no
            // assignment here, so it stays 1.
            int score1 = MenuScreen.getbarrenlandLevel1Pref();
            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            // Splitting the value as text: a pref of 212 becomes 2, 1, 2.
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            // Anything other than 1 or 2 as the first digit, such as the 1 of a fresh 100 that is
            // already handled above, becomes 1 in the else branch.
            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel1Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                // Barrenland border 1 covers prefs 1–4, levels 16–19, and is written only while
                // the border is still below 1.
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 17){
            // Level 17 writes pref 2 of the border-1 group. Example: a stored 111 with star three
            // becomes 112.
            int score1 = MenuScreen.getbarrenlandLevel2Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }
            //setting score to the pref
            MenuScreen.setbarrenlandLevel2Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 18){
            // Level 18 writes pref 3 and uses the arena track in the constructor. Example: 0 read
            // as 100 with no stars stores 111.
            int score1 = MenuScreen.getbarrenlandLevel3Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel3Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 19){
            // Level 19 writes pref 4, the last of the border-1 group. Example: a stored 112 with
            // stars one and two becomes 222.
            int score1 = MenuScreen.getbarrenlandLevel4Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel4Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 20){
            // Level 20 starts the border-2 group, prefs 5–8 for levels 20–23. Example: a stored
            // 211 with star two becomes 221.
            int score1 = MenuScreen.getbarrenlandLevel5Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel5Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                // Border 2 does not look at the border-1 group, so finishing levels 20–23 first
                // lifts the border straight from 0 to 2.
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 21){
            // Level 21 writes pref 6. Example: 0 read as 100 with stars two and three gives 1, 2,
            // 2, stored as 122.
            int score1 = MenuScreen.getbarrenlandLevel6Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel6Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 22){
            // Level 22 writes pref 7. Example: a stored 122 with no stars keeps 122.
            int score1 = MenuScreen.getbarrenlandLevel7Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel7Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 23){
            // Level 23 writes pref 8, closing the border-2 group. Example: a stored 221 with star
            // three becomes 222.
            int score1 = MenuScreen.getbarrenlandLevel8Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel8Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 24){
            // Level 24 starts the border-3 group, prefs 9–12 for levels 24–27. Example: 0 read as
            // 100 with star one gives 211.
            int score1 = MenuScreen.getbarrenlandLevel9Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel9Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                // Border 3 is tested against prefs 9–12 only.
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 25){
            // Level 25 writes pref 10. Example: a stored 211 with no stars keeps 211.
            int score1 = MenuScreen.getbarrenlandLevel10Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel10Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 26){
            // Level 26 writes pref 11. Example: a stored 111 with all three stars becomes 222.
            int score1 = MenuScreen.getbarrenlandLevel11Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel11Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 27){
            // Level 27 writes pref 12, closing the border-3 group. Example: a stored 121 with star
            // one becomes 221.
            int score1 = MenuScreen.getbarrenlandLevel12Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel12Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 28){
            // Level 28 starts the three-member border-4 group, prefs 13–15 for levels 28–30.
            // Example: 0 read as 100 with star two gives 121.
            int score1 = MenuScreen.getbarrenlandLevel13Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel13Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel13Pref() > 101 && MenuScreen.getbarrenlandLevel14Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel15Pref() > 101 && MenuScreen.getbarrenlandBorderPref() < 4){
                // Border 4 needs prefs 13, 14 and 15 above 101.
                MenuScreen.setbarrenlandBorderPref(4);
            }
        } else if(MenuScreen.levelSelect == 29){
            // Level 29 writes pref 14. Example: a stored 121 with star three becomes 122.
            int score1 = MenuScreen.getbarrenlandLevel14Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel14Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel13Pref() > 101 && MenuScreen.getbarrenlandLevel14Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel15Pref() > 101 && MenuScreen.getbarrenlandBorderPref() < 4){
                MenuScreen.setbarrenlandBorderPref(4);
            }
        } else if(MenuScreen.levelSelect == 30){
            // Level 30 writes pref 15, the last of the border-4 group. Example: a stored 112 with
            // no stars keeps 112.
            int score1 = MenuScreen.getbarrenlandLevel15Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel15Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel13Pref() > 101 && MenuScreen.getbarrenlandLevel14Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel15Pref() > 101 && MenuScreen.getbarrenlandBorderPref() < 4){
                MenuScreen.setbarrenlandBorderPref(4);
            }
        } else if(MenuScreen.levelSelect == 31){
            // Level 31 writes pref 16 with no border test. Each completion sets the winterland
            // unlock pref to 1, whatever the stars.
            int score1 = MenuScreen.getbarrenlandLevel16Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel16Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting the last barrenland level unlocked = winterland unlocked
            MenuScreen.setwinterlandUnlockPref(1);

        } else if(MenuScreen.levelSelect == 32){
            // Levels 32 and 33, prefs 17 and 18, store their stars and open nothing. Example: 0
            // read as 100 with stars one and three gives 212.
            int score1 = MenuScreen.getbarrenlandLevel17Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel17Pref(Integer.parseInt(score1String+score2String+score3String));

        } else if(MenuScreen.levelSelect == 33){
            // Level 33 writes the last barrenland pref, 18. Example: a stored 212 with star two
            // becomes 222.
            int score1 = MenuScreen.getbarrenlandLevel18Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel18Pref(Integer.parseInt(score1String+score2String+score3String));

        }
    }
	// Each winterland level pref holds three digits, one per star: 1 = level finished, 2 = star collected.
	public void enableWinterlandLevel() {
		if(MenuScreen.levelSelect == 34) {
			// Winterland levels 34–51 map to winterland prefs 1–18, so pref n belongs to level n +
			// 33. o, t and th hold the three digits, and the rules match barrenland.
			int infoa = MenuScreen.getwinterlandLevel1Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			// Example split: a stored 121 gives o 1, t 2, th 1. With star one this run it becomes
			// 221.
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			// A first digit of 1 with star one missed has no assignment and stays 1.
			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			// The rebuilt digits are parsed back into an int, so the largest value stored is 222.
			MenuScreen.setwinterlandLevel1Pref(Integer.parseInt(o + t + th));
			// Winterland border 1 needs prefs 1–4, levels 34–37, all above 101, and is written
			// only while the border is below 1.
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 35) {
			// Level 35 writes pref 2 of the border-1 group. Example: 0 read as 100 with no stars
			// stores 111.
			int infoa = MenuScreen.getwinterlandLevel2Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel2Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 36) {
			// Level 36 writes pref 3. Example: a stored 111 with star two becomes 121.
			int infoa = MenuScreen.getwinterlandLevel3Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel3Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 37) {
			// Level 37 writes pref 4, closing the border-1 group. Example: a stored 211 with stars
			// two and three becomes 222.
			int infoa = MenuScreen.getwinterlandLevel4Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel4Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 38) {
			// Level 38 starts the border-2 group, prefs 5–8 for levels 38–41. Example: 0 read as
			// 100 with star three gives 112.
			int infoa = MenuScreen.getwinterlandLevel5Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel5Pref(Integer.parseInt(o + t + th));
			// Border 2 checks prefs 5–8 only, so it can be set while border 1's group is
			// unfinished.
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 39) {
			// Level 39 writes pref 6. Example: a stored 112 with star one becomes 212.
			int infoa = MenuScreen.getwinterlandLevel6Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel6Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 40) {
			// Level 40 writes pref 7 and keeps the winterland track playing in the constructor.
			// Example: a stored 212 with no stars keeps 212.
			int infoa = MenuScreen.getwinterlandLevel7Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel7Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 41) {
			// Level 41 writes pref 8, closing the border-2 group. Example: a stored 122 with star
			// one becomes 222.
			int infoa = MenuScreen.getwinterlandLevel8Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel8Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 42) {
			// Level 42 starts the border-3 group, prefs 9–12 for levels 42–45. Example: 0 read as
			// 100 with stars one and two gives 221.
			int infoa = MenuScreen.getwinterlandLevel9Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel9Pref(Integer.parseInt(o + t + th));
			// Border 3 checks prefs 9–12 only.
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 43) {
			// Level 43 writes pref 10. Example: a stored 221 with star three becomes 222.
			int infoa = MenuScreen.getwinterlandLevel10Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel10Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 44) {
			// Level 44 writes pref 11. Example: a stored 111 with no stars keeps 111.
			int infoa = MenuScreen.getwinterlandLevel11Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel11Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 45) {
			// Level 45 writes pref 12, closing the border-3 group. Example: 0 read as 100 with
			// star two gives 121.
			int infoa = MenuScreen.getwinterlandLevel12Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel12Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 46) {
			// Level 46 starts the three-member border-4 group, prefs 13–15 for levels 46–48.
			// Example: a stored 121 with star one becomes 221.
			int infoa = MenuScreen.getwinterlandLevel13Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel13Pref(Integer.parseInt(o + t + th));
			// Border 4 needs prefs 13, 14 and 15 above 101.
			if(MenuScreen.getwinterlandLevel13Pref() > 101 && MenuScreen.getwinterlandLevel14Pref() > 101 && MenuScreen.getwinterlandLevel15Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 4) {
				MenuScreen.setwinterlandBorderPref(4);
			}
		} else if(MenuScreen.levelSelect == 47) {
			// Level 47 writes pref 14. Example: a stored 211 with stars two and three becomes 222.
			int infoa = MenuScreen.getwinterlandLevel14Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel14Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel13Pref() > 101 && MenuScreen.getwinterlandLevel14Pref() > 101 && MenuScreen.getwinterlandLevel15Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 4) {
				MenuScreen.setwinterlandBorderPref(4);
			}
		} else if(MenuScreen.levelSelect == 48) {
			// Level 48 writes pref 15, closing the border-4 group. Example: 0 read as 100 with all
			// stars gives 222.
			int infoa = MenuScreen.getwinterlandLevel15Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel15Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel13Pref() > 101 && MenuScreen.getwinterlandLevel14Pref() > 101 && MenuScreen.getwinterlandLevel15Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 4) {
				MenuScreen.setwinterlandBorderPref(4);
			}
		} else if(MenuScreen.levelSelect == 49) {
			// Level 49 writes pref 16 and has no border test. Example: a stored 112 with no stars
			// keeps 112.
			int infoa = MenuScreen.getwinterlandLevel16Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel16Pref(Integer.parseInt(o + t + th));
			// Every completion of level 49 sets the volcano unlock pref to 1, whatever its stars.
			MenuScreen.setvolcanoUnlockPref(1);
		} else if(MenuScreen.levelSelect == 50) {
			// Levels 50 and 51, prefs 17 and 18, only store their stars. Example: 0 read as 100
			// with star three gives 112.
			int infoa = MenuScreen.getwinterlandLevel17Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel17Pref(Integer.parseInt(o + t + th));
		} else if(MenuScreen.levelSelect == 51) {
			// Level 51 writes the last winterland pref, 18. Example: a stored 112 with star two
			// becomes 122.
			int infoa = MenuScreen.getwinterlandLevel18Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel18Pref(Integer.parseInt(o + t + th));
		}
	}


	public void enableVolcanoLevel()	{												//<- unlock next level																	
			
		if(MenuScreen.levelSelect == 52)	{											//<- entry = 0
			// Volcano levels 52–70 map to volcano prefs 1–19, so pref n belongs to level n + 51.
			// Here border 4 spans four levels, prefs 13–16. The locals are declared null first and
			// filled below.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel1Pref();
			
			if (info == 0){																//<- if there is no levelpref, the counter will be set = 100.
				info = 100;
			}
				
			digits = String.valueOf(info);												//<- new String containing splitted countervalue.
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				// First digit: 1 stays 1 without star one, and 0 or any other non-2 digit becomes
				// 1.
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				// 0 or 1 becomes 2 with star two, else 1. A digit that is neither 0, 1 nor 2 is
				// also reset to 1.
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			// Concatenating and parsing, '1' + '2' + '1' gives 121. The parsed value cannot exceed
			// 222.
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel1Pref(newPref);
			
			// The border test is split into two nested ifs here, with the same effect as one
			// combined condition. It covers prefs 1–4, levels 52–55.
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 53){												//<- entry = 1
			// Level 53 writes pref 2 of the border-1 group. Example: 0 read as 100 with star one
			// gives 211.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel2Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel2Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 54)	{											//<- entry = 2
			// Level 54 writes pref 3. Example: a stored 211 with no stars keeps 211.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel3Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel3Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 55)	{												//<- entry = 3
			// Level 55 writes pref 4, closing the border-1 group. Example: a stored 111 with stars
			// two and three becomes 122.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel4Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel4Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 56)	{												//<- entry = 4
			// Level 56 starts the border-2 group, prefs 5–8 for levels 56–59. Example: 0 read as
			// 100 with no stars stores 111.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel5Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel5Pref(newPref);
			
			// Border 2 looks at prefs 5–8 only and is raised whenever the border is still below 2.
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 57)	{												//<- entry = 5
			// Level 57 writes pref 6. Example: a stored 121 with star three becomes 122.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel6Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel6Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 58)	{												//<- entry = 6
			// Level 58 writes pref 7. Example: a stored 122 with star one becomes 222.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel7Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel7Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 59)	{												//<- entry = 7
			// Level 59 writes pref 8, closing the border-2 group. Example: a stored 212 with no
			// stars keeps 212.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel8Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel8Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 60)	{												//<- entry = 8
			// Level 60 starts the border-3 group, prefs 9–12 for levels 60–63. Example: 0 read as
			// 100 with stars one and two gives 221.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel9Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel9Pref(newPref);
			
			// Border 3 checks prefs 9–12 only.
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 61)	{												//<- entry = 9
			// Level 61 writes pref 10. Example: a stored 111 with star one becomes 211.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel10Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel10Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 62)	{												//<- entry = 10
			// Level 62 writes pref 11 and keeps the volcano track playing in the constructor.
			// Example: a stored 211 with star two becomes 221.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel11Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel11Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 63)	{												//<- entry = 11
			// Level 63 writes pref 12, closing the border-3 group. Example: a stored 221 with star
			// three becomes 222.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel12Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel12Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 64)	{												//<- entry = 12
			// Level 64 starts the four-member border-4 group, prefs 13–16 for levels 64–67.
			// Example: 0 read as 100 with star two gives 121.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel13Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel13Pref(newPref);
			
			// Border 4 needs all of prefs 13–16 above 101.
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 65)	{												//<- entry = 13
			// Level 65 writes pref 14. Example: a stored 121 with no stars keeps 121.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel14Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel14Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 66)	{												//<- entry = 14
			// Level 66 writes pref 15. Example: 0 read as 100 with all three stars gives 222.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel15Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel15Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 67)	{												//<- entry = 15
			// Level 67 writes pref 16, closing the border-4 group. Example: a stored 112 with star
			// one becomes 212.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel16Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel16Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 68)	{												//<- entry = 16
			// Levels 68–70, prefs 17–19, only store their stars. This method writes no unlock pref
			// after the volcano region.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel17Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel17Pref(newPref);
		}
		
		else if (MenuScreen.levelSelect == 69)	{												//<- entry = 17
			// Level 69 writes pref 18. Example: a stored 212 with star two becomes 222.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel18Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel18Pref(newPref);
		}
		
		else if (MenuScreen.levelSelect == 70)	{												//<- entry = 18
			// Level 70 writes the last volcano pref, 19. Example: 0 read as 100 with star one
			// gives 211.
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel19Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel19Pref(newPref);
		}
	}
	
	/**
	 * True once the hero has been DEAD for more than 1.9 s by its state timer, and never in the
	 * winwin phase. A death after the win therefore cannot take over the win exit.
	 */
	public boolean gameOver(){									//<- GAME OVER!
		if(player.currentState == Hero.State.DEAD && player.getStateTimer() > 1.9f && winwin == false){
			return true;
		}
		else {
			return false;
		}
	}

	
	/**
	 * Reports the flag set by the menu button in handleInput. Nothing here clears it; render
	 * leaves the screen once it sees it.
	 */
	public boolean surrender()	{
		return surrender;
	}
	
	
	/**
	 * Static, so it can be called without a PlayScreen reference, and it does nothing outside an
	 * arena level. With enemyCounter 5, the fifth kill makes 5 >= 5 true, sets win and resets both
	 * counters, and youWin picks the win up on the next render. With enemyCounter 0, the first
	 * call in arena mode wins at once.
	 */
	public static void checkArenaWin()	{
		if (arena == true)	{
			
			// Prints both counters to standard output on every call while arena is true.
			System.out.println("EnemyCounter: " + B2WorldCreator.enemyCounter);
			System.out.println("DeadCounter: " + arenaDeadEnemyCounter);
			
			if(arenaDeadEnemyCounter >= B2WorldCreator.enemyCounter)	{
				win = true;
				arena = false;
				arenaDeadEnemyCounter = 0;
				B2WorldCreator.enemyCounter = 0;
			}
		}
	}
	


	/**
	 * The HUD and the game viewport both follow the new window size. ExtendViewport recomputes the
	 * visible area from the 9 by 6 minimum and sets the camera's size, replacing any size set
	 * through zoomOut.
	 */
	@Override
	public void resize(int width, int height) {
		hud.resize(width, height);
		gamePort.update(width, height);	
	}

	/**
	 * Map loaded in the constructor; it stays valid until dispose.
	 */
	public TiledMap getMap() {
		return map;
	}

	/**
	 * The Box2D world; bodies made in it go away with it in dispose.
	 */
	public World getWorld() {
		return world;
	}

	/**
	 * Empty; the game pauses through the paused flag, not through this lifecycle call.
	 */
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	/**
	 * Releases the RayHandler only when dimLight is true, then the map, renderer, world, debug
	 * renderer and HUD. The music comes from SteelWarrior.manager and is not disposed here; the
	 * exit paths only stop it.
	 */
	@Override
	public void dispose() {
		if(dimLight){
		rayHandler.dispose();
		}
		map.dispose();
		renderer.dispose();
		world.dispose();
		b2dr.dispose();
		hud.dispose();
	
	}
	
	/**
	 * Lets other code reach this screen's Hud instance.
	 */
	public Hud getHud() {
		return hud;
	}

}
