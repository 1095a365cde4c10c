/*
 * Creates a rectangular trigger zone for the teleport. The Enemy constructor builds a bare static
 * body through defineEnemy, and this constructor then adds the sensor, because the size is only
 * known here. Hero contact sets the screen flag, Hero does the move, and the zone itself never
 * changes or draws.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Invisible teleport zone of layer 151. Touching it sets screen.teleportIn, and Hero then moves
 * the hero to the rectangle of layer 152.
 */
public class TeleportIn extends Enemy {

    public TeleportIn(PlayScreen screen, float x, float y, float w, float h) {
        super(screen, x, y);

        // defineEnemy runs before w and h are known, so the sensor is added here. The size comes
        // in map pixels, and the box spans the map rectangle from its bottom-left corner.
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // w / 200 is half of w / 100, the size in metres. A 64 by 128 pixel rectangle gives half
        // extents 0.32 and 0.64 centred at (0.32, 0.64), so the box runs from the body position to
        // 0.64 by 1.28 m beyond it.
        shape.setAsBox(w / 200f, h / 200f, new Vector2(w / 200f, h / 200f), 0);

        fdef.shape = shape;
        // Only the hero's body (2) and foot (512) meet the zone: the listener reads the other
        // fixture as the Hero, and every negative category, crates among them, carries 16384.
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 514;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);
    }

    @Override
    public void update(float dt) {
    }

    /**
     * Nothing to draw; the map shows the teleport.
     */
    @Override
    public void draw(Batch batch) {
    }

    @Override
    public void hitByHero(Hero hero) {
        // The flag is only set, never cleared here; a touch by both the hero's body and foot sets
        // it twice to the same value.
        screen.teleportIn = true;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    /**
     * Called when the hero leaves the zone, also when the teleport destroys the hero's body. The
     * zone stays.
     */
    @Override
    public void dieNow() {
    }
}
