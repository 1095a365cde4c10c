package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

/**
 * A thrown head that rolls along the floor. When it stops it bursts into five splints, stops
 * colliding and is removed 0.8 s later.
 */
public class MummyHeadBullet extends EnemyBullet {

    
    public float playerSize = 0.75f;
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/enemy/mummy.png", Texture.class), 420, 420, 83, 75);
    /**
     * The sprite only shows a 1x1 cell; the head itself is drawn in draw with the body's rotation.
     */
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);

    float stateTime = 0;
    //the body is destroyed
    boolean destroyed;
    boolean setToDestroy;
    //for the movement of the head
    boolean moveRight;
    
    
    //to help that moveRight should be called only once
    boolean appliedImpulse;
    
     //vertical splint array (the splint which goes up and comes back)
    private Array<MummyHeadSplint> verticalWheelSplint;
    //index of the splint being shot
    public int splintCounter;
    //to shoot the splint only once
    boolean shotSplints;
    
    //countdown for let the rotated splints fall down
    boolean countdown;
    
    

    
    public MummyHeadBullet(PlayScreen screen, float x, float y, boolean f) {
        super(screen,x, y, f);
        setBounds(x, y, 0.83f, 0.75f);
        
        //for the movement of the head
        moveRight = f;
        //to help that moveRight should be called only once
        appliedImpulse = false;
        
        //object of the vertical splint array (the splint which goes up and comes back)
        verticalWheelSplint = new Array<MummyHeadSplint>();
        
        //to shot the splint only once
        shotSplints = false;
        
        
        //countdown for let the rotated splints fall down
        countdown = false;
        
       
    }

    @Override
    public void defineBullet() {
        //create a Body for the bullet
        //a missing world or body is ignored
        try{
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY() + 0.15f);
            bdef.type = BodyDef.BodyType.DynamicBody;
            
            // Box2D does not allow creating a body while the world is stepping; in that case
            // b2body is left unset.
            if(!world.isLocked()) b2body = world.createBody(bdef);

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            
            shape.setRadius(0.35f);
            

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -6093;

            fdef.shape = shape;
            
            fdef.friction = 0;
            
            b2body.createFixture(fdef).setUserData(this);
        } catch(NullPointerException e) {}
        
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
          
        setRegion(region2);

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        
        //destroy body and its region, if it should do it
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        
        //shoot the splints once and stop the head from colliding
        if(!countdown && shotSplints) {
            //creating the vertical wheel splint
        
            for(splintCounter = 0; splintCounter < 5; splintCounter++) {
                // Each splint takes its index from splintCounter, 0 to 4.
                shotVerticalWheelSplint();
            }
            
            // A mask of zero makes the burst head collide with nothing.
            Filter filter = new Filter();
            filter.maskBits = 0;

            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }

            stateTime = 0;
            // countdown keeps the burst from repeating and starts the 0.8 s wait before removal.
            countdown = true;
        }
        
        
        //done only once
        //to activate the bullet and let it roll
        if(!appliedImpulse) {
            // The impulse is 4 sideways and 5 up. A negative angular velocity turns clockwise, so
            // the head spins in its direction of travel.
            if(moveRight) {
                b2body.applyLinearImpulse(new Vector2(4.00f, 5.0f), b2body.getWorldCenter(), true);
                //set the angular speed of the head
                b2body.setAngularVelocity((float) -6.5);
            }
          
            else {
            b2body.applyLinearImpulse(new Vector2(-4.00f, 5.0f), b2body.getWorldCenter(), true);
            //set the angular speed of the head
            b2body.setAngularVelocity((float) 6.5);
            }
            appliedImpulse = true;
            
        }
        
        
        //if the bullet has no horizontal speed anymore it should be set to destroy
        if(!destroyed && appliedImpulse && b2body.getLinearVelocity().x == 0) {
            // Exactly zero sideways speed means it has stopped. This starts the burst, not
            // removal.
            setToDestroy();
        }
        
        
        // 0.8 s after the burst, the body is destroyed on the following update.
        if(countdown && !setToDestroy && stateTime > 0.80f) {
            setToDestroy = true;
        }
        
        for(MummyHeadSplint ball : verticalWheelSplint) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                verticalWheelSplint.removeValue(ball, true);
            }
        }

    }

    /**
     * Rotates the head about its centre: the origin 0.415, 0.375 is half of 0.83 by 0.75, and the
     * body angle is converted from radians to degrees.
     */
    @Override
    public void draw(Batch batch) {
        //draw region, if it's destroyed a little bit duration
        if(!destroyed || stateTime < 0.001f)
            super.draw(batch);

        //draw the rotating head manually
         
        if(!countdown)
            batch.draw(region, b2body.getPosition().x - 0.415f, b2body.getPosition().y - playerSize / 2, 0.415f, playerSize / 2,
                0.83f, 0.75f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        //draw the vertical wheel splints
        
        try{   
            for(MummyHeadSplint ball : verticalWheelSplint) {
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch(NullPointerException e) {}
        
    }
    
     public void shotVerticalWheelSplint() {
        verticalWheelSplint.add(new MummyHeadSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }
     
     
     /**
      * Destroying means bursting here; the setToDestroy field is set only after the 0.8 s
      * countdown.
      */
     @Override
    public void setToDestroy() {
        shotSplints = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Hero attacks do not affect the head.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {}
     
}
