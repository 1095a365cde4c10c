package at.development.steelwarrior.overworld;

import at.development.steelwarrior.SteelWarrior;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/*** The grassland's tutorial border static enemy class. It has no type and always lies flat,
 * like a GrassBorder of type 3. It opens once the tutorial border pref reaches its number. */
public class TutorialBorder extends EnemyOverworld {
    /**
     * Set once in the constructor. Opened, the body is replaced by a sensor that touches nothing.
     */
    public boolean isOpened;
    private TextureRegion region;

    public TutorialBorder(OverworldPlayScreen screen, float x, float y, boolean opened) {
        super(screen, x, y);
        isOpened = opened;
        // Flat: 128x96 regions and a 1.28 x 0.96 sprite. Closed keeps the 1.28 x 0.84 m box from
        // defineEnemy, which starts inactive until the player comes near.
        if (isOpened) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 0, 128, 96);
            redefineEnemy();
        } else {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/bridgeBorder.png"), 0, 96, 128, 96);
        }
        setBounds(getX(), getY(), 1.28f, 0.96f);
        destroyed = false;
    }

    @Override
    public void update(float dt) {
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // 0.64 and 0.42 as half sizes make a 1.28 x 0.84 m box.
        shape.setAsBox(64 / 100f, 42 / 100f); //Set as Box: Body width / 2, and body height / 2 (in meters)
        fdef.shape = shape;
        // Blocks only fixtures of category 2.
        fdef.filter.categoryBits = 1;
        fdef.filter.maskBits = 2;
        b2body.createFixture(fdef).setUserData(this);
    }

    protected void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);  //Destroy the current collision body
        BodyDef bdef = new BodyDef();  //Create new BodyDef
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(64 / 100f, 42 / 100f);
        fdef.shape = shape;
        // Category 0 matches no mask, so this fixture gets no contacts at all.
        fdef.filter.categoryBits = 0;
        fdef.isSensor = true; //Sensor: detects contact without blocking
        b2body.createFixture(fdef).setUserData(this);
    }

    public void draw(Batch batch) {
        if (!destroyed)
            super.draw(batch);
    }

    @Override
    public void hitByHero() {}

    @Override
    public void noContactAnymore() {}
}
