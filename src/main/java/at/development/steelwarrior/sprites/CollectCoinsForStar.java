/*
 * A spinning collectable that is either a small coin counted toward a star (type 1) or the big
 * star itself (type 2). A type-2 instance starts with a large sensor body in NOTHING_BIT. Its
 * per-frame update replaces that body with a COIN_BIT sensor that uses the small coins' mask once
 * the screen's collected count reaches its total. Small coins raise that screen counter when the
 * hero touches them, and the star marks itself on the Hud. The sprite region is a 1x1 texel, and
 * the visible star art is drawn separately in draw, rotated by the body angle.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.MenuScreen;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class CollectCoinsForStar extends Enemy {

    public int type;
    public TextureRegion emptyRegion;
    public TextureRegion starRegion;
    public TextureRegion smallStarRegion;
    /**
     * starChange makes the body swap and the sound for the type-2 star happen only once.
     */
    private boolean starChange;

    public CollectCoinsForStar(PlayScreen screen, float x, float y, int kind) {
        super(screen, x, y);
        type = kind;

        emptyRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/switchPlatform.png"), 0, 0, 1, 1);
        starRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/star.png"), 0, 0, 69, 64);
        smallStarRegion = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/star.png"), 0, 0, 69, 64);

        setBounds(getX(), getY(), 0.32f, 0.32f);
        setToDestroy = false;
        destroyed = false;
        starChange = false;
        // The existing b2body is swapped at once for the star's larger, spinning body.
        if (type == 2)
            redefineStarEnemy();
    }
    @Override
    public void update(float dt) {

        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
        } else if (!destroyed){
            // the big star becomes collectable once all small coins are collected
            if (type == 2 && screen.collectedCoinsForStar >= screen.totalCollectableCoinsForStar && !starChange) {
                // The flag is set before the rebuild so that later frames skip this branch.
                starChange = true;
                reredefineStarEnemy();
                // This sound checks screen.musicOn, while hitByHero checks
                // MenuScreen.getMusicPref().
                if (screen.musicOn == 1)
                    SteelWarrior.manager.get("audio/sounds/collectedCoins.mp3", Sound.class).play();
            }
            if (type == 1) {
                // Type 1 is forced to 2 rad/s on every frame. Type 2 keeps the -1 rad/s given in
                // its body definition.
                b2body.setAngularVelocity(2f);
            }
            // The 1x1 region keeps the base sprite close to invisible; the star art comes from
            // draw.
            setRegion(emptyRegion);
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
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
        CircleShape shape = new CircleShape();
        shape.setRadius(0.09f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 16898;

        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }
    protected void redefineStarEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        // In Box2D a negative angular velocity turns clockwise, here at one radian per second.
        bdef.angularVelocity = -1;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // A radius of 0.35 is almost four times the small coin's 0.09.
        shape.setRadius(0.35f);
        // No maskBits is set, so the fixture keeps the FixtureDef default mask while its category
        // is NOTHING_BIT.
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }
    protected void reredefineStarEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        bdef.angularVelocity = -1;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.35f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        // This uses the same category and mask as defineEnemy, so the hero can now collect the
        // star the way it collects the small coins.
        fdef.filter.maskBits = 16898;

        fdef.shape = shape;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData(this);
    }
    @Override
    public void draw(Batch batch) {
        if (!destroyed) {
            super.draw(batch);
            // The 69x64 pixel star is drawn at 0.69x0.64 world units, with its origin at (0.345,
            // 0.32). That centres it on the body and makes it turn with the body angle, which is
            // converted from radians to degrees.
            if (type == 2 && starChange && !destroyed)
                batch.draw(starRegion, b2body.getPosition().x - 0.345f, b2body.getPosition().y - 0.32f, 0.345f, 0.32f, 0.69f, 0.64f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
            // The small star uses the same texture scaled to 0.47x0.44, again rotated about its
            // centre.
            if (type == 1 && !destroyed)
                batch.draw(smallStarRegion, b2body.getPosition().x - 0.235f, b2body.getPosition().y - 0.22f, 0.235f, 0.22f, 0.47f, 0.44f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {}
    @Override
    public void hitByEnemy(Enemy enemy) {}

    @Override
    public void hitByHero(Hero hero) {
        // The body is removed on the next update.
        setToDestroy = true;
        // Any type other than 2 counts as a small coin.
        if (type == 2) {
            Hud.collectedStarTwo = 1;
            Hud.updateStars = true;
            if (MenuScreen.getMusicPref() == 1)
                SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
        } else {
            // This counter is what update compares with totalCollectableCoinsForStar to unlock the
            // type-2 star.
            screen.collectedCoinsForStar++;
            if (MenuScreen.getMusicPref() == 1)
                SteelWarrior.manager.get("audio/sounds/coin.wav", Sound.class).play();
        }
    }

    @Override
    public void dieNow() {
    }
}
