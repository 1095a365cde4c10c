/*
 * A collectable coin that can turn for a while into a static box in the ground category.
 * activateChange sets shared static flags, and each instance's per-frame update reacts to them
 * through its own timer: it rebuilds its body as a box during the first half second, rebuilds a
 * sensor coin body from 10 s on, and resets the flags and timer at 10.5 s. When the hero touches
 * the coin, it is flagged for removal, one coin goes to the Hud and a sound plays if the music
 * preference is 1.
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
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class CoinsSwitchToBox extends Enemy {

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> coinAnimation;
    public TextureRegion region;
    public TextureRegion boxRegion;
    /**
     * durationTimer counts seconds since this instance noticed the switch. Once it is above zero
     * it keeps counting even after switched is cleared, until the reset at 10.5 s.
     */
    private float stateTime, durationTimer;
    public boolean setToDestroy;
    // shared by all instances so one switch turns every coin into a box
    public static boolean isBox;
    private boolean destroyed;
    /**
     * Both flags are shared by every instance: switched starts each coin's timer, and changeNow
     * triggers the box rebuild.
     */
    private static boolean switched, changeNow;

    public CoinsSwitchToBox(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin1.png"), 0, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin2.png"), 0, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin3.png"), 0, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin4.png"), 0, 0, 32, 32));
        }
        coinAnimation = new Animation(0.1f, frames);
        boxRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coinBoxSwitch.png"), 150, 0, 32, 32);

        stateTime = 0;
        durationTimer = 0;
        setBounds(getX(), getY(), 0.32f, 0.32f);
        setToDestroy = false;
        destroyed = false;
        // Building any new instance clears the shared flags, which also ends a running switch for
        // every existing coin.
        switched = changeNow = isBox = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // The timer only starts on a frame where switched is true, and from then on it advances on
        // every update.
        if (switched || durationTimer > 0)
            durationTimer += dt;
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // Resetting stateTime lets draw show the coin for under 0.01 s more after collection.
            stateTime = 0;
        } else if (!destroyed){
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
            setRegion(isBox ? boxRegion : coinAnimation.getKeyFrame(stateTime, true));
            // The box body is rebuilt on every frame while the timer is below 0.5: at a dt of
            // 0.016 that is about 31 rebuilds, each one at the last position.
            if (changeNow && durationTimer < 0.5f)
                redefineToBox();
            // Between 10 and 10.5 s the coin body is rebuilt on each frame and isBox stays false.
            // At 10.5 s the timer goes back to 0, so a later activateChange starts a fresh cycle.
            if (durationTimer > 10) {
                changeNow = false;
                redefineToCoin();
                isBox = false;
            }
            if (durationTimer > 10.5f) {
                switched = false;
                durationTimer = 0;
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.09f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 16898;

        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void redefineToBox() {
        // The new body goes where the old one was, and as a static body it stays there.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.14f, 0.14f);
        // The box is a solid fixture, not a sensor, and uses the ground category instead of
        // COIN_BIT.
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 18114;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }
    public void redefineToCoin() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.09f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 16898;

        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }
    @Override
    public void draw(Batch batch) {
        // A collected coin is still drawn for the short window set by the stateTime reset on
        // destruction.
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
    }
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }
    @Override
    public void hitByEnemy(Enemy enemy) {

    }
    public static void activateChange() {
        // All three flags are raised together, and each coin picks them up on its next update.
        changeNow = switched = isBox = true;
    }
    @Override
    public void hitByHero(Hero hero) {
        // The body is not removed here; the next update does that through setToDestroy.
        setToDestroy = true;
        Hud.addCoins(1);
        if (MenuScreen.getMusicPref() == 1)
            SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
    }

    @Override
    public void dieNow() {
    }
}
