/*
 * Shows a looping torch animation on a body built by HouseFlame: update adds the frame time,
 * centres the sprite on the body and picks the current frame.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A decorative burning torch: a HouseFlame, with no collisions, that shows the torch sheet.
 */
public class Torch extends HouseFlame {

    private float stateTime;

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> torchAnimation;

    public Torch(PlayScreen screen, float x, float y) {
        super(screen, x, y, 1);
        frames = new Array<TextureRegion>();
        // Four 50 x 100 frames stacked from the top of the sheet.
        for (int i = 0; i < 4; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/torch.png"), 0, i * 100, 50, 100));
        }
        // 0.1 seconds per frame gives a 0.4 second loop.
        torchAnimation = new Animation<TextureRegion>(0.1f, frames);

        stateTime = 0;
        // 0.5 x 1 world units fits the 50 x 100 pixel frame at 100 pixels per unit.
        setBounds(getX(), getY(), 0.5f, 1f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // Looping wraps the time: at stateTime 0.45 that is 4.5 frames, and 4 modulo 4 gives the
        // first frame again.
        setRegion(torchAnimation.getKeyFrame(stateTime, true));
    }
}
