/*
 * A short-lived marker that floats up from a hit point. The constructor turns the damageTaken code
 * into an image region and a size, plays a block or hit sound when screen.musicOn is 1, then calls
 * defineAttack to create a tiny body at an offset above the point. Each update sets the body's
 * velocity to 2 units per second upward and centres the sprite on it. After 0.7 seconds, or a
 * setToDestroy call, update destroys the body, disposes the font and marks the marker destroyed,
 * which isDestroyed reports so the caller knows when to drop it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Hitmarker extends Sprite {
    PlayScreen screen;
    World world;
    Body b2body;
    boolean destroyed;
    boolean fireRight;
    boolean setToDestroy;
    public BitmapFont font;
    int type;

    public TextureRegion region;
    float stateTime;
    public Hitmarker(PlayScreen screen, float x, float y,int damageTaken) {
        this.screen = screen;
        this.world = screen.getWorld();
        // Each marker loads its own font and owns it; update disposes it together with the body.
        font = new BitmapFont(Gdx.files.internal("images/hud/font/font.fnt"));

        // Codes 10, 11 and 12 take 50x35 pixel cells at x 0, 50 and 100 of one sheet, codes 1111
        // to 1114 take 100x35 banners, the listed damage values take their own 35x35 images, and
        // any other value falls through to the final image.
        if(damageTaken == 10) {
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/powerUps.png"), 0, 0, 50, 35);
        } else if(damageTaken == 11){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/powerUps.png"), 50, 0, 50, 35);
        }else if(damageTaken == 12){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/powerUps.png"), 100, 0, 50, 35);
        }else if(damageTaken == 1111){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/aggro.png"), 0, 0, 100, 35);
        }else if(damageTaken == 1112){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/calm.png"), 0, 0, 100, 35);
        }else if(damageTaken == 1113){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/block.png"), 0, 0, 100, 35);
            // Code 1113 is the only code that plays the block sound; it is in the banner group, so
            // it skips the hit sound further down.
            if(screen.musicOn == 1) {
                SteelWarrior.manager.get("audio/sounds/block.mp3", Sound.class).play();
            }
        }else if(damageTaken == 1114){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/block.png"), 0, 35, 100, 35);
        }else if(damageTaken == 16){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/16.png"), 0, 0, 35, 35);
        }else if(damageTaken == 15){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/15.png"), 0, 0, 35, 35);
        }else if(damageTaken == 20){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/20.png"), 0, 0, 35, 35);
        }else if(damageTaken == 30){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/30.png"), 0, 0, 35, 35);
        }else if(damageTaken == 19){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/19.png"), 0, 0, 35, 35);
        }else if(damageTaken == 22){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/22.png"), 0, 0, 35, 35);
        }else if(damageTaken == 25){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/25.png"), 0, 0, 35, 35);
        }else if(damageTaken == 35){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/35.png"), 0, 0, 35, 35);
        }else if(damageTaken == 45){
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/45.png"), 0, 0, 35, 35);
        }
        else{
            region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/hitmarker/55.png"), 0, 0, 35, 35);
        }

        // At 100 pixels per unit the sizes follow the regions: 50x35 pixels gives 0.5x0.35, 100x35
        // gives 1x0.35 and 35x35 gives 0.35x0.35.
        if((damageTaken == 10 || damageTaken == 11 || damageTaken == 12)) {
            setBounds(x, y, 0.5f, 0.35f);
        }else if((damageTaken == 1111 || damageTaken == 1112 || damageTaken == 1113 || damageTaken == 1114)) {
                setBounds(x, y, 1f, 0.35f);

        }else {
            setBounds(x, y, 0.35f, 0.35f);
            // The hit sound plays for every code outside the two groups above, including unlisted
            // values that fall through to the default image.
            if(screen.musicOn == 1) {
                SteelWarrior.manager.get("audio/sounds/hitEnemy.mp3", Sound.class).play();
            }
        }
        // type has to be stored before defineAttack, which reads it to choose the starting height.
        type = damageTaken;

        defineAttack();
    }

    public void defineAttack(){
        try {
            BodyDef bdef = new BodyDef();
            // Banner codes start 0.55 above the given point, all others 0.4 above it.
            if(type == 1111 || type == 1112|| type == 1113|| type == 1114){
                bdef.position.set(getX(), getY() + 0.55f);
            }else{
                bdef.position.set(getX(), getY() + 0.4f);
            }

            bdef.type = BodyDef.BodyType.DynamicBody;
            // If the world is locked no body is made, and the NullPointerException from
            // createFixture is swallowed by the empty catch.
            if (!world.isLocked()) b2body = world.createBody(bdef);


            FixtureDef fdef = new FixtureDef();
            PolygonShape shape = new PolygonShape();

            shape.setAsBox(0.01f,0.01f);
            // The only fixture is a 0.02x0.02 box in the NOTHING_BIT category.
            fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
            fdef.shape = shape;
            fdef.friction = 0;


            b2body.createFixture(fdef).setUserData(this);
        }catch (NullPointerException e){

        }
    }

    public void update(float dt) {
        stateTime += dt;

        // At 2 units per second the marker rises about 1.4 units during its 0.7 second life.
        if((stateTime > 0.7f || setToDestroy) && !destroyed) {
            world.destroyBody(b2body);
            font.dispose();
            destroyed = true;
        } else if(!destroyed){
            // The body feels gravity, but the velocity is set again on every update, so it keeps
            // rising at a steady rate.
            b2body.setLinearVelocity(new Vector2(0,2f));

            setRegion(region);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

    }

    public void setToDestroy() {
        setToDestroy = true;
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite is drawn only while stateTime is below 0.01.
        if(!destroyed || stateTime < 0.01f){
            super.draw(batch);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
