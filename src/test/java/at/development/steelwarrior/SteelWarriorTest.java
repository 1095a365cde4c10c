/*
 * Starts the game headless and checks what create leaves behind: the whole asset queue loaded, the
 * menu showing and a call to showAds(true).
 */
package at.development.steelwarrior;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import at.development.steelwarrior.screens.MenuScreen;

import org.junit.jupiter.api.Test;

class SteelWarriorTest {

    @Test
    void createLoadsEveryQueuedAssetShowsTheMenuAndAsksForTheBanner() {
        SteelWarrior game = GameHarness.start();

        assertTrue(SteelWarrior.manager.isFinished());
        // An exact count, so adding or removing a queued asset changes it.
        assertEquals(266, SteelWarrior.manager.getLoadedAssets());
        assertInstanceOf(MenuScreen.class, game.getScreen());
        verify(GameHarness.handler).showAds(true);
    }
}
