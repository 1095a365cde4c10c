/*
 * Runs an upgrade shop where the player spends diamonds to raise five upgrade tracks one tier at a
 * time. The constructor builds four scene2d tables on one Stage, picks each upgrade button's
 * artwork from the stored tier value, and attaches listeners that only raise static "pressed"
 * flags. Each frame, render calls update first, then acts on those flags: it charges diamonds
 * through MenuScreen's preferences, sets a per-track change flag, and draws the stage. The next
 * frame's update reads the change flags and swaps the button artwork. The back button returns to
 * the overworld, and the play button shows a loading image before update opens PlayScreen.
 */
package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.overworld.OverworldPlayScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A libGDX Screen, so the game calls render every frame and resize whenever the window changes
 * size. All button work goes through flags that render checks rather than through code inside the
 * listeners.
 */
public class UpgradeScreen implements Screen {
    /**
     * Seconds added up by update. The play button resets it to 0, so the loading delay in update
     * counts from that press.
     */
    public float stateTime = 0;
    public int sizer;
    private SteelWarrior game;
    private Viewport viewport;
    private Stage stage;
    /**
     * In-memory copy of the diamond preference, shown in diamondsLabel. It is static so that the
     * static addDiamonds can change it. Purchases write the preference first and then bring this
     * copy and the label in line.
     */
    public static int diamonds;
    public BitmapFont font;
    /**
     * Set by the play button. While true, update waits for stateTime to pass 0.2 seconds and then
     * switches to PlayScreen.
     */
    public boolean changeLoading;
    /**
     * True while the first page (axe, heart, throw) is in modeTable. False while the second page
     * (shield, ammu) is shown. Each side-button press flips it.
     */
    public boolean rightButtonIsOpened;
    /**
     * Holds the shop heading and one page of upgrade buttons. The side button clears it and fills
     * it again, so these cells are not fixed after construction.
     */
    public Table modeTable;
    /**
     * Holds only the play button, and later the loading image that replaces it.
     */
    public Table playTable;
    /**
     * Change flags, one per track. render sets one after a purchase changes that track's
     * preference. The next update clears it and loads the artwork for the new tier.
     */
    public boolean changeAxe = false;
    public boolean changeHeart = false;
    public boolean changeShield = false;
    public boolean changeThrow = false;
    public boolean changeAmmu = false;

    public Drawable drawImage;
    Image diamondImage;
    private Image shopImage;
    private Image backgroundImage;
    private Image backButtonImage;
    private Image axeButtonImage;
    private Image heartButtonImage;
    private Image shieldButtonImage;
    private Image throwButtonImage;
    private Image ammuButtonImage;
    private Image sideButtonImage;
    private Image playButtonImage;
    /**
     * Static so that addDiamonds can refresh it. It is assigned only in the constructor, so
     * addDiamonds needs an UpgradeScreen to have been built first.
     */
    static Label diamondsLabel;
    /**
     * Pressed flags. A listener's touchDown sets one and its touchUp clears it. render also clears
     * each flag as soon as it acts on it, so one press triggers one action even if the finger
     * stays down.
     */
    public static boolean backButtonPressed;
    public static boolean shieldButtonPressed;
    public static boolean heartButtonPressed;
    public static boolean axeButtonPressed;
    public static boolean sideButtonPressed;
    public static boolean throwButtonPressed;
    public static boolean ammuButtonPressed;
    public static boolean playButtonPressed;

