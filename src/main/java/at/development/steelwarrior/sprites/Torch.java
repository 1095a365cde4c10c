package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

/**
 * A decorative burning torch with no collisions. All hit handlers and dieNow ignore their calls.
 */
public class Torch extends Enemy {

    private float stateTime;

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> torchAnimation;

    public Torch(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();
        // Four 50 x 100 frames stacked from the top of the sheet.
        for (int i = 0; i < 4; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/torch.png"), 0, i * 100, 50, 100));
        }
        // 0.1 seconds per frame gives a 0.4 second loop.
        torchAnimation = new Animation<TextureRegion>(0.1f, frames);

        stateTime = 0;
        setBounds(getX(), getY(), 0.5f, 1f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        setRegion(torchAnimation.getKeyFrame(stateTime, true));
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity holds the torch in place even though its body is dynamic.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.09f);

        // Category 0 together with the sensor flag means the fixture never produces contacts.
        fdef.filter.categoryBits = 0;
        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
    }
}
