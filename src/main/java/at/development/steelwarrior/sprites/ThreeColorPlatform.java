/*
 * Models a static platform that steps through green, yellow and red as contacts end, and is
 * removed after red. dieNow only raises endContact. The next update consumes the flag and advances
 * stance, and once stance reaches 4 it sets setToDestroy. The following update then destroys the
 * body, and from that point update and draw do nothing.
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

public class ThreeColorPlatform extends Enemy {

    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/threeColorPlatform/threeColorPlatformGreen.png"), 0, 0, 127, 30);
    public TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/threeColorPlatform/threeColorPlatformYellow.png"), 0, 0, 127, 30);
    public TextureRegion region3 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/threeColorPlatform/threeColorPlatformRed.png"), 0, 0, 127, 30);
    public boolean endContact;
    public int stance;

    /**
     * stance is the starting step. From 2 (yellow), two ended contacts give red at 3 and then 4,
     * which breaks the platform; from 0 it takes four.
     */
    public ThreeColorPlatform(PlayScreen screen, float x, float y, int stance) {
        super(screen, x, y);
        setBounds(getX(), getY(), 1.27F, 0.3F);
        setToDestroy = false;
        destroyed = false;
        endContact = false;
        this.stance = stance;
    }

    @Override
    public void dieNow() {
        // Only a flag is set here; the body is destroyed later in update, outside this call.
        endContact = true;
    }

    @Override
    public void update(float dt) {
        // destroyed keeps destroyBody from running twice on the same body, and stops the sprite
        // being read from a freed body.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed){
        // each ended contact advances the color; after red the platform breaks
        if (endContact) {
            endContact = false;
            stance++;
            if (stance >= 4){
                setToDestroy = true;
            }
        }

        // Stances 3 and 2 pick red and yellow; every other value, including 0, 1 and 4, shows
        // green.
        if (stance == 3) {
            setRegion(region3);
        } else if (stance == 2) {
            setRegion(region2);
        } else {
            setRegion(region);
        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);}

    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Half extents give a 1.24 x 0.28 box inside the 1.27 x 0.3 sprite.
        shape.setAsBox(0.62F, 0.14F);
        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 547;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // Region and position stop updating once the body is gone, so the sprite is hidden rather
        // than left frozen at its last frame.
        if (!destroyed) {
            super.draw(batch);
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack HeroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }
}
