/*
 * A box that cycles through four arrow directions every 1.2 seconds while idle and, once the hero
 * touches it, holds its current direction and moves that way. update adds dt to stateTime, picks
 * the texture region for the current stance, keeps the sprite centred on the Box2D body, then sets
 * the body's velocity from stance and touched. hitByHero sets touched and dieNow clears it, so
 * after dieNow the box stops and its arrow starts cycling again. The body is dynamic with gravity
 * switched off, so it moves only by the velocity update gives it.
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

public class MovingBoxArrow extends Enemy {
    
    /**
     * Four 100x100 frames taken side by side from one texture: left at x 0, up at 100, right at
     * 200, down at 300.
     */
    public TextureRegion regionLeft;
    public TextureRegion regionRight;
    public TextureRegion regionUp;
    public TextureRegion regionDown;
    
    /**
     * Seconds since the last stance change; reset to zero on each change.
     */
    public float stateTime;
    /**
     * Seconds spent moving in the down stance, used to ramp up the downward speed; reset on each
     * stance change.
     */
    public float moveDownTime;
    
    // 1 = left, 2 = up, 3 = right, 4 = down
    public int stance;
    
    /**
     * While true the stance stays fixed and the body is driven; while false the body is held
     * still.
     */
    public boolean touched;
    
    public MovingBoxArrow(PlayScreen screen, float x, float y){
        super(screen, x, y);
        
        regionLeft = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/movingBoxArrow.png"), 0, 0, 100, 100);
        regionRight = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/movingBoxArrow.png"), 200, 0, 100, 100);
        regionUp = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/movingBoxArrow.png"), 100, 0, 100, 100);
        regionDown = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/movingBoxArrow.png"), 300, 0, 100, 100);
        
        stateTime = 0;
        moveDownTime = 0;
        
        // The sprite is one world unit square, a little larger than the 0.9 x 0.9 physics box
        // built in defineEnemy.
        setBounds(getX(), getY(), 1, 1);
        setToDestroy = false;
        destroyed = false;
        
        stance = 1;
        
        touched = false;
    }
    
    @Override
    public void update(float dt) {
        
        stateTime += dt;
        // For example, after 1.2 s in stance 4 the stance becomes 5 and wraps to 1, so the order
        // is left, up, right, down, left.
        if(stateTime > 1.2f && !touched){
            stance++;
            if(stance >= 5)
                stance = 1;
            stateTime = 0;
            moveDownTime = 0;
        }
        if(stance == 4)
            setRegion(regionDown);
        else if(stance == 3)
            setRegion(regionRight);
        else if(stance == 2)
            setRegion(regionUp);
        else
            setRegion(regionLeft);
        // Box2D positions are body centres, so half the sprite size is subtracted to get the
        // lower-left corner the sprite is drawn from.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        
        // Left and right stances move 1 unit per second sideways with a small upward part of
        // 0.172; up moves straight up at 1.
        if(touched){
            // Moving down ramps in steps: no velocity is set for the first 0.1 s, so the zero
            // velocity from the idle frames stays, then -0.1, -0.25, -0.4, -0.65, -0.8 and from
            // 0.6 s on -1. At moveDownTime 0.35, for example, the speed is -0.4.
            if(stance == 4){
                moveDownTime += dt;
                if(moveDownTime > 0.6f)
                    b2body.setLinearVelocity(new Vector2(0, -1f));
                else if(moveDownTime > 0.5f)
                    b2body.setLinearVelocity(new Vector2(0, -0.8f));
                else if(moveDownTime > 0.4f)
                    b2body.setLinearVelocity(new Vector2(0, -0.65f));
                else if(moveDownTime > 0.3f)
                    b2body.setLinearVelocity(new Vector2(0, -0.4f));
                else if(moveDownTime > 0.2f)
                    b2body.setLinearVelocity(new Vector2(0, -0.25f));
                else if(moveDownTime > 0.1f)
                    b2body.setLinearVelocity(new Vector2(0, -0.1f));
            }
            else if(stance == 3)
                b2body.setLinearVelocity(new Vector2(1, 0.172f));
            else if(stance == 2)
                b2body.setLinearVelocity(new Vector2(0, 1));
            else
                b2body.setLinearVelocity(new Vector2(-1, 0.172f));
        }
        else
            b2body.setLinearVelocity(new Vector2(0, 0));
    }
    
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity scale keeps the box floating in place when no velocity is set.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);
        
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.45f, 0.45f);
        
        fdef.shape = shape;
        
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 547;
        
        // Anything reading this fixture's user data gets this object.
        b2body.createFixture(fdef).setUserData(this);
    }
    
    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
        }
    }
    
    @Override
    public void hitByEnemy(Enemy enemy) {
    }
    
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }
    
    @Override
    public void hitByHero(Hero hero) {
        // Touching the hero starts movement in whatever direction the arrow shows at that moment.
        touched = true;
    }
    
    @Override
    public void dieNow() {
        // Clearing touched stops the box on the next update instead of removing it.
        touched = false;
    }
}
