/*
 * A shooter projectile. defineBullet makes a spinning circular body under half gravity and
 * launches it upward to a random side. Each update keeps the sprite on the body and destroys the
 * body after 4 seconds or once setToDestroy has been called, and draw paints the rotated bullet
 * image until that happens. isDestroyed tells the owner when to drop it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class WheelShooterBullet extends EnemyBullet {

    boolean destroyed;
    boolean setToDestroy;
    public float playerSize = 0.7f;
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooterBullet.png", Texture.class), 0, 0, 70, 70);
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);
    float stateTime = 0;

    public WheelShooterBullet(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y, right);
        setBounds(x, y, 0.7f, 0.7f);
    }

    @Override
    public void defineBullet() {
        // random 1..4 picks spin direction and launch impulse
        int zufallszahl = (int) (Math.random() * 4 + 1);

        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.5f;

        // Math.random() * 4 + 1 lies in [1, 5), so the cast gives 1 to 4 with equal chance; 3 and
        // 4 spin at -2 and push right, while 1 and 2 spin at +2 and push left, all with the same
        // 3.5 upward impulse.
        if (zufallszahl > 2)
            bdef.angularVelocity = -2;
        else
            bdef.angularVelocity = 2;
        // Box2D does not allow bodies to be created while the world is locked during a step, hence
        // this check.
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.29f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;
        fdef.shape = shape;
        fdef.friction = 0;

        b2body.createFixture(fdef).setUserData(this);

        // The impulse acts at the world centre, so it sets only the launch velocity and adds no
        // spin beyond the angular velocity above.
        if (zufallszahl == 1) {
            b2body.applyLinearImpulse(new Vector2(-2.5f, 3.5f), b2body.getWorldCenter(), true);
        } else if (zufallszahl == 2) {
            b2body.applyLinearImpulse(new Vector2(-1.0f, 3.5f), b2body.getWorldCenter(), true);
        } else if (zufallszahl == 3) {
            b2body.applyLinearImpulse(new Vector2(2.5f, 3.5f), b2body.getWorldCenter(), true);
        } else {
            b2body.applyLinearImpulse(new Vector2(1.0f, 3.5f), b2body.getWorldCenter(), true);
        }

    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The destroyed flag makes the body removal happen once; setToDestroy only raises a flag,
        // and the body is actually destroyed here on the next update.
        if ((stateTime > 4 || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
    }


    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
        if (!destroyed) {
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.7f, 0.7f, 1, 1, (float) Math.toDegrees(b2body.getAngle()));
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
