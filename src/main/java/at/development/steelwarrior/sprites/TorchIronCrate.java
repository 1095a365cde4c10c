/*
 * Draws a torch-topped crate on a dynamic Box2D body and keeps the sprite on it: update copies the
 * body's position and angle to the sprite and steps the looping torch frames. defineEnemy gives
 * the body a box fixture and a separate high-friction bottom edge, both carrying this object as
 * user data. The hit callbacks are all empty, so hits change nothing in this class and the crate
 * moves only as the physics moves it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

/**
 * An iron crate with a burning torch on it. It has the body of a Crate, so the hero can stand on
 * it and push it, but attacks do not break it.
 */
public class TorchIronCrate extends Enemy {

    private float stateTime;

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> torchAnimation;

    public TorchIronCrate(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        frames = new Array<TextureRegion>();
        // Four 70 x 170 frames stacked from the top of the sheet: the torch above a 70 x 70 crate.
        for (int i = 0; i < 4; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/torchIronCrate.png"), 0, i * 170, 70, 170));
        }
        torchAnimation = new Animation<TextureRegion>(0.1f, frames);

        stateTime = 0;
        // 0.7 x 1.7 units is the 70 x 170 pixel frame at 100 pixels per unit.
        setBounds(getX(), getY(), 0.7f, 1.7f);
        // The crate is the lowest 0.7 x 0.7 of the frame, so the image turns about its centre.
        setOrigin(0.35f, 0.35f);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Subtracting 0.35 centres the crate part of the frame on the body; the torch part reaches
        // 1 unit above the crate.
        setPosition(b2body.getPosition().x - 0.35f, b2body.getPosition().y - 0.35f);
        // Box2D angles are in radians and sprite rotation is in degrees, turned about the origin
        // set in the constructor.
        setRotation(b2body.getAngle() * MathUtils.radiansToDegrees);
        setRegion(torchAnimation.getKeyFrame(stateTime, true));
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half extents, so the box is 0.68 x 0.64, just inside the 0.7 crate image.
        shape.setAsBox(0.34f, 0.32f);

        // The same bits as a Crate: the hero's foot stands on it and attacks reach hitByAttack.
        fdef.shape = shape;
        fdef.friction = 0.2f;
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = -6557;

        b2body.createFixture(fdef).setUserData(this);

        // A bottom edge with friction 2 so the crate grips what it stands on.
        EdgeShape foot = new EdgeShape();
        // At y -0.34 the edge lies 0.02 below the box's bottom at -0.32, so it is what meets the
        // ground.
        foot.set(new Vector2(-0.33f, -0.34f), new Vector2(0.33f, -0.34f));
        // The same FixtureDef is reused, so shape, friction and filter are all set again for the
        // edge.
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = -3039;
        fdef.shape = foot;
        fdef.friction = 2f;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Iron does not break, so an attack only bounces off.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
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
