/*
 * A hero bullet: it builds a gravity-free Box2D body 0.4 units ahead of the shooter, with a wide
 * sensor circle and a smaller solid circle, and sends it sideways at a constant speed. Each update
 * keeps the single bullet image centred on that body. After 1.2 seconds, or once setToDestroy has
 * been called, the next update destroys the body one time and marks the shot destroyed, which draw
 * and isDestroyed then report.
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

public class HeroShoot extends HeroAttack{
    boolean setToDestroy;
    boolean destroyed;

    float stateTime;
    /**
     * The 23x10 pixel region matches the 0.23x0.1 bounds below, which is 100 pixels per world
     * unit.
     */
    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/hero/hero/shoot/bullet.png"),0,0,23,10);
    public HeroShoot(PlayScreen playScreen, float x, float y, boolean firerRight) {
        super(playScreen, x, y, firerRight);
        setBounds(x,y,0.23f,0.1f);
    }

    @Override
    public void defineAttack() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(fireRight ? getX() + 0.4f : getX() - 0.4f , getY()); // nach vorne befinden
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0f; // kugel ist nicht schwer (fliegt in eigene richtung)
            // While the world is locked no body is created here; if b2body is still null, the
            // createFixture call below throws NullPointerException and the empty catch swallows
            // it, leaving fixtures and velocity unset.
            if(!world.isLocked()) b2body = world.createBody(bdef);


            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();

            // Schussbereich
            shape.setRadius(0.06f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            fdef.filter.maskBits = -8000;
            fdef.shape = shape;
            fdef.friction = 0;
            // The larger radius-0.06 circle is a sensor, so it reports overlaps without pushing
            // anything.
            fdef.isSensor = true;


            b2body.createFixture(fdef).setUserData(this);

            // The same FixtureDef is reused, so each field the second fixture needs is set again
            // before it is created.
            CircleShape shape2 = new CircleShape();
            shape2.setRadius(0.03f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            fdef.filter.maskBits = 33;
            fdef.shape = shape2;
            fdef.friction = 0;
            fdef.isSensor = false;

            b2body.createFixture(fdef).setUserData(this);

            // With gravityScale 0 the speed stays at 5 units per second, so over its 1.2 second
            // life the bullet covers about 6 units unless something stops it.
            b2body.setLinearVelocity(new Vector2(fireRight ?  5 :  -5 , 0));

        } catch (NullPointerException e){

        }

    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // setToDestroy only raises a flag; the body is removed here, and the destroyed check keeps
        // destroyBody from running twice.
        if((stateTime > 1.2f || setToDestroy) && !destroyed) {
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
        // A destroyed bullet is drawn only while stateTime is below 0.01.
        if(!destroyed || stateTime < 0.01f){
            super.draw(batch);
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }
}
