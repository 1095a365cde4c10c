/*
 * A one-shot pressure switch. Its static body carries a triangular sensor. A hero contact marks it
 * pressed, flags it for removal and calls the static activateChange of SwitchPlatform,
 * OrkStonedDefend and OrkStonedBow. The next update destroys the body and restarts stateTime.
 * After that, draw keeps showing the pressed sprite for 5 seconds at its last position.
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

public class SwitchForPlatform extends Enemy
{
    public TextureRegion region;
    public  TextureRegion regionPressed;

    public boolean setToDestroy;
    private boolean destroyed;
    private boolean pressed;
    private float stateTime;

    public SwitchForPlatform(PlayScreen screen, float x, float y)
    {
        super(screen, x, y);

        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coinBoxSwitch.png"), 0, 36, 75, 36);
        regionPressed = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coinBoxSwitch.png"), 75, 36, 75, 36);

        setBounds(getX(), getY(), 75 / SteelWarrior.PPM, 36 / SteelWarrior.PPM);

        setToDestroy = false;
        destroyed = false;
        stateTime = 0;
        pressed = false;
    }

    @Override
    protected void defineEnemy()
    {
        //define enemy in box2d
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body =  world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A triangle 50 px wide and 18 px tall with its apex at the body centre. Against the 36 px
        // sprite centred on the body, it fills the lower half.
        Vector2[] vertice = {new Vector2(-25, -18).scl(1/SteelWarrior.PPM), new Vector2(25, -18).scl(1/SteelWarrior.PPM), new Vector2(0, 0).scl(1/SteelWarrior.PPM) };
        shape.set(vertice);

        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 16898;

        // As a sensor it reports the hero's contact without blocking movement.
        fdef.isSensor = true;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    //Called every tick
    public void update(float dt)
    {
        stateTime += dt;
        // The region is chosen before the destroy step, so the pressed image appears on the first
        // update after the hit.
        setRegion(pressed ? regionPressed : region);

        // The body is removed here rather than inside hitByHero, and only once because of the
        // destroyed flag. stateTime restarts so that it now counts the time since destruction.
        if(setToDestroy && !destroyed)
        {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }

        // After destruction the sprite is no longer moved and stays where the body last was.
        if(!destroyed)
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void draw(Batch batch)
    {
        if(!destroyed || stateTime < 5) //Still visible for 5 seconds after destroying
            super.draw(batch);
    }
    @Override
    public void hitByHero(Hero hero)
    {
        pressed = true;
        // Every hero contact reported before the next update repeats these calls and the sound.
        // SwitchPlatform.activateChange only sets flags to true, so repeats leave it in the same
        // state.
        setToDestroy = true;

        SwitchPlatform.activateChange();
        OrkStonedDefend.activateChange();
        OrkStonedBow.activateChange();
        if(screen.musicOn == 1)
            SteelWarrior.manager.get("audio/sounds/activator.mp3", Sound.class).play();
    }
    @Override
    public void hitByEnemy(Enemy enemy)
    {

    }
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow)
    {

    }
    public void dieNow(){}
}
