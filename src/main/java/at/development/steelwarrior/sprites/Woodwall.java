/*
 * Gives the breakable platform a 50 x 200 wood image and an upright box to match.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Wooden wall of layer 150: a DestroyablePlatform standing upright, 0.5 wide and 2 high, that
 * blocks the hero until any hero attack breaks it.
 */
public class Woodwall extends DestroyablePlatform {

    public Woodwall(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/woodwall.png"), 0, 0, 50, 200);
        setBounds(getX(), getY(), 0.5F, 2F);
    }

    @Override
    protected void defineEnemy() {
        // 0.24 is just under half the 0.5 width and 1 is half the 2 height.
        defineBox(0.24F, 1F);
    }
}
