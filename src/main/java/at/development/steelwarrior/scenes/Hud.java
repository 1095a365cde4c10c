/*
 * Builds and drives the in-game heads-up display: a scene2d Stage on a StretchViewport that holds
 * the stat counters, the on-screen touch controls, the pause menu, the collected-star slots and a
 * staged win screen. Touch listeners only write public static pressed flags, and other code sets
 * static request flags such as checkIfPaused, setToWin, updateHudStance, updateStars, addTime and
 * ammuBlink. update(dt), called once per frame, consumes each flag and changes actor visibility or
 * table contents. The counters lives, coins and ammu, their labels and the star flags are static,
 * so the static add methods change the labels of the most recently built Hud without a reference
 * to it. The constructor must run before any static label method is called, and dispose releases
 * the stage, the fonts and every texture the images were built from.
 */
package at.development.steelwarrior.scenes;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.sprites.Hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Owns one Stage and every texture it loads. Most counters and flags are static, so building a new
 * Hud resets the shared counters, star flags and most request flags for every class that reads
 * them.
 */
public class Hud implements Disposable {

    /**
     * Public so the owning screen can act and draw it. The constructor also makes it the global
     * input processor, so touches reach the button listeners only through this stage.
     */
    public Stage stage;
    private Viewport viewport;

    /**
     * Seconds gathered since the last one-second clock tick. Each tick resets it to 0, and addTime
     * forces it to 2 so that the tick check in the same update fires at once.
     */
    private float timeCount;
    /**
     * Static one-shot request. When set, the next update adds 11 to worldTimer and clears the
     * flag.
     */
    public static boolean addTime = false;
    /**
     * Set when a clock tick finds worldTimer already at 0. It is read through isTimeUp and is not
     * cleared anywhere in this class.
     */
    private boolean timeUp;
    /**
     * Static counters shared with other classes. addLives clamps lives; coins and ammu have no
     * bounds here.
     */
    public static int lives;
    public static int coins;
    public static int ammu;
    /**
     * One-shot request. When true, the next update applies the paused or the running layout and
     * then clears the flag. The constructor sets it so that the first frame applies a layout.
     */
    public static boolean checkIfPaused;
    /**
     * Starts the win sequence in update. update clears it again once the diamond count has been
     * revealed.
     */
    public static boolean setToWin;
    /**
     * One-shot request to rebuild the stance and action tables for the current Hero.heroStance.
     */
    public static boolean updateHudStance;
    /**
     * One-shot request to show the small stars whose flag is 1. It is true after construction, so
     * stars restored from a checkpoint appear on the first frame.
     */
    public static boolean updateStars;
    /**
     * Seconds since the win sequence began. It grows only while setToWin is true and is zeroed on
     * the sequence's first frame.
     */
    public float winTimer;
    /**
     * The value 1 means paused: the clock stops ticking and the pause layout is chosen. Any other
     * value counts as running.
     */
    public static int pauseGame;
    /**
     * Star flags stored as ints. Everywhere in this class, only the value 1 counts as collected.
     */
    public static int collectedStarOne;
    public static int collectedStarTwo;
    public static int collectedStarThree;
    /**
     * Chooses the 30-second clock. It also makes the time icon and time label visible in the
     * running layout; otherwise both stay hidden.
     */
    public boolean isDeathValleyActivated;

    /**
     * Seconds remaining on the clock, shown as minutes:seconds. For example, 4000 is shown as
     * 66:40.
     */
    public int worldTimer;
    /**
     * Derived from worldTimer by integer division and remainder, in the constructor and on each
     * tick.
     */
    private int minutes;
    private int seconds;

    /**
     * Guards the one-time setup of the win sequence. It is set true on the sequence's first frame
     * and is not cleared again in this class, so that setup runs once per Hud.
     */
    public boolean setAllToFalse;
    /**
     * Stage flags for the win sequence. At most one is true at a time, and control passes from One
     * to Two to Three as winTimer passes 0.5, 1.2 and 1.8 seconds.
     */
    public boolean winActivatorOne;
    public boolean winActivatorTwo;
    public boolean winActivatorThree;

    /**
     * Seconds since the current ammo blink started. Each blink step compares it against its own
     * multiple of 0.2 seconds.
     */
    private float ammuBlinkTimer;
    /**
     * Step of the blink sequence, from 0 to 7. Each step expects the icon in the opposite
     * visibility to the one it sets.
     */
    private float ammuBlinkCounter;
    /**
     * Static request that starts the ammo icon blink. update clears it after the last step.
     */
    public static boolean ammuBlink;

    /**
     * Used for the HUD count labels. uiFont below is used only by the win screen diamond count.
     * dispose releases both fonts.
     */
    public BitmapFont font;
    public BitmapFont uiFont;

    /**
     * Static so that the static add methods can reach them. Each new Hud reassigns them, so those
     * methods write to the labels of the latest Hud.
     */
    static Label livesLabel;
    static Label coinsLabel;
    static Label ammuLabel;
    static Label winDiamondsLabel;
    /**
     * Instance field, written only by the constructor and by update.
     */
    private Label timeLabel;

    public Texture pause;

    /*------------Pressed Booleans-----------*/

    public static boolean leftPressed;
    public static boolean rightPressed;
    public static boolean upPressed;
    public static boolean shootPressed;
    public static boolean axePressed;
    public static boolean droneAtkPressed;
    public static boolean dogAtkPressed;
    public static boolean dogDigPressed;
    public static boolean robotAtkPressed;
    public static boolean heroPressed;
    public static boolean dronePressed;
    public static boolean dogPressed;
    public static boolean robotPressed;
    public static boolean pausePressed;
    public static boolean menuButtonPressed;
    public static boolean playButtonPressed;
    public static boolean planeUpPressed;
    public static boolean planeExitPressed;
    public static boolean planeShotPressed;
    /*--------------------------------------*/

