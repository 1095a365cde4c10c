/*
 * An invisible emitter that, after a start delay parsed from text, repeats a cycle: a smoke puff,
 * then three GeysirBullet shots. It has a tiny zero-gravity body and a 1 by 1 pixel region. Each
 * update first updates both owned lists and drops destroyed entries, then advances the cycle.
 * Three flags set together at the smoke step are cleared one per shot. When all three are clear,
 * the 5-unit wait for the next smoke starts.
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

public class Geysir extends Enemy {

    public TextureRegion region;
    private TextureRegion emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/geysirBullet.png", Texture.class), 0, 0, 1, 1);

    float stateTime = 0;
    public float pauseTime;
    private Array<GeysirBullet> geysirBullet;
    private Array<SmokeBombCloud> smokeBombCloud;

    public boolean shotNow;
    public boolean shotNow2;
    public boolean shotNow3;
    public int shotCounter;
    public boolean pauseOff;


    public Geysir(PlayScreen screen, float x, float y, String pauseText) {
        super(screen, x, y);

         // Text that is not a number makes the constructor throw; "2.5" gives a 2.5 unit start
         // delay.
         pauseTime = Float.parseFloat(pauseText);

        geysirBullet = new Array<>();
        smokeBombCloud = new Array<>();
        shotCounter = 0;
        pauseOff = false;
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
        // A 0.02 by 0.02 box in the NOTHING_BIT category serves only as a position anchor.
        shape.setAsBox(0.01f, 0.01f);




        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        b2body.createFixture(fdef);

    }

    @Override
    public void update(float dt) {
        stateTime += dt;

        for (GeysirBullet balls : geysirBullet) {
            balls.update(dt);
            if (balls.isDestroyed()) {
                geysirBullet.removeValue(balls, true);
            }
        }

        for (SmokeBombCloud balls : smokeBombCloud) {
            balls.update(dt);
            if (balls.isDestroyed()) {
                smokeBombCloud.removeValue(balls, true);
            }
        }

        // after the initial pause: smoke, then three shots in a row, then repeat
        if (pauseOff) {

            // The shotNow3 branch is tested first, so the shots come after 3, then 2.4, then 1.8
            // units, each counted from the previous step. With the 5-unit wait, one cycle takes
            // about 12.2 units.
            if (stateTime > 5 && !shotNow && !shotNow2 && !shotNow3) {


                    smoke();
                    stateTime = 0;
                    shotNow = true;
                    shotNow2 = true;
                    shotNow3 = true;
            } else if (stateTime > 3 && shotNow3) {
                stateTime = 0;
                shot();
                shotNow3 = false;
                stateTime = 0;
            } else if (stateTime > 2.4f && shotNow2) {
                stateTime = 0;
                shot();
                shotNow2 = false;
                stateTime = 0;
            } else if (stateTime > 1.8f && shotNow) {
                stateTime = 0;
                shot();

                shotNow = false;
                stateTime = 0;
            }
        } else {
            // stateTime restarts when the pause ends, so the first smoke comes pauseTime plus 5
            // units after start.
            if (stateTime > pauseTime) {
                stateTime = 0;
                pauseOff = true;
            }
        }

        // The 1 by 1 pixel region keeps the emitter itself almost invisible.
        setRegion(emptyRegion);


        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    public void shot() {

            geysirBullet.add(new GeysirBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));

    }

    public void smoke() {

            smokeBombCloud.add(new SmokeBombCloud(screen, b2body.getPosition().x, b2body.getPosition().y, true, 0));

    }

    @Override
    public void draw(Batch batch) {

        // Smoke clouds are drawn after the bullets, so they appear over them in the batch.
        super.draw(batch);
        try {
            for (GeysirBullet balls : geysirBullet) {
                if (!balls.setToDestroy && !balls.destroyed)
                    balls.draw(batch);
            }
        } catch (NullPointerException e) {
        }


        try {
            for (SmokeBombCloud balls : smokeBombCloud) {
                if (!balls.setToDestroy && !balls.destroyed)
                    balls.draw(batch);
            }
        } catch (NullPointerException e) {
        }

    }

    /**
     * None of these handlers does anything, so hits and contacts leave the geysir unchanged.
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
