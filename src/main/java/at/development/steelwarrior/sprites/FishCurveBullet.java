/*
 * A fish projectile that flies in an arc. The constructor stores the launch settings handed over
 * by the shooter, and defineBullet creates a small sensor body with half gravity. The first update
 * applies the launch impulse, and later updates set the body's angle from elapsed time until the
 * lifetime ends. The fish is drawn from its swim animation, rotated to the body angle and flipped
 * vertically when it does not move right. A hero attack only sets a flag, which the next update
 * turns into a Hitmarker that this bullet updates, prunes and draws itself.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class FishCurveBullet extends EnemyBullet {


    /**
     * Drawn width and height, used to centre the animated frame on the body.
     */
    public float playerSize = 0.95f;
    /**
     * Has zero width and height, so the inherited sprite draw covers no area of the image; the
     * visible fish comes from the explicit batch.draw.
     */
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim1.png", Texture.class), 0, 0, 0, 0);
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    boolean setToDestroy;
    boolean destroyed;

    public Animation<TextureRegion> spitAnimation;

    public boolean moveRight;
    /**
     * Lifetime in seconds; once stateTime exceeds it, update destroys the body.
     */
    public float time;

    public float jumpHeight;
    public float jumpWidth;

    /**
     * Spin rate in radians per second; update sets the angle to -stateTime × angularV.
     */
    public float angularV;

    float stateTime;
    /**
     * Ensures the launch impulse is applied exactly once, on the first update.
     */
    boolean applyForces;

    private Array<Hitmarker> hitmarker2;
    /**
     * Set by hitByAttack and cleared by the next update, so the marker is created in the update
     * pass rather than inside the attack callback.
     */
    public boolean shootWordmarker;


    /**
     * iy becomes jumpHeight and ix becomes jumpWidth, so the impulse is (ix, iy).
     */
    public FishCurveBullet(PlayScreen screen, float x, float y, boolean f, float t, float iy, float ix, float av) {
        super(screen, x, y, f);

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim1.png", Texture.class), 0, 0, 95, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim2.png", Texture.class), 0, 0, 95, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim3.png", Texture.class), 0, 0, 95, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim4.png", Texture.class), 0, 0, 95, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim5.png", Texture.class), 0, 0, 95, 95));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim6.png", Texture.class), 0, 0, 95, 95));

        }

        // Six frames at 0.08 s each loop every 0.48 s.
        spitAnimation = new Animation(0.08f , frames);
        frames.clear();
        moveRight = f;
        time = t;
        jumpHeight = iy;
        jumpWidth = ix;
        angularV = av;


        stateTime = 0;

        setBounds(x , y , 0.95f , 0.95f);
        applyForces = false;

        hitmarker2 = new Array<Hitmarker>();
        shootWordmarker = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        // The body starts 0.2 units above the spawn point.
        bdef.position.set(getX(), getY() + 0.2f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.5f;

        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so the sensor is 0.44 units square, smaller than the
        // 0.95-unit fish that is drawn.
        shape.setAsBox(0.22f, 0.22f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 1538;

        fdef.isSensor = true;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    public TextureRegion getFrame(float dt) {
        // The frame is chosen from the stateTime field; the dt argument is not used.
        TextureRegion region = spitAnimation.getKeyFrame(stateTime, true);

        // The frames belong to this bullet, so the flip changes only its own regions; checking
        // isFlipY keeps the next call from flipping them back.
        if(!moveRight && !region.isFlipY()) {
            region.flip(false, true);
        }
        return region;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        if((stateTime > time || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
        if(!applyForces) {
            applyForces = true;
            // The impulse is (jumpWidth, jumpHeight) at the centre of mass; after it, only half
            // gravity acts on the path.
            b2body.applyLinearImpulse(new Vector2(jumpWidth, jumpHeight), b2body.getWorldCenter(), true);
        }
        if(!destroyed) {
            // setTransform replaces the angle rather than adding to it; e.g. with angularV = 2,
            // after 0.5 s the angle is -1 radian, about -57 degrees.
            b2body.setTransform(b2body.getWorldCenter(), -stateTime * angularV);

        }

        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(1113);
        }
        // Markers are updated every frame and removed once they report themselves destroyed.
        for(Hitmarker ball: hitmarker2) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }

    }

    @Override
    public void draw(Batch batch) {
        // The inherited sprite draw runs only while the body lives or during the first second.
        if(!destroyed || stateTime < 1) {
            super.draw(batch);
        }
        if(!destroyed) {
            // The frame rotates about its centre, half of playerSize, and the body angle is turned
            // from radians to degrees, e.g. -1 rad becomes about -57.3°.
            batch.draw(getFrame(stateTime), b2body.getPosition().x - playerSize / 2,
                    b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.89f, 0.9f, 1, 1, b2body.getAngle() * (float) (180.0f / Math.PI));
        }
        // A NullPointerException while drawing markers skips the remaining markers for this frame,
        // but rendering goes on.
        try {
            for (Hitmarker ball : hitmarker2) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e) {

        }
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    @Override
    public void setToDestroy() {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        shootWordmarker = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
