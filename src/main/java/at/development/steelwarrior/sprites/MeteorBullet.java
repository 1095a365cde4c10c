/*
 * A falling meteor projectile loops a five-frame animation while it drops at a fixed speed, then
 * turns into an explosion either when it lands or when it is asked to be destroyed. On exploding
 * it swaps its image for a 1-pixel region and spawns an ExplosionGround or an Explosion, which it
 * keeps in its own arrays. It destroys its body 1.1 s later. It updates and draws those explosions
 * itself, and keeps doing so after its own body is gone.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class MeteorBullet extends EnemyBullet {
    /**
     * These fields are package-visible so that MeteorShooter can read them when it prunes and
     * draws bullets.
     */
    boolean destroyed, setToDestroy;
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> anim;
    private TextureRegion emptyRegion;
    float stateTime;
    public boolean exploded;
    private Array<ExplosionGround> explosionGround;
    private Array<Explosion> explosion;
    public boolean shootNormal;

    public MeteorBullet(PlayScreen screen, float x, float y, boolean move) {
        super(screen, x, y, move);
        for (int i = 0; i < 1; i++) {
            // The frames are cut side by side from meteor.png at x = 0, 110, 220, 330 and 440,
            // each 110 by 106 pixels.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/meteor.png", Texture.class), 0, 0, 110, 106));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/meteor.png", Texture.class), 110, 0, 110, 106));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/meteor.png", Texture.class), 220, 0, 110, 106));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/meteor.png", Texture.class), 330, 0, 110, 106));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/meteor.png", Texture.class), 440, 0, 110, 106));
        }
        // At 0.1 s per frame the loop repeats every 0.5 s. The Animation copies the frames into
        // its own array, so clearing the list afterwards leaves the animation intact.
        anim = new Animation(0.1f, frames);
        frames.clear();
        emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/meteor.png", Texture.class), 0, 0, 1, 1);
        stateTime = 0;
        exploded = false;
        setBounds(x, y, 1.1f, 1.06f);
        explosionGround = new Array<>();
        explosion = new Array<>();
        shootNormal = false;
    }

    @Override
    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            b2body = world.createBody(bdef);
            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            // The vertices are given in pixels and scaled by 1/PPM. They form a 40 by 52 pixel box
            // that hangs below the body origin, from y 0 down to y -52.
            Vector2[] vertice = {
                new Vector2(-20, 0).scl(1 / SteelWarrior.PPM),
                new Vector2(-20, -52).scl(1 / SteelWarrior.PPM),
                new Vector2(20, -52).scl(1 / SteelWarrior.PPM),
                new Vector2(20, 0).scl(1 / SteelWarrior.PPM)
            };
            shape.set(vertice);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 35;
            fdef.shape = shape;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // After the explosion the 1 by 1 pixel region replaces the animation, so the meteor no
        // longer shows.
        setRegion(!exploded ? anim.getKeyFrame(stateTime, true) : emptyRegion);
        // Centres the sprite on the body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // stateTime is reset to 0 when the meteor explodes, so the body is destroyed about 1.1 s
        // after the explosion. Resetting it again here starts the short window in which draw still
        // shows the sprite.
        if (stateTime > 1.1f && exploded && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed && !exploded) {
            // A vertical speed of exactly zero is read as landing, and the 0.1 s guard keeps the
            // first frames from counting as a landing. The ground explosion is placed 0.5 units
            // below the body.
            if (b2body.getLinearVelocity().y == 0 && stateTime > 0.1f) {
                stateTime = 0;
                exploded = true;
                shot();
                b2body.setLinearVelocity(new Vector2(0, 0));
            }
            // shootNormal is set by setToDestroy(). Because the check above resets stateTime to 0,
            // both explosions cannot start in the same frame.
            if (shootNormal && stateTime > 0.1f) {
                stateTime = 0;
                exploded = true;
                shotNormal();
                b2body.setLinearVelocity(new Vector2(0, 0));
            }
            // While the meteor is live, its fall speed is set to 2 units per second downward on
            // every frame, whatever the physics step did.
            b2body.setLinearVelocity(0, -2f);
        }
        // Explosions keep being updated after the meteor's body is destroyed, and each is removed
        // once it reports destroyed.
        for (ExplosionGround ball : explosionGround) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                explosionGround.removeValue(ball, true);
            }
        }
        for (Explosion ball : explosion) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                explosion.removeValue(ball, true);
            }
        }
    }

    public void shot() {
        explosionGround.add(new ExplosionGround(screen, b2body.getPosition().x, b2body.getPosition().y - 0.5f, true));
    }

    public void shotNormal() {
        explosion.add(new Explosion(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void draw(Batch batch) {
        // After destruction stateTime restarts at 0, so the sprite is drawn at most until
        // stateTime passes 0.01 s.
        if(!destroyed || stateTime < 0.01f){
            super.draw(batch);
        } 
        try {
            for (ExplosionGround ball : explosionGround) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (Explosion ball : explosion) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        }catch(NullPointerException ignored){}
    }

    @Override
    public void setToDestroy() {
        shootNormal = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }
}
