/*
 * Runs a spiked crusher. The box hangs still until the hero comes within 2 units horizontally,
 * then drops at 3 units per second until something stops it. It then rises at 2 units per second
 * back to its spawn height and rearms. A gravity-free dynamic box body carries the spikes, and a
 * kinematic platform body tied to it by a zero-length distance joint gives it a solid top.
 * Whenever update sets a velocity, it gives both bodies the same one so they move as one. The hit
 * callbacks are left empty.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.utils.Array;

public class NormalSpikedBox extends Enemy {

    public TextureRegion region;
    public boolean moveUp;
    Body platformBody;
    public boolean activated;
    /**
     * Spawn position of the body, and the height the box returns to after each drop.
     */
    public Vector2 beginPosition;
    public Array<TextureRegion> frames;
    public DistanceJointDef jointDef;
    /**
     * Seconds spent in the current drop; it is reset to 0 while rising.
     */
    public float timer;

    public NormalSpikedBox(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        region = new TextureRegion(SteelWarrior.manager.get("images/other/normalSpikedBox.png", Texture.class), 0,0,100,79);
        setBounds(getX(), getY(), 1f, 0.79f);

        moveUp = false;
        activated = false;
        b2body.setActive(true);
        // Joins the box to its platform. The anchor is 0.05 below the box centre on the box and at
        // the platform origin, and length 0 holds those two points together. collideConnected
        // false stops the two bodies colliding with each other.
        if(b2body.isActive()){

            Body orbit = defineOrbit();

            jointDef = new DistanceJointDef();
            jointDef.bodyA = b2body;
            jointDef.bodyB = orbit;
            jointDef.localAnchorA.x = 0f;
            jointDef.localAnchorA.y = -0.05f;
            jointDef.localAnchorB.x = 0f;
            jointDef.localAnchorB.y = 0f;
            jointDef.collideConnected = false;
            jointDef.length = 0f;

            world.createJoint(jointDef);
        }

        velocity = new Vector2(0, -3f);
        timer = 0;

    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        beginPosition = bdef.position;
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale keeps the box from falling on its own, so it moves only by the
        // velocities update sets.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half-extents give a 0.76 by 0.6 collision box inside the 1 by 0.79 drawn size.
        shape.setAsBox(0.38f, 0.3f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 547;
        fdef.shape = shape;

        b2body.createFixture(fdef).setUserData(this);
    }

    public Body defineOrbit() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // Kinematic, so it ignores forces and collisions and follows only the velocity set on it.
        bdef.type = BodyDef.BodyType.KinematicBody;
        platformBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();

        PolygonShape top = new PolygonShape();
        Vector2[] vertice = new Vector2[4];
        // A strip 74 pixels wide and 12 high, from 30 to 42 pixels above the body origin,
        // converted to world units through PPM; it forms the box's top surface.
        vertice[0] = new Vector2(-37, 42).scl(1 / SteelWarrior.PPM);
        vertice[1] = new Vector2(-37, 30).scl(1 / SteelWarrior.PPM);
        vertice[2] = new Vector2(37, 30).scl(1 / SteelWarrior.PPM);
        vertice[3] = new Vector2(37, 42).scl(1 / SteelWarrior.PPM);
        top.set(vertice);
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 547;
        fdef.shape = top;
        fdef.isSensor = false;
        // The platform fixture carries this box as user data, like the box's own fixture.
        platformBody.createFixture(fdef).setUserData(this);

        return platformBody;
    }

    @Override
    public void update(float dt) {

        setRegion(region);

        if(!activated){

            // While idle, both bodies are reset to zero velocity every step, so contacts cannot
            // carry the box away.
            platformBody.setLinearVelocity(new Vector2(0,0));
            b2body.setLinearVelocity(new Vector2(0,0));

            // The activation window is strict on both sides. With the box at x 10, a hero at 11.5
            // triggers it, but one at 12 does not.
            if(b2body.getPosition().x + 2 > screen.heroPositionX &&
                    b2body.getPosition().x - 2 < screen.heroPositionX){
                activated = true;
                moveUp = false;
            }

        }else if(activated){

            if(moveUp){

                timer = 0;
                // The box rearms once it is back within 0.1 of its start height. With a start y of
                // 5, a box at 4.95 turns idle, though in this same step it is still below start
                // and gets the upward velocity below.
                if(beginPosition.y - 0.1f < b2body.getPosition().y && beginPosition.y + 0.1f > b2body.getPosition().y) {
                    activated = false;
                }

                if(b2body.getPosition().y < beginPosition.y){
                    platformBody.setLinearVelocity(0, 2f);
                    b2body.setLinearVelocity(0, 2f);
                }
            }else{

                timer += dt;

                // The drop ends when vertical speed reads 0, which means something stopped the
                // box. The 0.1-second wait matters because the idle branch left the velocity at 0.
                // On the first drop step, timer is only dt (say 0.016), so the box is not turned
                // back before it starts moving.
                if(b2body.getLinearVelocity().y == 0 && timer > 0.1f){
                    moveUp = true;
                    platformBody.setLinearVelocity(new Vector2(0,0));
                    b2body.setLinearVelocity(new Vector2(0,0));
                }

                // This downward velocity is assigned even in the step that switched to rising, so
                // the rise takes effect on the next update.
                velocity = new Vector2(0, -3f);
                platformBody.setLinearVelocity(velocity);
                b2body.setLinearVelocity(velocity);
            }
        }

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    /**
     * Contacts reported through these four callbacks have no effect on the box.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void dieNow() {

    }
}
