/*
 * A pot enemy that sinks slowly until the hero comes within 2 units horizontally or hits it. Then
 * it spins and chases the hero for 2 seconds, stops spinning, narrows its collision mask and keeps
 * being pushed down. Once its velocity on either axis is exactly zero, it is marked for
 * destruction. On the next update its body is removed and five PotAttackSplint pieces, indexed 0
 * to 4, are spawned. The pot keeps updating and drawing those pieces after its own body is gone.
 * The flags activated, attacking and destroyed advance in that order.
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
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class PotAttack extends Enemy {
    /**
     * Seconds since the last reset; it is reset to zero on activation and again on destruction, so
     * the 2 second chase phase is measured from activation.
     */
    public float attackTime;
    public Array<TextureRegion> frames;
    public TextureRegion potRegion, emptyRegion;
    public boolean activated, attacking;
    public int splintCounter, type;
    /**
     * Pieces spawned on destruction, kept here so this pot can update and draw them after its body
     * is destroyed.
     */
    private Array<PotAttackSplint> potAttackSplint;

    public PotAttack(PlayScreen screen, float x, float y, int t){
        super(screen, x, y);
        type = t;

        if(type == 2) {
            potRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 0, 0, 55, 90);
            setBounds(getX(), getY(), 0.55f, 0.9f);
        } else if(type == 1) {
            potRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 0, 0, 55, 90);
            setBounds(getX(), getY(), 0.55f, 0.9f);
        } else {
            potRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 0, 0, 55, 90);
            setBounds(getX(), getY(), 0.55f, 0.9f);
        }
        emptyRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/pot.png"), 0, 0, 1, 1);
        activated = false;
        attacking = false;
        splintCounter = 0;
        potAttackSplint = new Array<>();
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(),getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Gravity is off, so all movement comes from the impulses applied in update.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.25f,0.43f);
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 5153;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        // The sprite itself only ever shows a 1x1 region; the visible, rotated pot is drawn
        // separately in draw.
        setRegion(emptyRegion);
        attackTime += dt;
        // Destruction runs once: setToDestroy is set by the attack phase below, and destroyed
        // blocks a second pass.
        if(setToDestroy && !destroyed){
            destroyed = true;
            attackTime = 0f;
            splintCounter = 0;
            // splintCounter doubles as the piece index, so the five pieces get indexes 0 through 4
            // and each picks its own image and impulse.
            while(splintCounter < 5) {
                shotPotSplint();
                splintCounter++;
            }
            world.destroyBody(b2body);
        } else if(!destroyed){

            if(!activated) {
                // Window of 2 units to each side, exclusive: with the body at x = 10, a hero at x
                // = 9 activates it, but one at x = 12 does not.
                if (b2body.getPosition().x + 2 > screen.heroPositionX && b2body.getPosition().x - 2 < screen.heroPositionX) {
                    attackTime = 0f;
                    activated = true;
                }
                // Still applied on the activating frame, because it sits outside the check above.
                b2body.applyLinearImpulse(new Vector2(0,-0.05f), b2body.getWorldCenter(), true);
            } else if(activated) {
                // Impulses are only added while speed is under the cap, so the chase tops out near
                // 2 units per second horizontally and 1.4 vertically.
                if (attackTime < 2f) {
                    b2body.setAngularVelocity(-5f);
                    if(screen.heroPositionX > b2body.getPosition().x && b2body.getLinearVelocity().x < 2f) {
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    } else if(screen.heroPositionX < b2body.getPosition().x && b2body.getLinearVelocity().x > -2f) {
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    }
                    if(getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);
                    } else if(getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                    }
                } else if(attackTime > 2f && !attacking){
                    b2body.setAngularVelocity(0f);
                    attacking = true;
                    Filter filter = new Filter();
                    filter.categoryBits = SteelWarrior.ENEMY_BIT;
                    filter.maskBits = 35;

                    for (Fixture fixture : b2body.getFixtureList()) {
                        fixture.setFilterData(filter);
                    }
                }
                if(attacking) {
                    // Velocity reaching exactly zero on either axis, such as after striking
                    // something, ends the attack.
                    if(b2body.getLinearVelocity().x == 0f || b2body.getLinearVelocity().y == 0f) {
                        setToDestroy = true;
                        attacking = false;
                    }
                    b2body.applyLinearImpulse(new Vector2(0, -0.2f), b2body.getWorldCenter(), true);
                }
            }
        }
        if(!destroyed)
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        for(PotAttackSplint ball : potAttackSplint){
            ball.update(dt);
            if(ball.isDestroyed())
                potAttackSplint.removeValue(ball, true);
        }
    }

    @Override
    public void draw(Batch batch) {
        // attackTime is reset to 0 on destruction, so the 1x1 sprite is drawn once more before it
        // grows past the threshold.
        if(!destroyed || attackTime < 0.001f)
            super.draw(batch);
        if(!destroyed){
            // Offsets of 27.5 and 45 pixels are half the 55 by 90 region, centring the image on
            // the body and rotating it about that centre by the body angle.
            batch.draw(potRegion ,b2body.getPosition().x - 27.5f / SteelWarrior.PPM, b2body.getPosition().y - 45f / SteelWarrior.PPM, 27.5f / SteelWarrior.PPM, 45f / SteelWarrior.PPM, 55f / SteelWarrior.PPM, 90f / SteelWarrior.PPM, 1f, 1f, b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for (PotAttackSplint ball : potAttackSplint) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e) {}
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // A hit wakes the pot exactly as the proximity check does; an already active pot ignores
        // it.
        if(!activated){
            attackTime = 0f;
            activated = true;
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    public void shotPotSplint() {
        potAttackSplint.add(new PotAttackSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }

    public float getHeroY(){
        // The chase aims 5 units above the hero's recorded y position.
        return (screen.heroPositionY + 5);
    }
}
