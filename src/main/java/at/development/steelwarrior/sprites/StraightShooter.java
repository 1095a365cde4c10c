package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

/**
 * Fixed turret that fires a StraightShooterBullet in one direction roughly every 3.1 s. Hits of
 * any kind have no effect on it.
 */
public class StraightShooter extends Enemy{
    public TextureRegion region; // textures that will be displayed
    private boolean fireRight;
    float stateTime;
    private Array<StraightShooterBullet> bullets; // arrays stores all objects, so it is possible to iterate through them easily

    public StraightShooter(PlayScreen screen, float x, float y, boolean shootRight){
        super(screen, x, y);
        // The image faces left; it is flipped once here when the turret fires right.
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/straightShooter/StraightShooterLeft.png"), 0, 0, 55, 40);
        fireRight = shootRight;
        if(fireRight)
            region.flip(true, false);
        stateTime = 0;

        setBounds(x, y, 0.55f, 0.4f); // set width and height

        bullets = new Array<StraightShooterBullet>();
    }

    protected void defineEnemy() {
        BodyDef bdef = new BodyDef(); // create body
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With no gravity and a category of 0, which no mask can match, the body collides with
        // nothing and stays where it spawned.
        bdef.gravityScale = 0f; // no gravity
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef(); // create fixture
        PolygonShape shape = new PolygonShape(); // PolygonShape cause if circleShape the collision is much smaller/bigger than the sprite
        // Half extents: 0.34 x 0.34, smaller than the 0.55 x 0.4 sprite.
        shape.setAsBox(0.17f, 0.17f);
        fdef.density = 100f;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT; // no category bits
        fdef.shape = shape; // set shape to the one defined above
        // No user data is set, so collision handling has no object to identify this fixture by.
        b2body.createFixture(fdef);
    }

    public void update(float dt){
        stateTime += dt;

        for(StraightShooterBullet balls : bullets){
            balls.update(dt);
            if(balls.isDestroyed())
                bullets.removeValue(balls, true);
        }
        setRegion(region);

        // The first shot comes about 3.1 s after spawn. Resetting to 0 drops the overshoot, so
        // each interval is slightly longer than 3.1 s.
        if(stateTime > 3.1f) {
            shot();
            stateTime = 0;
        }

        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2); // update position of sprite
    }

    public void shot(){
        bullets.add(new StraightShooterBullet(screen, b2body.getPosition().x, b2body.getPosition().y, fireRight));
    }

    public void draw(Batch batch){
        super.draw(batch);
        try {
            for (StraightShooterBullet balls : bullets) // draw all bullets
                if (!balls.setToDestroy && !balls.destroyed)
                    balls.draw(batch);
        }catch (NullPointerException ignored){} // ignore NullPointerException in case of removing elements from this array
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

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
