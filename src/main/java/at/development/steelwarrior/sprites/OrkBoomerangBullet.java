/*
 * A boomerang thrown by the ork, with a zero-gravity spinning circle body. The first update
 * launches it with a sideways impulse of 3 and matching spin. After 1.5 s, repeated 0.3 impulses
 * pull it back, and once it is returning and crosses its start line it marks itself for
 * destruction; the following update destroys the body. The visible image is drawn separately in
 * draw, rotated with the body angle.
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

public class OrkBoomerangBullet extends EnemyBullet {

    boolean destroyed;
    boolean setToDestroy;
    /**
     * startPosition is the x line, 0.5 ahead of the spawn point, that the returning boomerang must
     * cross to end. playerSize is the offset used to centre the drawn image on the body.
     */
    public float startPosition, playerSize = 0.58f;
    public TextureRegion region, region2;
    float stateTime;
    /**
     * created makes the launch impulse happen only once. moveBack is required before the
     * start-line check: the body starts 0.35 ahead while the line is 0.5 ahead, so a right throw
     * from x = 2 begins at 2.35 < 2.5 and would end at once without it.
     */
    boolean created, moveBack;

    public OrkBoomerangBullet(PlayScreen screen, float x, float y, boolean right){
        super(screen, x, y, right);

        fireRight = right;

        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 676, 725, 57, 60);
        // A 1x1 region set as the sprite region in update, while the boomerang image in region is
        // drawn separately.
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/orkBoomerang.png"), 0, 0, 1, 1);

        if (!fireRight) {
            region.flip(true, false);
        }

        stateTime = 0;
        setBounds(x, y, 0.57f, 0.6f);
        created = false;
        moveBack = false;
    }

    @Override
    public void defineBullet(){
        BodyDef bdef = new BodyDef();
        // The body starts 0.35 ahead in the throw direction and 0.15 below the given y.
        bdef.position.set(fireRight ? getX() + 0.35f : getX() - 0.35f, getY() - 0.15f);
        startPosition = fireRight ? getX() + 0.5f : getX() - 0.5f;
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        // Box2D does not allow creating bodies while the world is stepping, which isLocked
        // reports.
        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }
        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.2f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;
        fdef.friction = 0f;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt){
        stateTime += dt;

        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);


        // Destruction happens here, once, rather than where setToDestroy is called.
        if(setToDestroy && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
        }
        else if(!destroyed && !created){
            created = true;
            if (fireRight) {
                b2body.applyLinearImpulse(new Vector2(3f,0), b2body.getWorldCenter(), true);
                b2body.setAngularVelocity(-8.5f);
            } else {
                b2body.applyLinearImpulse(new Vector2(-3f,0), b2body.getWorldCenter(), true);
                b2body.setAngularVelocity(8.5f);
            }
        }

        if (!destroyed){

            if (fireRight && b2body.getPosition().x < startPosition && moveBack){
                setToDestroy = true;
            }
            else if (!fireRight && b2body.getPosition().x > startPosition && moveBack){
                setToDestroy = true;
            }

            // After 1.5 s, an impulse of 0.3 against the throw direction is added each frame until
            // the return speed reaches 2, and the first such impulse sets moveBack.
            if (stateTime > 1.5f) {
                if (fireRight && b2body.getLinearVelocity().x > -2f) {
                    b2body.applyLinearImpulse(new Vector2(-0.3f,0), b2body.getWorldCenter(), true);
                    if (!moveBack){
                        moveBack = true;
                    }
                }
                else if (!fireRight && b2body.getLinearVelocity().x < 2){
                    b2body.applyLinearImpulse(new Vector2(0.3f,0), b2body.getWorldCenter(), true);
                    if (!moveBack){
                        moveBack = true;
                    }
                }
            }
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void draw(Batch batch){
        // The image is rotated about the point (playerSize / 2, playerSize / 2) from its corner,
        // using the body angle.
        if (!destroyed || stateTime < 0.01f){
            super.draw(batch);
            // angle converted from radians to degrees
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 0.57f, 0.6f, 1f, 1f, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

}
