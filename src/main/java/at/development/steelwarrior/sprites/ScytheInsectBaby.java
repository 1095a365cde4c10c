/*
 * Drives a small flying enemy projectile released by ScytheInsect: it launches with one impulse,
 * then after a second homes in on the hero, and when hit plays a death animation before its body
 * is removed. Its body has no gravity, so only impulses move it. update moves through three
 * phases, launch and homing while alive, a 0.6 s dying countdown after hitByAttack, and body
 * destruction once setToDestroy is flagged, and isDestroyed lets the owning insect drop it
 * afterwards.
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

public class ScytheInsectBaby extends EnemyBullet {

    /**
     * Same two states and frames as the parent insect, drawn at half the size.
     */
    public enum State { WALK, DEAD };
    public State currentState;
    public State previousState;

    public boolean shootHitmarker;
    /**
     * Seconds since launch while alive; hitByAttack resets it to time the 0.6 s dying phase.
     */
    public float flyTimer;
    public float stateTime;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private boolean moveRight;
    /**
     * created guards the one-time launch impulse; dieing marks the phase after a hit.
     */
    boolean created;
    boolean dieing;
    boolean setToDestroy;
    boolean destroyed;
    /**
     * Launch side from the constructor; the sprite starts facing the opposite way, so true gives a
     * left-facing sprite launched rightward.
     */
    boolean fireRight;

    public ScytheInsectBaby(PlayScreen screen, float x, float y, boolean f) {
        super(screen, x, y, f);

        int i;

        for(i = 0; i< 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0 , 573, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360 , 382, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180 , 382, 180, 191));

        walkAnimation = new Animation(0.2f, frames);
        frames.clear();

        for(i = 0; i< 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0 , 191, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180 , 191, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360 , 191, 180, 191));
        frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540 , 191, 180, 191));

        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        flyTimer = 0;
        // Half the parent's size: 0.9 by 0.95 units.
        setBounds(getX(), getY(), 0.9f, 0.95f);
        setToDestroy = false;
        destroyed = false;
        currentState = previousState = State.WALK;
        shootHitmarker = false;
        fireRight = f;

        if(fireRight) moveRight = false;
        else moveRight = true;

        created = false;
        dieing = false;

    }

    /**
     * Same frame selection as the parent: the state picks the animation, the region is mirrored to
     * moveRight, and stateTime resets on a state change.
     */
    public TextureRegion getFrame(float dt){

        TextureRegion region;

        switch(currentState){

            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        if(moveRight && region.isFlipX()) region.flip(true, false);

        if(!moveRight && !region.isFlipX()) region.flip(true, false);

        stateTime = currentState == previousState ? stateTime + dt : 0;

        previousState = currentState;

        return region;
    }

    @Override
    public void defineBullet(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        if(!world.isLocked()) b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2[] vertice = {
                new Vector2(-20, 15).scl(0.01f),
                new Vector2(-20, -22).scl(0.01f),
                new Vector2(20, -22).scl(0.01f),
                new Vector2(20, 15).scl(0.01f)
        };
        shape.set(vertice);
        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 3123;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt){

        stateTime += dt;

        setRegion(getFrame(dt));

        // The sprite follows the body centre every tick.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Destruction runs once; stateTime is zeroed here, which draw uses to time its window
        // after destruction.
        if(setToDestroy && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }

        else if(!destroyed && !dieing){

            flyTimer += dt;

                // On the first live tick a single impulse of 1 sideways and 0.7 upward launches it
                // toward the side given by fireRight.
                if(!created){
                    created = true;
                    if(fireRight) b2body.applyLinearImpulse(new Vector2(1f, 0.7f), b2body.getWorldCenter(), true);
                    else b2body.applyLinearImpulse(new Vector2(-1f, 0.7f), b2body.getWorldCenter(), true);
                }

                // After 1 s it homes: a 0.5 horizontal impulse toward the hero while horizontal
                // speed is under 2, with the facing flipped to match, and a 0.1 vertical impulse
                // toward getHeroY while vertical speed is under 1.4. With the hero to the right, x
                // velocity 1.5 gets another 0.5; at 2.1 nothing is added.
                if(flyTimer > 1) {

                    if (screen.heroPositionX > b2body.getPosition().x && b2body.getLinearVelocity().x < 2) {
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                        if (!moveRight)
                            moveRight = true;
                    } else if (screen.heroPositionX < b2body.getPosition().x && b2body.getLinearVelocity().x > -2) {
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                        if (moveRight)
                            moveRight = false;
                    }

                    if (getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f)
                        b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                    else if (getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f)
                        b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                }
        }

        // Once hit, it waits 0.6 s of flyTimer before flagging itself, and the next update
        // destroys the body.
        if(dieing && !destroyed){
            flyTimer += dt;

           if(flyTimer > 0.6f) setToDestroy();
        }
    }

    @Override
    public void draw(Batch batch){
        // Renders while alive and for 0.4 s after the body is destroyed.
        if(!destroyed || stateTime < 0.4f)
            super.draw(batch);
    }

    @Override
    public void setToDestroy(){ setToDestroy = true; }

    /**
     * Read by the owning ScytheInsect to drop this baby from its list.
     */
    public boolean isDestroyed(){ return destroyed; }

    @Override
    public void hitByAttack(HeroAttack heroAttack){
        if(screen.musicOn == 1) SteelWarrior.manager.get("audio/sounds/hitEnemy.mp3", Sound.class).play();

        flyTimer = 0;
        dieing = true;
        currentState = State.DEAD;

        Filter filter = new Filter();
        filter.maskBits = 0;

        for(Fixture fixture : b2body.getFixtureList())
            fixture.setFilterData(filter);
    }

    /**
     * Homing aims 0.4 units above the hero's recorded y.
     */
    public float getHeroY(){ return screen.heroPositionY + 0.4f; }
}
