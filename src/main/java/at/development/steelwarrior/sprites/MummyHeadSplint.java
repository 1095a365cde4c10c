/*
 * Simulates one flying fragment of a mummy head. The splint index picks both its sprite piece and
 * the direction of a single launch impulse. The fragment then spins under physics, and its body is
 * removed after 0.7 seconds or when destruction is requested. The sprite itself only shows a 1x1
 * region, while draw paints the chosen piece at the body's position, rotated by the body's angle.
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

public class MummyHeadSplint extends EnemyBullet {
    public TextureRegion region;
    public TextureRegion region2;
    boolean destroyed;
    float stateTime;
    boolean setToDestroy;

    boolean fireRight;
    public float playerSize = 0.40f;

    /**
     * Selects the fragment. The values 2, 3 and 4 each map to their own texture piece and impulse,
     * and any other value, such as 0 or 1, takes the default branch.
     */
    public int crateSplint;

    boolean impulsed;

    public MummyHeadSplint(PlayScreen screen, float x, float y, boolean fireRight, int splint){
        super(screen, x, y, fireRight);

        this.crateSplint = splint;

        // Each 41x37-pixel piece sits in a 2x2 grid at x 420 or 461 and y 420 or 457 of the sheet:
        // index 2 is top right, 3 bottom right, 4 bottom left, and the default top left.
        if(crateSplint == 2){
            region = new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 461, 420, 41, 37);
        }else if(crateSplint == 3){
            region = new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 461, 457, 41, 37);
        }else if(crateSplint == 4){
            region = new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 420, 457, 41, 37);
        }else{
            region = new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 420, 420, 41, 37);
        }

        // A single texel used as the sprite's own region, so the Sprite's own drawing shows only
        // that texel stretched over its bounds; the visible fragment comes from the rotated draw
        // call in draw.
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 0,0,1,1);
        stateTime = 0;
        setBounds(x, y, 0.41f, 0.37f);

        impulsed = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;

        if(!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents 0.19 by 0.18 give a 0.38 by 0.36 collision box, slightly smaller than the
        // 0.41 by 0.37 drawn size.
        shape.setAsBox(.19f, .18f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;
        // Restitution 0.4 makes the fragment bounce off what it hits instead of stopping dead.
        fdef.restitution = 0.4f;
        fdef.density = 4f;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        // The sprite is centred on the body before any destruction in this step, while the body
        // still exists.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Lifetime check: with dt 0.016, stateTime passes 0.7 on the 44th update. The destroyed
        // flag keeps the body from being destroyed twice.
        if ((stateTime > 0.7f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }

        // The launch runs once, on the first update with a live body, and impulsed stops it from
        // repeating. Indices 2 and 3 fly right with a negative (clockwise) spin, while 4 and the
        // default fly left and spin the other way. Index 2 and the default get the stronger 0.7 by
        // 2 push.
        if(!destroyed && !impulsed){
            if(crateSplint == 2){
                b2body.applyLinearImpulse(new Vector2(0.7f,2f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }else if(crateSplint == 3){
                b2body.applyLinearImpulse(new Vector2(0.5f,1.8f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }else if(crateSplint == 4){
                b2body.applyLinearImpulse(new Vector2(-0.5f,1.8f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            }else {
                b2body.applyLinearImpulse(new Vector2(-0.7f, 2f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            }
            impulsed = true;
        }
    }

    @Override
    public void draw(Batch batch) {
        // The one-texel region is drawn while the body lives, and after destruction only while
        // stateTime is under 0.001.
        if(!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }
        if(!destroyed) {
            // Draws the chosen piece with its origin at half of playerSize, so it turns about that
            // point; the body's angle is converted from radians to degrees for the batch.
            batch.draw(region, b2body.getPosition().x - playerSize/2,  b2body.getPosition().y - playerSize/2, playerSize/2, playerSize/2, 0.41f, 0.37f, 1, 1, b2body.getAngle()*MathUtils.radiansToDegrees);
        }
    }

    /**
     * Hero attacks have no effect on a fragment.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    /**
     * Only raises the flag. update destroys the body on its next call, so body removal happens
     * inside update rather than here.
     */
    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }

}
