/*
 * A small crate fragment spawned five at a time by breaking crates. Its index picks which 35x35
 * quarter of the crate sheet it shows and which impulse launches it. It bounces as a dense dynamic
 * body for 1.2 seconds, after which update destroys its body. The owning crate calls update each
 * frame, prunes the fragment once isDestroyed is true, and draws it only while neither
 * setToDestroy nor destroyed is set.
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

public class CrateSplint extends EnemyBullet{

    float stateTime;
    boolean setToDestroy;
    /**
     * region is the crate quarter drawn rotated; region2 is a 1x1 region that keeps the inherited
     * sprite draw nearly blank.
     */
    public   TextureRegion region,region2;
    boolean destroyed, fireRight,impulsed;
    /**
     * Piece index from the spawning crate; only 2, 3 and 4 are special-cased, and every other
     * value uses the default piece and launch.
     */
    public int crateSplint;
    public float playerSize=0.3f;

    public CrateSplint(PlayScreen screen, float x, float y, boolean f, int cs) {
        super(screen, x, y, f);
        crateSplint = cs;

        // 2 takes the quarter at (35,0), 3 the one at (35,35), 4 the one at (0,35), and anything
        // else the one at (0,0).
        if(crateSplint == 2)
            region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 35, 0, 35, 35);

        else if(crateSplint == 3)
            region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 35,35, 35, 35);

        else if(crateSplint == 4)
            region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 0, 35, 35, 35);

        else
            region = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 0, 0, 35, 35);

        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class),0,0,1,1);
        stateTime = 0;
        setBounds(x, y, 0.35f, 0.35f);
        impulsed=false;
    }

    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        if (!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.17f, 0.17f);
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        // Restitution of 0.4 makes pieces bounce. The 0.68 box at density 4 weighs about 1.85, so
        // an impulse of (1,2) gives a velocity of about (0.54, 1.08).
        fdef.filter.maskBits = 33;
        fdef.restitution = 0.4f;
        fdef.density = 4f;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }
    public void update(float dt){
        stateTime += dt;

        setRegion(region2);
        // The sprite position is read from the body before the destroy check, so this frame still
        // uses a live body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // A fragment expires 1.2 seconds after spawning, or earlier if setToDestroy was called;
        // destroyed stops a second destroyBody.
        if((stateTime > 1.2f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }

        // The launch impulse is applied once, on the first update, and impulsed stops it from
        // repeating.
        if(!destroyed && !impulsed) {

            if(crateSplint==2) {
                // Index 2 flies right and steeply up, spinning one way; 3 and 4 use half the
                // sideways push, and 4 and the default go left, spinning the other way.
                b2body.applyLinearImpulse(new Vector2(1, 2), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            }

            else if(crateSplint == 3) {
                b2body.applyLinearImpulse(new Vector2(0.5f, 1.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            }

            else if(crateSplint == 4) {
                b2body.applyLinearImpulse(new Vector2(-0.5f, 1.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }

            else {
                b2body.applyLinearImpulse(new Vector2(-1, 2), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }
            impulsed=true;
        }
    }
    public void draw(Batch batch) {
        // After destruction the base sprite draws only while stateTime is below 0.001.
        if((!destroyed || stateTime < 0.001f))
            super.draw(batch);

        if(!destroyed) {
            // The piece texture is centred on the body with its origin at the centre and rotated
            // with it.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize / 2, playerSize / 2, 0.35f, 0.35f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }
    public void hitByAttack(HeroAttack heroAttack) {

    }

    /**
     * Only raises the flag; the body is destroyed on the next update.
     */
    public void setToDestroy() {
        setToDestroy = true;
    }
    /**
     * Owners poll this to drop the fragment from their lists.
     */
    public boolean isDestroyed(){
        return destroyed;
    }
}
