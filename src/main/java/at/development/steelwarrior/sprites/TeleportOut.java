/*
 * Sets the play screen's teleportOut flag each time the hero touches this zone; the body and size
 * come unchanged from TeleportIn's constructor.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.screens.PlayScreen;

/**
 * Invisible teleport zone of layer 153: a TeleportIn that sets screen.teleportOut instead, so
 * Hero moves the hero to the rectangle of layer 154.
 */
public class TeleportOut extends TeleportIn {

    public TeleportOut(PlayScreen screen, float x, float y, float w, float h) {
        super(screen, x, y, w, h);
    }

    @Override
    public void hitByHero(Hero hero) {
        screen.teleportOut = true;
    }
}
