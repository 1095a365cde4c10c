/*
 * Represents one level on the overworld map as a sprite with a sensor body. Touching it shows the
 * level's name, number and stars in the HUD, and leaving it resets the HUD. The number string is
 * parsed at construction. The first update after the body becomes active reads that level's stored
 * star value once, picking the preference getter from the screen's overworldNumber and the level
 * number. A value of zero shows the plain frame, and any other value shows the done frame.
 */
package at.development.steelwarrior.overworld;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/*** Button that represents the current level showing the
 * number, name and stars received.
 * This class is inheriting the EnemyOverworld class it is
 * used to make them representable and detectable.
 *
 * @see EnemyOverworld  */
public class LevelButton extends EnemyOverworld {
    private TextureRegion region;
    private TextureRegion doneRegion;
    /**
     * starInfo is the stored star value, zero until the one-time lookup in update fills it.
     * levelNumber is a global level number that the lookup maps to a per-world preference index.
     */
    public int starInfo, levelNumber;
    /**
     * One-shot flag that keeps the preference lookup to at most one run per button.
     */
    public boolean checkedStatus;
    /**
     * Display name handed to the HUD on contact; the star lookup does not use it.
     */
    public String levelName;
    public boolean starOneCollected, starTwoCollected, starThreeCollected;

    public LevelButton(OverworldPlayScreen screen, float x, float y, String name, String number) {
        super(screen, x, y);
        levelName = name;
        // Throws NumberFormatException if the number string is not a plain integer.
        levelNumber = Integer.parseInt(number);
        // Zero keeps the plain frame until the lookup finds a nonzero value.
        starInfo = 0;
        /* First texture number is the x-crop and the second number is the y-crop.
         * 104 x 62 is the size of the texture that represents the button */
        region = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/levelButton.png"), 0, 0, 104, 62);
        // The done frame sits directly below the plain one on the same sheet, at y 62.
        doneRegion = new TextureRegion((Texture) SteelWarrior.manager.get("overworld/levels/levelButton.png"), 0, 62, 104, 62);
        // Uses a fixed 200 pixels per world unit rather than PPM, so 104 by 62 pixels becomes 0.52
        // by 0.31 units.
        setBounds(getX(), getY(), 104 / 200f, 62 / 200f);
        destroyed = false;
        checkedStatus = false;
    }

