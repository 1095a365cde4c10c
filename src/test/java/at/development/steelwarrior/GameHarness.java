/*
 * Lets tests run the real game headless: start swaps each Gdx service for a mock or spy and builds
 * the game, and the other helpers open a level, advance frames, tap scene2d actors and read
 * private fields. Its state is static: the mocks, the preference folder and the map override that
 * play sets and the Files spy reads. start must come first, since every helper relies on the
 * globals it installs.
 */
package at.development.steelwarrior;

import static org.mockito.Answers.CALLS_REAL_METHODS;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;
import static org.mockito.Mockito.when;

import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;
import at.development.steelwarrior.sprites.Hero;
import at.development.steelwarrior.tools.B2WorldCreator;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the real game without a window: a headless libGDX application with its preferences in a
 * new temporary folder, a GL20 mock that lets shaders, textures and frame buffers be made, a
 * 640x480 screen, a mocked keyboard ({@link #input}) and mocked audio whose Music can be verified.
 */
public final class GameHarness {
    /**
     * A plain mock, not stub-only, so tests can verify calls on it such as showAds.
     */
    public static IActivityRequestHandler handler;
    public static Input input;
    /** The folder that holds this run's preference files. */
    public static Path prefs;
    private static String mapOverride;

    private GameHarness() {
    }

    /** A fresh application and fresh preferences, then the game's own create(): the menu shows. */
    public static SteelWarrior start() {
        try {
            // A new folder on every start, so no preference carries over from an earlier test or
            // from the user's own game.
            prefs = java.nio.file.Files.createTempDirectory("steelwarrior-prefs");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        // libGDX treats the headless preferences folder as an external path under the home folder,
        // so the temporary folder is given relative to home, with a trailing slash.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs) + "/";
        // Building the application installs the Gdx globals wrapped below; its listener is an
        // empty adapter, so the game is driven only by the render calls tests make.
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);

        // stubOnly records no calls, so the many GL calls of each frame do not pile up in memory,
        // though they cannot be verified.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        AtomicInteger ids = new AtomicInteger(1);
        when(gl.glCreateShader(anyInt())).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glCreateProgram()).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glGenTexture()).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glGenBuffer()).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glGenFramebuffer()).thenAnswer(i -> ids.getAndIncrement());
        // Writing 1 into the status buffer makes every shader compile and every program link.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        Gdx.gl = Gdx.gl20 = gl;

        // A spy of the real headless Graphics; doReturn is used because when() would call the real
        // method while stubbing.
        Graphics graphics = mock(Gdx.graphics.getClass(), withSettings().spiedInstance(Gdx.graphics)
                .defaultAnswer(CALLS_REAL_METHODS).stubOnly());
        doReturn(640).when(graphics).getWidth();
        doReturn(480).when(graphics).getHeight();
        doReturn(640).when(graphics).getBackBufferWidth();
        doReturn(480).when(graphics).getBackBufferHeight();
        // Every frame reports 1/60 s, so 240 frames are the 4 s that OverworldTest speaks of.
        doReturn(1 / 60f).when(graphics).getDeltaTime();
        doReturn(gl).when(graphics).getGL20();
        Gdx.graphics = graphics;

        // A level map asked for while an override is set comes from the test's classpath instead.
        mapOverride = null;
        Files files = mock(Gdx.files.getClass(), withSettings().spiedInstance(Gdx.files)
                .defaultAnswer(CALLS_REAL_METHODS).stubOnly());
        doAnswer(i -> {
            String path = i.getArgument(0);
            // Only level map requests are swapped, a path starting with levels/ and ending in
            // .tmx; textures, sounds and other files still load from the real internal files.
            return mapOverride != null && path.startsWith("levels/") && path.endsWith(".tmx")
                    ? Gdx.files.classpath(mapOverride) : i.callRealMethod();
        }).when(files).internal(anyString());
        Gdx.files = files;

        // Music is a recording mock, so a test can verify that a track was started or stopped.
        Audio audio = mock(Audio.class, withSettings().stubOnly());
        // Each call returns a new recording mock; a test gets the one for a track from the asset
        // manager to verify it.
        when(audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
        when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class, withSettings().stubOnly()));
        Gdx.audio = audio;

        // Every key reads as not pressed until a test stubs isKeyPressed or isKeyJustPressed.
        input = mock(Input.class, withSettings().stubOnly());
        Gdx.input = input;

        handler = mock(IActivityRequestHandler.class);
        SteelWarrior game = new SteelWarrior(handler);
        game.create();
        return game;
    }

    /**
     * Shows a new PlayScreen for this levelSelect, as the shop's play button does. A non-null map
     * is a classpath resource that replaces whatever level map the screen loads, also for the
     * screens the game builds itself (a restart), until the next call.
     */
    public static PlayScreen play(SteelWarrior game, int levelSelect, String map) {
        // Set before the screen is made, since the level is passed through this static.
        MenuScreen.levelSelect = levelSelect;
        mapOverride = map;
        PlayScreen screen = new PlayScreen(game);
        game.setScreen(screen);
        return screen;
    }

    /** Renders the current screen, frame by frame at 1/60 s, as the application loop would. */
    public static void render(SteelWarrior game, int frames) {
        for (int i = 0; i < frames; i++) {
            game.render();
        }
    }

    /** Presses an actor through its stage: touch down on its centre, one frame, touch up. */
    public static void tap(SteelWarrior game, Actor actor) {
        Stage stage = actor.getStage();
        // The centre is mapped from local to stage to screen coordinates, since Stage.touchDown
        // takes screen pixels with y pointing down.
        Vector2 p = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        // One frame between down and up lets the stage act on the press; a button's click fires on
        // touch up.
        render(game, 1);
        stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    public static Hero hero(PlayScreen screen) {
        return field(screen, "player");
    }

    public static B2WorldCreator creator(PlayScreen screen) {
        return field(screen, "creator");
    }

    /** Reads a private field of the program's own objects, for what a test must place or see. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, so an inherited field
            // ends in IllegalStateException.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