    /*-----------Button Tables-----------*/

    Table heroActionButtonsTable;
    /**
     * This table and heroActionButtonsTable are kept as fields because update clears and refills
     * them on a stance change. The other tables exist only as constructor locals once they are on
     * the stage.
     */
    Table heroStanceTable;

    /**
     * Stat icons. The count labels are drawn over them, and the pause, running and win layouts
     * toggle their visibility.
     */
    Image coinsPic;
    Image livesPic;
    Image ammuPic;
    Image timePic;

    /*--------Game Buttons--------*/
    Image leftButtonImg;
    Image rightButtonImg;
    Image upButtonImg;
    Image axeButtonImg;
    Image shootButtonImg;
    Image droneAtkButtonImg;
    Image dogAtkButtonImg;
    Image dogDigButtonImg;
    Image robotAtkButtonImg;


    /*------Stance Buttons------*/
    Image heroButtonImg;

    /**
     * droneUnlocked, dogUnlocked and robotUnlocked record which texture was chosen from the menu
     * preferences. The press listener is attached in both cases, so only the flag tells a locked
     * button apart.
     */
    Image droneButtonImg;
    public boolean droneUnlocked;
    Image dogButtonImg;
    public boolean dogUnlocked;
    Image robotButtonImg;
    public boolean robotUnlocked;

    /**
     * pauseButtonImg is a gameplay button. menuImg and playImg form the pause menu, which is shown
     * only while pauseGame is 1.
     */
    Image pauseButtonImg;
    Image menuImg;
    Image playImg;

    /*-------Plane Buttons--------*/
    Image planeUpButtonImg;
    Image planeExitButtonImg;
    Image planeShotButtonImg;

    /*--------Win Pics/Stars-------*/
    Image winPic;

    /**
     * Large win screen stars. update shows each one only when its star flag is 1.
     */
    Image oneStarPic;
    Image twoStarPic;
    Image threeStarPic;

    /**
     * Each small star has a filled and an empty version. They are placed in two tables with the
     * same layout, so a filled star lines up with its empty slot.
     */
    Image oneStarPicSmall;
    Image noOneStarPicSmall;

    Image twoStarPicSmall;
    Image noTwoStarPicSmall;

    Image threeStarPicSmall;
    Image noThreeStarPicSmall;



