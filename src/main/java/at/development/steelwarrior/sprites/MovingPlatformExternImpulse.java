/*
 * Moves a kinematic platform along one axis according to the shared screen.mPEIisActive flag.
 * While the flag is set, update drives the platform toward endPosition at its outward velocity and
 * stops it there. While the flag is clear, update drives it back toward beginPosition at a slower
 * fixed speed and stops it there. The constructor picks the outward velocity from a direction code
 * and computes endPosition as an offset from the spawn point, while defineEnemy records
 * beginPosition when it builds the body. The platform only reads the flag and never sets it; its
 * hit and death callbacks do nothing.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class MovingPlatformExternImpulse extends Enemy {

    /**
     * Target point, equal to the spawn point plus the (endX, endY) offset; only its y is checked
     * for codes 3 and 2, and only its x for the other codes.
     */
    public Vector2 endPosition;
    /**
     * Start point the platform returns to while the flag is clear; it is the BodyDef position
     * vector captured in defineEnemy.
     */
    public Vector2 beginPosition;
    /**
     * Direction code: 3 up, 2 down, 1 right, and any other value left; update branches on it every
     * frame.
     */
    public int direction;

    private TextureRegion region;

    /**
     * Example: x=10, y=5, code 3 and endY=3 give velocity (0, 0.8) and endPosition (10, 8), which
     * is about 3.75 s of travel while the flag is set.
     */
    public MovingPlatformExternImpulse(PlayScreen screen, float x, float y, int platformDirection, float endX, float endY) {
        super(screen, x, y);

        //load the texture for the platform region
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatformCounter.png"), 0,0, 768, 124);

        direction = platformDirection;

        //set the velocity and direction of the platform
        if(platformDirection == 3) {
            velocity = new Vector2(0 ,0.8f);
        }
        else if(platformDirection == 2) {
            velocity = new Vector2(0 ,-0.8f);
        }
        else if(platformDirection == 1) {
            velocity = new Vector2(1.5f , 0);
        }
        else {
            velocity = new Vector2(-1.5f, 0);
        }

       //set the end position of the platform
        endPosition = new Vector2(x + endX, y + endY);

        // 3.84 x 0.62 is the 768x124 texture region scaled by 1/200; the physics box in
        // defineEnemy is slightly smaller.
        setBounds(getX(), getY(), 3.84f, 0.62f);


        destroyed = false;
        // Uses b2body, so the body must already exist when the super constructor returns.
        b2body.setActive(true);
    }

    /**
     * Kinematic bodies move only by the velocities set on them, so nothing is flipped here and
     * update alone controls motion.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // we don't rotate it since we have a kinematic body
    }

    @Override
    public void update(float dt) {
        setRegion(region);

        // Outward leg: the platform moves while it is short of the end coordinate and stops
        // otherwise. The check runs once per frame, so the platform halts on the first frame at or
        // past the limit and can overshoot by one frame of travel.
        if(screen.mPEIisActive) {
            if(direction == 3) {
                if(b2body.getPosition().y < endPosition.y) {
                    b2body.setLinearVelocity(velocity);
                } else {
                    b2body.setLinearVelocity(0f , 0f);
                }
            } else if(direction == 2) {
                if(b2body.getPosition().y > endPosition.y) {
                    b2body.setLinearVelocity(velocity);
                } else {
                    b2body.setLinearVelocity(0f , 0f);
                }
            } else if(direction == 1) {
                if(b2body.getPosition().x < endPosition.x) {
                    b2body.setLinearVelocity(velocity);
                } else {
                    b2body.setLinearVelocity(0f , 0f);
                }
            } else {
                if(b2body.getPosition().x > endPosition.x) {
                    b2body.setLinearVelocity(velocity);
                } else {
                    b2body.setLinearVelocity(0f , 0f);
                }
            }
        } else {
            // Return leg: the speeds here are fixed (0.6 vertical, 1 horizontal), slower than the
            // outward 0.8 and 1.5, with signs opposite to the outward direction.
            if(direction == 3) {
                if(b2body.getPosition().y > beginPosition.y) {
                    b2body.setLinearVelocity(new Vector2(0f , -0.6f));
                } else {
                    b2body.setLinearVelocity(new Vector2(0f , 0f));
                }
            } else if(direction == 2) {
                if(b2body.getPosition().y < beginPosition.y) {
                    b2body.setLinearVelocity(new Vector2(0f , 0.6f));
                } else {
                    b2body.setLinearVelocity(new Vector2(0f , 0f));
                }
            } else if(direction == 1) {
                if(b2body.getPosition().x > beginPosition.x) {
                    b2body.setLinearVelocity(new Vector2(-1f , 0f));
                } else {
                    b2body.setLinearVelocity(new Vector2(0f , 0f));
                }
            } else {
                if(b2body.getPosition().x < beginPosition.x) {
                    b2body.setLinearVelocity(new Vector2(1f , 0f));
                } else {
                    b2body.setLinearVelocity(new Vector2(0f , 0f));
                }
            }
        }

        // Box2D places the body by its centre and the sprite by its lower-left corner, so half the
        // size is subtracted.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        //Create the position of the body
        bdef.position.set(getX(), getY());

        // Stores a reference, not a copy; it still holds the spawn point because bdef is not
        // changed after this.
        beginPosition = bdef.position;

        //Set the type of body for collision
        bdef.type = BodyDef.BodyType.KinematicBody;

        //Create the Body in the world
        b2body = world.createBody(bdef);

        //Create the shape of the body
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // These are half-extents, so the box is 3.82 x 0.56 against the 3.84 x 0.62 sprite.
        shape.setAsBox(1.91f, 0.28f);

        fdef.shape = shape;
        fdef.friction = 0.5f;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 16995;

        // The user data lets contact handling map this fixture back to the platform object.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if(!destroyed)
            super.draw(batch);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }
}
