/*
 * Runs a spike projectile that the cloud enemy fires: its first live update applies one diagonal
 * upward impulse and a spin toward fireRight. Later updates top up horizontal speed to about 0.3.
 * The body is removed when setToDestroy is set, when the spike comes to a full stop, or after 3 s.
 * The owner polls isDestroyed to drop it from its list.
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

public class CloudEyesBullet extends EnemyBullet {
    public TextureRegion region, region2, region3;
    public float playerSize = 0.85f;
    float stateTime;
    boolean destroyed;
    boolean setToDestroy;
    boolean created;
    boolean splinted;
    public CloudEyesBullet(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y,right);
        // Stored again after the superclass constructor runs; the flip below depends on it.
        fireRight = right;
        region = new TextureRegion(SteelWarrior.manager.get("images/other/spike.png", Texture.class), 0, 0, 110, 109);
        // A one-texel region; update gives it to the sprite so that super.draw paints almost
        // nothing and the visible spike comes from draw's own calls.
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/spike.png", Texture.class), 0, 0, 1, 1);
        // Spike art is the 110x109 cell at x 110, mirrored horizontally for left-going shots.
        region = new TextureRegion(SteelWarrior.manager.get("images/other/spike.png", Texture.class), 110, 0, 110, 109);
        if (!fireRight) region.flip(true, false);
        stateTime = 0;
        // Bounds of 0.85 by 0.84 match the size used by draw.
        setBounds(x, y, 0.85f, 0.84f);
        created = false;
        splinted = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Box2D refuses to create bodies while the world is stepping, so creation is skipped when
        // the world is locked.
        if (!world.isLocked()){
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // Radius 0.35 gives a 0.7 circle inside the 0.85 sprite; restitution 0.2 lets it bounce a
        // little.
        shape.setRadius(0.35f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 0x0223;
        fdef.restitution = 0.2f;
        fdef.friction = 0.2f;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // After 2.5 s the spike is marked splinted.
        if (stateTime > 2.5f && !splinted){
            splinted = true;
        }
        // && binds tighter than ||, so this removes the body when either (flag set and alive) or
        // (older than 3 s and alive).
        if (setToDestroy && !destroyed || stateTime > 3f && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;

        } else if (!destroyed) {
            // Runs once: impulse (1, 4) or (-1, 4) throws the spike up and sideways, and spin of
            // -1.4 or 1.4 makes it turn toward its direction of travel.
            if (!created) {
                created = true;

                if (fireRight) {
                    b2body.applyLinearImpulse(new Vector2(1, 4), b2body.getWorldCenter(), true);
                    b2body.setAngularVelocity(-1.4f);
                } else {
                    b2body.applyLinearImpulse(new Vector2(-1, 4), b2body.getWorldCenter(), true);
                    b2body.setAngularVelocity(1.4f);
                }
            }
            if (created) {
                // Each frame adds 0.2 while horizontal speed in the firing direction is under 0.3,
                // so the spike keeps creeping forward after it lands.
                if (fireRight && b2body.getLinearVelocity().x < 0.3f) {
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                } else if (!fireRight && b2body.getLinearVelocity().x > -0.3f) {
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                }
            }
        }
        // A spike at exactly zero velocity is flagged, and the next update removes its body.
        if (!destroyed && b2body.getLinearVelocity().x == 0f && b2body.getLinearVelocity().y == 0f) setToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.01f) {
            super.draw(batch);
        }
        if (!destroyed) {
            // The spike rotates about its centre at the body's angle, placed around the body
            // position rather than the sprite bounds.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.85f, 0.84f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
        if (!splinted){
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.85f, 0.84f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