    public UpgradeScreen(SteelWarrior game) {
        this.game = game;
        float width = SteelWarrior.V_WIDTH;
        float height = SteelWarrior.V_HEIGHT;
        // ExtendViewport keeps the V_WIDTH by V_HEIGHT area visible and extends the world along
        // one axis when the aspect ratio differs. That is why the background is sized from the
        // world size, not the constants.
        viewport = new ExtendViewport(width, height, new OrthographicCamera());

        // The stage draws with the game's shared batch instead of creating its own.
        stage = new Stage(viewport, game.batch);

        // The starting balance comes from the preference, so the label shows the stored total.
        diamonds = MenuScreen.getDiamondsPref();

        font = new BitmapFont(Gdx.files.internal("images/hud/font/font.fnt"));
        // The stage must be the input processor, or none of the listeners below would receive
        // touches.
        Gdx.input.setInputProcessor(stage);
        changeLoading = false;
        rightButtonIsOpened = true;
        // Each table fills the whole stage and is aligned on its own, so the tables lay out
        // independently and overlap.
        Table bgTable = new Table();
        bgTable.bottom().left();
        bgTable.setFillParent(true);
        modeTable = new Table();
        modeTable.top().left();
        modeTable.setFillParent(true);
        Table bbTable = new Table();
        bbTable.top().left();
        bbTable.setFillParent(true);
        playTable = new Table();
        playTable.top().center();
        // The play button is centred horizontally and pushed 180 units down from the top.
        playTable.padTop(180);
        playTable.setFillParent(true);

        // create your actors
        diamondImage = new Image(new Texture("images/menuUI/menu/mode/diamondButton.png"));
        shopImage = new Image(new Texture("images/menuUI/menu/upgrade/shopFont.png"));
        // "%01d" has a minimum width of 1, so the label is just the plain decimal number, for
        // example 115 becomes "115".
        diamondsLabel = new Label(String.format("%01d", diamonds), new Label.LabelStyle(font, Color.WHITE));
        backgroundImage = new Image(new Texture("images/menuUI/guiBg.png"));

        // getScreenWidth returns an int, so this is integer division before the float conversion:
        // a 1920-pixel-wide screen gives 1920 / 1000 = 1 extra world unit. Any width below 1000
        // adds nothing.
        float widthExtra = viewport.getScreenWidth() / 1000;
        // The background covers the whole extended world height and the world width plus that
        // small extra.
        backgroundImage.setSize(viewport.getWorldWidth() + widthExtra, viewport.getWorldHeight());

        backButtonImage = new Image(new Texture("images/menuUI/menu/mode/backButton.png"));
        backButtonImage.setSize(70.0f,70.0f);
        // touchDown returns true so this actor also receives the matching touchUp. The listener
        // only records the press; render does the work.
        backButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                backButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                backButtonPressed = false;
            }
        });

        // The axe artwork is the top strip (y = 0) of upgrades.png, cut into 128×164 cells. The
        // stored value picks the column: 55 picks x = 384, 45 picks x = 256, 35 picks x = 128, and
        // any other value, including the starting tier 25 that render upgrades from, picks x = 0.
        if (MenuScreen.getAxeUpgradePref() == 55) {
            axeButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 0, 128, 164));
        } else if (MenuScreen.getAxeUpgradePref() == 45) {
            axeButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 0, 128, 164));
        } else if (MenuScreen.getAxeUpgradePref() == 35) {
            axeButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 0, 128, 164));
        } else {
            axeButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 0, 0, 128, 164));
        }

        // The image is sized to the cell so that the table cell below can copy its width and
        // height.
        axeButtonImage.setSize(128.0f,164.0f);
        axeButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                axeButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                axeButtonPressed = false;
            }
        });

        // Heart artwork uses the strip at y = 328 with the same column rule: 80, 70 and 60 map to
        // x = 384, 256 and 128, and anything else, such as the base value 50, maps to x = 0.
        if (MenuScreen.getHeartUpgradePref() == 80) {
            heartButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 328, 128, 164));
        } else if (MenuScreen.getHeartUpgradePref() == 70) {
            heartButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 328, 128, 164));
        } else if (MenuScreen.getHeartUpgradePref() == 60) {
            heartButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 328, 128, 164));
        } else {
            heartButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 0, 328, 128, 164));
        }

        heartButtonImage.setSize(128.0f,164.0f);
        heartButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                heartButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                heartButtonPressed = false;
            }
        });

        // The shield value goes down as the tier goes up, so the smallest value, 16, maps to the
        // rightmost column x = 384, then 19 to 256 and 22 to 128. The base value 25 or anything
        // else uses x = 0, all on the strip at y = 492.
        if (MenuScreen.getShieldUpgradePref() == 16) {
            shieldButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 492, 128, 164));
        } else if (MenuScreen.getShieldUpgradePref() == 19) {
            shieldButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 492, 128, 164));
        } else if (MenuScreen.getShieldUpgradePref() == 22) {
            shieldButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 492, 128, 164));
        } else {
            shieldButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 0, 492, 128, 164));
        }

        shieldButtonImage.setSize(128.0f,164.0f);
        shieldButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                shieldButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                shieldButtonPressed = false;
            }
        });

        // Throw artwork is the strip at y = 164: 30, 25 and 20 map to x = 384, 256 and 128, and
        // the base value 15 or anything else maps to x = 0.
        if (MenuScreen.getThrowUpgradePref() == 30) {
            throwButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 164, 128, 164));
        } else if (MenuScreen.getThrowUpgradePref() == 25) {
            throwButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 164, 128, 164));
        } else if (MenuScreen.getThrowUpgradePref() == 20) {
            throwButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 164, 128, 164));
        } else {
            throwButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 0, 164, 128, 164));
        }

        throwButtonImage.setSize(128.0f,164.0f);
        throwButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                throwButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                throwButtonPressed = false;
            }
        });

        // Ammu artwork is the strip at y = 656: 25, 20 and 15 map to x = 384, 256 and 128, and the
        // base value 10 or anything else maps to x = 0.
        if (MenuScreen.getAmmuUpgradePref() == 25) {
            ammuButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 656, 128, 164));
        } else if (MenuScreen.getAmmuUpgradePref() == 20) {
            ammuButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 656, 128, 164));
        } else if (MenuScreen.getAmmuUpgradePref() == 15) {
            ammuButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 656, 128, 164));
        } else {
            ammuButtonImage = new Image(new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 0, 656, 128, 164));
        }

        ammuButtonImage.setSize(128.0f,164.0f);
        ammuButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ammuButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ammuButtonPressed = false;
            }
        });

        // The side button switches modeTable between its two pages. It starts with the rightButton
        // image because the first page is shown first.
        sideButtonImage = new Image(new Texture("images/menuUI/menu/upgrade/rightButton.png"));
        sideButtonImage.setSize(128.0f,164.0f);
        sideButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                sideButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                sideButtonPressed = false;
            }
        });

        // The play button starts at 113×113. render later resizes it to 193×69 when it swaps in
        // the loading image.
        playButtonImage = new Image(new Texture("images/menuUI/menu/playButton.png"));
        playButtonImage.setSize(113.0f, 113.0f);
        playButtonImage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                playButtonPressed = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                playButtonPressed = false;
            }
        });

        // add actors to table
        bgTable.add(backgroundImage).size(backgroundImage.getWidth(), backgroundImage.getHeight());

        // The top-left bar: the back button, then the diamond icon in the next column.
        bbTable.add(backButtonImage).size(backButtonImage.getWidth(), backButtonImage.getHeight()).padTop(10).padLeft(15);
        bbTable.add(diamondImage).padLeft(5).padTop(10);
        bbTable.row();
        // The negative top padding pulls the count up into the row above so it sits over the icon
        // area. colspan 2 lets it span both columns of that row.
        bbTable.add(diamondsLabel).padLeft(125).padTop(-70).colspan(2);

        // The heading spans four columns to match the four cells of the button row below, so the
        // heading stays centred across them.
        modeTable.add(shopImage).padTop(5).colspan(4).expandX();
        modeTable.row();
        // First page: axe, heart and throw, followed by the side button. Only the first cell gets
        // left padding, which keeps the row off the screen edge.
        modeTable.add(axeButtonImage).size(axeButtonImage.getWidth(), axeButtonImage.getHeight()).expandX().padTop(11).padLeft(20);
        modeTable.add(heartButtonImage).size(heartButtonImage.getWidth(), heartButtonImage.getHeight()).expandX().padTop(11);
        modeTable.add(throwButtonImage).size(throwButtonImage.getWidth(), throwButtonImage.getHeight()).expandX().padTop(11);
        modeTable.add(sideButtonImage).size(sideButtonImage.getWidth(), sideButtonImage.getHeight()).expandX().padTop(11);


        playTable.add(playButtonImage).size(playButtonImage.getWidth(), playButtonImage.getHeight());

        // add table to stage
        stage.addActor(bgTable);
        stage.addActor(bbTable);
        stage.addActor(modeTable);
        stage.addActor(playTable);
    }

    @Override
    public void show() {

    }

    /**
     * Called at the start of each render, before the button flags are handled. A change flag set
     * by render therefore takes effect only on the next frame's update.
     */
    public void update(float dt) {
        stateTime += dt;

        // The new drawable is chosen from the stored value render has just written. If the value
        // matches none of the three tiers, the flag is still cleared and the old artwork stays.
        if (changeAxe) {
            changeAxe = false;
            if (MenuScreen.getAxeUpgradePref() == 35) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 0, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                axeButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getAxeUpgradePref() == 45) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 0, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                axeButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getAxeUpgradePref() == 55) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 0, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                axeButtonImage.setDrawable(drawable);
            }
        }

        // Same pattern for heart: 60, 70 and 80 load columns x = 128, 256 and 384 of the strip at
        // y = 328.
        if (changeHeart) {
            changeHeart = false;
            if (MenuScreen.getHeartUpgradePref() == 60) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 328, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                heartButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getHeartUpgradePref() == 70) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 328, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                heartButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getHeartUpgradePref() == 80) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 328, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                heartButtonImage.setDrawable(drawable);
            }
        }

        // Shield values fall as the tier rises, so 22, 19 and 16 load x = 128, 256 and 384 on the
        // strip at y = 492.
        if (changeShield) {
            changeShield = false;
            if (MenuScreen.getShieldUpgradePref() == 22) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 492, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                shieldButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getShieldUpgradePref() == 19) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 492, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                shieldButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getShieldUpgradePref() == 16) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 492, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                shieldButtonImage.setDrawable(drawable);
            }
        }

        // Throw: 20, 25 and 30 load x = 128, 256 and 384 on the strip at y = 164.
        if (changeThrow) {
            changeThrow = false;
            if (MenuScreen.getThrowUpgradePref() == 20) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 164, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                throwButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getThrowUpgradePref() == 25) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 164, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                throwButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getThrowUpgradePref() == 30) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 164, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                throwButtonImage.setDrawable(drawable);
            }
        }

        // Ammu: 15, 20 and 25 load x = 128, 256 and 384 on the strip at y = 656.
        if (changeAmmu) {
            changeAmmu = false;
            if (MenuScreen.getAmmuUpgradePref() == 15) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 128, 656, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                ammuButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getAmmuUpgradePref() == 20) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 256, 656, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                ammuButtonImage.setDrawable(drawable);
            } else if (MenuScreen.getAmmuUpgradePref() == 25) {
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/upgrades.png"), 384, 656, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                ammuButtonImage.setDrawable(drawable);
            }
        }

        // The play button set stateTime to 0, so this waits just over 0.2 seconds, about 13 frames
        // at 60 fps, so the loading image can be drawn before PlayScreen is built. The flag is
        // cleared before switching so the switch happens only once.
        if (changeLoading) {
            if (stateTime > 0.2f) {
                changeLoading = false;
                game.setScreen(new PlayScreen(game));
                dispose();
            }
        }
    }

    @Override
    public void render(float delta) {
        // update runs first, so flags that the listeners set during this frame's input are handled
        // below, and their artwork changes show up on the next frame.
        update(delta);

        // Plays the back sound only when the music preference is 1. It then opens the overworld on
        // JourneyScreen.overworldNumber and releases this screen's resources.
        if (backButtonPressed) {
            backButtonPressed = false;
            if(MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/backButtonSound.mp3", Sound.class).play();
            }
            game.setScreen(new OverworldPlayScreen(game, JourneyScreen.overworldNumber));
            dispose();
        }

        // Rebuilds modeTable from scratch for the other page and swaps the side button image to
        // leftButton or rightButton. The button images keep their tier artwork because the same
        // Image objects are added again.
        if (sideButtonPressed) {
            sideButtonPressed = false;
            if(MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/switchPage.mp3", Sound.class).play();
            }
            modeTable.clear();
            // Going from the first page to the second: the shield and ammu buttons take the row,
            // with the side button after them.
            if (rightButtonIsOpened) {
                rightButtonIsOpened = false;
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/leftButton.png"), 0, 0, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                sideButtonImage.setDrawable(drawable);

                modeTable.add(shopImage).padTop(5).colspan(4).expandX();
                modeTable.row();
                modeTable.add(shieldButtonImage).size(shieldButtonImage.getWidth(), shieldButtonImage.getHeight()).expandX().padTop(11).padLeft(20);
                modeTable.add(ammuButtonImage).size(heartButtonImage.getWidth(), heartButtonImage.getHeight()).expandX().padTop(11);
                modeTable.add(sideButtonImage).size(sideButtonImage.getWidth(), sideButtonImage.getHeight()).expandX().padTop(11);
                modeTable.add(sideButtonImage).size(sideButtonImage.getWidth(), sideButtonImage.getHeight()).expandX().padTop(11);
            } else {
                // Going back to the first page: the same layout as the constructor, with axe,
                // heart and throw followed by the side button.
                rightButtonIsOpened = true;
                TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/rightButton.png"), 0, 0, 128, 164);
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                sideButtonImage.setDrawable(drawable);

                modeTable.add(shopImage).padTop(5).colspan(4).expandX();
                modeTable.row();
                modeTable.add(axeButtonImage).size(axeButtonImage.getWidth(), axeButtonImage.getHeight()).expandX().padTop(11).padLeft(20);
                modeTable.add(heartButtonImage).size(heartButtonImage.getWidth(), heartButtonImage.getHeight()).expandX().padTop(11);
                modeTable.add(throwButtonImage).size(throwButtonImage.getWidth(), throwButtonImage.getHeight()).expandX().padTop(11);
                modeTable.add(sideButtonImage).size(sideButtonImage.getWidth(), sideButtonImage.getHeight()).expandX().padTop(11);
            }
        }

        // The axe goes up one tier per press, from 25 to 35 to 45 to 55, at costs of 115, 165 and
        // 215 diamonds, so each tier costs 50 more than the one before. For example, at 35 with
        // 200 diamonds, 200 ≥ 165, so the tier becomes 45 and 35 diamonds remain. Too few diamonds
        // or the top tier plays the refusal sound. A stored value outside these four does nothing.
        if (axeButtonPressed) {
            axeButtonPressed = false;
            if(MenuScreen.getAxeUpgradePref() == 25) {
                if (MenuScreen.getDiamondsPref() >= 115) {
                    MenuScreen.setAxeUpgradePref(35);
                    // The preference is charged first. addDiamonds then changes only the in-memory
                    // copy and the label, so both calls are needed to keep them equal.
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 115);
                    addDiamonds(-115);
                    changeAxe = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getAxeUpgradePref() == 35) {
                if (MenuScreen.getDiamondsPref() >= 165) {
                    MenuScreen.setAxeUpgradePref(45);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 165);
                    addDiamonds(-165);
                    changeAxe = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getAxeUpgradePref() == 45) {
                if (MenuScreen.getDiamondsPref() >= 215) {
                    MenuScreen.setAxeUpgradePref(55);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 215);
                    addDiamonds(-215);
                    changeAxe = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if (MenuScreen.getAxeUpgradePref() == 55) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                }
            }
        }

        // Heart goes 50 to 60 to 70 to 80 at costs of 120, 170 and 220. 80 is the top tier and
        // only plays the refusal sound.
        if (heartButtonPressed) {
            heartButtonPressed = false;
            if(MenuScreen.getHeartUpgradePref() == 50) {
                if (MenuScreen.getDiamondsPref() >= 120) {
                    MenuScreen.setHeartUpgradePref(60);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 120);
                    addDiamonds(-120);
                    changeHeart = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getHeartUpgradePref() == 60) {
                if (MenuScreen.getDiamondsPref() >= 170) {
                    MenuScreen.setHeartUpgradePref(70);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 170);
                    addDiamonds(-170);
                    changeHeart = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getHeartUpgradePref() == 70) {
                if (MenuScreen.getDiamondsPref() >= 220) {
                    MenuScreen.setHeartUpgradePref(80);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 220);
                    addDiamonds(-220);
                    changeHeart = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if (MenuScreen.getHeartUpgradePref() == 80) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                }
            }
        }

        // Shield steps its stored value down, 25 to 22 to 19 to 16, at costs of 125, 175 and 225.
        // 16 is the top tier.
        if (shieldButtonPressed) {
            shieldButtonPressed = false;
            if(MenuScreen.getShieldUpgradePref() == 25) {
                if (MenuScreen.getDiamondsPref() >= 125) {
                    MenuScreen.setShieldUpgradePref(22);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 125);
                    addDiamonds(-125);
                    changeShield = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getShieldUpgradePref() == 22) {
                if (MenuScreen.getDiamondsPref() >= 175) {
                    MenuScreen.setShieldUpgradePref(19);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 175);
                    addDiamonds(-175);
                    changeShield = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getShieldUpgradePref() == 19) {
                if (MenuScreen.getDiamondsPref() >= 225) {
                    MenuScreen.setShieldUpgradePref(16);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 225);
                    addDiamonds(-225);
                    changeShield = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if (MenuScreen.getShieldUpgradePref() == 16) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                }
            }
        }

        // Throw goes 15 to 20 to 25 to 30 at costs of 130, 180 and 230. 30 is the top tier.
        if (throwButtonPressed) {
            throwButtonPressed = false;
            if(MenuScreen.getThrowUpgradePref() == 15) {
                if (MenuScreen.getDiamondsPref() >= 130) {
                    MenuScreen.setThrowUpgradePref(20);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 130);
                    addDiamonds(-130);
                    changeThrow = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getThrowUpgradePref() == 20) {
                if (MenuScreen.getDiamondsPref() >= 180) {
                    MenuScreen.setThrowUpgradePref(25);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 180);
                    addDiamonds(-180);
                    changeThrow = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getThrowUpgradePref() == 25) {
                if (MenuScreen.getDiamondsPref() >= 230) {
                    MenuScreen.setThrowUpgradePref(30);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 230);
                    addDiamonds(-230);
                    changeThrow = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if (MenuScreen.getThrowUpgradePref() == 30) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                }
            }
        }

        // Ammu goes 10 to 15 to 20 to 25 at costs of 110, 160 and 210. 25 is the top tier.
        if (ammuButtonPressed) {
            ammuButtonPressed = false;
            if(MenuScreen.getAmmuUpgradePref() == 10) {
                if (MenuScreen.getDiamondsPref() >= 110) {
                    MenuScreen.setAmmuUpgradePref(15);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 110);
                    addDiamonds(-110);
                    changeAmmu = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getAmmuUpgradePref() == 15) {
                if (MenuScreen.getDiamondsPref() >= 160) {
                    MenuScreen.setAmmuUpgradePref(20);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 160);
                    addDiamonds(-160);
                    changeAmmu = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if(MenuScreen.getAmmuUpgradePref() == 20) {
                if (MenuScreen.getDiamondsPref() >= 210) {
                    MenuScreen.setAmmuUpgradePref(25);
                    MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() - 210);
                    addDiamonds(-210);
                    changeAmmu = true;
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/upgradeSound.mp3", Sound.class).play();
                    }
                } else {
                    if(MenuScreen.getMusicPref() == 1) {
                        SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                    }
                }
            } else if (MenuScreen.getAmmuUpgradePref() == 25) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                }
            }
        }

        // Starts the delayed switch that update completes. stateTime is reset so the 0.2-second
        // wait begins at this press.
        if (playButtonPressed) {
            if(MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
            }
            playButtonPressed = false;
            changeLoading = true;
            stateTime = 0;
            // The play button is cleared out of playTable and added again after it is resized.
            // This way the new cell takes the 193×69 size of the loading image instead of keeping
            // the old 113×113 cell.
            playTable.clear();
            TextureRegion region = new TextureRegion(new Texture("images/menuUI/menu/upgrade/loadingFont.png"), 0, 0, 193, 69);
            Drawable drawable = new TextureRegionDrawable(new TextureRegion(region));
            playButtonImage.setSize(193.0f, 69.0f);
            playButtonImage.setDrawable(drawable);
            playTable.add(playButtonImage).size(playButtonImage.getWidth(), playButtonImage.getHeight());
        }

        // Drawing happens last, so changes made this frame to tables and images are included.
        // Stage.draw applies the viewport's camera.
        stage.draw();
    }

    /**
     * Adds value to the in-memory count and rewrites the label. A negative value spends diamonds.
     * It does not touch the stored preference, which callers update themselves. For example, 300
     * plus -115 shows "185".
     */
    public static void addDiamonds(int value) {
        diamonds += value;
        diamondsLabel.setText(String.format("%01d", diamonds));
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera on the world, which keeps the layout anchored after the
        // viewport resizes.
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
     * The stage and font are released first. Then the texture behind each image's current drawable
     * is released through disposeTexture.
     */
    @Override
    public void dispose() {
        stage.dispose();
        font.dispose();
        disposeTexture(diamondImage);
        disposeTexture(shopImage);
        disposeTexture(backgroundImage);
        disposeTexture(backButtonImage);
        disposeTexture(axeButtonImage);
        disposeTexture(heartButtonImage);
        disposeTexture(shieldButtonImage);
        disposeTexture(throwButtonImage);
        disposeTexture(ammuButtonImage);
        disposeTexture(sideButtonImage);
        disposeTexture(playButtonImage);
    }

    /**
     * The cast holds for every image in this class. Images built from a Texture or a TextureRegion
     * are wrapped in a TextureRegionDrawable, and every setDrawable call here also passes a
     * TextureRegionDrawable. The texture released is the one currently shown.
     */
    private void disposeTexture(Image image) {
        ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
    }
}
