/*
 * Runs a collectible star that hangs in place and rocks back and forth: update alternates the
 * body's angular velocity between -0.7 and 0.7 rad/s every 1.2 s, and draw renders the star
 * rotated by the body angle. Hero contact marks the second HUD star, plays a sound if music is on
 * and sets the destroy flag, which the next update acts on.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class StarTwo extends Enemy {

    public TextureRegion region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/star.png"), 0, 0, 69, 64);
    /**
     * A 1x1 texel region set as the sprite's own region, so the star image comes from the
     * batch.draw call instead.
     */
    public TextureRegion region2 = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/star.png"), 0, 0, 1, 1);

    private float stateTime = 0;
    private float changeDirectionTimer = 0;
    public boolean setToDestroy;
    private boolean destroyed, turnRight;

    public StarTwo(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        setBounds(getX(), getY(), 0.69f, 0.64f);
        setToDestroy = false;
        destroyed = false;
        turnRight = true;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        if(setToDestroy && !destroyed){
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
        }else if(!destroyed){
            changeDirectionTimer += dt;
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
            setRegion(region2);
            // Velocity is set every frame, so each swing covers about 0.7 * 1.2 = 0.84 rad,
            // roughly 48 degrees, before it reverses.
            if(turnRight){
                b2body.setAngularVelocity(-0.7f);
            }else{
                b2body.setAngularVelocity(0.7f);
            }
            //change direction
            if(changeDirectionTimer > 1.2f){
                if(turnRight){
                    turnRight = false;
                }else{
                    turnRight = true;
                }
                changeDirectionTimer = 0;
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();

        shape.setRadius(0.35f);
        fdef.filter.categoryBits = SteelWarrior.COIN_BIT;
        fdef.filter.maskBits = 16898;
        fdef.shape = shape;
        fdef.isSensor = true;

        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        // super.draw also runs for a destroyed star while stateTime is below 0.01 s, which covers
        // a draw right after the update that destroyed it and reset stateTime to 0.
        if(!destroyed || stateTime < 0.01f) {
            super.draw(batch);
        }
        if(!destroyed){
            // Drawn 0.69 by 0.64 centred on the body, with the same size and pivot as the star in
            // StarTimerSwitchCoins.
            batch.draw(region, b2body.getPosition().x - 0.345f, b2body.getPosition().y - 0.32f,
                    0.345f, 0.32f,
                    0.69f, 0.64f,
                    1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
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
        setToDestroy = true;
        Hud.collectedStarTwo = 1;
        Hud.updateStars = true;
        if(screen.musicOn == 1) {
            SteelWarrior.manager.get("audio/sounds/star.mp3", Sound.class).play();
        }
    }

    @Override
    public void dieNow() {

    }
}
