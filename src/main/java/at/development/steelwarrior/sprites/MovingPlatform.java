/*
 * A kinematic platform that moves forever at a fixed velocity chosen by dir. The constructor picks
 * the velocity, and update applies it again each frame and centres the sprite on the body. Nothing
 * here reverses it or stops it. The collision callbacks and dieNow do nothing, so the platform is
 * unaffected by hits.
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

public class MovingPlatform extends Enemy {
    
    private TextureRegion region;
    
    public MovingPlatform(PlayScreen screen, float x, float y, int dir) {
        super(screen, x, y);
        
        region = new TextureRegion((Texture) SteelWarrior.manager.get("images/other/platforms/movingPlatform.png"), 0, 0, 160, 26);
        
        // dir 3 moves diagonally right and down at 0.8 per axis, 2 right and up, 1 straight up at
        // 0.9, and any other value right at 1.5.
        if (dir == 3) {
            velocity = new Vector2(0.8f, -0.8f);
        }
        else if (dir == 2) {
            velocity = new Vector2(0.8f, 0.8f);
        }
        else if (dir == 1)
            velocity = new Vector2(0, 0.9f);
        else velocity = new Vector2(1.5f, 0);
        
        // The sprite is 1.6 by 0.26 units, around a physics box of 1.56 by 0.24.
        setBounds(getX(), getY(), 1.6f, 0.26f);
        
        destroyed = false;
        b2body.setActive(true);
    }
    
    @Override
    public void update(float dt) {
        setRegion(region);
        // Because the velocity is set again each frame, a change made to it elsewhere lasts only
        // until the next update.
        b2body.setLinearVelocity(velocity);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }
    
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        // A kinematic body ignores gravity and is not pushed by collisions, so only the velocity
        // set in update moves it.
        bdef.type = BodyDef.BodyType.KinematicBody;
        b2body = world.createBody(bdef);
        
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.78f, 0.12f);
        
        fdef.shape = shape;
        // Friction lets bodies standing on the platform ride along with it.
        fdef.friction = 0.5f;
        
        fdef.filter.categoryBits = SteelWarrior.PLATFORM_BIT;
        fdef.filter.maskBits = 18979;
        
        b2body.createFixture(fdef).setUserData(this);
    }
    
    @Override
    public void draw(Batch batch) {
        // Once destroyed, the platform is no longer drawn, though update still moves its body.
        if (!destroyed) {
            super.draw(batch);
        }
    }
    
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }
    
    @Override
    public void hitByHero(Hero hero) {
    }
    
    @Override
    public void hitByEnemy(Enemy enemy) {
    }
    
    @Override
    public void dieNow() {
    }
}
