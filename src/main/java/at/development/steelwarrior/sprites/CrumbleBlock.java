/*
 * Models a block the hero can stand on that breaks apart after being touched. hitByHero starts a
 * countdown, and update advances it each frame, swapping among three textures and finally removing
 * the static body. draw stops rendering once the body is gone, and dieNow pauses the countdown by
 * clearing the touch flag.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class CrumbleBlock extends Enemy {

    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/crumbleBlocks/crumbleBlock1.png"), 0, 0, 32, 32);
    public TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/crumbleBlocks/crumbleBlock2.png"), 0, 0, 32, 32);
    public TextureRegion region3 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/crumbleBlocks/crumbleBlock3.png"), 0, 0, 32, 32);
    /**
     * Seconds counted while touched; it drives the stance thresholds in update and returns to 0
     * when the body is removed.
     */
    public float stateTime = 0;
    /**
     * Selects region, region2 or region3 for display; it only moves upward, from 1 to 3.
     */
    public int stance;
    public boolean touched;

    public CrumbleBlock(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        setBounds(getX(), (getY()), 32 / SteelWarrior.PPM, 32 / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        stance = 1;
        touched = false;
    }

    @Override
    public void update(float dt) {
        // The flag raised on an earlier frame is acted on here, and only once, because destroyed
        // is set right after destroyBody.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {

            if (stance == 3) {
                setRegion(region3);
            } else if (stance == 2) {
                setRegion(region2);
            } else setRegion(region);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

            if (touched) {

                stateTime += dt;
                // Thresholds are checked from highest down, so one large dt jumps straight to the
                // furthest stage. At 60 frames per second the block reaches stance 2 after about
                // 0.32 s and stance 3 after about 0.62 s, and it is flagged at about 0.92 s, then
                // removed on the next frame.
                if (stateTime > 0.9f) {
                    setToDestroy = true;
                } else if (stateTime > 0.6f && stance < 3) {
                    stance = 3;
                    if (screen.musicOn == 1)
                        SteelWarrior.manager.get("audio/sounds/crumbleBlock.mp3", Sound.class).play();
                } else if (stateTime > 0.3f && stance < 2) {
                    stance = 2;
                    if (screen.musicOn == 1)
                        SteelWarrior.manager.get("audio/sounds/crumbleBlock.mp3", Sound.class).play();
                }
            }
        }
    }

    @Override
    protected void defineEnemy() {

        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), (getY()));
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents of 0.15 give a fixed 0.3 by 0.3 box.
        shape.setAsBox(30 / 200f, 30 / 200f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 547;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void hitByHero(Hero hero) {
        // Each contact replays the sound, even while the countdown is already running.
        touched = true;
        if (screen.musicOn == 1)
            SteelWarrior.manager.get("audio/sounds/crumbleBlock.mp3", Sound.class).play();
    }

    @Override
    public void dieNow() {
        // Only the flag is cleared; stateTime and stance keep their values, so a later touch
        // resumes the countdown where it stopped.
        touched = false;
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
        }
    }
}
