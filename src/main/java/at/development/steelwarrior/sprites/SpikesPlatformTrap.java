/*
 * Reuses WheelTrap's body and only retags its fixtures, so shape, filter and behaviour stay
 * WheelTrap's.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Ground jelly trap of layer 47: a WheelTrap whose fixtures are tagged "spikesplatformtrap"
 * instead, so a hero foot touching it makes the SpikesPlatformShooter fire.
 */
public class SpikesPlatformTrap extends WheelTrap {

    public SpikesPlatformTrap(PlayScreen screen, float x, float y) {
        super(screen, x, y);
    }

    @Override
    protected void defineEnemy() {
        // The parent must build the body first; the loop then replaces whatever user data
        // WheelTrap gave each fixture.
        super.defineEnemy();
        // The contact listener compares the tag with ==, so it must stay a string literal.
        for (Fixture fixture : b2body.getFixtureList()) {
            fixture.setUserData("spikesplatformtrap");
        }
    }
}
