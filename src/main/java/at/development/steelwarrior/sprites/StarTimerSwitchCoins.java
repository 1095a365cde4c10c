/*
 * Runs one part of a timed switch puzzle whose shared state lives on the play screen, with
 * behaviour chosen by type. A type 2 instance waits until the screen's switch counter reaches 8,
 * then rebuilds its body as a larger sensor and draws a star that sets the third HUD star when
 * touched. Other types act while the screen's switched flag is set: they time themselves, swap
 * their fixture filter once the change-to-coins flag is seen, and schedule their own removal after
 * about 10 s. Type 1 also draws a coin animation.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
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

public class StarTimerSwitchCoins extends Enemy {
    /**
     * Seconds since this instance started seeing the screen's switched flag set; update compares
     * it against 0.4 s, 10 s and 10.5 s.
     */
    private float changeTimer;
    /**
     * 2 selects the star behaviour; every other value takes the coin branch in update and
     * hitByHero, but only 1 draws the coin animation.
     */
    public int type;
    public TextureRegion emptyRegion, starRegion;
    private Array<TextureRegion> frames;
    public Animation<TextureRegion> coinAnim;
    private float stateTime;
    public boolean setToDestroy;
    /**
     * destroyed stops update and draw and keeps the body from being destroyed twice; starChange
     * and filterChanged make the star rebuild and the filter swap happen once; changeFilterNow
     * holds on to the screen's change-to-coins flag for this instance.
     */
    private boolean destroyed, starChange, filterChanged, changeFilterNow;

    public StarTimerSwitchCoins(PlayScreen screen, float x, float y, int t) {
        super(screen, x, y);
        this.type = t;

        // A 1x1 texel region set as the sprite's own region in update, so the visible artwork
        // comes from the explicit batch.draw calls in draw.
        emptyRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/switchPlatform.png"), 0, 0, 1, 1);
        starRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/star.png"), 0, 0, 69, 64);

        frames = new Array<TextureRegion>();
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchStarCoins.png"), 0, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchStarCoins.png"), 32, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchStarCoins.png"), 64, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/switchStarCoins.png"), 96, 0, 32, 32));
        }
        coinAnim = new Animation(0.1f, frames);

        stateTime = 0;
        setBounds(getX(), getY(), 0.32f, 0.32f);
        setToDestroy = false;
        destroyed = false;
        starChange = false;
        filterChanged = false;
        changeFilterNow = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // A set flag takes effect here, so the body goes away on the update after hitByHero or the
        // 10 s timer set it.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        else if (!destroyed) {
            //only on starMode
            if(type == 2){
                // Non-star instances raise this counter in hitByHero; from 8 on, the star rebuilds
                // its body a single time, guarded by starChange, and plays the collected sound if
                // music is on.
                if(screen.starTimerSwitchCounter >= 8 && !starChange){
                    starChange = true;
                    redefineStarEnemy();
                    if(screen.musicOn == 1) {
                        SteelWarrior.manager.get("audio/sounds/collectedCoins.mp3", Sound.class).play();
                    }
                }
            }else{
                if(screen.starTimerSwitchBooleanSwitched){
                    changeTimer += dt;
                    // The 10.5 s case is tested first, so a step that jumps past 10.5 s clears the
                    // shared flag and restarts the timer instead of scheduling removal; a step
                    // landing between them, e.g. 10.01 s, sets setToDestroy.
                    if(changeTimer > 10.5f){
                        screen.starTimerSwitchBooleanSwitched = false;
                        changeTimer = 0;
                    }else if(changeTimer > 10f){
                        setToDestroy = true;
                    }
                    // The screen flag is cleared by the first instance whose timer has passed 0.4
                    // s, so changeFilterNow keeps the swap pending for instances that saw the flag
                    // before then.
                    if(screen.starTimerSwitchBooleanChangeToCoins){
                        changeFilterNow = true;
                        if(changeTimer > 0.4f){
                            screen.starTimerSwitchBooleanChangeToCoins = false;
                        }
                    }
                    if(changeFilterNow && !filterChanged){
                        filterChanged = true;
                        Filter filter = new Filter();
                        filter.categoryBits = SteelWarrior.COIN_BIT;
                        filter.maskBits = 16386;
                        for (Fixture fixture : b2body.getFixtureList()) {
                            fixture.setFilterData(filter);
                        }
                    }
                }
            }
            setRegion(emptyRegion);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
    }

    public TextureRegion getFrame(float dt) {
        // Uses the instance's stateTime rather than the argument and loops, so the frame is
        // (stateTime / 0.1) mod 4; at 0.25 s that is frame 2.
        return coinAnim.getKeyFrame(stateTime, true);
    }

    @Override
    protected void defineEnemy() {
        // Starts as a small 0.09 radius sensor with gravity off, so it floats where placed while
        // turning at 1 rad/s; as a sensor it reports contacts without pushing anything.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.angularVelocity = 1f;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();

        shape.setRadius(0.09f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 1;
        fdef.shape = shape;
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Swaps the small body for a 0.35 radius sensor at the same spot, turning at -1 rad/s; the
     * position is read before destroyBody for that reason.
     */
    protected void redefineStarEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        bdef.angularVelocity = -1f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();

        shape.setRadius(0.35f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 16898;
        fdef.shape = shape;
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
            //starMode
            if (type == 2) {
                if(starChange){
                    // The star is drawn 0.69 by 0.64 centred on the body, the offsets being half
                    // those sizes, and rotated about its centre by the body angle in degrees.
                    batch.draw(starRegion, b2body.getPosition().x - 0.345f, b2body.getPosition().y - 0.32f,
                            0.345f, 0.32f,
                            0.69f, 0.64f,
                            1, 1, MathUtils.radiansToDegrees * b2body.getAngle());
                }
            }
            if(type == 1){
                if(screen.starTimerSwitchBooleanSwitched) {
                    batch.draw(getFrame(stateTime), b2body.getPosition().x - 0.16f, b2body.getPosition().y - 0.16f,
                            0.16f, 0.16f,
                            0.32f, 0.32f,
                            1, 1, MathUtils.radiansToDegrees * b2body.getAngle());
                }
            }
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {
        setToDestroy = true;
        // A type 2 touch marks the third star as collected and asks the HUD to refresh; any other
        // type adds to the counter that releases the star at 8.
        if(type == 2){
            Hud.collectedStarThree = 1;
            Hud.updateStars = true;
            if(screen.musicOn == 1) {
                SteelWarrior.manager.get("audio/sounds/star.mp3", Sound.class).play();
            }
        }else{
            screen.starTimerSwitchCounter++;
            if(screen.musicOn == 1) {
                SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
            }
        }
    }

    @Override
    public void dieNow() {

    }

}
