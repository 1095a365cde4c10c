/*
 * Turns a TemporaryPlatform into a platform that toggles on its own timer. update replaces the
 * parent's and never calls it; it counts time, and every 2 s flips solid and rewrites the filter
 * on all fixtures, then picks the matching half of the image and centres the sprite on the body.
 * It starts solid, showing the upper strip.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * A TemporaryPlatform body that changes every 2 seconds between solid and passable, showing the
 * upper or the lower half of its image.
 */
public class ChangingPlatform extends TemporaryPlatform {

    public TextureRegion solidRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/changingPlatform.png"), 0, 0, 160, 26);
    public TextureRegion passableRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/changingPlatform.png"), 0, 26, 160, 26);
    private float stateTime;
    private boolean solid;

    public ChangingPlatform(PlayScreen screen, float x, float y) {
        // The 0 is the time offset TemporaryPlatform takes; this class's own timer starts at 0
        // regardless.
        super(screen, x, y, 0);
        stateTime = 0;
        solid = true;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // The reset drops the time beyond 2 s instead of carrying it: at 1/60 s a frame the flip
        // comes on the 121st frame, about 2.017 s, so each cycle runs slightly long.
        if (stateTime > 2) {
            stateTime = 0;
            solid = !solid;
            Filter filter = new Filter();
            // Category 0 collides with nothing, as in TemporaryPlatform's empty phase.
            if (solid) {
                filter.categoryBits = SteelWarrior.PLATFORM_BIT;
            } else {
                filter.categoryBits = SteelWarrior.NOTHING_BIT;
            }
            // 514 is the hero's body (2) and foot (512), so in either phase only the hero's
            // fixtures are considered.
            filter.maskBits = 514;
            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }
        }
        setRegion(solid ? solidRegion : passableRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }
}
