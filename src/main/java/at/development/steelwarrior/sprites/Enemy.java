/*
 * Abstract base for hostile or interactive objects that pair a sprite with a physics body in the
 * screen's world. The constructor positions the sprite, has the subclass build its body, and then
 * takes that body out of the simulation, so every defineEnemy must assign b2body.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.screens.PlayScreen;

import box2dLight.PointLight;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class Enemy extends Sprite {
    public float life;
    public boolean setToDestroy;
    public boolean destroyed;
    public boolean activated, inContactWithStopper, attachPointLight, switchPointLightOff, pointLightIsAttached;
    public Vector2 velocity;
    public PointLight pLight;
    public Body b2body;
    protected World world;
    protected PlayScreen screen;

    public Enemy(PlayScreen screen, float x, float y) {
        this.world = screen.getWorld();
        this.screen = screen;
        setPosition(x, y);
        // This runs before subclass field initializers, so defineEnemy must not rely on fields
        // that the subclass declares with initial values.
        defineEnemy();
        velocity = new Vector2(-1, -2);
        // The activated flag is separate: setActive raises it without touching the body.
        b2body.setActive(false);

        activated = false;
        inContactWithStopper = false;
        attachPointLight = false;
        switchPointLightOff = false;
        pointLightIsAttached = false;
    }

    protected abstract void defineEnemy();

    public abstract void hitByHero(Hero hero);

    public abstract void hitByEnemy(Enemy enemy);

    public abstract void hitByAttack(HeroAttack heroAttackThrow);

    /**
     * Each flag negates one component; starting from (-1, -2), reversing x gives (1, -2).
     */
    public void reverseVelocity(boolean x, boolean y) {
        if (x) {
            velocity.x = -velocity.x;
        }
        if (y) {
            velocity.y = -velocity.y;
        }
    }

    public abstract void update(float dt);

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isActive() {
        return activated;
    }

    public void setActive() {
        activated = true;
    }

    public abstract void dieNow();

}
