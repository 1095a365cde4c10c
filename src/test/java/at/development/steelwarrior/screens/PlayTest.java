/*
 * Plays levels headless through the keyboard mock and HUD taps. hold keeps a key held until
 * changed, press makes a key just-pressed for one frame, and pressHud taps a button read from the
 * screen's private hud field. Some tests load a small test map through the harness override in
 * place of the real level, and startGame resets the static checkpoint, win and stance values
 * first.
 */
package at.development.steelwarrior.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import at.development.steelwarrior.GameHarness;
import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.sprites.Hero;
import at.development.steelwarrior.sprites.HeroAttack;
import at.development.steelwarrior.sprites.Knight;
import at.development.steelwarrior.sprites.Rat;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayTest {
    private SteelWarrior game;

    @BeforeEach
    void startGame() {
        game = GameHarness.start();
        Checkpoint.checkpointed = false;
        PlayScreen.win = false;
        Hero.heroStance = 1;
    }

    private void hold(int key, boolean down) {
        when(GameHarness.input.isKeyPressed(key)).thenReturn(down);
    }

    private void press(int key) {
        // True for exactly one render, as a real key press would be.
        when(GameHarness.input.isKeyJustPressed(key)).thenReturn(true);
        GameHarness.render(game, 1);
        when(GameHarness.input.isKeyJustPressed(key)).thenReturn(false);
    }

    private void pressHud(PlayScreen screen, String button) {
        Actor actor = GameHarness.field(GameHarness.field(screen, "hud"), button);
        GameHarness.tap(game, actor);
    }

    @Test
    void keysMoveJumpSwingTheAxeAndShoot() throws InterruptedException {
        PlayScreen screen = GameHarness.play(game, 1, null);
        // One second for the hero to land before anything is measured.
        GameHarness.render(game, 60);
        Hero hero = GameHarness.hero(screen);

        float x = hero.b2body.getPosition().x;
        hold(Input.Keys.RIGHT, true);
        GameHarness.render(game, 30);
        hold(Input.Keys.RIGHT, false);
        // 30 frames, half a second, must carry the hero more than 0.5 units right.
        assertTrue(hero.b2body.getPosition().x > x + 0.5f);

        GameHarness.render(game, 60);
        press(Input.Keys.UP);
        // The jump already shows as upward speed above 1 in the frame the key was pressed.
        assertTrue(hero.b2body.getLinearVelocity().y > 1f);
        GameHarness.render(game, 90);

        press(Input.Keys.SPACE);
        assertTrue(hero.isAttacking);
        // The swing ends by wall-clock time rather than by frames, so the test sleeps 450 ms
        // before one more frame.
        Thread.sleep(450);
        GameHarness.render(game, 1);
        assertFalse(hero.isAttacking);

        int ammu = Hud.ammu;
        press(Input.Keys.A);
        assertTrue(hero.isShooting);
        assertEquals(ammu - 1, Hud.ammu);
    }

    @Test
    void aTransformationButtonChangesTheStanceOnlyWhenUnlocked() {
        PlayScreen locked = GameHarness.play(game, 1, null);
        GameHarness.render(game, 2);
        pressHud(locked, "droneButtonImg");
        GameHarness.render(game, 1);
        assertEquals(1, Hero.heroStance);

        // The drone is unlocked before the second screen is built.
        MenuScreen.setDronePref(1);
        PlayScreen unlocked = GameHarness.play(game, 1, null);
        GameHarness.render(game, 2);
        pressHud(unlocked, "droneButtonImg");
        GameHarness.render(game, 1);
        assertEquals(2, Hero.heroStance);
        // Both the static Hero.heroStance and the screen's own heroStance field change.
        assertEquals(2, unlocked.heroStance);
    }

    @Test
    void pauseThenBackToMenuOpensTheJourneyScreen() {
        PlayScreen screen = GameHarness.play(game, 1, null);
        GameHarness.render(game, 2);
        pressHud(screen, "pauseButtonImg");
        GameHarness.render(game, 1);
        assertTrue(screen.paused);

        pressHud(screen, "menuImg");
        assertInstanceOf(JourneyScreen.class, game.getScreen());
    }

    @Test
    void deathOpensGameOverAndRestartStartsAtTheCheckpoint() {
        // The test map loads in place of level 2; walking right for up to 900 frames, 15 s, must
        // pass the checkpoint and end in death.
        GameHarness.play(game, 2, "maps/checkpoint.tmx");
        hold(Input.Keys.RIGHT, true);
        for (int frame = 0; frame < 900 && game.getScreen() instanceof PlayScreen; frame++) {
            GameHarness.render(game, 1);
        }
        hold(Input.Keys.RIGHT, false);
        assertInstanceOf(GameOverScreen.class, game.getScreen());
        assertTrue(Checkpoint.checkpointed);

        // Sets the static flag directly instead of tapping the restart button.
        GameOverScreen.restartButtonPressed = true;
        GameHarness.render(game, 1);
        PlayScreen restarted = assertInstanceOf(PlayScreen.class, game.getScreen());
        assertEquals(2, MenuScreen.levelSelect);
        assertEquals(6f, GameHarness.hero(restarted).b2body.getPosition().x, 0.01f);
    }

    @Test
    void theArenaIsWonWhenEveryCountedEnemyIsDead() {
        PlayScreen screen = GameHarness.play(game, 5, "maps/arena.tmx");
        GameHarness.render(game, 20);
        assertFalse(screen.winwin);

        press(Input.Keys.SPACE);
        GameHarness.render(game, 60);
        // One swing kills the arena's counted enemies; within 60 frames winwin is set and level 5
        // is saved as 111.
        assertTrue(screen.winwin);
        assertEquals(111, MenuScreen.getgrasslandLevel5Pref());
    }

    @Test
    void theRatsHitMarkersFreeTheirFontTextureOnceGone() {
        GameHarness.play(game, 5, "maps/arena.tmx");
        GameHarness.render(game, 20);
        // Counted after the level is loaded, so only textures made by the swing are compared.
        int textures = Texture.getNumManagedTextures();

        press(Input.Keys.SPACE);
        // The markers rise for 0.7 s.
        GameHarness.render(game, 60);
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    void twoHitsInOneWorldStepCountAKillOnceAndTheKnightStaysDead() {
        PlayScreen screen = GameHarness.play(game, 1, "maps/platforms.tmx");
        // The static counter is reset so only the kills below are counted.
        PlayScreen.arenaDeadEnemyCounter = 0;
        Knight knight = new Knight(screen, 5, 2);
        knight.b2body.setLinearVelocity(1, 0);
        // One life, so the first hit kills.
        knight.life = 1;
        // As two contacts of one step: a killing hit from behind, then one on its shield.
        knight.hitByAttack(attackAt(4));
        knight.hitByAttack(attackAt(6));
        // The second hit must not take the knight out of DEAD.
        assertEquals(Knight.State.DEAD, knight.currentState);

        Rat rat = new Rat(screen, 8, 2);
        rat.life = 1;
        rat.hitByAttack(attackAt(7));
        rat.hitByAttack(attackAt(7));
        // Two hits on the rat add only one kill, so the total is 2 with the knight's.
        assertEquals(2, PlayScreen.arenaDeadEnemyCounter);
    }

    private static HeroAttack attackAt(float x) {
        // Only getX is stubbed; other calls on the mock return Mockito defaults.
        HeroAttack attack = mock(HeroAttack.class);
        when(attack.getX()).thenReturn(x);
        return attack;
    }
}
