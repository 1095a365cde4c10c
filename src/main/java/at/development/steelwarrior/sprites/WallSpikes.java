/*
 * Spike strip whose length scales with a repeat count: the constructor picks a vertical or
 * horizontal image slice by orientation and sizes the sprite to match, while the physics body is a
 * small weightless box in the nothing category that the sprite follows. All hit and death handlers
 * are empty.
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

public class WallSpikes extends Enemy {
    public int repeat;
    private TextureRegion region;

    public WallSpikes(PlayScreen screen, float x, float y, String repeatText, int orientation) {
        super(screen, x, y);
        // repeatText must be a decimal integer, since Integer.parseInt throws
        // NumberFormatException otherwise. Each repeat adds 14 pixels of height to vertical spikes
        // or 17 of width to horizontal ones, so repeat 3 gives a 32x42 or 51x40 slice.
        repeat = Integer.parseInt(repeatText);


        // Orientations 4 and 3 are vertical, with 4 mirrored left to right; 2 is horizontal and
        // flipped upside down; any other value is horizontal and unflipped.
        if(orientation == 4){
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wallSpikes/wallSpikesVertical.png", Texture.class), 0, 0, 32, repeat*14);
            setBounds(getX(), getY(), 0.32f, repeat * 14 / SteelWarrior.PPM);
            region.flip(true, false);
        } else if(orientation == 3) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wallSpikes/wallSpikesVertical.png", Texture.class), 0, 0, 32, repeat*14);
            setBounds(getX(), getY(), 0.32f, repeat * 14 / SteelWarrior.PPM);
        } else if (orientation == 2) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wallSpikes/wallSpikesHorizontal.png", Texture.class), 0, 0, repeat*17, 40);
            setBounds(getX(), getY(), repeat * 17 / SteelWarrior.PPM, 0.4f);
            region.flip(false, true);
        }else {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/wallSpikes/wallSpikesHorizontal.png", Texture.class), 0, 0, repeat*17, 40);
            setBounds(getX(), getY(), repeat * 17 / SteelWarrior.PPM, 0.4f);
        }
    }

    @Override
    public void update(float dt) {
        setRegion(region);
        // Unlike the centred wheel sprites, the spikes' lower-left corner is placed at the body
        // position.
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
        // The body is a fixed 0.32 square whatever the repeat count, so it does not span the drawn
        // spikes.
        shape.setAsBox(0.16f, 0.16f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void dieNow() {

    }

    public void draw(Batch batch){
        if(!destroyed) super.draw(batch);
    }
}
