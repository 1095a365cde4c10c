package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.sprites.Hero;
import at.development.steelwarrior.sprites.Item;
import at.development.steelwarrior.sprites.ItemDef;
import at.development.steelwarrior.tools.B2WorldCreator;
import at.development.steelwarrior.tools.WorldContactListener;

import box2dLight.PointLight;
import box2dLight.RayHandler;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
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
     * These fields are static and shared across all PlayScreen instances, so other classes can
     * read them without a reference to this screen. Only some of them are reset in the
     * constructor.
     */
    public static boolean arena;
    public static int arenaDeadEnemyCounter;
    public static int coinHolder, starOneHolder, starTwoHolder, starThreeHolder;
    public static boolean win;
    /**
     * alreadyDestroyed is initialised only when the class loads. The constructor never resets it,
     * so it keeps its value from one screen to the next.
     */
    public static boolean alreadyDestroyed = false;
    public float heroPositionX, heroPositionY;
    private float heroSpeed;
    public int heroStance, pauseLives, pauseWorldTimer;
    public int hudAmmu, hudLives;
    public boolean dimLight, isDeathValley, isOrangeVioletUsed, orangeVioletChangeNow;
    public float ambientLight, orangeVioletTimer, originViewportHeight, originViewportWidth, winTimer;
    public int musicOn, collectedCoinsForStar, totalCollectableCoinsForStar, starTimerSwitchCounter;
    public boolean winwin, paused, surrender, teleportIn, teleportOut;
    public boolean starTimerSwitchBooleanSwitched, starTimerSwitchBooleanChangeToCoins;
    public boolean mPEIisActive, shakeCamIsActive;
    public float mPEITimer, shakeCamTimer, heroLocalLinearVelocityX, heroLocalLinearVelocityY;
    public PointLight pointLight;
    public RayHandler rayHandler;
    private SteelWarrior game;
    private TmxMapLoader maploader;
    private TiledMap map;
    private OrthographicCamera gamecam;
    private Viewport gamePort;
    private Hud hud;
    private OrthogonalTiledMapRenderer renderer;
    private World world;
    private Box2DDebugRenderer b2dr;
    private B2WorldCreator creator;
    private Hero player;
    private Music music;
    private Array<Item> items;
    private LinkedBlockingQueue<ItemDef> itemsToSpawn;

    /**
     * The constructor loads the map and music for MenuScreen.levelSelect and then builds the HUD,
     * renderer, physics world, level bodies, hero and optional lighting, in that order. The later
     * steps depend on state set by the earlier ones.
     */
    public PlayScreen(SteelWarrior game) {

        this.game = game;
        gamecam = new OrthographicCamera();
        // ExtendViewport keeps at least 9 by 6 world units visible. It extends the visible area
        // along one axis to match the screen's aspect ratio instead of showing black bars.
        gamePort = new ExtendViewport(9f, 6f, gamecam);
        // The HUD ammo and lives values come from the stored upgrade preferences, so they are read
        // once here and passed to the Hud.
        hudAmmu = MenuScreen.getAmmuUpgradePref();
        hudLives = MenuScreen.getHeartUpgradePref();
        maploader = new TmxMapLoader();
        dimLight = false;
        ambientLight = 0.5f;
        // arena, arenaDeadEnemyCounter and win are static, so they keep their values from the
        // previous PlayScreen. They are reset here and further down so that a new level never
        // starts with the previous level's arena state or win flag.
        arena = false;
        arenaDeadEnemyCounter = 0;
        // musicOn is only stored here. Whether a track actually starts in the branches below
        // depends on getSoundPref being 1 at that moment.
        musicOn = MenuScreen.getMusicPref();
        isDeathValley = false;
        isOrangeVioletUsed = false;
        orangeVioletTimer = 0;
        orangeVioletChangeNow = false;

        // levelSelect must be between 1 and 70. Any other value matches no branch, so map and
        // music stay null and the tiled map renderer below is created with a null map. In every
        // branch, the music for the level comes from the shared asset manager, so it must already
        // be loaded there.
        if (MenuScreen.levelSelect == 1) {

            map = maploader.load("levels/greenPlains1.tmx");
            // The region track is stopped before the level track starts, so the two never play
            // over each other. Levels 1 to 15 stop the grassland track, 17 to 33 the barrenland
            // track, 35 to 49 the winterland track, and 53 to 68 the volcano track.
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/grasslandLevelMusic.mp3", Music.class);
            // Level tracks loop. Because the same Music instance is shared through the manager,
            // the looping and volume settings stay on that instance after this screen is gone.
            music.setLooping(true);
            // Music volume uses the 0 to 1 range of the Music class, so 0.3 is 30 percent. Every
            // branch sets the same value.
            music.setVolume(0.3f);

            // The isPlaying guard appears only in branches that play the same track the player may
            // already be hearing. It leaves a running track alone instead of calling play on it
            // again. Branches that switch tracks stop the region track first and then call play
            // without this guard.
            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 2) {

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
            music = SteelWarrior.manager.get("audio/music/arenaMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

            // Level 5 is the only level that turns on the static arena flag.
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

            // Level 8 is the only level that sets isOrangeVioletUsed. Its timer and change flag
            // are reset to their starting values at the top of the constructor.
            isOrangeVioletUsed = true;

        } else if (MenuScreen.levelSelect == 9) {

            map = maploader.load("levels/greenPlains9.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/dvMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1)
                music.play();

            // Level 9 is the only level that sets isDeathValley. The Hud reads this value when it
            // is constructed below.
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

            map = maploader.load("levels/highlands2.tmx");
            SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
            music = SteelWarrior.manager.get("audio/music/grasslandLevelMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 16) {

            map = maploader.load("levels/highlands2.tmx");
            // No stop call is made here because this level keeps the barrenland track itself. This
            // is why the isPlaying guard is used when it starts.
            music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 17) {

            map = maploader.load("levels/highlands2.tmx");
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
            music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 35) {

            map = maploader.load("levels/highlands2.tmx");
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
            music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);

            if (MenuScreen.getSoundPref() == 1 && !music.isPlaying())
                music.play();

        } else if (MenuScreen.levelSelect == 53) {

            map = maploader.load("levels/highlands2.tmx");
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

        // The Hud is built after the level chain so it receives the isDeathValley value the chain
        // sets, which is true only for level 9. Moving this line above the chain would always pass
        // false.
        hud = new Hud(game.batch, isDeathValley, hudLives, hudAmmu);
        // The unit scale of 1/100 maps 100 map pixels to one world unit, so the 9 by 6 minimum
        // view shows at least 900 by 600 map pixels. A map 3200 pixels wide spans 32 world units.
        // Box2D bodies built from this map must use the same scale, or physics and drawing drift
        // apart.
        renderer = new OrthogonalTiledMapRenderer(map, 1 / 100f);
        // The camera is placed at half the viewport's world width and height, so the lower-left
        // corner of the view starts at the world origin.
        gamecam.position.set(gamePort.getWorldWidth() / 2, gamePort.getWorldHeight() / 2, 0);
        // Gravity is -10 on the y axis only, measured in world units per second squared. The
        // second argument, true, lets bodies at rest go to sleep so the world does not keep
        // simulating them.
        world = new World(new Vector2(0, -10), true);
        b2dr = new Box2DDebugRenderer();
        // Both star-coin counters start at zero for each new screen. They must be reset before the
        // creator is built, not after it.
        collectedCoinsForStar = 0;
        totalCollectableCoinsForStar = 0;
        // The world, map and both coin counters must be ready before this line, because the
        // creator and the hero both receive this screen. Any coins the creator adds to
        // totalCollectableCoinsForStar while it is being built are kept, because the counters are
        // reset to zero just above and not again afterwards.
        creator = new B2WorldCreator(this);
        player = new Hero(this);

        // dimLight is set to false earlier in this constructor and is not changed between there
        // and here by any code in this class. This branch runs only if the B2WorldCreator or Hero,
        // both given this screen, set the public field to true. When it stays false, rayHandler
        // and pointLight remain null, so any code that uses them must check dimLight first.
        if (dimLight) {
            rayHandler = new RayHandler(world);
            // ambientLight is 0.5 unless the creator or the hero changed it before this point. The
            // value must be set on the RayHandler right after the handler is created, before any
            // light is added.
            rayHandler.setAmbientLight(ambientLight);
        }

        // The contact listener is installed after the hero and the level bodies exist. It is still
        // installed before any world step runs, so no contact is missed.
        world.setContactListener(new WorldContactListener());
        items = new Array<>();
        // This queue is an unbounded first-in, first-out queue. It is kept separate from the items
        // array, which holds items that already exist, and is filled and drained outside the
        // constructor.
        itemsToSpawn = new LinkedBlockingQueue<>();
        // win, winwin, paused and surrender all start as false. win is static, so this line clears
        // a win left over from the previous screen.
        win = false;
        winwin = false;
        paused = false;
        surrender = false;
        // adStop is set before adTest is called, so adTest sees the new value.
        MenuScreen.adStop = 1;
        SteelWarrior.adTest();

        if (dimLight) {
            // This PointLight uses 20 rays, the colour black and a distance of 3 world units. Its
            // starting position of 0, 0 is replaced by attaching it to the hero's body on the next
            // line, after which it follows the hero.
            pointLight = new PointLight(rayHandler, 20, Color.BLACK, 3, 0, 0);
            pointLight.attachToBody(player.b2body);
            // With xray on, the rays pass through fixtures instead of stopping at them, so this
            // light casts no shadows.
            pointLight.setXray(true);
        }

        // The stored hero velocity starts at zero, in both x and y, for each new screen.
        heroLocalLinearVelocityX = 0;
        heroLocalLinearVelocityY = 0;
        teleportIn = false;
        teleportOut = false;
        starTimerSwitchCounter = 0;
        starTimerSwitchBooleanSwitched = false;
        starTimerSwitchBooleanChangeToCoins = false;

        // The mPEI flag and its timer start as inactive and zero.
        mPEIisActive = false;
        mPEITimer = 0;

        // Camera shake starts with its timer at zero and turned off.
        shakeCamTimer = 0;
        shakeCamIsActive = false;
    }

}
