/*
 * An enemy ghost that waits unseen, shows itself once the hero passes it, then hovers around the
 * hero until it is too far away. It starts with a sensor fixture in a non-colliding category and a
 * 1x1 placeholder frame. When the hero's x crosses the ghost's x, ghostBecomesVisible starts the
 * appear animation. update then waits 0.4 seconds and switches to WALK with aggro on, giving every
 * fixture an enemy collision filter. After that, update pushes the body back and forth across the
 * hero and toward a point above the hero. Hits queue Hitmarker objects that update advances,
 * removes when finished and draw renders.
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
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class GhostInvisible extends Enemy {

    /**
     * Turns on only when the appear phase completes; from then on update steers the body toward
     * the hero every frame.
     */
    private boolean aggro;

    /**
     * Numbers handed to the next Hitmarker spawned for hitmarker and hitmarker2 when the matching
     * shoot flag is raised.
     */
    private int value;
    private int value2;

    public enum State {WALK, DEAD, APPEAR, INVISIBLE}

    private Array<TextureRegion> frames;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> appearAnimation;
    private TextureRegion invisibleRegion;

    public float stateTime;
    public float appearingTimer;
    public State previousState;
    public State currentState;
    /**
     * Separate marker lists fed by shootHitmarker and shootWordmarker; update drops finished
     * markers from both lists.
     */
    private Array<Hitmarker> hitmarker;
    private Array<Hitmarker> hitmarker2;
    public boolean shootHitmarker;
    public boolean shootWordmarker;

    private boolean isInvisible;
    /**
     * Side from which the hero approaches; it sets the starting direction and which crossing test
     * reveals the ghost.
     */
    private boolean heroComesRight;
    private boolean moveRight;

    private boolean isAppearing;

    public GhostInvisible(PlayScreen screen, float x, float y, boolean hCR) {
        super(screen, x, y);


        frames = new Array<TextureRegion>();
        // Six walk frames from the first two rows loop every 0.6 s. The dead strip is five frames
        // at 0.2 s and the appear strip five at 0.1 s, both played once.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 0, 0, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 135, 0, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 270, 0, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 405, 0, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 0, 170, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 135, 170, 135, 170));
        }
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 405, 340, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 0, 510, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 135, 510, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 270, 510, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 405, 510, 135, 170));
        }
        deadAnimation = new Animation(0.2f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 270, 170, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 405, 170, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 0, 340, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 135, 340, 135, 170));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 270, 340, 135, 170));
        }
        appearAnimation = new Animation(0.1f, frames);
        frames.clear();

        // A single pixel from the sheet's top-left corner, stretched over the sprite bounds while
        // the ghost is invisible.
        invisibleRegion = new TextureRegion(SteelWarrior.manager.get("images/enemy/ghostInvisible.png", Texture.class), 0, 0, 1, 1);

        stateTime = 0;
        appearingTimer = 0;
        // 1.35 by 1.7 units correspond to the 135x170 pixel frames divided by 100.
        setBounds(getX(), getY(), 1.35f, 1.7f);
        setToDestroy = false;
        destroyed = false;
        currentState = previousState = State.INVISIBLE;
        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        shootHitmarker = false;
        shootWordmarker = false;

        isInvisible = true;
        heroComesRight = hCR;
        // The ghost starts moving away from the hero's side, so a hero arriving from the right
        // gives moveRight false.
        if (heroComesRight) {
            moveRight = false;
        } else {
            moveRight = true;
        }

        isAppearing = false;
    }

    public TextureRegion getFrame(float dt) {
        TextureRegion region;
        switch (currentState) {
            case WALK:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case APPEAR:
                region = appearAnimation.getKeyFrame(stateTime, false);
                break;
            case INVISIBLE:
            default:
                region = invisibleRegion;
                break;
        }

        // Frames face right unflipped and are flipped horizontally while moving left. Each check
        // changes a region only when its flag disagrees, because the same regions come back on
        // later frames.
        if (moveRight && region.isFlipX()) {
            region.flip(true, false);
        }
        if (!moveRight && !region.isFlipX()) {
            region.flip(true, false);
        }

        // A state change restarts the clock at 0, so DEAD and APPEAR begin at their first frame.
        // update also adds dt, so in an unchanged state stateTime grows by 2*dt per update.
        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;
        return region;
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) {
        // The x flag only swaps the facing and chase direction; update's impulses do the actual
        // turning. The y flag negates the inherited velocity.y.
        if (x) {
            if (moveRight) {
                moveRight = false;
            } else if (!moveRight) {
                moveRight = true;
            }
        }
        if (y) velocity.y = -velocity.y;

    }

    @Override
    public void update(float dt) {

        stateTime += dt;
        setRegion(getFrame(dt));

        // Runs once after dieNow; stateTime is reset here so draw's 0.9 s fade window counts from
        // the body's removal.
        if (setToDestroy && !destroyed) {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {

            // become visible once the hero has passed the ghost
            if (isInvisible) {
                // Example from the right: ghost at x 10 and hero at 9.8 give 9.9 > 9.8, so the
                // ghost appears. A hero x of exactly 0 never triggers this branch.
                if (heroComesRight) {
                    if ((b2body.getPosition().x - 0.10f) > screen.heroPositionX && screen.heroPositionX != 0) {
                        ghostBecomesVisible();
                    }
                } else if (!heroComesRight) {
                    if ((b2body.getPosition().x + 0.10f) < screen.heroPositionX) {
                        ghostBecomesVisible();
                    }
                }
            }

            if (isAppearing) {
                appearingTimer += dt;

                // The 0.4 s wait is measured by appearingTimer, separate from stateTime, so the
                // animation clock does not affect when the ghost becomes solid.
                if (appearingTimer > 0.4f && !isInvisible) {
                    isAppearing = false;
                    appearingTimer = 0;
                    currentState = State.WALK;
                    aggro = true;


                    Filter filter = new Filter();
                    filter.categoryBits = SteelWarrior.ENEMY_BIT;
                    // Until this point the fixture used NOTHING_BIT, so the ghost could not
                    // collide during the invisible and appear phases.
                    filter.maskBits = 1026;

                    for (Fixture fixture : b2body.getFixtureList()) {
                        fixture.setFilterData(filter);
                    }

                }
                if (appearingTimer > 0.4f && isInvisible) {
                    currentState = State.INVISIBLE;
                    isAppearing = false;
                    appearingTimer = 0;
                }
            }

            // The ghost sweeps between hero x - 0.8 and hero x + 0.8, turning at each edge. With
            // the hero at 5 it turns at 5.8 and 4.2. Impulses of 0.5 are applied only while its
            // speed is under 2 in the travel direction.
            if (aggro) {
                if (moveRight) {
                    if (b2body.getPosition().x < getHeroXRight()) {
                        if (b2body.getLinearVelocity().x < 2.0f) {
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = false;
                    }
                } else if (!moveRight) {
                    if (b2body.getPosition().x > getHeroXLeft()) {
                        if (b2body.getLinearVelocity().x > -2.0f) {
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                        }
                    } else {
                        moveRight = true;
                    }
                }

                // Vertical steering targets 0.8 above the hero with 0.1 impulses, capped at 1.4
                // units per second. Zero gravity scale keeps the height without a counter force.
                if (getHeroY() > b2body.getPosition().y) {
                    if (b2body.getLinearVelocity().y < 1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, 0.1f), b2body.getWorldCenter(), true);

                    }
                } else if (getHeroY() < b2body.getPosition().y) {
                    if (b2body.getLinearVelocity().y > -1.4f) {
                        b2body.applyLinearImpulse(new Vector2(0, -0.1f), b2body.getWorldCenter(), true);
                    }
                }

            }


            // die when too far away from the hero
            if (!isInvisible) {


                // A visible ghost dies once it is more than 8 units from the hero horizontally.
                // Example: ghost at 20 and hero at 11.5 give 12 > 11.5. A hero x of 0 is ignored
                // on both sides.
                if (screen.heroPositionX> b2body.getPosition().x) {
                    if ((b2body.getPosition().x + 8) < screen.heroPositionX && screen.heroPositionX != 0) {
                        dieNow();
                    }
                } else if (screen.heroPositionX < b2body.getPosition().x && screen.heroPositionX != 0) {
                    if ((b2body.getPosition().x - 8) > screen.heroPositionX) {
                        dieNow();
                    }
                }
            }

            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // The flags are cleared before spawning, so each raised flag produces exactly one marker
        // at the body's current position.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker.removeValue(ball, true);
            }
        }

        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }
    }


    @Override
    protected void defineEnemy() {

        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Zero gravity lets the ghost float; its height comes only from the vertical impulses in
        // update.
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.39f, 0.3f);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        // As a sensor in the NOTHING_BIT category, the invisible ghost reports no physical contact
        // until update replaces its filter.
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite is still drawn for 0.9 s of stateTime so the dead frames
        // can show. Markers already flagged or destroyed are skipped.
        if (!destroyed || stateTime < 0.9f)
            super.draw(batch);
        try {
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (Hitmarker ball : hitmarker2) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
        // Contact with another enemy swaps the horizontal direction and negates velocity.y.
        reverseVelocity(true, true);
    }

    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // An attack queues a marker with the fixed value 1113 on the next update. It does not call
        // dieNow or change the state, and a destroyed ghost queues nothing.
        if (!destroyed) {
            value2 = 1113;
            shootWordmarker = true;
        }

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    /**
     * Starting the appear phase here; update completes it 0.4 s later.
     */
    public void ghostBecomesVisible() {
        isInvisible = false;
        currentState = State.APPEAR;
        isAppearing = true;
    }

    @Override
    public void dieNow() {
        // Only sets flags; update destroys the body on its next call, so this is safe to call
        // during a physics step.
        currentState = State.DEAD;
        setToDestroy = true;
    }

    /**
     * The vertical chase target is 0.8 units above the hero's recorded y.
     */
    public float getHeroY() {
        return screen.heroPositionY + 0.8f;
    }

    /**
     * The right and left sweep edges both lie 0.8 units from the hero's x.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    }

    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    }
}
