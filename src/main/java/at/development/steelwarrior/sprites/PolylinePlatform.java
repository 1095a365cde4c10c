/*
 * Runs a moving platform that rides on a single wheel: a gravity-free box deck joined by a
 * near-zero-length distance joint to a heavily gripping wheel that does have gravity. The platform
 * waits until hitByHero sets touched. From then on, update spins the wheel and drives it
 * horizontally, and it brakes gently whenever the wheel is dropping. reverseVelocity swaps the
 * direction and clears touched, so each reversal needs another hero contact before the platform
 * moves again.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

public class PolylinePlatform extends Enemy {
    public Body wheelBody;
    private TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"), 0, 0, 160, 26);
    private boolean moveRight;
    private boolean touched;
    public DistanceJointDef jointDef;

    public PolylinePlatform(PlayScreen screen, float x, float y, boolean s) {
        super(screen, x, y);
        moveRight = s;
        touched = false;
        setBounds(getX(), getY(), 1.6f, 0.26f);
        destroyed = false;
        b2body.setActive(true);
        if (b2body.isActive()) {
            Body front = defineWheel();

            jointDef = new DistanceJointDef();
            jointDef.bodyA = b2body;
            jointDef.bodyB = front;
            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            jointDef.collideConnected = false;
            // A length of 0.01 with both anchors at the body centres keeps the deck pinned over
            // the wheel.
            jointDef.length = 0.01f;

            world.createJoint(jointDef);
        }
    }

    @Override
    public void update(float dt) {
        setRegion(region);
        // The sprite is positioned before the wheel is driven, so it shows the body position left
        // by the last physics step.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        if (touched) {
            if (moveRight) {
                wheelBody.setAngularVelocity(-8f);
                // While the wheel falls faster than 0.3 per second, a small 0.15 impulse against
                // the direction of travel acts as a brake on slopes. For example, moving right
                // with vy -0.5 gives an impulse of -0.15. Otherwise the wheel gets 0.5 pushes
                // until it reaches 1.5.
                if (wheelBody.getLinearVelocity().y < -0.3) {
                    wheelBody.applyLinearImpulse(new Vector2(-0.15f, 0), wheelBody.getWorldCenter(), true);
                } else if (wheelBody.getLinearVelocity().x < 1.5f) {
                    wheelBody.applyLinearImpulse(new Vector2(0.5f, 0), wheelBody.getWorldCenter(), true);
                }
            } else {
                wheelBody.setAngularVelocity(8f);
                if (wheelBody.getLinearVelocity().y < -0.3) {
                    wheelBody.applyLinearImpulse(new Vector2(0.15f, 0), wheelBody.getWorldCenter(), true);
                } else if (wheelBody.getLinearVelocity().x > -1.5f) {
                    wheelBody.applyLinearImpulse(new Vector2(-0.5f, 0), wheelBody.getWorldCenter(), true);
                }
            }
        } else if (!touched) {
            wheelBody.setAngularVelocity(0);
        }
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (x) {
            // Any horizontal reversal clears touched, so the platform stops driving in the new
            // direction until the hero touches it again.
            touched = false;
            if (moveRight) {
                moveRight = false;
            } else if (!moveRight) {
                moveRight = true;
            }
        }
        if (y) {
            velocity.y = -velocity.y;
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With zero gravity scale the deck does not sag, and the weight comes from the wheel
        // hanging on the joint.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.78f, 0.12f);
        fdef.shape = shape;
        fdef.friction = 0.2f;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 16898;

        b2body.createFixture(fdef).setUserData(this);

    }

    public Body defineWheel() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        wheelBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape cShape = new CircleShape();
        cShape.setRadius(0.16f);
        fdef.shape = cShape;
        // The very high friction lets the spinning wheel grip the surface it rides on instead of
        // sliding.
        fdef.friction = 100;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 2081;

        wheelBody.createFixture(fdef).setUserData(this);
        return wheelBody;
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {
        // A hero contact is the only thing that starts the platform moving.
        touched = true;
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }
}
