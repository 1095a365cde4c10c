/*
 * One splinter of a broken punching bag, created and updated by PunchingBag. The constructor picks
 * one of four 55-pixel quarters of the bag sheet by index, and defineBullet makes a bouncy dynamic
 * box. update pushes the piece once in a direction set by the same index, and destroys the body
 * after 1.2 seconds or once the piece is flagged. draw renders the rotated piece while it is
 * alive.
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

public class PunchingBagSplint extends EnemyBullet {
    /**
     * Used to offset the drawn image from the body centre, even though the image is drawn 0.55
     * units wide.
     */
    public float playerSize = 0.3f;
    public int crateSplint;
    public TextureRegion region ;
    /**
     * A one-pixel region that update sets as the sprite's own region each frame.
     */
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1 , 1 );
    boolean fireRight;
    float stateTime;
    boolean setToDestroy;
    boolean destroyed;
    boolean impulsed;

    public PunchingBagSplint(PlayScreen screen, float x, float y, boolean f, int cs) {
        super(screen, x, y, f);
        crateSplint = cs;
        // Indices 2, 3 and 4 choose quarters at (275,0), (275,55) and (220,55). Any other index,
        // such as 0 or 1, gets (220,0).
        if (crateSplint == 2) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/punchingBag.png", Texture.class), 275, 0, 55 , 55 );
        } else if (crateSplint == 3) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/punchingBag.png", Texture.class), 275, 55, 55 , 55 );
        } else if (crateSplint == 4) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/punchingBag.png", Texture.class), 220, 55, 55 , 55 );
        } else {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/punchingBag.png", Texture.class), 220, 0, 55 , 55 );
        }

        stateTime = 0;
        setBounds(x,y,0.55F,0.55F);
        impulsed = false;
    }

    @Override
    public void defineBullet(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Box2D forbids creating bodies while the world is stepping, so creation is skipped when
        // the world is locked.
        if(!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents of 0.22 give a 0.44 square; restitution 0.4 lets it bounce off what it
        // hits.
        shape.setAsBox(0.22f,0.22f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;

        fdef.restitution = (float)0.4;
        fdef.density = 3.0f;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt){
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth()/2, b2body.getPosition().y - getHeight()/2);

        // Each piece lives 1.2 seconds unless flagged sooner; destroyed then stops every later
        // access to the body.
        if((stateTime > 1.2f || setToDestroy) && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
        }

        // each splint piece flies off in its own direction once
        if(!destroyed && !impulsed) {
            // For example, index 2 gets impulse (1, 3) up and to the right with a positive spin.
            // The default index gets (-1, 3) up-left with the opposite spin, and 3 and 4 give a
            // weaker (±0.5, 1.9) throw.
            if (crateSplint == 2) {
                b2body.applyLinearImpulse(new Vector2(1f, 3f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            } else if (crateSplint == 3) {
                b2body.applyLinearImpulse(new Vector2(0.5f, 1.9f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            } else if (crateSplint == 4) {
                b2body.applyLinearImpulse(new Vector2(-0.5f, 1.9f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            } else {
                b2body.applyLinearImpulse(new Vector2(-1f, 3f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }
            impulsed = true;
        }
    }

    @Override
    public void draw(Batch batch){
        if (!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }
        if (!destroyed) {
            // Drawn at 0.55 square and rotated about the offset origin by the body angle,
            // converted to degrees.
            batch.draw(region, b2body.getPosition().x - playerSize/2, b2body.getPosition().y - playerSize/2, playerSize/2 , playerSize/2, 0.55f, 0.55f, 1, 1, b2body.getAngle()*MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Splinters cannot be hit; attacks pass without effect.
        return;
    }
}
