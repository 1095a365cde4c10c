/*
 * Cannon enemy that lobs a bomb in one of four random directions every few seconds. update
 * advances a timer; past 3 seconds it draws a new direction code, resets the timer and calls shot,
 * which maps the code to a spin direction and passes both to a new BombCannonBullet. The cannon
 * owns its bombs: it updates them, drops destroyed ones and draws the live ones after its own
 * sprite. Contacts with the hero, hero attacks and other enemies, and dieNow all do nothing.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class BombCannon extends Enemy {
    public TextureRegion region;
    public TextureRegion region2;
    public Vector2 position;
    public float playerSize = 1.2f;

    float stateTime = 0;
    /**
     * Direction code 1 to 4: Math.random()*4+1 lies in [1, 5), so the floor is 1, 2, 3 or 4. Being
     * static, one value is shared by every cannon.
     */
    public static int randomnumber;
    private Array<BombCannonBullet> bullets;
    /**
     * Set before shot and cleared inside it, so it is false again by the time update returns.
     */
    public boolean shootOnce;

    public BombCannon(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/rotatingCannon.png", Texture.class), 0, 0, 120, 30);
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 0, 0);
        // 1.2 by 0.3 units, matching the 120 by 30 pixel region at 100 pixels per unit.
        setBounds(x, y, 1.2f, 0.3f);
        bullets = new Array<BombCannonBullet>();
        randomnumber = (int) Math.floor(Math.random() * 4 + 1);
        shootOnce = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // Snapshot of the spawn point; it does not follow the body.
        position = new Vector2(getX(), getY());

        bdef.type = BodyDef.BodyType.DynamicBody;
        // Dynamic body with default gravity, unlike the bird.
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.6f, 0.13f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 4129;
        fdef.shape = shape;
        b2body.createFixture(fdef);

    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Updates each bomb and drops those whose bodies are gone.
        for (BombCannonBullet balls : bullets) {

            balls.update(dt);

            if (balls.isDestroyed()) {
                bullets.removeValue(balls, true);
            }
        }
        setRegion(region);
        // Fires once stateTime passes 3 s; resetting it to 0 repeats the interval, e.g. about
        // every 181 frames at 60 frames per second.
        if ((stateTime > 3) && (!shootOnce)) {
            shootOnce = true;
            randomnumber = (int) Math.floor(Math.random() * 4 + 1);
            stateTime = 0;
            shot();
        }
        // Keeps the sprite centered on the body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    public void shot() {
        boolean rotateRight;
        // Codes 1 and 2 spin the bomb right and 3 or any other code spins it left; the bomb also
        // gets the code to pick its throw.
        if (randomnumber == 1) {
            rotateRight = true;
        } else if (randomnumber == 2) {
            rotateRight = true;
        } else if (randomnumber == 3) {
            rotateRight = false;
        } else {
            rotateRight = false;
        }
        int bulletDirection = randomnumber;
        bullets.add(new BombCannonBullet(screen, b2body.getPosition().x, b2body.getPosition().y, rotateRight, bulletDirection));
        shootOnce = false;

    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        try {
            for (BombCannonBullet balls : bullets) {
                if ((!balls.setToDestroy) && (!balls.destroyed))
                    balls.draw(batch);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    @Override
    public void dieNow() {
    }
}
