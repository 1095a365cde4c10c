/*
 * A static platform or wall that turns solid or passable when an orange-violet switch is used. The
 * constructor sizes the sprite and body from a tile count and resets the static transparent flag,
 * shared by every orange platform, to false. It then rebuilds the body as a box matching that
 * size. activateChange toggles the flag. While the screen's orangeVioletChangeNow is set, update
 * rewrites every fixture's filter to match the flag, and on every tick it draws the matching
 * region.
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

public class SwitchOrangePlatform extends Enemy
{
    /**
     * Length in 64 px tiles: along the height for walls, along the width otherwise.
     */
    public int size;
    public boolean isWall;
    public TextureRegion normalRegion;
    public TextureRegion transparentRegion;

    /**
     * Static, so one toggle affects every orange platform at once, and any new instance resets it
     * to false.
     */
    private static boolean transparent;

    public boolean setToDestroy;
    private boolean destroyed;

    public SwitchOrangePlatform(PlayScreen screen, float x, float y, String size, boolean wall)
    {
        super(screen, x, y);

        // Integer.parseInt throws NumberFormatException when the string is not a whole number.
        this.size = Integer.parseInt(size);
        isWall = wall;

        if(isWall)
        {
            // For a wall of size 3 both regions are 64 × 192 px, and the sprite is 64/PPM wide and
            // 192/PPM tall.
            normalRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 0, 0, 64, this.size * 64);
            transparentRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 64, 64, 64, this.size * 64);
            setBounds(getX(), getY(), 64 / SteelWarrior.PPM, this.size * 64 / SteelWarrior.PPM);
        }
        else
        {
            normalRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 0, 0, this.size * 64, 64);
            transparentRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchOrangeViolet.png"), 64, 64, this.size * 64, 64);
            setBounds(getX(), getY(), this.size * 64 / SteelWarrior.PPM, 64 / SteelWarrior.PPM);
        }

        setToDestroy = false;
        destroyed = false;

        transparent = false;
        b2body.setActive(true);

        // Replaces the body that exists after super returns with one sized by size and isWall.
        redefineEnemy();
    }

    @Override
    public void update(float dt)
    {
        // Filters are rewritten only while the screen flag is up. The solid branch uses the same
        // mask that the body is built with, and the transparent branch switches it to 1.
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
        // The region follows transparent on every tick, regardless of the screen flag. The image
        // therefore changes as soon as activateChange runs, while collisions change only while the
        // flag is set.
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

        // This fixed box is short-lived: the constructor's redefineEnemy call replaces the body.
        shape.setAsBox(0.32f, 0.3f);

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 578;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    protected void redefineEnemy()
    {
        // The old position is kept so the new body sits on the same spot. The old body is
        // destroyed first so that only one body remains.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body =  world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // setAsBox takes half extents, and size × 32 px is half of size × 64 px, so the box
        // matches the sprite's long side. For example, size 4 gives a half length of 128/PPM. The
        // short side is fixed at 0.3 on each side of the centre.
        if(isWall) shape.setAsBox(0.3f, (size * 32) / SteelWarrior.PPM);
        else shape.setAsBox((size * 32) / SteelWarrior.PPM, 0.3f);

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 578;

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
        // Toggles the shared flag. Each call inverts it, so two calls restore the previous state.
        if(transparent) transparent = false;
        else if(!transparent) transparent = true;
    }
    public void hitByEnemy(Enemy enemy){}
    public void hitByAttack(HeroAttack heroAttackThrow){}
    public void hitByHero(Hero hero){}
    public void dieNow() {}
}
