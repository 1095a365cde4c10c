/*
 * Runs a saw that travels around a closed loop of four straight legs. A weightless sensor disc
 * carries the blade image, and a tiny frictional wheel pinned to its centre does the moving.
 * update sets the wheel's velocity to one unit per second along the current leg and keeps the disc
 * spinning. Each reverseVelocity call with x set advances to the next leg, and totalMoveRight
 * picks whether the loop runs clockwise or counter-clockwise.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

public class PolylineSaw extends Enemy{

    private TextureRegion region, region2;
    public Body wheelBody;
    public float playerSize = 1.1f;
    private boolean totalMoveRight;
    /**
     * Leg index. The cycle runs 1, 2, 3, 4, then back to 1, and any value other than 2, 3 or 4
     * behaves like 1 (moving up).
     */
    public int moveDirection;

    public DistanceJointDef jointDef;

    public PolylineSaw(PlayScreen screen, float x, float y, boolean totalMoveRight) {

        super(screen, x, y);
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 0, 109, 110);
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/saw/saw1.png"), 0, 110, 40, 19);

        this.totalMoveRight = totalMoveRight;
        this.moveDirection = 1;

        // The sprite is sized to the 40x19 region2 piece, which update centres on the disc and
        // draw paints over the blade.
        setBounds(getX(), getY(), 0.4f , 0.19f);

        destroyed = false;
        b2body.setActive(true);

        if(b2body.isActive()) {

            Body wheel1 = defineWheel();


            jointDef = new DistanceJointDef();

            jointDef.bodyA = b2body;
            jointDef.bodyB = wheel1;

            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0;

            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;

            jointDef.collideConnected = false;
            // Near-zero length with centre anchors pins the wheel to the disc, so the wheel's
            // velocity carries the blade along.
            jointDef.length = 0.01f;


            world.createJoint(jointDef);
        }
    }

    @Override
    public void update(float dt) {

        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if(totalMoveRight) {
            // Spin is kicked only when it is exactly zero, so other contacts can change the rate
            // without it being reset each frame.
            if(b2body.getAngularVelocity() == 0)
                b2body.setAngularVelocity(-4f);

            wheelBody.setAngularVelocity(30);
            // Clockwise mapping: 1 up, 2 right, 3 down, 4 left. For example, starting at 1 and
            // advancing twice gives 3, so the saw moves down.
            if(moveDirection == 4)
                wheelBody.setLinearVelocity(-1f, 0f);
            else if(moveDirection == 3)
                wheelBody.setLinearVelocity(0f, -1f);
            else if(moveDirection == 2)
                wheelBody.setLinearVelocity(1f, 0f);
            else
                wheelBody.setLinearVelocity(0f, 1f);
        } else if(!totalMoveRight) {
            if(b2body.getAngularVelocity() == 0)
                b2body.setAngularVelocity(4f);

            wheelBody.setAngularVelocity(-30);
            // Counter-clockwise mapping: 1 up, 2 left, 3 down, 4 right, using the same leg numbers
            // as the clockwise loop.
            if(moveDirection == 4)
                wheelBody.setLinearVelocity(1f, 0f);
            else if(moveDirection == 3)
                wheelBody.setLinearVelocity(0f, -1f);
            else if(moveDirection == 2)
                wheelBody.setLinearVelocity(-1f, 0f);
            else
                wheelBody.setLinearVelocity(0f, 1f);
        }

    }


    @Override
    public void reverseVelocity(boolean x, boolean y){
        if(x) {
            if(totalMoveRight) {
                // Both branches advance the leg identically; the loop direction comes only from
                // update's mapping of legs to velocities.
                if(moveDirection == 4)
                    moveDirection = 1;
                else if(moveDirection == 3)
                    moveDirection = 4;
                else if(moveDirection == 2)
                    moveDirection = 3;
                else
                    moveDirection = 2;
            }
            else if(!totalMoveRight) {
                if(moveDirection == 4)
                    moveDirection = 1;
                else if(moveDirection == 3)
                    moveDirection = 4;
                else if(moveDirection == 2)
                    moveDirection = 3;
                else
                    moveDirection = 2;
            }
        }
    }

    @Override
    protected void defineEnemy(){

        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.4f);

        fdef.shape = shape;
        // As a sensor the disc reports contacts but never pushes bodies away, so the wheel alone
        // touches the track.
        fdef.isSensor = true;

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 2;

        b2body.createFixture(fdef).setUserData(this);

    }

    public Body defineWheel() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        wheelBody = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        CircleShape cShape = new CircleShape();
        cShape.setRadius(0.04f);
        fdef.shape = cShape;
        fdef.friction = 100;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 2081;

        wheelBody.createFixture(fdef).setUserData(this);

        return wheelBody;
    }


    @Override
    public void draw(Batch batch){
        if(!destroyed) {
            // The blade is drawn about 1.1 units wide, rotating about a 0.55 origin with the disc
            // angle in degrees, before the small sprite is drawn on top.
            batch.draw(region, b2body.getPosition().x - (playerSize / 2), b2body.getPosition().y - (playerSize / 2), (playerSize / 2), (playerSize / 2), 1.09f, 1.1f, 1, 1, b2body.getAngle() * (180f / (float) Math.PI));
            super.draw(batch);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack){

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


}
