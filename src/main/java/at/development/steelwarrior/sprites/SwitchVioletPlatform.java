/*
 * A static platform or wall of the violet set that alternates between passable and solid together
 * with its orange counterpart. The constructor sizes the sprite and body from a tile count, sets
 * the static transparent flag to true and rebuilds the body with the passable mask. The shared
 * switch toggles the flag through activateChange. While the screen's orangeVioletChangeNow is
 * raised, update copies the matching filter onto every fixture, and the sprite follows the flag on
 * every tick.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class SwitchVioletPlatform extends Enemy
{
    public int size;
    public boolean isWall;
    public TextureRegion normalRegion;
    public TextureRegion transparentRegion;

    /**
     * Static, so one toggle affects every violet platform. Any new instance sets it back to true.
     */
    private static boolean transparent;

    public boolean setToDestroy;
    private boolean destroyed;

    public SwitchVioletPlatform(PlayScreen screen, float x, float y, String size, boolean wall)
    {
        super(screen, x, y);

        this.size = Integer.parseInt(size);
        isWall = wall;

        if(isWall)
        {
            // Regions are cut at offset 128 for the solid look and 192 for the transparent look.
            // For a floor of size 2 they are 128 × 64 px.
            normalRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 128, 128, 64, this.size * 64);
            transparentRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 192, 192 , 64, this.size * 64);
            setBounds(getX(), getY(), 64 / SteelWarrior.PPM, this.size * 64 / SteelWarrior.PPM);
        }
        else
        {
            normalRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 128, 128, this.size * 64, 64);
            transparentRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 192, 192, this.size * 64, 64);
            setBounds(getX(), getY(), this.size * 64 / SteelWarrior.PPM, 64 / SteelWarrior.PPM);
        }

        setToDestroy = false;
        destroyed = false;

        // Starting transparent matches the mask of 1 that redefineEnemy gives the body, so the
        // image and the collisions agree from the first tick.
        transparent = true;
        b2body.setActive(true);

        redefineEnemy();
    }

    @Override
    public void update(float dt)
    {
        // Filters are rewritten only while the screen flag is up. Mask 1 goes with transparent,
        // and 578 matches the mask the orange set is built with.
        if(screen.orangeVioletChangeNow)
        {
            if(transparent)
            {
                Filter filter = new Filter();
                filter.categoryBits = SteelWarrior.PLATFORM_BIT;
                filter.maskBits = 1;

                for(Fixture fixture : b2body.getFixtureList())
                {
                    fixture.setFilterData(filter);
                }
            }
            else
            {
                Filter filter = new Filter();
                filter.categoryBits = SteelWarrior.PLATFORM_BIT;
                filter.maskBits = 578;

                for(Fixture fixture : b2body.getFixtureList())
                {
                    fixture.setFilterData(filter);
                }
            }
        }

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The region follows the flag on every tick, so the look changes immediately after
        // activateChange, before the filters do.
        setRegion(transparent ? transparentRegion : normalRegion);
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

        // This placeholder box lasts only until the constructor's redefineEnemy call replaces the
        // body.
        shape.setAsBox(0.32f, 0.3f);

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 578;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    protected void redefineEnemy()
    {
        // The position is read first so the replacement body lands where the old one was.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body =  world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // Half extents: size 2 gives a half length of 64/PPM, matching the 128 px sprite. The
        // thickness is 0.3 on each side.
        if(isWall) shape.setAsBox(0.3f, (size * 32) / SteelWarrior.PPM);
        else shape.setAsBox((size * 32) / SteelWarrior.PPM, 0.3f);

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        // Mask 1, the same one update applies while transparent is true, so a new violet platform
        // starts passable.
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
        // Inverts the shared flag on each call.
        if(transparent) transparent = false;
        else if(!transparent) transparent = true;
    }
    public void hitByEnemy(Enemy enemy){}
    public void hitByAttack(HeroAttack heroAttackThrow){}
    public void hitByHero(Hero hero){}
    public void dieNow() {}
}
