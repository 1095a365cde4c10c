/*
 * Shows an information sign as a gravity-free sensor body in the enemy bullet category. The
 * constructor picks one of nine sign images from two sprite sheets by type, sizes the sprite at
 * 3.5 units per 350 px, and plays a sound when music is on. defineBullet builds the physics body.
 * update keeps the sprite centred on that body and carries out the removal that setToDestroy only
 * requests.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Info sign.
 */
public class InformationBullet extends EnemyBullet {

    public TextureRegion region;
    boolean setToDestroy;
    boolean destroyed;
    boolean fireRight;
    float stateTime;

    public InformationBullet(PlayScreen screen, float x, float y, boolean fireRight, int type) {
        super(screen, x, y, fireRight);
        // Types 7 and 8 read from information2.png, types 1 to 6 read from information.png, and
        // any other value, including 0 or a negative, falls back to the top-left cell of
        // information.png. For example, type 4 takes the 350 by 162 px cell at (350, 229) and gets
        // a height of 1.62.
        if(type == 8){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information2.png", Texture.class), 350, 0, 350, 229);
            setBounds(x, y, 3.5f, 2.29F);
        } else if(type == 7){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information2.png", Texture.class), 0, 0, 350, 97);
            setBounds(x, y, 3.5f, 0.97F);
        } else if(type == 6){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information.png", Texture.class), 350, 458, 350, 229);
            setBounds(x, y, 3.5f, 2.29F);
        } else if(type == 5){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information.png", Texture.class), 0, 458, 350, 97);
            setBounds(x, y, 3.5f, 0.97F);
        } else if(type == 4){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information.png", Texture.class), 350, 229, 350, 162);
            setBounds(x, y, 3.5f, 1.62F);
        } else if(type == 3){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information.png", Texture.class), 350, 391, 350, 67);
            setBounds(x, y, 3.5f, 0.67F);
        }else if(type == 2){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information.png", Texture.class), 0, 229, 350, 229);
            setBounds(x, y, 3.5f, 2.29F);
        } else if(type == 1){
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information.png", Texture.class), 350, 0, 350, 229);
            setBounds(x, y, 3.5f, 2.29F);
        } else{
            this.region = new TextureRegion(SteelWarrior.manager.get("images/other/information.png", Texture.class), 0, 0, 350, 229);
            setBounds(x, y, 3.5f, 2.29F);
        }
        // The cue plays only when musicOn is exactly 1; any other value keeps it silent.
        if(screen.musicOn == 1) {
            SteelWarrior.manager.get("audio/sounds/activator.mp3", Sound.class).play();
        }

        stateTime = 0;
    }

    @Override
    public void defineBullet(){
        BodyDef bdef= new BodyDef();
        // The body sits 0.35 units above the sprite's y, and its 0.5 by 0.44 sensor box is far
        // smaller than the 3.5-unit-wide graphic.
        bdef.position.set(getX(), getY() + 0.35F);
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A zero gravity scale keeps this dynamic body from falling.
        bdef.gravityScale = 0;
        if (!world.isLocked()) b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.25f, 0.22f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        // As a sensor, the fixture reports overlaps with category 1 but pushes nothing; the sprite
        // is stored as user data so contacts map back to it.
        fdef.filter.maskBits = 1;

        fdef.isSensor = true;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt){
        stateTime += dt;
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        // The destroyed flag makes sure the body is destroyed only once, even though update keeps
        // being called after that.
        if((setToDestroy) && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
        }
    }

    @Override
    public void setToDestroy(){
        // This only marks the sign; the body is removed in the next update.
        setToDestroy = true;
    }

    public boolean isDestroyed(){
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack){

    }
}
