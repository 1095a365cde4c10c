/*
 * A crate that cycles green, pink and blue on a timer, locks its colour on the first hero hit and
 * adds that colour to shared counters. checkIfDestroyed judges the round through the static fields
 * that all crates of this class share. If a colour count reaches
 * B2WorldCreator.threeOfAKindCounter, it sets splintColor and setToDestroy, and each crate then
 * bursts into five splints on its next update. Otherwise it raises resetter. The first crate to
 * update afterwards turns that flag into a new resetCount, and every other crate catches up by
 * comparing resetCount with its own resetSeen.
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

public class ThreeOfAKind4 extends Enemy {

    private TextureRegion regionGreen;
    private TextureRegion regionPink;
    private TextureRegion regionBlue;

    /**
     * Only one of these is true once getFrame has run unlocked; hitByAttack decides which counter
     * to raise from them.
     */
    public boolean blue;
    public boolean pink;
    public boolean green;


    public float stateTime;

    public int duration;

    public long timer;

    /**
     * Static, so one true value bursts every live crate, and constructing any crate sets it back
     * to false.
     */
    public static boolean setToDestroy;
    public static boolean resetter;
    private static int resetCount;
    /**
     * Initialised from resetCount so that a crate created later does not react to earlier resets.
     */
    private int resetSeen = resetCount;

    public static int splintColor; // 1 = green, 2 = pink, 3 = blue
    private Array<ThreeOfAKindSplint> crateSplint;

    public int splintCounter;

    public boolean attacked;

    public ThreeOfAKind4(PlayScreen screen, float x, float y, int interval) {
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

        crateSplint = new Array<ThreeOfAKindSplint>();

        splintCounter = 0;
        splintColor = 0;

    }

    public TextureRegion getFrame(float dt) {

        TextureRegion region;

        // While the crate is locked, the last colour stays shown and the timer is zeroed, which
        // sends any unlock without a new timer into the restart branch.
        if(attacked){
            if(blue)
                region = regionBlue;
            else if(pink)
                region = regionPink;
            else
                region = regionGreen;
            timer = 0;
        }else {
            // Thresholds are tested from the longest down. With a duration of 400, 950 ms elapsed
            // is past 800 and shows blue.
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

        if (!destroyed)
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if (setToDestroy && !destroyed) {
            // Setting destroyed first keeps this branch from running twice; the body is removed
            // only after the splints have read its position.
            destroyed = true;
            stateTime = 0;

            // Splints receive indices 0 to 4; in ThreeOfAKindSplint, 0 and 1 both fall to the
            // default quadrant and push.
            splintCounter = 0;
            while (splintCounter < 5) {
                shotCrateSplint();
                splintCounter++;
            }
            world.destroyBody(b2body);

        }else if(!destroyed && (resetter || resetSeen != resetCount)){
            if (resetter) {
                resetCount++;
                resetter = false;
            }
            resetSeen = resetCount;
            attacked = false;
            timer = TimeUtils.millis();
        }

        // Splints go on updating after the crate is destroyed and are removed from the list once
        // they report destroyed.
        for (ThreeOfAKindSplint ball : crateSplint) {
            ball.update(dt);
            if (ball.isDestroyed())
                crateSplint.removeValue(ball, true);
        }
    }

    /**
     * Tests blue, then pink, then green, so blue wins a tie. If no colour has reached the target,
     * it only raises resetter, and update turns that into a reset.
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
        // A 0.7 square static body, the same size as the sprite bounds.
        shape.setAsBox(0.35f, 0.35f);
        fdef.shape = shape;

        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.BLOCKER_BIT;
        fdef.filter.maskBits = 1571;

        // The crate is stored as the fixture's user data, so a contact can be traced back to this
        // object.
        b2body.createFixture(fdef).setUserData(this);

    }

    @Override
    public void draw(Batch batch) {
        // Still drawn for the first 0.01 s of update time after bursting, since stateTime is
        // zeroed at that moment.
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
        try {
            for (ThreeOfAKindSplint ball : crateSplint)
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
        }catch (NullPointerException e){

        }
    }

    /**
     * Places the splint at the body centre and passes it the current splintCounter and the shared
     * splintColor.
     */
    public void shotCrateSplint() {
        crateSplint.add(new ThreeOfAKindSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter, splintColor));
    }


    @Override
    public void dieNow() {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // A hit counts only while the crate is unlocked and a colour flag is set; later hits only
        // print the counters.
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
