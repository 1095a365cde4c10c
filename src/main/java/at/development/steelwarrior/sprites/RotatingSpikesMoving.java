/*
 * A spinning spike bar that also travels in a straight line, sideways or upward depending on the
 * constructor flag. Its body is a dynamic sensor with no gravity, given a starting spin. update
 * re-applies the velocity field every frame, so that field alone sets the path. draw paints the
 * rotated spike texture at the body.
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

public class RotatingSpikesMoving extends Enemy {

    public float stateTime;

    public boolean runningRight;
    public float playerSize = 0.4f;


    private TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/rotatingSpikesPlatform.png"),0,0,192,36);;
    private TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"),0,0,1,1);;


    public RotatingSpikesMoving(PlayScreen screen, float x, float y, boolean isSideward) {
        super(screen, x , y);

        // The speed is 1 unit per second either way: along +x when sideward, otherwise along +y.
        if(isSideward)
            velocity = new Vector2(1f,0f);
        else
            velocity = new Vector2(0f,1f);


        stateTime = 0;
        setBounds(getX(), getY(), 1.92f , 0.36f);
        destroyed = false;
    }

    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        // Set every frame, so a change to velocity, for example through reverseVelocity from
        // onEnemyHit, steers the bar from the next update on.
        b2body.setLinearVelocity(velocity);


        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);


    }

    @Override
    protected void defineEnemy() {

        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale keeps a vertical path straight, and the spin of 1 rad/s is set only
        // here at creation.
        bdef.gravityScale = 0;
        bdef.angularVelocity = 1.0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.92f,0.13f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        // Mask value used as given; only categories whose bits are set in it are reported.
        fdef.filter.maskBits = 2658;
        // As a sensor it passes through whatever it touches, so its motion never changes from
        // contacts.
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {

        if (!destroyed || stateTime < 1) {
            super.draw(batch);
        }

        if (!destroyed) {

            // Rotated about the point 0.975 from the image's left edge, which is also the point
            // placed on the body's position.
            batch.draw(region, b2body.getPosition().x - 0.975f, b2body.getPosition().y - playerSize / 2, 0.975f, playerSize / 2, 1.92f , 0.36f, 1f, 1f, b2body.getAngle()* MathUtils.radiansToDegrees);

        }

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
    public void dieNow(){

    }

    /**
     * Not an override; it forwards to reverseVelocity with both axes set.
     */
    public void onEnemyHit(Enemy enemy) {
        reverseVelocity(true, true);
    }


}
