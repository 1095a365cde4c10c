/*
 * Places a bridge border on the volcano overworld as a sprite cut from bridgeBorder.png and a
 * Box2D body whose form depends on the type and the opened flag. Types 4 and 2 give an upright
 * piece with a 0.84 by 1.28 body, type 3 and any other value a flat piece with a 1.28 by 0.84
 * body. A closed border is a static box that only meets fixtures of category 2; an opened one
 * becomes a sensor in the NOTHING_BIT category. update keeps the sprite centred on the body, and
 * both contact callbacks do nothing.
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

public class VolcanoBorder extends EnemyOverworld {

    /**
     * Chosen once in the constructor and reapplied on each update.
     */
    private TextureRegion region;
    /**
     * Read by redefineVerticalEnemy, so it is assigned before any body is rebuilt.
     */
    public boolean isOpened;

    // type = 4 -> vertical
    // type = 3 -> horizontal
    // type = 2 -> vertical
    // otherwise -> horizontal
    public VolcanoBorder(OverworldPlayScreen screen, float x, float y, boolean opened, int type) {
        // The redefine methods read b2body's position, so a body must already exist once super
        // returns.
        super(screen, x, y);
        isOpened = opened;
        // Both upright types always rebuild the body; they differ only in the closed image (x 224,
        // y 128 for type 4; y 0 for type 2) and share the opened one.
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
            // Keeps the current x and y and sets only the size; update later recentres the sprite
            // on the body.
            setBounds(getX(), getY(), 0.94f, 1.26f);
        } else if (type == 3) {
            // A closed flat border keeps the body from defineEnemy; only the opened one is rebuilt
            // as a sensor.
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
        // Cleared so draw shows the border.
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
     * The position is read before the old body is destroyed and copied into the new definition, so
     * the sensor appears in the same place; zero gravity scale keeps it from falling.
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
        // A sensor reports contacts but blocks nothing, so the hero passes through an opened
        // border.
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Same rebuild but always static and upright: half sizes 0.42 by 0.64 give 0.84 by 1.28, and
     * isOpened picks a blocking fixture or a sensor.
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
     * Contact start and end trigger nothing for a border.
     */
    @Override
    public void hitByHero() {

    }

    @Override
    public void noContactAnymore() {

    }

    /**
     * The sprite is centred on the body: a body at (5, 3) with a 1.26 by 0.94 sprite puts the
     * sprite's corner at (4.37, 2.53).
     */
    @Override
    public void update(float dt) {
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void draw(Batch batch) {
        // A destroyed border is not drawn, though its body stays in the world.
        if (!destroyed) {
            super.draw(batch);
        }
    }
}
