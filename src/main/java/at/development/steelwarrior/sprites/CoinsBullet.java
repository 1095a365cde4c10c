/*
 * A coin spawned as an enemy bullet: it gets a circular dynamic body pushed upward, cycles through
 * four coin frames, and leaves the physics world after ten seconds or once flagged. defineBullet
 * builds the body, and update, run each frame, advances the animation clock, keeps the sprite
 * centred on the body and carries out any pending destruction, because setToDestroy only raises a
 * flag.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class CoinsBullet extends EnemyBullet {

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> coinAnimation;
    float stateTime;
    boolean destroyed, setToDestroy;

    public CoinsBullet(PlayScreen screen, float x, float y, boolean screenCheck) {
        super(screen, x, y, screenCheck);
        frames = new Array<TextureRegion>();
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin1.png"), 0, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin2.png"), 0, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin3.png"), 0, 0, 32, 32));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/coin/coin4.png"), 0, 0, 32, 32));
        }
        // Four frames at 0.1 s each give a 0.4 s cycle, which update loops through getKeyFrame
        // with looping on.
        coinAnimation = new Animation(0.1f, frames);

        stateTime = 0;
        setBounds(getX(), getY(), 0.32f, 0.32f);
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // createBody is only called while the world is not in the middle of a step, when Box2D
        // refuses to create bodies.
        if (!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.15f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 547;

        // The coin bounces back with 30% of its impact speed.
        fdef.restitution = 0.3f;
        fdef.density = 0.1f;
        fdef.shape = shape;

        // pops the coin upwards out of its source
        b2body.applyLinearImpulse(new Vector2(0, 5f), b2body.getWorldCenter(), true);

        // The fixture's user data is this bullet, so whatever reads it from a contact reaches this
        // object.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Box2D positions the body by its centre, while the sprite is placed by its lower-left
        // corner: a body at (2.0, 1.0) puts the 0.32-wide sprite at (1.84, 0.84).
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        setRegion(coinAnimation.getKeyFrame(stateTime, true));

        // The destroyed flag makes destroyBody run once only; after 10 s of stateTime the body
        // goes even without a contact.
        if ((stateTime > 10 || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
    }

    @Override public void setToDestroy() {
        setToDestroy = true;
    }
    public boolean isDestroyed(){
        return destroyed;
    }
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
