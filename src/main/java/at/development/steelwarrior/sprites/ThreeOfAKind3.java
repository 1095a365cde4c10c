/*
 * A stationary crate that cycles through green, pink and blue on a timer and freezes on its
 * current colour when the hero hits it. The first hit raises the matching colour counter in
 * B2WorldCreator and WorldContactListener.threeOfAKindCounter. checkIfDestroyed then compares the
 * colour counters with B2WorldCreator.threeOfAKindCounter. The result reaches every crate of this
 * class through static fields. setToDestroy and splintColor make each live crate burst into five
 * splints on its next update, and a raised resetGeneration makes each crate unlock and restart its
 * cycle.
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

public class ThreeOfAKind3 extends Enemy {

    private TextureRegion regionGreen;
    private TextureRegion regionPink;
    private TextureRegion regionBlue;

    /**
     * These mirror the colour that getFrame last chose, and hitByAttack reads them to pick which
     * counter to raise.
     */
    public boolean blue;
    public boolean pink;
    public boolean green;

    public float stateTime;

    /**
     * Length in milliseconds of each colour phase; a full cycle lasts three times this.
     */
    public int duration;

    public long timer;

    /**
     * Shared by all crates: once it is true, every live crate bursts on its next update, and each
     * newly constructed crate sets it back to false.
     */
    public static boolean setToDestroy;
    public static boolean resetter;
    /**
     * Raised by each failed checkIfDestroyed; each crate compares it with its own
     * seenResetGeneration, so it reacts once per failed check.
     */
    private static int resetGeneration;
    private int seenResetGeneration;

    public static int splintColor; // 1 = green, 2 = pink, 3 = blue
    private Array<ThreeOfAKindSplint> crateSplint;

    public int splintCounter;

    /**
     * Set by the first counted hit; while it is true the colour stays frozen and further hits
     * count nothing.
     */
    public boolean attacked;

    public ThreeOfAKind3(PlayScreen screen, float x, float y, int interval) {
        super(screen, x, y);

        duration = interval;

        regionGreen = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/gCrate.png", Texture.class), 0, 0, 70, 70);
        regionPink = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/pCrate.png", Texture.class), 0, 0, 70, 70);
        regionBlue = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/bCrate.png", Texture.class), 0, 0, 70, 70);

        setBounds(getX(), getY(), 0.7f, 0.7f);

        setToDestroy = false;
        destroyed = false;
        stateTime = 0;
        timer = TimeUtils.millis();
        // Starting in step with the current generation keeps a reset from before this crate
        // existed from being replayed.
        seenResetGeneration = resetGeneration;

        crateSplint = new Array<ThreeOfAKindSplint>();

        splintCounter = 0;
        splintColor = 0;

    }

    /**
     * Picks the region from the time elapsed in the cycle and sets the colour flags to match. With
     * a duration of 500, 0 to 500 ms shows green, 500 to 1000 pink, 1000 to 1500 blue, and past
     * 1500 the timer restarts on green.
     */
    public TextureRegion getFrame(float dt) {

        TextureRegion region;

        if(attacked){
            if(blue)
                region = regionBlue;
            else if(pink)
                region = regionPink;
            else
                region = regionGreen;
            // A zero timer makes the elapsed time huge, so an unlock without a new timer would
            // take the restart branch and show green.
            timer = 0;
        }else {
            if (TimeUtils.timeSinceMillis(timer) > duration * 3) { // green
                timer = TimeUtils.millis();
                region = regionGreen;
                green = true;
                pink = false;
                blue = false;
            } else if (TimeUtils.timeSinceMillis(timer) > duration * 2) { // blue
                region = regionBlue;
                green = false;
                pink = false;
                blue = true;
            } else if (TimeUtils.timeSinceMillis(timer) > duration * 1) { // pink
                region = regionPink;
                green = false;
                pink = true;
                blue = false;
            } else {
                region = regionGreen; // green
                green = true;
                pink = false;
                blue = false;
            }
        }
        return region;
    }

    @Override
    public void update(float dt) {

        stateTime += dt;

        setRegion(getFrame(dt));

        // Centres the 0.7 by 0.7 sprite on the body while the body exists.
        if (!destroyed)
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if (setToDestroy && !destroyed) {
            stateTime = 0;

            // The splints get indices 0 to 4. ThreeOfAKindSplint gives 2, 3 and 4 their own
            // quadrant and push, while 0 and 1 share the top-left quadrant and the same push.
            splintCounter = 0;
            while (splintCounter < 5) {
                shotCrateSplint();
                splintCounter++;
            }

            // The body is destroyed only after the splints exist, because shotCrateSplint reads
            // its position.
            world.destroyBody(b2body);
            destroyed = true;

        }else if(!destroyed && seenResetGeneration != resetGeneration){
            attacked = false;
            resetter = false;
            seenResetGeneration = resetGeneration;
            timer = TimeUtils.millis();
        }

        for (ThreeOfAKindSplint ball : crateSplint) {
            ball.update(dt);
            if (ball.isDestroyed())
                crateSplint.removeValue(ball, true);
        }
    }

    /**
     * Checks blue, then pink, then green against the target count. With a target of 3 and blue at
     * 3, splintColor becomes 3 and every crate bursts blue. With blue at 2 and pink at 1, every
     * crate resets.
     */
    public static void checkIfDestroyed(){
        if(B2WorldCreator.blueCounter >= B2WorldCreator.threeOfAKindCounter) {
            splintColor = 3;
            setToDestroy = true;
        }else if(B2WorldCreator.pinkCounter >= B2WorldCreator.threeOfAKindCounter) {
            splintColor = 2;
            setToDestroy = true;
        }else if(B2WorldCreator.greenCounter >= B2WorldCreator.threeOfAKindCounter) {
            splintColor = 1;
            setToDestroy = true;
        }else{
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
        // Half-extents of 0.35 make a 0.7 box that matches the sprite bounds.
        shape.setAsBox(0.35f, 0.35f);
        fdef.shape = shape;

        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.BLOCKER_BIT;
        fdef.filter.maskBits = 1571;

        b2body.createFixture(fdef).setUserData(this);

    }

    @Override
    public void draw(Batch batch) {
        // Because update zeroes stateTime on bursting, the crate is still drawn until 0.01 s of
        // update time has passed.
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
        try {
            for (ThreeOfAKindSplint ball : crateSplint)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
        }catch (NullPointerException e){

        }
    }

    public void shotCrateSplint() {
        crateSplint.add(new ThreeOfAKindSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter, splintColor));
    }


    @Override
    public void dieNow() {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Only the first hit while the crate is unlocked, with a colour flag set, counts and locks
        // the crate.
        if (blue && !attacked) {
            B2WorldCreator.blueCounter ++ ;
            attacked = true;
            WorldContactListener.threeOfAKindCounter ++;
        }
        else if (pink && !attacked) {
            B2WorldCreator.pinkCounter ++ ;
            attacked = true;
            WorldContactListener.threeOfAKindCounter ++;
        }
        else if(green && !attacked) {
            B2WorldCreator.greenCounter ++ ;
            attacked = true;
            WorldContactListener.threeOfAKindCounter ++;
        }

        System.out.println("blue " +B2WorldCreator.blueCounter);
        System.out.println("pink " + B2WorldCreator.pinkCounter);
        System.out.println("green " + B2WorldCreator.greenCounter);

        System.out.println("toak Counter " + WorldContactListener.threeOfAKindCounter);

    }

    public void onEnemyHit(Enemy enemy) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }
}
