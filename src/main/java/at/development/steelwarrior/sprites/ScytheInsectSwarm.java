/*
 * Drives an arena enemy that drifts without gravity toward randomly chosen target velocities. The
 * constructor picks signed horizontal and vertical targets and a retarget interval, and update
 * steers the Box2D body toward them with small impulses, rerolling them each interval. getFrame
 * chooses and mirrors the walk or dead frame. A hit lowers life in hitByAttack, dieNow only flags
 * the enemy, and the next update destroys the body, after which draw keeps the dying sprite on
 * screen briefly. defineEnemy must have created b2body before update runs, since update reads it
 * on every call.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

/**
 * Floating arena enemy with one hit point by default, steered by impulses rather than by setting
 * velocity directly.
 */
public class ScytheInsectSwarm extends Enemy {
    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    /**
     * Seconds into the current animation. getFrame resets it to zero when the state changes, and
     * update resets it when the body is destroyed, so draw can time the dying sprite.
     */
    public float stateTime;
    /**
     * Accumulates dt while alive; once it passes movementChanger, update rerolls both targets and
     * starts counting again from zero.
     */
    public float changeMovementTimer;
    public int movement;
    public int life;
    public State currentState;
    public State previousState;
    public enum State { WALK, DEAD }

    private Array<Hitmarker> hitmarker;
    public boolean shootHitmarker;
    private int loseLife;
    /**
     * Damage of the most recent hit, shown by the next hitmarker that update spawns.
     */
    private int value;
    private boolean moveRight;
    private boolean moveUp;

    /**
     * Signed target velocities in world units per second; their signs set moveRight and moveUp,
     * and their magnitudes are the speeds the impulses push toward.
     */
    public float leftRightInt;
    public float upDownInt;
    public float movementChanger;

