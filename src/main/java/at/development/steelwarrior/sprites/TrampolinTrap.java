/*
 * Uses WheelTrap's body unchanged but shows a ground jelly image and, once the body exists, points
 * every fixture's user data at this object.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * A trampolin disguised as ground jelly: a WheelTrap whose fixtures carry this object instead of a
 * string tag, so the contact listener throws a hero foot touching it up with trampolinBounce.
 */
public class TrampolinTrap extends WheelTrap {

    public TrampolinTrap(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        normal = new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/groundJelly/groundJelly2.png", Texture.class), 0, 0, 100, 94);
    }

    @Override
    protected void defineEnemy() {
        super.defineEnemy();
        // Runs after super.defineEnemy, so it overwrites whatever user data that call put on each
        // fixture.
        for (Fixture fixture : b2body.getFixtureList()) {
            fixture.setUserData(this);
        }
    }
}
