/*
 * A stationary, non-colliding launcher that fires a rolling wheel bullet when the hero touches it.
 * hitByHero only raises the static isTouched flag, and the next update fires one bullet from the
 * body's position and clears the flag. The shooter owns its bullets: it updates them, drops
 * destroyed ones and draws the live ones after itself.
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

public class WheelTrapShooter extends Enemy {
    public BodyDef bdef;
    public TextureRegion region;

    private Array<WheelTrapBullet> slimeBullet;
    private boolean fireRight;
    /**
     * Static, so the flag is shared by every shooter: a touch on one is consumed by whichever
     * shooter updates next.
     */
    public static boolean isTouched;

    public WheelTrapShooter(PlayScreen screen, float x, float y, boolean right) {
        super(screen, x, y);

        this.fireRight = right;
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/trampolin/groundJelly/groundJelly3.png"), 0, 0, 100, 94);

        // With zero size, the centring in update places the sprite exactly at the body position.
        setBounds(x, y, 0, 0);

        // arraylist für die Kugeln des Shooters
        slimeBullet = new Array<WheelTrapBullet>();
        isTouched = false;
    }


    @Override
    protected void defineEnemy() {
        bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity keeps the launcher hovering where it was placed.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.17f, 0.17f);
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        b2body.createFixture(fdef);
    }


    @Override
    public void update(float dt) {

        //updated alle bullets, die der Shooter gefeuert hat
        for (WheelTrapBullet balls : slimeBullet) {
            balls.update(dt);
            // Finished bullets are removed by identity, so the list holds only bullets whose
            // bodies still exist.
            if (balls.isDestroyed())
                slimeBullet.removeValue(balls, true);
        }
        setRegion(region);

        if(isTouched){
            shot();
            // Clearing the flag right after shot gives one bullet per touch.
            isTouched=false;
        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

    }


    //Methode um zufeuern
    public void shot() {

        slimeBullet.add(new WheelTrapBullet(screen, b2body.getPosition().x , b2body.getPosition().y , fireRight));

    }


    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        try{
            for (WheelTrapBullet balls : slimeBullet) {
                // Bullets already flagged but not yet removed are skipped as well.
                if ((!balls.setToDestroy)&&(!balls.destroyed)) {
                    balls.draw(batch);
                }
            }
        }
        catch (NullPointerException e){

        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {}

    @Override
    public void hitByEnemy(Enemy enemy) {}

    @Override
    public void hitByHero(Hero hero) {
        isTouched = true;
    }

    @Override
    public void dieNow() {}
}