    @Override
    public void update(float dt) {
        // Frame choice is re-checked every frame, so it switches to the done frame on the same
        // update that loads a nonzero value.
        setRegion(starInfo == 0 ? region : doneRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The base constructor leaves the body inactive, so nothing is read until the body is
        // activated.
        if (b2body.isActive() && !checkedStatus) {
            /* Once the level button is active, the stars of the current level
             * are read from the stored preferences.
             * This is only performed once because of the checkedStatus */
            checkedStatus = true;
            // Skips the lookup if starInfo already holds a nonzero value.
            if (starInfo == 0) {
                // overworldNumber picks the world: 4, 3 and 2 have their own chains, and any other
                // value is treated as grassland.
                if (screen.overworldNumber == 4) {
                    //Check if the current level is Volcanoland level
                    if (levelNumber == 70) {
                        // Volcanoland index is levelNumber minus 51, so 70 reads Level19 and 60
                        // reads Level9. Any number outside 53 to 70 reaches the final else and
                        // reads Level1.
                        starInfo = MenuScreen.getvolcanoLevel19Pref();
                    } else if (levelNumber == 69) {
                        starInfo = MenuScreen.getvolcanoLevel18Pref();
                    } else if (levelNumber == 68) {
                        starInfo = MenuScreen.getvolcanoLevel17Pref();
                    } else if (levelNumber == 67) {
                        starInfo = MenuScreen.getvolcanoLevel16Pref();
                    } else if (levelNumber == 66) {
                        starInfo = MenuScreen.getvolcanoLevel15Pref();
                    } else if (levelNumber == 65) {
                        starInfo = MenuScreen.getvolcanoLevel14Pref();
                    } else if (levelNumber == 64) {
                        starInfo = MenuScreen.getvolcanoLevel13Pref();
                    } else if (levelNumber == 63) {
                        starInfo = MenuScreen.getvolcanoLevel12Pref();
                    } else if (levelNumber == 62) {
                        starInfo = MenuScreen.getvolcanoLevel11Pref();
                    } else if (levelNumber == 61) {
                        starInfo = MenuScreen.getvolcanoLevel10Pref();
                    } else if (levelNumber == 60) {
                        starInfo = MenuScreen.getvolcanoLevel9Pref();
                    } else if (levelNumber == 59) {
                        starInfo = MenuScreen.getvolcanoLevel8Pref();
                    } else if (levelNumber == 58) {
                        starInfo = MenuScreen.getvolcanoLevel7Pref();
                    } else if (levelNumber == 57) {
                        starInfo = MenuScreen.getvolcanoLevel6Pref();
                    } else if (levelNumber == 56) {
                        starInfo = MenuScreen.getvolcanoLevel5Pref();
                    } else if (levelNumber == 55) {
                        starInfo = MenuScreen.getvolcanoLevel4Pref();
                    } else if (levelNumber == 54) {
                        starInfo = MenuScreen.getvolcanoLevel3Pref();
                    } else if (levelNumber == 53) {
                        starInfo = MenuScreen.getvolcanoLevel2Pref();
                    } else
                        starInfo = MenuScreen.getvolcanoLevel1Pref();
                } else if (screen.overworldNumber == 3) {
                    //Check if the current level is Winterland level
                    if (levelNumber == 51) {
                        // Winterland index is levelNumber minus 33, so 51 reads Level18 and 35
                        // reads Level2. Unmatched numbers read Level1.
                        starInfo = MenuScreen.getwinterlandLevel18Pref();
                    } else if (levelNumber == 50) {
                        starInfo = MenuScreen.getwinterlandLevel17Pref();
                    } else if (levelNumber == 49) {
                        starInfo = MenuScreen.getwinterlandLevel16Pref();
                    } else if (levelNumber == 48) {
                        starInfo = MenuScreen.getwinterlandLevel15Pref();
                    } else if (levelNumber == 47) {
                        starInfo = MenuScreen.getwinterlandLevel14Pref();
                    } else if (levelNumber == 46) {
                        starInfo = MenuScreen.getwinterlandLevel13Pref();
                    } else if (levelNumber == 45) {
                        starInfo = MenuScreen.getwinterlandLevel12Pref();
                    } else if (levelNumber == 44) {
                        starInfo = MenuScreen.getwinterlandLevel11Pref();
                    } else if (levelNumber == 43) {
                        starInfo = MenuScreen.getwinterlandLevel10Pref();
                    } else if (levelNumber == 42) {
                        starInfo = MenuScreen.getwinterlandLevel9Pref();
                    } else if (levelNumber == 41) {
                        starInfo = MenuScreen.getwinterlandLevel8Pref();
                    } else if (levelNumber == 40) {
                        starInfo = MenuScreen.getwinterlandLevel7Pref();
                    } else if (levelNumber == 39) {
                        starInfo = MenuScreen.getwinterlandLevel6Pref();
                    } else if (levelNumber == 38) {
                        starInfo = MenuScreen.getwinterlandLevel5Pref();
                    } else if (levelNumber == 37) {
                        starInfo = MenuScreen.getwinterlandLevel4Pref();
                    } else if (levelNumber == 36) {
                        starInfo = MenuScreen.getwinterlandLevel3Pref();
                    } else if (levelNumber == 35) {
                        starInfo = MenuScreen.getwinterlandLevel2Pref();
                    } else
                        starInfo = MenuScreen.getwinterlandLevel1Pref();
                } else if (screen.overworldNumber == 2) {
                    //Check if the current level is Barrenland level
                    if (levelNumber == 33) {
                        // Barrenland index is levelNumber minus 15, so 24 reads Level9. Numbers
                        // outside 17 to 33 read Level1.
                        starInfo = MenuScreen.getbarrenlandLevel18Pref();
                    } else if (levelNumber == 32) {
                        starInfo = MenuScreen.getbarrenlandLevel17Pref();
                    } else if (levelNumber == 31) {
                        starInfo = MenuScreen.getbarrenlandLevel16Pref();
                    } else if (levelNumber == 30) {
                        starInfo = MenuScreen.getbarrenlandLevel15Pref();
                    } else if (levelNumber == 29) {
                        starInfo = MenuScreen.getbarrenlandLevel14Pref();
                    } else if (levelNumber == 28) {
                        starInfo = MenuScreen.getbarrenlandLevel13Pref();
                    } else if (levelNumber == 27) {
                        starInfo = MenuScreen.getbarrenlandLevel12Pref();
                    } else if (levelNumber == 26) {
                        starInfo = MenuScreen.getbarrenlandLevel11Pref();
                    } else if (levelNumber == 25) {
                        starInfo = MenuScreen.getbarrenlandLevel10Pref();
                    } else if (levelNumber == 24) {
                        starInfo = MenuScreen.getbarrenlandLevel9Pref();
                    } else if (levelNumber == 23) {
                        starInfo = MenuScreen.getbarrenlandLevel8Pref();
                    } else if (levelNumber == 22) {
                        starInfo = MenuScreen.getbarrenlandLevel7Pref();
                    } else if (levelNumber == 21) {
                        starInfo = MenuScreen.getbarrenlandLevel6Pref();
                    } else if (levelNumber == 20) {
                        starInfo = MenuScreen.getbarrenlandLevel5Pref();
                    } else if (levelNumber == 19) {
                        starInfo = MenuScreen.getbarrenlandLevel4Pref();
                    } else if (levelNumber == 18) {
                        starInfo = MenuScreen.getbarrenlandLevel3Pref();
                    } else if (levelNumber == 17) {
                        starInfo = MenuScreen.getbarrenlandLevel2Pref();
                    } else
                        starInfo = MenuScreen.getbarrenlandLevel1Pref();
                } else {
                    //Current level is grassland level
                    if (levelNumber == 15) {
                        // Grassland index equals levelNumber from 2 to 15, and any other number,
                        // including 1 or 0, reads Level1.
                        starInfo = MenuScreen.getgrasslandLevel15Pref();
                    } else if (levelNumber == 14) {
                        starInfo = MenuScreen.getgrasslandLevel14Pref();
                    } else if (levelNumber == 13) {
                        starInfo = MenuScreen.getgrasslandLevel13Pref();
                    } else if (levelNumber == 12) {
                        starInfo = MenuScreen.getgrasslandLevel12Pref();
                    } else if (levelNumber == 11) {
                        starInfo = MenuScreen.getgrasslandLevel11Pref();
                    } else if (levelNumber == 10) {
                        starInfo = MenuScreen.getgrasslandLevel10Pref();
                    } else if (levelNumber == 9) {
                        starInfo = MenuScreen.getgrasslandLevel9Pref();
                    } else if (levelNumber == 8) {
                        starInfo = MenuScreen.getgrasslandLevel8Pref();
                    } else if (levelNumber == 7) {
                        starInfo = MenuScreen.getgrasslandLevel7Pref();
                    } else if (levelNumber == 6) {
                        starInfo = MenuScreen.getgrasslandLevel6Pref();
                    } else if (levelNumber == 5) {
                        starInfo = MenuScreen.getgrasslandLevel5Pref();
                    } else if (levelNumber == 4) {
                        starInfo = MenuScreen.getgrasslandLevel4Pref();
                    } else if (levelNumber == 3) {
                        starInfo = MenuScreen.getgrasslandLevel3Pref();
                    } else if (levelNumber == 2) {
                        starInfo = MenuScreen.getgrasslandLevel2Pref();
                    } else
                        starInfo = MenuScreen.getgrasslandLevel1Pref();
                }
            }
        }
    }

    /**
     * Runs from the base constructor before name and number are set, so it uses only the spawn
     * position. Half extents of 50 by 26 pixels at 200 per unit give a 0.5 by 0.26 unit box, a
     * little smaller than the 0.52 by 0.31 sprite.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0; //Ignore gravity to keep levels in the air
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(50 / 200f, 26 / 200f);
        fdef.shape = shape;
        // Level-button category with mask 2 plus the sensor flag reports contacts with category
        // bit 2 without either body pushing the other.
        fdef.filter.categoryBits = SteelWarrior.LEVEL_BUTTON_BIT;
        fdef.filter.maskBits = 2;
        fdef.isSensor = true; //Sensor: detects contact without blocking
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Skips drawing while destroyed is true; the constructor clears it.
     */
    public void draw(Batch batch) {
        if (!destroyed)
            super.draw(batch);
    }

    /**
     * Sends whatever starInfo holds, which is zero if the lookup has not run yet.
     */
    @Override
    public void hitByHero() { screen.hud.getLevelInfo(levelName, starInfo, levelNumber); }

    /**
     * Undoes what hitByHero showed by resetting the HUD.
     */
    @Override
    public void noContactAnymore() { screen.hud.resetHud(); }
}
