/*
 * Sends a short, tall slash forward from a given point. The constructor sizes the image and
 * mirrors it for leftward slashes. defineAttack creates a thin moving body beside the point.
 * update follows the body until 0.4 seconds pass or setToDestroy is called, then removes the body
 * once. At 2.3 units per second the slash covers about 0.92 units before it ends.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class HeroRobotAttack extends HeroAttack {

    /**
     * Each instance creates its own region, so flipping it affects only this slash.
     */
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/hero/other/slash.png", Texture.class), 0, 0, 30, 148);
    float stateTime;

    /**
     * Read by update: setToDestroy asks for an early end, and destroyed records that the body is
     * gone.
     */
    boolean setToDestroy = false;
    boolean destroyed = false;

    /**
     * Konstruktor des Heldenangriff-Objekts
     *
     * @param screen    Verwendeter Bildschirm
     * @param x         X-Koordinaten des Heldenangriff-Objekts
     * @param y         Y-Koordinaten des Heldenangriff-Objekts
     * @param fireRight Blickrichtung des Angreifenden nach rechts
     */
    public HeroRobotAttack(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        if (!fireRight) {
            // Mirrors the image horizontally so that a leftward slash faces left.
            region.flip(true, false);
        }

        setBounds(x, y, 0.3f, 1f);
    }


    /**
     * Angriffsanimation wird initialisiert
     */
    @Override
    public void defineAttack() {
        try {
            BodyDef bdef = new BodyDef();
            // The body starts 0.75 units from the given point, on the side the attacker faces.
            bdef.position.set(fireRight ? getX() + 0.75f : getX() - 0.75f, getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0;
            // If the world is locked mid-step, no body is made here; a null b2body then throws on
            // the fixture call and the empty catch ends the method.
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            // A thin upright box, 0.04 units wide and 1.3 tall. It is not marked as a sensor, so
            // the fixture is solid.
            shape.setAsBox(0.02f, 0.65f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            fdef.filter.maskBits = -7998;
            fdef.shape = shape;
            fdef.friction = 0;

            b2body.createFixture(fdef).setUserData(this);
            b2body.setLinearVelocity(new Vector2(fireRight ? 2.3f : -2.3f, 0));
        } catch (NullPointerException e) {
        }
    }


    /**
     * Aktualisiert das Heldenangriff-Objekt
     *
     * @param dt wird für das Zeichnen des nächsten Bilds verwendet
     */
    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // Ends after 0.4 seconds or on request; the destroyed flag keeps destroyBody to one call.
        if ((stateTime > 0.4f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
    }


    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        // Drawn while the body exists. After removal it is drawn only if a request removed the
        // body within the first 0.01 seconds.
        if (!destroyed || stateTime < 0.01f) {
            super.draw(batch);
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }
}
