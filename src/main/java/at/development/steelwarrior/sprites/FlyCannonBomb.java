/*
 * A flying enemy that chases the hero with capped impulses, hovering three units above them, and
 * drops a bomb every few seconds. shotTimer drives a two-phase cycle. After 5 units it enters
 * launching: stateTime restarts so the launch animation begins on frame 0, and the body stops.
 * Horizontal chasing pauses but vertical tracking continues, and 0.9 later shotBomb drops a
 * FlyCannonBullet. The bomber owns its bombs and updates and draws them even after its own body is
 * destroyed. When setToDestroy is set, update destroys the body once and resets stateTime, which
 * lets draw keep showing the sprite for 0.9 more.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class FlyCannonBomb extends Enemy {
    public float shotTimer;
    private Array<TextureRegion> frames = new Array<>();
    private Animation<TextureRegion> flyAnimation;
    private Animation<TextureRegion> launchAnimation;
    public float stateTime;
    private Array<FlyCannonBullet> flyCannonBullet;

    public boolean launching;


    public FlyCannonBomb(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        for (int i = 0; i < 1; i++) {
            // Row 0 of the sheet holds four 150 by 188 pixel flight frames. This matches the 1.5
            // by 1.88 bounds at 100 pixels per unit.
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 0, 0, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 150, 0, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 300, 0, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 450, 0, 150, 188));
        }

        // Four frames at 0.1 s make a 0.4 s flight loop.
        flyAnimation = new Animation(0.1f, frames);
        frames.clear();

        // Nine launch frames: four from the row at y 188 and five from the row at y 376.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 0, 188, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 150, 188, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 300, 188, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 450, 188, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 0, 376, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 150, 376, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 300, 376, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 450, 376, 150, 188));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 600, 376, 150, 188));
        }

        // Nine frames at 0.1 s last 0.9 s, the same span update waits before the bomb is released.
        launchAnimation = new Animation(0.1f, frames);
        frames.clear();

        stateTime = 0;

        // The current x and y are kept and only the size is set.
        setBounds(getX(), getY(), 1.5f, 1.88f);
        setToDestroy = false;
        destroyed = false;
        flyCannonBullet = new Array<>();
        launching = false;
    }

    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        if (!launching) {
            region = flyAnimation.getKeyFrame(stateTime, true);
        } else {
            // The launch animation does not loop: past 0.9 s it holds the last frame.
            region = launchAnimation.getKeyFrame(stateTime, false);
        }
        return region;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        shotTimer += dt;
        setRegion(getFrame(dt));

        // Destruction runs only once. Resetting stateTime starts the 0.9 s window in which draw
        // still shows the sprite.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {

            // follow the hero horizontally, but hold position while launching
            if (!launching) {
                // An impulse is applied only while speed in that direction is under 2, which caps
                // the chase speed. Moving right at 1.9 gets another 0.2 push; at 2.1 it gets none.
                if (screen.heroPositionX > b2body.getPosition().x && b2body.getLinearVelocity().x < 2) {
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                } else if (screen.heroPositionX < b2body.getPosition().x && b2body.getLinearVelocity().x > -2){
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                }
            }

            // Vertical tracking has no launching check, so the bomber keeps adjusting its height
            // while it stops to fire. The cap is 2.5 upward and 2 downward.
            if (getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 2.5f) {
                b2body.applyLinearImpulse(new Vector2(0, 0.3f), b2body.getWorldCenter(), true);
            } else if (getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -2){
                b2body.applyLinearImpulse(new Vector2(0, -0.3f), b2body.getWorldCenter(), true);
            }


            // The launching branch is tested first, so a bomb needs 5 units of flight and then
            // more than 0.9 of launching. One full cycle is about 5.9 units of shotTimer.
            if (launching && shotTimer > 0.9f) {
                shotTimer = 0;
                launching = false;
                shotBomb();
            } else if (shotTimer > 5) {
                shotTimer = 0;
                launching = true;
                stateTime = 0;
                // Zeroing velocity halts the bomber at once. Afterwards only the vertical impulses
                // move it until the bomb drops.
                b2body.setLinearVelocity(new Vector2(0, 0));
            }
            // The sprite follows the body only while alive, so after destruction it stays at its
            // last position.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Bombs keep updating outside the alive check, so bombs already dropped run their course
        // after the bomber is destroyed.
        for (FlyCannonBullet ball : flyCannonBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                flyCannonBullet.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.5f, 0.6f);

        fdef.shape = shape;

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 2081;

        b2body.createFixture(fdef).setUserData(this);

    }

    @Override
    public void draw(Batch batch) {

        // After destruction stateTime restarts at 0, so the bomber is drawn for 0.9 more.
        if (!destroyed || stateTime < 0.9f)
            super.draw(batch);

        try {
            // Flagged or destroyed bombs are skipped; FlyCannonBullet.setToDestroy() sets that
            // flag.
            for (FlyCannonBullet ball : flyCannonBullet) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy){
        reverseVelocity(true, true);
    }

    public void shotBomb() {
        // The bomb spawns at the bomber's centre, and FlyCannonBullet launches it upward itself.
        flyCannonBullet.add(new FlyCannonBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    // the bomber hovers above the hero
    public float getHeroY() {
        // With the hero at y 2, the bomber steers toward y 5.
        return screen.heroPositionY + 3;
    }

    /**
     * None of these handlers sets setToDestroy, so nothing in this class enters the destruction
     * branch of update.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }
}
