/*
 * A static water area whose size comes from two numeric strings: repeat gives the number of
 * 32-unit columns and height the number of rows. The constructor parses both, cuts one matching
 * region of water.png, and update re-applies that region while following a weightless Box2D body
 * that has a single small box fixture.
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

public class WaterNew extends Enemy {

    private TextureRegion region;
    public float stateTime;
    public boolean setToDestroy;
    public boolean moveUp;
    public int repeat;
    public int height;
    public float playerSize = 0.25f;

    public WaterNew(PlayScreen screen, float x, float y, String repeatText, String heightText) {
        super(screen, x, y);
        // Integer.parseInt throws NumberFormatException for text that is not a whole number. For
        // example, repeat 3 and height 2 give a 102 by 64 pixel region and a sprite of 96/PPM by
        // 64/PPM world units.
        repeat = Integer.parseInt(repeatText);
        height = Integer.parseInt(heightText);
        region = new TextureRegion(SteelWarrior.manager.get("images/other/water/water.png", Texture.class), 0, 0, repeat*34, height*32);


        stateTime = 0;
        setBounds(getX(), getY(), (repeat*32f)/SteelWarrior.PPM, (height*32f)/SteelWarrior.PPM);
        setToDestroy = false;
        destroyed = false;
        moveUp = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // The same fixed region is set on every frame; stateTime still grows but selects nothing
        // here.
        setRegion(region);
        setPosition(b2body.getPosition().x, b2body.getPosition().y);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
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
        if (!destroyed || stateTime < 0.9f)
            super.draw(batch);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }
}
