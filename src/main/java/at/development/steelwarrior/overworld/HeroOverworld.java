/*
 * Represents the player on the overworld as a sprite backed by one dynamic Box2D circle. The
 * constructor takes the screen's world and map, sizes the sprite and builds the body at the start
 * point, so the texture must already be loaded in SteelWarrior.manager. Each frame the screen sets
 * the body's velocity and then calls update, which moves the sprite onto the body; the sprite only
 * follows and never pushes back.
 */
package at.development.steelwarrior.overworld;

import at.development.steelwarrior.SteelWarrior;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

/*** The player's figure on the overworld map.
 * It is not an EnemyOverworld, because that class starts its body inactive and only
 * enemies are woken by the screen. The screen sets the body's velocity from the touchpad,
 * so this class does no movement of its own.
 *
 * @see OverworldPlayScreen  */
public class HeroOverworld extends Sprite {
    public World world;
    /**
     * The single body the screen steers; it exists once the constructor has returned.
     */
    public Body b2body;
    private OverworldPlayScreen screen;
    private TextureRegion region;

    public HeroOverworld(OverworldPlayScreen screen, int overworldNumber) {
        this.screen = screen;
        this.world = screen.getWorld();
        region = new TextureRegion(SteelWarrior.manager.get("overworld/heroOverworld.png", Texture.class));
        // A fixed 0.32 x 0.32 m sprite, whatever the picture's pixel size, so it fits the paths.
        setBounds(0, 0, 32 / SteelWarrior.PPM, 32 / SteelWarrior.PPM);
        defineHero();
    }

    public void update(float dt) {
        // The region never changes, so this only reapplies the same texture area each frame.
        setRegion(region);
        // Keeps the sprite centred on the body. The screen wakes buttons and borders by getX and
        // getY, so these must follow the body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    public void defineHero() {
        BodyDef bdef = new BodyDef();
        // The start is read from layer 10 as in Hero.defineHero: the last rectangle wins, and its
        // lower-left corner (a point object in Tiled) becomes the body's centre.
        for (MapObject object : screen.getMap().getLayers().get(10).getObjects().getByType(RectangleMapObject.class)) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            bdef.position.set(rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        // The touchpad sets the velocity; rotating would not show on the sprite anyway.
        bdef.fixedRotation = true;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // A 0.24 m circle passes the 0.8 m high paths and slides along their walls.
        shape.setRadius(12 / SteelWarrior.PPM);
        fdef.shape = shape;
        fdef.friction = 0f;
        // Only one fixture of category 2: each fixture on a level button would call hitByHero once
        // more, and leaving with one would reset the HUD while the other still touches.
        fdef.filter.categoryBits = SteelWarrior.HERO_BIT;
        // -511 is 1 | -512: walls and closed borders (category 1) block, level buttons (-512) are
        // sensed. The category must never be 512, which the contact listener takes for the level
        // hero's foot.
        fdef.filter.maskBits = -511;
        // The user data lets the contact listener recognise the HeroOverworld on either side of a
        // contact.
        b2body.createFixture(fdef).setUserData(this);
        // createFixture copies the shape into the fixture, so the shape can be freed here and the
        // fixture keeps working.
        shape.dispose();
    }
}