    public ScytheInsectSwarm(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();

        // This loop runs once: four frames of the row at y 382, one frame from the row below, then
        // the same row backwards, so the wing cycle loops smoothly.
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0, 382, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180, 382, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360, 382, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540, 382, 180, 191));

            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0, 573, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540, 382, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360, 382, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180, 382, 180, 191));
        }
        // Eight frames at 0.2 s each give a 1.6 s loop. Animation keeps its own copy of the
        // frames, so the list can be cleared and reused for the next animation.
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();

        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 0, 191, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 180, 191, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 360, 191, 180, 191));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/scytheInsect.png"), 540, 191, 180, 191));
        }
        // Four frames at 0.2 s each give 0.8 s; getFrame plays it once without looping.
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        changeMovementTimer = 0;
        // The sprite is 90 by 95 pixels in world units, larger than the 40 by 37 pixel body, so
        // the drawing overhangs the collision box.
        setBounds(getX(), getY(), 90 / SteelWarrior.PPM, 95 / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        life = 1;
        previousState = currentState = State.WALK;

        hitmarker = new Array<Hitmarker>();
        shootHitmarker = false;
        moveRight  = true;
        moveUp = true;

        // Horizontal speed falls in 0.1 to under 1.3 and vertical in 0.1 to under 0.9; for
        // example, a random value of 0.5 gives 7 and 5, so the targets are 0.7 and 0.5.
        float leftRightRandom = (float) (Math.random() * 12 + 1);
        float upDownRandom = (float) (Math.random() * 8 + 1);
        leftRightInt = leftRightRandom / 10f;
        upDownInt = upDownRandom / 10f;

        // The cast yields 1 or 2 with even odds, so each axis starts in either direction half the
        // time.
        int leftRightAddTemp = (int)(Math.random() * 2 + 1);
        if(leftRightAddTemp == 2) {
            leftRightInt *= -1;
        }

        int upDownAddTemp = (int)(Math.random() * 2 + 1);
        if(upDownAddTemp == 2) {
            upDownInt *= -1;
        }

        // The retarget interval is between 4 and 11 seconds; a random value of 0.5 gives (35 + 40)
        // / 10 = 7.5 s.
        movementChanger = (float) (Math.random() * 70 + 40) / 10f;
    }

    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        switch(currentState) {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // Flips change the region object itself and persist between calls, so the current flip is
        // tested first to keep the frame unflipped when moving right and mirrored when moving
        // left.
        if((moveRight && region.isFlipX())) {
            region.flip(true, false);
        }

        if((!moveRight && !region.isFlipX())) {
            region.flip(true, false);
        }

        // A state change, such as dieNow switching to DEAD, restarts the new animation from its
        // first frame.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }


    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // Only the horizontal target is negated; the next update resyncs moveRight from its new
        // sign.
        if(x)
            leftRightInt *= -1;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // dieNow only sets setToDestroy, so the body is removed here; setting destroyed keeps this
        // branch from running twice.
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if(!destroyed) {
            changeMovementTimer += dt;

            if(changeMovementTimer > movementChanger) {
                changeMovementTimer = 0;
                float leftRightRandom = (float) (Math.random() * 12 + 1);
                float upDownRandom = (float) (Math.random() * 8 + 1);
                leftRightInt = leftRightRandom / 10f;
                upDownInt = upDownRandom / 10f;

                int leftRightAddTemp = (int)(Math.random() * 2 + 1);
                if(leftRightAddTemp == 2) {
                    leftRightInt *= -1;
                }

                int upDownAddTemp = (int)(Math.random() * 2 + 1);
                if(upDownAddTemp == 2) {
                    upDownInt *= -1;
                }

                // A reroll can change the vertical sign, so moveUp is resynced here.
                if(upDownInt >= 0 && !moveUp)
                    moveUp = true;
                 else if(upDownInt < 0 && moveUp)
                    moveUp = false;
            }

            if(leftRightInt > 0 && !moveRight)
                moveRight = true;
            else if(leftRightInt < 0 && moveRight)
                moveRight = false;

            // A vertical speed of exactly zero, such as at spawn or when blocked, flips the
            // vertical target so the swarm turns back instead of stalling.
            if(b2body.getLinearVelocity().y == 0) {
                upDownInt *= -1;

                if(upDownInt > 0 && !moveUp)
                    moveUp = true;
                else if(upDownInt <= 0 && moveUp)
                    moveUp = false;
            }

            // Impulses are added only while the speed is short of the target. For a target of 0.7
            // at speed 0.5 it adds +0.1; for a target of -0.7 at speed 0 it adds -0.1.
            if(moveRight && b2body.getLinearVelocity().x < leftRightInt) {
                b2body.applyLinearImpulse(new Vector2(0.1f, 0), b2body.getWorldCenter(), true);
            } else {
                if(!moveRight && b2body.getLinearVelocity().x > leftRightInt) {
                    b2body.applyLinearImpulse(new Vector2(-0.1f, 0), b2body.getWorldCenter(), true);
                }
            }

            if(moveUp) {
                if(b2body.getLinearVelocity().y < upDownInt) {
                    b2body.applyLinearImpulse(new Vector2(0f, 0.05f), b2body.getWorldCenter(), true);
                }
            } else {
                if(!moveUp && b2body.getLinearVelocity().y > upDownInt) {
                    b2body.applyLinearImpulse(new Vector2(0f, -0.05f), b2body.getWorldCenter(), true);
                }
            }
        }

        // Centres the sprite on the body; after destruction the sprite stays where the body last
        // was.
        if(!destroyed)
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Clearing the flag first limits each set of the flag to a single marker showing the last
        // damage value.
        if(shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }

        for(Hitmarker ball: hitmarker) {
            ball.update(dt);

            if(ball.isDestroyed())
                hitmarker.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        Vector2 vertice[] = new Vector2[4];
        vertice[0] = new Vector2(-20, 15).scl(1 / SteelWarrior.PPM);
        vertice[1] = new Vector2(-20, -22).scl(1 / SteelWarrior.PPM);
        vertice[2] = new Vector2(20, -22).scl(1 / SteelWarrior.PPM);
        vertice[3] = new Vector2(20, 15).scl(1 / SteelWarrior.PPM);
        shape.set(vertice);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;
        b2body.createFixture(fdef).setUserData(this);
    }


    @Override
    public void draw(Batch batch) {
        // After destruction the sprite stays visible until stateTime reaches 0.7, which covers
        // most of the 0.8 s dead animation.
        if(!destroyed || stateTime < 0.7f)
            super.draw(batch);

        try {
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (java.lang.NullPointerException e) { }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if (screen.musicOn == 1) {
            SteelWarrior.manager.get("audio/sounds/hitEnemy.mp3", Sound.class).play();
        }

        // Ranged hits from the hero or drone use the throw upgrade level as damage, and every
        // other attack uses the axe upgrade level.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
            loseLife = MenuScreen.getThrowUpgradePref();
        else
            loseLife = MenuScreen.getAxeUpgradePref();

        // With the starting life of 1, any hit of 1 or more kills; for example, 1 - 2 = -1 leads
        // to dieNow.
        life -= loseLife;
        value = loseLife;
        if(life <= 0) {
            dieNow();
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Contact with another enemy flips only the horizontal direction.
        reverseVelocity(true, true);
    }

    @Override
    public void hitByHero(Hero hero) { }

    public void shotHitmarker(int h) {
        // The marker starts at the body centre and is then updated and drawn by this enemy.
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    @Override
    public void dieNow() {
        // Only flags the body here; update destroys it on its next call. The arena death counter
        // increments once, on the first call.
        if(setToDestroy)
            return;
        currentState = State.DEAD;
        setToDestroy = true;

        // The counter is raised before the win check so that the check includes this death.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
