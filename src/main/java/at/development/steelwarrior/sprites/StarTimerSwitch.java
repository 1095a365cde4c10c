/*
 * Overrides only the hero contact of CoinBoxSwitch: it marks the switch pressed, flags its body
 * for removal and sets two screen flags that the timer coins act on. Touching it again before
 * removal only sets the same flags again.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;

/**
 * A CoinBoxSwitch that, on hero contact, switches on the screen's StarTimerSwitchCoins (shown and
 * collectable for ten seconds) instead of the coin boxes.
 */
public class StarTimerSwitch extends CoinBoxSwitch {

    public StarTimerSwitch(PlayScreen screen, float x, float y) {
        super(screen, x, y);
    }

    @Override
    public void hitByHero(Hero hero) {
        pressed = true;
        // The body is removed on the next update, not here.
        setToDestroy = true;

        // Switched starts each coin's ten-second timer and shows the coins. ChangeToCoins makes
        // each coin widen its mask so the hero can collect it.
        screen.starTimerSwitchBooleanSwitched = true;
        screen.starTimerSwitchBooleanChangeToCoins = true;

        // Sounds play only when musicOn is 1.
        if(screen.musicOn == 1){
            SteelWarrior.manager.get("audio/sounds/activator.mp3", Sound.class).play();
            // Both sounds start in the same call, so the activation and the ticking are heard
            // together.
            SteelWarrior.manager.get("audio/sounds/clockTick.mp3", Sound.class).play();
        }
    }
}
