/*
 * Runs an invisible emitter that spawns a PlatformSpikesBullets at its own position every 2
 * seconds of wall-clock time, passing on its direction and bullet lifetime. It owns the bullet
 * list: update advances each bullet and drops the finished ones, and draw paints the bullets that
 * are still live.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class PlatformSpikesShooter extends Enemy {
    /**
     * A 0x0 region, so the shooter itself shows nothing.
     */
    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/platformSpikes.png"), 0, 0, 0, 0);
    private Array<PlatformSpikesBullets> platformSpikesUpBullets;
    /**
     * Wall-clock time of the last shot in milliseconds, used instead of dt.
     */
    private long timeSinceShot;
    public boolean up;
    public float time;

    public PlatformSpikesShooter(PlayScreen screen, float x, float y, boolean upward, float duration) {
        super(screen, x,y);

        setBounds(getX(), getY(),  0.32f, 0.32f);

        platformSpikesUpBullets = new Array<PlatformSpikesBullets>();
        timeSinceShot = TimeUtils.millis();

        up = upward;
        time = duration;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // A dynamic body with gravity off and a 0.02 box in the NOTHING_BIT category; its fixture
        // carries no user data.
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.01f, 0.01f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;

        b2body.createFixture(fdef);
    }

    @Override
    public void update(float dt) {
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        for (PlatformSpikesBullets balls : platformSpikesUpBullets) {
            balls.update(dt);

            if (balls.isDestroyed()) {
                platformSpikesUpBullets.removeValue(balls, true);
            }
        }

        // Measured in real milliseconds, so the interval does not follow dt; the first shot comes
        // about 2 s after construction.
        if (TimeUtils.timeSinceMillis(timeSinceShot) > 2000) {

            shot();
            timeSinceShot = TimeUtils.millis();
        }
    }

    public void shot() {
        // flip is always passed as true; direction and lifetime come from the constructor.
        platformSpikesUpBullets.add(new PlatformSpikesBullets(screen, b2body.getPosition().x, b2body.getPosition().y, true, up, time));
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        try {

            for(PlatformSpikesBullets balls : platformSpikesUpBullets){
                // Bullets already flagged for removal are not drawn.
                if(!balls.setToDestroy && !balls.destroyed){
                    balls.draw(batch);
                }
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }
}
