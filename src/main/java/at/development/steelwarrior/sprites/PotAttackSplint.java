/*
 * One of five pieces a destroyed pot bursts into. It creates its own body at the pot's position.
 * On its first update it applies a single impulse and spin chosen by its index. It is removed
 * after 1.2 seconds or once marked for destruction. The owning pot polls isDestroyed to drop it
 * and draws it only while it is alive.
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

public class PotAttackSplint extends EnemyBullet {
    /**
     * 50 pixels in world units; draw uses half of it as both the position offset and the rotation
     * origin.
     */
    public float playerSize = 50f / SteelWarrior.PPM;
    boolean destroyed, setToDestroy, impulsed;
    public TextureRegion region;
    public TextureRegion region2;
    float stateTime;
    boolean fireRight;
    public int crateSplint;

    public PotAttackSplint(PlayScreen screen, float x, float y, boolean f, int cs) {
        super(screen, x, y, f);
        crateSplint = cs;
        // Indexes 2, 3 and 4 pick three of four 23 by 45 cuts of the pot image; every other index,
        // including 0 and 1, gets the cut at the top-left corner.
        if(crateSplint == 2) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 23, 0, 23, 45);
        } else if (crateSplint == 3) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 23, 45, 23, 45);
        } else if (crateSplint == 4) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 0, 45, 23, 45);
        } else {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 0, 0, 23, 45);
        }
        // Like the pot, the sprite only carries a 1x1 region; the real image is drawn rotated in
        // draw.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 1, 1);
        stateTime = 0f;
        setBounds(x, y, 23f / SteelWarrior.PPM, 45f / SteelWarrior.PPM);
        impulsed = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(),getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Box2D refuses to create bodies while the world is stepping, and locked reports that
        // state.
        if(!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(11f / SteelWarrior.PPM, 22f / SteelWarrior.PPM);
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;
        fdef.restitution = 0.4f;
        fdef.density = 4f;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // The body is destroyed 1.2 seconds after creation, or as soon as setToDestroy is called,
        // whichever comes first.
        if((stateTime > 1.2f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
        // Runs on the first update only; impulsed keeps the burst from repeating. Indexes 2 and 3
        // fly right, and the rest fly left. Indexes 2 and those in the default branch get the
        // stronger impulse of 0.75 by 1.5, and the spin sign follows the direction.
        if(!destroyed && !impulsed){
            if(crateSplint == 2){
                b2body.applyLinearImpulse(new Vector2(0.75f, 1.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            } else if(crateSplint == 3){
                b2body.applyLinearImpulse(new Vector2(0.5f, 1.25f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            } else if(crateSplint == 4){
                b2body.applyLinearImpulse(new Vector2(-0.5f, 1.25f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            } else{
                b2body.applyLinearImpulse(new Vector2(-0.75f, 1.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }
            impulsed = true;
        }
    }

    @Override
    public void draw(Batch batch) {
        // stateTime still counts up after destruction, so after the first frame this branch stops
        // drawing.
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);
        if(!destroyed){
            batch.draw(region ,b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 23f / SteelWarrior.PPM, 45f / SteelWarrior.PPM, 1f, 1f, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void setToDestroy() {
        // Only flags the piece; the body is destroyed on the next update, outside any world step.
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        // The owning pot removes this piece from its list once this returns true.
        return destroyed;
    }
}
