/*
 * Combines a solid platform fixture with a spike sensor on one kinematic body and switches the
 * sensor between categories on a timer. update advances stateTime, wraps it after 4 s, and when
 * the phase differs from spikesOut flips the flag, rewrites the second fixture's filter and wakes
 * the body, then shows the matching image half. The platform fixture keeps its filter the whole
 * time, so the hero can always stand on it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * A platform on a 4 second loop whose spikes are in from 0 to 2 s and out from 2 to 4 s.
 * While they are out, a sensor on top of the platform has the enemy category and hurts the hero.
 */
public class NormalSpikedPlatform extends Enemy {

    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/spikesPlatform.png"), 0, 0, 160, 36);
    public TextureRegion spikedRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/spikesPlatform.png"), 0, 36, 160, 36);
    private float stateTime;
    /**
     * Tracks the sensor's current filter, so the filter is rewritten only on a change of phase,
     * not every frame.
     */
    private boolean spikesOut;

    /**
     * As in TemporaryPlatform, a timeOffset of 1.5 starts stateTime at -1.5 and delays the cycle
     * of this platform against the others.
     */
    public NormalSpikedPlatform(PlayScreen screen, float x, float y, float timeOffset) {
        super(screen, x, y);
        // With timeOffset 1.5 the spikes first come out 3.5 s after creation, when stateTime
        // passes 2, and go in again at 5.5 s when it passes 4.
        stateTime = 0 - timeOffset;
        // The sprite reaches from the platform's bottom to the top of the spikes.
        setBounds(getX(), getY(), 1.6F, 0.36F);
        spikesOut = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // Kinematic rather than static, so update can wake it: a static body never updates a contact
        // with a sleeping hero, and a hero standing still would not be hit.
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.78F, 0.13F);
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 514;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);

        // The spikes: a sensor strip 0.1 high on top of the platform. Category 0 while they are in.
        PolygonShape spikes = new PolygonShape();
        spikes.setAsBox(0.78F, 0.05F, new Vector2(0, 0.18F), 0);
        // fdef is reused, so the spike sensor keeps the mask 514 set for the platform fixture.
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = spikes;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Resetting to 0 rather than subtracting 4 restarts the cycle with the spikes in and drops
        // up to one frame's time each lap.
        if (stateTime > 4) {
            stateTime = 0;
        }
        // The filter changes once per phase. Category 64 starts a new contact and the awake body
        // reports it, so a hero already standing on the platform is hit when the spikes come out.
        if (spikesOut != stateTime > 2) {
            spikesOut = !spikesOut;
            Filter filter = new Filter();
            if (spikesOut) {
                filter.categoryBits = SteelWarrior.ENEMY_BIT;
            } else {
                filter.categoryBits = SteelWarrior.NOTHING_BIT;
            }
            filter.maskBits = 514;
            // Index 1 is the spike sensor, the second fixture defineEnemy creates; index 0, the
            // platform, is never refiltered.
            b2body.getFixtureList().get(1).setFilterData(filter);
            b2body.setAwake(true);
        }
        setRegion(spikesOut ? spikedRegion : region);
        // Subtracting 0.13, the platform's half height, puts the sprite's bottom on the platform's
        // bottom; its 0.36 height then reaches 0.23 above the centre, the top of the spike strip
        // (0.18 + 0.05).
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - 0.13F);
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
