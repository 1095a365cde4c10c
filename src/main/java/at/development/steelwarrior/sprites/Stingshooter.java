/*
 * Drives an enemy that is pushed upward by reversed gravity, wiggles sideways and drops Sting
 * projectiles on a fixed cycle. update advances two timers. stateTime fires one Sting once it
 * passes 2 s and hides the sprite until it passes 2.3 s, then restarts. moveTimer flips the 0.2
 * units/s sideways velocity every 0.25 s. The shooter owns its Stings: it updates them, removes
 * destroyed ones and draws those not yet flagged.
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
import com.badlogic.gdx.utils.Array;

public class Stingshooter extends Enemy {
    public boolean moveRight;
    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/wallSpikes/wallSpikesHorizontal.png"), 0, 0, 51, 40);
    public TextureRegion region2;

    float stateTime, moveTimer;
    private Array<Sting> waterBullets;
    public boolean shotNow;

    public Stingshooter(PlayScreen screen, float x, float y, float p) {
        super(screen, x, y);
        setBounds(getX(), getY(), 0.51f, 0.4f);
        region.flip(false, true);
        region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/wallSpikes/wallSpikesHorizontal.png"), 0, 0, 1, 1);

        // Starting at -p delays the first shot: with p = 0.5 it fires after 2.5 s, then once per
        // cycle of just over 2.3 s.
        stateTime = 0f - p;
        moveTimer = 0;
        waterBullets = new Array<Sting>();
        shotNow = false;
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // A gravity scale of -1 reverses world gravity for this body, so it is pressed upward.
        bdef.gravityScale = -1;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.17f, 0.17f);

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 33;

        fdef.shape = shape;
        // No user data is attached to this fixture, unlike the Sting bullets it fires.
        b2body.createFixture(fdef);
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        moveTimer += dt;

        for (Sting balls : waterBullets) {
            balls.update(dt);
            if (balls.isDestroyed()) {
                waterBullets.removeValue(balls, true);
            }
        }

        if (shotNow) {
            setRegion(region2);
        } else {
            setRegion(region);
        }
        // The reset check comes before the fire check, so in the frame stateTime passes 2.3 s it
        // drops to 0 and cannot fire again until 2 s later.
        if (stateTime > 2.3f && shotNow) {
            shotNow = false;
            stateTime = 0;
        }
        if (stateTime > 2 && !shotNow) {
            shotNow = true;
            shot();
        }

        // Each half-swing lasts just over 0.25 s at 0.2 units/s, moving about 0.05 units either
        // way.
        if(moveRight){
            b2body.setLinearVelocity(new Vector2(0.2f, 0));
            if(moveTimer > 0.25f){
                moveTimer = 0f;
                moveRight = false;
            }
        }else if(!moveRight){
            b2body.setLinearVelocity(new Vector2(-0.2f, 0));
            if(moveTimer > 0.25f){
                moveTimer = 0f;
                moveRight = true;
            }
        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    public void shot() {
        // The Sting starts at the shooter's body centre; the direction flag is true only when the
        // inherited velocity has a positive x.
        waterBullets.add(new Sting(screen, b2body.getPosition().x, b2body.getPosition().y, (velocity.x > 0) ? true : false));
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        try {
            for (Sting balls : waterBullets) {
                if (!balls.setToDestroy && !balls.destroyed) {
                    balls.draw(batch);
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow() {

    }

}
