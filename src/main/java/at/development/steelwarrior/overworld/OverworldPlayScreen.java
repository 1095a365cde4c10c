/*
 * Runs one overworld map chosen by the number passed in: 4 loads the volcano map, 3 winterland, 2
 * barrenland and any other value grassland, each with its own music track and border preference.
 * The constructor loads the map, may start the track, raises that map's border preference from 4
 * to 5 once all its level preferences read 222, and then builds the physics world, the creator,
 * the hero and the contact listener in that order. Each render calls update, which applies
 * touchpad input, steps physics, starts music once, updates the hero and enemies and moves the
 * camera onto the hero, before the map, sprites and HUD are drawn. The back and play buttons hand
 * the game a new screen, and render disposes this one once the game no longer shows it.
 */
package at.development.steelwarrior.overworld;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.JourneyScreen;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.UpgradeScreen;
import at.development.steelwarrior.tools.WorldContactListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class OverworldPlayScreen implements Screen {

    public SteelWarrior game;
    public OrthographicCamera gamecam;
    public Viewport gamePort;
    public OverworldHud hud;

    public TmxMapLoader maploader;
    /**
     * Selects map, track and border preferences: 4, 3 and 2 pick volcano, winterland and
     * barrenland, and every other value falls to grassland; the same number is also handed to the
     * HUD and the hero.
     */
    public int overworldNumber;
    /**
     * Set true by the first update so the track setup there runs once; the play button sets it
     * back to false.
     */
    public boolean checkedMusic;
    public TiledMap map;
    /**
     * Stays null after construction on grassland or when the sound preference is not 1, and is
     * assigned in the first update.
     */
    private Music music;
    public OrthogonalTiledMapRenderer renderer;

    public World world;
    /**
     * Created and disposed here but never drawn by this screen.
     */
    public Box2DDebugRenderer b2dr;
    private OverworldCreator creator;

    public HeroOverworld player;

    public OverworldPlayScreen(SteelWarrior game, int number) {
        this.game = game;
        gamecam = new OrthographicCamera();
        // Shows at least 7 by 5 world units and widens one axis to match the window's aspect ratio
        // instead of stretching the picture.
        gamePort = new ExtendViewport(7f, 5f, gamecam);
        hud = new OverworldHud(game, number);

        maploader = new TmxMapLoader();
        overworldNumber = number;
        checkedMusic = false;
        if (overworldNumber == 4) {
            map = maploader.load("overworld/levels/volcano.tmx");
            // Only with the sound preference at 1: the grassland track is stopped first so it does
            // not play under this map's looping track at 0.3 volume.
            if (MenuScreen.getSoundPref() == 1) {
                SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
                music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
                music.setLooping(true);
                music.setVolume(0.3f);
                music.play();
            }
            // Raises the border preference from 4 to 5 only when all 17 volcano level preferences
            // equal 222; any other border value is left unchanged, so a border already at 5 stays
            // 5.
            if (MenuScreen.getvolcanoBorderPref() == 4 && MenuScreen.getvolcanoLevel1Pref() == 222
                    && MenuScreen.getvolcanoLevel2Pref() == 222 && MenuScreen.getvolcanoLevel3Pref() == 222
                    && MenuScreen.getvolcanoLevel4Pref() == 222 && MenuScreen.getvolcanoLevel5Pref() == 222
                    && MenuScreen.getvolcanoLevel6Pref() == 222 && MenuScreen.getvolcanoLevel7Pref() == 222
                    && MenuScreen.getvolcanoLevel8Pref() == 222 && MenuScreen.getvolcanoLevel9Pref() == 222
                    && MenuScreen.getvolcanoLevel10Pref() == 222 && MenuScreen.getvolcanoLevel11Pref() == 222
                    && MenuScreen.getvolcanoLevel12Pref() == 222 && MenuScreen.getvolcanoLevel13Pref() == 222
                    && MenuScreen.getvolcanoLevel14Pref() == 222 && MenuScreen.getvolcanoLevel15Pref() == 222
                    && MenuScreen.getvolcanoLevel16Pref() == 222 && MenuScreen.getvolcanoLevel17Pref() == 222) {
                MenuScreen.setvolcanoBorderPref(5);}
        } else if (overworldNumber == 3) {
            map = maploader.load("overworld/levels/winterland.tmx");
            if (MenuScreen.getSoundPref() == 1) {
                SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
                music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
                music.setLooping(true);
                music.setVolume(0.3f);
                music.play();
            }
            // Same promotion for winterland, checked over its 16 level preferences.
            if (MenuScreen.getwinterlandBorderPref() == 4 && MenuScreen.getwinterlandLevel1Pref() == 222
                    && MenuScreen.getwinterlandLevel2Pref() == 222 && MenuScreen.getwinterlandLevel3Pref() == 222
                    && MenuScreen.getwinterlandLevel4Pref() == 222 && MenuScreen.getwinterlandLevel5Pref() == 222
                    && MenuScreen.getwinterlandLevel6Pref() == 222 && MenuScreen.getwinterlandLevel7Pref() == 222
                    && MenuScreen.getwinterlandLevel8Pref() == 222 && MenuScreen.getwinterlandLevel9Pref() == 222
                    && MenuScreen.getwinterlandLevel10Pref() == 222 && MenuScreen.getwinterlandLevel11Pref() == 222
                    && MenuScreen.getwinterlandLevel12Pref() == 222 && MenuScreen.getwinterlandLevel13Pref() == 222
                    && MenuScreen.getwinterlandLevel14Pref() == 222 && MenuScreen.getwinterlandLevel15Pref() == 222
                    && MenuScreen.getwinterlandLevel16Pref() == 222) {
                MenuScreen.setwinterlandBorderPref(5);}
        } else if (overworldNumber == 2) {
            map = maploader.load("overworld/levels/barrenland.tmx");
            if (MenuScreen.getSoundPref() == 1) {
                SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
                music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
                music.setLooping(true);
                music.setVolume(0.3f);
                music.play();
            }
            // Same promotion for barrenland, checked over its 16 level preferences.
            if (MenuScreen.getbarrenlandBorderPref() == 4 && MenuScreen.getbarrenlandLevel1Pref() == 222
                    && MenuScreen.getbarrenlandLevel2Pref() == 222 && MenuScreen.getbarrenlandLevel3Pref() == 222
                    && MenuScreen.getbarrenlandLevel4Pref() == 222 && MenuScreen.getbarrenlandLevel5Pref() == 222
                    && MenuScreen.getbarrenlandLevel6Pref() == 222 && MenuScreen.getbarrenlandLevel7Pref() == 222
                    && MenuScreen.getbarrenlandLevel8Pref() == 222 && MenuScreen.getbarrenlandLevel9Pref() == 222
                    && MenuScreen.getbarrenlandLevel10Pref() == 222 && MenuScreen.getbarrenlandLevel11Pref() == 222
                    && MenuScreen.getbarrenlandLevel12Pref() == 222 && MenuScreen.getbarrenlandLevel13Pref() == 222
                    && MenuScreen.getbarrenlandLevel14Pref() == 222 && MenuScreen.getbarrenlandLevel15Pref() == 222
                    && MenuScreen.getbarrenlandLevel16Pref() == 222) {
                MenuScreen.setbarrenlandBorderPref(5);}
        } else {
            // Reached for every number other than 2, 3 and 4; its promotion checks 13 level
            // preferences.
            map = maploader.load("overworld/levels/grassland.tmx");
            // the grassland music is started in update()
            if (MenuScreen.getgrasslandBorderPref() == 4 && MenuScreen.getgrasslandLevel1Pref() == 222
                    && MenuScreen.getgrasslandLevel2Pref() == 222 && MenuScreen.getgrasslandLevel3Pref() == 222
                    && MenuScreen.getgrasslandLevel4Pref() == 222 && MenuScreen.getgrasslandLevel5Pref() == 222
                    && MenuScreen.getgrasslandLevel6Pref() == 222 && MenuScreen.getgrasslandLevel7Pref() == 222
                    && MenuScreen.getgrasslandLevel8Pref() == 222 && MenuScreen.getgrasslandLevel9Pref() == 222
                    && MenuScreen.getgrasslandLevel10Pref() == 222 && MenuScreen.getgrasslandLevel11Pref() == 222
                    && MenuScreen.getgrasslandLevel12Pref() == 222 && MenuScreen.getgrasslandLevel13Pref() == 222) {
                MenuScreen.setgrasslandBorderPref(5);}
        }
        // Unit scale 1/PPM draws the map in world units, so a tile PPM pixels wide covers exactly
        // one unit.
        renderer = new OrthogonalTiledMapRenderer(map, 1 / SteelWarrior.PPM);
        // Centers the camera on the viewport only until the first update, which moves it onto the
        // hero before anything is drawn.
        gamecam.position.set(gamePort.getWorldWidth() / 2, gamePort.getWorldHeight() / 2, 0);

        //no gravity, bodies are allowed to sleep
        world = new World(new Vector2(0, 0), true);

        //for debugging
        b2dr = new Box2DDebugRenderer();

        // Creator and hero receive this screen, so they come after map and world are assigned;
        // getMap and getWorld would return null any earlier.
        creator = new OverworldCreator(this);

        player = new HeroOverworld(this, overworldNumber);

        world.setContactListener(new WorldContactListener());
    }


    @Override
    public void show() {
    }

    /**
     * Knob percentages range from -1 to 1, so each velocity axis runs from -2.5 to 2.5; a knob
     * pushed fully right and half up gives (2.5, 1.25). The velocity is replaced every frame, so a
     * centred knob stops the hero at once.
     */
    public void handleInput(float dt) {

        player.b2body.setLinearVelocity(hud.touchpad.getKnobPercentX() * 2.5f, hud.touchpad.getKnobPercentY() * 2.5f);

        // The flag is cleared before acting so one press is handled once; note the click sound
        // here is gated on the music preference.
        if (hud.backButtonPressed) {
            hud.backButtonPressed = false;
            if (MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/backButtonSound.mp3", Sound.class).play();
            }
            // Only the volcano, winterland and barrenland tracks are stopped; the grassland track
            // keeps playing into the journey screen.
            if (overworldNumber == 4) {
                SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class).stop();
            } else if (overworldNumber == 3) {
                SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class).stop();
            } else if (overworldNumber == 2) {
                SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class).stop();
            }
            // After this frame render sees the game no longer shows this screen and disposes it.
            game.setScreen(new JourneyScreen(game));
        }
        // Unlike back, no track is stopped, so this map's music carries into the upgrade screen.
        if (hud.playButtonPressed) {
            if (MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
            }
            hud.playButtonPressed = false;
            checkedMusic = false;
            game.setScreen(new UpgradeScreen(game));
        }
    }

    /**
     * Order matters: input sets the hero's velocity before the fixed 1/60 s physics step with 6
     * velocity and 2 position iterations, and sprites and camera read body positions after that
     * step, so they show this frame's motion. dt is not passed to the step.
     */
    public void update(float dt) {

        //input handling
        handleInput(dt);

        //work with box2d
        world.step(1 / 60f, 6, 2);

        //start the music of this overworld once
        if(!checkedMusic) {
            // Runs on the first update only. For volcano, winterland and barrenland it stops
            // grassland and loops this map's track at 0.3 volume, playing it only when the sound
            // preference is 1 and it is not already playing, so a track the constructor started is
            // not restarted.
            checkedMusic = true;
            if (overworldNumber == 4) {
                SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
                music = SteelWarrior.manager.get("audio/music/volcanoMusic.mp3", Music.class);
                music.setLooping(true);
                music.setVolume(0.3f);
                if (MenuScreen.getSoundPref() == 1 && (!music.isPlaying())) {
                    music.play();
                }
            } else if (overworldNumber == 3) {
                SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
                music = SteelWarrior.manager.get("audio/music/winterlandMusic.mp3", Music.class);
                music.setLooping(true);
                music.setVolume(0.3f);
                if (MenuScreen.getSoundPref() == 1 && (!music.isPlaying())) {
                    music.play();
                }
            } else if (overworldNumber == 2) {
                SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class).stop();
                music = SteelWarrior.manager.get("audio/music/barrenlandMusic.mp3", Music.class);
                music.setLooping(true);
                music.setVolume(0.3f);
                if (MenuScreen.getSoundPref() == 1 && (!music.isPlaying())) {
                    music.play();
                }
            } else {
                // Grassland path: nothing is stopped first, and a grassland track still running
                // keeps its position.
                music = SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class);
                music.setLooping(true);
                music.setVolume(0.3f);
                if (MenuScreen.getSoundPref() == 1 && (!music.isPlaying())) {
                    music.play();
                }
            }
        }

        player.update(dt);
        // Every enemy is updated each frame; one neither destroyed nor active wakes when the hero
        // lies strictly within 8 of its x and y. Example: enemy at (10, 10) and hero at (3, 17)
        // wakes it, since 2 < 3 < 18 and 2 < 17 < 18; a hero at x 2 does not.
        for (EnemyOverworld enemy : creator.getEnemies()) {
            enemy.update(dt);
            if (!enemy.isDestroyed() && !enemy.isActive()) {
                if ((enemy.getX() - 8 < player.getX()) && (enemy.getX() + 8 > player.getX())) {
                    if ((enemy.getY() - 8 < player.getY()) && (enemy.getY() + 8 > player.getY())) {
                        // Wakes both the physics body, so it takes part in the simulation, and the
                        // enemy's own state.
                        enemy.b2body.setActive(true);
                        enemy.setActive();
                    }
                }
            }
        }

        hud.update(dt);

        //attach our gamecam to the player's position
        gamecam.position.x = player.b2body.getPosition().x;
        // The camera follows the body centre, read after the physics step.
        gamecam.position.y = player.b2body.getPosition().y;

        gamecam.update();
        // setView comes after gamecam.update so the renderer draws with the new matrices.
        renderer.setView(gamecam);
    }


    @Override
    public void render(float delta) {
        // update runs first, so a button may already have switched screens before this frame is
        // drawn.
        update(delta);


        //clear the screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //render our game map
        renderer.render();

        // World-space projection for sprites; enemies are drawn before the hero, so the hero
        // appears on top.
        game.batch.setProjectionMatrix(gamecam.combined);
        game.batch.begin();
        for (EnemyOverworld enemy : creator.getEnemies()) {
            enemy.draw(game.batch);
        }
        player.draw(game.batch);

        game.batch.end();

        //set our batch to now draw what the Hud camera sees
        game.batch.setProjectionMatrix(hud.stage.getCamera().combined);
        // The HUD stage uses its own camera, so it stays fixed on screen while the game camera
        // moves.
        hud.stage.draw();

        // Back and play set the next screen in handleInput; this one is freed after its last frame.
        if (game.getScreen() != this) {
            dispose();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Only the game viewport changes here; the camera position is set again in update.
        gamePort.update(width, height);
        //updates our hud, too
        hud.resize(width, height);
    }

    public TiledMap getMap() {
        return map;
    }

    public World getWorld() { return world; }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Frees the world, HUD, map, map renderer and debug renderer; music tracks come from the
        // shared asset manager and are left to it. Called from render after a screen switch, since
        // hide does nothing.
        world.dispose();
        hud.dispose();
        map.dispose();
        renderer.dispose();
        b2dr.dispose();
    }


}
