/*
 * Plays the real level maps headless: one test opens each level and checks the hero has landed,
 * the other holds the right key until the game leaves a level and reads the saved progress.
 * startGame resets the static checkpoint, win and stance values the levels read, so one test
 * cannot leave them changed for the next.
 */
package at.development.steelwarrior.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;

import at.development.steelwarrior.GameHarness;
import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.overworld.OverworldPlayScreen;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.sprites.Hero;

import com.badlogic.gdx.Input;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LevelTest {
    private SteelWarrior game;

    @BeforeEach
    void startGame() {
        game = GameHarness.start();
        Checkpoint.checkpointed = false;
        PlayScreen.win = false;
        Hero.heroStance = 1;
    }

    @Test
    void everyLevelOpensWithTheHeroRestingOnTheGround() {
        // Each of the 70 levels gets a fresh screen and 120 frames, 2 s, to fall and settle.
        for (int level = 1; level <= 70; level++) {
            PlayScreen screen = GameHarness.play(game, level, null);
            GameHarness.render(game, 120);

            Hero hero = GameHarness.hero(screen);
            assertTrue(hero.b2body.getPosition().y > 1f && hero.b2body.getPosition().y < 2f, "level " + level);
            // Near-zero vertical speed shows the hero rests, rather than passing through the 1 to
            // 2 band in mid fall.
            assertEquals(0f, hero.b2body.getLinearVelocity().y, 0.01f, "level " + level);
            // setScreen does not dispose the previous screen, so each one is disposed here before
            // the next is made.
            screen.dispose();
        }
    }

    @Test
    void walkingRightWinsTheLevelAndSavesItsProgress() {
        MenuScreen.setgrasslandLevel1Pref(111);
        MenuScreen.setgrasslandLevel2Pref(111);
        MenuScreen.setDiamondsPref(40);
        JourneyScreen.overworldNumber = 1;
        // Winning with 7 coins lifts the 40 diamonds to the 47 checked below, one diamond per
        // coin.
        walkRightToWin(3, 7);

        assertEquals(111, MenuScreen.getgrasslandLevel3Pref());
        assertEquals(1, MenuScreen.getgrasslandBorderPref());
        assertEquals(47, MenuScreen.getDiamondsPref());
        OverworldPlayScreen overworld = assertInstanceOf(OverworldPlayScreen.class, game.getScreen());
        assertEquals(1, overworld.overworldNumber);

        walkRightToWin(13, 0);
        assertEquals(1, MenuScreen.getbarrenlandUnlockPref());
    }

    /** Holds the right key in the level until the game leaves it; the coins count as collected. */
    private void walkRightToWin(int level, int coins) {
        GameHarness.play(game, level, null);
        Hud.coins = coins;
        when(GameHarness.input.isKeyPressed(Input.Keys.RIGHT)).thenReturn(true);
        // At most 1200 frames, 20 s, stopping as soon as the game shows another screen.
        for (int frame = 0; frame < 1200 && game.getScreen() instanceof PlayScreen; frame++) {
            GameHarness.render(game, 1);
        }
        when(GameHarness.input.isKeyPressed(Input.Keys.RIGHT)).thenReturn(false);
    }
}
