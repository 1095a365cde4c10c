/*
 * Shows the game-over menu: a background stretched to the viewport, with two image buttons stacked
 * near the top, back-to-menu above restart. Each button's touch listener sets a public static flag
 * on press and clears it on release. render polls those flags every frame and clears the one it
 * finds. It then plays a click sound if the music preference is 1, switches screens and disposes
 * this screen. Building the screen also zeroes two static enemy counters and makes its stage the
 * input processor.
 */
package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.tools.B2WorldCreator;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameOverScreen implements Screen {
    private Game game;
    private Viewport viewport;
    private Stage stage;
    private Texture backgroundTexture;
    private Texture restartButtonTexture;
    private Texture menuButtonTexture;
    public static boolean menuButtonPressed;
    public static boolean restartButtonPressed;

    public GameOverScreen(Game game){
        this.game = game;

        // ExtendViewport keeps at least V_WIDTH by V_HEIGHT world units visible and extends one
        // axis to fit other aspect ratios. The stage draws with the game's shared batch, which
        // Stage does not dispose because it did not create it.
        viewport = new ExtendViewport(SteelWarrior.V_WIDTH, SteelWarrior.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, ((SteelWarrior)game).batch);

        // Both counters are static and outlive screens, so they are zeroed here before either
        // button can start a new screen.
        B2WorldCreator.enemyCounter = 0;
        PlayScreen.arenaDeadEnemyCounter = 0;

        SteelWarrior.adTest();

        //used for viewport scaling
        backgroundTexture = new Texture("images/menuUI/guiBg.png");
        Image backgroundImage = new Image(backgroundTexture);
        // Integer division of the pixel width: a 1920-pixel screen adds 1 world unit of width, and
        // anything below 1000 adds 0.
        float widthExtra = viewport.getScreenWidth()/1000;
        backgroundImage.setSize(viewport.getWorldWidth()+widthExtra, viewport.getWorldHeight());

        // Without this, touches never reach the stage and neither flag can be set.
        Gdx.input.setInputProcessor(stage);

        Table table = new Table();
        table.top().left();
        table.setFillParent(true);
        Table bgTable = new Table();
        bgTable.bottom().left();
        bgTable.setFillParent(true);

        restartButtonTexture = new Texture("images/menuUI/menu/restart.png");
        Image restartButtonImage = new Image(restartButtonTexture);
        restartButtonImage.setSize(288, 115);
        restartButtonImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                restartButtonPressed = true;
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp, which clears the flag again.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                restartButtonPressed = false;
            }
        });
        menuButtonTexture = new Texture("images/menuUI/menu/backToMenu.png");
        Image menuButtonImage = new Image(menuButtonTexture);
        menuButtonImage.setSize(288, 115);
        menuButtonImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                menuButtonPressed = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                menuButtonPressed = false;
            }
        });

        // Cells are given the images' set sizes explicitly, since a Table otherwise lays out an
        // Image at its preferred size rather than its setSize values.
        bgTable.add(backgroundImage).size(backgroundImage.getWidth(), backgroundImage.getHeight());
        // expandX centres each button in the full-width table. The menu button sits 100 units
        // below the top and the restart button 10 units under it.
        table.add(menuButtonImage).size(menuButtonImage.getWidth(),menuButtonImage.getHeight()).expandX().padTop(100);
        table.row();
        table.add(restartButtonImage).size(restartButtonImage.getWidth() , restartButtonImage.getHeight()).expandX().padTop(10);

        stage.addActor(bgTable);
        stage.addActor(table);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // The flag is cleared before switching so one press acts once; the static value would
        // otherwise still be true the next time a GameOverScreen renders.
        if(restartButtonPressed){
            restartButtonPressed = false;
            if (MenuScreen.getMusicPref() == 1)
                SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
            game.setScreen(new PlayScreen((SteelWarrior)game));
            dispose();
        }
        if(menuButtonPressed){
            menuButtonPressed = false;
            // Only the menu path resets the static checkpoint flag; restart leaves it as it was.
            Checkpoint.checkpointed = false;
            if (MenuScreen.getMusicPref() == 1)
                SteelWarrior.manager.get("audio/sounds/backButtonSound.mp3", Sound.class).play();
            game.setScreen(new JourneyScreen((SteelWarrior)game));
            dispose();
        }

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the world so the stage stays aligned after a size
        // change.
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
        // Frees the stage and the three textures created in the constructor, leaving the shared
        // batch alone.
        stage.dispose();
        backgroundTexture.dispose();
        restartButtonTexture.dispose();
        menuButtonTexture.dispose();
    }
}
