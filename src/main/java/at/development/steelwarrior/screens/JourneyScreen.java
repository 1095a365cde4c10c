/*
 * Shows the journey level-select screen: a background, a back button and four region buttons laid
 * out in scene2d tables on a stage. Each button's listener raises a static flag on touch down and
 * lowers it on touch up, and render polls these flags every frame. For a handled flag, render
 * clears it, plays a sound when the preference allows, and replaces this screen with the menu or
 * with an overworld numbered 1 to 4. Unlock preferences choose the locked or unlocked texture of
 * the last three regions at construction and are checked again when one is pressed.
 */
package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.overworld.OverworldPlayScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class JourneyScreen implements Screen {

    /**
     * Supplies the sprite batch shared with the stage and is the target of every screen switch in
     * render.
     */
    private SteelWarrior game;
    private Viewport viewport;
    private Stage stage;
    public BitmapFont font;
    private Music music;

    private Image backgroundImage;
    private Image backButtonImage;
    private Image greenPlainsButtonImage;
    private Image barrenLandButtonImage;
    private Image wavyWinterButtonImage;
    private Image burningCaveButtonImage;

    /**
     * Static, so the flags belong to the class rather than to one screen; listeners set them and
     * render clears the one it acts on.
     */
    public static boolean backButtonPressed;
    public static boolean greenPlainsButtonPressed;
    public static boolean barrenLandButtonPressed;
    public static boolean wavyWinterButtonPressed;
    public static boolean burningCaveButtonPressed;

    /**
     * Reset to 0 in each constructor, then set to 1 for green plains, 2 for barren land, 3 for
     * wavy winter or 4 for burning cave just before it is passed to OverworldPlayScreen.
     */
    public static int overworldNumber = 0;

    public int sizer;

    /**
     * Accumulates the frame deltas passed to update.
     */
    public float stateTime = 0;

    public JourneyScreen(SteelWarrior game) {
        this.game = game;
        // ExtendViewport keeps at least V_WIDTH by V_HEIGHT world units visible and extends the
        // world along one axis instead of stretching the image.
        viewport = new ExtendViewport(SteelWarrior.V_WIDTH, SteelWarrior.V_HEIGHT, new OrthographicCamera());
        // The stage is given the game's batch instead of creating one, so disposing the stage does
        // not dispose the batch.
        stage = new Stage(viewport, game.batch);
        font = new BitmapFont(Gdx.files.internal("images/hud/font/font.fnt"));

        overworldNumber = 0;

        // The music comes from the shared asset manager; it starts only when the sound preference
        // is 1 and it is not already playing, so a track left running by another screen is not
        // restarted.
        music = SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class);
        music.setLooping(true);
        music.setVolume(0.3f);
        if(MenuScreen.getSoundPref() == 1 && !music.isPlaying()) {
            music.play();
        }

        // Routing input to the stage is what lets the image listeners below receive touches.
        Gdx.input.setInputProcessor(stage);

        // All three tables fill the stage and overlap; the order of addActor at the end draws the
        // background first, then the back button, then the region buttons on top.
        Table bgTable = new Table();
        bgTable.bottom().left();
        bgTable.setFillParent(true);

        Table modeTable = new Table();
        modeTable.top().left();
        modeTable.setFillParent(true);

        Table bbTable = new Table();
        bbTable.top().left();
        bbTable.setFillParent(true);

        backgroundImage = new Image(new Texture("images/menuUI/guiBg.png"));
        // Integer division happens before the result becomes a float, so a 1920 pixel wide screen
        // gives 1920/1000 = 1 and the background is one world unit wider than the world.
        float widthExtra = viewport.getScreenWidth()/1000;
        backgroundImage.setSize(viewport.getWorldWidth() + widthExtra, viewport.getWorldHeight());

        backButtonImage = new Image(new Texture("images/menuUI/menu/mode/backButton.png"));
        backButtonImage.setSize(70,70);
        // Returning true from touchDown is what makes scene2d deliver the matching touchUp to this
        // listener, which lowers the flag again.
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

        greenPlainsButtonImage = new Image(new Texture("images/menuUI/menu/mode/journey/greenPlainsButton.png"));
        greenPlainsButtonImage.setSize(288,115);
        greenPlainsButtonImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                greenPlainsButtonPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                greenPlainsButtonPressed = false;
            }
        });

        // Only the texture depends on the unlock preference; the listener is attached either way,
        // so a locked button still raises its flag and render decides what happens.
        if(MenuScreen.getbarrenlandUnlockPref() == 1) {
            barrenLandButtonImage = new Image(new Texture("images/menuUI/menu/mode/journey/barrenLandButton.png"));
        } else {
            barrenLandButtonImage = new Image(new Texture("images/menuUI/menu/mode/journey/barrenLandLockedButton.png"));
        }
        barrenLandButtonImage.setSize(280,112);
        barrenLandButtonImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                barrenLandButtonPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                barrenLandButtonPressed = false;
            }
        });

        if(MenuScreen.getwinterlandUnlockPref() == 1) {
            wavyWinterButtonImage = new Image(new Texture("images/menuUI/menu/mode/journey/wavyWinterButton.png"));
        } else {
            wavyWinterButtonImage = new Image(new Texture("images/menuUI/menu/mode/journey/wavyWinterLockedButton.png"));
        }
        wavyWinterButtonImage.setSize(280,112);
        wavyWinterButtonImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                wavyWinterButtonPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                wavyWinterButtonPressed = false;
            }
        });

        if(MenuScreen.getvolcanoUnlockPref() == 1) {
            burningCaveButtonImage = new Image(new Texture("images/menuUI/menu/mode/journey/burningCaveButton.png"));
        } else {
            burningCaveButtonImage = new Image(new Texture("images/menuUI/menu/mode/journey/burningCaveLockedButton.png"));
        }
        burningCaveButtonImage.setSize(280,112);
        burningCaveButtonImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                burningCaveButtonPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                burningCaveButtonPressed = false;
            }
        });

        // A table cell ignores the actor's own size unless the cell is sized, so each cell copies
        // the width and height set on its image above.
        bgTable.add(backgroundImage).size(backgroundImage.getWidth(), backgroundImage.getHeight());

        // Anchored top-left by bbTable, the back button sits 15 units in from the top and left
        // edges.
        bbTable.add(backButtonImage).size(backButtonImage.getWidth(), backButtonImage.getHeight())
                .padTop(15).padLeft(15);

        // Two buttons per row; expandX splits the width between the two columns, and the first row
        // is pushed 95 units down from the top.
        modeTable.add(greenPlainsButtonImage).size(greenPlainsButtonImage.getWidth(),greenPlainsButtonImage.getHeight()).expandX().padTop(95);
        modeTable.add(barrenLandButtonImage).size(barrenLandButtonImage.getWidth(),barrenLandButtonImage.getHeight()).expandX().padTop(95);
        modeTable.row();
        // The second row sits 10 units below the first.
        modeTable.add(wavyWinterButtonImage).size(wavyWinterButtonImage.getWidth(),wavyWinterButtonImage.getHeight()).expandX().padTop(10);
        modeTable.add(burningCaveButtonImage).size(burningCaveButtonImage.getWidth(),burningCaveButtonImage.getHeight()).expandX().padTop(10);
        modeTable.row();

        stage.addActor(bgTable);
        stage.addActor(bbTable);
        stage.addActor(modeTable);
    }

    @Override
    public void show() {

    }

    /**
     * Called at the start of render with that frame's delta.
     */
    public void update(float dt) {
        stateTime += dt;
    }

    @Override
    public void render(float delta) {
        update(delta);

        // The flag is cleared before switching, so it is not still raised when another
        // JourneyScreen is created later.
        if(backButtonPressed) {
            backButtonPressed = false;
            if(MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/backButtonSound.mp3", Sound.class).play();
            }
            // The next screen is built and set before this one is disposed, so nothing is drawn
            // from freed resources during the switch.
            game.setScreen(new MenuScreen(game));
            dispose();
        }

        if(greenPlainsButtonPressed) {
            greenPlainsButtonPressed = false;
            if(MenuScreen.getMusicPref() == 1) {
                SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
            }
            // Green plains has no unlock check and is always playable.
            overworldNumber = 1;
            game.setScreen(new OverworldPlayScreen(game, overworldNumber));
            dispose();
        }

        // The unlock preference is read again at press time; a locked region keeps this screen and
        // only plays the hit sound.
        if(barrenLandButtonPressed) {
            barrenLandButtonPressed = false;
            if(MenuScreen.getbarrenlandUnlockPref() == 1) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
                }
                overworldNumber = 2;
                game.setScreen(new OverworldPlayScreen(game, overworldNumber));
                dispose();
            } else {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/hit.wav", Sound.class).play();
                }
            }
        }

        if(wavyWinterButtonPressed) {
            wavyWinterButtonPressed = false;
            if(MenuScreen.getwinterlandUnlockPref() == 1) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
                }
                overworldNumber = 3;
                game.setScreen(new OverworldPlayScreen(game, overworldNumber));
                dispose();
            } else {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/hit.wav", Sound.class).play();
                }
            }
        }

        if(burningCaveButtonPressed) {
            burningCaveButtonPressed = false;
            if(MenuScreen.getvolcanoUnlockPref() == 1) {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
                }
                overworldNumber = 4;
                game.setScreen(new OverworldPlayScreen(game, overworldNumber));
                dispose();
            } else {
                if(MenuScreen.getMusicPref() == 1) {
                    SteelWarrior.manager.get("audio/sounds/hit.wav", Sound.class).play();
                }
            }
        }

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera on the world after the viewport recalculates its world
        // size.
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
     * The stage and font are released here, and the button and background textures through
     * disposeTexture; the music is fetched from the asset manager and is not disposed here.
     */
    @Override
    public void dispose() {
        stage.dispose();
        font.dispose();
        disposeTexture(backgroundImage);
        disposeTexture(backButtonImage);
        disposeTexture(greenPlainsButtonImage);
        disposeTexture(barrenLandButtonImage);
        disposeTexture(wavyWinterButtonImage);
        disposeTexture(burningCaveButtonImage);
    }

    /**
     * Textures made with new Texture are not owned by the stage, so each one is freed by reaching
     * through the image's drawable, which Image(Texture) wraps as a TextureRegionDrawable.
     */
    private void disposeTexture(Image image) {
        ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
    }
}
