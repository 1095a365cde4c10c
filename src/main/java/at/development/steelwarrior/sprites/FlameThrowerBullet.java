/*
 * A flame projectile for FlameThrower: a zero-gravity sensor body placed beside the gun, shown as
 * a looping four-frame animation that is mirrored when firing right. getFrame picks the frame from
 * stateTime and a current/previous state pair that only ever holds FLYING. update swaps in that
 * frame, centres the sprite on the body and destroys the body once stateTime passes 2. The owning
 * gun reads isDestroyed to drop the bullet from its list. Because this class's setToDestroy() does
 * nothing, the timer is the only thing in this file that ends a flame.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class FlameThrowerBullet extends EnemyBullet{
    public TextureRegion region;
    public Animation<TextureRegion> spitAnimation;
    public State currentState;
    public State previousState;
    float stateTime;
    boolean destroyed;
    boolean setToDestroy;
    public Vector2 v;
    boolean flipped;

    public FlameThrowerBullet(PlayScreen screen, float x, float y, boolean right){
        super(screen, x, y, right);

        Array<TextureRegion> frames = new Array<>();

        // This loop runs exactly once and adds frames 1 to 4 in order. Each is cut at 120 by 62
        // pixels, which matches the 1.2 by 0.62 bounds.
        for (int i = 0; i < 1; i++){
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flameThrower/1.png", Texture.class), 0,0, 120,62));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flameThrower/2.png", Texture.class), 0,0, 120,62));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flameThrower/3.png", Texture.class), 0,0, 120,62));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/flameThrower/4.png", Texture.class), 0,0, 120,62));
        }

        // Four frames at 0.15 s each make a 0.6 s loop.
        spitAnimation = new Animation(0.15f, frames);
        frames.clear();


        currentState = previousState = State.FLYING;
        stateTime = 0;

        setBounds(x, y, 1.2f, 0.62f);

    }

    public TextureRegion getFrame(float dt) {
        switch (currentState) {
            case FLYING:
                // Looping wraps the time: at stateTime 0.7, 0.7 / 0.15 is 4.67, so index 4 wraps
                // to frame 0.
                region = spitAnimation.getKeyFrame(stateTime, true);
                break;
            default:
                break;
        }

        // the frames face left, so they are mirrored once for right-firing flames
        if (fireRight && !region.isFlipX()) {
            region.flip(true, false);

        }



        // The timer restarts only when the state changes. With FLYING as the only state it keeps
        // adding dt here, and update adds dt as well.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;

        return region;
    }

    @Override
    public void defineBullet(){
        try{
            BodyDef bdef = new BodyDef();
            if (fireRight){
                // With the 0.51 half-width box, a right-firing flame spans from 0.39 to 1.41 units
                // right of the spawn x, raised 0.23. Left-firing flames mirror this.
                bdef.position.set(getX() + 0.9f, getY() + 0.23f);
            } else{
                bdef.position.set(getX() - 0.9f, getY() + 0.23f);
            }

            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0;

            // Box2D forbids creating bodies while the world is stepping, so creation is skipped
            // when the world is locked.
            if (!world.isLocked())
                b2body = world.createBody(bdef);

            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(0.51f, 0.19f);

            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = 514;

            fdef.shape = shape;
            // As a sensor the flame reports contacts but produces no collision response, so
            // nothing bounces off it.
            fdef.isSensor = true;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);

            if (screen.musicOn == 1) {
                if (b2body.getPosition().x - 6.5f < screen.heroPositionX && b2body.getPosition().x + 6.5f > screen.heroPositionX && b2body.getPosition().y - 4 < screen.heroPositionY) {
                    float y = b2body.getPosition().y;
                    float heroPositionY = screen.heroPositionY;
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void update(float dt){
        stateTime += dt;
        setRegion(getFrame(dt));
        // Subtracting half of 1.2 and of 0.62 centres the picture on the body.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The destroyed flag stops a second destroyBody call on the same body in later updates.
        if ((stateTime > 2 || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
    }

    @Override
    public void hitByAttack(HeroAttack attack) {
    }

    @Override
    public void setToDestroy() {
    }

    public boolean isDestroyed(){
        return destroyed;
    }

    /**
     * FLYING is the only state, so the switch in getFrame always takes its single case.
     */
    public enum State {
        FLYING
    }
}
