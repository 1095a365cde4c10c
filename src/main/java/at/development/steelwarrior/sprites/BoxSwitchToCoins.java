/*
 * Coin box that switches between a solid block and a collectable coin. activateChange() sets
 * static flags shared by every instance, so all boxes switch at once. While switched, each
 * instance's update rebuilds its body as a floating sensor coin during the first 0.5 s, shows the
 * spinning coin animation, and rebuilds a static ground-category box after 10 s; the switch ends
 * after 10.5 s. Touching the coin through hitByHero adds one coin, can play a sound, and flags the
 * body for removal in the next update.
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

public class BoxSwitchToCoins extends Enemy {

    public TextureRegion region;
    public TextureRegion boxRegion;

    /**
     * The four coin frames are shown 0.1 s apart, so one loop of the spin takes 0.4 s.
     */
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> coinAnimation;

    private float stateTime;
    /**
     * This timer belongs to each instance, but the static switched flag controls it, so all boxes
     * run their switch on the same schedule.
     */
    private float durationTimer;

    public boolean setToDestroy;

    private boolean destroyed;

    /**
     * These flags are static: constructing any new box resets them for every existing box.
     */
    private static boolean changeNow;
    public static boolean isBox;
    private static boolean switched;

    public BoxSwitchToCoins(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<>();
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin1.png"),0,0,32,32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin2.png"),0,0,32,32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin3.png"),0,0,32,32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin4.png"),0,0,32,32));
        }
        coinAnimation = new Animation(0.1f, frames);

        boxRegion =
                new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coinBoxSwitch.png"),150,0,32,32);

        stateTime = 0;
        durationTimer = 0;
        setBounds(getX(),getY(), 0.32f, 0.32f);
        setToDestroy = false;
        destroyed = false;
        // A box created during a switch therefore ends that switch for all boxes.
        switched = false;
        changeNow = false;
        isBox = true;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // The timer advances only during a switch. It goes back to 0 when the switch ends.
        if(switched)
        durationTimer += dt;
        else
        durationTimer = 0;

        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if(!destroyed) {
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

            if (isBox){
                setRegion(boxRegion);
            } else {
                setRegion(coinAnimation.getKeyFrame(stateTime, true));
            }

            // Called on every update in the first 0.5 s of a switch, so the coin body is rebuilt
            // on each of those frames (about 30 at 60 updates per second).
            if((changeNow) && (durationTimer < 0.5f)){
                redefineToCoin();
            }
            // From 10 s to 10.5 s, the static box body is rebuilt on each update. At 10.5 s the
            // first instance to get there clears switched, and any box updated after it resets its
            // timer to 0 in the else branch.
            if(durationTimer > 10){
                changeNow = false;
                redefineToBox();
                isBox = true;
            }
            if(durationTimer > 10.5f){
                switched = false;
                durationTimer = 0;
            }
        }


    }

    @Override
    protected void defineEnemy() {
        // At spawn the body is a static box of half-size 0.14 (0.28 across) in the ground
        // category, drawn with the 0.32 sprite bounds.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.14f, 0.14f);
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 18114;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void redefineToBox(){
        // The position is read before the old body is destroyed, so the new body takes its place.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.14f, 0.14f);
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 18114;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void redefineToCoin(){
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        // Zero gravity scale keeps the dynamic coin floating in place.
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.09f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 16898;

        fdef.shape = shape;
        // A sensor fixture still reports contacts, such as the hero hit, but does not block
        // movement.
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction stateTime restarts at 0, and at 60 updates per second a single update
        // moves it past 0.01, so the sprite vanishes almost at once.
        if(!destroyed || stateTime < 0.01f)
            super.draw(batch);
    }

    @Override
    public void hitByHero(Hero hero) {
        // The body is not destroyed here but in the next update.
        setToDestroy = true;
        Hud.addCoins(1);
        // The coin sound plays only when the music preference is 1.
        if(MenuScreen.getMusicPref() == 1)
            SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    public static void activateChange() {
        // Setting isBox to false changes the drawn region on the next update, while changeNow and
        // switched start the timed body swap.
        changeNow = true;
        switched = true;
        isBox = false;
    }

    @Override
    public void dieNow() {

    }
}
