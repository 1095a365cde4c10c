/*
 * Spawns a short slash hitbox in front of the hero: a thin, gravity-free box placed 0.5 ahead in
 * the facing direction, sliding that way at 2.3 and removed after 0.4 seconds or when flagged. The
 * slash texture is mirrored when facing left, and update makes the sprite follow the body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class HeroAxe extends HeroAttack {
    boolean destroyed = false;
    boolean setToDestroy = false;

    public TextureRegion region;
    float stateTime;

    public HeroAxe(PlayScreen screen, float x, float y, boolean f) {
        super(screen, x, y, f);
        region = new TextureRegion(SteelWarrior.manager.get("images/hero/other/slash.png", Texture.class), 0, 0, 30, 148);
        if (!f) region.flip(true, false);
        setBounds(x, y, 0.3f, 0.7f);
    }

    @Override
    public void defineAttack() {
        try {
            BodyDef bdef = new BodyDef();
            // Places the body 0.5 ahead of the given point in the facing direction; fireRight is
            // already set by the base constructor.
            bdef.position.set(fireRight ? getX() + 0.5f : getX() - 0.5f, getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            bdef.gravityScale = 0f;
            if (!world.isLocked())
                b2body = world.createBody(bdef);
            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            // The half-extents give a box 0.1 wide and 0.8 tall.
            shape.setAsBox(0.05f, 0.4f);
            fdef.filter.categoryBits = SteelWarrior.HERO_ATTACK_BIT;
            fdef.filter.maskBits = -7998;
            fdef.shape = shape;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
            b2body.setLinearVelocity(new Vector2(fireRight ? 2.3f : -2.3f, 0));
        }
        catch (NullPointerException e) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The slash lasts 0.4 s; destroyed makes sure destroyBody runs only once.
        if ((stateTime > 0.4f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        // Once destroyed, the slash is no longer drawn, unless removal came within the first 0.01
        // s.
        if (!destroyed || stateTime < 0.01f)
            super.draw(batch);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }
}
