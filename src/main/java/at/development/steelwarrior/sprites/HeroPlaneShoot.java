/*
 * Fires a small bullet that always travels right. defineAttack places a body with an outer sensor
 * circle and an inner solid circle, each with its own mask, at a fixed offset from the given
 * point, then launches it at 7 units per second. update follows the body and removes it once after
 * 1.2 seconds, or when setToDestroy has been called. draw hides the bullet after removal.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class HeroPlaneShoot extends HeroAttack {

    /**
     * A 23 by 10 pixel image, shown at 0.23 by 0.1 units (100 pixels per unit).
     */
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/hero/hero/shoot/bullet.png", Texture.class), 0, 0, 23, 10);

    float stateTime;
    /**
     * Read by update: setToDestroy asks for an early end, and destroyed records that the body is
     * gone.
     */
    boolean setToDestroy;
    boolean destroyed;

    /**
     * Konstruktor des Heldenangriff-Objekts
     *
     * @param screen    Verwendeter Bildschirm
     * @param x         X-Koordinaten des Heldenangriff-Objekts
     * @param y         Y-Koordinaten des Heldenangriff-Objekts
     * @param fireRight Blickrichtung des Angreifenden nach rechts
     */
    public HeroPlaneShoot(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        setBounds(x, y, 0.23f, 0.1f);
    }


    /**
     * Angriffsanimation wird initialisiert
     */
    @Override
    public void defineAttack() {
        try {
            BodyDef bdef = new BodyDef();
            // The offset does not depend on fireRight; the body always starts 0.9 units to the
            // right of and 0.35 units below the given point.
            bdef.position.set(getX() + 0.9f, getY() - 0.35f);
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0;
            // If the world is locked mid-step, no body is made here; a null b2body then throws on
            // the fixture call and the empty catch ends the method.
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            // Erzeugung der Box2D-Form
            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(0.06f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            fdef.filter.maskBits = -8000;
            fdef.shape = shape;
            fdef.friction = 0;
            // As a sensor, the outer circle of radius 0.06 reports overlaps with its mask
            // categories without pushing anything.
            fdef.isSensor = true;

            b2body.createFixture(fdef).setUserData(this);

            // The FixtureDef is reused, so each field is set again, and isSensor goes back to
            // false for this smaller solid circle.
            CircleShape ashape = new CircleShape();
            ashape.setRadius(0.03f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            fdef.filter.maskBits = 33;
            fdef.shape = ashape;
            fdef.friction = 0;
            fdef.isSensor = false;
            b2body.createFixture(fdef).setUserData(this);

            // Always flies right at 7 units per second, so in its 1.2 second life it covers about
            // 8.4 units.
            b2body.setLinearVelocity(new Vector2(7f, 0));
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
        // Ends after 1.2 seconds or on request; the destroyed flag keeps destroyBody to one call.
        if ((stateTime > 1.2f || setToDestroy) && !destroyed) {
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
