package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * A static platform that changes every 2 seconds between solid and passable, showing the upper or
 * the lower half of its image.
 */
public class ChangingPlatform extends Enemy {

    public TextureRegion solidRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/changingPlatform.png"), 0, 0, 160, 26);
    public TextureRegion passableRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/changingPlatform.png"), 0, 26, 160, 26);
    private float stateTime;
    private boolean solid;

    public ChangingPlatform(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        setBounds(getX(), getY(), 1.6F, 0.26F);
        stateTime = 0;
        solid = true;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.78F, 0.13F);

        fdef.filter.categoryBits = 4096;
        fdef.filter.maskBits = 514;

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        if (stateTime > 2) {
            stateTime = 0;
            solid = !solid;
            Filter filter = new Filter();
            // Category 0 collides with nothing, as in TemporaryPlatform's empty phase.
            if (solid) {
                filter.categoryBits = 4096;
            } else {
                filter.categoryBits = 0;
            }
            filter.maskBits = 514;
            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }
        }
        setRegion(solid ? solidRegion : passableRegion);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByAttack(HeroAttack HeroAttackThrow) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }
}
