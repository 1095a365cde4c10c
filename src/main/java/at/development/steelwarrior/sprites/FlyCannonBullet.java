/*
 * A bomb dropped by FlyCannonBomb. It is kicked upward with a clockwise spin, falls under normal
 * gravity and explodes when its vertical velocity reads exactly 0 after its first 0.1 s. Exploding
 * resets stateTime, marks the bomb exploded and spawns one ExplosionGround at the body position.
 * Once stateTime passes 1.1 after that, the body is destroyed and isDestroyed reports true to the
 * owner. The bomb image is drawn in draw, rotated with the body, only until the explosion. The
 * sprite's own region is a 1 by 1 pixel cut, and explosions in the list are updated and drawn
 * alongside it.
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
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class FlyCannonBullet extends EnemyBullet{

    public TextureRegion region;

    public int bulletDirection;

    public Vector2 position;
    public boolean runningRight;

    public float playerSize = 0.45f;
    /**
     * Cut at x 600 of the bomber's sheet; 44 by 65 pixels matches the 0.44 by 0.65 bounds.
     */
    public TextureRegion bombRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 600,0, 44,65);
    public TextureRegion explodedRegion = new TextureRegion(SteelWarrior.manager.get("images/other/explosion/bomb.png", Texture.class), 0,0, 1,1);
    float stateTime = 0;
    boolean setToDestroy, destroyed;
    public boolean exploded = false;
    private Array<ExplosionGround> explosionGround;
    public boolean shoot;

    public FlyCannonBullet(PlayScreen screen, float x, float y, boolean right){
        super(screen, x, y, right);

        setBounds(x, y, 0.44f, 0.65f);
        explosionGround = new Array<>();
        shoot = false;

    }

    @Override
    public void defineBullet(){
        try{
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;

            // The default gravity scale applies here, unlike the zero-gravity enemy bodies, so the
            // bomb falls after its kick.
            b2body = world.createBody(bdef);

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(0.15f);

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 33;


            fdef.shape = shape;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
            // An upward impulse of 3 makes the bomb arc up before falling. A negative angular
            // impulse spins it clockwise in Box2D's y-up frame.
            b2body.applyLinearImpulse(new Vector2(0f, 3f), b2body.getWorldCenter(), true);
            b2body.applyAngularImpulse(-1, true);

        } catch (NullPointerException e)
        {}
    }

    @Override
    public void update(float dt){
        stateTime += dt;


        setRegion(explodedRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // the bomb explodes once it has come to rest vertically
        if (b2body.getLinearVelocity().y == 0 && !exploded  && stateTime > 0.1f) {
            // stateTime restarts here, so the 1.1 wait below counts from the explosion.
            stateTime = 0;
            exploded = true;
            shot();
            b2body.setLinearVelocity(new Vector2(0, 0));
        }

        // For an explosion at timer 0, the body is destroyed on the first update where stateTime
        // exceeds 1.1.
        if ((stateTime > 1.1f && exploded && !destroyed)) {
                world.destroyBody(b2body);
                destroyed = true;
                stateTime = 0;
        } else if (!destroyed && !exploded && !shoot){
            shoot = true;
        }

        for (ExplosionGround ball : explosionGround) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                explosionGround.removeValue(ball, true);
            }
        }
    }

    public void shot() {
        explosionGround.add(new ExplosionGround(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    @Override
    public void hitByAttack(HeroAttack attack) {
    }

    @Override
    public void draw(Batch batch) {
        // Destruction resets stateTime to 0, so the base sprite is drawn only while it stays under
        // 0.01.
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);


            if (!exploded)

                batch.draw(bombRegion, b2body.getPosition().x - 0.325f, b2body.getPosition().y - playerSize / 2, 0.325f, playerSize / 2, 0.44f, 0.65f, 1f, 1f, b2body.getAngle() * MathUtils.radiansToDegrees);

            try {
                for (ExplosionGround ball : explosionGround) {
                    if (!ball.setToDestroy && !ball.destroyed)
                        ball.draw(batch);
                }
            } catch (NullPointerException e) {
            }


    }

    @Override
    public void setToDestroy() {
            // The owning bomber skips drawing bombs with this flag.
            setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;

    }
}
