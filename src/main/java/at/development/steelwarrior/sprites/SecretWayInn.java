/*
 * Places a zero-gravity sensor body for a hidden passage, flags it as touched when the hero
 * contacts it, and draws a 32-pixel tile at its position. update keeps the sprite on the body, and
 * draw adds the tile. Attacks and enemy contacts do nothing, and dieNow only clears the touched
 * flag instead of removing anything.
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
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

public class SecretWayInn extends Enemy {
    public TextureRegion regionPlaceholder, region, regionTrans, region2;
    public Texture texture;
    public TiledDrawable tile;
    /**
     * Thirty-two pixels in world units, used in draw to centre the tile on the body.
     */
    public float playerSize = 32 / SteelWarrior.PPM;
    public float width, height;
    public float stateTime;
    public int kind;
    public boolean touched;

    public SecretWayInn(PlayScreen screen, float x, float y, float w, float h, int kind) {
        super(screen, x, y);

        // Constructor sizes arrive in pixels and are stored in world units.
        width = w / SteelWarrior.PPM;
        height = h / SteelWarrior.PPM;

        regionPlaceholder = new TextureRegion((Texture) SteelWarrior.manager.get("images/hero/hero/walk/walk1.png"), 0, 0, 1, 1);
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/secretWay/greenlandSecretInn.png"), 0, 0, 32, 32);
        regionTrans = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/secretWay/greenlandSecretInn.png"), 32, 0, 32, 32);
        texture = region.getTexture();
        // Repeat wrapping lets region2, which spans the whole texture, tile if it is drawn larger
        // than the texture.
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        region2 = new TextureRegion(texture);
        tile = new TiledDrawable(region);

        stateTime = 0;
        setToDestroy = false;
        destroyed = false;
        touched = false;
    }

    @Override
    public void update(float dt) {
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0.0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half-extents and is not divided by PPM here, so the sensor is 2 by 2
        // world units around the body.
        shape.setAsBox(1, 1);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 35;
        // A sensor reports contacts without pushing the hero, so the hero can walk through while
        // hitByHero still fires.
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if(!destroyed) {
            super.draw(batch);
            // A 0.32-unit tile centred on the body, unscaled and unrotated.
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2, 32 / SteelWarrior.PPM, 32 / SteelWarrior.PPM);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) { }

    @Override
    public void hitByEnemy(Enemy enemy) { }

    @Override
    public void hitByHero(Hero hero) {
        // The flag stays set until dieNow clears it.
        touched = true;
    }

    @Override
    public void dieNow() {
        // Only resets touched; the body and sprite stay in place.
        touched = false;
    }
}
