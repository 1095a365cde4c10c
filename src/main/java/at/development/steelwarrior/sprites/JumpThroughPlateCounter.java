/*
 * Implements a platform that is not solid, and is drawn with a 1 by 1 texel region, until enough
 * of these counters have been touched by the hero. All instances share the static totalCounter.
 * Each instance adds one to it on its first hero contact, and each construction resets it to 1. On
 * update, an instance whose count threshold is met rebuilds its body once: type 2 becomes a single
 * solid box, and any other type gets a sensor head plus a solid foot strip. It also switches to
 * its visible image. After that, dieNow toggles the foot's collision mask, but only for type 1.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

//collides with nothing at first, counts hits and recreates obstacle once enough are counted
public class JumpThroughPlateCounter extends Enemy {

    /**
     * Shared by every instance and set to 1 by each constructor, so a counter whose count is 1 or
     * less turns solid on its first update.
     */
    public static int totalCounter;
    private boolean recreated;
    private int size;
    private int count;
    private int type;
    public TextureRegion region;
    public TextureRegion ironRegion;
    public TextureRegion emptyRegion;
    /**
     * Foot state for type 1: false means mask 704, true means mask 192.
     */
    private boolean touched;
    /**
     * Limits each instance to a single increment of totalCounter.
     */
    private boolean numberAdded;

    public JumpThroughPlateCounter(PlayScreen screen, float x, float y, String sizeText, String countText, String typeText) {
        super(screen, x, y);
        this.size = Integer.parseInt(sizeText);
        this.count = Integer.parseInt(countText);
        this.type = Integer.parseInt(typeText);
        // Each size step adds 128 px of width; size 3 takes a 384 by 32 px strip and becomes 384 /
        // PPM units wide.
        this.region = new TextureRegion(SteelWarrior.manager.get("images/other/jumpThroughPlatform.png", Texture.class), 0, 0, size * 128, 32);
        this.ironRegion = new TextureRegion(SteelWarrior.manager.get("images/other/jumpThroughPlatform.png", Texture.class), 0, 32, size * 128, 50);
        this.emptyRegion = new TextureRegion(SteelWarrior.manager.get("images/other/jumpThroughPlatform.png", Texture.class), 0, 0, 1, 1);
        // Type 2 uses the taller 50 px iron strip, so its sprite is 0.5 units high instead of
        // 0.32.
        if(type == 2) {
            setBounds(getX(), getY(), size * 128 / SteelWarrior.PPM, 0.5f);
        } else{
            setBounds(getX(), getY(), size * 128 / SteelWarrior.PPM, 0.32f);
        }
        this.setToDestroy = false;
        this.destroyed = false;
        this.touched = false;
        this.numberAdded = false;
        totalCounter = 1;
    }

    @Override
    public void update(float dt) {
        // Until recreated, every type shows the empty 1 by 1 region.
        if(type == 2){
            setRegion(recreated ? ironRegion : emptyRegion);
        } else {
            setRegion(recreated ? region : emptyRegion);
        }

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Example: count 3 needs two distinct instances touched, moving totalCounter from 1 to 2
        // to 3. Every instance whose threshold is met rebuilds on its own next update, and
        // recreated stops it from rebuilding again.
        if(!recreated && totalCounter >= count){
            recreated = true;
            if(type == 2){
                redefineIronEnemy();
            } else {
                redefineEnemy();
            }
        }
    }

    @Override
    protected void defineEnemy() {
        // This is the pre-activation body: both fixtures are sensors in NOTHING_BIT and have a
        // fixed one-tile width whatever the size.
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        //sensor
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.64f, 0.15f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);


        //foot
        PolygonShape foot = new PolygonShape();
        Vector2[] vertice = {new Vector2(-64, 13).scl(1 / SteelWarrior.PPM), new Vector2(-62, 12).scl(1 / SteelWarrior.PPM), new Vector2(62, 12).scl(1 / SteelWarrior.PPM), new Vector2(64, 13).scl(1 / SteelWarrior.PPM)};
        foot.set(vertice);

        // The FixtureDef is reused from the sensor, so its filter and sensor flag are set again
        // before the foot is added.
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT; //nothing
        fdef.isSensor = true;
        fdef.shape = foot;
        b2body.createFixture(fdef).setUserData(this);

    }

    protected void redefineEnemy() {
        // The position is read before destroyBody because the old body can't be queried
        // afterwards; the new static body reuses that spot.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        // head

        //sensor
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A half-width of size * 64 px gives a full width of size * 128 px, matching the sprite;
        // size 2 gives 256 / PPM units.
        shape.setAsBox(size * 64 / SteelWarrior.PPM, 0.15F);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
        fdef.filter.maskBits = 16386;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);

        // foot
        PolygonShape foot = new PolygonShape();
        // The foot is a one-pixel strip from y 12 to 13 px, with its end corners stepping in by 2
        // px per size step; size 2 spans x from -128 to 128 px.
        Vector2[] vertice = {new Vector2(size * -64, 13).scl(1 / SteelWarrior.PPM), new Vector2(size * -62, 12).scl(1 / SteelWarrior.PPM),
                new Vector2(size * 62, 12).scl(1 / SteelWarrior.PPM), new Vector2(size * 64, 13).scl(1 / SteelWarrior.PPM)};
        foot.set(vertice);
        fdef.filter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
        fdef.filter.maskBits = 704;
        // Unlike the head, the foot is solid. It must stay the second fixture, because dieNow
        // changes fixture index 1.
        fdef.isSensor = false;
        fdef.shape = foot;
        b2body.createFixture(fdef).setUserData(this);
    }

    protected void redefineIronEnemy(){
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        // head
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The iron body has a single solid fixture and no head sensor; dieNow never reaches
        // fixture index 1 for type 2.
        shape.setAsBox(size * 64 / SteelWarrior.PPM, 0.24F);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
        fdef.filter.maskBits = 16898;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch){
        if(!destroyed){
            super.draw(batch);
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy){

    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow){

    }

    @Override
    public void hitByHero(Hero hero){
        if(!numberAdded){
            numberAdded = true;
            totalCounter += 1;
        }
    }

    @Override
    public void dieNow() {
        // Acts only on a recreated type-1 counter; before recreation, or for any other type, a
        // call does nothing.
        if(recreated) {
            if(type == 1) {
                if (!touched) {
                    touched = true;

                    // Each call flips the foot between mask 192 and 704. Since 704 is the mask
                    // redefineEnemy gave it, two calls restore the original collisions.
                    Filter setToUntouchableFilter = new Filter();
                    setToUntouchableFilter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
                    setToUntouchableFilter.maskBits = 192;
                    b2body.getFixtureList().get(1).setFilterData(setToUntouchableFilter);
                } else if (touched) {
                    touched = false;

                    Filter backToTouchableFilter = new Filter();
                    backToTouchableFilter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
                    backToTouchableFilter.maskBits = 704;
                    b2body.getFixtureList().get(1).setFilterData(backToTouchableFilter);
                }
            }
        }
    }
}
