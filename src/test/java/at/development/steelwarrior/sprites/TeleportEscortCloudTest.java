/*
 * Plays maps/misc.tmx to check TeleportIn, the NpcEscort reward and the ExhaustRedCloud by placing
 * bodies, rendering frames and reading positions, screen flags and Hud counters. JUnit builds a
 * new test instance for each test method by default, so these field initializers give every test
 * its own game, screen and hero. Tests that move the hero stub the mocked RIGHT key and step frame
 * by frame until a position or flag is reached, with a frame cap so a failing case cannot loop
 * forever.
 */
package at.development.steelwarrior.sprites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;

import at.development.steelwarrior.GameHarness;
import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.Test;

/**
 * maps/misc.tmx: TeleportIn at x 5-6 (target of layer 152 at x 15), NpcEscort at x 10 with its
 * goal at x 13, ExhaustRedCloud at x 20, then Torch, BushBumBum, TorchIronCrate and TeleportOut.
 */
class TeleportEscortCloudTest {

    private final SteelWarrior game = GameHarness.start();
    private final PlayScreen screen = GameHarness.play(game, 1, "maps/misc.tmx");
    private final Hero hero = GameHarness.hero(screen);

    @Test
    void heroEnteringTeleportInStandsAtTheLayer152Rectangle() {
        // x 5.5 is inside TeleportIn's span of 5 to 6.
        hero.b2body.setTransform(5.5f, 1.47f, 0);
        GameHarness.render(game, 60);

        // The hero must land at x 15 within 0.05, where the layer 152 rectangle is.
        assertEquals(15f, hero.b2body.getPosition().x, 0.05f);
        assertEquals(1.47f, hero.b2body.getPosition().y, 0.05f);
    }

    @Test
    void crateInTeleportInDoesNothingAndTheHeroFollowingItIsTeleported() {
        Array<TorchIronCrate> crates = GameHarness.field(GameHarness.creator(screen), "torchIronCrate");
        Enemy crate = crates.first();
        // The crate sits just left of the teleport and the hero at 3.3 behind it, so walking right
        // pushes the crate in first.
        crate.b2body.setTransform(4.2f, 1.34f, 0);
        hero.b2body.setTransform(3.3f, 1.47f, 0);
        when(GameHarness.input.isKeyPressed(Input.Keys.RIGHT)).thenReturn(true);
        // The loop stops once the crate is at 5.3, inside the teleport span, or after 300 frames,
        // which the next assertion reports as a failure.
        for (int i = 0; i < 300 && crate.b2body.getPosition().x < 5.3f; i++) {
            GameHarness.render(game, 1);
        }
        assertTrue(crate.b2body.getPosition().x >= 5.3f);
        // A crate inside TeleportIn must not set the screen's teleportIn flag.
        assertFalse(screen.teleportIn);

        // RIGHT is still held; any x of 10 or more ends the loop, and only a teleport lands near
        // 15, hence the wider 0.5 tolerance for the steps walked after landing.
        for (int i = 0; i < 300 && hero.b2body.getPosition().x < 10f; i++) {
            GameHarness.render(game, 1);
        }
        assertEquals(15f, hero.b2body.getPosition().x, 0.5f);
    }

    @Test
    void npcEscortReachingItsGoalCountsAsEscorted() {
        hero.b2body.setTransform(10f, 1.47f, 0);
        // Five frames beside the NpcEscort at x 10 come first; the coins are read only after them.
        GameHarness.render(game, 5);
        int coins = Hud.coins;
        hero.b2body.setTransform(12.8f, 1.47f, 0);
        // At 12.8 the hero stands just short of the goal at x 13, and 120 frames must bring the
        // NPC there and pay exactly 20 coins.
        GameHarness.render(game, 120);

        assertEquals(coins + 20, Hud.coins);
    }

    @Test
    void cloudFromExhaustMakesTheHeroDizzyWithoutCostingALife() {
        hero.b2body.setTransform(20f, 1.47f, 0);
        int lives = Hud.lives;
        // The loop ends on the first dizzy frame or after 400 frames; the lives must not change
        // even though the cloud reached the hero.
        for (int i = 0; i < 400 && !hero.isDizzy; i++) {
            GameHarness.render(game, 1);
        }

        assertTrue(hero.isDizzy);
        assertEquals(lives, Hud.lives);
    }
}
