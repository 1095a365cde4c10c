/*
 * Opens the desktop window and runs the game in it: the configuration sets the title, a window of
 * V_WIDTH by V_HEIGHT pixels and the 60 fps cap, and SteelWarrior gets a DesktopRequestHandler for
 * its platform requests.
 */
package at.development.steelwarrior.desktop;

import at.development.steelwarrior.SteelWarrior;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window, with the ad stand-in in place of the Android host.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Steel Warrior");
        config.setWindowedMode(SteelWarrior.V_WIDTH, SteelWarrior.V_HEIGHT);
        // Every screen steps its world by 1/60 s a frame, so the frame rate is held at 60.
        config.setForegroundFPS(60);
        // The Lwjgl3Application constructor runs the game loop itself and returns only when the
        // window closes.
        new Lwjgl3Application(new SteelWarrior(new DesktopRequestHandler()), config);
    }
}
