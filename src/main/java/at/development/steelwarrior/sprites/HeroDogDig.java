/*
 * Creates a strike that moves straight down from a given point. The image is a single pixel
 * stretched over the sprite's 0.3 by 1 unit bounds. defineAttack builds a flat sensor box that
 * falls at 2.3 units per second. update tracks the body until 0.4 seconds pass or setToDestroy is
 * called, then removes it once. In that time the strike travels about 0.92 units below its start.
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

public class HeroDogDig extends HeroAttack {

    /**
     * A 1 by 1 pixel area, stretched to the sprite bounds when drawn.
     */
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/hero/other/slash.png", Texture.class), 0, 0, 1, 1);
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
    public HeroDogDig(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        if (!fireRight) {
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
            // There is no sideways offset; the body starts at the given point, and subtracting 0
            // leaves y unchanged.
            bdef.position.set(getX(), getY() - 0f);
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0;
            // If the world is locked mid-step, no body is made here; a null b2body then throws on
            // the fixture call and the empty catch ends the method.
            if (!world.isLocked()) {
                b2body = world.createBody(bdef);
            }

            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            // A flat box 1.5 units wide and 0.04 tall. As a sensor, it reports overlaps with its
            // mask categories without pushing anything.
            shape.setAsBox(0.75f, 0.02f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            fdef.filter.maskBits = -8126;
            fdef.shape = shape;
            fdef.friction = 0;
            fdef.isSensor = true;

            b2body.createFixture(fdef).setUserData(this);
            // Moves down only, whichever way the attacker faces.
            b2body.setLinearVelocity(new Vector2(0f, -2.3f));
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
