/*
 * Replaces the image of TrampolinTrap with a six-frame bounce animation built from separate
 * textures. update chooses the frame from the elapsed time before running the inherited update,
 * and hitByHero rewinds that time to zero.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Trampolin of layer 44: a TrampolinTrap that looks like a trampolin and plays its six bounce
 * frames once each time the contact listener bounces the hero off it.
 */
public class Trampolin extends TrampolinTrap {

    private Animation<TextureRegion> bounceAnimation;
    private float stateTime;

    public Trampolin(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/1.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/2.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/3.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/4.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/5.png", Texture.class), 0, 0, 100, 94));
        frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/trampolin/6.png", Texture.class), 0, 0, 100, 94));
        // Six frames at 0.1 s each make a 0.6 s bounce.
        bounceAnimation = new Animation<TextureRegion>(0.1f, frames);
        // Starts past the end, so the trampolin rests on its last frame until the first bounce.
        stateTime = bounceAnimation.getAnimationDuration();
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Not looping: from 0.6 s on the key frame stays on the sixth image. normal is replaced
        // every frame, so the image TrampolinTrap's constructor put there does not last past the
        // first update.
        normal = bounceAnimation.getKeyFrame(stateTime, false);
        super.update(dt);
    }

    @Override
    public void hitByHero(Hero hero) {
        // A touch mid-bounce restarts it, e.g. one at 0.35 s jumps back to the first frame instead
        // of finishing.
        stateTime = 0;
    }
}
