/*
 * A proximity mine: the bomb sits idle until the hero comes close, plays a one-shot explosion
 * animation, then queues removal of its body and releases amountOfClouds MoleRedBombCloud
 * projectiles. update drives this state change and owns the clouds, updating each one and dropping
 * it once it is destroyed. draw renders the bomb and every live cloud. Contact with the hero, hero
 * attacks or other enemies changes nothing.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class MoleRedBomb extends Enemy {
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> explodeAnimation;
    private TextureRegion idleRegion;
    /**
     * Seconds in the current state. update and getFrame both add dt, and it is zeroed on entering
     * EXPLODE and again on body destruction.
     */
    public float stateTime;

    public State previousState;
    public State currentState;

    public boolean exploding;

    public int amountOfClouds;

    private Array<MoleRedBombCloud> moleRedBombCloud;

    /**
     * Loop index in dieNow, handed to each new cloud as its direction code.
     */
    public int splintCounter;

    public MoleRedBomb(PlayScreen screen, float x, float y, int amount) {
        super(screen, x, y);
        // The loop body runs once and adds seven frames: the cell at x 69, then cells 138 and 207
        // alternating. Cell 0 is kept apart as the idle frame.
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 69, 0, 69, 70));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 138, 0, 69, 70));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 207, 0, 69, 70));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 138, 0, 69, 70));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 207, 0, 69, 70));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 138, 0, 69, 70));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 207, 0, 69, 70));
        }
        // Seven frames at 0.4 s each, so isAnimationFinished turns true once stateTime reaches
        // 2.8.
        explodeAnimation = new Animation(0.4f, frames);
        frames.clear();

        idleRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/moleRedBomb.png"), 0, 0, 69, 70);

        stateTime = 0;
        setBounds(getX(), getY(), 69 / SteelWarrior.PPM, 70 / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        currentState = previousState = State.IDLE;
        exploding = false;

        amountOfClouds = amount;
        moleRedBombCloud = new Array<MoleRedBombCloud>();

        splintCounter = 0;
    }

    /**
     * Zeroes stateTime on a state change, so the new state's animation starts at its first frame.
     * While the state is unchanged, update's dt plus this one advance stateTime by 2*dt per
     * update. At dt 0.016 it grows 0.032 per frame, so the 2.8 s explosion ends after about 1.4 s.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        switch(currentState) {
            case EXPLODE:
                region = explodeAnimation.getKeyFrame(stateTime, false);
                break;
            case IDLE:
            default:
                region = idleRegion;
                break;
        }
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        //Ehler nix machen!
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));

        // Removal waits for the update after dieNow set the flag. Zeroing stateTime lets draw show
        // the sprite this once before hiding it.
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        else if(!destroyed){
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

            // check if hero is near
            if(b2body.getPosition().x - 4 < screen.heroPositionX && b2body.getPosition().x + 4 > screen.heroPositionX && b2body.getPosition().y - 2 < screen.heroPositionY && b2body.getPosition().y + 2 > screen.heroPositionY) {
                // The hero counts as near when strictly within 4 world units of the body centre in
                // x and 2 in y. The flag keeps the trigger from firing twice.
                if(!exploding) {
                    exploding = true;
                    stateTime = 0;
                    currentState = State.EXPLODE;
                }
            }


            if(exploding) {
                if(explodeAnimation.isAnimationFinished(stateTime)) {
                    dieNow();
                }
            }
        }

        // Clouds keep updating after the bomb's body is gone, and each is removed by identity once
        // it reports being destroyed.
        for(MoleRedBombCloud ball : moleRedBombCloud) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                moleRedBombCloud.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(34 / SteelWarrior.PPM, 32 / SteelWarrior.PPM);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 33;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the bomb is drawn only while stateTime is still near 0. The next
        // update's dt pushes stateTime past 0.001 and hides it.
        if(!destroyed || stateTime < 0.001f) {
            super.draw(batch);
        }
        try {
            for (MoleRedBombCloud ball : moleRedBombCloud) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e) {
            // just ignore this, werks allt... :)
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // reverseVelocity is empty here, so contact with another enemy has no effect.
        reverseVelocity(true, true);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackFire) {
        // nothing really happens... is a mole!
    }

    /**
     * Spawns a cloud at the body centre, so it must run while the body exists. dieNow calls it one
     * update before the body is removed.
     */
    public void shotSmokeBomb() {
        moleRedBombCloud.add(new MoleRedBombCloud(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
        // Removal of the body is left to the next update. With amountOfClouds 3 the loop spawns
        // clouds with directions 0, 1 and 2, and zero or less spawns none.
        setToDestroy = true;
        splintCounter = 0;
        while(splintCounter < amountOfClouds) {
            shotSmokeBomb();
            splintCounter++;
        }
    }

    public enum State{IDLE, EXPLODE}
}
