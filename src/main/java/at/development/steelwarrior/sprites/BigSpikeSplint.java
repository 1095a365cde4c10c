/*
 * Shows one quarter piece of a large spike as a short-lived physics body that is thrown up and
 * sideways, spins, and is removed after 0.8 seconds. The constructor picks a 95x95 cell of the
 * sheet, and defineSplints places the body 0.45 units toward the matching corner. Update applies a
 * single impulse on its first call and later destroys the body, and draw renders the chosen cell
 * rotated with the body. The value of crateSplint drives all three choices.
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

public class BigSpikeSplint extends EnemyBullet {
    boolean fireRight;
    boolean setToDestroy;
    boolean destroyed;
    public float playerSize = 0.95f;
    /**
     * Selects the piece: 2, 3 and 4 each name their own quarter, and any other value falls to the
     * piece at cell (0,0).
     */
    public int crateSplint;

    public TextureRegion region;
    /**
     * A 1x1 pixel region set as the sprite's own region, so super.draw shows next to nothing while
     * the visible piece is drawn from region in draw.
     */
    public TextureRegion region2;
    float stateTime;

    /**
     * Set after the first impulse so the throw is applied only once.
     */
    boolean impulsed;

    public BigSpikeSplint (PlayScreen screen, float x, float y, boolean fireRight, int crateSplint) {
        super(screen, x, y, fireRight);

        this.crateSplint = crateSplint;
        // Cells by value: 2 takes (95,0), 3 takes (95,95), 4 takes (0,95) and the rest take (0,0).
        // defineSplints offsets the body toward the same corner, with world y pointing up where
        // texture y points down.
        if (this.crateSplint == 2) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/bigSpike.png"), 95, 0, 95, 95);
        } else if (this.crateSplint == 3) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/bigSpike.png"), 95, 95, 95, 95);
        } else if (this.crateSplint == 4) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/bigSpike.png"), 0, 95, 95, 95);
        } else {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/bigSpike.png"), 0, 0, 95, 95);
        }
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/bigSpike.png"), 0, 0, 1, 1);
        stateTime = 0;
        setBounds(x, y, 0.95f, 0.95f);
        impulsed = false;
        // defineSplints reads getX and getY, so setBounds must run first; crateSplint must also be
        // set before this call.
        defineSplints();
    }

    /**
     * Left empty because the body is built by defineSplints, which needs crateSplint, and that
     * field is only assigned after the super constructor returns.
     */
    @Override
    public void defineBullet() {
    }

    public void defineSplints () {
        BodyDef bdef = new BodyDef();
        if (this.crateSplint == 2) {
            // For example, piece 2 spawned at (5, 3) starts its body at (5.45, 3.45).
            bdef.position.set(getX() + 0.45f, getY() + 0.45f);
        } else if (this.crateSplint == 3) {
            bdef.position.set(getX() + 0.45f, getY() - 0.45f);
        } else if (this.crateSplint == 4) {
            bdef.position.set(getX() - 0.45f, getY() - 0.45f);
        } else {
            bdef.position.set(getX() - 0.45f, getY() + 0.45f);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Body creation is skipped while the world is locked inside a physics step.
        if(!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half extents of 0.4 give a 0.8 box, a little smaller than the 0.95 drawn piece.
        shape.setAsBox(0.4f, 0.4f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;
        fdef.restitution = 0.4f;
        fdef.density = 3;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float delta) {
        stateTime += delta;
        setRegion(region2);

        // Centres the 0.95 sprite bounds on the body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Removal happens after 0.8 seconds or once setToDestroy is flagged, and destroyed keeps
        // destroyBody from running twice.
        if(stateTime > 0.8f || setToDestroy) {
            if (!destroyed) {
                world.destroyBody(b2body);
                destroyed = true;
            }
        } else {
            if (!destroyed && !impulsed){
                // Right pieces (2 and 3) get positive x and a -0.2 spin, left pieces the mirror
                // image; the upper pieces (2 and the default) get the stronger 2.1 by 6 push, the
                // lower ones 1.5 by 5.4.
                if (this.crateSplint == 2) {
                    b2body.applyLinearImpulse(new Vector2(2.1f, 6f), b2body.getWorldCenter(), true);
                    b2body.applyAngularImpulse(-0.2f, true);
                } else if (this.crateSplint == 3) {
                    b2body.applyLinearImpulse(new Vector2(1.5f, 5.4f), b2body.getWorldCenter(), true);
                    b2body.applyAngularImpulse(-0.2f, true);
                } else if (this.crateSplint == 4) {
                    b2body.applyLinearImpulse(new Vector2(-1.5f, 5.4f), b2body.getWorldCenter(), true);
                    b2body.applyAngularImpulse(0.2f, true);
                } else {
                    b2body.applyLinearImpulse(new Vector2(-2.1f, 6f), b2body.getWorldCenter(), true);
                    b2body.applyAngularImpulse(0.2f, true);
                }
                impulsed = true;
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        // Once destroyed, the base sprite is drawn only while stateTime is still under 0.001
        // seconds.
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);
        if (!destroyed) {
            // The origin at half of playerSize makes the piece rotate about its middle, and the
            // body angle is converted from radians to degrees for the batch.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize / 2, playerSize / 2, 0.95f, 0.95f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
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

    public boolean isDestroyed() {
        return destroyed;
    }
}
