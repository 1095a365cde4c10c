/*
 * Draws the overworld's on-screen controls with a scene2d Stage: a touchpad, a back button, an
 * area or level name, three star slots and a play button slot. Other code reports a level through
 * getLevelInfo or asks for the default view through resetHud; both only set fields and a flag, and
 * update, run from render, rebuilds the tables from those fields on the next frame. The back and
 * play images set public pressed flags only while a touch is held, and callers are expected to
 * poll them. The constructor makes the stage the input processor, and dispose frees the stage,
 * skin, font and every image texture.
 */
package at.development.steelwarrior.overworld;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class OverworldHud implements Screen {
    public float stateTime = 0f;
    /**
     * updateHud and reset are one-frame requests: they are set by getLevelInfo and resetHud and
     * cleared by update once the tables have been rebuilt.
     */
    boolean updateHud = false;
    boolean reset = false;
    int overworldNumber;

    //Touchpad
    private Skin touchpadSkin;
    private Touchpad.TouchpadStyle touchpadStyle;
    private Drawable touchBackground;
    private Drawable touchKnob;
    public Touchpad touchpad;
    private Viewport viewport;

    public Stage stage;
    public BitmapFont font;
    public float blockSpeed;

    Table levelInfo;
    Table levelStars;
    Table playTable;

    String levelName;
    static Label levelNameLabel;
    private Image backButtonImage;
    private Image playButtonImage;

    /**
     * Each is true only between a touchDown and the matching touchUp on its image, so a caller
     * polling once per frame sees the button as held, not as a single click.
     */
    public boolean backButtonPressed;
    public boolean playButtonPressed;

    Image oneStarPicSmall;
    Image noOneStarPicSmall;
    Image twoStarPicSmall;
    Image noTwoStarPicSmall;
    Image threeStarPicSmall;
    Image noThreeStarPicSmall;

    Image emptyStarPicSmall;

    /**
     * One flag per star slot; they are set by getLevelInfo or resetHud and only read when update
     * rebuilds the star row.
     */
    boolean oneStar, twoStar, threeStar;

    public int sizer;

    public OverworldHud(SteelWarrior game, int oN) {
        overworldNumber = oN;

        //Touchpad
        touchpadSkin = new Skin();
        touchpadSkin.add("touchBackground", new Texture("overworld/hud/touchBackground.png"));
        touchpadSkin.add("touchKnob", new Texture("overworld/hud/touchKnob.png"));
        touchpadStyle = new Touchpad.TouchpadStyle();
        touchBackground = touchpadSkin.getDrawable("touchBackground");
        touchKnob = touchpadSkin.getDrawable("touchKnob");
        touchpadStyle.background = touchBackground;
        touchpadStyle.knob = touchKnob;
        // A dead zone of 0 means any knob movement away from the centre counts as input; the
        // bounds are in stage units, not screen pixels.
        touchpad = new Touchpad(0, touchpadStyle);
        touchpad.setBounds(40, 40, 150, 150);

        // ExtendViewport keeps the virtual size visible and extends one axis on other aspect
        // ratios; the stage draws with the game's shared batch rather than creating its own.
        viewport = new ExtendViewport(SteelWarrior.V_WIDTH, SteelWarrior.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.batch);

        font = new BitmapFont(Gdx.files.internal("images/hud/font/font.fnt"));

        // The stage now gets all touches, which the buttons and touchpad need; another screen
        // setting its own processor afterwards would stop them responding.
        Gdx.input.setInputProcessor(stage);

        blockSpeed = 5;

        //Backbutton
        Table bbTable = new Table();
        bbTable.top().left();
        bbTable.setFillParent(true);

        levelInfo = new Table();
        levelInfo.top().right().padTop(10).padRight(20);
        levelInfo.setFillParent(true);

        levelStars = new Table();
        levelStars.top().right().padTop(40).padRight(20);
        levelStars.setFillParent(true);

        playTable = new Table();
        playTable.bottom().right().padRight(20).padBottom(80);
        playTable.setFillParent(true);

        // Selects the area title shown before any level is picked: 4, 3 and 2 pick their own
        // names, and any other value, including 1 and 0, falls back to "Green Plains".
        if (overworldNumber == 4){
            levelName = "Burning Cave";
        } else if (overworldNumber == 3){
            levelName = "Wavy Winter";
        } else if (overworldNumber == 2){
            levelName = "Barren Land";
        } else {
            levelName = "Green Plains";
        }

        levelNameLabel = new Label(String.format(levelName, levelName), new Label.LabelStyle(font, Color.WHITE));

        backButtonImage = new Image(new Texture("images/menuUI/menu/mode/backButton.png"));
        backButtonImage.setSize(70, 70);
        // touchDown must return true, or scene2d does not deliver the matching touchUp and the
        // flag would stay set.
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

        playButtonImage = new Image(new Texture("overworld/hud/playButton.png"));
        playButtonImage.setSize(160, 61);
        playButtonImage.addListener(new InputListener() {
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

        oneStarPicSmall = new Image(new Texture("images/hud/other/starButton.png"));
        noOneStarPicSmall = new Image(new Texture("images/hud/other/noStarButton.png"));
        twoStarPicSmall = new Image(new Texture("images/hud/other/starButton.png"));
        noTwoStarPicSmall = new Image(new Texture("images/hud/other/noStarButton.png"));
        threeStarPicSmall = new Image(new Texture("images/hud/other/starButton.png"));
        noThreeStarPicSmall = new Image(new Texture("images/hud/other/noStarButton.png"));

        emptyStarPicSmall = new Image(new Texture("overworld/hud/emptyPic.png"));

        bbTable.add(backButtonImage).size(backButtonImage.getWidth(), backButtonImage.getHeight()).padTop(15).padLeft(15);

        levelInfo.add(levelNameLabel);
        // Until a level is chosen, the star row and play slot show the empty image, so the HUD
        // keeps its layout but has nothing to press.
        levelStars.add(emptyStarPicSmall).padRight(5);
        levelStars.add(emptyStarPicSmall).padRight(5);
        levelStars.add(emptyStarPicSmall);
        playTable.add(emptyStarPicSmall).size(emptyStarPicSmall.getWidth(), emptyStarPicSmall.getHeight());

        //Backbutton
        stage.addActor(bbTable);

        //Touchpad
        stage.addActor(touchpad);

        stage.addActor(levelInfo);
        stage.addActor(levelStars);
        stage.addActor(playTable);
    }

    @Override
    public void show() {

    }

    /**
     * Rebuilds only when a flag asks for it; clearing each table first stops cells from piling up
     * on repeated requests.
     */
    public void update(float dt) {
        if (updateHud){
            updateHud = false;

            levelInfo.clear();
            levelStars.clear();
            playTable.clear();

            levelNameLabel = new Label(String.format(levelName, levelName), new Label.LabelStyle(font, Color.WHITE));

            levelInfo.add(levelNameLabel);
            // Each slot shows the earned or unearned star image on its own, so any mix of the
            // three can appear.
            if (oneStar){
                levelStars.add(oneStarPicSmall).padRight(5);
            } else {
                levelStars.add(noOneStarPicSmall).padRight(5);
            }
            if (twoStar){
                levelStars.add(twoStarPicSmall).padRight(5);
            } else {
                levelStars.add(noTwoStarPicSmall).padRight(5);
            }
            if (threeStar){
                levelStars.add(threeStarPicSmall);
            } else {
                levelStars.add(noThreeStarPicSmall);
            }
            // The play button is shown only after a level has been reported, which is why
            // playButtonPressed cannot become true before then.
            playTable.add(playButtonImage).size(playButtonImage.getWidth(), playButtonImage.getHeight());
        }
        // This check follows the level check, so if both requests land in the same frame the empty
        // reset view is what stays on screen.
        if (reset){
            reset = false;

            levelInfo.clear();
            levelStars.clear();
            playTable.clear();

            levelNameLabel = new Label(String.format(levelName, levelName), new Label.LabelStyle(font, Color.WHITE));

            levelInfo.add(levelNameLabel);
            levelStars.add(emptyStarPicSmall).padRight(5);
            levelStars.add(emptyStarPicSmall).padRight(5);
            levelStars.add(emptyStarPicSmall);
            playTable.add(emptyStarPicSmall).size(emptyStarPicSmall.getWidth(), emptyStarPicSmall.getHeight());
        }
    }

    @Override
    public void render(float delta) {
        // Pending rebuilds are applied before drawing, so a change requested earlier shows in this
        // same frame.
        update(delta);

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera, so the corner-anchored tables stay at the window
        // edges after a resize.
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
        stage.dispose();
        touchpadSkin.dispose();
        font.dispose();
        disposeImage(backButtonImage);
        disposeImage(playButtonImage);
        disposeImage(oneStarPicSmall);
        disposeImage(noOneStarPicSmall);
        disposeImage(twoStarPicSmall);
        disposeImage(noTwoStarPicSmall);
        disposeImage(threeStarPicSmall);
        disposeImage(noThreeStarPicSmall);
        disposeImage(emptyStarPicSmall);
    }

    /**
     * An Image built from a Texture wraps it in a TextureRegionDrawable, so the cast reaches the
     * texture; each image here was given its own texture, so none is freed twice.
     */
    private void disposeImage(Image image) {
        ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
    }

    /**
     * Stores what a chosen level should show and sets MenuScreen.levelSelect; the widgets change
     * only at the next update.
     */
    public void getLevelInfo(String n, int starInfo, int ln) {
        levelName = n;
        // starInfo holds one digit per star from left to right, with 2 meaning earned and 1 not:
        // 212 gives first and third stars but not the second. Any other value, 111 included,
        // clears all three.
        if (starInfo == 222){
            oneStar = true;
            twoStar = true;
            threeStar = true;
        } else if (starInfo == 212){
            oneStar = true;
            twoStar = false;
            threeStar = true;
        } else if (starInfo == 122){
            oneStar = false;
            twoStar = true;
            threeStar = true;
        } else if (starInfo == 221){
            oneStar = true;
            twoStar = true;
            threeStar = false;
        } else if (starInfo == 112){
            oneStar = false;
            twoStar = false;
            threeStar = true;
        } else if (starInfo == 121){
            oneStar = false;
            twoStar = true;
            threeStar = false;
        } else if (starInfo == 211){
            oneStar = true;
            twoStar = false;
            threeStar = false;
        } else {
            oneStar = false;
            twoStar = false;
            threeStar = false;
        }
        // The level number is written to MenuScreen here, so code run when play is pressed can
        // read which level was picked.
        MenuScreen.levelSelect = ln;

        updateHud = true;
    }

    /**
     * Goes back to the area title from the constructor with no stars; like getLevelInfo, it only
     * sets fields and leaves the rebuild to update.
     */
    public void resetHud(){
        if (overworldNumber == 4){
            levelName = "Burning Cave";
        } else if (overworldNumber == 3){
            levelName = "Wavy Winter";
        } else if (overworldNumber == 2){
            levelName = "Barren Land";
        } else {
            levelName = "Green Plains";
        }
        oneStar = false;
        twoStar = false;
        threeStar = false;

        reset = true;
    }

}
