/*
 * A pickup that unlocks one hero transformation when the hero touches it and then removes itself.
 * The constructor picks a texture and sprite size from type and replaces the existing body with
 * one shaped for that type. hitByHero stores the unlock preference, plays a sound if music is on
 * and flags the body, which update destroys on its next call. The enemy and attack callbacks are
 * empty, so only the hero affects it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class UnlockHeroTransformations extends Enemy {
    private TextureRegion region;
    public float stateTime;
    /**
     * Selects sprite, hitbox and unlocked transformation: 3 is robot, 2 is dog, any other value is
     * drone.
     */
    int type;

    public UnlockHeroTransformations(PlayScreen screen, float x, float y, int t) {
        super(screen, x, y);

        type = t;
        if(type == 3) {
            region = new TextureRegion(SteelWarrior.manager.get("images/hero/robot/robotTwo.png", Texture.class), 474, 474, 158, 158);
            setBounds(getX(), getY(), 1.58f, 1.58f);
        } else if(type == 2) {
            region = new TextureRegion(SteelWarrior.manager.get("images/hero/dog/dogTwo.png", Texture.class), 0, 210, 174, 105);
            setBounds(getX(), getY(), 1.74f, 1.05f);
        } else {
            region = new TextureRegion(SteelWarrior.manager.get("images/hero/drone/droneOne.png", Texture.class), 70, 213, 70, 71);
            setBounds(getX(), getY(), 0.7f, 0.71f);
        }

        destroyed = false;
        stateTime = 0;
        redefineEnemy();
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // destroyed is set right after destroyBody, so the body is removed only once; afterwards
        // setPosition is skipped because the body is gone.
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
        setRegion(region);
        if(!destroyed) setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    /**
     * Destroys the current body and creates a new dynamic one at the same position, so the pickup
     * keeps its place while its fixture fits the chosen type. The drone case uses a 0.30 by 0.54
     * box.
     */
    public void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        if(type == 3) {
            Vector2[] vertice = {
                    new Vector2(-44, 42).scl(1 / SteelWarrior.PPM),
                    new Vector2(-44, -71).scl(1 / SteelWarrior.PPM),
                    new Vector2(44, -71).scl(1 / SteelWarrior.PPM),
                    new Vector2(44, 42).scl(1 / SteelWarrior.PPM)};

            shape.set(vertice);
        } else if(type == 2) {
            Vector2[] vertice = {
                    new Vector2(-65, 26).scl(1 / SteelWarrior.PPM),
                    new Vector2(-65, -46).scl(1 / SteelWarrior.PPM),
                    new Vector2(65, -46).scl(1 / SteelWarrior.PPM),
                    new Vector2(65, 26).scl(1 / SteelWarrior.PPM)};

            shape.set(vertice);
        }
        else shape.setAsBox(0.15f, 0.27f);
        fdef.shape = shape;
        fdef.friction = 0.5f;
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 35;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * A small 0.32 by 0.32 box at the sprite position; the constructor's redefineEnemy call swaps
     * it for the type-specific shape.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.16f, 0.16f);

        fdef.shape = shape;
        fdef.friction = 0.5f;
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 35;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * After pickup the sprite stays visible for 0.9 s, counted from the stateTime reset in
     * hitByHero.
     */
    @Override
    public void draw(Batch batch) {
        if(!destroyed || stateTime < 0.9f) super.draw(batch);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    /**
     * Restarts stateTime for the draw window, sets the matching preference to 1 and leaves body
     * removal to the next update.
     */
    @Override
    public void hitByHero(Hero hero) {
        stateTime = 0;
        if(type == 3) MenuScreen.setRobotPref(1);
        else if(type == 2) MenuScreen.setDogPref(1);
        else MenuScreen.setDronePref(1);
        if(screen.musicOn == 1) SteelWarrior.manager.get("audio/sounds/unlockTransformation.mp3", Sound.class).play();
        setToDestroy = true;
    }

    @Override
    public void dieNow() {

    }
}
