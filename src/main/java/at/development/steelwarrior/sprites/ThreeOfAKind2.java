/*
 * Implements a second group of color-cycling crates. Its static setToDestroy, splintColor,
 * resetter and resetGeneration are separate from ThreeOfAKind1's, so this class's checkIfDestroyed
 * breaks or unfreezes only its own crates. Both classes share the color counters and threshold in
 * B2WorldCreator. A crate cycles green, pink and blue until a hero attack freezes it and adds one
 * to that color's counter. On a break, every crate of the class spawns five ThreeOfAKindSplint
 * objects at its body position and then destroys its body. On a reset, each crate clears attacked
 * and restarts its cycle.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;
import at.development.steelwarrior.tools.B2WorldCreator;
import at.development.steelwarrior.tools.WorldContactListener;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class ThreeOfAKind2 extends Enemy {

    
    /**
     * Raised by checkIfDestroyed. The first crate of this class to reach it in update clears it.
     * Every crate unfreezes once per resetGeneration bump.
     */
    public static boolean resetter;
    /**
     * Compared in each update with seenResetGeneration. The unfreeze in update depends on this
     * count alone, not on resetter.
     */
    private static int resetGeneration;
    private int seenResetGeneration;
    public static boolean setToDestroy;
    public static int splintColor;
    public boolean attacked;
    public boolean blue;
    public boolean green;
    public boolean pink;
    /**
     * Length in milliseconds of each color phase, measured from timer.
     */
    public int duration;
    private TextureRegion regionGreen;
    private TextureRegion regionPink;
    private TextureRegion regionBlue;
    public float stateTime;
    /**
     * Millisecond start of the current color cycle. It is zeroed while attacked and set to the
     * current time when the crate unfreezes.
     */
    public long timer;
    /**
     * Splints owned by this crate; filled only on the frame it breaks.
     */
    private Array<ThreeOfAKindSplint> crateSplint;
    public int splintCounter;

    public ThreeOfAKind2(PlayScreen screen, float x, float y, int duration) {
        super(screen, x, y);
        this.duration = duration;

        regionGreen = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/threeOfAKind/gCrate.png"), 0, 0, 70, 70);
        regionPink = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/threeOfAKind/pCrate.png"), 0, 0, 70, 70);
        regionBlue = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/threeOfAKind/bCrate.png"), 0, 0, 70, 70);

        setBounds(getX(), getY(), 0.7F, 0.7F);

        // setToDestroy and splintColor are static, so constructing any crate clears a pending
        // break for every crate of this class.
        setToDestroy = false;
        destroyed = false;
        stateTime = 0;
        timer = TimeUtils.millis();
        crateSplint = new Array<ThreeOfAKindSplint>();
        splintCounter = 0;
        splintColor = 0;
        seenResetGeneration = resetGeneration;
    }

    /**
     * With duration 1000, an elapsed 400 ms gives green, 1500 gives pink and 2500 gives blue; 3100
     * gives green and restarts timer. The flags are written only when the crate is unattacked, so
     * a hit keeps the color it landed on.
     */
    public TextureRegion getFrame(float dt) {
        // cycles green -> pink -> blue until hit, then keeps the color it was hit in
        TextureRegion region;
        if (attacked) {
            if (blue){
                region = regionBlue;
            } else if (pink){
                region = regionPink;
            } else {

                region = regionGreen;
            }
            // This branch wins while attacked whatever timer holds. The unfreeze in update sets
            // timer to the current time, so the cycle resumes at green.
            timer = 0;
        }

        else if (TimeUtils.timeSinceMillis(timer) > duration * 3) {
                timer = TimeUtils.millis();
                region = regionGreen;
                green = true;
                pink = false;
                blue =false;
            } else if (TimeUtils.timeSinceMillis(timer) > duration * 2) {
                region = regionBlue;
                green = false;
                pink = false;
                blue =true;
            } else if (TimeUtils.timeSinceMillis(timer) > duration * 1) {
                region = regionPink;
                green = false;
                pink = true;
                blue =false;
            } else {
                region = regionGreen;
                green = true;
                pink = false;
                blue =false;
            }

        return region;
    }



    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(getFrame(dt));
        if (!destroyed) {
            // Skipped once destroyed, because the body has been freed.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // Splints are created before destroyBody because shotCrateSplint reads the body's
        // position. Zeroing stateTime lets draw show the crate on this frame only, as long as the
        // next frame time is above 0.01 s.
        if (setToDestroy && !destroyed) {
            stateTime = 0;
            splintCounter = 0;
            while (splintCounter < 5) {
                shotCrateSplint();
                splintCounter++;
            }
            world.destroyBody(b2body);
            // Set after destroyBody here; the else branch below is still skipped on this frame
            // because it is an else.
            destroyed = true;
        } else if (!destroyed) {
            // Runs once per crate per reset round: the crate clears attacked, records the round
            // and restarts its color cycle.
            if (seenResetGeneration != resetGeneration){
                attacked = false;
                resetter = false;
                seenResetGeneration = resetGeneration;
                timer = TimeUtils.millis();
            }
            }
        // Splints keep updating after the crate is destroyed, and each one is removed once it
        // reports destroyed.
        for (ThreeOfAKindSplint ball : crateSplint) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                crateSplint.removeValue(ball, true);
            }
        }
    }

    /**
     * Checks blue, then pink, then green against B2WorldCreator.threeOfAKindCounter, so blue wins
     * a tie. With a threshold of 2 and counts of pink 2 and green 2, the splints are pink (2). If
     * no color reaches the threshold, a new reset round starts. A threshold of zero or less always
     * picks blue.
     */
    public static void checkIfDestroyed(){
        if (B2WorldCreator.blueCounter >= B2WorldCreator.threeOfAKindCounter) {
            splintColor = 3;
            setToDestroy = true;
        } else if (B2WorldCreator.pinkCounter >= B2WorldCreator.threeOfAKindCounter) {
            splintColor = 2;
            setToDestroy = true;
        } else if (B2WorldCreator.greenCounter >= B2WorldCreator.threeOfAKindCounter) {
            splintColor = 1;
            setToDestroy = true;
        } else {
            resetter = true;
            resetGeneration++;
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.35F, 0.35F);
        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.BLOCKER_BIT;
        fdef.filter.maskBits = 1571;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After the break the crate itself is hidden, but its splints are still drawn.
        if (!destroyed || stateTime < 0.01f) {
            super.draw(batch);
        }
        try {
            for (ThreeOfAKindSplint ball : crateSplint) {
                if (ball.setToDestroy == false && ball.destroyed == false) {
                    ball.draw(batch);

                }
            }
        }
        catch (NullPointerException ignored){

        }
    }

    public void shotCrateSplint() {
        crateSplint.add(new ThreeOfAKindSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter, splintColor));
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack HeroAttackThrow) {
        // Only the first hit while unattacked counts, and only after getFrame has set a color
        // flag. Each counted hit also increments WorldContactListener.threeOfAKindCounter, a
        // different field from the threshold read in checkIfDestroyed.
        if (blue && !attacked){
            B2WorldCreator.blueCounter++;
            attacked = true;
            WorldContactListener.threeOfAKindCounter++;
        } else if (pink && !attacked){
            B2WorldCreator.pinkCounter++;
            attacked = true;
            WorldContactListener.threeOfAKindCounter++;
        } else if (green && !attacked){
            B2WorldCreator.greenCounter++;
            attacked = true;
            WorldContactListener.threeOfAKindCounter++;
        }
        System.out.println("blue " + B2WorldCreator.blueCounter);
        System.out.println("pink " + B2WorldCreator.pinkCounter);
        System.out.println("green " + B2WorldCreator.greenCounter);
        System.out.println("toak Counter " + WorldContactListener.threeOfAKindCounter);
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }

    public void onEnemyHit(Enemy enemy) {
    }

}