    /**
     * Builds every actor and table for one run of a level. isDeathValley picks a 30- or
     * 4000-second clock, and live and ammunition seed the static counters. Coins and stars come
     * from the PlayScreen holders only when Checkpoint.checkpointed is set; otherwise they start
     * at zero. Every texture is loaded here and kept until dispose.
     */
    public Hud(SpriteBatch sb, boolean isDeathValley, int live, int ammunition) {

        isDeathValleyActivated = isDeathValley;
        worldTimer = isDeathValley? 30: 4000;

        lives = live;
        ammu = ammunition;

        // Splits the clock for the first label. For example, 4000 gives minutes 66 and seconds 40,
        // and 30 gives 0 and 30.
        minutes = worldTimer/60;
        seconds = worldTimer % 60;

        // Resuming from a checkpoint restores the coin count and the three star flags from the
        // PlayScreen holders. A fresh start sets all four to 0.
        if (Checkpoint.checkpointed){
            coins = PlayScreen.coinHolder; //add coin count
            collectedStarOne = PlayScreen.starOneHolder;
            collectedStarTwo = PlayScreen.starTwoHolder;
            collectedStarThree = PlayScreen.starThreeHolder;
        } else{
            coins = 0;
            collectedStarOne = 0;
            collectedStarTwo = 0;
            collectedStarThree = 0;
        }

        // Starts unpaused and requests a layout pass. The first update then hides the pause menu
        // and the win images and shows the gameplay controls.
        pauseGame = 0;
        checkIfPaused = true;
        setToWin = false;
        setAllToFalse = false;
        winActivatorOne = false;
        winActivatorTwo = false;
        winActivatorThree = false;
        updateHudStance = false;
        // The win sequence is off and the ammo blink state is reset, so a new Hud never continues
        // an earlier one's animation.
        updateStars = true;
        ammuBlink = false;
        ammuBlinkTimer = 0;
        ammuBlinkCounter = 0;

        // Of the pressed flags, only planeUpPressed is reset here. The others keep whatever value
        // they last had.
        planeUpPressed = false;

        font = new BitmapFont(Gdx.files.internal("images/hud/font/font.fnt"));
        uiFont = new BitmapFont(Gdx.files.internal("images/hud/font/uiFont.fnt"));

        // StretchViewport maps the fixed virtual size onto any screen by scaling each axis
        // separately. All sizes and padding below are in virtual units.
        viewport = new StretchViewport(SteelWarrior.V_WIDTH, SteelWarrior.V_HEIGHT, new OrthographicCamera());

        //create stage
        stage = new Stage(viewport, sb);

        pause = new Texture("images/menuUI/menu/pause.png");

        // Sends all touch input to this stage and replaces any earlier processor. The button
        // listeners below depend on this.
        Gdx.input.setInputProcessor(stage);

        //configure scene table
        Table statsTable = new Table();
        // Every table fills the whole stage and aligns its contents. The tables therefore overlap,
        // and each one places its content at its own corner, centre or edge.
        statsTable.top().left();
        statsTable.setFillParent(true);

        //configure table for the buttons used in game
        heroActionButtonsTable = new Table();
        heroActionButtonsTable.top().right();
        heroActionButtonsTable.setFillParent(true);

        //table for stars
        Table starsTable = new Table();
        starsTable.top().right();
        starsTable.setFillParent(true);

        //table for the empty star slots
        Table noStarsTable = new Table();
        noStarsTable.top().right();
        noStarsTable.setFillParent(true);

        //table for moving to different screens
        Table tablePauseButtons = new Table();
        tablePauseButtons.top().left();
        tablePauseButtons.setFillParent(true);

        //table for pic in win screen
        Table winPicTable = new Table();
        winPicTable.center();
        winPicTable.setFillParent(true);

        //table for stars in win screen
        Table winStarTable = new Table();
        winStarTable.center();
        winStarTable.setFillParent(true);

        //table for diamonds
        Table winDiamondTable = new Table();
        winDiamondTable.center();
        winDiamondTable.setFillParent(true);

        //table that shows hero stance
        heroStanceTable = new Table();
        // Stance buttons sit at the bottom centre of the screen.
        heroStanceTable.center().bottom();
        heroStanceTable.setFillParent(true);

        //images
        coinsPic = new Image(new Texture("images/hud/other/coinButton.png"));
        livesPic = new Image(new Texture("images/hud/other/lifeButton.png"));
        ammuPic = new Image(new Texture("images/hud/other/ammuButton.png"));
        timePic = new Image(new Texture("images/hud/other/timeButton.png"));

        // %01d sets a minimum width of 1, so counts print as plain decimals. For example, 7 prints
        // as "7" and 120 as "120".
        livesLabel = (new Label(String.format("%01d", lives), new Label.LabelStyle(font, Color.WHITE)));
        coinsLabel = (new Label(String.format("%01d", coins), new Label.LabelStyle(font, Color.WHITE)));
        ammuLabel = (new Label(String.format("%01d", ammu), new Label.LabelStyle(font, Color.WHITE)));
        // The built string has no format specifiers, so the worldTimer argument fills nothing. At
        // 30 or 4000 seconds the seconds part is 30 or 40, so no zero padding is needed for this
        // first text.
        timeLabel = (new Label(String.format(String.valueOf(minutes) + ":" + String.valueOf(seconds), worldTimer), new Label.LabelStyle(font, Color.WHITE)));

        /*---------Buttons-------------*/

        leftButtonImg = new Image(new Texture("images/hud/controller/leftButton.png"));
        // Fixes the button's size before it is placed in a table.
        leftButtonImg.setSize(110,110);
        // Each control button follows one pattern. touchDown sets its static flag, touchUp clears
        // it, and other classes poll the flag each frame.
        leftButtonImg.addListener(new InputListener(){

            //Left arrow button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                leftPressed = true;

                // Returning true claims the touch. scene2d then delivers the matching touchUp to
                // this listener, which clears the flag.
                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Runs for the claimed touch even when the finger slid off the button before
                // lifting, so the flag does not stay set.
                leftPressed = false;

            }
        });

