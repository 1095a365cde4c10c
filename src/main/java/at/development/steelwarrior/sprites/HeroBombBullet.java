/*
 * Runs a homing bomb that flies toward the hero, explodes on request and then removes itself.
 * Until it explodes, update steers the gravity-free body toward a point offset from the hero's
 * position, using capped impulses. setToDestroy only requests the explosion: the next update
 * spawns a HeroBombExplo at the body, and 1.1 seconds later the body is flagged and then removed
 * on the following update. The explosions live in a list owned by the bomb and keep updating and
 * drawing after the bomb's body is gone.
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
import com.badlogic.gdx.utils.Array;

public class HeroBombBullet extends HeroAttack {
    boolean destroyed;
    boolean setToDestroy;

    public float playerSize = 0.45f;
    public TextureRegion region;
    /**
     * The bomb image is drawn rotated with the body until it explodes; the sprite's own region is
     * a single pixel.
     */
    public TextureRegion bombRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class),
            600, 0, 44, 65);
    public TextureRegion explodedRegion = new TextureRegion(SteelWarrior.manager.get("images/other/explosion/bomb.png", Texture.class),
            0, 0, 1, 1);
    float stateTime = 0;

    /**
     * exploded marks that the explosion has been spawned; explodeNow is the request set by
     * setToDestroy.
     */
    public boolean exploded = false;
    private Array<HeroBombExplo> explosionGround;
    public boolean explodeNow;

    public HeroBombBullet(PlayScreen screen, float x, float y, boolean f) {
        super(screen, x, y, f);
        setBounds(x, y, 0.44f, 0.65f);
        explosionGround = new Array<HeroBombExplo>();
        explodeNow = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(explodedRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // Here setToDestroy is the field, set 1.1 s after exploding; stateTime restarts so the
        // 0.01 s window in draw counts from removal.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        else if (!destroyed) {
            if (exploded) {
                if (stateTime > 1.1f)
                    setToDestroy = true;
            }
            else if (explodeNow) {
                // Spawns one explosion and restarts the clock for the 1.1 s wait.
                stateTime = 0;
                shot();
                exploded = true;
            }
            else {
                // home in on the hero
                if (getHeroX() > b2body.getPosition().x) {
                    // Horizontal steering uses impulses of 0.5 until the speed toward the target
                    // reaches 3.8. Example: with the target at x 3.8, the bomb at 4.0 and vx -3.9,
                    // no impulse is applied, since vx is not above -3.8.
                    if (b2body.getLinearVelocity().x < 3.8f)
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                }
                else {
                    if (b2body.getLinearVelocity().x > -3.8f)
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                }
                // Vertical steering uses impulses of 0.4 capped at a speed of 2.4 either way, and
                // none when level with the target.
                if (getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 2.4f)
                    b2body.applyLinearImpulse(new Vector2(0, 0.4f), b2body.getWorldCenter(), true);
                else if (getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -2.4f)
                    b2body.applyLinearImpulse(new Vector2(0, -0.4f), b2body.getWorldCenter(), true);
            }

        }
        // Explosions are updated even after the bomb's body is destroyed, and dropped once they
        // report destroyed.
        for (HeroBombExplo ball : explosionGround) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                explosionGround.removeValue(ball, true);
            }
        }
    }

    public void shot() {
        explosionGround.add(new HeroBombExplo(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
        // Rotated about (0.325, playerSize / 2) by the body angle, converted from radians to
        // degrees.
        if (!exploded)
            batch.draw(bombRegion, b2body.getPosition().x - 0.325f, b2body.getPosition().y - playerSize / 2, 0.325f, playerSize / 2, 0.44f, 0.65f, 1f, 1f,
                    b2body.getAngle() * MathUtils.radiansToDegrees);
        try {
            for (HeroBombExplo ball : explosionGround) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        }
        catch (NullPointerException e) {
        }
    }

    /**
     * The target point is the stored hero position shifted by 0.8 on each axis.
     */
    public float getHeroY() {
        return screen.heroPositionY + 0.8f;
    }

    public float getHeroX() {
        return screen.heroPositionX + 0.8f;
    }

    /**
     * Requests the explosion instead of removing the bomb; the next update acts on it.
     */
    @Override
    public void setToDestroy() {
        explodeNow = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void defineAttack() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0f;
            if (!world.isLocked())
                b2body = world.createBody(bdef);
            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(0.1f, 0.45f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            // A sensor fixture reports contacts without pushing other bodies.
            fdef.filter.maskBits = 64;
            fdef.isSensor = true;
            fdef.shape = shape;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
        }
        catch (NullPointerException e) {
        }
    }
}
