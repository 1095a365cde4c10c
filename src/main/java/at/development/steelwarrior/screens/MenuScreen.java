/*
 * Builds and runs the game's title menu, and also holds the game's saved settings and progress.
 * The constructor opens every preferences handle into static fields and seeds defaults on a first
 * launch. It then starts the looping menu music and lays out three scene2d tables of image buttons
 * on a stage. The button listeners only raise static flags; render polls those flags each frame to
 * toggle the audio settings, rebuild the settings column, open a page, or swap to the journey
 * screen and dispose this one. The static get/set pairs at the bottom each read or write one
 * integer, and they only work after a MenuScreen has been constructed, because that is where the
 * handles get assigned.
 */
package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A libGDX Screen: while it is the game's current screen, render is called once per frame with the
 * elapsed seconds, and resize is called when the window changes size.
 */
public class MenuScreen implements Screen {

    /**
     * Owning game. It supplies the shared sprite batch for the stage, and render uses it to switch
     * to the next screen.
     */
    private SteelWarrior game;
    /**
     * Maps the fixed virtual size onto the real window. resize updates it, and the stage draws
     * through it.
     */
    private Viewport viewport;
    /**
     * Holds every menu actor. It only receives touches because the constructor makes it the input
     * processor.
     */
    private Stage stage;

    /**
     * Each flag is set true in a listener's touchDown and false in its touchUp, and render also
     * clears it once it has acted on it. They are static, so their values outlive this instance
     * and any new MenuScreen sees what the last one left.
     */
    public static boolean musicButtonPressed, playButtonPressed, soundButtonPressed, bsButtonPressed;
    /**
     * Seconds gathered since the play button last changed size. update resets it to 0 at each
     * step, so any overshoot past 0.1 is dropped rather than carried over.
     */
    public float stateTime = 0;
    /**
     * Phase of the play button pulse, from 0 to 9. Each phase picks the next size in update, and
     * the else branch there sends any value of 9 or more back to 0.
     */
    public int playButtonSizer = 0;
    public boolean opener = false, bgIsSmall = false;
    /**
     * The constructor sets levelSelect back to 0 and adStop back to 0 every time a menu is built.
     */
    public static int levelSelect, adStop;
    public static boolean showHighlandsInterstitial;

    /**
     * Looping track taken from the shared asset manager. This screen starts and stops it but does
     * not dispose it, because the manager owns the loaded asset.
     */
    public Music music;
    /**
     * Each handle points to its own preferences file, which holds a single integer under a key
     * equal to the file name. All of them are assigned in the constructor and are null before it
     * runs, so every static accessor below throws if it is called earlier.
     */
    public static Preferences firstStartPref, musicPref, soundPref;
    public static Preferences diamondsPref, dronePref, dogPref, robotPref, fbButtonPref, bsButtonPref;
    public static Preferences axeUpgradePref, heartUpgradePref, shieldUpgradePref, throwUpgradePref, ammuUpgradePref;
    public static Preferences tutorialBorderPref;
    /**
     * Grassland has a border value and levels 1 to 15, but no unlock value, unlike the three
     * regions declared below.
     */
    public static Preferences grasslandBorderPref, grasslandLevel1Pref, grasslandLevel2Pref, grasslandLevel3Pref, grasslandLevel4Pref, grasslandLevel5Pref, grasslandLevel6Pref, grasslandLevel7Pref,
            grasslandLevel8Pref, grasslandLevel9Pref, grasslandLevel10Pref, grasslandLevel11Pref, grasslandLevel12Pref, grasslandLevel13Pref, grasslandLevel14Pref, grasslandLevel15Pref;
    /**
     * Barrenland has a border value, an unlock value and levels 1 to 18.
     */
    public static Preferences barrenlandBorderPref, barrenlandUnlockPref, barrenlandLevel1Pref, barrenlandLevel2Pref, barrenlandLevel3Pref, barrenlandLevel4Pref, barrenlandLevel5Pref, barrenlandLevel6Pref, barrenlandLevel7Pref,
            barrenlandLevel8Pref, barrenlandLevel9Pref, barrenlandLevel10Pref, barrenlandLevel11Pref, barrenlandLevel12Pref, barrenlandLevel13Pref, barrenlandLevel14Pref, barrenlandLevel15Pref, barrenlandLevel16Pref, barrenlandLevel17Pref, barrenlandLevel18Pref;
    /**
     * Winterland has the same shape as barrenland: a border value, an unlock value and levels 1 to
     * 18.
     */
    public static Preferences winterlandBorderPref, winterlandUnlockPref, winterlandLevel1Pref, winterlandLevel2Pref, winterlandLevel3Pref, winterlandLevel4Pref, winterlandLevel5Pref, winterlandLevel6Pref, winterlandLevel7Pref,
            winterlandLevel8Pref, winterlandLevel9Pref, winterlandLevel10Pref, winterlandLevel11Pref, winterlandLevel12Pref, winterlandLevel13Pref, winterlandLevel14Pref, winterlandLevel15Pref, winterlandLevel16Pref, winterlandLevel17Pref, winterlandLevel18Pref;
    /**
     * Volcano has a border value, an unlock value and levels 1 to 19, one more level than
     * barrenland and winterland.
     */
    public static Preferences volcanoBorderPref, volcanoUnlockPref, volcanoLevel1Pref, volcanoLevel2Pref, volcanoLevel3Pref, volcanoLevel4Pref, volcanoLevel5Pref, volcanoLevel6Pref, volcanoLevel7Pref,
            volcanoLevel8Pref, volcanoLevel9Pref, volcanoLevel10Pref, volcanoLevel11Pref, volcanoLevel12Pref, volcanoLevel13Pref, volcanoLevel14Pref, volcanoLevel15Pref, volcanoLevel16Pref, volcanoLevel17Pref, volcanoLevel18Pref, volcanoLevel19Pref;

    /**
     * Each of these images wraps a Texture created only for it in the constructor, and dispose
     * frees each texture through disposeTexture.
     */
    private Image backgroundImage, vikingsImage, playButtonImage, musicOffImage, musicOnImage, soundOffImage, soundOnImage, bsButtonImage;
    /**
     * Left-hand column of settings buttons. render empties and refills it whenever the music or
     * sound setting is toggled, so the on or off picture always matches the stored value.
     */
    public Table musicTable;


