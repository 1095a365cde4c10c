/*
 * Runs a spinning coin pickup held in place by a zero-gravity sensor circle. Four frames loop at
 * 0.1 s each, a 0.4 s cycle, while the coin is alive. A hero touch adds one coin to the Hud, plays
 * a sound when the music preference is 1, and flags the coin. The next update removes the body,
 * and the sprite disappears almost at once.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class Coins extends Enemy {

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> coinAnimation;
    public TextureRegion region;
    private float stateTime;
    public boolean setToDestroy;
    private boolean destroyed;

    public Coins(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();

        // Each frame comes from its own 32x32 texture file.
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/coin/coin1.png", Texture.class), 0, 0, 32, 32));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/coin/coin2.png", Texture.class), 0, 0, 32, 32));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/coin/coin3.png", Texture.class), 0, 0, 32, 32));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/coin/coin4.png", Texture.class), 0, 0, 32, 32));

        coinAnimation = new Animation(0.1f, frames);
        stateTime = 0;
        // The sprite is 0.32 across, but the sensor circle below is only 0.18 across, so contact
        // starts near the coin's middle.
        setBounds(getX(), getY(), 0.32f, 0.32f);
        setToDestroy = false;
        destroyed = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Resetting stateTime gives draw a 0.01 s window after removal, about one more frame.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;

        } else if (!destroyed) {
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
            // Position and animation advance only while the coin is alive, so the coin stays on
            // its last frame once taken.
            setRegion(coinAnimation.getKeyFrame(stateTime, true));
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity keeps the dynamic body floating where it was placed.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.09f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 0x4202;
        fdef.shape = shape;
        // Sensor, so the hero passes through while still triggering contact.
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.01f) super.draw(batch);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {
        // The flag defers body removal to update.
        setToDestroy = true;
        Hud.addCoins(1);

        // Sound follows the stored menu music preference; 1 means on.
        if (MenuScreen.getMusicPref() == 1){
            SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void dieNow() {

    }
}
