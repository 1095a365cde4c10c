/*
 * A stationary launcher for arcing fish. The constructor parses its launch settings from text
 * values. Each update advances the live FishCurveBullets, drops those whose bodies are gone, and
 * fires a new one once more than 3100 ms of wall-clock time has passed since the previous shot.
 * Each bullet gets the shooter's direction, lifetime, impulse and spin, plus the shooter body's
 * current position. Every hit and death callback here is empty, so nothing in this class can harm
 * the shooter.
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

public class FishCurveShooter extends Enemy {

    public BodyDef bdef;

    private Array<FishCurveBullet> fireBullets;
    public boolean moveRight;
    public float time;
    public float jumpHeight;
    public float jumpWidth;
    public float angularV;
    public TextureRegion region;
    private long timeSinceShot;

    /**
     * Every string must parse as a number; otherwise parseInt or parseFloat throws
     * NumberFormatException and the shooter is not built.
     */
    public FishCurveShooter(PlayScreen screen, float x, float y, String s, String t, String ix, String iy, String av) {
        super(screen, x, y);



        // Only the value 1 means right; "0" or "2" both give false.
        if(Integer.parseInt(s) == 1) {
            moveRight = true;
        } else {
            moveRight = false;
        }

        time = Float.parseFloat(t);

        // iy goes to jumpHeight and ix to jumpWidth, as in the bullet.
        jumpHeight = Float.parseFloat(iy);
        jumpWidth = Float.parseFloat(ix);

        angularV = Float.parseFloat(av);


        // A zero-size region, so the shooter's own sprite covers no area of the image.
        region = new TextureRegion(SteelWarrior.manager.get("images/other/fireballs/1.png", Texture.class), 0, 0, 0, 0);
        setBounds(getX(), getY(), 0.32f, 0.32f);
        fireBullets = new Array<FishCurveBullet>();
        // Starting the clock here puts the first shot about 3.1 s after construction.
        timeSinceShot = TimeUtils.millis();



    }

    @Override
    protected void defineEnemy() {
        // Gravity scale 0 keeps the body where it was placed; it has NOTHING_BIT and no user data
        // on its fixture.
        bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.17f, 0.17f);
        fdef.density = 100f;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        b2body.createFixture(fdef);

    }

    @Override
    public void update(float dt) {
        for(FishCurveBullet balls: fireBullets) {
            balls.update(dt);
            if(balls.isDestroyed()) {
                fireBullets.removeValue(balls, true);
            }
        }
        setRegion(region);

        // TimeUtils counts real milliseconds rather than summed dt, so the firing rate does not
        // follow the game's frame delta.
        if(TimeUtils.timeSinceMillis(timeSinceShot) > 3100) {
            shot();
            timeSinceShot = TimeUtils.millis();
        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);


    }

    public void shot() {
        // The argument order matches the bullet's (t, iy, ix, av) parameters, so jumpHeight and
        // jumpWidth keep their roles.
        fireBullets.add(new FishCurveBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight, time, jumpHeight, jumpWidth, angularV));
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // A NullPointerException in this loop ends bullet drawing for this frame only.
        try {
            for (FishCurveBullet balls : fireBullets) {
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
