/*
 * A buried pickup container. It is a dynamic body with a tiny footprint that waits for a
 * HeroDogDig attack, then on the next update spawns the pickup chosen by isAThing and removes its
 * body. Afterwards it keeps updating and drawing the pickups it spawned, dropping each once it
 * reports destruction. It still draws its own sprite for 0.6 s after being dug up. Hits from the
 * hero, other enemies or other attack types, and dieNow, have no effect.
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
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class Mound extends Enemy {
    /**
     * Pickup selector: 1 heart, 2 time, 3 bomb crate, 4 ammo, 5 star. Any other value spawns
     * nothing.
     */
    public int isAThing;

    private Array<TextureRegion> frames;
    private TextureRegion region;
    private Animation<TextureRegion> anim;
    public float stateTime;
    /**
     * Redeclared here, hiding the setToDestroy field that MoleRedBomb inherits from Enemy. Code in
     * this class uses this one, while code typed as Enemy sees the inherited one.
     */
    public boolean setToDestroy;

    private Array<HeartBullet> heart;
    private Array<TimeBullet> time;
    private Array<BombCrateBullet> bomb;
    private Array<AmmuBullet> ammu;
    private Array<StarBullet> star;

    public Mound(PlayScreen screen, float x, float y, int thingType) {
        super(screen, x, y);
        isAThing = thingType;

        frames = new Array<TextureRegion>();
        region = (new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 0, 0, 155, 116));
        // The loop body runs once, giving a three-frame animation at 0.2 s per frame.
        for(int i = 0; i < 1; i++) {
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 0, 0, 155, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 0, 348, 155, 116));
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/mole.png"), 155, 348, 155, 116));
        }
        anim = new Animation(0.2f, frames);
        frames.clear();

        stateTime = 0;
        // The sprite size is the 155x116 pixel cell divided by PPM, matching Box2D world units.
        setBounds(getX(), getY(), 155/SteelWarrior.PPM,116/SteelWarrior.PPM);
        destroyed = false;
        setToDestroy = false;

        heart = new Array<HeartBullet>();
        time = new Array<TimeBullet>();
        bomb = new Array<BombCrateBullet>();
        ammu = new Array<AmmuBullet>();
        star = new Array<StarBullet>();
    }

    // once destroyed, spawns the pickup selected by isAThing
    @Override
    public void update(float dt) {
        stateTime += dt;

        // Pickups are spawned before world.destroyBody because every shot method reads the body
        // position. stateTime is zeroed so draw can time the 0.6 s linger.
        if(setToDestroy && !destroyed) {
            destroyed = true;
            stateTime = 0;
            // These are separate ifs, but isAThing holds one value, so at most one pickup spawns.
            if(isAThing == 1) {             //heart
                shotHeart();
            }
            if(isAThing == 2) {             //time
                shotTime();
            }
            if(isAThing == 3) {             //bomb
                shotBomb();
            }
            if(isAThing == 4) {             //ammu
                shotAmmu();
            }
            if(isAThing == 5) {             //star
                shotStar();
            }
            world.destroyBody(b2body);
        }

        if(!destroyed){
            setRegion(!destroyed ? region : anim.getKeyFrame(stateTime, false));
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }

        // The pickup lists keep updating after the mound's body is gone, and finished pickups are
        // removed by identity.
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
        for(StarBullet ball : star) {
            ball.update(dt);
            if(ball.isDestroyed()) {
                star.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Four points form a 10 by 1 pixel box 54 to 55 pixels below the body origin. That places
        // the body's only fixture near the bottom edge of the sprite, whose half height is 58
        // pixels.
        Vector2[] vertice = {new Vector2(-5, -54).scl(1 / SteelWarrior.PPM), new Vector2(-5, -55).scl(1 / SteelWarrior.PPM), new Vector2(5, -55).scl(1 / SteelWarrior.PPM), new Vector2(5, -54).scl(1 / SteelWarrior.PPM)};
        shape.set(vertice);

            fdef.shape = shape;
        fdef.density = 5;
        fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
        fdef.filter.maskBits = 1057;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // After destruction the sprite stays visible until stateTime passes 0.6 s. It shows the
        // last region set before digging, because update stops calling setRegion once destroyed.
        if(!destroyed || stateTime < 0.6f) {
            super.draw(batch);
        }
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
            for (StarBullet ball : star) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e) {
            //Just...QUIET!
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
        // Only digging attacks open the mound. The flag is acted on in the next update.
        if(heroAttackThrow instanceof HeroDogDig) {
            setToDestroy = true;
        }

    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }

    @Override
    public void hitByHero(Hero hero) {
        //again, doesnt do anything...
    }

    @Override
    public void dieNow() {
    }

    /**
     * Each shot method spawns at the body centre, so it must run while the body still exists, as
     * update ensures.
     */
    public void shotHeart() {
        heart.add(new HeartBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }

    public void shotTime() {
        time.add(new TimeBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }

    public void shotBomb() {
        bomb.add(new BombCrateBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }

    public void shotAmmu() {
        ammu.add(new AmmuBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }

    public void shotStar() {
        star.add(new StarBullet(screen, b2body.getPosition().x, b2body.getPosition().y, false));
    }
}
