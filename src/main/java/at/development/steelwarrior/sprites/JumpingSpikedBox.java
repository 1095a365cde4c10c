/*
 * Drives a spiked box that hops in alternating directions every 3 seconds using Box2D impulses.
 * update applies an upward and sideways push plus a spin, flips moveRight each time, and keeps the
 * sprite on the body. draw renders the full box image rotated by the body's current angle, while
 * the sprite's own region is a 1 by 1 texel. Contacts from heroes, enemies and attacks change
 * nothing here.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class JumpingSpikedBox extends Enemy {

    /**
     * Drawn edge length of the box; half of it serves as both the draw offset and the rotation
     * origin.
     */
    public float playerSize;
    public TextureRegion region;
    public TextureRegion region2;
    public float timer;
    public boolean moveRight;

    public JumpingSpikedBox(PlayScreen screen, float x, float y) {
        super(screen, x, y);
        playerSize = 0.7f;
        region = new TextureRegion(SteelWarrior.manager.get("images/other/spikedBox.png", Texture.class), 0, 0, 100, 100);
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/spikedBox.png", Texture.class), 0, 0, 1, 1);
        setBounds(getX(), getY(), 0.7f, 0.7f);
        timer = 0;
        moveRight = true;
    }

    @Override
    protected void defineEnemy(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The collision box is 0.56 units square, a little smaller than the 0.7-unit drawn image.
        shape.setAsBox(0.28f,0.28f);
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 0x0223; //1,2,32,512

        fdef.shape = shape;
        // Density sets the mass that the fixed impulses act on, so changing it changes the hop
        // height and distance.
        fdef.density = 2;
        fdef.friction = 2;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) {
        timer += dt;
        setRegion(region2);
        // Example: the timer passes 3 at 3.01 s and resets to 0, dropping the extra 0.01. With
        // moveRight true, the box gets impulse (1.2, 5) and a clockwise spin of -0.5, then
        // moveRight turns false so the next hop goes left.
        if(timer > 3) {
            timer = 0;
            if(moveRight) {
                moveRight = false;
                b2body.applyLinearImpulse(new Vector2(1.2F, 5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(-0.5f, true);
            } else{
                moveRight = true;
                b2body.applyLinearImpulse(new Vector2(-1.2F, 5f), b2body.getWorldCenter(), true);
                b2body.applyAngularImpulse(0.5f, true);
            }

        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
    }

    @Override
    public void draw(Batch batch){
        // The sprite's own draw uses region2, so the visible box comes from the separate rotated
        // draw that follows.
        if(!destroyed || timer < 0.001f) {
            super.draw(batch);
        }
        // body angle converted from radians to degrees
        batch.draw(region, b2body.getPosition().x - playerSize / 2, b2body.getPosition().y - playerSize / 2,
                playerSize / 2, playerSize / 2, 0.7f, 0.7f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
    }

    /**
     * Hero attacks, enemy contacts, hero contacts and dieNow all leave the box unchanged.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) {

    }

    @Override
    public void hitByEnemy(Enemy enemy) {

    }

    @Override
    public void hitByHero(Hero hero) {

    }

    @Override
    public void dieNow(){

    }
}
