/*
 * Models a rolling wheel shot: a spinning circular Box2D body is driven sideways at a fixed speed
 * on every update. Its body is removed after four seconds or once flagged for destruction. The
 * destroyed flag stops that removal from running twice and stops later drawing, and draw rotates a
 * wheel image to the body's angle.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class WheelTrapBullet extends EnemyBullet{

    float stateTime;
    /**
     * destroyed records that the body is already gone; setToDestroy is the request set from
     * outside.
     */
    boolean destroyed,setToDestroy;
    public float playerSize = 0.6f;
    public TextureRegion  region,region2;
    public WheelTrapBullet(PlayScreen screen, float x, float y, boolean right){
        super(screen,x,y,right);
        if (fireRight){fireRight=right;}

         region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/wheels/wheelShooterBullet.png"),0,0,70,70);
        // The sprite's own region is only a 1x1 corner of this texture; the visible wheel is drawn
        // from region in draw.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"),0,0,1,1);

        stateTime = 0;
        setBounds(x,y,0.7f,0.7f);
    }


    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();

        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.5f;
        if (fireRight){
            // Negative angular velocity spins clockwise, so a right-moving wheel turns the way it
            // travels.
            bdef.angularVelocity = -4f;
        }
        else {
            bdef.angularVelocity = 4f;
        }
        if (!world.isLocked()) {
            b2body = world.createBody(bdef); // Bullet
        }

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.2f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;

        fdef.shape = shape;
        fdef.friction = 0;

        b2body.createFixture(fdef).setUserData(this);


    }

    @Override
    public void update(float dt) {
        //counter variable -> how long the bullet lives
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x  - getWidth() / 2, b2body.getPosition().y  - getHeight() / 2);

        // With dt about 0.0167 at 60 updates per second, stateTime passes 4 on roughly the 241st
        // update, unless setToDestroy came first.
        if ((stateTime>4 || setToDestroy)&&!destroyed){
            world.destroyBody(b2body);
            destroyed = true;
        }
        else if (!destroyed){
            if (fireRight) {
                // Overwriting the velocity every frame resets its vertical part to zero, so
                // gravity cannot build up a fall and the speed stays at 2.1.
                b2body.setLinearVelocity(new Vector2(2.1f, 0));
            }
            else {
                b2body.setLinearVelocity(new Vector2(-2.1f, 0));
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        if ((!destroyed)||(stateTime<0.01f)) {
            super.draw(batch);
        }
        if (!destroyed) {
            // Draws the 0.6-unit wheel centred on the body, rotating about its middle by the body
            // angle converted to degrees.
            batch.draw(region, b2body.getPosition().x  - playerSize / 2, b2body.getPosition().y  - playerSize / 2, playerSize / 2, playerSize / 2, .6f, .6f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }
}
