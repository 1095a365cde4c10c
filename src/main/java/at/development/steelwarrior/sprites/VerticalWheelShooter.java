/*
 * Stationary cannon that never falls and whose fixture uses the nothing category; it spawns a
 * VerticalWheelBullet at its body centre every 5 seconds, or every 2.5 seconds when built with
 * fast set. It owns those bullets: update steps each one and drops those whose body is destroyed,
 * and draw renders the live bullets beneath the cannon sprite.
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

public class VerticalWheelShooter extends Enemy {
    public boolean moveRight;
    /**
     * 0 means a horizontal barrel; any other value picks the upright 30x120 image, and 1 is turned
     * into 2 when facing right.
     */
    public int sidewards;
    public TextureRegion region;

    float stateTime;
    private Array<VerticalWheelBullet> wheelBullet;
    public boolean doubletime;

    public VerticalWheelShooter(PlayScreen screen, float x, float y, boolean right, int sideways, boolean fast) {
        super(screen, x, y);

        moveRight = right;
        sidewards = sideways;

        if (sidewards != 0) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/rotatingCannon.png", Texture.class), 210, 0, 30, 120);
            setBounds(x, y, 0.3f, 1.2f);
        } else {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wheels/rotatingCannon.png", Texture.class), 0, 90, 120, 30);
            setBounds(x, y, 1.2f, 0.3f);
        }

        //sideways cannon facing right becomes type 2, facing left is mirrored
        if (sidewards == 1 && moveRight) {sidewards = 2;}
        else if (sidewards == 1 && !moveRight) { region.flip(true, false); }

        doubletime = fast;

        stateTime = 0;

        wheelBullet = new Array<VerticalWheelBullet>();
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
        // The box is 1.2 by 0.26 whichever way the barrel faces.
        shape.setAsBox(0.6f, 0.13f);

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        b2body.createFixture(fdef);

    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // stateTime is reset to zero after each shot rather than reduced by the interval, so
        // leftover time is discarded and each interval starts fresh.
        if (doubletime){
            if (stateTime > 2.5f) {
                shot();
                stateTime = 0;
            }
        } else {
            if (stateTime > 5f) {
                shot();
                stateTime = 0;
            }
        }

        for(VerticalWheelBullet balls: wheelBullet){
            balls.update(dt);
            if(balls.isDestroyed()) wheelBullet.removeValue(balls, true);
        }
    }

    public void shot() {
        // Bullets start at the cannon's centre and roll in the cannon's moveRight direction.
        wheelBullet.add(new VerticalWheelBullet(screen, b2body.getPosition().x, b2body.getPosition().y, moveRight));
    }

    /**
     * This and the handlers below are empty, so attacks, hero or enemy contact and dieNow leave
     * the cannon untouched.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    public void draw(Batch batch){
        try {
            // Bullets are drawn before the cannon so the cannon sprite covers them where they
            // overlap.
            for (VerticalWheelBullet balls : wheelBullet) {
                if (!balls.setToDestroy && !balls.destroyed) {
                    balls.draw(batch);
                }
            }
        } catch (NullPointerException e){}
        if(!destroyed) super.draw(batch);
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
