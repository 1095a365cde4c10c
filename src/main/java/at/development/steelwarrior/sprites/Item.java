package at.development.steelwarrior.sprites;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Something PlayScreen keeps in its item list: it is updated each frame and drawn after the
 * front enemies with the inherited draw(Batch).
 */
public abstract class Item extends Sprite {
    public abstract void update(float dt);
}
