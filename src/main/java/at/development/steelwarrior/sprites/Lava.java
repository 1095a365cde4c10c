/*
 * Draws a lava rectangle whose size comes from tile counts given as strings, with each tile 32
 * pixels, and keeps the sprite pinned to a gravity-free dynamic physics body. update must run
 * before draw each frame so that the region and position follow the body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Lava extends Enemy {
    public float playerSize = 0.25f;
    public int repeat;
    public int height;
    private TextureRegion region;
    public float stateTime;
    public boolean setToDestroy, moveUp;

    /**
     * Both counts are parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException. For "3" and "2" the region is 96 by 64 pixels and the bounds are
     * 96/PPM by 64/PPM world units.
     */
    public Lava(PlayScreen screen, float x, float y, String length, String height) {
        super(screen, x, y);
        this.repeat = Integer.parseInt(length);
        this.height = Integer.parseInt(height);

        region = new TextureRegion(SteelWarrior.manager.get("images/other/water/lava.png", Texture.class), 0, 0, (this.repeat * 32), (this.height * 32));
        stateTime = 0;
        // The position comes from the sprite's current x and y, not from the constructor's x and y
        // arguments.
        setBounds(getX(), getY(), (this.repeat * 32) / SteelWarrior.PPM, (this.height * 32) / SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        moveUp = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        // The body position becomes the sprite's lower-left corner, not its centre.
        setPosition(b2body.getPosition().x, b2body.getPosition().y);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A gravity scale of 0 keeps the body from falling. setAsBox takes half extents, so the
        // fixture is 0.32 by 0.32 world units whatever the lava size.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.16f, 0.16f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Once destroyed, the lava is still drawn until stateTime reaches 0.9.
        if (!destroyed || stateTime < 0.9f) {
            super.draw(batch);
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void dieNow() {
    }
}
