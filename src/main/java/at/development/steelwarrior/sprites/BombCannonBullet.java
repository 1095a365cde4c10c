/*
 * Bomb thrown by the cannon. On its first update it starts spinning and takes an impulse picked by
 * bulletDirection; at 1.5 s it explodes once, spawning an Explosion and stopping its motion; at
 * 2.6 s, or once setToDestroy is called, its body is destroyed. The sprite uses a 1 by 1 pixel
 * region, while the visible bomb is drawn separately, turned with the body, until it explodes. The
 * bomb updates and draws its own explosions, which can outlive its body.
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

public class BombCannonBullet extends EnemyBullet {
    public TextureRegion region;
    public TextureRegion bombRegion;
    public TextureRegion explodedRegion;
    public Vector2 position;
    public boolean runningRight;
    public boolean exploded;
    public float playerSize = 0.45f;
    public boolean rotateRight;
    public boolean shoot;
    public int bulletDirection;
    /**
     * Set once the body is destroyed; the cannon reads it through isDestroyed and drops this bomb.
     */
    boolean destroyed;
    boolean setToDestroy;

    private Array<Explosion> explosion;
    /**
     * Seconds since creation, restarted at 0 when the body is destroyed.
     */
    float stateTime;


    public BombCannonBullet(PlayScreen screen, float x, float y, boolean rotateRight, int bulletDirection) {
        super(screen, x, y, rotateRight);
        this.rotateRight = rotateRight;
        this.bulletDirection = bulletDirection;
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
            // The body starts 0.6 units above the given point.
            bdef.position.set(getX(), getY() + 0.6f);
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
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(explodedRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // Explodes once at 1.5 s: the Explosion spawns at the body's position and the body is
        // halted.
        if ((stateTime > 1.5) && (!exploded)) {
            exploded = true;
            shot();
            b2body.setLinearVelocity(new Vector2(0, 0));
        }
        // Destruction happens once, either past 2.6 s or when flagged; otherwise the else branch
        // handles the launch.
        if ((stateTime > 2.6) || setToDestroy) {
            if (!destroyed) {
                world.destroyBody(b2body);
                destroyed = true;
                stateTime = 0;
            }
        } else if (!destroyed && !exploded && !shoot) {
            // launch once: spin and throw in the chosen direction
            shoot = true;
            // Spin of 5 or -5 radians per second follows rotateRight.
            if (rotateRight) {
                b2body.setAngularVelocity(5f);
            } else {
                b2body.setAngularVelocity(-5f);
            }
            // Codes 1 and 2 throw right with x impulse 2 and 4, code 3 throws left with -2, and
            // any other code with -4; all share an upward 8.
            if (bulletDirection == 1) {
                b2body.applyLinearImpulse(new Vector2(2, 8), b2body.getWorldCenter(), true);
            } else if (bulletDirection == 2) {
                b2body.applyLinearImpulse(new Vector2(4, 8), b2body.getWorldCenter(), true);
            } else if (bulletDirection == 3) {
                b2body.applyLinearImpulse(new Vector2(-2, 8), b2body.getWorldCenter(), true);
            } else {
                b2body.applyLinearImpulse(new Vector2(-4, 8), b2body.getWorldCenter(), true);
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

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
