/*
 * Runs a static Box2D platform through a repeating timed cycle. update advances stateTime, picks
 * the frame for the current phase and, when the last phase starts, swaps the fixture filter away
 * from PLATFORM_BIT; it puts the filter back when the cycle wraps. The three flags carry that
 * switch between frames, so the filter is rewritten only on the frame a phase begins. The hit and
 * death callbacks are empty, so none of them affects the platform.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class TemporaryPlatform extends Enemy {

    /**
     * Full 160x26 region, shown in the first and third seconds of the cycle. emptyRegion below is
     * a zero-size region of the same texture, used in the fourth second so that nothing is drawn.
     */
    public TextureRegion transparentRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/temporaryPlatform2.png"), 0, 0, 160, 26);
    public TextureRegion emptyRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/temporaryPlatform2.png"), 0, 0, 0, 0);
    public TextureRegion normalRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"), 0, 0, 160, 26);
    private float stateTime;
    private boolean refilterNow;
    private boolean touchable;
    private boolean refiltered;


    /**
     * With timeOffset 1.5, stateTime starts at -1.5, so the first passable phase begins 4.5 s in
     * and then recurs every 4 s. While stateTime is still negative, update's final else shows
     * transparentRegion.
     */
    public TemporaryPlatform(PlayScreen screen, float x, float y, float timeOffset) {
        super(screen, x, y);
        // a negative start delays this platform's cycle relative to others
        stateTime = 0 -timeOffset;
        setBounds(getX(), getY(), 1.6F, 0.26F);
        refilterNow = false;
        touchable = true;
        refiltered = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half extents: a 1.56 x 0.26 box, 0.04 narrower than the 1.6 x 0.26 sprite.
        shape.setAsBox(0.78F, 0.13F);

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 514;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        // 4 second cycle: the platform is passable (no collisions) during the last second
        stateTime += dt;
        // Wrapping to exactly 0 drops the overshoot (4.02 becomes 0, not 0.02). This branch calls
        // no setRegion, so the empty frame stays for this one frame while the filter is restored
        // below.
        if (stateTime > 4) {
            stateTime = 0;
            refilterNow = true;
            touchable = true;
            refiltered = false;
        } else if (stateTime > 3) {
            // refiltered limits the switch to untouchable to the first frame past 3 s. Without it,
            // refilterNow would rewrite the filter on every frame of the fourth second.
            if (!refiltered){
                touchable = false;
                refilterNow = true;
                refiltered = true;
            }
            setRegion(emptyRegion);
        } else if (stateTime > 2) {
            setRegion(transparentRegion);
        } else if (stateTime > 1) {
            setRegion(normalRegion);
        } else {
            setRegion(transparentRegion);
        }
        // Centres the sprite on the body, whose position is the centre of the box.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The new filter is applied to every fixture of the body; defineEnemy creates one.
        if (refilterNow) {
            refilterNow = false;
            if (touchable) {
                Filter filter = new Filter();
                filter.categoryBits = SteelWarrior.PLATFORM_BIT;
                // Same category and mask as defineEnemy, so the restored platform collides exactly
                // as it did at creation.
                filter.maskBits = 514;

                for (Fixture fixture : b2body.getFixtureList()) {
                    fixture.setFilterData(filter);
                }
            } else if (!touchable) {
                Filter filter = new Filter();
                // Only categoryBits is set here; maskBits keeps the new Filter's default.
                filter.categoryBits = SteelWarrior.NOTHING_BIT;
                for (Fixture fixture : b2body.getFixtureList()) {
                    fixture.setFilterData(filter);

                }
            }
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack HeroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }
}
