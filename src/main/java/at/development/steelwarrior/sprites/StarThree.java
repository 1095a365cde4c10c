/*
 * Collects star three on the hero's touch: the static Hud fields record it apart from this screen
 * instance, and the sound plays only with musicOn at 1.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;

/**
 * The level's third star: a StarTwo that marks star three as collected instead.
 */
public class StarThree extends StarTwo {

    public StarThree(PlayScreen screen, float x, float y) {
        super(screen, x, y);
    }

    @Override
    public void hitByHero(Hero hero) {
        // Only flags removal. The body is destroyed in the next update.
        setToDestroy = true;
        Hud.collectedStarThree = 1;
        Hud.updateStars = true;
        if(screen.musicOn == 1) {
            SteelWarrior.manager.get("audio/sounds/star.mp3", Sound.class).play();
        }
    }
}
