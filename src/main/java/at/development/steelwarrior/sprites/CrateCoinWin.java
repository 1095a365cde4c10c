/*
 * A coin crate whose face cycles through the values 1, 4 and 8 on a 0.9-second loop. The first
 * hero attack adds the value showing at that moment as coins and freezes it on a transparent
 * version of that face. 0.6 seconds later the crate breaks into five splinters. update uses
 * stateTime for the face cycle, the transparent countdown and destruction, while hitByAttack flips
 * isTransparent and restarts stateTime. The body carries a box fixture and a high-friction edge
 * along its bottom, each with its own collision mask.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class CrateCoinWin extends Enemy{
    public float stateTime=0;
    public boolean setToDestroy,isTransparent;
    /**
     * The opaque faces for 1, 4 and 8 sit side by side in the top 70-pixel row of the crate sheet,
     * at x 70, 140 and 210.
     */
    private TextureRegion oneRegion = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 70, 0, 70, 70);
    private TextureRegion fourRegion = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 140, 0, 70, 70);
    private TextureRegion eightRegion = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 210, 0, 70, 70);

    /**
     * Transparent versions of the same faces, one row lower at y 70.
     */
    private TextureRegion oneRegionTransparent = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 70, 70, 70, 70);
    private TextureRegion fourRegionTransparent = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 140, 70, 70, 70);
    private TextureRegion eightRegionTransparent = new TextureRegion(SteelWarrior.manager.get("images/other/crate/crate.png", Texture.class), 210, 70, 70, 70);
    /**
     * number holds the value currently shown, which hitByAttack awards as coins.
     */
    public int splintCounter,number;
    private Array<CrateSplint> crateSplint;

    public CrateCoinWin(PlayScreen screen, float x, float y){
        super(screen, x, y);
        setBounds(getX(), getY(), 0.7f, 0.7f);
        number = 1;
        destroyed = false;
        setToDestroy = false;
        crateSplint = new Array<CrateSplint>();
        splintCounter=0;
        isTransparent = false;
    }

    public void update(float dt){

        stateTime += dt;

        // The destroyed guard makes the break run once, on the first update after setToDestroy is
        // raised.
        if(setToDestroy && !destroyed){
            destroyed = true;
            // Resetting stateTime lets draw show the base sprite during this destruction frame
            // only.
            stateTime = 0;
            if(screen.musicOn==1) {
                SteelWarrior.manager.get("audio/sounds/crateDestroyed.mp3", Sound.class).play();
            }

            splintCounter=0;
            // Five splinters with indices 0 to 4, spawned before the body is destroyed because
            // they read its position.
            while(splintCounter<5) {
                shotCrateSplint();
                splintCounter++;
            }
            world.destroyBody(b2body);
        }

        else if(!destroyed) {
            if(isTransparent) {

                // The face is frozen at the value it showed when hit, shown transparent.
                if (number == 8)
                    setRegion(eightRegionTransparent);
                else if (number == 4)
                    setRegion(fourRegionTransparent);
                else if (number == 1)
                    setRegion(oneRegionTransparent);

                // stateTime was reset by hitByAttack, so the crate breaks about 0.6 seconds after
                // the hit.
                if(stateTime > 0.6f) {
                    setToDestroy = true;
                }
            }

            else {
                // Checked from the highest threshold down: 0 to 0.4 shows 1, up to 0.75 shows 4,
                // up to 0.9 shows 8, then back to 1 with the timer reset. For example, 0.8 shows 8
                // and exactly 0.4 still shows 1.
                if (stateTime > 0.9f) {
                    stateTime = 0;
                    setRegion(oneRegion);
                    number = 1;
                } else if (stateTime > 0.75f) {
                    setRegion(eightRegion);
                    number = 8;
                } else if (stateTime > 0.4f) {
                    setRegion(fourRegion);
                    number = 4;
                } else {
                    setRegion(oneRegion);
                    number = 1;
                }
            }
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Splinters keep updating after the crate is gone and are removed once they report
        // destroyed.
        for(CrateSplint ball : crateSplint) {
            ball.update(dt);
            if (ball.isDestroyed())
                crateSplint.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(),getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A 0.68 by 0.62 box, shorter than it is wide.
        shape.setAsBox(0.34f, 0.31f);
        fdef.shape = shape;
        fdef.friction = 0.2f;
        // collision category and mask bits
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = -6557;

        b2body.createFixture(fdef).setUserData(this);

        // The edge at y -0.33 sits just below the box bottom at -0.31, so it meets the ground
        // first and its friction of 2 grips it.
        EdgeShape foot = new EdgeShape();
        foot.set(new Vector2(-0.33f,-0.33f), new Vector2(0.33f,-0.33f));
        // The same FixtureDef is reused: filter, shape and friction are overwritten, and any other
        // setting carries over from the box fixture.
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = -3039;
        fdef.shape = foot;
        fdef.friction = 2f;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void draw(Batch batch) {
        // After destruction the base sprite draws only in the frame stateTime was reset.
        if((!destroyed || stateTime < 0.001f))
            super.draw(batch);
        for (CrateSplint ball : crateSplint) {
            if (!ball.setToDestroy && !ball.destroyed)
                ball.draw(batch);
        }
    }
    public void shotCrateSplint() { crateSplint.add(new CrateSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false,splintCounter));}
    public void hitByAttack(HeroAttack heroAttackThrow) {
        // Ignoring repeat hits means coins are awarded only once per crate.
        if(isTransparent)
            return;
        stateTime = 0;
        isTransparent = true;

        // Awards the value showing at the moment of the hit; a hit at stateTime 0.5 gives 4 coins.
        Hud.addCoins(number);

        // The coin sound checks the menu music preference, while the break sound in update checks
        // screen.musicOn.
        if (MenuScreen.getMusicPref() == 1)
            SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
    }
    public void hitByEnemy(Enemy enemy) {

    }
    public void hitByHero(Hero hero) {

    }

    public void dieNow() {

    }
}
