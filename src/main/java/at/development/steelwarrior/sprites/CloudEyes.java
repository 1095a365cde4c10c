/*
 * Runs a floating cloud enemy built from two gravity-free Box2D bodies: a box body that carries
 * the cloud sprite and a small sensor circle for the eyes, tied together by a rope joint made in
 * the constructor. Each update advances the looping cloud animation and counts up a blink timer
 * and a shot timer. It also pushes the eye body left or right according to moveRight, which
 * reverseVelocity flips. draw paints spawned hitmarkers and bullets first, then the cloud sprite,
 * then the eyes from getFrame. Hitmarkers and bullets sit in lists that update advances and
 * prunes.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.utils.Array;

public class CloudEyes extends Enemy {

    /**
     * Scratch list reused to collect frames for both animations; it is cleared after each
     * Animation is built so the eye frames do not follow the cloud frames.
     */
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> cloudAnimation;
    private Animation<TextureRegion> eyesAnimation;
    private TextureRegion lookRegion;
    /**
     * Shared clock: update adds dt and reads it for the cloud animation, getFrame adds dt again
     * during draw while the state is unchanged, and both a new blink and destruction reset it to
     * 0.
     */
    public float stateTime;
    private Array<Hitmarker> hitmarker2;
    /**
     * Last delta seen by update, kept because draw receives no delta but getFrame needs one.
     */
    public float deltaTime;
    private Array<CloudEyesBullet> cloudEyesBullet;
    public boolean shootWordmarker;
    private boolean moveRight;
    public State currentState;
    public State previousState;
    public float blinkTimer;
    public float shotTimer;
    /**
     * Value handed to the next Hitmarker; hitByAttack sets it and update consumes it.
     */
    private int value2;
    /**
     * Created by defineOrbit in the constructor; update and draw dereference it unconditionally.
     */
    Body eyesBody;
    public RopeJointDef jointDef;

    public enum State {LOOK, BLINK}

    public CloudEyes(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<>();


        // Cloud frames are the left column of the sheet: three 268x150 cells at y 0, 150 and 300;
        // at 0.4 s each a looped cycle lasts 1.2 s.
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 0, 0, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 0, 150, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 0, 300, 268, 150));
        cloudAnimation = new Animation(0.4f, frames);

        frames.clear();

        // Eye frames walk down the right column from y 0 to 600 and back up to 0, nine frames in
        // all; at 0.1 s each one blink lasts 0.9 s.
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 0, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 150, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 300, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 450, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 600, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 450, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 300, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 150, 268, 150));
        for (int i = 0; i < 1; i++) frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 0, 268, 150));
        eyesAnimation = new Animation(0.1f, frames);
        frames.clear();

        // Same cell as the first and last blink frame, so switching between LOOK and BLINK shows
        // no jump.
        lookRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/cloudEyes.png",
                Texture.class), 268, 0, 268, 150);
        stateTime = 0;
        // Sprite is 1.61 by 0.9 world units, much larger than the 0.78 by 0.6 physics box.
        setBounds(getX(), getY(), 1.61f, 0.9f);
        setToDestroy = false;
        destroyed = false;
        life = 131;
        hitmarker2 = new Array<>();
        cloudEyesBullet = new Array<>();
        shootWordmarker = false;
        moveRight = true;
        currentState = previousState = State.LOOK;
        blinkTimer = 0;
        shotTimer = 0;
        // The body is forced active first, so the check below always passes and the eye body and
        // joint are always created.
        b2body.setActive(true);
        if (b2body.isActive()) {
            Body orbit = defineOrbit();
            jointDef = new RopeJointDef();
            jointDef.bodyA = b2body;
            jointDef.bodyB = orbit;
            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            jointDef.collideConnected = false;
            // Both anchors sit at the body centres, so the eye body can drift at most 0.05 units
            // from the cloud centre.
            jointDef.maxLength = 0.05f;
            world.createJoint(jointDef);
        }
    }


    /**
     * Picks the frame for the current state before touching the clock. A blink plays without
     * looping, so once it finishes it holds its last frame, which equals lookRegion, until the
     * next blink resets stateTime.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        switch (currentState) {
            case BLINK:
                region = eyesAnimation.getKeyFrame(stateTime, false);
                break;
            case LOOK:
            default:
                region = lookRegion;
                break;
        }
        // On a state change the clock restarts at 0, so a new state's animation begins at its
        // first frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;

    }

    /**
     * Reads b2body's position, so it must run after b2body exists. The sensor circle of radius 0.1
     * has zero friction and no gravity, so only the impulses in update and the rope move it.
     */
    public Body defineOrbit() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0f;
        eyesBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        fdef.friction = 0f;
        fdef.isSensor = true;
        eyesBody.createFixture(fdef).setUserData(this);
        return eyesBody;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {

        // Only the horizontal drift direction is stored as a flag; a y request negates the
        // inherited vertical velocity.
        if (x) {
            if (moveRight) moveRight = false;
            else if (!moveRight) moveRight = true;
        }
        if (y) velocity.y = -velocity.y;

    }

    @Override
    public void update(float dt) {
        // The cloud frame is set on every call, even after destruction, so the fading sprite still
        // animates.
        stateTime += dt;
        deltaTime = dt;
        TextureRegion region;
        region = cloudAnimation.getKeyFrame(stateTime, true);
        setRegion(region);

        // Resetting stateTime here makes draw's 0.9 s window count from the moment the body is
        // removed.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {
            if (b2body.isActive()) {
                blinkTimer += dt;
                shotTimer += dt;
                // With blinkTimer over 1.3 s the blink restarts, so the eyes blink roughly every
                // 1.3 s of active time.
                if (blinkTimer > 1.3f) {
                    blinkTimer = 0;
                    currentState = State.BLINK;
                    stateTime = 0;
                }
                // One bullet every 3 s of active time.
                if (shotTimer > 3f) {
                    shotTimer = 0;
                    shot();
                }
                // A 0.2 impulse is added only while speed in the drift direction is under 0.6.
                // Speed therefore tops out near 0.6, and the rope drags the eye body back within
                // 0.05 of the cloud.
                if (moveRight && eyesBody.getLinearVelocity().x < 0.6f) {
                    eyesBody.applyLinearImpulse(new Vector2(0.2f, 0), eyesBody.getWorldCenter(), true);
                } else if (!moveRight && eyesBody.getLinearVelocity().x > -0.6f) {
                    eyesBody.applyLinearImpulse(new Vector2(-0.2f, 0), eyesBody.getWorldCenter(), true);
                }
            }

            // Centres the sprite on the body; the position is frozen once destroyed.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // hitByAttack only records the request; the Hitmarker is spawned here at the cloud's body
        // position.
        if (shootWordmarker){
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Children are updated after the enemy itself and dropped once they report destroyed.
        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }
        for (CloudEyesBullet ball : cloudEyesBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                cloudEyesBullet.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        // Zero gravity keeps the cloud hovering; the box has half extents 0.39 by 0.30.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());

        bdef.type = BodyDef.BodyType.DynamicBody;

        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.39f, 0.30f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 0x0c31;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Any enemy contact flips the drift direction and negates vertical velocity.
        reverseVelocity(true,true);
    }

    public void shotHitmarker2(int h) {
        // Spawns at the cloud body's centre, carrying the value given by the caller.
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    @Override
    public void draw(Batch batch) {
        try {
            // Children are drawn first, so they appear behind the cloud.
            for (Hitmarker ball : hitmarker2) if (!ball.setToDestroy && !ball.destroyed) ball.draw(batch);
            for (CloudEyesBullet ball : cloudEyesBullet) if (!ball.setToDestroy && !ball.destroyed) ball.draw(batch);
        } catch (NullPointerException ignored) {

        }
        // After destruction, cloud and eyes stay visible for 0.9 s of stateTime.
        if (!destroyed || stateTime < 0.9f) {
            super.draw(batch);
            // The eye cell is drawn at 2.68 by 1.5 with scale 0.6 about its centre (1.34, 0.75),
            // which gives 1.608 by 0.9 on screen and matches the cloud bounds; it rotates with the
            // eye body.
            batch.draw(getFrame(deltaTime), eyesBody.getPosition().x - 1.34f, eyesBody.getPosition().y - 0.75f, 1.34f, 0.75f, 2.68f, 1.5f, 0.6f, 0.6f, eyesBody.getAngle() * MathUtils.radiansToDegrees);

        }
    }

    public void shot() {
        // The bullet starts at the cloud centre and is fired against the drift: moving right
        // passes false, moving left passes true.
        cloudEyesBullet.add(new CloudEyesBullet(screen, b2body.getPosition().x, b2body.getPosition().y,!moveRight));
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Only arms the flag and value; update turns them into a Hitmarker on its next call.
        value2 = 1113;
        shootWordmarker = true;
    }

    @Override
    public void dieNow() {

    }
}