        rightButtonImg = new Image(new Texture("images/hud/controller/rightButton.png"));
        rightButtonImg.setSize(110,110);
        rightButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                rightPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Same release rule as the left button. Holding both left and right sets both
                // flags, and which one wins is up to the reader.
                rightPressed = false;

            }
        });

        upButtonImg = new Image(new Texture("images/hud/controller/upButton.png"));
        upButtonImg.setSize(110, 110);
        upButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                upPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                upPressed = false;

            }
        });

        axeButtonImg = new Image(new Texture("images/hud/controller/axeButton.png"));
        axeButtonImg.setSize(110, 110);
        axeButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                axePressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                axePressed = false;

            }
        });

        shootButtonImg = new Image(new Texture("images/hud/controller/shootButton.png"));
        shootButtonImg.setSize(110, 110);
        shootButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                shootPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                shootPressed = false;

            }
        });

        droneAtkButtonImg = new Image(new Texture("images/hud/controller/droneAtkButton.png"));
        droneAtkButtonImg.setSize(110, 110);
        droneAtkButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                droneAtkPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                droneAtkPressed = false;

            }
        });

        dogAtkButtonImg = new Image(new Texture("images/hud/controller/dogAtkButton.png"));
        dogAtkButtonImg.setSize(110, 110);
        dogAtkButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                dogAtkPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                dogAtkPressed = false;

            }
        });

        dogDigButtonImg = new Image(new Texture("images/hud/controller/dogDigButton.png"));
        dogDigButtonImg.setSize(110, 110);
        dogDigButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                dogDigPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                dogDigPressed = false;

            }
        });

        robotAtkButtonImg = new Image(new Texture("images/hud/controller/robotAtkButton.png"));
        robotAtkButtonImg.setSize(110, 110);
        robotAtkButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                robotAtkPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                robotAtkPressed = false;

            }
        });

        heroButtonImg = new Image(new Texture("images/hud/controller/heroButton.png"));
        // Stance buttons are 80 by 80. The stance table cells copy robotButtonImg's size, so all
        // three stance slots stay the same size.
        heroButtonImg.setSize(80, 80);
        heroButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                heroPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                heroPressed = false;

            }
        });

        // A drone preference of 0 means locked: the locked texture is loaded and droneUnlocked is
        // false. Any other value unlocks the drone.
        if(MenuScreen.getDronePref() == 0){
            droneButtonImg = new Image(new Texture("images/hud/controller/droneLockedButton.png"));
            droneUnlocked = false;
        } else{
            droneButtonImg = new Image(new Texture("images/hud/controller/droneButton.png"));
            droneUnlocked = true;
        }
        droneButtonImg.setSize(80, 80);
        droneButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Set even while the drone is locked. Only droneUnlocked shows that the press
                // should not switch stance.
                dronePressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                dronePressed = false;

            }
        });

        // Same rule for the dog: a preference of 0 selects the locked texture and clears
        // dogUnlocked.
        if(MenuScreen.getDogPref() == 0){
            dogButtonImg = new Image(new Texture("images/hud/controller/dogLockedButton.png"));
            dogUnlocked = false;
        } else{
            dogButtonImg = new Image(new Texture("images/hud/controller/dogButton.png"));
            dogUnlocked = true;
        }
        dogButtonImg.setSize(80, 80);
        dogButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                dogPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                dogPressed = false;

            }
        });

        // Same rule for the robot: a preference of 0 selects the locked texture and clears
        // robotUnlocked.
        if(MenuScreen.getRobotPref() == 0){
            robotButtonImg = new Image(new Texture("images/hud/controller/robotLockedButton.png"));
            robotUnlocked = false;
        } else{
            robotButtonImg = new Image(new Texture("images/hud/controller/robotButton.png"));
            robotUnlocked = true;
        }
        robotButtonImg.setSize(80, 80);
        robotButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                robotPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                robotPressed = false;

            }
        });

        pauseButtonImg = new Image(new Texture("images/hud/controller/pauseButton.png"));
        // Every cell in the action grid takes pauseButtonImg's width and height. This 110 by 110
        // size therefore sets the size of the whole grid.
        pauseButtonImg.setSize(110, 110);
        pauseButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Only reports the touch. Nothing in this class changes pauseGame in response to
                // it.
                pausePressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                pausePressed = false;

            }
        });

        menuImg = new Image(new Texture("images/menuUI/menu/backToMenu.png"));
        // menuImg and playImg keep their own sizes in the pause table, unlike the action buttons.
        menuImg.setSize(255, 90);
        menuImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                menuButtonPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                menuButtonPressed = false;

            }
        });

        playImg = new Image(new Texture("images/menuUI/menu/playButton.png"));
        playImg.setSize(123, 123);
        playImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                playButtonPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                playButtonPressed = false;

            }
        });

        /*-------Plane Buttons----------*/

        planeUpButtonImg = new Image(new Texture("images/hud/controller/planeUpButton.png"));
        // The plane controls are placed in a table only by the stance 5 layout in update.
        planeUpButtonImg.setSize(110, 110);
        planeUpButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                planeUpPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                planeUpPressed = false;

            }
        });

        planeExitButtonImg = new Image(new Texture("images/hud/controller/planeExitButton.png"));
        planeExitButtonImg.setSize(110, 110);
        planeExitButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                planeExitPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                planeExitPressed = false;

            }
        });

        //sharing some same images
        planeShotButtonImg = new Image(new Texture("images/hud/controller/droneAtkButton.png"));
        // Loads its own copy of the drone attack texture. Each image therefore owns the texture
        // that disposeImages releases, and no texture is disposed twice.
        planeShotButtonImg.setSize(110, 110);
        planeShotButtonImg.addListener(new InputListener(){

            //button pressed logic, only activates when finger is on screen
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                planeShotPressed = true;

                return true;
            }

            //when no longer touching screen
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                planeShotPressed = false;

            }
        });

        /*-----------Pics in Win Screens-----------*/

        winPic = new Image(new Texture("images/hud/win/winPic.png"));

        // Three separate Texture objects from one file, for the same reason: each image owns the
        // texture it disposes. The same holds for the small star images below.
        oneStarPic = new Image(new Texture("images/hud/win/starPic.png"));
        twoStarPic = new Image(new Texture("images/hud/win/starPic.png"));
        threeStarPic = new Image(new Texture("images/hud/win/starPic.png"));

        oneStarPicSmall = new Image(new Texture("images/hud/other/starButton.png"));
        noOneStarPicSmall = new Image(new Texture("images/hud/other/noStarButton.png"));

        twoStarPicSmall = new Image(new Texture("images/hud/other/starButton.png"));
        noTwoStarPicSmall = new Image(new Texture("images/hud/other/noStarButton.png"));

        threeStarPicSmall = new Image(new Texture("images/hud/other/starButton.png"));
        noThreeStarPicSmall = new Image(new Texture("images/hud/other/noStarButton.png"));

        //diamond label
        winDiamondsLabel = new Label(String.format("%01d", coins), new Label.LabelStyle(uiFont, Color.WHITE));

        /*----Pause------*/

        //pause dropdown menu
        tablePauseButtons.add(menuImg).size(menuImg.getWidth(), menuImg.getHeight()).expandX().padTop(70);
        // The pause menu stacks the back-to-menu image above the play image near the top. expandX
        // centres each one horizontally.
        tablePauseButtons.row();
        tablePauseButtons.add(playImg).size(playImg.getWidth(), playImg.getHeight()).expandX().padTop(20);

        /*------Stars Small-------*/

        starsTable.add(oneStarPicSmall).colspan(2).padTop(5).padRight(100); //pic, colspan 2, padding top, padding right
        // The first row holds star one, spanning both columns. The second row holds stars two and
        // three, so the three small stars form a triangle at the top right.
        starsTable.row();
        starsTable.add(twoStarPicSmall).padRight(5).padTop(5); //pic, padding right, padding top
        starsTable.add(threeStarPicSmall).padRight(100).padTop(5); //pic, padding right, padding top
        // Filled stars start hidden. update shows each one only when its flag is 1, and only the
        // pause and win layouts hide it again.
        oneStarPicSmall.setVisible(false); //hidden until collected
        twoStarPicSmall.setVisible(false); //hidden until collected
        threeStarPicSmall.setVisible(false); //hidden until collected

        /*-------No Stars Small------*/

        noStarsTable.add(noOneStarPicSmall).colspan(2).padTop(5).padRight(100); //pic, colspan 2, padding top, padding right
        // Mirrors the filled-star layout cell for cell, so each empty slot shares a position with
        // its filled star.
        noStarsTable.row();
        noStarsTable.add(noTwoStarPicSmall).padRight(5).padTop(5); //pic, padding right, padding top
        noStarsTable.add(noThreeStarPicSmall).padRight(100).padTop(5); //pic, padding right, padding top

        /*-------Main HUD---------*/

        //add labels in table
        statsTable.add(livesPic).padLeft(10).padTop(10);
        statsTable.add(coinsPic).padLeft(10).padTop(10);
        statsTable.add(ammuPic).padLeft(10).padTop(10);
        statsTable.add(timePic).padLeft(10).padTop(10);
        statsTable.row();
        // In the second row of the stats table, padTop(-48) pulls each count label up onto its
        // icon, and padLeft(41) moves it right inside the icon.
        statsTable.add(livesLabel).padLeft(41).padTop(-48);
        statsTable.add(coinsLabel).padLeft(41).padTop(-48);
        statsTable.add(ammuLabel).padLeft(41).padTop(-48);
        // The time label always has a cell. In normal levels it is only hidden, so the other stats
        // keep their positions.
        statsTable.add(timeLabel).padLeft(41).padTop(-48);

        /*------ActionButtons--------*/

        heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        // The first two rows repeat one image in four cells, each 110 by 110. This gives the grid
        // four columns, which the movement and attack buttons in the last row line up with.
        heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        heroActionButtonsTable.row();
        heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        // Adds 140 units of padding above this cell, which makes the row taller and places the up
        // button lower down the right side.
        heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padTop(140);
        heroActionButtonsTable.row();
        heroActionButtonsTable.add(leftButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        // padRight(200) separates the left and right movement pair from the attack buttons.
        heroActionButtonsTable.add(rightButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padRight(200);
        heroActionButtonsTable.add(shootButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
        // This starting layout is the same as the default stance branch in update.
        heroActionButtonsTable.add(axeButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());


        /*--------Win Screen-----------*/

        winPicTable.add(winPic); //just pic
        // Negative top padding lifts the big stars 105 units above centre onto the win picture.
        // The diamond label below is moved 175 units down and 45 units right.
        winStarTable.add(oneStarPic).padTop(-105);
        winStarTable.add(twoStarPic).padTop(-105);
        winStarTable.add(threeStarPic).padTop(-105);
        winDiamondTable.add(winDiamondsLabel).padTop(175).padLeft(45);

        /*--------Stances---------*/

        heroStanceTable.add(robotButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
        // All three stance cells use robotButtonImg's size, which matches the other stance buttons
        // at 80 by 80.
        heroStanceTable.add(dogButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
        heroStanceTable.add(droneButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());


        //add all tables to stage
        stage.addActor(heroActionButtonsTable);
        // scene2d draws children in the order they were added, so later tables draw over earlier
        // ones where they overlap.
        stage.addActor(statsTable);
        stage.addActor(tablePauseButtons);
        stage.addActor(winPicTable);
        stage.addActor(winStarTable);
        stage.addActor(winDiamondTable);
        stage.addActor(starsTable);
        stage.addActor(noStarsTable);
        stage.addActor(heroStanceTable);


    }

    /**
     * Runs once per frame. It advances the clock, then consumes the pending requests in a fixed
     * order: time bonus, pause layout, win sequence, stance, stars and ammo blink. The win block
     * runs after the pause block, so when both are requested in the same frame, the win sequence's
     * hiding wins.
     */
    public void update(float dt){
        // Keeps adding while paused, so the first running frame after a pause of a second or more
        // ticks at once.
        timeCount += dt;
        if (setToWin){
            winTimer += dt;
        }

        // Adds 11 and forces a tick in this same call, and that tick takes one second off. The net
        // gain is 10 seconds and the label refreshes at once; for example, 20 becomes 31 and then
        // 30.
        if (Hud.addTime){
            Hud.addTime = false;
            worldTimer += 11;
            timeCount = 2;
        }

        // Ticks whenever at least one second has built up. Any time past the one second is
        // dropped, because timeCount is reset to 0 rather than reduced by 1.
        if (timeCount >= 1 && pauseGame != 1){
            // Starting from 1, a tick shows 0:00. Only the next tick, one second later, sets
            // timeUp.
            if (worldTimer > 0 ){
                worldTimer--;
            }else{
                timeUp = true;
            }
            minutes = worldTimer/60;
            seconds = worldTimer % 60;

            //so we can see 07 or 09 instead of just 7 or 9
            if (seconds < 10) {
                // Pads single-digit seconds with a zero. For example, 65 gives minutes 1 and
                // seconds 5, shown as "1:05".
                timeLabel.setText(String.format(String.valueOf(minutes) + ":" + "0" + String.valueOf(seconds), worldTimer));
            }else{
                timeLabel.setText(String.format(String.valueOf(minutes) + ":" + String.valueOf(seconds), worldTimer));
            }

            timeCount = 0;

        }

        // Cleared before the layout is applied, so each request is handled once.
        if (checkIfPaused){
            checkIfPaused = false;

            // Paused layout: only the menu and play images stay visible. Every stat, control, star
            // and win image is hidden.
            if(pauseGame == 1){

                //show menu image
                menuImg.setVisible(true);
                playImg.setVisible(true);

                //hide
                winPic.setVisible(false);
                winDiamondsLabel.setVisible(false);

                oneStarPic.setVisible(false);
                twoStarPic.setVisible(false);
                threeStarPic.setVisible(false);

                livesPic.setVisible(false);
                coinsPic.setVisible(false);
                ammuPic.setVisible(false);
                timePic.setVisible(false);

                livesLabel.setVisible(false);
                coinsLabel.setVisible(false);
                ammuLabel.setVisible(false);
                timeLabel.setVisible(false);

                pauseButtonImg.setVisible(false);
                leftButtonImg.setVisible(false);
                rightButtonImg.setVisible(false);
                upButtonImg.setVisible(false);
                shootButtonImg.setVisible(false);
                axeButtonImg.setVisible(false);
                droneAtkButtonImg.setVisible(false);
                dogAtkButtonImg.setVisible(false);
                dogDigButtonImg.setVisible(false);
                robotAtkButtonImg.setVisible(false);

                heroButtonImg.setVisible(false);
                droneButtonImg.setVisible(false);
                dogButtonImg.setVisible(false);
                robotButtonImg.setVisible(false);

                noOneStarPicSmall.setVisible(false);
                noThreeStarPicSmall.setVisible(false);
                noTwoStarPicSmall.setVisible(false);

                oneStarPicSmall.setVisible(false);
                twoStarPicSmall.setVisible(false);
                threeStarPicSmall.setVisible(false);

                planeExitButtonImg.setVisible(false);
                planeShotButtonImg.setVisible(false);
                planeUpButtonImg.setVisible(false);


            }else{

                //hide menu images
                menuImg.setVisible(false);
                playImg.setVisible(false);

                //hide
                winPic.setVisible(false);
                winDiamondsLabel.setVisible(false);

                oneStarPic.setVisible(false);
                twoStarPic.setVisible(false);
                threeStarPic.setVisible(false);

                //show
                livesPic.setVisible(true);
                coinsPic.setVisible(true);
                ammuPic.setVisible(true);

                // The time icon and time label appear only in the death valley mode.
                if(isDeathValleyActivated){
                    timePic.setVisible(true);
                }else{
                    timePic.setVisible(false);
                }

                livesLabel.setVisible(true);
                coinsLabel.setVisible(true);
                ammuLabel.setVisible(true);

                if(isDeathValleyActivated){
                    timeLabel.setVisible(true);
                }else{
                    timeLabel.setVisible(false);
                }

                pauseButtonImg.setVisible(true);
                leftButtonImg.setVisible(true);
                rightButtonImg.setVisible(true);
                upButtonImg.setVisible(true);
                shootButtonImg.setVisible(true);
                axeButtonImg.setVisible(true);
                droneAtkButtonImg.setVisible(true);
                dogAtkButtonImg.setVisible(true);
                dogDigButtonImg.setVisible(true);
                robotAtkButtonImg.setVisible(true);

                heroButtonImg.setVisible(true);
                droneButtonImg.setVisible(true);
                dogButtonImg.setVisible(true);
                robotButtonImg.setVisible(true);

                // All empty slots are shown, then the filled stars whose flag is 1. A star not yet
                // collected keeps the hidden state set by the constructor or the pause layout.
                noOneStarPicSmall.setVisible(true);
                noThreeStarPicSmall.setVisible(true);
                noTwoStarPicSmall.setVisible(true);

                if (collectedStarOne == 1){
                    oneStarPicSmall.setVisible(true);
                }
                if (collectedStarTwo == 1){
                    twoStarPicSmall.setVisible(true);
                }
                if (collectedStarThree == 1){
                    threeStarPicSmall.setVisible(true);
                }

                // Made visible in every stance, but the plane buttons are drawn only while stance
                // 5 has them in the action table.
                planeExitButtonImg.setVisible(true);
                planeShotButtonImg.setVisible(true);
                planeUpButtonImg.setVisible(true);


            }

        }

        /*------ADJUST FOR WIN/LOSE-------*/

        if (setToWin){

            // One-time setup on the first win frame. It zeroes winTimer, which the top of this
            // update has already increased, copies coins into the diamond label and hides every
            // HUD actor.
            if(!setAllToFalse){
                setAllToFalse = true;

                //reset counter
                winTimer = 0;

                // Copies the current coin count into the win label before the label is revealed.
                Hud.winLabel();

                //start activator
                winActivatorOne = true;

                //hide all images
                menuImg.setVisible(false);
                playImg.setVisible(false);

                //hide
                winPic.setVisible(false);
                winDiamondsLabel.setVisible(false);

                oneStarPic.setVisible(false);
                twoStarPic.setVisible(false);
                threeStarPic.setVisible(false);

                //hide
                livesPic.setVisible(false);
                coinsPic.setVisible(false);
                ammuPic.setVisible(false);
                timePic.setVisible(false);

                livesLabel.setVisible(false);
                coinsLabel.setVisible(false);
                ammuLabel.setVisible(false);
                timeLabel.setVisible(false);

                pauseButtonImg.setVisible(false);
                leftButtonImg.setVisible(false);
                rightButtonImg.setVisible(false);
                upButtonImg.setVisible(false);
                shootButtonImg.setVisible(false);
                axeButtonImg.setVisible(false);
                droneAtkButtonImg.setVisible(false);
                dogAtkButtonImg.setVisible(false);
                dogDigButtonImg.setVisible(false);
                robotAtkButtonImg.setVisible(false);

                heroButtonImg.setVisible(false);
                droneButtonImg.setVisible(false);
                dogButtonImg.setVisible(false);
                robotButtonImg.setVisible(false);

                noOneStarPicSmall.setVisible(false);
                noThreeStarPicSmall.setVisible(false);
                noTwoStarPicSmall.setVisible(false);

                oneStarPicSmall.setVisible(false);
                twoStarPicSmall.setVisible(false);
                threeStarPicSmall.setVisible(false);

                planeExitButtonImg.setVisible(false);
                planeShotButtonImg.setVisible(false);
                planeUpButtonImg.setVisible(false);

            }

            //win screen parts appear one after another: pic, stars, diamonds
            if (winTimer > 1.8f && winActivatorThree){

                // Final stage, after 1.8 seconds: reveals the diamond count. Clearing setToWin
                // then ends the sequence and stops winTimer.
                Hud.winDiamondsLabel.setVisible(true);

                setToWin = false; //this hud has already reached all timers
                winActivatorThree = false; //reset
            }else if(winTimer > 1.2f && winActivatorTwo){

                // Hands over to the last stage and shows the big star for each flag equal to 1.
                winActivatorTwo = false; //reset
                winActivatorThree = true; //set to true for the final activator

                //stars
                if (collectedStarThree == 1){
                    threeStarPic.setVisible(true);
                }
                if (collectedStarTwo == 1){
                    twoStarPic.setVisible(true);
                }
                if (collectedStarOne == 1){
                    oneStarPic.setVisible(true);
                }

            }else if(winTimer > .5f && winActivatorOne){

                // First stage, after 0.5 seconds: hands over to stage two and shows the win
                // picture. The stages are tested from last to first, but only the active stage
                // flag can match, so each frame moves the sequence on by at most one stage.
                winActivatorTwo = true;
                winActivatorOne = false; //reset

                winPic.setVisible(true);
            }


        }

        // Rebuilds both tables from scratch. clear removes every cell and its actor, so a button
        // that is not added again leaves the stage until the next rebuild.
        if(updateHudStance){

            updateHudStance = false;

            heroStanceTable.clear();
            heroActionButtonsTable.clear();

            //with drone
            if (Hero.heroStance == 2){
                //add in table
                heroStanceTable.add(robotButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                // Stance 2: the hero button takes the drone's stance slot, and the attack area
                // holds only the drone attack button.
                heroStanceTable.add(dogButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                heroStanceTable.add(heroButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());

                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padTop(140);
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(leftButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(rightButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padRight(200);
                heroActionButtonsTable.add(droneAtkButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());

            } else if (Hero.heroStance == 3){
                //add in table
                heroStanceTable.add(robotButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                // Stance 3: the hero button takes the dog's middle slot, and the attack area holds
                // the dig button and then the attack button.
                heroStanceTable.add(heroButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                heroStanceTable.add(droneButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());

                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padTop(140);
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(leftButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(rightButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padRight(200);
                heroActionButtonsTable.add(dogDigButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(dogAtkButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());

            } else if (Hero.heroStance == 4) {
                //add in table
                heroStanceTable.add(heroButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                // Stance 4: the hero button takes the robot's first slot, and the robot attack
                // button is placed in both attack cells.
                heroStanceTable.add(dogButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                heroStanceTable.add(droneButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());

                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padTop(140);
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(leftButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(rightButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padRight(200);
                heroActionButtonsTable.add(robotAtkButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(robotAtkButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());

            } else if (Hero.heroStance == 5) {

                // Stance 5 adds nothing to the stance table, so no stance buttons show. The action
                // grid switches to the plane controls, with the shot button at the lower left and
                // the exit button after a 200-unit gap.
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(planeUpButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(planeUpButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(planeUpButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(planeUpButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padTop(140);
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(planeShotButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(planeExitButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padLeft(200);
                heroActionButtonsTable.add(planeExitButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());

            } else{
                //hero default
                heroStanceTable.add(robotButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                // Any other stance value gets the same layout the constructor builds.
                heroStanceTable.add(dogButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());
                heroStanceTable.add(droneButtonImg).size(robotButtonImg.getWidth(), robotButtonImg.getHeight());

                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(pauseButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(upButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padTop(140);
                heroActionButtonsTable.row();
                heroActionButtonsTable.add(leftButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(rightButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight()).padRight(200);
                heroActionButtonsTable.add(shootButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
                heroActionButtonsTable.add(axeButtonImg).size(pauseButtonImg.getWidth(), pauseButtonImg.getHeight());
            }
        }

        // Only shows stars. If a flag drops back to 0, this pass does not hide a star that is
        // already shown.
        if(updateStars){

            updateStars = false;

            if (collectedStarOne == 1){
                oneStarPicSmall.setVisible(true);
            }
            if (collectedStarTwo == 1){
                twoStarPicSmall.setVisible(true);
            }
            if (collectedStarThree == 1){
                threeStarPicSmall.setVisible(true);
            }
        }

        /*------AmmuBlink--------*/
        if(ammuBlink) {

            // The timer is not reset between steps, so each threshold is a total time since the
            // blink began.
            ammuBlinkTimer += dt;

            // Steps are listed from last to first. The counter selects one step, and the
            // visibility check keeps them in order. Traced with the icon visible: the first frame
            // (under 0.2 seconds) hides it, then over 0.2 shows, over 0.4 hides, over 0.6 shows,
            // over 0.8 hides, over 1.0 shows, over 1.2 hides, and over 1.4 shows and resets. That
            // gives four flashes over about 1.4 seconds.
            if (!ammuPic.isVisible() && ammuBlinkTimer > 1.4f && ammuBlinkCounter == 7) {

                // The last step leaves the icon visible and resets all blink state for the next
                // request.
                ammuPic.setVisible(true);

                ammuBlinkTimer = 0;
                ammuBlink = false;
                ammuBlinkCounter = 0;

            } else if (ammuPic.isVisible() && ammuBlinkTimer > 1.2f && ammuBlinkCounter == 6) {

                ammuPic.setVisible(false);
                ammuBlinkCounter = 7;

            } else if (!ammuPic.isVisible() && ammuBlinkTimer > 1.0f && ammuBlinkCounter == 5) {

                ammuPic.setVisible(true);
                ammuBlinkCounter = 6;

            } else if (ammuPic.isVisible() && ammuBlinkTimer > .8f && ammuBlinkCounter == 4) {

                ammuPic.setVisible(false);
                ammuBlinkCounter = 5;

            } else if (!ammuPic.isVisible() && ammuBlinkTimer > .6f && ammuBlinkCounter == 3) {

                ammuPic.setVisible(true);
                ammuBlinkCounter = 4;

            } else if (ammuPic.isVisible() && ammuBlinkTimer > .4f && ammuBlinkCounter == 2) {

                ammuPic.setVisible(false);
                ammuBlinkCounter = 3;

            } else if (!ammuPic.isVisible() && ammuBlinkTimer > .2f && ammuBlinkCounter == 1) {

                ammuPic.setVisible(true);
                ammuBlinkCounter = 2;

            } else if (ammuPic.isVisible() && ammuBlinkTimer < .2f && ammuBlinkCounter == 0) {

                // Step 0 needs the icon visible and less than 0.2 seconds elapsed, which is
                // normally the first frame after the request. If either condition fails there, the
                // counter stays at 0 and no later step matches.
                ammuPic.setVisible(false);
                ammuBlinkCounter = 1;
            }
        }


    }

    //adjust hero lives
    public static void addLives(int value){
        // Clamps lives between 0 and the heart upgrade preference. For example, with 3 lives and a
        // cap of 5, addLives(4) gives 7, cut to 5, and addLives(-9) gives -6, raised to 0. The cap
        // is applied before the floor, so a cap below 0 still ends at 0.
        lives += value;
        if (lives > MenuScreen.getHeartUpgradePref()){
            lives = MenuScreen.getHeartUpgradePref();
        }

        if (lives < 0){
            lives = 0;
        }

        // Writes to the static label of the latest Hud. A Hud must have been built first, because
        // the constructor is the only place that assigns it.
        livesLabel.setText(String.format("%01d", lives));
    }

    //add coins
    public static void addCoins(int value){
        // No clamping is applied, so a negative value can take coins below zero.
        coins += value;
        coinsLabel.setText(String.format("%01d", coins));
    }

    //win label
    public static void winLabel(){
        // Called when the win sequence starts. Coin changes after that reach this label only if it
        // is called again.
        winDiamondsLabel.setText(String.format("%01d", coins));
    }

    //adjust drone ammu
    public static void addAmmu(int value){
        // No clamping, as with coins. Blinking the ammo icon is a separate request made through
        // ammuBlink.
        ammu += value;
        ammuLabel.setText(String.format("%01d", ammu));
    }

    //resize stage when the screen size changes
    public void resize(int width, int height){
        // Updates only the viewport, which the stage draws through. The virtual size is then
        // stretched over the new window size.
        viewport.update(width, height);
    }

    /**
     * The stage was given an outside SpriteBatch, which it does not own, so stage.dispose leaves
     * that batch to the caller. The fonts, the pause texture and each image texture are released
     * here, and each image texture was created separately, so none is disposed twice.
     */
    @Override
    public void dispose() {
        stage.dispose();
        font.dispose();
        uiFont.dispose();
        pause.dispose();
        disposeImages(coinsPic, livesPic, ammuPic, timePic,
                leftButtonImg, rightButtonImg, upButtonImg, axeButtonImg, shootButtonImg,
                droneAtkButtonImg, dogAtkButtonImg, dogDigButtonImg, robotAtkButtonImg,
                heroButtonImg, droneButtonImg, dogButtonImg, robotButtonImg,
                pauseButtonImg, menuImg, playImg,
                planeUpButtonImg, planeExitButtonImg, planeShotButtonImg,
                winPic, oneStarPic, twoStarPic, threeStarPic,
                oneStarPicSmall, noOneStarPicSmall, twoStarPicSmall, noTwoStarPicSmall,
                threeStarPicSmall, noThreeStarPicSmall);
    }

    /**
     * Reaches each texture through the image's drawable. Image(Texture) wraps the texture in a
     * TextureRegionDrawable, so the cast holds for the images built in the constructor, but it
     * would fail for an image whose drawable was later replaced with another type.
     */
    private void disposeImages(Image... images) {
        for (Image image : images) {
            ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
        }
    }

    /**
     * True once the clock has ticked again after reaching 0, as set in update.
     */
    public boolean isTimeUp(){ return timeUp; }


}
