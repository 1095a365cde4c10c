/*
 * Drives a spike bar that moves straight up or down at 1 unit/s for a set number of seconds and
 * then removes its own body. A solid box carries the OBJECT_BIT category, and a thin sensor edge
 * along its bottom carries ENEMY_BULLET_BIT. The owner calls update each frame and drops the
 * bullet once isDestroyed returns true.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class PlatformSpikesBullets extends EnemyBullet {
    /**
     * Seconds lived, compared against time, the lifetime passed in as duration.
     */
    public float stateTime;
    public float time;
    boolean destroyed;
    boolean setToDestroy;
    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/platformSpikes.png"), 0, 0, 180, 30);

    public PlatformSpikesBullets(PlayScreen screen, float x, float y, boolean flip, boolean up, float duration) {
        super(screen, x, y, flip);

        setBounds(getX(), getY(),  1.8f, 0.3f);

        stateTime = 0;
        time = duration;
        // The speed is 1 unit/s in either direction.
        if(up)
            velocity = new Vector2(0,1);
        else
            velocity = new Vector2(0,-1);
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        bdef.gravityScale = 0.5f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The box is 1.56 x 0.30, slightly narrower than the 1.8-wide sprite.
        shape.setAsBox(0.78f, 0.15f);
        fdef.filter.categoryBits = SteelWarrior.OBJECT_BIT;
        fdef.filter.maskBits = 514;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape foot = new EdgeShape();
        // The edge sits at y -0.16, just under the box's bottom at -0.15.
        foot.set(new Vector2(-0.78f, -0.16f), new Vector2(0.78f, -0.16f));
        fdef.shape = foot;
        fdef.isSensor = true;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = -15870;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        // The check comes before the increment, so with duration 2 the body is removed on the
        // first update after stateTime exceeds 2.
        if((stateTime > time || setToDestroy) && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
        }
        else if(!destroyed){
            stateTime += dt;
            setRegion(region);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

            // Set again each frame, so the speed stays constant.
            b2body.setLinearVelocity(velocity);
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
