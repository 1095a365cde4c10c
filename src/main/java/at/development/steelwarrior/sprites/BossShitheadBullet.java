/*
 * A spinning enemy projectile that flies straight sideways at a fixed speed and removes itself
 * once flagged or once it stops moving. The constructor sizes the sprite and plays a shot sound if
 * music is on. defineBullet builds a gravity-free spinning circle body. Each update moves the
 * sprite to the body, destroys a flagged body, and resets the horizontal speed, while draw paints
 * the texture rotated by the body angle.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class BossShitheadBullet extends EnemyBullet {
    public float playerSize = .55f;
    public TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/enemy/bossShithead.png", Texture.class), 766, 0, 55, 50);
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 1, 1);
    boolean destroyed;
    boolean setToDestroy;
    float stateTime = 0;
    boolean moveRight;

    public BossShitheadBullet(PlayScreen screen, float x, float y, boolean moveRight) {
        super(screen, x, y, moveRight);
        // Replaces the bounds set by the superclass with a sprite playerSize wide and 0.5 high.
        this.setBounds(x, y, playerSize, 0.5f);
        this.moveRight = moveRight;
        if (screen.musicOn == 1) SteelWarrior.manager.get("audio/sounds/gunshot.mp3", Sound.class).play();
    }

    @Override
    public void defineBullet() {
        try {
            BodyDef bdef = new BodyDef();
            bdef.position.set(getX(), getY());
            bdef.type = BodyDef.BodyType.DynamicBody;
            // Zero gravity keeps the flight level, and the angular velocity of 3 rad/s supplies
            // the spin that draw shows.
            bdef.gravityScale = 0f;
            bdef.angularVelocity = 3;
            // No body is created while the world is locked. If b2body is then null, the
            // NullPointerException from createFixture is caught and ignored.
            if (!world.isLocked())
                b2body = world.createBody(bdef);

            FixtureDef fdef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(.2f);
            fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT;
            fdef.filter.maskBits = -1997;
            fdef.shape = shape;
            fdef.friction = 0;
            b2body.createFixture(fdef).setUserData(this);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // The sprite region is only a 1x1 placeholder; the visible texture is drawn separately in
        // draw.
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // Destruction is deferred: setToDestroy only raises the flag, and the body is removed here
        // during update.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }
        if (!destroyed) {
            // A body starts at rest, so the 0.1 s grace period keeps a new bullet alive. After
            // that, a zero x speed means something stopped it.
            if (stateTime > 0.1f && b2body.getLinearVelocity().x == 0)
                setToDestroy = true;
            // Setting the velocity to 4 every frame keeps the speed constant after contacts.
            if (moveRight)
                b2body.setLinearVelocity(4f, 0);
            else
                b2body.setLinearVelocity(-4f, 0);
        }
    }

    @Override
    public void draw(Batch batch) {
        // stateTime is reset to 0 on destruction, so a destroyed bullet is still drawn while
        // stateTime stays under .001.
        if (!destroyed || stateTime < .001f) {
            super.draw(batch);
            // body angle converted from radians to degrees
            batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                    playerSize / 2, playerSize / 2, 0.6f, 0.6f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void setToDestroy() {
        setToDestroy = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        //Not needed
    }
}
