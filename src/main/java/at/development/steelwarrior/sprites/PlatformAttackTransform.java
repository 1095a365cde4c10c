/*
 * Runs a platform that sits as a small round kinematic body until a hero attack turns it into a
 * flat box platform for 3 seconds, and then turns it back. A hit only sets flags, and update does
 * the body swap, so bodies are rebuilt in update and not in the hit handler. Each swap destroys
 * the current body and creates a new one shifted 1 unit sideways, while the sprite bounds and
 * region switch between the round and flat images.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class PlatformAttackTransform extends Enemy {
    /**
     * 100x92 pixels, drawn at 1 x 0.92 world units while round.
     */
    private TextureRegion roundRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"), 0, 26, 100, 92);
    /**
     * 210x62 pixels, drawn at 2.1 x 0.61 while flat.
     */
    private TextureRegion normalRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"), 100, 26, 210, 62);
    private boolean isBig;
    /**
     * Set by a hit so that the next update, not the hit handler, rebuilds the body as a box.
     */
    private boolean updateToBig;
    private float timer;

    public PlatformAttackTransform(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        setBounds(getX(), getY(),  1f, 0.92f);
        destroyed = false;
        isBig = false;
        updateToBig = false;
        timer = 0;
    }


    @Override
    public void update(float dt) {

        if(isBig){
            timer += dt;
            if(updateToBig){
                updateToBig = false;
                redefineEnemy();
            }

            // Hits are ignored while big, so the 3 s are counted from the first hit only.
            if(timer > 3){
                setBounds(getX(), getY(),  1f, 0.92f);
                isBig = false;
                reredefineEnemy();
            }
        }

        setRegion(isBig ? normalRegion : roundRegion );
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();//create enemy
        // The circle starts 1 unit left of the spawn x; redefineEnemy shifts +1 and
        // reredefineEnemy shifts -1. For example, with spawn x = 5 the circle is centred at 4, the
        // box at 5 spanning 4 to 6, and back at 4 afterwards.
        bdef.position.set(getX() - 1, getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();

        CircleShape shape = new CircleShape();
        shape.setRadius(0.4f);
        fdef.shape = shape;
        fdef.friction = 0.5f;

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 1024;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * The position is read before the old body is destroyed; the new 2 x 0.56 box is in the
     * PLATFORM_BIT category instead of ENEMY_BIT.
     */
    protected void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();//create enemy
        bdef.position.set(position.x + 1, position.y);
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(1, 0.28f);
        fdef.shape = shape;
        fdef.friction = 0.5f;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 16898;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
        }
    }

    /**
     * Rebuilds the same 0.4-radius ENEMY_BIT circle as defineEnemy, moved back 1 unit left.
     */
    protected void reredefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();//create enemy
        bdef.position.set(position.x - 1, position.y);
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();

        CircleShape shape = new CircleShape();
        shape.setRadius(0.4f);
        fdef.shape = shape;
        fdef.friction = 0.5f;

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 1024;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        // Only a small platform reacts, and the bounds change at once while the body follows on
        // the next update.
        if(!isBig){
            isBig = true;
            timer = 0;
            updateToBig = true;
            setBounds(getX(), getY(),  2.1f, 0.61f);
        }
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
