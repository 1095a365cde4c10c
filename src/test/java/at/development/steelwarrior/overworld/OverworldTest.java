package at.development.steelwarrior.overworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.development.steelwarrior.GameHarness;
import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.JourneyScreen;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.UpgradeScreen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

import org.junit.jupiter.api.Test;

class OverworldTest {
    /** JourneyScreen's region buttons, in overworldNumber order 1 to 4. */
    private static final String[] REGION_BUTTONS =
            {"greenPlainsButtonImage", "barrenLandButtonImage", "wavyWinterButtonImage", "burningCaveButtonImage"};

    @Test
    void inEachRegionWalkingOntoALevelButtonSelectsItsLevelAndPlayOpensTheShop() {
        SteelWarrior game = GameHarness.start();
        MenuScreen.setbarrenlandUnlockPref(1);
        MenuScreen.setwinterlandUnlockPref(1);
        MenuScreen.setvolcanoUnlockPref(1);
        // Every border open, so the walk reaches each region's last button, far beyond the
        // 8 units within which the screen wakes buttons.
        MenuScreen.settutorialBorderPref(1);
        MenuScreen.setgrasslandBorderPref(5);
        MenuScreen.setbarrenlandBorderPref(5);
        MenuScreen.setwinterlandBorderPref(5);
        MenuScreen.setvolcanoBorderPref(5);
        int[] lastLevel = {15, 33, 51, 70};
        for (int region = 1; region <= 4; region++) {
            MenuScreen.levelSelect = 0;
            OverworldPlayScreen overworld = enter(game, region);
            Image play = GameHarness.field(overworld.hud, "playButtonImage");
            assertNull(play.getStage());

            Vector2 knob = holdRight(overworld);
            for (int i = 0; i < 1000 && MenuScreen.levelSelect != lastLevel[region - 1]; i++) {
                GameHarness.render(game, 1);
            }
            overworld.hud.stage.touchUp((int) knob.x, (int) knob.y, 0, Input.Buttons.LEFT);
            GameHarness.render(game, 1);

            assertEquals(lastLevel[region - 1], MenuScreen.levelSelect);
            // The hero stands on the button, so the HUD shows the play button.
            assertNotNull(play.getStage());
            GameHarness.tap(game, play);
            assertInstanceOf(UpgradeScreen.class, game.getScreen());
        }
    }

    @Test
    void aClosedBorderStopsTheHeroAndAnOpenedOneLetsItPass() {
        SteelWarrior game = GameHarness.start();
        // In grassland.tmx the tutorial border stands at x 3.5 and grassland border 1 at x 8.0.
        assertTrue(walkRight(game) < 3.5f);
        // As after grassland level 1 is won.
        MenuScreen.settutorialBorderPref(1);
        float x = walkRight(game);
        assertTrue(x > 3.5f && x < 8f, "x = " + x);
        MenuScreen.setgrasslandBorderPref(1);
        assertTrue(walkRight(game) > 8f);
    }

    @Test
    void backFromTheOverworldFreesItsTextures() {
        SteelWarrior game = GameHarness.start();
        GameHarness.tap(game, GameHarness.field(enter(game, 1).hud, "backButtonImage"));
        JourneyScreen journey = assertInstanceOf(JourneyScreen.class, game.getScreen());
        GameHarness.render(game, 1);
        int textures = Texture.getNumManagedTextures();

        GameHarness.tap(game, GameHarness.field(journey, REGION_BUTTONS[0]));
        GameHarness.render(game, 1);
        OverworldPlayScreen overworld = assertInstanceOf(OverworldPlayScreen.class, game.getScreen());
        GameHarness.tap(game, GameHarness.field(overworld.hud, "backButtonImage"));
        GameHarness.render(game, 1);
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    /** Enters grassland from the journey screen, holds the touchpad right for 4 s, and returns x. */
    private static float walkRight(SteelWarrior game) {
        OverworldPlayScreen overworld = enter(game, 1);
        holdRight(overworld);
        GameHarness.render(game, 240);
        return overworld.player.b2body.getPosition().x;
    }

    /** Touches the HUD touchpad's centre and drags to its right edge; returns where it is held. */
    private static Vector2 holdRight(OverworldPlayScreen overworld) {
        Touchpad pad = overworld.hud.touchpad;
        Vector2 centre = touch(pad, pad.getWidth() / 2, pad.getHeight() / 2);
        Vector2 right = touch(pad, pad.getWidth(), pad.getHeight() / 2);
        overworld.hud.stage.touchDown((int) centre.x, (int) centre.y, 0, Input.Buttons.LEFT);
        overworld.hud.stage.touchDragged((int) right.x, (int) right.y, 0);
        return right;
    }

    /** Opens the journey screen and presses the region's button; the overworld is rendered once. */
    private static OverworldPlayScreen enter(SteelWarrior game, int region) {
        JourneyScreen journey = new JourneyScreen(game);
        game.setScreen(journey);
        GameHarness.render(game, 1);
        GameHarness.tap(game, GameHarness.field(journey, REGION_BUTTONS[region - 1]));
        // The first frame lays out the touchpad, which resets its knob.
        GameHarness.render(game, 1);
        return assertInstanceOf(OverworldPlayScreen.class, game.getScreen());
    }

    /** Screen coordinates of a point given in the actor's own coordinates. */
    private static Vector2 touch(Actor actor, float x, float y) {
        return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
    }
}
