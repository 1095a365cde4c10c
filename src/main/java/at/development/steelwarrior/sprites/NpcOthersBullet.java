/*
 * A stationary information panel spawned by NpcOthers: the constructor picks an image region and
 * size from the type and plays a sound when screen music is on, and update keeps the image centred
 * on a weightless sensor body. Removal takes two steps: setToDestroy only raises a flag, the next
 * update destroys the body, and the owning NPC drops the panel once isDestroyed returns true.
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

public class NpcOthersBullet extends EnemyBullet{
    /**
     * Raised by setToDestroy; the body is removed on the next update.
     */
    boolean setToDestroy;
    /**
     * Stops the body being destroyed twice; NpcOthers.draw reads it directly.
     */
    boolean destroyed;
    boolean fireRight;
    public TextureRegion region;
    float stateTime;

    /**
     * Type 7 uses story2.png and every other type a region of story.png; sprite size equals the
     * cell size over PPM, for example 185×67 pixels for type 6.
     */
    public NpcOthersBullet(PlayScreen screen, float x, float y, boolean fireRight2, int type){
        super(screen,x,y,fireRight2);
        if(type == 7){
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story2.png", Texture.class), 0, 0, 350, 229);
            setBounds(x, y, 350 / SteelWarrior.PPM, 229 / SteelWarrior.PPM);
        }else if(type == 6) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 514, 391, 185,67);
            setBounds(x, y, 185 / SteelWarrior.PPM, 67 / SteelWarrior.PPM);
        }else if(type == 5){
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 0, 391, 350,229);
            setBounds(x, y, 350 / SteelWarrior.PPM, 229 / SteelWarrior.PPM);
        }else if(type == 4){
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 350,391, 67, 162);
            setBounds(x, y, 67 / SteelWarrior.PPM, 162 / SteelWarrior.PPM);
        }else if(type == 3){
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 0,229, 350, 162);
            setBounds(x, y, 350 / SteelWarrior.PPM, 162 / SteelWarrior.PPM);
        }else if(type == 2){
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 350, 0, 350, 162);
            setBounds(x, y, 350 / SteelWarrior.PPM, 162 / SteelWarrior.PPM);
        }else if(type == 1){
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 350, 229, 350, 162);
            setBounds(x, y, 350 / SteelWarrior.PPM, 162 / SteelWarrior.PPM);
        }else {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/npc/story.png", Texture.class), 0,0, 350, 229);
            setBounds(x, y, 350 / SteelWarrior.PPM, 229 / SteelWarrior.PPM);
        }

        // The activation sound plays only when musicOn is 1.
        if(screen.musicOn == 1)
            SteelWarrior.manager.get("audio/sounds/activator.mp3", Sound.class).play();

        stateTime = 0;
    }

    /**
     * The body starts 35/PPM above the sprite position with no gravity, so the panel hovers in
     * place; its sensor box is 50×44 pixels.
     */
    @Override
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY() + 35 / SteelWarrior.PPM);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;

        // Box2D does not allow creating bodies while the world is stepping, hence the isLocked
        // check.
        if(!world.isLocked())
            b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(25/SteelWarrior.PPM,22/SteelWarrior.PPM);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
        fdef.filter.maskBits = 1;

        fdef.isSensor = true;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Body destruction waits for update and is guarded by destroyed, so repeated setToDestroy
     * calls destroy it only once.
     */
    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        // Centres the image on the body: a 350×229 panel has its bottom-left 175 px left of and
        // 114.5 px below the body centre.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        if(setToDestroy && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Hero attacks do not affect the panel.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }
}
