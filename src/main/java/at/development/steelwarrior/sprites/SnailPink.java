/*
 * Implements a pink snail enemy that patrols slowly and whose life is never reduced in this class.
 * A hit instead freezes it for about two seconds, showing a stone frame and using a collision mask
 * with one bit cleared. update runs either the patrol or the frozen countdown, then spawns and
 * prunes the wordmarkers that draw renders. hitByAttack only sets the stoned state; update undoes
 * it once stonedTimer passes 2 seconds by restoring the walking mask and pushing the body in its
 * facing direction.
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
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class SnailPink extends Enemy {

    //animation things
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    /**
     * Single frame shown while stoned; getFrame flips it to face the same way as the walk frames.
     */
    private TextureRegion stonedRegion;
    public float stateTime;

    //local variables
    public State previousState;
    public State currentState;

    public enum State {WALK, STONED}
    /**
     * Number handed to the next wordmarker; set to 1113 on every hit.
     */
    private int value2;

    //hitmarker
    private Array<Hitmarker> hitmarker2;
    /**
     * One-shot request consumed and cleared by the next update.
     */
    public boolean shootWordmarker;

    //boolean
    private boolean moveRight;
    /**
     * While true, the snail is held still and the patrol is skipped.
     */
    private boolean stoned;

    //timer
    public float stonedTimer;


    /**
     * Walk frames come from a 2-column grid of 195x130 pixel cells in the rows at y 0, 130 and
     * 260, and the stone frame is the cell at y 390. life is set to 131.
     */
    public SnailPink(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        //'Animation Walk' used to create the walking animation
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailPink.png", Texture.class), 0, 0, 195, 130));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailPink.png", Texture.class), 195, 0, 195, 130));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailPink.png", Texture.class), 0, 130, 195, 130));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailPink.png", Texture.class), 195, 130, 195, 130));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailPink.png", Texture.class), 0, 260, 195, 130));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/snailPink.png", Texture.class), 195, 260, 195, 130));
        }
        // Six frames at 0.1 s make a 0.6 s looping walk; frames is then cleared for reuse.
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        //'stonedRegion' visualize that the enemy cant move
        stonedRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/snailPink.png", Texture.class), 0, 390, 195, 130);

        stateTime = 0;
        // The 195x130 pixel cell divided by PPM gives the sprite's world size.
        setBounds(getX(), getY(), 195 / SteelWarrior.PPM, 130 / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        life = 121 + 10;
        currentState = previousState = State.WALK;

        //initialize hitmarker
        hitmarker2 = new Array<Hitmarker>();
        shootWordmarker = false;

        //initialize boolean
        moveRight = true;
        stoned = false;
    }

    /**
     * Each flip check compares the region's current flag, so a region that is handed out again on
     * later calls is flipped only when its facing is wrong; the stone frame follows moveRight the
     * same way.
     */
    public TextureRegion getFrame(float dt) {
        //pick the frame for the current state
        TextureRegion region;
        switch(currentState) {
            case STONED:
                region = stonedRegion;
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        //flip the texture if needed
        if(moveRight && region.isFlipX()) {
            region.flip(true, false);
        }
        if(!moveRight && !region.isFlipX()) {
            region.flip(true, false);
        }

        //update the previous state
        stateTime = (currentState == previousState) ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }


    /**
     * Nothing blocks the reversal here, so every enemy bump turns this snail around.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        //reverse velocity
        if(x) {
            if(moveRight) {
                moveRight = false;
            } else if(!moveRight) {
                moveRight = true;
            }
        }
        if(y) {
            velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // The body is removed only once, and stateTime restarts for the 0.9 s draw window.
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if(!destroyed) {

            if(!stoned) {
                //change direction when it hits wall
                if(b2body.getLinearVelocity().x==0 && !inContactWithStopper) {
                    // An x speed of exactly 0 while not touching a stopper is taken as being
                    // blocked, so the snail turns around.
                    if(moveRight) {
                        moveRight = false;
                    } else if(!moveRight) {
                        moveRight = true;
                    }
                }

                //basic slow moving
                if(moveRight && b2body.getLinearVelocity().x < 0.9f) {
                    // Slow patrol: 0.2 impulses while speed stays below 0.9 in either direction.
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                } else if(!moveRight && b2body.getLinearVelocity().x > -0.9f) {
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                }
            } else if(stoned) {
                //for a short time this enemy cant move
                stonedTimer += dt;
                // Velocity is zeroed on every frame while stoned.
                b2body.setLinearVelocity(new Vector2(0, 0));

                // The timer sums frame times, so at 60 frames per second about 120 frames pass
                // before release; it is reset to 0 for the next hit.
                if(stonedTimer > 2.0f) {
                    stonedTimer = 0;
                    stoned = false;

                    currentState = State.WALK;
                    stateTime = 0;

                    //reset filterdata
                    Filter filter = new Filter();
                    // Restores the walking mask, which includes the 0b10 bit that the stoned mask
                    // clears.
                    filter.categoryBits = SteelWarrior.ENEMY_BIT;
                    filter.maskBits = 0b1110000110011;

                    // Applied to every fixture on the body, matching how hitByAttack changed them.
                    for(Fixture fixture : b2body.getFixtureList()) {
                        fixture.setFilterData(filter);
                    }

                    // A 0.5 push gets the snail moving again at once in its facing direction.
                    if(moveRight) {
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    } else if(!moveRight) {
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    }
                }
            }

            //update coordinates
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        //check if Wordmarker need to be displayed
        if(shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        // Each wordmarker is updated and then removed from the list once it reports destroyed.
        for(Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        //use a BodyDef object to define its dynamic or static type for its interactions with other bodies
        BodyDef bdef = new BodyDef();
        // Normal gravity, with a box from x -40 to 40 and y -60 to 20 pixels around the body
        // origin, scaled to world units by PPM.
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        //use a Fixture object to define its size and shape/density/mass for collision and reaction to forces
        FixtureDef fdef = new FixtureDef();

        //the snail has a polygon shape
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-40, 20).scl(1 / SteelWarrior.PPM);
        vertice[1] = new Vector2(-40, -60).scl(1 / SteelWarrior.PPM);
        vertice[2] = new Vector2(40, -60).scl(1 / SteelWarrior.PPM);
        vertice[3] = new Vector2(40, 20).scl(1 / SteelWarrior.PPM);
        shape.set(vertice);

        //'FilterData' determines which entities collides
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 0b1110000110011;

        //create collision for the body + this = the snail itself, assign this to the bodys userdata
        b2body.createFixture(fdef).setUserData(this);

    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite stays drawn for 0.9 s. There is no death animation, so the
        // frames from getFrame keep showing.
        if(!destroyed || stateTime < 0.9f) {
            super.draw(batch);
        }
        try {
            for(Hitmarker ball : hitmarker2) {
                if(!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch(NullPointerException e) { }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Every enemy bump reverses this snail's direction.
        reverseVelocity(true, true);
    }

    public void shotHitmarker2(int h) {
        // The wordmarker spawns at the body's current position.
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    /**
     * Every hit stones the snail and requests a wordmarker. A hit while already stoned resets
     * stateTime but not stonedTimer, so it does not lengthen the freeze.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        //stone the snail for a short time + shoot wordmarker
        value2 = 1113;
        shootWordmarker = true;
        stoned = true;
        stateTime = 0;

        currentState = State.STONED;

        //change filterData while stoned
        Filter filter = new Filter();
        filter.categoryBits = SteelWarrior.ENEMY_BIT;
        // Same as the walking mask with the 0b10 bit cleared, so while stoned the fixtures stop
        // colliding with any category using that bit.
        filter.maskBits = 0b1110000110001;

        // The filter is changed on the existing fixtures rather than rebuilding the body, so the
        // body and its position are kept.
        for(Fixture fixture : b2body.getFixtureList()) {
            fixture.setFilterData(filter);
        }
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }

}
