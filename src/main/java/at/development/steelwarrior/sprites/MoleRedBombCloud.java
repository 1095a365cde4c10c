/*
 * A gas-cloud projectile released by MoleRedBomb. It is a gravity-free sensor body that gets a
 * one-off impulse on its first update, picked by its direction code, and then drifts while its
 * twelve-frame animation loops. After 9.6 s of animation time it flags itself, removes its body on
 * the following update and reports isDestroyed, which its owner uses to drop it.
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

public class MoleRedBombCloud extends EnemyBullet {
    /**
     * MoleRedBomb.draw reads these directly from the same package to skip finished clouds.
     */
    boolean destroyed, setToDestroy;
    public int direction;
    private Array<TextureRegion> frames;
    public Animation<TextureRegion> anim;
    float stateTime;
    /**
     * Set on the first update, so the launch impulse is applied only once.
     */
    boolean created;

    public MoleRedBombCloud(PlayScreen screen, float x, float y, boolean flag, int d) {
        super(screen, x, y, flag);
        direction = d;

        frames = new Array<TextureRegion>();
        // The loop body runs once: the three top-row cells three times over, then the three
        // second-row cells.
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 0, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 268, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 536, 0, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 0, 150, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 268, 150, 268, 150));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/shroomRedCloud.png"), 536, 150, 268, 150));
        }
        // Twelve frames at 0.8 s each give 9.6 s, which update uses as the cloud's lifetime.
        anim = new Animation(0.8f,frames);
        frames.clear();

        stateTime = 0;
        setBounds(x, y, 268/SteelWarrior.PPM,150/SteelWarrior.PPM);
        created = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        // The body starts 0.45 world units above the spawn point. gravityScale 0 leaves the launch
        // impulse as its only push.
        bdef.position.set(getX(), getY() + 0.45f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        // Box2D does not allow creating bodies while the world is locked inside a physics step.
        if(!world.isLocked()){
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Six outline points in pixels around the body origin, scaled to world units by PPM.
        Vector2[] vertice = {new Vector2(-70, 62).scl(1 / SteelWarrior.PPM), new Vector2(-120, -13).scl(1 / SteelWarrior.PPM), new Vector2(-40, -65).scl(1 / SteelWarrior.PPM), new Vector2(55, -60).scl(1 / SteelWarrior.PPM), new Vector2(114, -5).scl(1 / SteelWarrior.PPM), new Vector2(55, 50).scl(1 / SteelWarrior.PPM)};
        shape.set(vertice);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 35;
        // As a sensor, the fixture reports contacts without pushing or being pushed by other
        // bodies.
        fdef.isSensor = true;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(anim.getKeyFrame(stateTime, true));
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // The body outlives the flag by one update. The owner stops drawing the cloud as soon as
        // the flag is set.
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
        else if(!destroyed){
            if(!created) {
                created = true;
                // creates its own movement, depending on direction
                if (direction == 9) {
                    // Codes 9, 8, 5 and 2 push left, 7, 6, 4 and 1 push right, and 3 goes straight
                    // up. For example, 9 applies (-0.4, 0.15), left and steeply up. Any other
                    // code, including 0 for a bomb's first cloud, gets a zero impulse.
                    b2body.applyLinearImpulse(new Vector2(-0.4f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 8) {
                    b2body.applyLinearImpulse(new Vector2(-0.4f, 0.05f), b2body.getWorldCenter(), true);
                } else if (direction == 7) {
                    b2body.applyLinearImpulse(new Vector2(0.4f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 6) {
                    b2body.applyLinearImpulse(new Vector2(0.4f, 0.05f), b2body.getWorldCenter(), true);
                } else if (direction == 5) {
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 4) {
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 3) {
                    b2body.applyLinearImpulse(new Vector2(0, 0.15f), b2body.getWorldCenter(), true);
                } else if (direction == 2) {
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0.05f), b2body.getWorldCenter(), true);
                } else if (direction == 1) {
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0.05f), b2body.getWorldCenter(), true);
                } else {
                    b2body.applyLinearImpulse(new Vector2(0, 0), b2body.getWorldCenter(), true);
                }
            }

            // destroy once the cloud animation has finished
            if(anim.isAnimationFinished(stateTime)) {
                // Reached after 9.6 s of accumulated dt. Looping getKeyFrame above does not
                // prevent this check.
                setToDestroy = true;
            }
        }
    }

    /**
     * Empty, so callers of this method cannot end the cloud early. It ends when update sets the
     * field.
     */
    @Override
    public void setToDestroy() {

    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }
}
