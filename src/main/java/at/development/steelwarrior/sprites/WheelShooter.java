/*
 * An enemy that repeats a 2.7 second cycle: it draws a wheel image at five growing sizes, then
 * fires two WheelShooterBullet objects from the body centre and starts over. Each update advances
 * the timer, updates every bullet and drops those reporting isDestroyed, sets growth, and follows
 * a weightless body. Draw then paints the wheel at the size that growth selects, followed by each
 * live bullet. The shooter owns its bullet list, so bullets are updated and drawn only through it.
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

public class WheelShooter extends Enemy {

    /**
     * Holds the bullets made by shot(); each stays in the list until its own update reports it
     * destroyed.
     */
    private Array<WheelShooterBullet> bullets;
    public float playerSize = 1.1f;
    /**
     * Stages 1 to 5 select the wheel size and 6 marks the firing moment; it is 0 until the first
     * update, so draw paints no wheel before then.
     */
    public int growth;
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/wheelShooter.png", Texture.class), 0, 0, 96, 96);
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 0, 0);
    float stateTime = 0;

    /**
     * Keeps the two shots to once per cycle, because stateTime stays between 2.25 and 2.7 for
     * several frames.
     */
    private boolean shooted;

    public WheelShooter(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        setBounds(x, y, 0.96f, 0.96f);
        bullets = new Array<WheelShooterBullet>();
        shooted = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.17f, 0.17f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        b2body.createFixture(fdef);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        for (WheelShooterBullet balls : bullets) {
            balls.update(dt);
            if (balls.isDestroyed()) {
                bullets.removeValue(balls, true);
            }
        }

        setRegion(region2);
        // grows through five sizes, then fires two bullets and restarts the cycle
        if (stateTime > 2.7f) {
            // This test comes first, so after 2.7 seconds the timer returns to 0, growth to 1, and
            // the firing guard is re-armed.
            stateTime = 0;
            growth = 1;
            shooted = false;
        } else if (stateTime > 2.25f) {
            if (!shooted) {
                shooted = true;
                growth = 6;
                shot();
                shot();
            }
        } else if (stateTime < 0.45f) {
            // Each stage lasts 0.45 seconds; stateTime 1.0, for example, falls in [0.9, 1.35) and
            // gives growth 3. A value of exactly 2.25 matches no branch and leaves growth
            // unchanged.
            growth = 1;
        } else if (stateTime < 0.9f)
            growth = 2;
        else if (stateTime < 1.35f)
            growth = 3;
        else if (stateTime < 1.8f)
            growth = 4;
        else if (stateTime < 2.25f) {
            growth = 5;
        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    public void shot() {
        // Each bullet starts at the body centre with the direction flag true, and the bullet then
        // picks its own random launch impulse.
        bullets.add(new WheelShooterBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        if (!destroyed) {
            // The lower-left corner and rotation origin sit 0.55 (playerSize / 2) from the body
            // centre at every stage, so the drawn size, from 0.56 up to 0.96, grows up and to the
            // right from the same corner; rotation follows the body angle in degrees.
            if (growth == 6)
                batch.draw(region2, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.96f, 0.96f, 1, 1, (float) Math.toDegrees(b2body.getAngle()));
            if (growth == 5)
                batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.96f, 0.96f, 1, 1, (float) Math.toDegrees(b2body.getAngle()));
            if (growth == 4)
                batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.86f, 0.86f, 1, 1, (float) Math.toDegrees(b2body.getAngle()));
            if (growth == 3)
                batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.76f, 0.76f, 1, 1, (float) Math.toDegrees(b2body.getAngle()));
            if (growth == 2)
                batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.66f, 0.66f, 1, 1, (float) Math.toDegrees(b2body.getAngle()));
            if (growth == 1)
                batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.56f, 0.56f, 1, 1, (float) Math.toDegrees(b2body.getAngle()));
        }
        try {
            for (WheelShooterBullet balls : bullets) {
                // Bullets already flagged for destruction or destroyed are skipped.
                if (!balls.setToDestroy && !balls.isDestroyed())
                    balls.draw(batch);
            }
        }
        catch (NullPointerException e){

        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }
}
