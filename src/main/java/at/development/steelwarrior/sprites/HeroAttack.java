/*
 * Base for hero attacks: each one holds its own Box2D body in the screen's world and is stepped
 * through update until isDestroyed reports true.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class HeroAttack extends Sprite {
    public Body b2body;
    boolean destroyed;
    boolean setToDestroy;
    boolean fireRight;
    PlayScreen screen;
    World world;

    public HeroAttack(PlayScreen screen, float x, float y, boolean fireRight) {
        this.fireRight = fireRight;
        this.screen = screen;
        world = screen.getWorld();
        setPosition(x, y);
        // Called from the base constructor, before subclass constructors and field initializers
        // run, so defineAttack can rely only on the fields set above and on the position.
        defineAttack();
    }

    protected abstract void defineAttack();

    public abstract void update(float dt);

    public abstract void setToDestroy();

    public abstract boolean isDestroyed();
}
