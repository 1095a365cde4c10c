/*
 * Builds a border piece for the barren overworld from the bridgeBorder.png sheet and gives it a
 * Box2D body whose collision depends on orientation and open state. The base constructor first
 * creates a static blocking body through defineEnemy. This constructor then picks a frame from
 * type and isOpened and, for open or vertical pieces, swaps that body through redefineEnemy or
 * redefineVerticalEnemy. Each update recenters the sprite on whichever body is current.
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

/***
 * Barrenland's border static enemy class
 */
public class BarrenBorder extends EnemyOverworld {
    /**
     * Open pieces get sensor bodies that let contacts through without blocking, and closed ones
     * block. redefineVerticalEnemy reads this flag, so it must be assigned before that call in the
     * constructor.
     */
    public boolean isOpened;
    /**
     * Frame picked once in the constructor and reapplied on every update.
     */
    private TextureRegion region;

    public BarrenBorder(OverworldPlayScreen screen, float x, float y, boolean opened, int type) {
        super(screen, x, y);
        isOpened = opened;
        // Types 4 and 2 are vertical, with 96 by 128 pixel frames and an upright hitbox; type 3
        // and every other value are horizontal with 128 by 96 frames. Both vertical types share
        // the open frame and differ only in the closed frame row, y 128 versus y 0.
        if (type == 4) {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 128, 0, 96, 128);
                redefineVerticalEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 224, 128, 96, 128);
                redefineVerticalEnemy();
            }
            // Keeps the position set by the base constructor and sizes the sprite in world units,
            // taller than wide for the vertical frame.
            setBounds(getX(), getY(), 0.94f, 1.26f);
        } else if (type == 3) {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 0, 128, 96);
                // Only an open horizontal piece replaces its body; a closed one keeps the static
                // ground body built by defineEnemy.
                redefineEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 192, 128, 96);
            }
            setBounds(getX(), getY(), 1.26f, 0.94f);
        } else if (type == 2) {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 128, 0, 96, 128);
                redefineVerticalEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 224, 0, 96, 128);
                redefineVerticalEnemy();
            }
            setBounds(getX(), getY(), 0.94f, 1.26f);
        } else {
            if (isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 0, 128, 96);
                redefineEnemy();
            } else {
                // Closed horizontal frame row is y 96 here and y 192 for type 3.
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 96, 128, 96);
            }
            setBounds(getX(), getY(), 1.26f, 0.94f);
        }
        destroyed = false;
    }

    @Override
    public void update(float dt) {
        // Recentering from the body each frame makes the sprite follow whichever body the
        // constructor left in place; dt is not used.
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    /**
     * Runs from the base constructor, so getX and getY are the spawn position. The static box is
     * 128 by 84 pixels in total, scaled by PPM, in the ground category and colliding only with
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
        // The replacement body starts where the old one was, so swapping bodies does not move the
        // piece.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);     //Destroy the current collision body
        BodyDef bdef = new BodyDef();  //Create new BodyDef
        bdef.position.set(position);
        // A zero gravity scale keeps this dynamic body where it is placed instead of falling.
        bdef.type = BodyDef.BodyType.DynamicBody;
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
        // Same 128 by 84 pixel box turned upright. Closed pieces block like the ground body, and
        // open ones become sensors in the nothing category.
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
     * Borders do not react to contact; these empty bodies only satisfy the abstract callbacks.
     */
    @Override
    public void hitByHero() {}

    @Override
    public void noContactAnymore() {}
}
