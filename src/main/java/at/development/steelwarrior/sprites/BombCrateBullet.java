/*
 * Bomb that spins and is thrown straight up as soon as its body is created. update keeps the
 * sprite on the body; at 1.55 s it explodes once, spawning an Explosion and halting, and at 2.65
 * s, or once setToDestroy is called, its body is destroyed a single time. The visible bomb is
 * drawn separately, turned with the body, until the explosion. The bomb keeps updating and drawing
 * its own explosions after its body is gone.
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
import com.badlogic.gdx.utils.Array;

public class BombCrateBullet extends EnemyBullet {
    public TextureRegion region;
    public TextureRegion bombRegion;
    public TextureRegion explodedRegion;
    public Vector2 position;
    public boolean runningRight;
    public boolean exploded;
    public float playerSize = 0.45f;
    public boolean rotateRight;
    public boolean shoot;
    private Array<Explosion> explosion;
    /**
     * Set once the body is destroyed; isDestroyed reports it to whatever owns this bomb.
     */
    boolean destroyed;
    boolean setToDestroy;
    float stateTime;

    public BombCrateBullet(PlayScreen screen, float x, float y, boolean rotateRight) {
        super(screen, x, y, rotateRight);
        this.rotateRight = rotateRight;
        bombRegion = new TextureRegion(SteelWarrior.manager.get("images/other/explosion/bomb.png", Texture.class), 0, 0, 34, 53);
        // Tiny 1 by 1 region given to the sprite itself, so the bomb's look comes from bombRegion
        // instead.
        explodedRegion = new TextureRegion(SteelWarrior.manager.get("images/other/explosion/bomb.png", Texture.class), 0, 0, 1, 1);
        stateTime = 0;
        exploded = false;
        setBounds(x, y, 0.34f, 0.53f);
        explosion = new Array<Explosion>();
        shoot = false;
    }

    @Override
    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            // Spin set on the definition, so the body turns from its first step whatever
            // rotateRight holds.
            bdef.angularVelocity=5f;
            bdef.type = BodyDef.BodyType.DynamicBody;
            b2body = world.createBody(bdef);
            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(0.05f, 0.26f);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 33;
            fdef.shape = shape;
            fdef.friction = 0f;
            b2body.createFixture(fdef).setUserData(this);
            // One upward impulse of 8 at creation with no sideways part, unlike the cannon bomb
            // that launches on its first update.
            b2body.applyLinearImpulse(new Vector2(0, 8), b2body.getWorldCenter(), true);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(explodedRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // Explodes once at 1.55 s: the Explosion spawns at the body's position and the body is
        // halted.
        if ((stateTime > 1.55) && (!exploded)) {
            exploded = true;
            shot();
            b2body.setLinearVelocity(new Vector2(0, 0));
        }
        // The destroyed check keeps destruction to a single call, while later updates still run
        // the explosions.
        if (((stateTime > 2.65) || setToDestroy) && (!destroyed)) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        for (Explosion ball : explosion) {

            ball.update(dt);

            if (ball.isDestroyed()) {
                explosion.removeValue(ball, true);
            }
        }
    }

    public void shot() {
        explosion.add(new Explosion(screen, b2body.getPosition().x, b2body.getPosition().y, true));

    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite is drawn only while stateTime is under 0.01 s.
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
        if (!exploded) {
            // Drawn at 0.34 by 0.53 with its origin at half of playerSize (0.225), turned by the
            // body angle converted from radians to degrees.
            batch.draw(bombRegion, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.34f, 0.53f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
        try {
            for (Explosion ball : explosion) {
                if ((!ball.setToDestroy) && (!ball.destroyed))
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {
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
    }

}
