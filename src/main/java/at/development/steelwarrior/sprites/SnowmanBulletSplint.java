/*
 * One of five fragments from a burst SnowmanBullet: its index picks both a 41x42 quarter of the
 * snowball art and a fixed launch impulse. update applies that impulse once, then destroys the
 * body 0.7 s after spawning or sooner when setToDestroy is called; draw shows the quarter rotated
 * with the body until then.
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

public class SnowmanBulletSplint extends EnemyBullet {
    boolean destroyed, fireRight, setToDestroy;
    /**
     * Index from the parent bullet's loop: 2, 3 and 4 get their own piece and direction, and 0 and
     * 1 both fall to the default.
     */
    public int crateSplint;
    public float playerSize = 0.4f;
    public TextureRegion region, region2;
    float stateTime;
    boolean impulsed;

    public SnowmanBulletSplint(PlayScreen screen, float x, float y, boolean fireRight, int crateSplint) {
        super(screen, x, y, fireRight);
        this.crateSplint = crateSplint;
        // The four quarters split the 82x85 snowball cell at 420/461 horizontally and 400/442
        // vertically.
        if (crateSplint == 2)
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 461, 400, 41, 42);
        else if (crateSplint == 3)
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 461, 442, 41, 42);
        else if (crateSplint == 4)
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 420, 442, 41, 42);
        else
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/snowmanThrow.png"), 420, 400, 41, 42);
        // A single texel drawn through the inherited sprite; the visible piece is region, drawn in
        // draw.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/wheels/wheelShooter.png"), 0, 0, 1, 1);
        stateTime = 0;
        setBounds(x, y, 0.41f, 0.42f);
        impulsed = false;
    }

    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        if (!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A 0.34 square box, with 0.4 restitution so pieces bounce off what they land on.
        shape.setAsBox(0.17f, 0.17f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;

        fdef.restitution = 0.4f;
        fdef.density = 4;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The 0.7 s lifetime or an external setToDestroy call removes the body; destroyed keeps it
        // from being destroyed twice.
        if (stateTime > 0.7f || setToDestroy) {
            if (!destroyed) {
                world.destroyBody(b2body);
                destroyed = true;
            }
        }
        // Pieces 2 and 3 fly up and right with clockwise spin, 4 and the default fly up and left
        // with counter-clockwise spin, and 2 and the default go wider (0.7) than 3 and 4 (0.5).
        if (!destroyed && !impulsed) {
            if (crateSplint == 2) {
                b2body.applyLinearImpulse(new Vector2(0.7f, 2), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            } else if (crateSplint == 3) {
                b2body.applyLinearImpulse(new Vector2(0.5f, 1.8f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            } else if (crateSplint == 4) {
                b2body.applyLinearImpulse(new Vector2(-0.5f, 1.8f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            } else {
                b2body.applyLinearImpulse(new Vector2(-0.7f, 2), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            }
            impulsed = true;
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }
        if (!destroyed) {
            // Rotates the piece by the body angle converted to degrees, centred using playerSize;
            // skipped once destroyed because the body is gone.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.41f, 0.42f, 0.9f, 0.9f, b2body.getAngle() * (180 / (float) Math.PI));
        }
    }

    public void hitByAttack(HeroAttack heroAttack) {
    }

    @Override
    public void setToDestroy() {
        // Only sets the flag; the body is destroyed in the next update.
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
