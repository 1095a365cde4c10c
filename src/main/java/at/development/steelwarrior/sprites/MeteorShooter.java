/*
 * Drops meteors around the hero. A gravity-free kinematic emitter spawns a MeteorBullet a little
 * over every 2 seconds above screen.heroPositionX and heroPositionY, then updates and draws each
 * bullet it owns. Bullets are removed once they report destroyed. Its hit handlers and dieNow do
 * nothing, so nothing shown here ends it.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class MeteorShooter extends Enemy {
    /**
     * A 1 by 1 pixel region, so the emitter itself barely shows.
     */
    private TextureRegion region = new TextureRegion(SteelWarrior.manager.get("images/enemy/flyCannonBomb.png", Texture.class), 0, 0, 1, 1);
    public float stateTime = 0;
    private Array<MeteorBullet> flyCannonBullet;

    public MeteorShooter(PlayScreen screen, float x, float y) {
        super(screen, x, y);

        setBounds(getX(), getY(), 0.16f, 0.16f);
        setToDestroy = false;
        destroyed = false;
        flyCannonBullet = new Array<>();
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        setRegion(region);
        // stateTime resets on each shot, so a shot fires on the first frame after 2 s have built
        // up.
        if (stateTime > 2) {
            stateTime = 0;
            shotBomb();
        }
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        for (MeteorBullet ball : flyCannonBullet) {
            ball.update(dt);
            // MeteorBullet reports destroyed 1.1 s after exploding. From then on, it and its
            // explosions are no longer updated or drawn here.
            if (ball.isDestroyed()) {
                flyCannonBullet.removeValue(ball, true);
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.KinematicBody;
        bdef.gravityScale = 0;
        b2body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.16f / 2, 0.16f / 2);
        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.NOTHING_BIT;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 0.1f) {
            super.draw(batch);
        }
        try {
            for (MeteorBullet ball : flyCannonBullet) {
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        }catch(NullPointerException ignored){}
    }

    @Override
    public void hitByAttack(HeroAttack attack) {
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

    public void shotBomb() {
        // zufallszahl is 1 to 5 and zufallszahl2 is 1 or 2, so the horizontal offset is one of ±1
        // to ±5 and never 0. For example, randoms 0.63 and 0.7 give 4 and 2, so the meteor spawns
        // at hero x - 4, 6 units above the hero.
        int zufallszahl = (int) (Math.random() * 5 + 1);
        int zufallszahl2 = (int) (Math.random() * 2 + 1);
        if (zufallszahl2 == 2) {
            zufallszahl *= -1;
        }
        flyCannonBullet.add(new MeteorBullet(screen, screen.heroPositionX + zufallszahl, screen.heroPositionY + 6, true));
    }

    public float getHeroY(){
        // Three units above the hero's y position.
        return screen.heroPositionY + 3;
    }
}
