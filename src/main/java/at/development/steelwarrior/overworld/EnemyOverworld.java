/*
 * Common base for overworld objects: it stores the world and screen, places the sprite, builds the
 * Box2D body through the subclass's defineEnemy, and makes that body inactive with activated
 * false. setActive only sets the flag.
 */
package at.development.steelwarrior.overworld;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

/*** Abstract Overworld's Enemy class which every enemy is inheriting from */
public abstract class EnemyOverworld extends Sprite {
    protected World world;
    protected OverworldPlayScreen screen;
    public Body b2body;
    public boolean destroyed, setToDestroy;
    public boolean activated;

    public EnemyOverworld(OverworldPlayScreen screen, float x, float y) {
        this.world = screen.getWorld();
        this.screen = screen;
        setPosition(x, y);
        // Runs before any subclass constructor body, so defineEnemy can rely only on the position
        // and world set above.
        defineEnemy();
        activated = false;
        b2body.setActive(false);
    }

    public abstract void update(float dt);
    public abstract void hitByHero();
    public abstract void noContactAnymore();
    protected abstract void defineEnemy();

    public boolean isDestroyed() { return destroyed; }

    public boolean isActive() { return activated; }

    public void setActive() { activated = true; }
}
