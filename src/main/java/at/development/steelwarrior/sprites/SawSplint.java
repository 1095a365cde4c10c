/*
 * Short-lived spinning debris piece fired as an enemy bullet. crateSplint (2, 3, 4 or any other
 * value) picks both which 55x55 quarter of spike.png it shows and which way it is flung. The
 * constructor loads the textures and defineBullet builds a small bouncy box body. update flings
 * the body once and removes it after 1.2 seconds or on request, and draw renders the chosen piece
 * rotated with the body.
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

public class SawSplint extends EnemyBullet {

    /**
     * destroyed is set once the Box2D body has been removed, while setToDestroy only asks update
     * to remove it.
     */
    boolean destroyed;
    boolean fireRight;
    boolean setToDestroy;
    /**
     * Half of playerSize is subtracted from the body position in draw, so the image sits around
     * the body centre and rotates about that point.
     */
    public float playerSize = 0.5f;
    public int crateSplint;
    public TextureRegion region;
    public TextureRegion region2;
    float stateTime;
    boolean impulsed;

    public SawSplint(PlayScreen screen, float x, float y, boolean fireRight, int crateSplint) {
        super(screen, x, y, fireRight);

        this.crateSplint = crateSplint;

        if(this.crateSplint == 2){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 55, 0, 55, 55);
        }else if(this.crateSplint == 3){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 55, 55, 55, 55);
        }else if(this.crateSplint == 4){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 0, 55, 55, 55);
        }else {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 0, 0, 55, 55);
        }
        // The sprite's own region is a 1x1-pixel area of saw1.png; the visible piece is region,
        // drawn separately in draw.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 1, 1);

        stateTime = 0;
        setBounds(x, y, 0.55f, 0.55f);

        impulsed = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Box2D does not allow bodies to be created while the world is stepping, so creation is
        // skipped when the world is locked.
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents of 0.27 give a 0.54-unit box, close to the 0.55 sprite bounds.
        shape.setAsBox(0.27f, 0.27f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;

        fdef.restitution = 0.4f;
        fdef.density = 4.0f;
        fdef.shape = shape;

        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt){
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // The destroyed flag makes sure the body is destroyed only once, whether the 1.2 s
        // lifetime ran out or a removal was requested.
        if((stateTime > 1.2f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
        // The launch runs only on the first update that finds a live body, and impulsed keeps it
        // one-shot. Example: crateSplint 2 gets (1.5, 3), up and to the right, with positive
        // (counter-clockwise) spin. 4 goes up and to the left with the opposite spin, and any
        // value other than 2, 3 or 4 uses (-1.5, 3).
        if(!destroyed && !impulsed) {
            if(crateSplint == 2){
                b2body.applyLinearImpulse(new Vector2(1.5f, 3f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f,true);
            }else if(crateSplint == 3){
                b2body.applyLinearImpulse(new Vector2(1.0f, 2.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f,true);
            }else if(crateSplint == 4){
                b2body.applyLinearImpulse(new Vector2(-1.0f, 2.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f,true);
            }else {
                b2body.applyLinearImpulse(new Vector2(-1.5f, 3f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f,true);
            }
            impulsed = true;
        }
    }

    public void draw(Batch batch){
        // After destruction the base sprite is drawn only while stateTime is under 0.001 s; the
        // rotated piece is drawn only while the body is live, since it uses the body position and
        // angle.
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);
        if(!destroyed)
            batch.draw(region, b2body.getPosition().x - playerSize/2, b2body.getPosition().y - playerSize/2, playerSize/2, playerSize/2, 0.55f, 0.55f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
    }

    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }

    /**
     * Hero attacks have no effect on a splint.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
