/*
 * Plays level 1 on maps/stars.tmx and checks the star pickups, the star crate, the StarTimerSwitch
 * and the coin switch through the Hud's static counters, PlayScreen fields and the saved level
 * preference. The setup resets static checkpoint, win and stance flags after starting the game and
 * before loading the map, then renders 60 frames so every test begins with the hero on the ground.
 * Movement goes through walk, which holds a mocked arrow key until a condition holds or 600 frames
 * pass, and find, which picks the first enemy of a class from the level's creator.
 */
package at.development.steelwarrior.sprites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;

import at.development.steelwarrior.GameHarness;
import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.Input;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Level 1 played on maps/stars.tmx: a crate holding a star at x 3.2 next to the spawn (x 2), a
 * switch coin at x 13 and a StarTimerSwitch at x 15, StarOne at x 22, StarThree at x 24 and the
 * win at x 29, and two BoxSwitchToCoins out of reach at x 40 and 41.
 */
class StarsTest {
    private SteelWarrior game;
    private PlayScreen screen;
    private Hero hero;

    @BeforeEach
    void startLevel() {
        game = GameHarness.start();
        Checkpoint.checkpointed = false;
        PlayScreen.win = false;
        Hero.heroStance = 1;
        screen = GameHarness.play(game, 1, "maps/stars.tmx");
        hero = GameHarness.hero(screen);
        // Lets the hero land on the ground.
        GameHarness.render(game, 60);
    }

    @Test
    void touchingStarOneAndStarThreeSetsThemAndTheWinSavesBothDigits() {
        Enemy starOne = find(StarOne.class);
        Enemy starThree = find(StarThree.class);
        // x 20 is left of StarOne at 22, so walking right meets StarOne first and stops at 23,
        // before StarThree at 24.
        hero.b2body.setTransform(20f, 1.47f, 0);

        walk(Input.Keys.RIGHT, () -> hero.b2body.getPosition().x > 23f);
        assertEquals(1, Hud.collectedStarOne);
        assertEquals(0, Hud.collectedStarThree);
        // Picked up means removed: removed checks that the body has no fixtures left.
        assertTrue(removed(starOne));
        assertFalse(removed(starThree));

        // The walk ends on the frame screen.winwin turns true at the win at x 29, passing
        // StarThree on the way.
        walk(Input.Keys.RIGHT, () -> screen.winwin);
        assertEquals(1, Hud.collectedStarThree);
        assertTrue(removed(starThree));
        // Star two is never touched, so its counter must stay 0 even though the saved value gives
        // it a digit.
        assertEquals(0, Hud.collectedStarTwo);
        // From the unplayed 0 (read as 100): stars one and three become 2, star two becomes 1.
        assertEquals(212, MenuScreen.getgrasslandLevel1Pref());
    }

    @Test
    void aStarCrateBrokenByTheAxeDropsAStarWhosePickupSetsStarOne() {
        // Mockito returns true on the first query and false on every later one, so the hero
        // attacks exactly once, from the spawn at x 2 toward the crate at x 3.2.
        when(GameHarness.input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(true, false);
        // The star pops out, lands and turns collectable after one second.
        GameHarness.render(game, 90);
        // The star has dropped but is not yet picked up: nothing has moved the hero onto it.
        assertEquals(0, Hud.collectedStarOne);

        // The x 6 limit ends the walk a little past the crate if the star is never picked up,
        // instead of walking the full 600 frames.
        walk(Input.Keys.RIGHT, () -> Hud.collectedStarOne == 1 || hero.b2body.getPosition().x > 6f);
        assertEquals(1, Hud.collectedStarOne);
    }

    @Test
    void pressingTheStarTimerSwitchMakesTheCoinsCollectable() {
        // x 11 is left of the coin at 13 and the switch at 15.
        hero.b2body.setTransform(11f, 1.47f, 0);

        // Across the coin (not yet collectable) and onto the switch.
        walk(Input.Keys.RIGHT, () -> hero.b2body.getPosition().x > 16f);
        // Passing the coin before the switch is pressed must not count it.
        assertEquals(0, screen.starTimerSwitchCounter);
        assertTrue(screen.starTimerSwitchBooleanSwitched);

        // Back across the coin.
        walk(Input.Keys.LEFT, () -> hero.b2body.getPosition().x < 12f);
        // Once the switch is set, crossing the same coin on the way back counts it once.
        assertEquals(1, screen.starTimerSwitchCounter);
    }

    @Test
    void aSecondCoinSwitchTurnsEveryBoxIntoACoinAgain() {
        for (int press = 1; press <= 2; press++) {
            // What a CoinBoxSwitch does when the hero steps on it.
            BoxSwitchToCoins.activateChange();
            GameHarness.render(game, 60);
            // BoxSwitchToCoins.isBox is static, so it tells the state of every box at once.
            assertFalse(BoxSwitchToCoins.isBox, "press " + press);
            // The coins turn back into boxes after 10 to 10.5 s.
            GameHarness.render(game, 600);
            assertTrue(BoxSwitchToCoins.isBox, "press " + press);
        }
    }

    private Enemy find(Class<? extends Enemy> type) {
        for (Enemy enemy : GameHarness.creator(screen).getEnemies()) {
            if (type.isInstance(enemy)) {
                return enemy;
            }
        }
        // Throwing instead of returning null makes a map without that type fail here with its
        // class name, not later with a NullPointerException.
        throw new AssertionError("no " + type.getSimpleName() + " in the level");
    }

    /** A destroyed body has given up its fixtures. */
    private static boolean removed(Enemy enemy) {
        return enemy.b2body.getFixtureList().isEmpty();
    }

    /** Holds a key, frame by frame, until done (at most 10 s). */
    private void walk(int key, BooleanSupplier done) {
        // Stubbing the mocked input makes the hero see the key as held on every frame until it is
        // stubbed false again.
        when(GameHarness.input.isKeyPressed(key)).thenReturn(true);
        // The condition is checked before each frame, so a walk that is already done renders no
        // frame at all.
        for (int frame = 0; frame < 600 && !done.getAsBoolean(); frame++) {
            GameHarness.render(game, 1);
        }
        // Releasing the key matters because a later walk in the other direction would otherwise
        // see both keys held.
        when(GameHarness.input.isKeyPressed(key)).thenReturn(false);
    }
}
