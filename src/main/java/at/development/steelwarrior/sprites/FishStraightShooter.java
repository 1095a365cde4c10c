/*
 * A stationary launcher for fish thrown straight up. update advances its live FishStraightBullets
 * and removes any whose body has been destroyed. It fires a new one from the shooter body's
 * current position once more than 2700 ms of wall-clock time has passed since the last shot. draw
 * paints the shooter sprite and then each live bullet. Every hit and death callback is empty, so
 * nothing in this class ends the shooter.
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

public class FishStraightShooter extends Enemy {

    public BodyDef bdef;

    private Array<FishStraightBullet> waterBullets;
    public TextureRegion region;

    private long timeSinceShot;

    public FishStraightShooter(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        // A zero-size region, so the shooter's own sprite covers no area of the image.
        region = new TextureRegion(SteelWarrior.manager.get("images/enemy/fish/swim1.png", Texture.class), 0, 0, 0, 0);
        setBounds(getX(), getY(), 0.32f, 0.32f);
        waterBullets = new Array<FishStraightBullet>();
        // Starting the clock here puts the first shot about 2.7 s after construction.
        timeSinceShot = TimeUtils.millis();


    }

    @Override
    protected void defineEnemy() {
        bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A 0.02-unit square with NOTHING_BIT and no user data; with gravity scale 0, the body
        // only marks the launch point.
        shape.setAsBox(0.01f, 0.01f);
        fdef.density = 100f;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        b2body.createFixture(fdef);

    }

    @Override
    public void update(float dt) {
        for(FishStraightBullet balls: waterBullets) {
            balls.update(dt);
            if(balls.isDestroyed()) {
                waterBullets.removeValue(balls, true);
            }
        }
        setRegion(region);

        // Real milliseconds, not summed dt, set the 2.7 s firing interval.
        if(TimeUtils.timeSinceMillis(timeSinceShot) > 2700) {
            shot();
            timeSinceShot = TimeUtils.millis();
        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);


    }

    public void shot() {
        // Always passes true; FishStraightBullet uses the flag only for its superclass.
        waterBullets.add(new FishStraightBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // A NullPointerException in this loop ends bullet drawing for this frame only.
        try {
            for (FishStraightBullet balls : waterBullets) {
                if(!balls.setToDestroy && !balls.destroyed) {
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
    public void dieNow() {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }
}
