/*
 * A fixed enemy that fires a flame every 3.1 seconds in one direction and keeps the flames it
 * fires in its own list. The constructor picks the facing: the left-facing texture is mirrored
 * when `right` is true, and the same flag goes to each bullet. Each update ticks the shot timer,
 * updates every bullet, drops the ones reporting destroyed, fires when due and centres the sprite
 * on its body. draw renders the gun first and then each bullet that is neither flagged nor
 * destroyed.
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

public class FlameThrower extends Enemy {

    public TextureRegion region;
    private boolean fireRight;

    float stateTime;
    private Array<FlameThrowerBullet> bullets;


    public FlameThrower(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y);
        // The 55 by 40 pixel cut matches the 0.55 by 0.4 bounds set below, at 100 pixels per world
        // unit.
        region = new TextureRegion(SteelWarrior.manager.get("images/other/flameThrower/FlameThrowerLeft.png", Texture.class), 0, 0, 55, 40);
        fireRight = right;
        if (fireRight)
            region.flip(true, false);
        stateTime = 0;
        setBounds(x, y, 0.55f, 0.4f);

        bullets = new Array<>();
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With gravity scale 0 the dynamic body does not fall, so the gun stays where the level
        // placed it.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.17f, 0.17f);

        // A density of 100 gives the 0.34 by 0.34 box a large mass, so contacts barely move it.
        fdef.density = 100;

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        b2body.createFixture(fdef);

    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        // Bullets are updated before the gun fires, so a flame spawned this frame gets its first
        // update on the next frame.
        for (FlameThrowerBullet balls : bullets) {
            balls.update(dt);
            if (balls.isDestroyed()) {
                bullets.removeValue(balls, true);
            }
        }

        setRegion(region);

        // The timer is set back to 0 rather than reduced by 3.1, so each gap runs slightly over
        // 3.1 s. At 60 frames per second (dt about 0.0167) the 187th frame crosses 3.1 and fires.
        if (stateTime > 3.1f) {
            shot();
            stateTime = 0;
        }


        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    public void shot() {
        // The flame starts at the body centre; FlameThrowerBullet then moves its own body 0.9
        // units toward the firing side.
        bullets.add(new FlameThrowerBullet(screen, b2body.getPosition().x, b2body.getPosition().y, fireRight));
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        try {
            for (FlameThrowerBullet balls : bullets) {
                if (!balls.setToDestroy && !balls.destroyed)
                    balls.draw(batch);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * None of these handlers does anything, so hits and contacts have no effect on the
     * flamethrower.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void hitByHero(Hero hero){

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }
}
