/*
 * A breakable obstacle that takes three hero attacks and then shatters into five NpcPrisonSplint
 * pieces. hitByAttack counts hits down and flags destruction; the following update spawns the
 * splints and removes the static body, and from then on only updates the splints and drops
 * finished ones. draw paints a scaled, rotated wall image while the obstacle stands, then the
 * splints.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class NpcPrison extends Enemy{

    /**
     * A 1×1 region set on the sprite itself; the visible wall is drawn separately in draw.
     */
    private TextureRegion emptyRegion;
    private TextureRegion wallRegion;
    private Array<NpcPrisonSplint> crateSplint;
    public float stateTime;
    /**
     * Remaining hits; starts at 3 and reaches 0 on the third attack.
     */
    public int live;
    /**
     * Index handed to each new splint; it counts 0 to 4 during destruction.
     */
    public int splintCounter;

    public NpcPrison(PlayScreen screen, float x, float y){
        super(screen,x,y);
        emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class),0,0,1,1);
        wallRegion = new TextureRegion(SteelWarrior.manager.get("images/other/oneHitWall/oneHitSawWall.png", Texture.class),0,128,384,384);
        stateTime = 0f;
        setBounds(getX(), getY(), 384 / SteelWarrior.PPM, 384 / SteelWarrior.PPM);
        destroyed = false;
        live = 3;
        crateSplint = new Array<NpcPrisonSplint>();
        splintCounter = 0;

    }

    @Override
    public void update(float dt) {
        stateTime+=dt;
        // Runs once: destroyed is set first, so later updates skip this block. Resetting stateTime
        // to 0 keeps the wall drawn for the one draw that follows.
        if(setToDestroy && !destroyed){
            destroyed = true;
            stateTime = 0f;
            splintCounter = 0;
            // Five splints, indices 0 to 4, are created before the body is destroyed because
            // shotCrateSplint reads the body's position.
            while(splintCounter < 5){
                shotCrateSplint();
                splintCounter += 1;
            }
            world.destroyBody(b2body);
        }
        if(!destroyed){
            setRegion(emptyRegion);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        for (NpcPrisonSplint ball : crateSplint){
            ball.update(dt);
            if(ball.isDestroyed())
                crateSplint.removeValue(ball,true);
        }

    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // Static body with a solid fixture, so it blocks whatever its mask lets collide;
        // half-extents of 76/PPM give a 152×152 pixel box.
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(76/SteelWarrior.PPM,76/SteelWarrior.PPM);
        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = 17922;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // The wall shows while standing and for the frame right after destruction, when stateTime
        // is still 0; the next update adds dt and hides it.
        if(!destroyed || stateTime < 0.001f){
            // Draws the 384×384 region centred on the sprite with its origin at the region's
            // middle, scaled by 0.4 and turned 90 degrees, so it appears about 153.6 pixels
            // across, close to the 152 pixel fixture.
            batch.draw(wallRegion, getX() + getWidth() / 2 - 192 / SteelWarrior.PPM, getY() + getHeight() / 2 - 192 / SteelWarrior.PPM, 192 / SteelWarrior.PPM, 192 / SteelWarrior.PPM, 384 / SteelWarrior.PPM, 385 / SteelWarrior.PPM, 0.4F, 0.4F, 90f);
            super.draw(batch);
        }

        try {
            for (NpcPrisonSplint ball : crateSplint) {
                if (!ball.setToDestroy && !ball.destroyed) {

                    ball.draw(batch);

                }
            }
        }catch (NullPointerException e){

        }
    }

    /**
     * Spawns a splint at the body centre with fireRight false and the current splintCounter as its
     * index.
     */
    public void shotCrateSplint(){
        crateSplint.add(new NpcPrisonSplint(screen, b2body.getPosition().x, b2body.getPosition().y, false, splintCounter));
    }

    /**
     * Example: the first two hits take live from 3 to 2 and 1 and play the block sound; the third
     * reaches 0, flags destruction and plays the break sound.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        live  -=1;

        if(live <= 0) {
            setToDestroy = true;
            if(screen.musicOn == 1)
                SteelWarrior.manager.get("audio/sounds/crateDestroyed.mp3", Sound.class).play();
        }else{
            if(screen.musicOn == 1)
                SteelWarrior.manager.get("audio/sounds/block.mp3", Sound.class).play();
        }

    }

    /**
     * Hero contact has no effect.
     */
    @Override
    public void hitByHero(Hero hero) {


    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void dieNow() {

    }
}
