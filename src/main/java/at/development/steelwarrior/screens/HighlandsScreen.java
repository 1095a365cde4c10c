/*
 * Builds a level-select screen: a cropped background, a back button in the top-left corner and ten
 * level buttons in two rows of five, each with its number label laid over it. Every label and the
 * back button carry a touch listener that sets its own public static flag on press and clears it
 * on release. render advances stateTime and acts on the back flag by switching to JourneyScreen
 * and disposing this screen. It then draws the stage; the ten level flags are not read anywhere in
 * this class. Building the screen also resets MenuScreen.levelSelect to 0 and makes the stage the
 * input processor.
 */
package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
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
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class HighlandsScreen implements Screen {
    /**
     * Typed as SteelWarrior, so its batch is reached without the cast the game-over screen needs.
     */
    private SteelWarrior game;
    private Viewport viewport;
    private Stage stage;
    /**
     * Seconds accumulated by update on each rendered frame since construction, starting from 0.
     */
    public float stateTime = 0;

    private Image level1ButtonImage;
    private Image level2ButtonImage;
    private Image level3ButtonImage;
    private Image level4ButtonImage;
    private Image level5ButtonImage;
    private Image level6ButtonImage;
    private Image level7ButtonImage;
    private Image level8ButtonImage;
    private Image level9ButtonImage;
    private Image level10ButtonImage;
    private Image backgroundImage;
    private Image backButtonImage;

    public BitmapFont font;
    public static boolean level1ButtonPressed;
    public static boolean level2ButtonPressed;
    public static boolean level3ButtonPressed;
    public static boolean level4ButtonPressed;
    public static boolean level5ButtonPressed;
    public static boolean level6ButtonPressed;
    public static boolean level7ButtonPressed;
    public static boolean level8ButtonPressed;
    public static boolean level9ButtonPressed;
    public static boolean level10ButtonPressed;
    public static boolean backButtonPressed;
    /**
     * The labels are static, so each new HighlandsScreen replaces them with fresh ones built from
     * its own font.
     */
    static Label level1Label;
    static Label level2Label;
    static Label level3Label;
    static Label level4Label;
    static Label level5Label;
    static Label level6Label;
    static Label level7Label;
    static Label level8Label;
    static Label level9Label;
    static Label level10Label;
    public static int placeholder;

    public int sizer;

    public HighlandsScreen(SteelWarrior game){
        this.game = game;
        // Same viewport setup as the other menus: at least V_WIDTH by V_HEIGHT world units
        // visible, drawn with the game's shared batch.
        viewport = new ExtendViewport(SteelWarrior.V_WIDTH, SteelWarrior.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.batch);
        // Loaded from the internal file each time the screen is built; every label style below
        // uses it in white.
        font = new BitmapFont(Gdx.files.internal("images/hud/font/uiFont.fnt"));

        // Clears the shared static level selection to 0 on entry.
        MenuScreen.levelSelect = 0;

        // Passes a fixed screen-name string to the platform request handler.
        SteelWarrior.myRequestHandler.setTrackerScreenName("at.development.supervikings.screens.HighlandsScreen");

        // The stage must be the input processor for any of the listeners below to fire.
        Gdx.input.setInputProcessor(stage);

        Table bgTable = new Table();
        bgTable.bottom().left();
        bgTable.setFillParent(true);
        Table bbTable = new Table();
        bbTable.top().left();
        bbTable.setFillParent(true);
        Table modeTable = new Table();
        modeTable.top().left();
        modeTable.setFillParent(true);

            // The format string holds no specifier, so placeholder is ignored and the text is just
            // "1"; the same holds for every label below. The listener sits on the label, not on
            // the button image, so a touch counts only inside the label's own bounds.
            level1Label = new Label(String.format("1",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level1Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level1ButtonPressed = true;
                    // Returning true claims the touch so the matching touchUp reaches this
                    // listener and clears the flag.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level1ButtonPressed = false;
                }
            });
            // Same pattern as level 1: the text is the level number and the flag is held only
            // while the label is pressed.
            level2Label = new Label(String.format("2",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level2Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level2ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level2ButtonPressed = false;
                }
            });
            level3Label = new Label(String.format("3",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level3Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level3ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level3ButtonPressed = false;
                }
            });
            level4Label = new Label(String.format("4",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level4Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level4ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level4ButtonPressed = false;
                }
            });
            level5Label = new Label(String.format("5",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level5Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level5ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level5ButtonPressed = false;
                }
            });
            level6Label = new Label(String.format("6",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level6Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level6ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level6ButtonPressed = false;
                }
            });
            level7Label = new Label(String.format("7",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level7Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level7ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level7ButtonPressed = false;
                }
            });
            level8Label = new Label(String.format("8", placeholder), new Label.LabelStyle(font, Color.WHITE));
            level8Label.addListener(new InputListener() {
                @Override                                    
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level8ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level8ButtonPressed = false;
                }
            });
            level9Label = new Label(String.format("9",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level9Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level9ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level9ButtonPressed = false;
                }
            });
            // The two-digit label is wider than the others, so its hit area is slightly larger.
            level10Label = new Label(String.format("10",placeholder), new Label.LabelStyle(font, Color.WHITE));
            level10Label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level10ButtonPressed = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    level10ButtonPressed = false;
                }
            });


        // Crops a 1010 by 770 pixel region from the origin of the tileset texture and stretches it
        // to the viewport's world size.
        backgroundImage = new Image(new TextureRegion(new Texture("levels/tilesetGreenlandBG.png"), 0, 0, 1010, 770));
        backgroundImage.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        backButtonImage = new Image(new Texture("images/menuUI/menu/mode/backButton.png"));
        // A 70 by 70 world-unit square; its cell below reuses these values.
        backButtonImage.setSize(70, 70);
        // Same press-and-release flag pattern as the labels; this flag is the only one render acts
        // on.
        backButtonImage.addListener(new InputListener() {
            @Override                                                   
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                backButtonPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                backButtonPressed = false;
            }
        });
        // The overworld's level button face, under each number label.
        TextureRegion levelButtonRegion = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/levelButton.png"), 0, 0, 104, 62);
        // All ten images share one 104 by 62 region, so each starts 104 wide and 62 high, the
        // sizes their cells take below.
        level1ButtonImage = new Image(levelButtonRegion);
        level2ButtonImage = new Image(levelButtonRegion);
        level3ButtonImage = new Image(levelButtonRegion);
        level4ButtonImage = new Image(levelButtonRegion);
        level5ButtonImage = new Image(levelButtonRegion);
        level6ButtonImage = new Image(levelButtonRegion);
        level7ButtonImage = new Image(levelButtonRegion);
        level8ButtonImage = new Image(levelButtonRegion);
        level9ButtonImage = new Image(levelButtonRegion);
        level10ButtonImage = new Image(levelButtonRegion);

            // The background fills the bottom-left anchored table at its set size.
            bgTable.add(backgroundImage).size(backgroundImage.getWidth(), backgroundImage.getHeight());
            // The back button is held 15 units from the top and left edges of its top-left
            // anchored table.
            bbTable.add(backButtonImage).size(backButtonImage.getWidth(), backButtonImage.getHeight()).padTop(15).padLeft(15);
            // expandX gives each of the five columns an equal share of spare width, spreading the
            // buttons across the screen. The first row starts 120 units below the top.
            modeTable.add(level1ButtonImage).size(level1ButtonImage.getWidth(),level1ButtonImage.getHeight()).padTop(120).expandX();
            modeTable.add(level2ButtonImage).size(level2ButtonImage.getWidth(),level2ButtonImage.getHeight()).padTop(120).expandX();
            modeTable.add(level3ButtonImage).size(level3ButtonImage.getWidth(),level3ButtonImage.getHeight()).padTop(120).expandX();
            modeTable.add(level4ButtonImage).size(level4ButtonImage.getWidth(),level4ButtonImage.getHeight()).padTop(120).expandX();
            modeTable.add(level5ButtonImage).size(level5ButtonImage.getWidth(),level5ButtonImage.getHeight()).padTop(120).expandX();
            modeTable.row();
            // The negative top pad pulls each label row 120 units back up so the number overlaps
            // the button above it. Because the labels are added after the images, they are drawn
            // over them and hit-tested first, so their listeners get the touch.
            modeTable.add(level1Label).padTop(-120).expandX();
            modeTable.add(level2Label).padTop(-120).expandX();
            modeTable.add(level3Label).padTop(-120).expandX();
            modeTable.add(level4Label).padTop(-120).expandX();
            modeTable.add(level5Label).padTop(-120).expandX();
            modeTable.row();
            // The second button row begins only 30 units below the first label row, which the -120
            // pad has already pulled upward.
            modeTable.add(level6ButtonImage).size(level6ButtonImage.getWidth(),level6ButtonImage.getHeight()).padTop(30).expandX();
            modeTable.add(level7ButtonImage).size(level7ButtonImage.getWidth(),level7ButtonImage.getHeight()).padTop(30).expandX();
            modeTable.add(level8ButtonImage).size(level8ButtonImage.getWidth(),level8ButtonImage.getHeight()).padTop(30).expandX();
            modeTable.add(level9ButtonImage).size(level9ButtonImage.getWidth(),level9ButtonImage.getHeight()).padTop(30).expandX();
            modeTable.add(level10ButtonImage).size(level10ButtonImage.getWidth(),level10ButtonImage.getHeight()).padTop(30).expandX();
            modeTable.row();
            // The same -120 pad lays each of these labels over the second row of buttons.
            modeTable.add(level6Label).padTop(-120).expandX();
            modeTable.add(level7Label).padTop(-120).expandX();
            modeTable.add(level8Label).padTop(-120).expandX();
            modeTable.add(level9Label).padTop(-120).expandX();
            modeTable.add(level10Label).padTop(-120).expandX();

        // Actors added later draw on top and are hit-tested first: background, then back button,
        // then the level grid.
        stage.addActor(bgTable);
        stage.addActor(bbTable);
        stage.addActor(modeTable);
    }

    @Override
    public void show() {

    }

    /**
     * Called at the start of each render with the frame's delta in seconds.
     */
    public void update(float dt){
        stateTime += dt;
    }

    @Override
    public void render(float delta) {
        update(delta);

        // Cleared before switching so the static flag does not trigger again when a later
        // HighlandsScreen renders.
        if(backButtonPressed){
            backButtonPressed = false;
            game.setScreen(new JourneyScreen(game));
            dispose();
        }

        // Draws only; act is never called, so actor actions do not advance.
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the world after a size change.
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

    @Override
    public void dispose() {
        // Frees the stage; the shared batch is left alone because the stage did not create it.
        stage.dispose();
    }
}
