/*
 * Builds one kinematic body carrying four fireball sensors and lets Box2D turn it; update only
 * reapplies the angular velocity each frame. Because the sensors are fixtures they turn with the
 * body, and draw recomputes each picture's place from the body angle with the same quarter-turn
 * spacing, so pictures and sensors stay together. All hit hooks and dieNow are empty, so nothing
 * changes it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Four fireballs on a circle of radius RADIUS around a kinematic centre. update spins the body at
 * 1.5 rad/s, clockwise when right is set, and each fireball is an enemy sensor that hurts the hero.
 */
public class SpinningCircle extends Enemy {

    private static final float RADIUS = 1f;
    /**
     * Drawn size in metres; the sensor radius is 0.18, so the 0.4 picture overhangs the 0.36 hit
     * circle by 0.02 on each side.
     */
    public float fireballSize = 0.4f;

    private TextureRegion[] fireballs = {
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/fireballs/2.png"), 0, 0, 40, 40),
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/fireballs/3.png"), 0, 0, 40, 40),
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/fireballs/4.png"), 0, 0, 40, 40),
            new TextureRegion((Texture) SteelWarrior.manager.get("images/other/fireballs/5.png"), 0, 0, 40, 40)};
    public boolean right;

    public SpinningCircle(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y);
        // Read in update only, because defineEnemy runs before this is set.
        this.right = right;
    }

    @Override
    public void update(float dt) {
        // At 1.5 rad/s a full turn takes 2π / 1.5, about 4.2 s. The body has no spin until the
        // first update runs.
        b2body.setAngularVelocity(right ? -1.5f : 1.5f);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        fdef.isSensor = true;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        // 514 lets the sensors meet the hero's body (2) and foot (512).
        fdef.filter.maskBits = 514;
        // one fireball every quarter turn
        for (int i = 0; i < 4; i++) {
            CircleShape shape = new CircleShape();
            shape.setRadius(0.18f);
            // For i = 0 to 3 the centres are (1, 0), (0, 1), (-1, 0) and (0, -1) in body space,
            // one RADIUS from the centre.
            shape.setPosition(new Vector2(MathUtils.cos(i * MathUtils.HALF_PI) * RADIUS, MathUtils.sin(i * MathUtils.HALF_PI) * RADIUS));
            fdef.shape = shape;
            // fdef is shared, so every fireball gets the same sensor flag and filter.
            b2body.createFixture(fdef).setUserData(this);
        }
    }

    /**
     * Draws only the fireballs, at the positions the body's angle gives their fixtures.
     */
    @Override
    public void draw(Batch batch) {
        for (int i = 0; i < fireballs.length; i++) {
            float angle = b2body.getAngle() + i * MathUtils.HALF_PI;
            // Subtracting half the size centres the picture on its fixture; with the body at (5,
            // 3) and angle 0, fireball 0 is drawn from (5.8, 2.8).
            batch.draw(fireballs[i], b2body.getPosition().x + MathUtils.cos(angle) * RADIUS - fireballSize / 2,
                    b2body.getPosition().y + MathUtils.sin(angle) * RADIUS - fireballSize / 2, fireballSize, fireballSize);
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
