/*
 * Rolling spike ball that Scarabaeus launches in the direction it faces. defineBullet places a
 * bouncy circle body 0.4 units ahead of the spawn point in that direction. update gives it a
 * launch impulse and spin on its first live update, keeps it rolling at about 1.2 units per
 * second, and removes the body after 3 seconds, on request, or once it stops completely. draw
 * renders the spike image rotated with the body.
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

public class ScarabaeusBullet extends EnemyBullet {

    boolean destroyed;
    public TextureRegion region3;
    boolean setToDestroy;
    /**
     * Half of playerSize is subtracted in draw, so the 0.85-unit image is centred on the body and
     * rotates about that point.
     */
    public float playerSize = 0.85f;
    public TextureRegion region;
    public TextureRegion region2;
    float stateTime;
    /**
     * created marks that the launch impulse has been given; splinted turns true after 2 seconds
     * and ends the second draw of the image.
     */
    boolean created, splinted;

    public ScarabaeusBullet(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        this.fireRight = fireRight;
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 0, 0, 110, 109);
        // The sprite's own region is a 1x1-pixel area; the visible ball is drawn from region in
        // draw.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 0, 0, 1, 1);
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 110, 0, 110, 109);
        // The image used is the second 110x109 cell of spike.png, mirrored when firing left.
        if (!fireRight) {
            region.flip(true, false);
        }
        stateTime = 0;
        setBounds(x, y, 0.85f, 0.84f);

        created = false;
        splinted = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        // The body starts 0.4 units from the spawn point along the firing direction.
        bdef.position.set(fireRight ? getX() + 0.4f : getX() - 0.4f, getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // No body is created while the world is locked during a physics step.
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.35f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;

        fdef.restitution = 0.6f;
        fdef.friction = 0.2f;
        fdef.shape = shape;

        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // After 2 s the second draw of the image stops.
        if (stateTime > 2f && splinted == false)
            splinted = true;

        // The body lives for at most 3 s, and destroyed keeps it from being removed twice.
        if ((stateTime > 3f) || setToDestroy) {
            if (!destroyed) {
                world.destroyBody(b2body);
                destroyed = true;
            }
        } else if (!destroyed) {
            // On the first live update the ball gets an impulse of 2 along the firing direction,
            // with spin set so it rolls that way: negative (clockwise) when moving right.
            if (created == false) {
                created = true;
                if (fireRight) {
                    b2body.applyLinearImpulse(new Vector2(2f, 0f), b2body.getWorldCenter(), true);
                    b2body.setAngularVelocity(-1.4f);
                } else {
                    b2body.applyLinearImpulse(new Vector2(-2f, 0f), b2body.getWorldCenter(), true);
                    b2body.setAngularVelocity(1.4f);
                }
            }
            // After that, impulses of 0.2 top the speed up toward 1.2 in the firing direction, so
            // the ball keeps rolling after bounces slow it.
            if (created) {
                if (fireRight) {
                    if (b2body.getLinearVelocity().x < 1.2f) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                    }
                } else {
                    if (b2body.getLinearVelocity().x > -1.2f) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }
        }
        // A ball at rest on both axes is flagged for removal on the next update. The launch
        // impulse above changes the velocity at once, so a new ball is not caught on its first
        // update.
        if (!destroyed && b2body.getLinearVelocity().x == 0 && b2body.getLinearVelocity().y == 0) {
            if (!destroyed) {
                setToDestroy = true;
            }
        }
    }

    public void draw(Batch batch) {
        // After destruction the base sprite is drawn only within the first 0.01 s; the rotated
        // image is drawn only while the body is live, since it uses the body position and angle.
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
        if (!destroyed)
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.85f, 0.84f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        // Until splinted turns true, the same image is drawn a second time at the same place and
        // angle.
        if (!splinted) {
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.85f, 0.84f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Hero attacks have no effect on this bullet.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
