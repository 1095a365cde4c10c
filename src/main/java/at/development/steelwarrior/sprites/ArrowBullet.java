/*
 * Fires a straight, gravity-free enemy arrow. The constructor picks and mirrors the sprite,
 * defineBullet builds a thin dynamic body, and the first update gives it a one-off horizontal
 * impulse in the firing direction. Each update centres the sprite on the body and removes the body
 * after 4 seconds, after setToDestroy, or on the update after the arrow has come to a complete
 * stop.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class ArrowBullet extends EnemyBullet {

    boolean setToDestroy;
    boolean destroyed;
    boolean fireRight;
    public TextureRegion region;
    float stateTime;
    boolean created;

    public ArrowBullet(PlayScreen screen, float x, float y, boolean fireRight) {
        super(screen, x, y, fireRight);

        this.fireRight = fireRight;
        // The 66 by 9 pixel crop matches the 0.66 by 0.09 bounds below at 100 pixels per unit; it
        // is mirrored only for leftward shots.
        region = new TextureRegion(SteelWarrior.manager.get("images/enemy/skeleton/shoot/arrow.png", Texture.class), 0, 0, 66, 9);
        if (!this.fireRight) {
            region.flip(true, false);
        }
        stateTime = 0;
        setBounds(x, y, 0.66f, 0.09f);
        created = false;
    }

    @Override
    public void defineBullet() {
//defines this Object as Body in the World
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0; //to move in a straight line

        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents give a 0.62 by 0.08 box, slightly smaller than the drawn sprite.
        shape.setAsBox(0.31f, 0.04f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
//update texture/ animation frame
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        if ((stateTime > 4 || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;

        } else if (!destroyed && !created) {
            // The created flag makes the impulse happen once; with zero gravity the 3 or -3
            // impulse keeps the arrow moving until something stops it.
            created = true;
            if (fireRight) {
                b2body.applyLinearImpulse(new Vector2(3, 0), b2body.getWorldCenter(), true);
            } else {
                b2body.applyLinearImpulse(new Vector2(-3, 0), b2body.getWorldCenter(), true);
            }
        }
        // This check runs after the impulse, so a fresh arrow already has velocity and is not
        // flagged; a stopped arrow is only flagged here and is removed on the next update.
        if (!destroyed && b2body.getLinearVelocity().x == 0 && b2body.getLinearVelocity().y == 0) {

            setToDestroy = true;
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
