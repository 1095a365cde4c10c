/*
 * A kinematic block that moves along one axis toward an end point while the screen's mPEIisActive
 * flag is true and moves back toward its spawn point while the flag is false. The constructor
 * picks an outward velocity from dir and computes the end point as an offset from the spawn, while
 * defineEnemy records the spawn as beginPosition. Each update compares the body's coordinate on
 * the travel axis with the matching target, sets a velocity or zero, then centres the sprite on
 * the body. The collision callbacks, reverseVelocity and dieNow do nothing.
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

public class MovingBoxExternImpulse extends Enemy {
    
    /**
     * World point where outward travel stops: the spawn plus (endX, endY).
     */
    public Vector2 endPosition;
    /**
     * Spawn point of the body, used as the target of the return trip.
     */
    public Vector2 beginPosition;
    
    /**
     * 3 moves up, 2 down, 1 right, and any other value left.
     */
    public int direction;
    
    private TextureRegion region;
    
    public MovingBoxExternImpulse(PlayScreen screen, float x, float y, int dir, float endX,
                                  float endY) {
        super(screen, x, y);
        
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/movingBoxArrow.png"), 400, 0, 150, 150);
        
        direction = dir;
        // Outward speed is 0.8 vertically and 1.5 horizontally; the return speeds set in update
        // are 0.6 vertically and 1 horizontally.
        if (dir == 3)
            velocity = new Vector2(0, 0.8f);
        else if (dir == 2)
            velocity = new Vector2(0, -0.8f);
        else if (dir == 1)
            velocity = new Vector2(1.5f, 0);
        else velocity = new Vector2(-1.5f, 0);
        
        // For example, a spawn at (10, 2) with endX 0 and endY 3 gives an end of (10, 5), which
        // dir 3 reaches by moving up.
        endPosition = new Vector2(x + endX, y + endY);
        
        // The sprite is 1.5 units square around the 1.4 unit physics box.
        setBounds(getX(), getY(), 1.5f, 1.5f);
        
        destroyed = false;
        // b2body already exists here, since it is used right after super returns.
        b2body.setActive(true);
    }
    
    /**
     * With this empty override, calls to reverseVelocity leave the block's velocity alone; only
     * update changes it.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
    }
    
    @Override
    public void update(float dt) {
        setRegion(region);
        
        if (screen.mPEIisActive) {
            // Only the coordinate on the travel axis is compared; once it reaches or passes the
            // end, the velocity is set to zero.
            if (direction == 3) {
                if (b2body.getPosition().y < endPosition.y)
                    b2body.setLinearVelocity(velocity);
                else b2body.setLinearVelocity(0, 0);
            }
            else if (direction == 2) {
                if (b2body.getPosition().y > endPosition.y)
                    b2body.setLinearVelocity(velocity);
                else b2body.setLinearVelocity(0, 0);
            }
            else if (direction == 1) {
                if (b2body.getPosition().x < endPosition.x)
                    b2body.setLinearVelocity(velocity);
                else b2body.setLinearVelocity(0, 0);
            }
            else {
                if (b2body.getPosition().x > endPosition.x)
                    b2body.setLinearVelocity(velocity);
                else b2body.setLinearVelocity(0, 0);
            }
        }
        else {
            // With the flag off, the block heads back toward its spawn coordinate and stays still
            // once it is at or past it.
            if (direction == 3) {
                if (b2body.getPosition().y > beginPosition.y)
                    b2body.setLinearVelocity(new Vector2(0, -0.6f));
                else b2body.setLinearVelocity(new Vector2(0, 0));
            }
            else if (direction == 2) {
                if (b2body.getPosition().y < beginPosition.y)
                    b2body.setLinearVelocity(new Vector2(0, 0.6f));
                else b2body.setLinearVelocity(new Vector2(0, 0));
            }
            else if (direction == 1) {
                if (b2body.getPosition().x > beginPosition.x)
                    b2body.setLinearVelocity(new Vector2(-1, 0));
                else b2body.setLinearVelocity(new Vector2(0, 0));
            }
            else {
                if (b2body.getPosition().x < beginPosition.x)
                    b2body.setLinearVelocity(new Vector2(1, 0));
                else b2body.setLinearVelocity(new Vector2(0, 0));
            }
        }
        
        // Half the size is subtracted because the body position is its centre.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }
    
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // beginPosition is the same vector object as the body definition's position; bdef is not
        // changed afterwards, so it keeps the spawn point.
        beginPosition = bdef.position;
        // A kinematic body is moved only by the velocities set on it; gravity and collisions do
        // not push it.
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);
        
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.7f, 0.7f);
        
        fdef.shape = shape;
        // Friction lets bodies standing on the block be carried along with it.
        fdef.friction = 0.5f;
        
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 16995;
        
        b2body.createFixture(fdef).setUserData(this);
    }
    
    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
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
    public void dieNow() {
    
    }
}
