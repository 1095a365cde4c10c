/*
 * A hanging punching bag that swings on a physics chain and, after three hits, breaks into five
 * splinters and drops a pickup chosen by type. The constructor builds a kinematic anchor (b2body
 * from defineEnemy), two weightless link bodies and a heavy circular bag body, then ties them
 * together with three distance joints. update keeps the sprite on the bag body, gives the bag one
 * sideways push on its first frame, and runs the one-time breakup once the destroy flag is set.
 * After that it advances and prunes everything it spawned. draw renders the bag frame matching the
 * damage stance and the chain links, then every spawned object not yet flagged.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.utils.Array;

public class PunchingBag extends Enemy {
    /**
     * Used both as the sprite bounds and as the offset that centres the bag texture on the bag
     * body in draw.
     */
    public float playerSize = 1.1f;
    public float orbitPointSize = 0.15f;
    /**
     * Three 110-pixel frames sit side by side in the same sheet (x 0, 110, 220); draw picks one by
     * stance.
     */
    public TextureRegion bagRegion = new TextureRegion(SteelWarrior.manager.get("images/other/punchingBag.png", Texture.class), 0, 0, 110 , 110 );
    public TextureRegion bagRegion2 = new TextureRegion(SteelWarrior.manager.get("images/other/punchingBag.png", Texture.class), 110, 0, 110 , 110 );
    public TextureRegion bagRegion3 = new TextureRegion(SteelWarrior.manager.get("images/other/punchingBag.png", Texture.class), 220, 0, 110 , 110 );
    /**
     * update sets this as the sprite's own region every frame, so super.draw in draw renders this
     * region, not the bag.
     */
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/other/saw/saw1.png", Texture.class), 0, 0, 0 , 0 );
    /**
     * Chain-link image drawn at the anchor and at both link bodies.
     */
    public TextureRegion region3 = new TextureRegion(SteelWarrior.manager.get("images/other/chainlink.png", Texture.class), 0, 0, 20 , 20);

    /**
     * Damage level from 1 to 3, advanced by hitByAttack; draw shows bagRegion for any value other
     * than 2 or 3.
     */
    public int stance = 1;
    /**
     * Chooses the pickup spawned on breakup: 1 heart, 2 time, 3 bomb, 4 ammu, 5 star; any other
     * value spawns only splinters.
     */
    public int type;

    /**
     * One list per spawned kind; update advances each entry and removes destroyed ones by
     * identity, and draw renders the rest.
     */
    private Array<HeartBullet> heart;
    private Array<TimeBullet> time;
    private Array<BombCrateBullet> bomb;
    private Array<AmmuBullet> ammu;
    private Array<PunchingBagSplint> crateSplint;
    private Array<StarBullet> star;
    /**
     * Serves as the loop counter in update and as the index handed to each splinter, so the five
     * splinters get 0 to 4.
     */
    public int splintCounter;

    /**
     * Reset to 0 at breakup, so draw can keep calling super.draw for one more second.
     */
    float stateTime;
    boolean impulsed;
    boolean setToDestroy;
    boolean destroyed;

    /**
     * orbitBody is the heavy bag; orbitBody2 and orbitBody3 are the chain links between it and the
     * anchor.
     */
    Body orbitBody;
    Body orbitBody2;
    Body orbitBody3;

    public DistanceJointDef jointDef;
    public DistanceJointDef jointDef2;
    public DistanceJointDef jointDef3;

    public PunchingBag(PlayScreen screen, float x, float y, int t) {
        super(screen, x, y);
        setBounds(getX(), getY(), playerSize, playerSize);
        type = t;

        heart = new Array<>();
        time = new Array<>();
        bomb = new Array<>();
        ammu = new Array<>();
        crateSplint = new Array<>();
        star = new Array<>();

        splintCounter = 0;
        stateTime = 0;
        impulsed = false;

        b2body.setActive(true);

        if (b2body.isActive()) {
            Body orbit = defineOrbit();
            Body orbit2 = defineOrbit2();
            Body orbit3 = defineOrbit3();

            // chain: anchor -> link -> link -> bag
            jointDef = new DistanceJointDef();
            // Zero local anchors join body centres. With lengths 0.3 + 0.3 + 0.75, the bag can
            // hang at most 1.35 below the anchor, which is the offset the shot methods use.
            // collideConnected false keeps joined bodies from colliding with each other.
            jointDef.bodyA = b2body;
            jointDef.bodyB = orbit2;
            jointDef.localAnchorA.x = 0;
            jointDef.localAnchorA.y = 0;
            jointDef.localAnchorB.x = 0;
            jointDef.localAnchorB.y = 0;
            jointDef.collideConnected = false;
            jointDef.length = 0.3f;

            jointDef2 = new DistanceJointDef();
            jointDef2.bodyA = orbit2;
            jointDef2.bodyB = orbit3;
            jointDef2.localAnchorA.x = 0;
            jointDef2.localAnchorA.y = 0;
            jointDef2.localAnchorB.x = 0;
            jointDef2.localAnchorB.y = 0;
            jointDef2.collideConnected = false;
            jointDef2.length = 0.3f;

            jointDef3 = new DistanceJointDef();
            jointDef3.bodyA = orbit3;
            jointDef3.bodyB = orbit;
            jointDef3.localAnchorA.x = 0;
            jointDef3.localAnchorA.y = 0;
            jointDef3.localAnchorB.x = 0;
            jointDef3.localAnchorB.y = 0;
            jointDef3.collideConnected = false;
            jointDef3.length = 0.75f;

            // All three bodies must exist before the joints are created, since each definition
            // refers to two of them.
            world.createJoint(jointDef);
            world.createJoint(jointDef2);
            world.createJoint(jointDef3);
        }
    }

    public void defineBullet() {

    }

    /**
     * Starts at the anchor's position; gravity and the joints then pull it down into place. Radius
     * 0.54 and density 10 make it the only body with real mass, and its user data points back to
     * this bag so contacts reach it.
     */
    public Body defineOrbit() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        orbitBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.54f);

        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = 1026;

        fdef.density = 10.0f;

        fdef.shape = shape;
        fdef.friction = 0;
        orbitBody.createFixture(fdef).setUserData(this);

        return orbitBody;
    }

    /**
     * Gravity scale 0, sensor and NOTHING_BIT mean this link only follows its joints and never
     * pushes against other fixtures.
     */
    public Body defineOrbit2() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0f;
        orbitBody2 = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        fdef.friction = 0;
        fdef.isSensor = true;
        orbitBody2.createFixture(fdef).setUserData(this);

        return orbitBody2;
    }

    /**
     * Same setup as defineOrbit2, for the link between orbitBody2 and the bag.
     */
    public Body defineOrbit3() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(b2body.getPosition().x, b2body.getPosition().y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0f;
        orbitBody3 = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);

        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;

        fdef.shape = shape;
        fdef.friction = 0;
        fdef.isSensor = true;
        orbitBody3.createFixture(fdef).setUserData(this);

        return orbitBody3;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region2);
        if (!destroyed) {
            // The sprite follows the bag's centre only while alive, because the bodies no longer
            // exist after breakup.
            setPosition(orbitBody.getPosition().x - getWidth() / 2, orbitBody.getPosition().y - getHeight() / 2);
        }

        // Setting destroyed first makes this branch run only once; afterwards update only steps
        // the spawned objects.
        if ((setToDestroy) && !destroyed) {
                destroyed = true;
                stateTime = 0;

                if (type == 1) {
                    shotHeart();
                }
                if (type == 2) {
                    shotTime();
                }
                if (type == 3) {
                    shotBomb();
                }
                if (type == 4) {
                    shotAmmu();
                }
                if (type == 5) {
                    shotStar();
                }

                // Creates five splinters with indices 0 to 4. PunchingBagSplint special-cases only
                // 2, 3 and 4, so indices 0 and 1 both become the default piece.
                splintCounter = 0;
                while (splintCounter < 5) {
                    shotCrateSplint();
                    splintCounter++;
                }

                // The shot methods read b2body and orbitBody positions, so the bodies are
                // destroyed only after everything has spawned.
                world.destroyBody(orbitBody);
                world.destroyBody(b2body);
                world.destroyBody(orbitBody2);
                world.destroyBody(orbitBody3);

        } else if(!destroyed && !impulsed) {
            // A one-time horizontal impulse of 2 on the first live frame starts the swing;
            // impulsed keeps it from repeating.
            impulsed = true;
            orbitBody.applyLinearImpulse(new Vector2(2f, 0), orbitBody.getWorldCenter(), true);
        }

        for(HeartBullet ball : heart) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                heart.removeValue(ball, true);
            }
        }

        for(TimeBullet ball : time) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                time.removeValue(ball, true);
            }
        }

        for(BombCrateBullet ball : bomb) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                bomb.removeValue(ball, true);
            }
        }

        for(AmmuBullet ball : ammu) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                ammu.removeValue(ball, true);
            }
        }

        for(PunchingBagSplint ball : crateSplint) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                crateSplint.removeValue(ball, true);
            }
        }

        for(StarBullet ball : star) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                star.removeValue(ball, true);
            }
        }

    }

    @Override
    public void draw(Batch batch) {
        // The sprite is drawn while alive and for one second after breakup, counted by the reset
        // stateTime.
        if (!destroyed || stateTime < 1) {
            super.draw(batch);
        }
        if (!destroyed) {
            // The origin at half size rotates the 1.1-unit frame about the bag's centre, with the
            // body angle converted from radians to degrees.
            if (stance == 3) {
                batch.draw(bagRegion3, orbitBody.getPosition().x - playerSize / 2, orbitBody.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 1.1f, 1.1f, 1, 1, orbitBody.getAngle() * MathUtils.radiansToDegrees);
            } else if (stance == 2){
                batch.draw(bagRegion2, orbitBody.getPosition().x - playerSize / 2, orbitBody.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 1.1f, 1.1f, 1, 1, orbitBody.getAngle() * MathUtils.radiansToDegrees);
            } else {
                batch.draw(bagRegion, orbitBody.getPosition().x - playerSize / 2, orbitBody.getPosition().y - playerSize / 2, playerSize / 2, playerSize / 2, 1.1f, 1.1f, 1, 1, orbitBody.getAngle() * MathUtils.radiansToDegrees);
            }

            // Each link image is 0.2 square and is offset by half of orbitPointSize (0.075) from
            // its body's position.
            batch.draw(region3, b2body.getPosition().x - orbitPointSize / 2, b2body.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
            batch.draw(region3, orbitBody2.getPosition().x - orbitPointSize / 2, orbitBody2.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, orbitBody2.getAngle() * MathUtils.radiansToDegrees);
            batch.draw(region3, orbitBody3.getPosition().x - orbitPointSize / 2, orbitBody3.getPosition().y - orbitPointSize / 2, orbitPointSize / 2, orbitPointSize / 2, 0.2f, 0.2f, 1, 1, orbitBody3.getAngle() * MathUtils.radiansToDegrees);


        }
        // Spawned objects are drawn after the bag so they appear on top; ones flagged or already
        // destroyed are skipped.
        try {
            for (HeartBullet ball : heart) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for (TimeBullet ball : time) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for (BombCrateBullet ball : bomb) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for (AmmuBullet ball : ammu) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for (PunchingBagSplint ball : crateSplint) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }

            for (StarBullet ball : star) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch(NullPointerException e){}
    }

    public void shotHeart() {
        // Spawns 1.35 below the anchor, which is the full chain length and the bag's resting spot,
        // not its current swinging position.
        heart.add(new HeartBullet(screen, b2body.getPosition().x , b2body.getPosition().y - 1.35f, false));
    }

    public void shotTime() {
        time.add(new TimeBullet(screen, b2body.getPosition().x , b2body.getPosition().y - 1.35f, false));
    }

    public void shotBomb() {
        bomb.add(new BombCrateBullet(screen, b2body.getPosition().x , b2body.getPosition().y - 1.35f, false));
    }

    public void shotAmmu() {
        ammu.add(new AmmuBullet(screen, b2body.getPosition().x , b2body.getPosition().y - 1.35f, false));
    }

    public void shotStar() {
        star.add(new StarBullet(screen, b2body.getPosition().x , b2body.getPosition().y - 1.35f, false));
    }

    public void shotCrateSplint() {
        // Unlike the pickups, splinters start at the bag's current position and take splintCounter
        // as their piece index.
        crateSplint.add(new PunchingBagSplint(screen, orbitBody.getPosition().x , orbitBody.getPosition().y, false, splintCounter));
    }

    /**
     * Only sets a flag; the bodies are destroyed in the next update, outside any physics callback.
     */
    public void setToDestroy() {
        setToDestroy = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        // The hit sound plays only when screen.musicOn is 1.
        if(screen.musicOn == 1) {
            SteelWarrior.manager.get("audio/sounds/crateDestroyed.mp3", Sound.class).play();
        }
        // each hit advances the damage stance; the third hit destroys the bag
        if (stance == 3) {
            setToDestroy = true;
        } else if (stance == 2) {
            stance = 3;
        } else {
            stance = 2;
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.05f, 0.05f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 32;

        fdef.shape = shape;
        fdef.isSensor=true;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Hits from other enemies or from the hero are ignored; only hitByAttack damages the bag.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {
        return;
    }

    @Override
    public void hitByHero(Hero hero) {
        return;
    }

    @Override
    public void dieNow() {
        return;
    }
}
