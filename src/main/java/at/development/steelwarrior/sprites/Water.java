/*
 * A water tile drawn as a looping eight-frame animation that runs through the images water1 to
 * water5 and back. The constructor builds the frame sequence once from the asset manager and picks
 * its starting frame from w. Each update advances stateTime, shows the looping key frame and moves
 * the sprite to the Box2D body that defineEnemy creates. That body is weightless, has one small
 * box fixture in the SteelWarrior.NOTHING_BIT category, and the hero, attack and death callbacks
 * are empty.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class Water extends Enemy {

    /**
     * Built once in the constructor; its frame order depends on w, so two tiles with different w
     * values show different frames at the same stateTime.
     */
    private Animation<TextureRegion> anim;
    public float stateTime;
    public boolean setToDestroy;
    public boolean moveUp;
    public int repeat;
    public float playerSize = 0.25f;

    public Water(PlayScreen screen, float x, float y, int w) {
        super(screen, x, y);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        // Each branch lists the same ping-pong cycle 1,2,3,4,5,4,3,2 rotated to start at image w,
        // so w acts as a phase offset of (w - 1) * 0.1 seconds; for w == 5 the list begins
        // 5,4,3,2,1, which is the base cycle entered 0.4 seconds in.
        if (w == 5) {
            for (int i = 0; i < 1; i++)
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water5.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water1.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            // Eight frames at 0.1 seconds each give a 0.8 second loop, and every branch uses the
            // same timing, so tiles stay in step apart from their offset.
            anim = new Animation(0.1f, frames);
            frames.clear();
        } else if (w == 4) {
            for (int i = 0; i < 1; i++)
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water5.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water1.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            anim = new Animation(0.1f, frames);
            frames.clear();
        } else if (w == 3) {
            for (int i = 0; i < 1; i++)
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water5.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water1.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            anim = new Animation(0.1f, frames);
            frames.clear();
        } else if (w == 2) {
            for (int i = 0; i < 1; i++)
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water5.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water1.png", Texture.class), 0, 0, 34, 96));
            anim = new Animation(0.1f, frames);
            frames.clear();
        } else {
            for (int i = 0; i < 1; i++)
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water1.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water5.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water4.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water3.png", Texture.class), 0, 0, 34, 96));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/water/water2.png", Texture.class), 0, 0, 34, 96));
            anim = new Animation(0.1f, frames);
            frames.clear();
        }


        // Every tile starts at zero, so the visible phase comes only from the frame order chosen
        // above.
        stateTime = 0;
        // The 34 by 96 pixel frames are shown as 0.32 by 0.96 world units.
        setBounds(getX(), getY(), 0.32f, 0.96f);
        setToDestroy = false;
        destroyed = false;
        moveUp = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // In looping mode the frame index is (int)(stateTime / 0.1) modulo 8; for example
        // stateTime 1.05 gives 10, and 10 % 8 = 2, the third frame of the list.
        setRegion(anim.getKeyFrame(stateTime, true));
        // The body position becomes the sprite's lower-left corner with no half-size offset, so
        // the image extends up and right from the body centre.
        setPosition(b2body.getPosition().x, b2body.getPosition().y);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A gravity scale of zero keeps this dynamic body from falling; it moves only if something
        // gives it a velocity.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half extents of 0.16 give a 0.32 square box centred on the body, much shorter than the
        // 0.96-high sprite.
        shape.setAsBox(0.16f, 0.16f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        // The fixture carries this object as user data, so code that reads the fixture from a
        // Box2D contact can reach the Water instance.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Draws whenever destroyed is false; once destroyed is true, drawing continues only while
        // stateTime is under 0.9 seconds.
        if (!destroyed || stateTime < 0.9f)
            super.draw(batch);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Contact with another enemy goes to the inherited reverseVelocity with both flags set to
        // true.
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
