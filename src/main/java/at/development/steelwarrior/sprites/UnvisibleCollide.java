/*
 * A static block whose sprite shows one texel of its sheet until the hero touches it, then shows
 * its full texture. Type 1 rebuilds the body as an upright box and uses a 0.32 by 0.96 sprite.
 * Other types keep the flat body from defineEnemy with a 0.96 by 0.32 sprite. update chooses the
 * region from touched and centers the sprite on the body; the other callbacks do nothing.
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

public class UnvisibleCollide extends Enemy {
    /**
     * Shown before any contact: the sheet's top-left texel, stretched over the sprite bounds.
     */
    public TextureRegion regionUnvisible;
    public TextureRegion regionVisible;
    /**
     * Set by hitByHero and never cleared here, so the full texture stays once touched.
     */
    public boolean touched;

    public UnvisibleCollide(PlayScreen screen, float x, float y, int type) {
        super(screen, x, y);
        regionUnvisible = new TextureRegion(SteelWarrior.manager.get("images/other/unvisibleCollide.png", Texture.class), 0, 0, 1, 1);
        if(type == 1) {
            // redefineEnemy only reads the body's position, so calling it before setBounds does
            // not affect the new box.
            redefineEnemy();
            regionVisible = new TextureRegion(SteelWarrior.manager.get("images/other/unvisibleCollide.png", Texture.class), 96, 0, 32, 96);
            setBounds(getX(), getY(), 0.32f, 0.96f);
        }
        else {
            regionVisible = new TextureRegion(SteelWarrior.manager.get("images/other/unvisibleCollide.png", Texture.class), 0, 0, 96, 32);
            setBounds(getX(), getY(), 0.96f, 0.32f);
        }
        setToDestroy = false;
        destroyed = false;
        touched = false;
    }

    @Override
    public void update(float dt) {
        setRegion(touched ? regionVisible : regionUnvisible);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        // The body center sits 0.2 right and 0.15 up from the sprite position; half-sizes 0.47 by
        // 0.15 give a flat 0.94 by 0.30 block.
        bdef.position.set(getX() + 0.2f, getY() + 0.15f);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.47f, 0.15f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = -6422;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Replaces the body with a static one at the same center with the half-sizes swapped to 0.15
     * by 0.47, making the block upright.
     */
    public void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.15f, 0.47f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = -6422;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if(!destroyed) super.draw(batch);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {
        touched = true;
    }

    @Override
    public void dieNow() {

    }
}
