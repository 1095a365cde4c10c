/*
 * A fixed sensor switch that flips the level between its orange and violet platform sets. Touching
 * it toggles the static type, which picks the sprite. It also restarts the screen's change timer,
 * raises the screen's change flag and toggles the shared transparency flags of both platform
 * classes, so their update methods swap collision filters. Orange starts solid and violet starts
 * passable, so toggling both together keeps them in opposite states.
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

public class SwitchForOrangeViolet extends Enemy
{
    /**
     * Static and shared by every switch, so all switches show the same colour. Each constructor
     * resets it to 0, which shows orange.
     */
    public static int type;
    public TextureRegion orangeRegion;
    public TextureRegion violetRegion;

    public boolean setToDestroy;
    private boolean destroyed;

    public SwitchForOrangeViolet(PlayScreen screen, float x, float y)
    {
        super(screen, x, y);
        type = 0;
        orangeRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 256, 256, 72, 200);
        violetRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 328, 256, 72, 200);
        setBounds(getX(), getY(), 72 / SteelWarrior.PPM, 200 / SteelWarrior.PPM);

        setToDestroy = false;
        destroyed = false;
    }

    @Override
    public void update(float dt)
    {
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        setRegion(type == 1 ? violetRegion : orangeRegion);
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

        // Relative to the body centre the sensor spans x from −36 to 36 px and y from 17 to 100
        // px. The 200 px sprite is centred on the body, so the sensor covers only its upper 83 px.
        Vector2[] vertice = {
                new Vector2(-36, 100).scl(1 / SteelWarrior.PPM),
                new Vector2(-36, 17).scl(1 / SteelWarrior.PPM),
                new Vector2(36, 17).scl(1 / SteelWarrior.PPM),
                new Vector2(36, 100).scl(1 / SteelWarrior.PPM),
        };
        shape.set(vertice);

        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 2;


        // A sensor reports contacts without blocking, so the hero passes through the switch and
        // still triggers hitByHero.
        fdef.isSensor = true;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch)
    {
        if(!destroyed)
            super.draw(batch);
    }

    @Override
    public void hitByHero(Hero hero)
    {
        screen.orangeVioletTimer = 0;
        screen.orangeVioletChangeNow = true;

        // Flips type between 0 and 1; update picks the violet region only for 1.
        if(type == 1) type = 0;
        else if(type == 0) type = 1;

        SwitchOrangePlatform.activateChange();
        SwitchVioletPlatform.activateChange();
        // The sound plays only when the screen's musicOn is exactly 1.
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
