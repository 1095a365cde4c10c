/*
 * Runs a one-shot floor switch as a static sensor triangle. When the hero touches it, it shows the
 * pressed frame and calls activateChange on CoinsSwitchToBox and BoxSwitchToCoins. It plays two
 * sounds when music is on and flags itself for removal. The next update destroys the body, and
 * draw keeps the pressed sprite visible for 3 s afterward.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class CoinBoxSwitch extends Enemy {
    public TextureRegion region;
    public TextureRegion regionPressed;
    public boolean setToDestroy;
    private boolean destroyed;
    private float stateTime;
    protected boolean pressed;

    public CoinBoxSwitch(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        region = new TextureRegion(SteelWarrior.manager.get("images/other/coinBoxSwitch.png", Texture.class), 0, 0, 75, 36);
        regionPressed = new TextureRegion(SteelWarrior.manager.get("images/other/coinBoxSwitch.png", Texture.class), 75, 0, 75, 36);
        setBounds(getX(), getY(), 0.75f, 0.36f);
        setToDestroy = false;
        destroyed = false;
        stateTime = 0;
        pressed = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Scaled by 0.01 the corners are (-0.25, -0.18), (0.25, -0.18) and (0, 0): a triangle 0.5
        // wide and 0.18 tall with its apex at the body centre.
        Vector2[] vertice = new Vector2[3];
        vertice[0] = new Vector2(-25, -18).scl(0.01f);
        vertice[1] = new Vector2(25, -18).scl(0.01f);
        vertice[2] = new Vector2(0, 0).scl(0.01f);
        shape.set(vertice);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 0x4202;
        // As a sensor it reports contact but does not block the hero.
        fdef.isSensor = true;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // The frame is re-chosen each call, so the pressed image appears on the first update after
        // the hit.
        setRegion(pressed ? regionPressed : region);

        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // Restarting stateTime makes draw's 3 s window count from destruction.
            stateTime = 0;

        } else if (!destroyed) {
            // Position is tracked only while alive; afterward the sprite stays where it was.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 3f) {
            super.draw(batch);
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {
        // The pressed flag drives the frame; setToDestroy makes the next update remove the body.
        pressed = true;
        setToDestroy = true;

        CoinsSwitchToBox.activateChange();
        BoxSwitchToCoins.activateChange();

        // A value of 1 in musicOn enables sounds; both sounds start together.
        if(screen.musicOn == 1){
            SteelWarrior.manager.get("audio/sounds/activator.mp3", Sound.class).play();
            SteelWarrior.manager.get("audio/sounds/clockTick.mp3", Sound.class).play();
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void dieNow() {

    }
}