    /**
     * Runs each time a menu is shown, because render hands over by building a new screen rather
     * than reusing one. Everything here therefore repeats on every return to the menu: opening the
     * preferences, the first-start check, the music start and the flag resets.
     */
    public MenuScreen(SteelWarrior game){
        //Initialise screen
        this.game = game;
        // The ExtendViewport keeps at least V_WIDTH by V_HEIGHT world units visible and extends
        // one axis to match the window's shape. Because of that, the background below is sized
        // from the viewport's world size and not from the constants.
        this.viewport = new ExtendViewport(SteelWarrior.V_WIDTH, SteelWarrior.V_HEIGHT, new OrthographicCamera());
        // The stage is given the game's batch, so it does not own that batch and stage.dispose
        // leaves it alive for the next screen.
        this.stage = new Stage(viewport, game.batch);
        // Routes all touch input to this stage. A later screen has to set its own processor, or
        // input keeps arriving here.
        Gdx.input.setInputProcessor(stage);
        // Static, so this reset also clears whatever value an earlier screen left behind.
        levelSelect = 0;


        //Create preferences
        firstStartPref = Gdx.app.getPreferences("firstStartPreff");
        // The file name and the key are the same string and both end in Preff. Renaming either one
        // makes the stored value read back as 0, because getInteger returns 0 for a missing key,
        // and the saved progress is lost.
        diamondsPref = Gdx.app.getPreferences("diamondsPreff");
        musicPref = Gdx.app.getPreferences("musicPreff");
        soundPref = Gdx.app.getPreferences("soundPreff");
        axeUpgradePref = Gdx.app.getPreferences("axeUpgradePreff");
        heartUpgradePref = Gdx.app.getPreferences("heartUpgradePreff");
        shieldUpgradePref = Gdx.app.getPreferences("shieldUpgradePreff");
        throwUpgradePref = Gdx.app.getPreferences("throwUpgradePreff");
        ammuUpgradePref = Gdx.app.getPreferences("ammuUpgradePreff");
        dronePref = Gdx.app.getPreferences("dronePreff");
        dogPref = Gdx.app.getPreferences("dogPreff");
        robotPref = Gdx.app.getPreferences("robotPreff");


        // None of the border, unlock or level values opened from here down are seeded in the
        // first-start block, so each reads 0 until some code sets it.
        grasslandBorderPref = Gdx.app.getPreferences("grasslandBorderPreff");
        tutorialBorderPref = Gdx.app.getPreferences("tutorialBorderPreff");
        grasslandLevel1Pref = Gdx.app.getPreferences("grasslandLevel1Preff");
        grasslandLevel2Pref = Gdx.app.getPreferences("grasslandLevel2Preff");
        grasslandLevel3Pref = Gdx.app.getPreferences("grasslandLevel3Preff");
        grasslandLevel4Pref = Gdx.app.getPreferences("grasslandLevel4Preff");
        grasslandLevel5Pref = Gdx.app.getPreferences("grasslandLevel5Preff");
        grasslandLevel6Pref = Gdx.app.getPreferences("grasslandLevel6Preff");
        grasslandLevel7Pref = Gdx.app.getPreferences("grasslandLevel7Preff");
        grasslandLevel8Pref = Gdx.app.getPreferences("grasslandLevel8Preff");
        grasslandLevel9Pref = Gdx.app.getPreferences("grasslandLevel9Preff");
        grasslandLevel10Pref = Gdx.app.getPreferences("grasslandLevel10Preff");
        grasslandLevel11Pref = Gdx.app.getPreferences("grasslandLevel11Preff");
        grasslandLevel12Pref = Gdx.app.getPreferences("grasslandLevel12Preff");
        grasslandLevel13Pref = Gdx.app.getPreferences("grasslandLevel13Preff");
        grasslandLevel14Pref = Gdx.app.getPreferences("grasslandLevel14Preff");
        grasslandLevel15Pref = Gdx.app.getPreferences("grasslandLevel15Preff");

        // Barrenland files follow the same naming rule, and its unlock value gets a separate file
        // from its border value.
        barrenlandBorderPref = Gdx.app.getPreferences("barrenlandBorderPreff");
        barrenlandUnlockPref = Gdx.app.getPreferences("barrenlandUnlockPreff");
        barrenlandLevel1Pref = Gdx.app.getPreferences("barrenlandLevel1Preff");
        barrenlandLevel2Pref = Gdx.app.getPreferences("barrenlandLevel2Preff");
        barrenlandLevel3Pref = Gdx.app.getPreferences("barrenlandLevel3Preff");
        barrenlandLevel4Pref = Gdx.app.getPreferences("barrenlandLevel4Preff");
        barrenlandLevel5Pref = Gdx.app.getPreferences("barrenlandLevel5Preff");
        barrenlandLevel6Pref = Gdx.app.getPreferences("barrenlandLevel6Preff");
        barrenlandLevel7Pref = Gdx.app.getPreferences("barrenlandLevel7Preff");
        barrenlandLevel8Pref = Gdx.app.getPreferences("barrenlandLevel8Preff");
        barrenlandLevel9Pref = Gdx.app.getPreferences("barrenlandLevel9Preff");
        barrenlandLevel10Pref = Gdx.app.getPreferences("barrenlandLevel10Preff");
        barrenlandLevel11Pref = Gdx.app.getPreferences("barrenlandLevel11Preff");
        barrenlandLevel12Pref = Gdx.app.getPreferences("barrenlandLevel12Preff");
        barrenlandLevel13Pref = Gdx.app.getPreferences("barrenlandLevel13Preff");
        barrenlandLevel14Pref = Gdx.app.getPreferences("barrenlandLevel14Preff");
        barrenlandLevel15Pref = Gdx.app.getPreferences("barrenlandLevel15Preff");
        barrenlandLevel16Pref = Gdx.app.getPreferences("barrenlandLevel16Preff");
        barrenlandLevel17Pref = Gdx.app.getPreferences("barrenlandLevel17Preff");
        barrenlandLevel18Pref = Gdx.app.getPreferences("barrenlandLevel18Preff");

        // Winterland opens its border, unlock and eighteen level files in the same order as
        // barrenland.
        winterlandBorderPref = Gdx.app.getPreferences("winterlandBorderPreff");
        winterlandUnlockPref = Gdx.app.getPreferences("winterlandUnlockPreff");
        winterlandLevel1Pref = Gdx.app.getPreferences("winterlandLevel1Preff");
        winterlandLevel2Pref = Gdx.app.getPreferences("winterlandLevel2Preff");
        winterlandLevel3Pref = Gdx.app.getPreferences("winterlandLevel3Preff");
        winterlandLevel4Pref = Gdx.app.getPreferences("winterlandLevel4Preff");
        winterlandLevel5Pref = Gdx.app.getPreferences("winterlandLevel5Preff");
        winterlandLevel6Pref = Gdx.app.getPreferences("winterlandLevel6Preff");
        winterlandLevel7Pref = Gdx.app.getPreferences("winterlandLevel7Preff");
        winterlandLevel8Pref = Gdx.app.getPreferences("winterlandLevel8Preff");
        winterlandLevel9Pref = Gdx.app.getPreferences("winterlandLevel9Preff");
        winterlandLevel10Pref = Gdx.app.getPreferences("winterlandLevel10Preff");
        winterlandLevel11Pref = Gdx.app.getPreferences("winterlandLevel11Preff");
        winterlandLevel12Pref = Gdx.app.getPreferences("winterlandLevel12Preff");
        winterlandLevel13Pref = Gdx.app.getPreferences("winterlandLevel13Preff");
        winterlandLevel14Pref = Gdx.app.getPreferences("winterlandLevel14Preff");
        winterlandLevel15Pref = Gdx.app.getPreferences("winterlandLevel15Preff");
        winterlandLevel16Pref = Gdx.app.getPreferences("winterlandLevel16Preff");
        winterlandLevel17Pref = Gdx.app.getPreferences("winterlandLevel17Preff");
        winterlandLevel18Pref = Gdx.app.getPreferences("winterlandLevel18Preff");

        // Volcano is the only region that also opens a nineteenth level file.
        volcanoBorderPref = Gdx.app.getPreferences("volcanoBorderPreff");
        volcanoUnlockPref = Gdx.app.getPreferences("volcanoUnlockPreff");
        volcanoLevel1Pref = Gdx.app.getPreferences("volcanoLevel1Preff");
        volcanoLevel2Pref = Gdx.app.getPreferences("volcanoLevel2Preff");
        volcanoLevel3Pref = Gdx.app.getPreferences("volcanoLevel3Preff");
        volcanoLevel4Pref = Gdx.app.getPreferences("volcanoLevel4Preff");
        volcanoLevel5Pref = Gdx.app.getPreferences("volcanoLevel5Preff");
        volcanoLevel6Pref = Gdx.app.getPreferences("volcanoLevel6Preff");
        volcanoLevel7Pref = Gdx.app.getPreferences("volcanoLevel7Preff");
        volcanoLevel8Pref = Gdx.app.getPreferences("volcanoLevel8Preff");
        volcanoLevel9Pref = Gdx.app.getPreferences("volcanoLevel9Preff");
        volcanoLevel10Pref = Gdx.app.getPreferences("volcanoLevel10Preff");
        volcanoLevel11Pref = Gdx.app.getPreferences("volcanoLevel11Preff");
        volcanoLevel12Pref = Gdx.app.getPreferences("volcanoLevel12Preff");
        volcanoLevel13Pref = Gdx.app.getPreferences("volcanoLevel13Preff");
        volcanoLevel14Pref = Gdx.app.getPreferences("volcanoLevel14Preff");
        volcanoLevel15Pref = Gdx.app.getPreferences("volcanoLevel15Preff");
        volcanoLevel16Pref = Gdx.app.getPreferences("volcanoLevel16Preff");
        volcanoLevel17Pref = Gdx.app.getPreferences("volcanoLevel17Preff");
        volcanoLevel18Pref = Gdx.app.getPreferences("volcanoLevel18Preff");
        volcanoLevel19Pref = Gdx.app.getPreferences("volcanoLevel19Preff");


        // Both of these button values are seeded to 0 on a first launch and are only reached
        // through their accessors at the end of the class.
        fbButtonPref = Gdx.app.getPreferences("fbButtonPreff");
        bsButtonPref = Gdx.app.getPreferences("bsButtonPreff");


        //On first start
        if (getFirstStartPref() != 1) {
            // On a fresh install the first-start key is missing, so getInteger returns 0 and this
            // block runs. Any stored value other than 1 also runs it, which resets diamonds and
            // upgrades back to the defaults here.
            setDiamondsPref(0);
            // Both audio settings start at 1, so on a first launch the music starts below and the
            // button click sound plays.
            setMusicPref(1);
            setSoundPref(1);
            // Starting values of the five upgrades: axe 25, heart 50, shield 25, throw 15 and ammu
            // 10. These are the numbers their getters return until something stores new ones.
            setAxeUpgradePref(25);
            setHeartUpgradePref(50);
            setShieldUpgradePref(25);
            setThrowUpgradePref(15);
            setAmmuUpgradePref(10);
            // Drone, dog and robot all start at 0.
            setDronePref(0);
            setDogPref(0);
            setRobotPref(0);
            setFbButtonPref(0);
            setBsButtonPref(0);
            // Written last, and each setter flushes on its own. If the app stops part way through
            // this block, the first-start value is still not 1, so the next launch seeds
            // everything again.
            setFirstStartPref(1);
        }

        //Start music
        music = SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class);
        // Looping means the track restarts by itself at its end, so nothing in render needs to
        // watch for completion.
        music.setLooping(true);
        // Volume runs from 0 to 1, so 0.3 plays the track at under a third of full level.
        music.setVolume(0.3f);
        // The sound setting, not the music setting, decides whether the track plays. The isPlaying
        // check stops a new menu from restarting a track that an earlier screen left running.
        if (getSoundPref() == 1 && music.isPlaying() == false)music.play();

