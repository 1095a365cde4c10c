/*
 * Marks the end point of an escort with a static sensor that does nothing itself: all its hooks
 * are empty, so the reaction to reaching it lies with the NpcEscort, and update and draw leave it
 * unchanged and unseen.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Invisible goal of an NpcEscort. It is an enemy-category sensor that meets only the enemy
 * category, so the escorted NPC reaching it gets hitByEnemy, while the hero passes through
 * unharmed.
 */
public class NpcEscortExtraBit extends Enemy {

    public NpcEscortExtraBit(PlayScreen screen, float x, float y) {
        super(screen, x, y);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half extents 0.5 and 1 make a 1 m wide, 2 m tall zone centred on the spawn point.
        shape.setAsBox(0.5f, 1f);

        // Category and mask 64: NpcEscort only has these bits after the hero touched it, and a
        // mask with 2 or 512 would hurt the hero.
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 64;
        // As a sensor it reports the overlap but never pushes the NPC.
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
    }

    /**
     * Nothing to draw; the map shows the goal.
     */
    @Override
    public void draw(Batch batch) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void dieNow() {
    }
}
