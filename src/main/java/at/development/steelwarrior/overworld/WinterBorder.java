/*
 * Places a bridge border on the winter overworld: a sprite cut from bridgeBorder.png plus a Box2D
 * body shaped by the type and the opened flag. Types 4 and 2 are upright with a 0.84 by 1.28 body,
 * while type 3 and any other value lie flat with a 1.28 by 0.84 body. When closed, the border is a
 * static box meeting only category 2 fixtures; when opened it becomes a NOTHING_BIT sensor the
 * hero can cross. update recentres the sprite on the body each frame, and the contact callbacks
 * are empty.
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

public class WinterBorder extends EnemyOverworld {

    /**
     * Set once by the constructor, then reapplied in every update.
     */
    private TextureRegion region;
    /**
     * Must be set before redefineVerticalEnemy runs, since that method reads it.
     */
    public boolean isOpened;

    public WinterBorder(OverworldPlayScreen screen, float x, float y, boolean opened, int type) {
        // Both redefine methods read b2body's position, so a body has to exist when super returns.
        super(screen, x, y);
        isOpened = opened;
        // Type 4 closed uses the image at x 224, y 128; its opened image is shared with type 2,
        // and the body is always rebuilt upright.
        if (type == 4) {
            if (!isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        224, 128, 96, 128);
                redefineVerticalEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        128, 0, 96, 128);
                redefineVerticalEnemy();
            }
            // Only the size is set; x and y stay until update centres the sprite on the body.
            setBounds(getX(), getY(), 0.94f, 1.26f);
        } else if (type == 3) {
            // Type 3 closed keeps the body made by defineEnemy; opening swaps it for a sensor.
            if (!isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        0, 192, 128, 96);
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        0, 0, 128, 96);
                redefineEnemy();
            }
            setBounds(getX(), getY(), 1.26f, 0.94f);
        } else if (type == 2) {
            // Type 2 differs from type 4 only in its closed image at x 224, y 0.
            if (!isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        224, 0, 96, 128);
                redefineVerticalEnemy();
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        128, 0, 96, 128);
                redefineVerticalEnemy();
            }
            setBounds(getX(), getY(), 0.94f, 1.26f);
        } else {
            if (!isOpened) {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        0, 96, 128, 96);
            } else {
                region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"),
                        0, 0, 128, 96);
                redefineEnemy();
            }
            setBounds(getX(), getY(), 1.26f, 0.94f);
        }
        // Marks the border as drawable.
        destroyed = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.64f, 0.42f);

        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = 2;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Reads the old body's position, destroys that body and creates a zero-gravity body at the
     * same spot whose only fixture is a sensor.
     */
    protected void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.64f, 0.42f);

        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        // Being a sensor, the fixture detects overlap without pushing back, so an opened border
        // lets the hero through.
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Always static and upright: half sizes 0.42 by 0.64 make 0.84 by 1.28; a closed border
     * blocks, an opened one is a sensor.
     */
    protected void redefineVerticalEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.42f, 0.64f);

        fdef.shape = shape;

        if (!isOpened) {
            fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
            fdef.filter.maskBits = 2;
        } else {
            fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
            fdef.isSensor = true;
        }

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * No reaction when the hero touches the border or leaves it.
     */
    @Override
    public void hitByHero() {

    }

    @Override
    public void noContactAnymore() {

    }

    @Override
    public void update(float dt) {
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void draw(Batch batch) {
        // Skips drawing once destroyed; the body is not removed here.
        if (!destroyed) {
            super.draw(batch);
        }
    }
}