        //Reset adStop
        adStop = 0;
        // Cleared on every menu construction, alongside adStop.
        showHighlandsInterstitial = false;

        SteelWarrior.adTest();



        //Initialize buttons
        //Buttons & backgrounds
        //Table
        musicTable = new Table();
        // Anchors the settings column to the top-left corner. setFillParent makes the table take
        // the stage's size, so the anchor follows the edges of the visible area.
        musicTable.top().left();
        musicTable.setFillParent(true);
        // Moves the column 26 units in from the left edge and 37 units down from the top.
        musicTable.padLeft(26).padTop(37);

        Table playTable = new Table();
        // Anchored to the top, and the expandX on each cell centres its image across the full
        // width.
        playTable.top();
        playTable.setFillParent(true);

        Table bgTable = new Table();
        // Anchored at the bottom-left so the background's corner sits at the world origin.
        bgTable.bottom().left();
        bgTable.setFillParent(true);


        //Linking image / animation
        //Background image
        backgroundImage = new Image(new Texture("images/menuUI/guiBg.png"));
        // getScreenWidth returns an int, so this is integer division and truncates. A reported
        // width under 1000 gives 0, and 1920 gives 1.
        float widthExtra = viewport.getScreenWidth() / 1000;
        // Spans the full world height and the world width plus that extra amount.
        backgroundImage.setSize(viewport.getWorldWidth() + widthExtra, viewport.getWorldHeight());

