/*
 * Handles the bomb fired by the rolling cannon: on creation its body is thrown up with an impulse
 * and a spin, and each update watches for it to stop moving vertically. At that point it explodes
 * once, spawning an ExplosionGround at its position and halting, and 1.1 s later its body is
 * destroyed. The rotating bomb image is drawn only until it explodes, while the explosions it owns
 * keep updating and drawing, even after the body is gone.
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

public class CanonRollingBullet extends EnemyBullet {

    public float playerSize;

    // Animation & Textures
    public TextureRegion bombRegion;
    public TextureRegion region;
    public TextureRegion explodedRegion;
    float stateTime;
    /**
     * Once true, the bomb sprite is no longer drawn and the body counts down to removal.
     */
    public boolean exploded;

    // Gameplay
    public boolean shoot;
    public boolean runningRight;

    public int bulletDirection;

    private Array<ExplosionGround> explosionGround;
    boolean destroyed;
    boolean setToDestroy;
    public Vector2 position;


    public CanonRollingBullet(PlayScreen screen, float x, float y, boolean startRight){

        super(screen, x, y, startRight);

        playerSize = 0.45f;

        bombRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class),
                600, 0, 44, 65);

        explodedRegion = new TextureRegion(SteelWarrior.manager.get("images/other/explosion/bomb.png", Texture.class),
                0, 0, 1, 1);

        stateTime = 0;

        exploded = false;

        setBounds(x,y, 0.44f, 0.65f);

        // Gameplay
        explosionGround = new Array<ExplosionGround>();
        shoot = false;




    }

    @Override
    public void defineBullet(){
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            b2body = world.createBody(bdef);

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();

            shape.setRadius(0.15f);

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 33;

            fdef.shape = shape;
            fdef.friction = 0;

            b2body.createFixture(fdef).setUserData(this);
            b2body.applyLinearImpulse(new Vector2(0, 6f), b2body.getWorldCenter(), true);
            b2body.applyAngularImpulse(-1 , true);
        } catch (NullPointerException e){};
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(explodedRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // The 0.1 s wait keeps a zero vertical speed right at launch from setting it off; after
        // that, an exactly zero vertical speed sets off one explosion and restarts stateTime.
        if (b2body.getLinearVelocity().y == 0 && !exploded && stateTime > 0.1f) {
            stateTime = 0;
            exploded = true;
            shot();
            b2body.setLinearVelocity(new Vector2(0, 0));
        }
        // 1.1 s after the explosion the body is destroyed, once only because destroyed is then
        // set.
        if (stateTime > 1.1f && exploded && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!(destroyed) && !exploded && !shoot) {
            shoot = true;
        }
        for (ExplosionGround ball : explosionGround){
            ball.update(dt);
            if (ball.isDestroyed()) {
                explosionGround.removeValue(ball, true);
            }
        }

    }

    public void shot(){
        explosionGround.add(new ExplosionGround(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }


    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.01f) {
            super.draw(batch);
        }
        if (!exploded) {
            // Draws the bomb at 0.44 by 0.65, rotated by the body's angle converted from radians
            // to degrees.
            batch.draw(bombRegion, b2body.getPosition().x - 0.325f, b2body.getPosition().y -  playerSize/2f,
                    0.325f, playerSize/2f,
                    0.44f , 0.65f,
                    1, 1,
                    b2body.getAngle() * MathUtils.radiansToDegrees);
        }

        try {
            for (ExplosionGround ball : explosionGround){
                if (!ball.setToDestroy && !ball.destroyed){
                    ball.draw(batch);
                }
            }
        }
        catch(NullPointerException e) {}
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }

}
