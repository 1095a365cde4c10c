/*
 * Drives the menu, journey, highlands and upgrade screens through taps on their buttons and checks
 * the effects on screen changes, music calls and the MenuScreen preferences. Each test starts a
 * fresh game with one rendered frame. The press helper taps an actor that a screen keeps in the
 * field of that name. The saved helper then reads the preference file itself, so a passing check
 * shows the value was written to disk and not only held in memory.
 */
package at.development.steelwarrior.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import at.development.steelwarrior.GameHarness;
import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.overworld.OverworldPlayScreen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenusTest {
    private SteelWarrior game;

    @BeforeEach
    void startGame() {
        // One frame is rendered so the first screen's buttons are laid out before any press.
        game = GameHarness.start();
        GameHarness.render(game, 1);
    }

    private void press(String button) {
        Actor actor = GameHarness.field(game.getScreen(), button);
        GameHarness.tap(game, actor);
    }

    /** The value as it stands in the preference file on disk. */
    private static String saved(String name) throws IOException {
        Properties properties = new Properties();
        // Each preference lives in its own XML properties file under the harness folder, named and
        // keyed by the preference name.
        try (InputStream in = Files.newInputStream(GameHarness.prefs.resolve(name))) {
            properties.loadFromXML(in);
        }
        return properties.getProperty(name);
    }

    @Test
    void menuButtonsSwitchTheMusicAndTheSoundEffectsAndSaveTheSwitch() throws IOException {
        Music music = SteelWarrior.manager.get("audio/music/grasslandMusic.mp3", Music.class);

        // The music button here writes the sound preference ("soundPreff"), and the sound button
        // further down writes "musicPreff".
        press("musicOnImage");
        assertEquals(0, MenuScreen.getSoundPref());
        assertEquals("0", saved("soundPreff"));
        verify(music).stop();
        press("musicOffImage");
        assertEquals("1", saved("soundPreff"));
        // Two play calls in all, counting any made before the first press.
        verify(music, times(2)).play();

        press("soundOnImage");
        assertEquals(0, MenuScreen.getMusicPref());
        assertEquals("0", saved("musicPreff"));
        press("soundOffImage");
        assertEquals("1", saved("musicPreff"));
    }

    @Test
    void journeyOpensGreenPlainsAndALockedRegionOnlyOnceItIsUnlocked() {
        press("playButtonImage");
        JourneyScreen journey = assertInstanceOf(JourneyScreen.class, game.getScreen());
        GameHarness.render(game, 1);

        press("barrenLandButtonImage");
        // A locked region leaves the journey screen as it was.
        assertSame(journey, game.getScreen());

        MenuScreen.setbarrenlandUnlockPref(1);
        game.setScreen(new JourneyScreen(game));
        GameHarness.render(game, 1);
        press("barrenLandButtonImage");
        // Barren land opens as overworld 2 and green plains as overworld 1.
        assertEquals(2, assertInstanceOf(OverworldPlayScreen.class, game.getScreen()).overworldNumber);

        game.setScreen(new JourneyScreen(game));
        GameHarness.render(game, 1);
        press("greenPlainsButtonImage");
        assertEquals(1, assertInstanceOf(OverworldPlayScreen.class, game.getScreen()).overworldNumber);
    }

    @Test
    void theHighlandsLevelPageBuildsAndItsBackButtonOpensTheJourneyScreen() {
        game.setScreen(new HighlandsScreen(game));
        GameHarness.render(game, 1);
        press("backButtonImage");
        assertInstanceOf(JourneyScreen.class, game.getScreen());
    }

    @Test
    void shopSellsAnUpgradeOnlyForEnoughDiamonds() {
        MenuScreen.setDiamondsPref(114);
        game.setScreen(new UpgradeScreen(game));
        GameHarness.render(game, 1);

        press("axeButtonImage");
        assertEquals(25, MenuScreen.getAxeUpgradePref());
        // 114 diamonds is too few, so neither the upgrade nor the diamonds change.
        assertEquals(114, MenuScreen.getDiamondsPref());

        MenuScreen.setDiamondsPref(120);
        press("axeButtonImage");
        assertEquals(35, MenuScreen.getAxeUpgradePref());
        // From 120 diamonds 5 remain, so this upgrade costs 115.
        assertEquals(5, MenuScreen.getDiamondsPref());
    }
}
