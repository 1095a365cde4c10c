/*
 * Runs a small pink slime launched by SlimePink as an enemy bullet: on its first update it gets an
 * upward, sideways impulse, and after one second it starts pacing around the hero with the same
 * chase rule as an aggro SlimePink. A hero attack puts it into a dying state that narrows its
 * collision mask and, after 0.6 s, flags it. The next update then destroys its body, and the
 * parent drops it once isDestroyed returns true.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class SlimePinkBaby extends EnemyBullet {

    /**
     * Set by hitByAttack; it stops all movement and turns flyTimer into a 0.6 s death countdown.
     */
    boolean dieing;
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    public float stateTime;
    /**
     * Seconds since spawn while alive; hitByAttack resets it to 0 to reuse it as the death
     * countdown.
     */
    public float flyTimer;
    /**
     * setToDestroy asks update to remove the body on its next call; destroyed is set once that has
     * happened.
     */
    boolean setToDestroy;
    boolean destroyed;
    public State previousState;
    public State currentState;
    public boolean shootHitmarker;
    boolean fireRight;
    private boolean moveRight;
    /**
     * Ensures the launch impulse is applied on the first update only.
     */
    boolean created;

    public SlimePinkBaby(PlayScreen screen, float x, float y, boolean fireRight){
        super(screen, x, y, fireRight);

        //Load Texture -> Animations
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 0, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 175, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 350, 0, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 525, 0, 175, 116));

        }

        walkAnimation = new Animation(0.2f,frames);
        frames.clear();

        //Dead
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 0, 116, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 175, 116, 175, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimePink.png"), 350, 116, 175, 116));
        }
        deadAnimation = new Animation(0.2f,frames);
        frames.clear();

        //Intialize getFrame variables
        stateTime = 0;
        flyTimer = 0;

        //get width from texture
        setBounds(getX(),getY(),1.31f,0.87f);

        setToDestroy = false;
        destroyed = false;

        currentState = previousState = State.WALK;

        shootHitmarker = false;

        this.fireRight = fireRight;
        // The walk direction starts opposite the launch: a baby fired right later walks left
        // first.
        this.moveRight = !this.fireRight;

        created = false;
    }

    /**
     * Same frame selection and stateTime rule as in SlimePink, except that the facing is never
     * held back.
     */
    public TextureRegion getFrame(float dt){
        TextureRegion region;

        //get current action and set region depending on state
        switch(currentState){
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        //flip -> moving right
        if(moveRight && region.isFlipX()){
            region.flip(true, false);
        }
        //flip -> moving left
        if(!moveRight && !region.isFlipX()){
            region.flip(true, false);
        }

        //increase stateTime if currentState = previousState, otherwise reset to 0
        stateTime = currentState == previousState ? stateTime + dt : 0;

        //receive current state and send to previous state
        previousState = currentState;

        return region;
    }

    /**
     * The body is a 0.44 wide by 0.39 tall box hanging below its origin. The body is only created
     * while the world is not locked, since Box2D does not allow bodies to be created during a
     * step.
     */
    public void defineBullet(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        if(!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = {
                new Vector2(-22,0).scl(0.01f),
                new Vector2(-22,-39).scl(0.01f),
                new Vector2(22,-39).scl(0.01f),
                new Vector2(22,0).scl(0.01f) };
        shape.set(vertice);
        fdef.shape = shape;

        //collision filter of the bullet
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 7219;

        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt){
        stateTime += dt;
        setRegion(getFrame(dt));

        if(!destroyed) {
            // The position is synced before any destruction so the sprite stays where the body
            // last was.
            setPosition(b2body.getPosition().x - getWidth()/2, b2body.getPosition().y - getHeight()/2);
        }
        //destroy body once it was marked for destruction
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        else if(!destroyed && !dieing){
            flyTimer += dt;
            if(!created){
                created = true;
                if(fireRight){
                    // The launch impulse is (±2.5, 3), an arc up and to the fireRight side.
                    b2body.applyLinearImpulse(new Vector2(2.5f,3f),b2body.getWorldCenter(), true);
                }else{
                    b2body.applyLinearImpulse(new Vector2(-2.5f,3f),b2body.getWorldCenter(), true);
                }

            }

            // After one second of flight it chases like an aggro SlimePink: 0.5 impulses up to a
            // speed of 2.2, turning 0.8 past the hero.
            if(flyTimer > 1){
                if(moveRight){
                    if(b2body.getPosition().x < getHeroXRight()){
                        if(b2body.getLinearVelocity().x < 2.2f){
                            b2body.applyLinearImpulse(new Vector2(0.5f,0),b2body.getWorldCenter(), true);
                        }
                    }
                    else{
                        moveRight = !moveRight;
                    }
                }else if(!moveRight){
                    if(b2body.getPosition().x > getHeroXLeft()){
                        if(b2body.getLinearVelocity().x > -2.2f){
                            b2body.applyLinearImpulse(new Vector2(-0.5f,0),b2body.getWorldCenter(), true);
                        }
                    }
                    else{
                        moveRight = !moveRight;
                    }
                }
            }

        }

        // The countdown flags the baby after 0.6 s, and the destroy branch above removes the body
        // on the next update.
        if(dieing && !destroyed){
            flyTimer += dt;
            if(flyTimer > 0.6f) {
                setToDestroy();
            }
        }

    }

    public void draw(Batch batch){
        // Stays visible for 1 s of stateTime after the body is destroyed, showing the non-looping
        // death animation.
        if(!destroyed || stateTime < 1){
            super.draw(batch);}
    }

    public void setToDestroy(){
        setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }


    /**
     * A further hit restarts the 0.6 s countdown. The new filter keeps the bullet category but
     * sets mask 33 on every fixture.
     */
    public void hitByAttack(HeroAttack heroAttack){
        if(screen.musicOn == 1){    SteelWarrior.manager.get("audio/sounds/hitEnemy.mp3", Sound.class).play(); }

        flyTimer = 0;
        dieing = true;
        currentState = State.DEAD;

        Filter filter    = new Filter();
        filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        filter.maskBits = 33;
        for(Fixture fixture : b2body.getFixtureList()) {
            fixture.setFilterData(filter);
        }

    }

    /**
     * The same turning points 0.8 on either side of the hero as SlimePink.
     */
    public float getHeroXRight(){
        return screen.heroPositionX+0.8f;
    }

    public float getHeroXLeft(){
        return screen.heroPositionX-0.8f;
    }

    public enum State{
        WALK,
        DEAD
    };


}
