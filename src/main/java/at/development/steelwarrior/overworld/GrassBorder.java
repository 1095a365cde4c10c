/*
 * Builds a border piece for the grass overworld from the bridgeBorder.png sheet, with a Box2D body
 * whose collision depends on orientation and open state. The base constructor creates a static
 * blocking body via defineEnemy. This constructor then chooses a frame from type and isOpened and,
 * for open or vertical pieces, replaces the body with redefineEnemy or redefineVerticalEnemy.
 * update keeps the sprite centered on the current body.
 */
package at.development.steelwarrior.overworld;

import at.development.steelwarrior.SteelWarrior;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/*** The grassland's border static enemy class */
public class GrassBorder extends EnemyOverworld {
    /**
     * Decides between a blocking body and a sensor. redefineVerticalEnemy reads it, so the
     * constructor must assign it before calling that method.
     */
    public boolean isOpened;
    /**
     * Frame chosen once in the constructor and set again on each update.
     */
    private TextureRegion region;

    public GrassBorder(OverworldPlayScreen screen, float x, float y, boolean opened, int type) {
        super(screen, x, y);
        isOpened = opened;
        // Types 4 and 2 give vertical pieces, with 96 by 128 frames and an upright hitbox, and
        // differ only in the closed frame row, y 128 versus y 0. Type 3 and any other value give
        // horizontal 128 by 96 pieces.
        if (type == 4) {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 128, 0, 96, 128);
                redefineVerticalEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 224, 128, 96, 128);
                redefineVerticalEnemy();
            }
            // Keeps the spawn position and sets a 0.96 by 1.28 unit size, slightly larger than the
            // barren border's.
            setBounds(getX(), getY(), 0.96f, 1.28f);
        } else if (type == 3) {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 0, 128, 96);
                // Only an open horizontal piece gets a new body; a closed one keeps the static
                // ground body from defineEnemy.
                redefineEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 192, 128, 96);
            }
            setBounds(getX(), getY(), 1.28f, 0.96f);
        } else if (type == 2) {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 128, 0, 96, 128);
                redefineVerticalEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 224, 0, 96, 128);
                redefineVerticalEnemy();
            }
            setBounds(getX(), getY(), 0.96f, 1.28f);
        } else {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 0, 128, 96);
                redefineEnemy();
            } else {
                // Default horizontal closed frame row is y 96, while type 3 uses y 192.
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 96, 128, 96);
            }
            setBounds(getX(), getY(), 1.28f, 0.96f);
        }
        destroyed = false;
    }

    @Override
    public void update(float dt) {
        setRegion(region);
        // Subtracting half the size centers the sprite on the body, which is the center of the
        // Box2D box; dt is unused.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    /**
     * Called from the base constructor with the spawn position in getX and getY. It builds a
     * static 128 by 84 pixel box, divided by PPM, in the ground category that collides only with
     * category bit 2.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(64 / SteelWarrior.PPM, 42 / SteelWarrior.PPM); //Set as Box: Body width / 2, and body height / 2 (in meters)
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 2;
        b2body.createFixture(fdef).setUserData(this);
    }

    protected void redefineEnemy() {
        // Old position is reused so the new body replaces the old one in the same place.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);  //Destroy the current collision body
        BodyDef bdef = new BodyDef();  //Create new BodyDef
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale stops this dynamic sensor body from falling.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(64 / SteelWarrior.PPM, 42 / SteelWarrior.PPM);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.isSensor = true; //Sensor: detects contact without blocking
        b2body.createFixture(fdef).setUserData(this);
    }

    protected void redefineVerticalEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);     //Destroy the current collision body
        BodyDef bdef = new BodyDef();  //Create new BodyDef
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Box is 84 pixels wide and 128 tall, the horizontal box turned upright.
        shape.setAsBox(42 / SteelWarrior.PPM, 64 / SteelWarrior.PPM);
        fdef.shape = shape;
        if (!isOpened) {
            fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
            fdef.filter.maskBits = 2;
        } else {
            fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
            fdef.isSensor = true; //Sensor: detects contact without blocking
        }
        b2body.createFixture(fdef).setUserData(this);
    }

    public void draw(Batch batch) {
        if (!destroyed)
            super.draw(batch);
    }

    /**
     * Borders ignore contact; these empty methods only fulfil the abstract contract.
     */
    @Override
    public void hitByHero() {}

    @Override
    public void noContactAnymore() {}
}
