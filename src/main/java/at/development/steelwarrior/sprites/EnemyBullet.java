/*
 * Abstract base for short-lived projectiles and blast areas that pair a sprite with a physics
 * body. The constructor records the direction, world and screen, then has the subclass create the
 * body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class EnemyBullet extends Sprite {
    public Vector2 velocity;
    public Body b2body;
    protected boolean fireRight;
    protected World world;
    protected PlayScreen screen;

    public EnemyBullet(PlayScreen screen, float x, float y, boolean fireRight) {
        this.fireRight = fireRight;
        this.world = screen.getWorld();
        this.screen = screen;
        setPosition(x, y);
        // Subclass field initializers have not run yet, so defineBullet can use only what this
        // constructor has already set.
        defineBullet();
    }

    protected abstract void defineBullet();

    public abstract void update(float dt);

    public abstract void setToDestroy();

    public abstract void hitByAttack(HeroAttack heroAttackThrow);
}
