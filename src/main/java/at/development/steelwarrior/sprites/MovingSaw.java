/*
 * Rolling saw enemy that drives itself left or right and turns around whenever its horizontal
 * speed is exactly zero. When killed it bursts into five SawSplint pieces. update keeps it
 * spinning and tops up its speed with impulses. dieNow only raises setToDestroy; the next update
 * does the teardown, spawning the splints at the body position and then destroying the body. The
 * splints live in sawSplint, which update and draw walk every frame, and update drops each one
 * once it reports destroyed.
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
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class MovingSaw extends Enemy {

    /**
     * Drawn size of the rotating spike image; half of it centres the image on the body.
     */
    public float playerSize = 1.1f;

    private TextureRegion region;
    private TextureRegion region2;

    /**
     * Time since spawn, reset to 0 at destruction; draw uses it to show the sprite for one frame
     * after destruction.
     */
    public float stateTime;

    private Array<SawSplint> sawSplint;

    /**
     * Loop index during destruction, passed to each splint as its number, 0 to 4.
     */
    public int splintCounter;

    public boolean moveRight;

    public MovingSaw(PlayScreen screen, float x, float y, boolean mRight) {
        super(screen, x, y);

        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/spike.png"), 0,0, 110, 109);
        // One-pixel region for the base sprite; the visible saw is the rotated region drawn in
        // draw.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0,0, 1, 1);

        //determine the moving direction (left or right)
        if(mRight)
            moveRight = true;
        else
            moveRight = false;

        stateTime = 0;

        setBounds(getX(), getY(), 1.1f, 1.09f);


        destroyed = false;

        //load the splint array
        sawSplint = new Array<SawSplint>();
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Runs only once, because setting destroyed blocks re-entry. The splints are created
        // before destroyBody because shotSawSplint reads b2body's position.
        if(setToDestroy && !destroyed) {
            destroyed = true;
            stateTime = 0;

            splintCounter = 0;
            while(splintCounter < 5) {
                shotSawSplint();
                splintCounter++;
            }
            world.destroyBody(b2body);
        }

        if(!destroyed) {
            setRegion(region2);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

            //turn around when the saw has stopped
            if(b2body.getLinearVelocity().x == 0) {
                // A horizontal speed of exactly 0 flips the direction, so a saw stopped against an
                // obstacle starts back the other way.
                if(moveRight) {
                    moveRight = false;
                }
                else if(!moveRight) {
                    moveRight = true;
                }
            }

            // The spin follows the travel direction. An impulse of 0.5 is added only while the
            // speed in the travel direction is below 1.2, so speed is topped up rather than
            // growing without bound. Example: moving right at x speed 1.0, an impulse is applied;
            // at 1.3, none is.
            if(moveRight) {
                b2body.setAngularVelocity(-4);
                if(b2body.getLinearVelocity().x < 1.2f)
                    b2body.applyLinearImpulse(new Vector2(0.5f , 0), b2body.getWorldCenter(), true);
            } else {
                b2body.setAngularVelocity(4);
                if(b2body.getLinearVelocity().x > -1.2f)
                    b2body.applyLinearImpulse(new Vector2(-0.5f , 0), b2body.getWorldCenter(), true);
            }

        }

        // Splints keep updating after the saw is gone; finished ones are removed by identity.
        for(SawSplint ball : sawSplint) {
            ball.update(dt);

            if(ball.isDestroyed())
                sawSplint.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        //Create the position of the body
        bdef.position.set(getX(), getY());

        //Set the type of body for collision
        bdef.type = BodyDef.BodyType.DynamicBody;

        //Create the Body in the world
        b2body = world.createBody(bdef);

        //Create the shape of the body
        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.51f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = -6093;

        b2body.createFixture(fdef).setUserData(this);




        // This initial impulse means the saw is already moving at the first update; otherwise its
        // x speed would be 0 and the turnaround check would flip it at once.
        if(moveRight) {
            b2body.applyLinearImpulse(new Vector2(0.5f , 0), b2body.getWorldCenter(), true);
        } else {
            b2body.applyLinearImpulse(new Vector2(-0.5f , 0), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void draw(Batch batch) {

        // Example: update sets stateTime to 0 on the destroying frame, so that frame still draws;
        // the next update adds dt and hides the sprite.
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);

        if(!destroyed)
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 1.1f, 1.09f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);

        // A NullPointerException thrown while drawing splints is caught and ignored, so the rest
        // of the frame still renders.
        try {
            for (SawSplint ball : sawSplint) {
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException ex) {}
    }

    /**
     * Reads the current body position, so it must be called while b2body still exists.
     */
    public void shotSawSplint() {
        //add a splint at the saw position
        sawSplint.add(new SawSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {
        // Only marks the saw; update does the teardown on its next run.
        setToDestroy = true;
    }
}