        //Vikings Dawn button
        vikingsImage = new Image( new Texture("images/menuUI/menu/vDButton.png"));
        // All Image sizes here are in world units of the viewport, not pixels.
        vikingsImage.setSize(380, 188);
        // This listener raises playButtonPressed as well, so tapping this image starts the game
        // exactly as the play button does.
        vikingsImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // touchDown must return true. Otherwise scene2d doesn't route the matching touchUp
                // to this listener, and the flag would never be cleared by release.
                playButtonPressed = true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // If the release arrives before render has seen the flag, the press is dropped,
                // because render only acts on a flag that is still set when it runs.
                playButtonPressed = false;
            }
        });


        //Play button
        playButtonImage = new Image(new Texture("images/menuUI/menu/playButton.png"));
        // 123 is the largest size in the pulse cycle that update runs, so the cell created below
        // with this size is the button's resting size.
        playButtonImage.setSize(123, 123);
        // The origin sits at about the centre (half of 123 is 61.5). scene2d uses the origin as
        // the pivot for scaling and rotation.
        playButtonImage.setOrigin(61, 61);
        playButtonImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                playButtonPressed = true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                playButtonPressed = false;
            }
        });


        //Music off button
        musicOffImage = new Image( new Texture("images/menuUI/menu/musicOffButton.png"));
        // All four toggle images and the bs button are 60 by 60, and the column below sizes every
        // cell from musicOnImage's 60 by 60.
        musicOffImage.setSize(60, 60);
        // The off and on images both raise the same flag, so render toggles the setting whichever
        // of the two is on screen.
        musicOffImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                musicButtonPressed = true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                musicButtonPressed = false;
            }
        });


        //Music on button
        musicOnImage = new Image( new Texture("images/menuUI/menu/musicOnButton.png"));
        musicOnImage.setSize(60, 60);
        // Only one of musicOnImage and musicOffImage sits in the column at a time. The other keeps
        // its listener and waits to be added back.
        musicOnImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                musicButtonPressed = true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                musicButtonPressed = false;
            }
        });


        //Sound off button
        soundOffImage = new Image( new Texture("images/menuUI/menu/soundOffButton.png"));
        soundOffImage.setSize(60, 60);
        // The two sound images share soundButtonPressed in the same way that the music images
        // share their flag.
        soundOffImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButtonPressed = true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                soundButtonPressed = false;
            }
        });


        //Sound on button
        soundOnImage = new Image( new Texture("images/menuUI/menu/soundOnButton.png"));
        soundOnImage.setSize(60, 60);
        // Only one of soundOnImage and soundOffImage sits in the column at a time, picked from the
        // stored setting.
        soundOnImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButtonPressed = true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                soundButtonPressed = false;
            }
        });


        //bs button
        bsButtonImage = new Image( new Texture("images/menuUI/menu/bsButton.png"));
        bsButtonImage.setSize(60, 60);
        // A single image with no alternate picture, so render re-adds it unchanged after each
        // toggle.
        bsButtonImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                bsButtonPressed = true;
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                bsButtonPressed = false;
            }
        });



        //Add image / animation in Table
        //Background image
        bgTable.add(backgroundImage).size(backgroundImage.getWidth(), backgroundImage.getHeight());

        //Music, Sounds & bsLogo Buttons
        if(getSoundPref() == 1) musicTable.add(musicOnImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
        else musicTable.add(musicOffImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
        // Ends the first row so the next image sits below it, which makes the table a single
        // column.
        musicTable.row();
        // The second slot shows the sound picture, and it is picked from the music setting. render
        // uses the same pairing when it rebuilds the column.
        if(getMusicPref() == 1) musicTable.add(soundOnImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
        else musicTable.add(soundOffImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
        musicTable.row();
        // The bs button always fills the third and last slot, 15 units below the second.
        musicTable.add(bsButtonImage).size(bsButtonImage.getWidth(), bsButtonImage.getHeight()).padTop(15);

        //Vikings Dawn Button
        playTable.add(vikingsImage).size(vikingsImage.getWidth(),vikingsImage.getHeight()).expandX().padTop(35);
        // Puts the play button on a new row under this image, 10 units below it.
        playTable.row();

        //Play button
        playTable.add(playButtonImage).size(playButtonImage.getWidth(),playButtonImage.getHeight()).expandX().padTop(10);

        //Add tables to stage
        stage.addActor(bgTable);
        // Actors draw in the order they were added, so the background added first stays beneath
        // both button tables.
        stage.addActor(playTable);
        // Added last, so the settings column draws on top. Touch hit tests also check later actors
        // first, so its buttons win where the tables overlap.
        stage.addActor(musicTable);


    }


    @Override
    public void show() {

    }

    /**
     * Pulses the play button. Every 0.1 s or more it moves one step through the sizes 122, 121,
     * 120, 119, 118, 119, 120, 121, 122 and 123, so one full cycle is ten steps.
     */
    public void update(float dt){
        // Example at 25 frames per second: dt is 0.04, so stateTime goes 0.04, 0.08, 0.12. The
        // size steps on the third frame and the 0.02 overshoot is thrown away, making each step
        // 0.12 s and each cycle about 1.2 s.
        stateTime += dt;

        //Play button animation
        if(stateTime > 0.1f){
            stateTime = 0;
            // Phases 0 to 4 shrink the button by one unit each, from 123 down to 118.
            if(playButtonSizer==0){
                playButtonImage.setSize(122, 122);
                playButtonSizer=1;
            }
            else if(playButtonSizer==1){
                playButtonImage.setSize(121, 121);
                playButtonSizer=2;
            }
            else if(playButtonSizer==2){
                playButtonImage.setSize(120, 120);
                playButtonSizer=3;
            }
            else if(playButtonSizer==3){
                playButtonImage.setSize(119, 119);
                playButtonSizer=4;
            }
            else if(playButtonSizer==4){
                playButtonImage.setSize(118, 118);
                playButtonSizer=5;
            }
            else if(playButtonSizer==5){
                playButtonImage.setSize(119, 119);
                playButtonSizer=6;
            }
            else if(playButtonSizer==6){
                playButtonImage.setSize(120, 120);
                playButtonSizer=7;
            }
            else if(playButtonSizer==7){
                playButtonImage.setSize(121, 121);
                playButtonSizer=8;
            }
            else if(playButtonSizer==8){
                playButtonImage.setSize(122, 122);
                playButtonSizer=9;
            }
            else{
                // This branch also catches any phase above 9, so a stray value restarts the cycle
                // at full size instead of freezing it.
                playButtonImage.setSize(123, 123);
                playButtonSizer=0;
            }

        }
    }


    /**
     * Runs once per frame: it steps the pulse, handles at most one pending action for each button
     * flag, and then draws.
     */
    @Override
    public void render(float delta) {
        //Update
        update(delta);

        //If the play button was pressed, start the game
        if(playButtonPressed){
            // The flag is cleared before acting, so the switch happens only once even though
            // render runs every frame.
            playButtonPressed=false;

            //play gui button sound
            if(getMusicPref() == 1){
                SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
            }

            // libGDX's Game.setScreen calls hide on this screen and show on the new one, but it
            // does not dispose the old screen. That is why dispose is called explicitly right
            // after.
            game.setScreen(new JourneyScreen(game));
            // Frees the stage and the eight textures built in the constructor.
            dispose();

        }


        //On musicButton pressed
        if(musicButtonPressed){
            // Flips the value stored under the sound setting and starts or stops the track to
            // match straight away. The whole column is then rebuilt so its first picture shows the
            // new state.
            musicButtonPressed=false;
            // clear removes every cell, so all three images must be added back in the same order
            // each time or buttons disappear from the column.
            musicTable.clear();
            if(getSoundPref() == 1){
                setSoundPref(0);
                // Music.stop rewinds the track, so turning it back on starts the track from the
                // beginning rather than where it stopped.
                music.stop();
                musicTable.add(musicOffImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            }
            else{
                setSoundPref(1);
                music.play();
                musicTable.add(musicOnImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            }
            musicTable.row();
            // The second slot is re-added unchanged from the current music setting, because this
            // branch only toggles the first slot.
            if(getMusicPref() == 1) musicTable.add(soundOnImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            else musicTable.add(soundOffImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            musicTable.row();
            musicTable.add(bsButtonImage).size(bsButtonImage.getWidth(), bsButtonImage.getHeight()).padTop(15);

        }

        //On soundButton pressed
        if(soundButtonPressed){
            // Flips the value stored under the music setting. It changes only the picture and the
            // button click sound, and leaves the playing track alone.
            soundButtonPressed=false;
            musicTable.clear();
            // The first slot is re-added unchanged from the current sound setting, because this
            // branch only toggles the second slot.
            if(getSoundPref() == 1){
                musicTable.add(musicOnImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            }
            else{
                musicTable.add(musicOffImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            }
            musicTable.row();
            if(getMusicPref() == 1){
                // Storing 0 here silences the click sound that render plays when the play button
                // is pressed.
                setMusicPref(0);
                musicTable.add(soundOffImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            }
            else{
                setMusicPref(1);
                musicTable.add(soundOnImage).size(musicOnImage.getWidth(), musicOnImage.getHeight()).padTop(15);
            }
            musicTable.row();
            musicTable.add(bsButtonImage).size(bsButtonImage.getWidth(), bsButtonImage.getHeight()).padTop(15);

        }


        // Clearing the flag first opens one page per press. Gdx.net.openURI hands the address to
        // the platform's browser or app.
        if(bsButtonPressed){
            bsButtonPressed = false;
            Gdx.net.openURI("https://www.facebook.com/ExampleStudio/");
        }


        //Draw the stage
        stage.draw();

    }

    /**
     * Passing true centres the camera on the world.
     */
    @Override
    public void resize(int width, int height) {
        // Centres the camera again: with ExtendViewport the world width changes with the window's
        // aspect ratio, while the height stays at 480.
        viewport.update(width, height, true);

    }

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
     * Called from render right after the screen switch. It frees the stage first and then each
     * image texture.
     */
    @Override
    public void dispose() {
        // Stage.dispose leaves the textures behind the images alone, so they are freed one by one
        // below. It also leaves game.batch alone, because the stage does not own that batch.
        stage.dispose();
        disposeTexture(backgroundImage);
        disposeTexture(vikingsImage);
        disposeTexture(playButtonImage);
        disposeTexture(musicOffImage);
        disposeTexture(musicOnImage);
        disposeTexture(soundOffImage);
        disposeTexture(soundOnImage);
        disposeTexture(bsButtonImage);

    }

    /**
     * Image(Texture) wraps its texture in a TextureRegionDrawable, so the cast holds for every
     * image built here. An image given any other drawable type would throw ClassCastException.
     */
    private void disposeTexture(Image image) {
        ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
    }





    //Preferences
    public static void setFirstStartPref(int val) {
        // flush writes the file straight away, so every setter call costs one write to storage,
        // and a value survives even if the app is killed right after.
        firstStartPref.putInteger("firstStartPreff", val);
        firstStartPref.flush();
    }
    /**
     * Returns 0 when the key has never been written, which is what the first-start check in the
     * constructor relies on.
     */
    public static int getFirstStartPref() {
        return firstStartPref.getInteger("firstStartPreff");
    }

    /**
     * Seeded to 0 on a first launch. Any int can be stored, since no range is checked.
     */
    public static void setDiamondsPref(int val) {
        diamondsPref.putInteger("diamondsPreff", val);
        diamondsPref.flush();
    }
    public static int getDiamondsPref() {
        return diamondsPref.getInteger("diamondsPreff");
    }

    /**
     * Holds 1 or 0 as written by render. It picks the second settings picture and gates the button
     * click sound.
     */
    public static void setMusicPref(int val) {
        musicPref.putInteger("musicPreff", val);
        musicPref.flush();
    }
    public static int getMusicPref() {
        return musicPref.getInteger("musicPreff");
    }

    /**
     * Holds 1 or 0 as written by render. It picks the first settings picture and decides whether
     * the menu track plays.
     */
    public static void setSoundPref(int val) {
        soundPref.putInteger("soundPreff", val);
        soundPref.flush();
    }
    public static int getSoundPref() {
        return soundPref.getInteger("soundPreff");
    }

    /**
     * Seeded to 25 on a first launch. Like every setter here, it stores the value as given.
     */
    public static void setAxeUpgradePref(int val) {
        axeUpgradePref.putInteger("axeUpgradePreff", val);
        axeUpgradePref.flush();
    }
    public static int getAxeUpgradePref() {
        return axeUpgradePref.getInteger("axeUpgradePreff");
    }

    /**
     * Seeded to 50 on a first launch.
     */
    public static void setHeartUpgradePref(int val) {
        heartUpgradePref.putInteger("heartUpgradePreff", val);
        heartUpgradePref.flush();
    }
    public static int getHeartUpgradePref() {
        return heartUpgradePref.getInteger("heartUpgradePreff");
    }

    /**
     * Seeded to 25 on a first launch.
     */
    public static void setShieldUpgradePref(int val) {
        shieldUpgradePref.putInteger("shieldUpgradePreff", val);
        shieldUpgradePref.flush();
    }
    public static int getShieldUpgradePref() {
        return shieldUpgradePref.getInteger("shieldUpgradePreff");
    }

    /**
     * Seeded to 15 on a first launch.
     */
    public static void setThrowUpgradePref(int val) {
        throwUpgradePref.putInteger("throwUpgradePreff", val);
        throwUpgradePref.flush();
    }
    public static int getThrowUpgradePref() {
        return throwUpgradePref.getInteger("throwUpgradePreff");
    }

    /**
     * Seeded to 10 on a first launch, the smallest of the five upgrade defaults.
     */
    public static void setAmmuUpgradePref(int val) {
        ammuUpgradePref.putInteger("ammuUpgradePreff", val);
        ammuUpgradePref.flush();
    }
    public static int getAmmuUpgradePref() {
        return ammuUpgradePref.getInteger("ammuUpgradePreff");
    }


    /**
     * Drone, dog and robot values are each seeded to 0 on a first launch.
     */
    public static void setDronePref(int val) {
        dronePref.putInteger("dronePreff", val);
        dronePref.flush();
    }
    public static int getDronePref() {
        return dronePref.getInteger("dronePreff");
    }

    public static void setDogPref(int val) {
        dogPref.putInteger("dogPreff", val);
        dogPref.flush();
    }
    public static int getDogPref() {
        return dogPref.getInteger("dogPreff");
    }

    public static void setRobotPref(int val) {
        robotPref.putInteger("robotPreff", val);
        robotPref.flush();
    }
    public static int getRobotPref() {
        return robotPref.getInteger("robotPreff");
    }


    /**
     * Not seeded on a first launch, so this getter returns 0 until the setter has run once.
     */
    public static void setgrasslandBorderPref(int val) {
        grasslandBorderPref.putInteger("grasslandBorderPreff", val);
        grasslandBorderPref.flush();
    }
    public static int getgrasslandBorderPref() {
        return grasslandBorderPref.getInteger("grasslandBorderPreff");
    }

    /**
     * The tutorial has only this border value and no level values of its own.
     */
    public static void settutorialBorderPref(int val) {
        tutorialBorderPref.putInteger("tutorialBorderPreff", val);
        tutorialBorderPref.flush();
    }
    public static int gettutorialBorderPref() {
        return tutorialBorderPref.getInteger("tutorialBorderPreff");
    }


    /**
     * Grassland levels 1 to 15 each use their own file and key. A level without a stored value
     * reads 0.
     */
    public static void setgrasslandLevel1Pref(int val) {
        grasslandLevel1Pref.putInteger("grasslandLevel1Preff", val);
        grasslandLevel1Pref.flush();
    }
    public static int getgrasslandLevel1Pref() {
        return grasslandLevel1Pref.getInteger("grasslandLevel1Preff");
    }
    public static void setgrasslandLevel2Pref(int val) {
        grasslandLevel2Pref.putInteger("grasslandLevel2Preff", val);
        grasslandLevel2Pref.flush();
    }
    public static int getgrasslandLevel2Pref() {
        return grasslandLevel2Pref.getInteger("grasslandLevel2Preff");
    }
    public static void setgrasslandLevel3Pref(int val) {
        grasslandLevel3Pref.putInteger("grasslandLevel3Preff", val);
        grasslandLevel3Pref.flush();
    }
    public static int getgrasslandLevel3Pref() {
        return grasslandLevel3Pref.getInteger("grasslandLevel3Preff");
    }
    public static void setgrasslandLevel4Pref(int val) {
        grasslandLevel4Pref.putInteger("grasslandLevel4Preff", val);
        grasslandLevel4Pref.flush();
    }
    public static int getgrasslandLevel4Pref() {
        return grasslandLevel4Pref.getInteger("grasslandLevel4Preff");
    }
    public static void setgrasslandLevel5Pref(int val) {
        grasslandLevel5Pref.putInteger("grasslandLevel5Preff", val);
        grasslandLevel5Pref.flush();
    }
    public static int getgrasslandLevel5Pref() {
        return grasslandLevel5Pref.getInteger("grasslandLevel5Preff");
    }
    public static void setgrasslandLevel6Pref(int val) {
        grasslandLevel6Pref.putInteger("grasslandLevel6Preff", val);
        grasslandLevel6Pref.flush();
    }
    public static int getgrasslandLevel6Pref() {
        return grasslandLevel6Pref.getInteger("grasslandLevel6Preff");
    }
    public static void setgrasslandLevel7Pref(int val) {
        grasslandLevel7Pref.putInteger("grasslandLevel7Preff", val);
        grasslandLevel7Pref.flush();
    }
    public static int getgrasslandLevel7Pref() {
        return grasslandLevel7Pref.getInteger("grasslandLevel7Preff");
    }
    public static void setgrasslandLevel8Pref(int val) {
        grasslandLevel8Pref.putInteger("grasslandLevel8Preff", val);
        grasslandLevel8Pref.flush();
    }
    public static int getgrasslandLevel8Pref() {
        return grasslandLevel8Pref.getInteger("grasslandLevel8Preff");
    }
    public static void setgrasslandLevel9Pref(int val) {
        grasslandLevel9Pref.putInteger("grasslandLevel9Preff", val);
        grasslandLevel9Pref.flush();
    }
    public static int getgrasslandLevel9Pref() {
        return grasslandLevel9Pref.getInteger("grasslandLevel9Preff");
    }

    /**
     * Levels 10 to 15 follow the same pattern. A sixteenth grassland level would need a new field,
     * an opening call in the constructor and a pair like these.
     */
    public static void setgrasslandLevel10Pref(int val) {
        grasslandLevel10Pref.putInteger("grasslandLevel10Preff", val);
        grasslandLevel10Pref.flush();
    }
    public static int getgrasslandLevel10Pref() {
        return grasslandLevel10Pref.getInteger("grasslandLevel10Preff");
    }
    public static void setgrasslandLevel11Pref(int val) {
        grasslandLevel11Pref.putInteger("grasslandLevel11Preff", val);
        grasslandLevel11Pref.flush();
    }
    public static int getgrasslandLevel11Pref() {
        return grasslandLevel11Pref.getInteger("grasslandLevel11Preff");
    }
    public static void setgrasslandLevel12Pref(int val) {
        grasslandLevel12Pref.putInteger("grasslandLevel12Preff", val);
        grasslandLevel12Pref.flush();
    }
    public static int getgrasslandLevel12Pref() {
        return grasslandLevel12Pref.getInteger("grasslandLevel12Preff");
    }
    public static void setgrasslandLevel13Pref(int val) {
        grasslandLevel13Pref.putInteger("grasslandLevel13Preff", val);
        grasslandLevel13Pref.flush();
    }
    public static int getgrasslandLevel13Pref() {
        return grasslandLevel13Pref.getInteger("grasslandLevel13Preff");
    }
    public static void setgrasslandLevel14Pref(int val) {
        grasslandLevel14Pref.putInteger("grasslandLevel14Preff", val);
        grasslandLevel14Pref.flush();
    }
    public static int getgrasslandLevel14Pref() {
        return grasslandLevel14Pref.getInteger("grasslandLevel14Preff");
    }
    /**
     * Highest grassland level, since grassland has only fifteen.
     */
    public static void setgrasslandLevel15Pref(int val) {
        grasslandLevel15Pref.putInteger("grasslandLevel15Preff", val);
        grasslandLevel15Pref.flush();
    }
    public static int getgrasslandLevel15Pref() {
        return grasslandLevel15Pref.getInteger("grasslandLevel15Preff");
    }

    /**
     * Not seeded on a first launch, so it reads 0 until set.
     */
    public static void setbarrenlandBorderPref(int val) {
        barrenlandBorderPref.putInteger("barrenlandBorderPreff", val);
        barrenlandBorderPref.flush();
    }
    public static int getbarrenlandBorderPref() {
        return barrenlandBorderPref.getInteger("barrenlandBorderPreff");
    }

    /**
     * Barrenland unlock value, separate from its border value. It also reads 0 until set.
     */
    public static void setbarrenlandUnlockPref(int val) {
        barrenlandUnlockPref.putInteger("barrenlandUnlockPreff", val);
        barrenlandUnlockPref.flush();
    }
    public static int getbarrenlandUnlockPref() {
        return barrenlandUnlockPref.getInteger("barrenlandUnlockPreff");
    }

    /**
     * Barrenland levels 1 to 18 mirror the grassland pairs, with the file and key named after the
     * region and level number.
     */
    public static void setbarrenlandLevel1Pref(int val) {
        barrenlandLevel1Pref.putInteger("barrenlandLevel1Preff", val);
        barrenlandLevel1Pref.flush();
    }
    public static int getbarrenlandLevel1Pref() {
        return barrenlandLevel1Pref.getInteger("barrenlandLevel1Preff");
    }
    public static void setbarrenlandLevel2Pref(int val) {
        barrenlandLevel2Pref.putInteger("barrenlandLevel2Preff", val);
        barrenlandLevel2Pref.flush();
    }
    public static int getbarrenlandLevel2Pref() {
        return barrenlandLevel2Pref.getInteger("barrenlandLevel2Preff");
    }
    public static void setbarrenlandLevel3Pref(int val) {
        barrenlandLevel3Pref.putInteger("barrenlandLevel3Preff", val);
        barrenlandLevel3Pref.flush();
    }
    public static int getbarrenlandLevel3Pref() {
        return barrenlandLevel3Pref.getInteger("barrenlandLevel3Preff");
    }
    public static void setbarrenlandLevel4Pref(int val) {
        barrenlandLevel4Pref.putInteger("barrenlandLevel4Preff", val);
        barrenlandLevel4Pref.flush();
    }
    public static int getbarrenlandLevel4Pref() {
        return barrenlandLevel4Pref.getInteger("barrenlandLevel4Preff");
    }
    public static void setbarrenlandLevel5Pref(int val) {
        barrenlandLevel5Pref.putInteger("barrenlandLevel5Preff", val);
        barrenlandLevel5Pref.flush();
    }
    public static int getbarrenlandLevel5Pref() {
        return barrenlandLevel5Pref.getInteger("barrenlandLevel5Preff");
    }
    public static void setbarrenlandLevel6Pref(int val) {
        barrenlandLevel6Pref.putInteger("barrenlandLevel6Preff", val);
        barrenlandLevel6Pref.flush();
    }
    public static int getbarrenlandLevel6Pref() {
        return barrenlandLevel6Pref.getInteger("barrenlandLevel6Preff");
    }
    public static void setbarrenlandLevel7Pref(int val) {
        barrenlandLevel7Pref.putInteger("barrenlandLevel7Preff", val);
        barrenlandLevel7Pref.flush();
    }
    public static int getbarrenlandLevel7Pref() {
        return barrenlandLevel7Pref.getInteger("barrenlandLevel7Preff");
    }
    public static void setbarrenlandLevel8Pref(int val) {
        barrenlandLevel8Pref.putInteger("barrenlandLevel8Preff", val);
        barrenlandLevel8Pref.flush();
    }
    public static int getbarrenlandLevel8Pref() {
        return barrenlandLevel8Pref.getInteger("barrenlandLevel8Preff");
    }
    public static void setbarrenlandLevel9Pref(int val) {
        barrenlandLevel9Pref.putInteger("barrenlandLevel9Preff", val);
        barrenlandLevel9Pref.flush();
    }
    public static int getbarrenlandLevel9Pref() {
        return barrenlandLevel9Pref.getInteger("barrenlandLevel9Preff");
    }
    public static void setbarrenlandLevel10Pref(int val) {
        barrenlandLevel10Pref.putInteger("barrenlandLevel10Preff", val);
        barrenlandLevel10Pref.flush();
    }
    public static int getbarrenlandLevel10Pref() {
        return barrenlandLevel10Pref.getInteger("barrenlandLevel10Preff");
    }
    public static void setbarrenlandLevel11Pref(int val) {
        barrenlandLevel11Pref.putInteger("barrenlandLevel11Preff", val);
        barrenlandLevel11Pref.flush();
    }
    public static int getbarrenlandLevel11Pref() {
        return barrenlandLevel11Pref.getInteger("barrenlandLevel11Preff");
    }
    public static void setbarrenlandLevel12Pref(int val) {
        barrenlandLevel12Pref.putInteger("barrenlandLevel12Preff", val);
        barrenlandLevel12Pref.flush();
    }
    public static int getbarrenlandLevel12Pref() {
        return barrenlandLevel12Pref.getInteger("barrenlandLevel12Preff");
    }
    public static void setbarrenlandLevel13Pref(int val) {
        barrenlandLevel13Pref.putInteger("barrenlandLevel13Preff", val);
        barrenlandLevel13Pref.flush();
    }
    public static int getbarrenlandLevel13Pref() {
        return barrenlandLevel13Pref.getInteger("barrenlandLevel13Preff");
    }
    public static void setbarrenlandLevel14Pref(int val) {
        barrenlandLevel14Pref.putInteger("barrenlandLevel14Preff", val);
        barrenlandLevel14Pref.flush();
    }
    public static int getbarrenlandLevel14Pref() {
        return barrenlandLevel14Pref.getInteger("barrenlandLevel14Preff");
    }
    public static void setbarrenlandLevel15Pref(int val) {
        barrenlandLevel15Pref.putInteger("barrenlandLevel15Preff", val);
        barrenlandLevel15Pref.flush();
    }
    public static int getbarrenlandLevel15Pref() {
        return barrenlandLevel15Pref.getInteger("barrenlandLevel15Preff");
    }
    public static void setbarrenlandLevel16Pref(int val) {
        barrenlandLevel16Pref.putInteger("barrenlandLevel16Preff", val);
        barrenlandLevel16Pref.flush();
    }
    public static int getbarrenlandLevel16Pref() {
        return barrenlandLevel16Pref.getInteger("barrenlandLevel16Preff");
    }
    public static void setbarrenlandLevel17Pref(int val) {
        barrenlandLevel17Pref.putInteger("barrenlandLevel17Preff", val);
        barrenlandLevel17Pref.flush();
    }
    public static int getbarrenlandLevel17Pref() {
        return barrenlandLevel17Pref.getInteger("barrenlandLevel17Preff");
    }
    /**
     * Highest barrenland level.
     */
    public static void setbarrenlandLevel18Pref(int val) {
        barrenlandLevel18Pref.putInteger("barrenlandLevel18Preff", val);
        barrenlandLevel18Pref.flush();
    }
    public static int getbarrenlandLevel18Pref() {
        return barrenlandLevel18Pref.getInteger("barrenlandLevel18Preff");
    }


    /**
     * Winterland border value, not seeded, reads 0 until set.
     */
    public static void setwinterlandBorderPref(int val) {
        winterlandBorderPref.putInteger("winterlandBorderPreff", val);
        winterlandBorderPref.flush();
    }
    public static int getwinterlandBorderPref() {
        return winterlandBorderPref.getInteger("winterlandBorderPreff");
    }

    /**
     * Winterland unlock value, stored in its own file.
     */
    public static void setwinterlandUnlockPref(int val) {
        winterlandUnlockPref.putInteger("winterlandUnlockPreff", val);
        winterlandUnlockPref.flush();
    }
    public static int getwinterlandUnlockPref() {
        return winterlandUnlockPref.getInteger("winterlandUnlockPreff");
    }

    /**
     * Winterland levels 1 to 18 follow the same one-file-per-level pattern.
     */
    public static void setwinterlandLevel1Pref(int val) {
        winterlandLevel1Pref.putInteger("winterlandLevel1Preff", val);
        winterlandLevel1Pref.flush();
    }
    public static int getwinterlandLevel1Pref() {
        return winterlandLevel1Pref.getInteger("winterlandLevel1Preff");
    }
    public static void setwinterlandLevel2Pref(int val) {
        winterlandLevel2Pref.putInteger("winterlandLevel2Preff", val);
        winterlandLevel2Pref.flush();
    }
    public static int getwinterlandLevel2Pref() {
        return winterlandLevel2Pref.getInteger("winterlandLevel2Preff");
    }
    public static void setwinterlandLevel3Pref(int val) {
        winterlandLevel3Pref.putInteger("winterlandLevel3Preff", val);
        winterlandLevel3Pref.flush();
    }
    public static int getwinterlandLevel3Pref() {
        return winterlandLevel3Pref.getInteger("winterlandLevel3Preff");
    }
    public static void setwinterlandLevel4Pref(int val) {
        winterlandLevel4Pref.putInteger("winterlandLevel4Preff", val);
        winterlandLevel4Pref.flush();
    }
    public static int getwinterlandLevel4Pref() {
        return winterlandLevel4Pref.getInteger("winterlandLevel4Preff");
    }
    public static void setwinterlandLevel5Pref(int val) {
        winterlandLevel5Pref.putInteger("winterlandLevel5Preff", val);
        winterlandLevel5Pref.flush();
    }
    public static int getwinterlandLevel5Pref() {
        return winterlandLevel5Pref.getInteger("winterlandLevel5Preff");
    }
    public static void setwinterlandLevel6Pref(int val) {
        winterlandLevel6Pref.putInteger("winterlandLevel6Preff", val);
        winterlandLevel6Pref.flush();
    }
    public static int getwinterlandLevel6Pref() {
        return winterlandLevel6Pref.getInteger("winterlandLevel6Preff");
    }
    public static void setwinterlandLevel7Pref(int val) {
        winterlandLevel7Pref.putInteger("winterlandLevel7Preff", val);
        winterlandLevel7Pref.flush();
    }
    public static int getwinterlandLevel7Pref() {
        return winterlandLevel7Pref.getInteger("winterlandLevel7Preff");
    }
    public static void setwinterlandLevel8Pref(int val) {
        winterlandLevel8Pref.putInteger("winterlandLevel8Preff", val);
        winterlandLevel8Pref.flush();
    }
    public static int getwinterlandLevel8Pref() {
        return winterlandLevel8Pref.getInteger("winterlandLevel8Preff");
    }
    public static void setwinterlandLevel9Pref(int val) {
        winterlandLevel9Pref.putInteger("winterlandLevel9Preff", val);
        winterlandLevel9Pref.flush();
    }
    public static int getwinterlandLevel9Pref() {
        return winterlandLevel9Pref.getInteger("winterlandLevel9Preff");
    }
    public static void setwinterlandLevel10Pref(int val) {
        winterlandLevel10Pref.putInteger("winterlandLevel10Preff", val);
        winterlandLevel10Pref.flush();
    }
    public static int getwinterlandLevel10Pref() {
        return winterlandLevel10Pref.getInteger("winterlandLevel10Preff");
    }
    public static void setwinterlandLevel11Pref(int val) {
        winterlandLevel11Pref.putInteger("winterlandLevel11Preff", val);
        winterlandLevel11Pref.flush();
    }
    public static int getwinterlandLevel11Pref() {
        return winterlandLevel11Pref.getInteger("winterlandLevel11Preff");
    }
    public static void setwinterlandLevel12Pref(int val) {
        winterlandLevel12Pref.putInteger("winterlandLevel12Preff", val);
        winterlandLevel12Pref.flush();
    }
    public static int getwinterlandLevel12Pref() {
        return winterlandLevel12Pref.getInteger("winterlandLevel12Preff");
    }
    public static void setwinterlandLevel13Pref(int val) {
        winterlandLevel13Pref.putInteger("winterlandLevel13Preff", val);
        winterlandLevel13Pref.flush();
    }
    public static int getwinterlandLevel13Pref() {
        return winterlandLevel13Pref.getInteger("winterlandLevel13Preff");
    }
    public static void setwinterlandLevel14Pref(int val) {
        winterlandLevel14Pref.putInteger("winterlandLevel14Preff", val);
        winterlandLevel14Pref.flush();
    }
    public static int getwinterlandLevel14Pref() {
        return winterlandLevel14Pref.getInteger("winterlandLevel14Preff");
    }
    public static void setwinterlandLevel15Pref(int val) {
        winterlandLevel15Pref.putInteger("winterlandLevel15Preff", val);
        winterlandLevel15Pref.flush();
    }
    public static int getwinterlandLevel15Pref() {
        return winterlandLevel15Pref.getInteger("winterlandLevel15Preff");
    }

    public static void setwinterlandLevel16Pref(int val) {
        winterlandLevel16Pref.putInteger("winterlandLevel16Preff", val);
        winterlandLevel16Pref.flush();
    }
    public static int getwinterlandLevel16Pref() {
        return winterlandLevel16Pref.getInteger("winterlandLevel16Preff");
    }

    public static void setwinterlandLevel17Pref(int val) {
        winterlandLevel17Pref.putInteger("winterlandLevel17Preff", val);
        winterlandLevel17Pref.flush();
    }
    public static int getwinterlandLevel17Pref() {
        return winterlandLevel17Pref.getInteger("winterlandLevel17Preff");
    }

    /**
     * Highest winterland level.
     */
    public static void setwinterlandLevel18Pref(int val) {
        winterlandLevel18Pref.putInteger("winterlandLevel18Preff", val);
        winterlandLevel18Pref.flush();
    }
    public static int getwinterlandLevel18Pref() {
        return winterlandLevel18Pref.getInteger("winterlandLevel18Preff");
    }


    /**
     * Volcano border value, not seeded, reads 0 until set.
     */
    public static void setvolcanoBorderPref(int val) {
        volcanoBorderPref.putInteger("volcanoBorderPreff", val);
        volcanoBorderPref.flush();
    }
    public static int getvolcanoBorderPref() {
        return volcanoBorderPref.getInteger("volcanoBorderPreff");
    }

    /**
     * Volcano unlock value, stored in its own file.
     */
    public static void setvolcanoUnlockPref(int val) {
        volcanoUnlockPref.putInteger("volcanoUnlockPreff", val);
        volcanoUnlockPref.flush();
    }
    public static int getvolcanoUnlockPref() {
        return volcanoUnlockPref.getInteger("volcanoUnlockPreff");
    }

    /**
     * Volcano levels 1 to 19, one more than barrenland or winterland.
     */
    public static void setvolcanoLevel1Pref(int val) {
        volcanoLevel1Pref.putInteger("volcanoLevel1Preff", val);
        volcanoLevel1Pref.flush();
    }
    public static int getvolcanoLevel1Pref() {
        return volcanoLevel1Pref.getInteger("volcanoLevel1Preff");
    }
    public static void setvolcanoLevel2Pref(int val) {
        volcanoLevel2Pref.putInteger("volcanoLevel2Preff", val);
        volcanoLevel2Pref.flush();
    }
    public static int getvolcanoLevel2Pref() {
        return volcanoLevel2Pref.getInteger("volcanoLevel2Preff");
    }
    public static void setvolcanoLevel3Pref(int val) {
        volcanoLevel3Pref.putInteger("volcanoLevel3Preff", val);
        volcanoLevel3Pref.flush();
    }
    public static int getvolcanoLevel3Pref() {
        return volcanoLevel3Pref.getInteger("volcanoLevel3Preff");
    }
    public static void setvolcanoLevel4Pref(int val) {
        volcanoLevel4Pref.putInteger("volcanoLevel4Preff", val);
        volcanoLevel4Pref.flush();
    }
    public static int getvolcanoLevel4Pref() {
        return volcanoLevel4Pref.getInteger("volcanoLevel4Preff");
    }
    public static void setvolcanoLevel5Pref(int val) {
        volcanoLevel5Pref.putInteger("volcanoLevel5Preff", val);
        volcanoLevel5Pref.flush();
    }
    public static int getvolcanoLevel5Pref() {
        return volcanoLevel5Pref.getInteger("volcanoLevel5Preff");
    }
    public static void setvolcanoLevel6Pref(int val) {
        volcanoLevel6Pref.putInteger("volcanoLevel6Preff", val);
        volcanoLevel6Pref.flush();
    }
    public static int getvolcanoLevel6Pref() {
        return volcanoLevel6Pref.getInteger("volcanoLevel6Preff");
    }
    public static void setvolcanoLevel7Pref(int val) {
        volcanoLevel7Pref.putInteger("volcanoLevel7Preff", val);
        volcanoLevel7Pref.flush();
    }
    public static int getvolcanoLevel7Pref() {
        return volcanoLevel7Pref.getInteger("volcanoLevel7Preff");
    }
    public static void setvolcanoLevel8Pref(int val) {
        volcanoLevel8Pref.putInteger("volcanoLevel8Preff", val);
        volcanoLevel8Pref.flush();
    }
    public static int getvolcanoLevel8Pref() {
        return volcanoLevel8Pref.getInteger("volcanoLevel8Preff");
    }
    public static void setvolcanoLevel9Pref(int val) {
        volcanoLevel9Pref.putInteger("volcanoLevel9Preff", val);
        volcanoLevel9Pref.flush();
    }
    public static int getvolcanoLevel9Pref() {
        return volcanoLevel9Pref.getInteger("volcanoLevel9Preff");
    }
    public static void setvolcanoLevel10Pref(int val) {
        volcanoLevel10Pref.putInteger("volcanoLevel10Preff", val);
        volcanoLevel10Pref.flush();
    }
    public static int getvolcanoLevel10Pref() {
        return volcanoLevel10Pref.getInteger("volcanoLevel10Preff");
    }
    public static void setvolcanoLevel11Pref(int val) {
        volcanoLevel11Pref.putInteger("volcanoLevel11Preff", val);
        volcanoLevel11Pref.flush();
    }
    public static int getvolcanoLevel11Pref() {
        return volcanoLevel11Pref.getInteger("volcanoLevel11Preff");
    }
    public static void setvolcanoLevel12Pref(int val) {
        volcanoLevel12Pref.putInteger("volcanoLevel12Preff", val);
        volcanoLevel12Pref.flush();
    }
    public static int getvolcanoLevel12Pref() {
        return volcanoLevel12Pref.getInteger("volcanoLevel12Preff");
    }
    public static void setvolcanoLevel13Pref(int val) {
        volcanoLevel13Pref.putInteger("volcanoLevel13Preff", val);
        volcanoLevel13Pref.flush();
    }
    public static int getvolcanoLevel13Pref() {
        return volcanoLevel13Pref.getInteger("volcanoLevel13Preff");
    }
    public static void setvolcanoLevel14Pref(int val) {
        volcanoLevel14Pref.putInteger("volcanoLevel14Preff", val);
        volcanoLevel14Pref.flush();
    }
    public static int getvolcanoLevel14Pref() {
        return volcanoLevel14Pref.getInteger("volcanoLevel14Preff");
    }
    public static void setvolcanoLevel15Pref(int val) {
        volcanoLevel15Pref.putInteger("volcanoLevel15Preff", val);
        volcanoLevel15Pref.flush();
    }
    public static int getvolcanoLevel15Pref() {
        return volcanoLevel15Pref.getInteger("volcanoLevel15Preff");
    }
    public static void setvolcanoLevel16Pref(int val) {
        volcanoLevel16Pref.putInteger("volcanoLevel16Preff", val);
        volcanoLevel16Pref.flush();
    }
    public static int getvolcanoLevel16Pref() {
        return volcanoLevel16Pref.getInteger("volcanoLevel16Preff");
    }
    public static void setvolcanoLevel17Pref(int val) {
        volcanoLevel17Pref.putInteger("volcanoLevel17Preff", val);
        volcanoLevel17Pref.flush();
    }
    public static int getvolcanoLevel17Pref() {
        return volcanoLevel17Pref.getInteger("volcanoLevel17Preff");
    }
    public static void setvolcanoLevel18Pref(int val) {
        volcanoLevel18Pref.putInteger("volcanoLevel18Preff", val);
        volcanoLevel18Pref.flush();
    }
    public static int getvolcanoLevel18Pref() {
        return volcanoLevel18Pref.getInteger("volcanoLevel18Preff");
    }
    /**
     * Highest volcano level. Its handle is opened last among the level files in the constructor.
     */
    public static void setvolcanoLevel19Pref(int val) {
        volcanoLevel19Pref.putInteger("volcanoLevel19Preff", val);
        volcanoLevel19Pref.flush();
    }
    public static int getvolcanoLevel19Pref() {
        return volcanoLevel19Pref.getInteger("volcanoLevel19Preff");
    }

    /**
     * Seeded to 0 on a first launch. render does not read this value when the bs button is
     * pressed.
     */
    public static void setBsButtonPref(int val) {
        bsButtonPref.putInteger("bsButtonPreff", val);
        bsButtonPref.flush();
    }
    public static int getBsButtonPref() {
        return bsButtonPref.getInteger("bsButtonPreff");
    }

    /**
     * Seeded to 0 on a first launch and only reached through this setter and its getter.
     */
    public static void setFbButtonPref(int val) {
        fbButtonPref.putInteger("fbButtonPreff", val);
        fbButtonPref.flush();
    }
    public static int getFbButtonPref() {
        return fbButtonPref.getInteger("fbButtonPreff");
    }
}
