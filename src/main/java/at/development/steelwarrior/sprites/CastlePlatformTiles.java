/*
 * Drives a moving castle platform that rests at its spawn point until the hero touches it, then
 * moves its kinematic body in one of four directions given by the direction code: 3 up, 2 down, 1
 * right, anything else left. hitByHero starts contact and leaves the rest state. dieNow ends
 * contact, after which update steers the body back toward beginPosition and parks it once within
 * 0.1 units; in down mode this waits 0.3 seconds first. Position code 1 selects a wider image and
 * flags the body to be rebuilt wider on the first update.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class CastlePlatformTiles extends Enemy {

    /**
     * Spawn point of the current body, taken from the BodyDef that created it and replaced
     * whenever the body is rebuilt; every return path steers toward it.
     */
    public Vector2 beginPosition;

    /**
     * When true, the next update destroys the body and rebuilds it with the wide box; it is
     * cleared before the rebuild, so this happens once.
     */
    public boolean redefine = false;

    public int type;

    private TextureRegion region;

    /**
     * Direction code from the constructor: 3 up, 2 down, 1 right, any other value left.
     */
    public int moveDirection;
    public boolean inContactWithHero;
    /**
     * While true, update holds the velocity at zero; only hitByHero clears it, and the 0.1
     * tolerance checks set it again.
     */
    public boolean isInBeginPosition;

    /**
     * contactTime counts seconds since contact ended (down mode only), and speedTime counts
     * seconds of contact for the falling speed ramp.
     */
    public float contactTime, speedTime;

    public CastlePlatformTiles (PlayScreen screen, float x, float y, int direction, int position) {
        super(screen, x, y);

        type = position;

        // Position code 1 uses the 384x96 strip at y 96 of the sheet with a 3.84 x 0.96 sprite;
        // any other code uses the 196x96 strip at the top with a 1.96 x 0.96 sprite.
        if (type == 1) {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/castlePlatformTiles.png", Texture.class), 0, 96, 384, 96);
            setBounds(getX(), getY(), 3.84f, 0.96f);

            // b2body already exists here, built with the narrow box from defineEnemy, so the wide
            // variant asks update to replace it.
            redefine = true;
        } else {
            region = new TextureRegion(SteelWarrior.manager.get("images/other/platforms/castlePlatformTiles.png", Texture.class), 0, 0, 196, 96);
            setBounds(getX(), getY(), 1.96f, 0.96f);
        }

        moveDirection = direction;
        destroyed = false;

        b2body.setActive(true);
        inContactWithHero = false;
        isInBeginPosition = true;
        contactTime = 0;
        speedTime = 0;
    }

    @Override
    public void update (float dt) {
        setRegion(region);

        // The rebuild runs inside update rather than the constructor, and the flag is cleared
        // first so the wide body is made only once.
        if (redefine) {
            redefine = false;
            redefineEnemy();
        }

        if (moveDirection == 3) { //move up
            if (isInBeginPosition) {
                b2body.setLinearVelocity(0, 0);
            } else if (!isInBeginPosition) {
                if (inContactWithHero) {
                    // Rises at 0.8 while the hero is in contact and returns at 0.4 once contact
                    // ends.
                    b2body.setLinearVelocity(0, 0.8f);
                } else {
                    // Within 0.1 of the start counts as home. With beginPosition.y at 5.0 and the
                    // body at 5.05, the flag is set, but this frame still sets -0.4 below; the
                    // next update zeroes the velocity.
                    if (beginPosition.y - 0.1f < b2body.getPosition().y && beginPosition.y + 0.1f > b2body.getPosition().y) {
                        isInBeginPosition = true;
                    }

                    if (b2body.getPosition().y > beginPosition.y) {
                        b2body.setLinearVelocity(0, -0.4f);
                    } else if (b2body.getPosition().y < beginPosition.y) {
                        b2body.setLinearVelocity(0, 0.4f);
                    }
                }
            }
        } else if (moveDirection == 2) { //move down
            if (isInBeginPosition) {
                b2body.setLinearVelocity(0, 0);

                // Cleared while parked, so the 0.3 second delay starts fresh after the next
                // contact.
                contactTime = 0;
            } else if (!isInBeginPosition) {
                if (inContactWithHero) {
                    // speedTime is reset by hitByHero and dieNow, so each contact starts slow. The
                    // steps are checked from the top, so the highest one passed wins: 0.25 gives
                    // -0.3, 0.45 gives -0.5, and anything past 0.6 stays at -0.7.
                    speedTime += dt;

                    //adding speed when falling
                    if (speedTime > 0.6f) {
                        b2body.setLinearVelocity(0, -0.7f);
                    } else if (speedTime > 0.5f) {
                        b2body.setLinearVelocity(0, -0.6f);
                    } else if (speedTime > 0.4f) {
                        b2body.setLinearVelocity(0, -0.5f);
                    } else if (speedTime > 0.3f) {
                        b2body.setLinearVelocity(0, -0.4f);
                    } else if (speedTime > 0.2f) {
                        b2body.setLinearVelocity(0, -0.3f);
                    } else if (speedTime > 0.1f) {
                        b2body.setLinearVelocity(0, -0.2f);
                    } else {
                        b2body.setLinearVelocity(0, -0.1f);
                    }

                    contactTime = 0;
                } else {
                    // A kinematic body keeps whatever velocity it was last given, so after contact
                    // ends the platform keeps sinking at its last ramp speed for 0.3 seconds
                    // before it steers back.
                    contactTime += dt;

                    if (contactTime > 0.3f) {
                        if (beginPosition.y - 0.1f < b2body.getPosition().y && beginPosition.y + 0.1f > b2body.getPosition().y) {
                            isInBeginPosition = true;
                        }

                        if (b2body.getPosition().y > beginPosition.y) {
                            b2body.setLinearVelocity(0, -0.4f);
                        } else if (b2body.getPosition().y < beginPosition.y) {
                            b2body.setLinearVelocity(0, 0.4f);
                        }
                    }
                }
            }
        } else if (moveDirection == 1) { //move right
            if (isInBeginPosition) {
                b2body.setLinearVelocity(0, 0);
            } else if (!isInBeginPosition) {
                if (inContactWithHero) {
                    // Sideways platforms carry the hero at 1.5 during contact and return at the
                    // slower 0.5.
                    b2body.setLinearVelocity(1.5f, 0);
                } else {
                    if (beginPosition.x - 0.1f < b2body.getPosition().x && beginPosition.x + 0.1f > b2body.getPosition().x) {
                        isInBeginPosition = true;
                    }

                    if (b2body.getPosition().x > beginPosition.x) {
                        b2body.setLinearVelocity(-0.5f, 0);
                    } else if (b2body.getPosition().x < beginPosition.x) {
                        b2body.setLinearVelocity(0.5f, 0);
                    }
                }
            }
        } else { //move left
            if (isInBeginPosition) {
                b2body.setLinearVelocity(0, 0);
            } else if (!isInBeginPosition) {
                if (inContactWithHero) {
                    b2body.setLinearVelocity(-1.5f, 0);
                } else {
                    if (beginPosition.x - 0.1f < b2body.getPosition().x && beginPosition.x + 0.1f > b2body.getPosition().x) {
                        isInBeginPosition = true;
                    }

                    if (b2body.getPosition().x > beginPosition.x) {
                        b2body.setLinearVelocity(-0.5f, 0);
                    } else if (b2body.getPosition().x < beginPosition.x) {
                        b2body.setLinearVelocity(0.5f, 0);
                    }
                }
            }
        }

        // Box2D places the body by its centre, while the sprite uses its lower-left corner, hence
        // the half-size offset.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void reverseVelocity (boolean x, boolean y) {}

    /**
     * Builds the initial kinematic body, which ignores gravity and forces and moves only by the
     * velocities update sets. setAsBox takes half extents, so 0.96 x 0.47 gives a 1.92 x 0.94 box
     * under the 1.96 x 0.96 sprite.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());

        // Records the creation point as home.
        beginPosition = bdef.position;

        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.96f, 0.47f);

        fdef.shape = shape;
        fdef.friction = 0.5f;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 17123;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Replaces the body with a wider one at the same spot: half extents of 1.96 x 0.47 make a 3.92
     * x 0.94 box for the 3.84-wide sprite. The position is read before destroyBody so the new body
     * takes the old location, which also becomes the new beginPosition.
     */
    protected void redefineEnemy() {
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);

        BodyDef bdef = new BodyDef();
        bdef.position.set(position);

        beginPosition = bdef.position;

        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(1.96f, 0.47f);

        fdef.shape = shape;
        fdef.friction = 0.5f;
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 17123;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw (Batch batch) {
        if (!destroyed) {
            super.draw(batch);
        }
    }

    @Override
    public void hitByAttack (HeroAttack heroAttackThrow) {}

    @Override
    public void hitByHero (Hero hero) {
        // Leaving the rest state is what lets update start moving the body, and resetting
        // speedTime restarts the falling ramp.
        inContactWithHero = true;
        isInBeginPosition = false;

        speedTime = 0;
    }

    @Override
    public void hitByEnemy (Enemy enemy) {}

    @Override
    public void dieNow () {
        // Ends contact, so the body heads home, either directly or after the 0.3 second down-mode
        // delay.
        inContactWithHero = false;

        speedTime = 0;
    }
}
