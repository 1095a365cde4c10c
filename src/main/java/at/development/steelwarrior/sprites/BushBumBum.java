/*
 * Places a static, non-colliding body at the bush position and otherwise does nothing: update,
 * draw and every hit hook are empty, so it never moves, never draws and never reacts to anything.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * The bush a BushBumBumBomb hides behind and jumps out of. It is decor with no collisions; the
 * bush itself is map art, so nothing is drawn.
 */
public class BushBumBum extends Enemy {

    public BushBumBum(PlayScreen screen, float x, float y) {
        super(screen, x, y);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // Static, so the body stays exactly at the spawn point for the whole level.
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // The 0.09 radius has no effect on play, since the fixture makes no contacts at all.
        shape.setRadius(0.09f);

        // Category 0 together with the sensor flag means the fixture never produces contacts.
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
    }

    @Override
    public void draw(Batch batch) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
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
}
