/*
 * A looping flame animation placed in the level as an Enemy. The constructor builds a four-frame
 * animation from 178x117 pixel rows of one sheet, and imageNr chooses which frame the loop starts
 * on, so flames with different numbers show different frames at the same moment. defineEnemy gives
 * it a gravity-free sensor circle in the NOTHING_BIT category. Each update advances the animation
 * and keeps the sprite centred on the body. The hit and death callbacks are empty; in this class
 * the flame is removed only when the public setToDestroy flag is true at an update, which destroys
 * the body once.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

public class HouseFlame extends Enemy{

    public TextureRegion region;

    private float stateTime;

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> torchAnimation;

    public boolean setToDestroy;

    private boolean destroyed;

    public HouseFlame(PlayScreen screen, float x, float y, int imageNr) {
        super(screen, x, y);
        // Each branch keeps the frame order at rows 0, 117, 234 and 351 but rotates the starting
        // point: 4 starts at 351, 3 at 234, 2 at 117, and any other value at 0.
        if(imageNr == 4) {
            frames = new Array<TextureRegion>();
            // The loop runs only once, so each array holds exactly four regions.
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 351, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 0, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 117, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 234, 178, 117));
            }
            // At 0.1 seconds per frame one full cycle takes 0.4 seconds; for example, with
            // looping, stateTime 0.25 shows the third frame of the chosen order.
            torchAnimation = new Animation(0.1f, frames);
        } else if(imageNr == 3) {
            frames = new Array<TextureRegion>();
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 234, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 351, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 0, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 117, 178, 117));
            }
            torchAnimation = new Animation(0.1f, frames);
        }else if(imageNr == 2) {
            frames = new Array<TextureRegion>();
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 117, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 234, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 351, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 0, 178, 117));
            }
            torchAnimation = new Animation(0.1f, frames);
        }else {
            frames = new Array<TextureRegion>();
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 0, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 117, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 234, 178, 117));
                frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/other/houseFlame.png"), 0, 351, 178, 117));
            }
            torchAnimation = new Animation(0.1f, frames);
        }

        stateTime = 0;

        // The width of 1.78 matches 178 pixels at 100 pixels per unit.
        setBounds(getX(), getY(),1.78f,1.1f);
        setToDestroy = false;
        destroyed = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        if(setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            // stateTime goes back to 0 so the check in draw can tell that destruction has just
            // happened.
            stateTime = 0;
        } else if(!destroyed) {
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
            setRegion(torchAnimation.getKeyFrame(stateTime, true));
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Without gravity, and with only a sensor fixture, the dynamic body stays where it was
        // placed.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.09f);

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }


    @Override
    public void draw(Batch batch) {
        // Right after destruction stateTime is 0, so the last frame is still drawn until the next
        // update adds a dt of 0.01 or more.
        if(!destroyed || stateTime < 0.01f){
            super.draw(batch);
        }
    }

    /**
     * Attacks have no effect on the flame.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    /**
     * Enemies have no effect on the flame.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    /**
     * The hero has no effect on the flame.
     */
    @Override
    public void hitByHero(Hero hero) {
    }

    @Override
    public void dieNow() {

    }
}
