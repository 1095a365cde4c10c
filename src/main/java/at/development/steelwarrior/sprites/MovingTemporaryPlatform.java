/*
 * Platform that stands still until touched by the hero or a hero attack, then moves at a fixed
 * velocity and fades through three frames before removing itself. On the first update after the
 * touch, update restarts the timer. It then applies the velocity every frame and destroys the body
 * once more than 3.05 s have passed since that restart. Until touched the platform shows a static
 * region; afterwards it shows the non-looping animation driven by stateTime.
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

public class MovingTemporaryPlatform extends Enemy {
    public TextureRegion transparentPlatform;

    /**
     * Temporary list used only to build the animation; it is cleared afterwards.
     */
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> transparancyAnimation;
    private float stateTime;
    /**
     * This class's own removal flag, set and read only in update.
     */
    private boolean setToDestroy;
    private boolean touched;
    /**
     * Whether the timer has been restarted after the touch; the removal check requires it, so the
     * 3.05 s count starts at that restart and not at spawn.
     */
    private boolean resetStateTimer;

    public MovingTemporaryPlatform(PlayScreen screen, float x, float y, int platformDirection) {
        super(screen, x, y);

        //add all the textures for the animation
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingtemporaryPlatform3.png"), 0, 0, 160, 26));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingtemporaryPlatform2.png"), 0, 0, 160, 26));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingtemporaryPlatform1.png"), 0, 0, 160, 26));
        }

        //create the animation
        transparancyAnimation = new Animation(1f, frames);
        frames.clear();

        //load the texture for the platform region
        transparentPlatform = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingtemporaryPlatform3.png"), 0,0, 160, 26);

        //set the velocity and direction of the platform
        if(platformDirection == 3) {
            // Codes: 3 up, 2 down, 1 left, and any other value right, all at speed 2; unlike
            // MovingPlatformExternImpulse, code 1 means left here.
            velocity = new Vector2(0 ,2f);
        }
        else if(platformDirection == 2) {
            velocity = new Vector2(0 ,-2f);
        }
        else if(platformDirection == 1) {
            velocity = new Vector2(-2f , 0);
        }
        else {
            velocity = new Vector2(2f, 0);
        }

        stateTime = 0;

        setBounds(getX(), getY(), 1.6f, 0.26f);

        setToDestroy = false;
        destroyed = false;

        touched = false;

        resetStateTimer = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        //Create the position of the body
        bdef.position.set(getX(), getY());

        //Set the type of body for collision
        bdef.type = BodyDef.BodyType.KinematicBody;
        bdef.gravityScale = 0;

        //Create the Body in the world
        b2body = world.createBody(bdef);

        //Create the shape of the body
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // These are half-extents, so the box is 1.56 x 0.26, the same height as the sprite.
        shape.setAsBox(0.78f, 0.13f);

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 514;

        fdef.shape = shape;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        if(touched) {
            setRegion(transparancyAnimation.getKeyFrame(stateTime, false));
        } else {
            setRegion(transparentPlatform);
        }
        // Skipped once destroyed, because the body no longer exists.
        if(!destroyed) setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if(touched && stateTime > 3.05f && resetStateTimer) {
            setToDestroy = true;
        }

        // The body is destroyed only once; after that, destroyed blocks both branches, so the body
        // is never touched again.
        if(setToDestroy && !destroyed) {
            destroyed = true;
            world.destroyBody(b2body);
        } else if(!destroyed && touched) {
            // Example: touched 10 s after spawn, this zeroes stateTime, and removal follows about
            // 3.05 s later.
            if(!resetStateTimer) {
                stateTime = 0;
                resetStateTimer = true;
            }
            b2body.setLinearVelocity(velocity);
        }
    }

    @Override
    public void draw(Batch batch) {
        if(!destroyed)
            super.draw(batch);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        // Either kind of contact starts the sequence; a repeated touch changes nothing, since
        // touched stays true.
        touched = true;
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {
        touched = true;
    }

    @Override
    public void dieNow() {

    }
}
