/*
 * A static platform that starts passable and becomes solid once a SwitchForPlatform is pressed.
 * The static activateChange marks every instance as switched and raises a shared changeNow flag.
 * On each tick, every instance's update then applies the wider collision mask to its fixtures,
 * until its own stateTime passes 0.5 and it clears the shared flag. The mask stays in the fixtures
 * after that. The sprite swaps to the changed region as soon as switched is set.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class SwitchPlatform extends Enemy
{
    public TextureRegion normalRegion;
    public TextureRegion changedRegion;

    private float stateTime;

    /**
     * Shared by all instances: the first instance whose stateTime exceeds 0.5 clears it for every
     * platform.
     */
    private static boolean changeNow;
    /**
     * Each new instance resets this static flag to false, which switches every existing platform's
     * sprite back to the normal region.
     */
    private static boolean switched;

    public boolean setToDestroy;
    private boolean destroyed;

    public SwitchPlatform(PlayScreen screen, float x, float y)
    {
        super(screen, x, y);

        normalRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/switchPlatform.png"), 0, 0, 160, 26);
        changedRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/switchPlatform.png"), 0, 26, 160, 26);

        stateTime = 0;
        setBounds(getX(), getY(), 160 / SteelWarrior.PPM, 26 / SteelWarrior.PPM);

        setToDestroy = false;
        destroyed = false;
        switched = false;
    }

    @Override
    public void update(float dt)
    {
        if(changeNow)
        {
            // stateTime counts only while changeNow is set and is never reset.
            stateTime += dt;
            Filter filter = new Filter();
            filter.categoryBits = SteelWarrior.PLATFORM_BIT;
            filter.maskBits = 578;

            for(Fixture fixture : b2body.getFixtureList())
            {
                fixture.setFilterData(filter);
            }

            // With dt = 1/60, the filter is rewritten on about 31 ticks before the flag drops.
            if(stateTime > 0.5f)
                changeNow = false;
        }

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        setRegion(switched ? changedRegion : normalRegion);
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

        // Half extents, giving a box of 1.56 × 0.24 world units.
        shape.setAsBox(0.78f, 0.12f);

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        // Starting mask, replaced in update after activateChange.
        fdef.filter.maskBits = 1;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch)
    {
        if(!destroyed)
            super.draw(batch);
    }

    public static void activateChange()
    {
        switched = true;
        changeNow = true;
    }

    public void hitByEnemy(Enemy enemy){}
    public void hitByAttack(HeroAttack heroAttackThrow){}
    public void hitByHero(Hero hero){}
    public void dieNow(){}
}
