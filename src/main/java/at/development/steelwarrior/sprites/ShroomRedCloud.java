/*
 * Models the cloud projectile a ShroomRed fires. It is a gravity-free sensor body that gets one
 * diagonal push and plays a six-frame animation, and it is removed once that animation has played
 * through. The owning ShroomRed calls update and draw each frame and drops the cloud from its
 * collection after isDestroyed turns true. Removal takes two updates: the finished animation sets
 * setToDestroy, and the next update destroys the body and sets destroyed.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class ShroomRedCloud extends EnemyBullet {
    boolean destroyed;
    boolean setToDestroy;
    /**
     * True sends the cloud right; ShroomRed passes the opposite of its own moveRight.
     */
    boolean fireRight;

    private Array<TextureRegion> frames;

    public Animation<TextureRegion> anim;

    float stateTime;

    boolean created;

    public ShroomRedCloud(PlayScreen screen, float x, float y, boolean f) {
        super(screen, x, y, f);

        fireRight = f;
        frames = new Array<TextureRegion>();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 0, 150, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 268, 150, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 536, 150, 268, 150));
        }

        // Six frames at 0.6 seconds each give 3.6 seconds, after which update ends the cloud's
        // life.
        anim = new Animation(0.6f, frames);
        frames.clear();

        stateTime = 0;

        // Size in world units matches the 268 by 150 pixel frames at the 0.01 scale used for the
        // hull.
        setBounds(x, y, 2.68f, 1.5f);

        created = false;

    }

    @Override
    public void defineBullet() {

        BodyDef bdef = new BodyDef();

        bdef.position.set(getX(), getY());

        bdef.type = BodyDef.BodyType.DynamicBody;
        // Without gravity, the single impulse from update carries the cloud along a straight
        // slanted line.
        bdef.gravityScale = 0;

        //sets physical body with Body datatype to the World with createBody (using the BodyDef we created)
        if(!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        //creates a FixtureDef to use for the physical body of ShroomRedCloud
        FixtureDef fdef = new FixtureDef();

        //creates a PolygonShape object
        PolygonShape shape = new PolygonShape();
        // Pixel offsets are scaled by 0.01 into world units, so (-120, -13) becomes (-1.2, -0.13).
        Vector2[] vertice = {new Vector2(-70, 62).scl(0.01f), new Vector2(-120, -13).scl(0.01f), new Vector2(-40, -65).scl(0.01f), new Vector2(55, -60).scl(0.01f), new Vector2(114, -5).scl(0.01f), new Vector2(55, 50).scl(0.01f)};
        shape.set(vertice);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 35;

        // As a sensor, it reports overlaps without pushing the bodies it touches.
        fdef.isSensor = true;

        //sets PolygonShape to the FixtureDef
        fdef.shape = shape;

        //creates the Fixture on the physical body using the FixtureDef
        b2body.createFixture(fdef).setUserData(this);

    }

    public void update(float dt) {

        stateTime += dt;

        setRegion(anim.getKeyFrame(stateTime, true));

        // Centres the sprite on the body; with body x at 5, the left edge is 5 - 1.34 = 3.66.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if(setToDestroy && !destroyed) {
            //physical body will be removed

            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed) {

            // The created flag makes the launch impulse fire only on the first live update.
            if (!created) {

                created = true;

                if(fireRight) {
                    b2body.applyLinearImpulse(new Vector2(0.4f, 0.2f), b2body.getWorldCenter(), true);
                } else {
                    b2body.applyLinearImpulse(new Vector2(-0.4f, 0.2f), b2body.getWorldCenter(), true);
                }
            }

            // With stateTime counted here, this turns true at 3.6 seconds; the body is then
            // destroyed on the following update.
            if(anim.isAnimationFinished(stateTime))
                setToDestroy = true;
        }
    }

    @Override
    public void setToDestroy() {
    }

    /**
     * ShroomRed removes the cloud from its collection once this returns true.
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
