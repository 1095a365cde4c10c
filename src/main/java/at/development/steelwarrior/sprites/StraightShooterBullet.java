/*
 * A straight-flying enemy projectile. The constructor builds a looping five-frame animation and a
 * horizontal impulse vector. defineBullet gives the bullet a gravity-free dynamic Box2D body with
 * a small circle fixture. update, called each tick, keeps the sprite on the body, pushes the body
 * during its first moments and marks it for removal once its sideways speed is zero. Removal takes
 * two steps: setToDestroy only sets a flag, and the next update destroys the body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class StraightShooterBullet extends EnemyBullet
{
    /**
     * There is only one state, so the switch in getFrame always takes the FLYING branch.
     */
    public enum State {FLYING}

    public TextureRegion region;
    public Animation<TextureRegion> spitAnimation;

    public boolean fireRight;
    public Vector2 v;
    public State previousState;
    public State currentState;
    float stateTime;

    boolean setToDestroy;
    boolean destroyed;
    boolean flipped;

    public StraightShooterBullet(PlayScreen screen, float x, float y, boolean right)
    {
        super(screen, x, y, right);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        // The loop body runs once and adds the five frames in order. At 0.15 s per frame, the
        // looped animation repeats every 0.75 s.
        for(int i = 0; i < 1; i++)
        {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/straightShooter/bullet/1.png"), 0, 0, 45, 35));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/straightShooter/bullet/2.png"), 0, 0, 45, 35));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/straightShooter/bullet/3.png"), 0, 0, 45, 35));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/straightShooter/bullet/4.png"), 0, 0, 45, 35));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/straightShooter/bullet/5.png"), 0, 0, 45, 35));
        }
        spitAnimation = new Animation(0.15f, frames);
        frames.clear();

        fireRight = right;
        // The sign of x sets the direction. The same vector is applied as an impulse on every tick
        // of the push phase in update, so speed builds up over those ticks.
        if(fireRight) v = new Vector2(.9f, 0);
        else v = new Vector2(-.9f, 0);

        currentState = previousState = State.FLYING;
        stateTime = 0;
        setBounds(x , y, 0.45f, 0.35f);
    }

    public TextureRegion getFrame(float dt)
    {
        switch(currentState){
            case FLYING: region = spitAnimation.getKeyFrame(stateTime, true); break;
            default: break;
        }

        // Right-firing bullets mirror each frame. The isFlipX check limits this to one flip per
        // frame, because the looped animation hands out the same region objects again and a second
        // flip would undo the first.
        if(fireRight && !region.isFlipX())
        {
            region.flip(true, false);
        }
        // stateTime also grows here. It goes back to 0 only when the state changes, which cannot
        // happen with a single state.
        stateTime = (currentState == previousState) ? stateTime + dt : 0;
        previousState = currentState;

        return  region;
    }

    @Override
    public void defineBullet()
    {
        try
        {
            //define bullet in box2d
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0;

            // Box2D bodies must not be created while the world is locked in the middle of a step.
            // In that case b2body keeps whatever value it already had.
            if(!world.isLocked()) b2body =  world.createBody(bdef);

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(0.13f);

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 547;

            fdef.shape = shape;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
        } catch(NullPointerException e){}
    }

    @Override
    public void update(float dt)
    {
        // Together with the increment in getFrame, stateTime advances by 2·dt per call. The 0.20
        // threshold below is therefore passed after roughly 0.10 s of game time.
        stateTime += dt;
        setRegion(getFrame(dt));
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Destruction happens in the update after the flag was set. The destroyed flag stops
        // destroyBody from running twice on one body.
        if(setToDestroy && !destroyed)
        {
            world.destroyBody(b2body);
            destroyed = true;
        }

        if(!destroyed)
        {
            // Past 0.20 of stateTime the bullet is only watched: a horizontal velocity of exactly
            // 0 flags it for removal. Before that, the impulse is applied on each tick. At exactly
            // 0.20 neither branch runs.
            if(stateTime > .20f)
            {
                if(b2body.getLinearVelocity().x == 0)
                    setToDestroy = true;
            }
            else if(stateTime < .20f)
                b2body.applyLinearImpulse(v, b2body.getWorldCenter(), true);
        }
    }

    /**
     * Hero attacks have no effect on this bullet.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack)
    {

    }

    @Override
    public void setToDestroy()
    {
        setToDestroy = true;
    }

    /**
     * Becomes true in the update that destroyed the body and stays true after that.
     */
    public boolean isDestroyed()
    {
        return destroyed;
    }
}
