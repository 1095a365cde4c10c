/*
 * A spinning spike bar on a kinematic sensor body that stays in place. update pins the sprite to
 * the body and sets the body's spin every frame. draw paints the spike texture rotated by the
 * body's angle. The hit callbacks do nothing, so the bar neither takes damage nor dies.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class RotatingSpikes extends Enemy {

    public float stateTime;

    public boolean runningRight;
    /**
     * Direction code passed in by the creator and read in update.
     */
    public int turningDirection;
    public float playerSize = 0.4f;


    /**
     * Visible spike texture drawn in draw; region2 is only the sprite's 1x1 placeholder region.
     */
    private TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/rotatingSpikesPlatform.png"),0,0,192,36);;
    private TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"),0,0,1,1);;


    public RotatingSpikes(PlayScreen screen, float x, float y, int td) {
        super(screen, x , y);
        turningDirection = td;
        stateTime = 0;
        setBounds(getX(), getY(), 1.92f , 0.36f);
        destroyed = false;
    }

    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Both branches set -1.5 rad/s, which is clockwise in Box2D's y-up frame, so one turn
        // takes about 4.2 s (2π / 1.5).
        if (turningDirection == 2)
            b2body.setAngularVelocity(-1.5f);
        else
            b2body.setAngularVelocity(-1.5f);

    }

    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        // A kinematic body moves only by the velocities set on it, ignoring gravity and
        // collisions.
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.92f,0.13f);
        fdef.shape = shape;
        // As a sensor it reports overlaps without any physical push.
        fdef.isSensor = true;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        // Mask value used as given; only categories whose bits are set in it are reported.
        fdef.filter.maskBits = 611;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {

        if (!destroyed || stateTime < 1) {
            super.draw(batch);
        }

        if (!destroyed) {

            // The x offset and the origin are both 0.975, so the point placed on the body's
            // position is also the pivot of rotation; the origin y is 0.2 (playerSize / 2).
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
