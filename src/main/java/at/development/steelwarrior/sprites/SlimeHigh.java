/*
 * A hanging slime enemy built from a head body and four segment bodies, linked top to bottom by
 * rope joints. Each accepted hero attack knocks the head back, makes it chase the hero, and marks
 * the lowest remaining segment for removal. The fifth accepted hit kills it. Hit handlers only
 * raise flags; update acts on them by destroying bodies, spawning markers or coins, and steering
 * the head. draw renders the segments from the bottom up and the head last.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class SlimeHigh extends Enemy {

    /**
     * Both hold TimeUtils.millis() stamps of the latest accepted hit; update ends the knockback
     * lock 300 ms after impulseTimer and ends aggro 3000 ms after calmDownTimer.
     */
    public long calmDownTimer = 0, impulseTimer = 0;
    /**
     * Saved by update so draw, which gets no delta, can pass it to the frame getters.
     */
    public float deltaTime;
    /**
     * Segment bodies from head downward; each is usable only until its destroyedN flag becomes
     * true.
     */
    Body part2Body, part3Body, part8Body, part9Body;
    /**
     * value feeds shotHitmarker and value2 feeds shotHitmarker2; value2 is set just before
     * shootWordmarker is raised.
     */
    private int value, value2;
    /**
     * 1x1 region returned as the frame of a destroyed segment.
     */
    private TextureRegion regionNoPic = new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/worm/part1.png"), 0, 0, 1, 1);
    private Array<TextureRegion> frames = new Array<>();
    private Animation<TextureRegion> part1anim, part2anim, part3anim, part8anim, part9anim, deadanim;
    public float stateTime;
    /**
     * setToDestroyN are requests raised by hitByAttack or dieNow, and destroyedN records that
     * update has removed the body; each flag only goes from false to true.
     */
    public boolean setToDestroy2, setToDestroy3, setToDestroy8, setToDestroy9, destroyed2, destroyed3, destroyed8, destroyed9;
    public int life;
    /**
     * One-shot triggers that update clears as it spawns the matching marker.
     */
    public boolean shootHitmarker, shootWordmarker;
    /**
     * hitmarker holds markers from shotHitmarker and hitmarker2 the word markers; update advances
     * and prunes both, and draw renders them.
     */
    private Array<Hitmarker> hitmarker, hitmarker2;
    private Array<CoinsBullet> coinsBullet;
    /**
     * moveRight is both facing and travel direction; aggro means chasing the hero; impulse blocks
     * steering and further hits during knockback.
     */
    private boolean moveRight, aggro, impulse;
    /**
     * Number of segments requested for removal, 1 to 4 in hit order.
     */
    public int bodyDeadCounter;
    /**
     * Joint chain head to part2 to part3 to part8 to part9.
     */
    public RopeJointDef jointDef, jointDef2, jointDef3, jointDef4;

    public SlimeHigh(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        // Each block builds a two-frame animation from one 96x100 column of the sheet, alternating
        // rows 0 and 100. The Animation constructor copies the frames, so clearing the shared list
        // empties it for the next block without touching the previous animation.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 0, 0, 96, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 0, 100, 96, 100));
        }
        part1anim = new Animation(0.1f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 96, 0, 96, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 96, 100, 96, 100));
        }
        part2anim = new Animation(0.13f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 192, 0, 96, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 192, 100, 96, 100));
        }
        part3anim = new Animation(0.1f, frames);
        frames.clear();

        // part8 reuses part2's column and timing and part9 reuses part3's, so the segments
        // alternate in look.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 96, 0, 96, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 96, 100, 96, 100));
        }
        part8anim = new Animation(0.13f, frames);
        frames.clear();

        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 192, 0, 96, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 192, 100, 96, 100));
        }
        part9anim = new Animation(0.1f, frames);
        frames.clear();

        // Death animation of three frames; getFrame plays it once after destroyed is set.
        for (int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 0, 0, 96, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 0, 200, 96, 100));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/slimeHigh.png"), 96, 200, 96, 100));
        }
        deadanim = new Animation(0.15f, frames);
        frames.clear();

        stateTime = 0;
        // draw renders the segments at this same 0.96 by 1 size.
        setBounds(getX(), getY(), 0.96f, 1);
        setToDestroy = false;
        setToDestroy2 = false;
        setToDestroy3 = false;
        setToDestroy8 = false;
        setToDestroy9 = false;
        destroyed = false;
        destroyed2 = false;
        destroyed3 = false;
        destroyed8 = false;
        destroyed9 = false;
        // life is not lowered in this class; hitByAttack only checks it before queuing the first
        // angry word marker.
        life = 131;
        hitmarker = new Array<>();
        hitmarker2 = new Array<>();
        coinsBullet = new Array<>();
        shootHitmarker = false;
        shootWordmarker = false;
        moveRight = true;
        aggro = false;
        impulse = false;
        bodyDeadCounter = 0;

        // b2body is used right after super, so it must already exist by then.
        b2body.setActive(true);
        if(b2body.isActive()) {

            // Segments start 0.5 units apart below the head: part2 at -0.5, part3 at -1, part8 at
            // -1.5 and part9 at -2.
            Body part2LocalBody = definePart2Body();
            Body part3LocalBody = definePart3Body();
            Body part8LocalBody = definePart8Body();
            Body part9LocalBody = definePart9Body();
            // Each rope joins the two body origins and lets them drift at most 0.45 apart. Because
            // the starting gap is 0.5, the first world step pulls each pair 0.05 closer.
            // collideConnected keeps linked boxes colliding, so they stack instead of overlapping.
            jointDef = new RopeJointDef();
            jointDef.bodyA = b2body;
            jointDef.bodyB = part2LocalBody;
            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0f;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            jointDef.collideConnected = true;
            jointDef.maxLength = 0.45f;

            jointDef2 = new RopeJointDef();
            jointDef2.bodyA = part2LocalBody;
            jointDef2.bodyB = part3LocalBody;
            jointDef2.localAnchorA.x = 0;
            jointDef2.localAnchorA.y = 0;
            jointDef2.localAnchorB.x = 0;
            jointDef2.localAnchorB.y = 0;
            jointDef2.collideConnected = true;
            jointDef2.maxLength = 0.45f;

            jointDef3 = new RopeJointDef();
            jointDef3.bodyA = part3LocalBody;
            jointDef3.bodyB = part8LocalBody;
            jointDef3.localAnchorA.x = 0;
            jointDef3.localAnchorA.y = 0;
            jointDef3.localAnchorB.x = 0;
            jointDef3.localAnchorB.y = 0;
            jointDef3.collideConnected = true;
            jointDef3.maxLength = 0.45f;

            jointDef4 = new RopeJointDef();
            jointDef4.bodyA = part8LocalBody;
            jointDef4.bodyB = part9LocalBody;
            jointDef4.localAnchorA.x = 0;
            jointDef4.localAnchorA.y = 0;
            jointDef4.localAnchorB.x = 0;
            jointDef4.localAnchorB.y = 0;
            jointDef4.collideConnected = true;
            jointDef4.maxLength = 0.45f;

            // Joints are created only after all four segment bodies exist; Box2D removes a body's
            // joints when the body is destroyed.
            world.createJoint(jointDef);
            world.createJoint(jointDef2);
            world.createJoint(jointDef3);
            world.createJoint(jointDef4);
        }
    }

    /**
     * Creates a dynamic body 0.5 below the head, stores it in part2Body and returns it. Its box is
     * 74 by 43 pixels scaled by 1/PPM, and its top edge lies on the body origin so the shape hangs
     * below it.
     */
    public Body definePart2Body() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y-0.5f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        part2Body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-37, 0).scl(1/SteelWarrior.PPM);
        vertice[1] = new Vector2(-37, -43).scl(1/SteelWarrior.PPM);
        vertice[2] = new Vector2(37, -43).scl(1/SteelWarrior.PPM);
        vertice[3] = new Vector2(37, 0).scl(1/SteelWarrior.PPM);

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7283;
        // Segment fixtures carry this enemy as user data, just like the head, so the user data
        // can't tell a segment from the head.
        part2Body.createFixture(fdef).setUserData(this);

        return part2Body;
    }

    /**
     * Same box as part2, placed 1 unit below the head and stored in part3Body.
     */
    public Body definePart3Body() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y-1f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        part3Body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-37, 0).scl(1/SteelWarrior.PPM);
        vertice[1] = new Vector2(-37, -43).scl(1/SteelWarrior.PPM);
        vertice[2] = new Vector2(37, -43).scl(1/SteelWarrior.PPM);
        vertice[3] = new Vector2(37, 0).scl(1/SteelWarrior.PPM);

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7283;
        part3Body.createFixture(fdef).setUserData(this);

        return part3Body;
    }

    /**
     * Same box, placed 1.5 units below the head and stored in part8Body.
     */
    public Body definePart8Body() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y-1.5f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        part8Body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-37, 0).scl(1/SteelWarrior.PPM);
        vertice[1] = new Vector2(-37, -43).scl(1/SteelWarrior.PPM);
        vertice[2] = new Vector2(37, -43).scl(1/SteelWarrior.PPM);
        vertice[3] = new Vector2(37, 0).scl(1/SteelWarrior.PPM);

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7283;
        part8Body.createFixture(fdef).setUserData(this);

        return part8Body;
    }

    /**
     * Same box, placed 2 units below the head and stored in part9Body; it is the lowest link and
     * the first removed.
     */
    public Body definePart9Body() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y-2f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        part9Body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        Vector2[] vertice = new Vector2[4];
        vertice[0] = new Vector2(-37, 0).scl(1/SteelWarrior.PPM);
        vertice[1] = new Vector2(-37, -43).scl(1/SteelWarrior.PPM);
        vertice[2] = new Vector2(37, -43).scl(1/SteelWarrior.PPM);
        vertice[3] = new Vector2(37, 0).scl(1/SteelWarrior.PPM);

        shape.set(vertice);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7283;
        part9Body.createFixture(fdef).setUserData(this);

        return part9Body;
    }

    /**
     * Does nothing while aggro. Otherwise a horizontal reversal flips moveRight and kicks the head
     * with 10 units toward the new direction. A vertical reversal only negates the inherited
     * velocity.y field, which this class never applies to the body.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y) {
        if (!aggro) {
            if (x) {
                if (moveRight) {
                    moveRight = false;
                    b2body.applyLinearImpulse(new Vector2(-10f, 0), b2body.getWorldCenter(), true);
                } else if (!moveRight) {
                    moveRight = true;
                    b2body.applyLinearImpulse(new Vector2(10f, 0), b2body.getWorldCenter(), true);
                }
            }
            if (y) {
                velocity.y = -velocity.y;
            }
        }
    }

    /**
     * Loops the walk animation while alive. After death, stateTime was reset to 0, so deadanim
     * plays once from its first frame and holds the last one. Regions are shared between calls, so
     * a region is flipped only when its flip state disagrees with moveRight. For example, with
     * moveRight false and an unflipped region it flips once; on the next call isFlipX is true and
     * nothing changes.
     */
    public TextureRegion getFrame(float dt) {
        TextureRegion region;

        if (!destroyed) {
            region = part1anim.getKeyFrame(stateTime, true);
        } else {
            region = deadanim.getKeyFrame(stateTime, false);
        }

        if (moveRight && region.isFlipX()) {
            region.flip(true, false);
        }
        if (!moveRight && !region.isFlipX()) {
            region.flip(true, false);
        }

        return region;
    }

    /**
     * A segment faces by the sign of its own horizontal velocity; at exactly 0 the region keeps
     * its previous flip.
     */
    public TextureRegion getPart2Frame(float dt) {
        TextureRegion region;

        if (!destroyed2) {
            region = part2anim.getKeyFrame(stateTime, true);
        } else {
            region = regionNoPic;
        }

        if (part2Body.getLinearVelocity().x > 0 && region.isFlipX()) {
            region.flip(true, false);
        }
        if (part2Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
            region.flip(true, false);
        }

        return region;
    }

    public TextureRegion getPart3Frame(float dt) {
        TextureRegion region;

        if (!destroyed3) {
            region = part3anim.getKeyFrame(stateTime, true);
        } else {
            region = regionNoPic;
        }

        if (part3Body.getLinearVelocity().x > 0 && region.isFlipX()) {
            region.flip(true, false);
        }
        if (part3Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
            region.flip(true, false);
        }

        return region;
    }

    public TextureRegion getPart8Frame(float dt) {
        TextureRegion region;

        if (!destroyed8) {
            region = part8anim.getKeyFrame(stateTime, true);
        } else {
            region = regionNoPic;
        }

        if (part8Body.getLinearVelocity().x > 0 && region.isFlipX()) {
            region.flip(true, false);
        }
        if (part8Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
            region.flip(true, false);
        }

        return region;
    }

    public TextureRegion getPart9Frame(float dt) {
        TextureRegion region;

        if (!destroyed9) {
            region = part9anim.getKeyFrame(stateTime, true);
        } else {
            region = regionNoPic;
        }

        if (part9Body.getLinearVelocity().x > 0 && region.isFlipX()) {
            region.flip(true, false);
        }
        if (part9Body.getLinearVelocity().x < 0 && !region.isFlipX()) {
            region.flip(true, false);
        }

        return region;
    }

    @Override
    public void update(float dt) {
        // stateTime drives every animation of this enemy.
        stateTime += dt;
        setRegion(getFrame(dt));
        deltaTime = dt;

        // Bodies are removed only here, from flags raised elsewhere. Each destroyedN guard makes
        // sure a body is destroyed exactly once.
        if (setToDestroy2 && !destroyed2) {
            world.destroyBody(part2Body);
            destroyed2 = true;
        }
        if (setToDestroy3 && !destroyed3) {
            world.destroyBody(part3Body);
            destroyed3 = true;
        }
        if (setToDestroy8 && !destroyed8) {
            world.destroyBody(part8Body);
            destroyed8 = true;
        }
        if (setToDestroy9 && !destroyed9) {
            world.destroyBody(part9Body);
            destroyed9 = true;
        }

        // (int)(random*10 + 1) yields 1 to 10, so the test passes for 1, 2 and 3, giving a 3 in 10
        // chance of coins. Coins spawn before destroyBody because shotCoins reads the head's
        // position. stateTime is reset so the death animation starts at frame 0.
        if (setToDestroy && !destroyed) {
            if ((int) ((Math.random() * 10) + 1) <= 3) {
                shotCoins();
            }
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        } else if (!destroyed) {
            // The knockback lock ends 300 ms after the accepted hit.
            if (impulse && TimeUtils.timeSinceMillis(impulseTimer) > 300)
                impulse = false;
            // Aggro ends 3 s after the latest accepted hit. aggro is cleared before
            // reverseVelocity so its guard passes, and the head turns with a 10-unit kick.
            if (aggro && TimeUtils.timeSinceMillis(calmDownTimer) > 3000) {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                reverseVelocity(true, false);
            }

            // While patrolling, a head that has stopped horizontally without touching a stopper
            // turns around. The comparison is exact, so any tiny drift skips the turn.
            if (!aggro && b2body.getLinearVelocity().x == 0 && !inContactWithStopper) {
                if (moveRight) {
                    moveRight = false;
                } else if (!moveRight) {
                    moveRight = true;
                }
            }

            // Chasing pushes with 0.5 impulses while speed stays under 2 and turns once past the
            // hero's vision bound. Example: hero at 5 and moving right, so the head turns at x 5.8
            // or more and then travels left until x is 4.2 or less.
            if (aggro && !impulse) {
                if (moveRight) {
                    if (b2body.getPosition().x < getHeroXRight()) {
                        if (b2body.getLinearVelocity().x < 2)
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    } else {
                        moveRight = false;
                    }
                } else if (!moveRight) {
                    if (b2body.getPosition().x > getHeroXLeft()) {
                        if (b2body.getLinearVelocity().x > -2)
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    } else {
                        moveRight = true;
                    }
                }
            } else if (!impulse) {
                // Patrol pushes with 0.2 impulses until speed reaches 1.2 in the current
                // direction.
                if (moveRight && b2body.getLinearVelocity().x < 1.2f) {
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                } else if (!moveRight && b2body.getLinearVelocity().x > -1.2f) {
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);
                }
            }
            // The sprite follows the head's center only while alive, so the death animation stays
            // where the head was removed.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // Markers are spawned here rather than by the code that raised the trigger.
        if (shootHitmarker) {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if (shootWordmarker) {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }

        //Hitmarker
        for (Hitmarker ball : hitmarker) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                // removeValue with identity comparison drops the finished marker.
                hitmarker.removeValue(ball, true);
            }
        }
        //Wordmarker
        for (Hitmarker ball : hitmarker2) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                hitmarker2.removeValue(ball, true);
            }
        }
        //Coins
        for (CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if (ball.isDestroyed()) {
                coinsBullet.removeValue(ball, true);
            }
        }
    }

    /**
     * Head body: a box with half extents 0.42 by 0.45, so 0.84 by 0.9, centered 0.2 above the
     * spawn point.
     */
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY()+0.2f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.42f, 0.45f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7283;

        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Segments are drawn from the bottom up, so each upper part overlaps the one below and the
     * head overlaps them all. Each image is offset by 0.48 to center it horizontally and rotated
     * about point (0.48, 0.65) by the body angle converted to degrees.
     */
    @Override
    public void draw(Batch batch) {
        if (!destroyed9)
            batch.draw(getPart9Frame(deltaTime),
                    part9Body.getPosition().x - 0.48f,
                    part9Body.getPosition().y - 0.5f,
                    0.48f, 0.65f, 0.96f, 1, 1, 1, part9Body.getAngle() * MathUtils.radiansToDegrees);
        if (!destroyed8)
            batch.draw(getPart8Frame(deltaTime),
                    part8Body.getPosition().x - 0.48f,
                    part8Body.getPosition().y - 0.5f,
                    0.48f, 0.65f, 0.96f, 1, 1, 1, part8Body.getAngle() * MathUtils.radiansToDegrees);
        if (!destroyed3)
            batch.draw(getPart3Frame(deltaTime),
                    part3Body.getPosition().x - 0.48f,
                    part3Body.getPosition().y - 0.5f,
                    0.48f, 0.65f, 0.96f, 1, 1, 1, part3Body.getAngle() * MathUtils.radiansToDegrees);
        if (!destroyed2)
            batch.draw(getPart2Frame(deltaTime),
                    part2Body.getPosition().x - 0.48f,
                    part2Body.getPosition().y - 0.5f,
                    0.48f, 0.65f, 0.96f, 1, 1, 1, part2Body.getAngle() * MathUtils.radiansToDegrees);

        // The head stays visible while alive and for 0.65 s after death. deadanim lasts 3 × 0.15 =
        // 0.45 s, so its last frame holds for the remaining 0.2 s.
        if (!destroyed || stateTime < 0.65f)
            super.draw(batch);

        try {
            //Hitmarker
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            //Wordmarker
            for (Hitmarker ball : hitmarker2) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            //Coins
            for (CoinsBullet ball : coinsBullet) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Touching another enemy turns this one around, but not while it is chasing.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    /**
     * Spawns at the head body's center.
     */
    public void shotHitmarker(int h) {
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, h));
    }

    /**
     * Spawns at the sprite's center, which update keeps on the head's center while alive.
     */
    public void shotHitmarker2(int h) {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }

    /**
     * Spawns at the head body's position, so it must run before the head is destroyed.
     */
    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true));
    }

    /**
     * Always lifts by 2, then pushes 2 away from the attack's x if speed that way is still under
     * 2. Example: attack at x 3 and sprite at x 2.5, so the push is -2 while velocity x is above
     * -2. Equal x gives only the lift.
     */
    public void linearImpulse(float regionX) {
        b2body.applyLinearImpulse(new Vector2(0f, 2f),
                b2body.getWorldCenter(), true);
        if (regionX > getX() && b2body.getLinearVelocity().x > -2)
            b2body.applyLinearImpulse(new Vector2(-2, 0),
                    b2body.getWorldCenter(), true);
        else if (regionX < getX() && b2body.getLinearVelocity().x < 2)
            b2body.applyLinearImpulse(new Vector2(2, 0),
                    b2body.getWorldCenter(), true);
    }

    /**
     * Ignored during the 300 ms lock, so one swing touching the enemy several times counts once.
     * Segments are flagged from the bottom up: part9, part8, part3, part2. The fifth accepted hit
     * calls dieNow.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        if (!impulse) {
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());
            impulse = true;

            // The sound plays only when musicOn equals 1.
            if (screen.musicOn == 1) {
                SteelWarrior.manager.get("audio/sounds/hitEnemy.mp3", Sound.class).play();
            }

            if (!setToDestroy9) {
                setToDestroy9 = true;
                bodyDeadCounter = 1;
            } else if (!setToDestroy8) {
                setToDestroy8 = true;
                bodyDeadCounter = 2;
            } else if (!setToDestroy3) {
                setToDestroy3 = true;
                bodyDeadCounter = 3;
            } else if (!setToDestroy2) {
                setToDestroy2 = true;
                bodyDeadCounter = 4;
            } else {
                dieNow();
            }

            // Only the first hit enters aggro and queues the word marker. Later hits only restart
            // calmDownTimer, which keeps the chase going.
            if (!aggro) {
                aggro = true;
                if (life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
        }
    }

    @Override
    public void hitByHero(Hero hero) {
    }

    /**
     * Flags the head and every segment not yet flagged; update destroys them on its next pass.
     */
    @Override
    public void dieNow() {
        setToDestroy = true;
        if (!setToDestroy2)
            setToDestroy2 = true;
        if (!setToDestroy3)
            setToDestroy3 = true;
        if (!setToDestroy8)
            setToDestroy8 = true;
        if (!setToDestroy9)
            setToDestroy9 = true;

        // Each call adds one to the arena's dead-enemy count before the win check runs.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }

    /**
     * Vision bounds lie 0.8 units to either side of the hero's x; update's chase turns around once
     * the head passes them.
     */
    public float getHeroXRight() {
        return screen.heroPositionX + 0.8f;
    } //Vision
    public float getHeroXLeft() {
        return screen.heroPositionX - 0.8f;
    } //Vision
}
