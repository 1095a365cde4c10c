/*
 * A piece of a burst crate: a dynamic box that gets one push and spin on its first update and is
 * removed 1.2 seconds after creation or once setToDestroy is called. The constructor cuts a 35 by
 * 35 quadrant of the 70 by 70 crate texture of the given colour, chosen by the splint index.
 * update uses the same index to choose the push, so each quadrant flies its own way. The sprite's
 * own region is a 1 by 1 region, and draw paints the quadrant separately, rotated with the body.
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
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class ThreeOfAKindSplint extends EnemyBullet {
    /**
     * Once destroyed is true, the body is gone and only the position is still read from it.
     */
    boolean setToDestroy;
    boolean destroyed;
    boolean fireRight;
    float stateTime;
    /**
     * Guards the one-time impulse so that it is applied only on the first update.
     */
    boolean impulsed;

    public TextureRegion region;
    public TextureRegion region2;

    /**
     * Index 2 is the top-right quadrant, 3 bottom-right, 4 bottom-left, and any other index
     * top-left.
     */
    public int crateSplint;

    /**
     * Used to offset the drawn quadrant from the body centre and as its rotation origin.
     */
    public float playerSize = 0.30f;


    public ThreeOfAKindSplint(PlayScreen screen, float x, float y, boolean fireRight, int splintIndex, int color) {

        super(screen, x, y, fireRight);

        crateSplint = splintIndex;

        // Colour 3 is blue and 2 is pink; any other value, including 0, falls to green.
        if (color == 3) {
            if (crateSplint == 2)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/bCrate.png", Texture.class), 35, 0, 35, 35);
            else if (crateSplint == 3)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/bCrate.png", Texture.class), 35, 35, 35, 35);
            else if (crateSplint == 4)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/bCrate.png", Texture.class), 0, 35, 35, 35);
            else
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/bCrate.png", Texture.class), 0, 0, 35, 35);
        }else if (color == 2) {
            if (crateSplint == 2)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/pCrate.png", Texture.class), 35, 0, 35, 35);
            else if (crateSplint == 3)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/pCrate.png", Texture.class), 35, 35, 35, 35);
            else if (crateSplint == 4)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/pCrate.png", Texture.class), 0, 35, 35, 35);
            else
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/pCrate.png", Texture.class), 0, 0, 35, 35);
        }else {
            if (crateSplint == 2)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/gCrate.png", Texture.class), 35, 0, 35, 35);
            else if (crateSplint == 3)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/gCrate.png", Texture.class), 35, 35, 35, 35);
            else if (crateSplint == 4)
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/gCrate.png", Texture.class), 0, 35, 35, 35);
            else
                region = new TextureRegion(SteelWarrior.manager.get("images/other/threeOfAKind/gCrate.png", Texture.class), 0, 0, 35, 35);
        }

        // Set as the sprite region on every update; the visible splint is the quadrant drawn in
        // draw.
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);

        stateTime = 0;
        setBounds(x, y, 0.35f, 0.35f);
        impulsed = false;
    }

    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // Dynamic, so gravity and the impulse move the splint and it can bounce and tumble.
        bdef.type = BodyDef.BodyType.DynamicBody;

        if (!world.isLocked()) {
            b2body = world.createBody(bdef);
        }

        FixtureDef fdef = new FixtureDef();

        PolygonShape shape = new PolygonShape();
        // Half-extents of 0.17 give a 0.34 box, about the 0.35 sprite size; the restitution of 0.4
        // makes it bounce lightly.
        shape.setAsBox(0.17f, 0.17f);
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 33;
        fdef.restitution = 0.4f;
        fdef.density = 4.0f;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }


    @Override
    public void update(float dt) {
        stateTime += dt;

        setRegion(region2);

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // The lifetime counts from the splint's first update, so after about 1.2 s the body is
        // destroyed once and destroyed stays set.
        if ((stateTime > 1.2f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        }

        if (!destroyed && !impulsed) {
            // Index 2 is pushed up-right at (1, 2), 3 up-right at (0.5, 1.5), 4 up-left at (-0.5,
            // 1.5), and the rest up-left at (-1, 2). Each spin has the same sign as its horizontal
            // direction.
            if (crateSplint == 2) {
                b2body.applyLinearImpulse(new Vector2(1f, 2f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);
            } else if (crateSplint == 3) {
                b2body.applyLinearImpulse(new Vector2(0.5f, 1.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.1f, true);

            } else if (crateSplint == 4) {
                b2body.applyLinearImpulse(new Vector2(-0.5f, 1.5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }else {
                b2body.applyLinearImpulse(new Vector2(-1f, 2f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.1f, true);
            }
            impulsed = true;
        }

    }

    @Override
    public void draw(Batch batch) {
        // The base sprite draws only the 1 by 1 region; the quadrant is drawn below while the body
        // exists.
        if (!destroyed || stateTime < 0.001f)
            super.draw(batch);
        if (!destroyed) {
            // body angle converted from radians to degrees
            batch.draw(region, (b2body.getPosition().x) - playerSize / 2, (b2body.getPosition().y - playerSize / 2), playerSize / 2, playerSize / 2, 0.35f, 0.35f, 1f, 1f, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

}
