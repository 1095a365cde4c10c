/*
 * Implements a static jump-through platform whose width is a whole number of 128 px tiles. The
 * body made by defineEnemy has fixed one-tile geometry, so the constructor replaces it through
 * redefineEnemy whenever size is not 1. Each body has a sensor head box and a thin solid foot
 * strip. dieNow flips the foot's collision mask between two values on each call, changing which
 * categories the foot collides with.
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

//platform whose foot fixture is toggled between touchable and untouchable by dieNow
public class JumpThroughPlatform extends Enemy {
    public int size;
    public TextureRegion region;
    /**
     * Tracks the foot mask: false while it is 704, true while it is 192.
     */
    public boolean touched;

    public JumpThroughPlatform(PlayScreen screen, float x, float y, int size) {
        super(screen, x, y);
        this.size = size;
        // Width grows by 128 px per size step, while height stays 32 px and is drawn 0.32 units
        // high.
        this.region = new TextureRegion(SteelWarrior.manager.get("images/other/jumpThroughPlatform.png", Texture.class), 0, 0, size * 128, 32);
        setBounds(getX(), getY(), size * 128 / SteelWarrior.PPM, 0.32f);
        this.setToDestroy = false;
        this.destroyed = false;
        this.touched = false;
        // Relies on b2body already existing, since redefineEnemy reads and destroys it; size 1
        // keeps the one-tile body.
        if(this.size != 1){
            redefineEnemy();
        }
    }

    @Override
    public void update(float dt) {
        // Region and centred position are applied again on every frame from the body.
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        //sensor
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Fixed one-tile geometry: the head has a half-width of 0.64 units, and the foot spans -64
        // to 64 px.
        shape.setAsBox(0.64f, 0.15f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
        fdef.filter.maskBits = 16386;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);


        //foot
        PolygonShape foot = new PolygonShape();
        Vector2[] vertice = {new Vector2(-64, 13).scl(1 / SteelWarrior.PPM), new Vector2(-62, 12).scl(1 / SteelWarrior.PPM), new Vector2(62, 12).scl(1 / SteelWarrior.PPM), new Vector2(64, 13).scl(1 / SteelWarrior.PPM)};
        foot.set(vertice);

        // The FixtureDef carries over from the head, so the sensor flag is cleared here to make
        // the foot solid. The foot is created second, which is the index dieNow modifies.
        fdef.filter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
        fdef.filter.maskBits = 704;
        fdef.isSensor = false;
        fdef.shape = foot;
        b2body.createFixture(fdef).setUserData(this);

    }

    protected void redefineEnemy(){
        // Captured before destroyBody because the old body can't be queried afterwards.
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        //sensor
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A half-width of size * 64 px scales the head with the sprite; size 4 gives 512 px in
        // full, or 512 / PPM units.
        shape.setAsBox(size * 64 / SteelWarrior.PPM, 0.15F);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
        fdef.filter.maskBits = 16386;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);


        //foot
        PolygonShape foot = new PolygonShape();
        // The corners sit at y 12 to 13 px, making a one-pixel strip. For size 3 its ends lie at x
        // ±186 and ±192 px.
        Vector2[] vertice = {new Vector2(size * -64, 13).scl(1 / SteelWarrior.PPM), new Vector2(size * -62, 12).scl(1 / SteelWarrior.PPM),
                new Vector2(size * 62, 12).scl(1 / SteelWarrior.PPM), new Vector2(size * 64, 13).scl(1 / SteelWarrior.PPM)};
        foot.set(vertice);

        fdef.filter.categoryBits = SteelWarrior.JUMP_THROUGH_PLATFORM;
        fdef.filter.maskBits = 704;
        fdef.isSensor = false;
        fdef.shape = foot;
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

    /**
     * Hero contacts don't change the platform.
     */
    @Override
    public void hitByHero(Hero hero){

    }

    @Override
    public void dieNow() {
            // Alternates on each call: the first call switches the foot to mask 192, the next
            // restores 704, and so on, while the category stays JUMP_THROUGH_PLATFORM.
            if (!touched) {
                touched = true;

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
