/*
 * One quarter of the wheel, thrown outward when a VerticalWheelBullet bursts. On its first update
 * the body gets a one-time linear and angular impulse chosen by splint type, then falls and
 * bounces under physics. 0.7 seconds after spawning, or on the update after setToDestroy, its body
 * is destroyed, and isDestroyed lets the owner drop it.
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
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class VerticalWheelSplint extends EnemyBullet {
    public float playerSize = 0.3f;
    public TextureRegion region, region2;

    boolean destroyed, fireRight, setToDestroy;


    /**
     * Types 2, 3 and 4 select the top-right, bottom-right and bottom-left quarters and their
     * throws; any other value, such as 0 or 1, gets the top-left quarter.
     */
    public int crateSplint;
    float stateTime;
    boolean impulsed;

    public VerticalWheelSplint(PlayScreen screen, float x, float y, boolean right, int splintType) {
        super(screen, x, y, right);

        crateSplint = splintType;

        if (crateSplint == 2) {                                     //top right piece
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 48, 0, 48, 48);
        } else if (crateSplint == 3) {                              //bottom right piece
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 48, 48, 48, 48);
        } else if (crateSplint == 4){                               //bottom left piece
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 0, 48, 48, 48);
        } else {                                                    //top left piece
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 0, 0, 48, 48);
        }
        // A 1x1 corner of the sheet is set as the sprite's own region on each update, while the
        // visible quarter is drawn separately in draw.
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 0, 0, 1, 1);

        stateTime = 0;
        setBounds(x, y, 0.35f, 0.35f);
        impulsed = false;
    }

    public void defineBullet(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        if (!world.isLocked()) b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // Half-extents of 0.17 make a 0.34 square, close to the 0.35 drawn size; restitution 0.4
        // makes it bounce while losing part of its speed.
        shape.setAsBox(0.17f, 0.17f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;


        fdef.restitution = 0.4f;
        fdef.density = 4f;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt){
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The 0.7 second lifetime counts from the first update; the destroyed flag keeps
        // destroyBody to one call.
        if((stateTime > 0.7f || setToDestroy) && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
        }

        // The impulsed flag limits the throw to one update. All pieces go upward; right-flying
        // pieces get a negative angular impulse so they spin clockwise, left-flying ones spin
        // counterclockwise. For example type 2 gets (0.7, 2), a stronger throw than type 3's (0.5,
        // 1.8).
        if(!destroyed && !impulsed) {
            if (crateSplint == 2) {                              //flies up right
                b2body.applyLinearImpulse(new Vector2(0.7f, 2f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            } else if (crateSplint == 3) {                       //flies up right, lower
                b2body.applyLinearImpulse(new Vector2(0.5f, 1.8f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            } else if (crateSplint == 4){                        //flies up left, lower
                b2body.applyLinearImpulse(new Vector2(-0.5f, 1.8f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            } else {                                             //flies up left
                b2body.applyLinearImpulse(new Vector2(-0.7f, 2f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            }
            impulsed = true;
        }
    }

    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }

        if (!destroyed) {
            // The quarter image is rotated by the body angle, converted from radians to the
            // degrees Batch expects.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2,
                    0.35f, 0.35f, 1f, 1f,
                    b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void setToDestroy() {
        // Only flags the piece; the body is removed on the next update.
        setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }
}
