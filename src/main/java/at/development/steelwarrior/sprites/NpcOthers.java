/*
 * A stationary, non-hostile character that loops an idle animation chosen by its type and, when
 * the hero first touches it, can raise an information panel above itself. The constructor builds
 * the animation and sprite size from type2, and defineEnemy gives it a weightless sensor body.
 * hitByHero only sets flags; update turns a pending shotNow into a NpcOthersBullet via shotInfo,
 * then updates the live panels and drops finished ones. draw paints the panels first and the
 * character over them. Attacks, enemy contacts and dieNow leave it unchanged.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class NpcOthers extends Enemy{

    /**
     * Scratch list of frames, filled by the one constructor branch that runs and handed to the
     * Animation.
     */
    private Array<TextureRegion> frames;
    /**
     * Looping idle animation; update samples it with stateTime every frame.
     */
    private Animation<TextureRegion> walkAnimation;
    /**
     * Seconds accumulated by update; picks the current key frame.
     */
    public float stateTime;

    /**
     * Copy of type2; selects the panel height in shotInfo and the panel image in NpcOthersBullet.
     * Types without their own constructor branch, 4 among them, use the brother sprite.
     */
    public int type;
    /**
     * Set on the first hero contact and never cleared in this class, so later contacts do nothing.
     */
    public boolean touched;
    /**
     * Panels spawned by this NPC; update removes each one once it reports isDestroyed.
     */
    private Array<NpcOthersBullet> informationBullet;
    /**
     * Pending panel request, set by hitByHero and consumed by the next update.
     */
    public boolean shotNow;
    /**
     * Only 99 makes a hero contact spawn a panel; any other value just marks the NPC as touched.
     */
    public int speak;
    public Body safeBody;

    /**
     * Each branch loads one sprite sheet through the asset manager, which must already hold the
     * named texture, and lays out cells in a back-and-forth order so the looping animation has no
     * jump. Sprite sizes are divided by PPM so the sprite matches one cell in world units.
     */
    public NpcOthers(PlayScreen screen, float x, float y, int type2, int speak2){
        super(screen,x,y);
        frames = new Array<TextureRegion>();
        System.out.println(type2);
        // Types 7, 6 and 3 share this layout: columns 3, 2, 1, 0, 1, 2 of 175×175 cells at 0.2 s
        // each, a 1.2 s loop.
        if(type2 == 7) {
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 3, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 2, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 0, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 2, 0, 175, 175));
            }
            walkAnimation = new Animation(0.2f, frames);
            frames.clear();
            // The start position is whatever the Enemy constructor set; update recentres the
            // sprite on the body each frame.
            setBounds(getX(), getY(), 175 / SteelWarrior.PPM, 175 / SteelWarrior.PPM);
        }else if(type2 == 6){
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 3, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 2, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 0, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 2, 0, 175, 175));
            }
            walkAnimation = new Animation(0.2f, frames);
            frames.clear();
            setBounds(getX(), getY(), 175 / SteelWarrior.PPM, 175 / SteelWarrior.PPM);
        }else if(type2 == 5){
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 5, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 4, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 3, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 2, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 0, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 2, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 3, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 4, 0, 60, 100));
            }
            walkAnimation = new Animation(0.15f, frames);
            frames.clear();
            setBounds(getX(), getY(), 60 / SteelWarrior.PPM, 100 / SteelWarrior.PPM);
        }else if(type2 == 3){
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 3, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 2, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 0, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175, 0, 175, 175));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/icemage.png", Texture.class), 175 * 2, 0, 175, 175));
            }
            walkAnimation = new Animation(0.2f, frames);
            frames.clear();
            setBounds(getX(), getY(), 175 / SteelWarrior.PPM, 175 / SteelWarrior.PPM);
        }else if(type2 == 2) {
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/mage.png", Texture.class), 0, 0, 160, 127));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/mage.png", Texture.class), 160, 0, 160, 127));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/mage.png", Texture.class), 320, 0, 160, 127));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/mage.png", Texture.class), 480, 0, 160, 127));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/mage.png", Texture.class), 320, 0, 160, 127));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/mage.png", Texture.class), 160, 0, 160, 127));
            }
            walkAnimation = new Animation(0.17f, frames);
            frames.clear();
            setBounds(getX(), getY(), 160 / SteelWarrior.PPM, 127 / SteelWarrior.PPM);
        }else if(type2 == 1) {
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91 * 2, 0, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 0, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 0, 0, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91 * 2, 110, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 110, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91 * 2, 110, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 110, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91 * 2, 110, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 0, 0, 91, 110));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/angel.png", Texture.class), 91, 0, 91, 110));
            }
            walkAnimation = new Animation(0.13f, frames);
            frames.clear();
            setBounds(getX(), getY(), 91 / SteelWarrior.PPM, 110 / SteelWarrior.PPM);
        }else{
            for (int i = 0; i < 1; i++) {
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 5, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 4, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 3, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 2, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 0, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 2, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 3, 0, 60, 100));
                frames.add(new TextureRegion(SteelWarrior.manager.get("images/other/npc/brother.png", Texture.class), 60 * 4, 0, 60, 100));
            }
            walkAnimation = new Animation(0.15f, frames);
            frames.clear();
            setBounds(getX(), getY(), 60 / SteelWarrior.PPM, 100 / SteelWarrior.PPM);
        }

        type = type2;
        speak = speak2;
        touched = false;
        shotNow = false;
        // Starts empty; panels are added only through shotInfo.
        informationBullet = new Array<NpcOthersBullet>();
    }

    /**
     * Dynamic body with zero gravity scale, so it does not fall, and a sensor fixture that reports
     * contacts without pushing anything. The sensor box is 15/PPM half-extent each way, 30×30
     * pixels, much smaller than the drawn sprite.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(15/SteelWarrior.PPM,15/SteelWarrior.PPM);
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 2;

        fdef.isSensor = true;
        fdef.shape = shape;
        // User data points back to this NPC so contact handling can reach it.
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * The frame and position are refreshed first, then a pending panel is spawned, then every
     * panel is updated and those whose bodies are gone are removed.
     */
    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(walkAnimation.getKeyFrame(stateTime, true));
        // Bottom-left corner is the body centre minus half the sprite size, centring the art on
        // the body; a 60×100 pixel sprite sits 30 px left of and 50 px below the centre.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Clearing the flag before spawning gives one panel per request; the panel and its body
        // are created here in update rather than inside the hit handler.
        if(shotNow){
            shotNow=false;
            shotInfo();
        }

        for (NpcOthersBullet ball : informationBullet){
            ball.update(dt);
            if(ball.isDestroyed())
                informationBullet.removeValue(ball,true);
        }
    }

    /**
     * Panels are drawn before the NPC so the character appears over them; panels flagged for or
     * past destruction are skipped.
     */
    @Override
    public void draw(Batch batch) {
        try {
            for (NpcOthersBullet ball : informationBullet) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        }catch (NullPointerException e){

        }
        if(!destroyed)
            super.draw(batch);
    }

    /**
     * Spawns one panel at the body's x and a type-specific height above its centre, always with
     * fireRight true. For example, a type 5 NPC whose body is at y = 3.0 gets a panel at y = 4.2;
     * type 4 falls to the last branch and gets +1.
     */
    public void shotInfo(){
        if(type == 7){
            informationBullet.add(new NpcOthersBullet(screen, b2body.getPosition().x, b2body.getPosition().y + 1f, true,type));
        }else if(type == 6){
            informationBullet.add(new NpcOthersBullet(screen, b2body.getPosition().x, b2body.getPosition().y + 0.5f, true,type));
        }else if(type == 5){
            informationBullet.add(new NpcOthersBullet(screen, b2body.getPosition().x, b2body.getPosition().y + 1.2f, true,type));
        }else if(type == 3){
            informationBullet.add(new NpcOthersBullet(screen, b2body.getPosition().x, b2body.getPosition().y + 0.9f, true,type));
        }else if(type == 2){
            informationBullet.add(new NpcOthersBullet(screen, b2body.getPosition().x, b2body.getPosition().y + 0.9f, true,type));
        }else if(type == 1){
            informationBullet.add(new NpcOthersBullet(screen, b2body.getPosition().x, b2body.getPosition().y + 0.9f, true,type));
        }else{
            informationBullet.add(new NpcOthersBullet(screen, b2body.getPosition().x, b2body.getPosition().y + 1f, true,type));
        }

    }

    /**
     * Hero attacks leave this NPC unchanged.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    /**
     * Only the first contact counts: it sets touched and, if speak is 99, queues a panel for the
     * next update; with any other speak value the first contact is still used up.
     */
    @Override
    public void hitByHero(Hero hero) {
        if(touched == false) {
            touched = true;

            if(speak == 99) {
                shotNow = true;
            }
        }
    }

    /**
     * Does nothing, so this call never removes the NPC.
     */
    @Override
    public void dieNow() {

    }
}
