/*
 * An information point that reacts to the hero one time. It has a solid box body from defineEnemy
 * and a separate gravity-free sensor box, safeBody, placed 0.4 units higher and drawn with its own
 * region at that body's angle. The first hitByHero call sets touched and shotNow, and the next
 * update clears shotNow and calls shotInfo. shotInfo spawns an InformationBullet above the body,
 * carrying the stored type. From then on, update advances every bullet and removes destroyed ones,
 * while draw renders the box, the live bullets and the safe region.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

public class Information extends Enemy{
    public TextureRegion safeRegion;
    public TextureRegion region;
    public Body safeBody;
    public int type;
    public boolean touched;
    public boolean shotNow;
    private Array<InformationBullet> informationBullet;

    public Information(PlayScreen screen, float x, float y, int type) {
        super(screen, x, y);
        // The 80x82 and 80x66 pixel regions match the drawn size of 0.8x0.82 and the bounds of
        // 0.8x0.66, at 100 pixels per unit.
        safeRegion = new TextureRegion(Checkpoint.checkpointTexture(), 80,0,80,82);
        region = new TextureRegion(Checkpoint.checkpointTexture(), 0,82,80,66);
        setBounds(getX(), getY(), 0.8f, 0.66f);

        // defineSafe reads the sprite position, so it runs after setBounds.
        defineSafe();
        this.type = type;
        touched = false;
        shotNow = false;
        informationBullet = new Array<InformationBullet>();
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // The half extents of 0.4 and 0.3 make a box 0.8 wide and 0.6 tall.
        shape.setAsBox(0.4f, 0.3f);

        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 33;
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    protected void defineSafe() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY()+ 0.4f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With zero gravity the sensor body does not fall; its angle is read in draw to rotate the
        // safe image.
        bdef.gravityScale = 0f;
        safeBody = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.setAsBox(0.4f, 0.32f);

        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 2;
        fdef.isSensor = true;
        fdef.shape = shape;
        safeBody.createFixture(fdef).setUserData(this);
    }


    @Override
    public void update(float dt) {
        setRegion(region);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);

        // The bullet is spawned here rather than in hitByHero, and shotNow is cleared first so
        // that one touch fires one bullet.
        if(shotNow) {
            shotNow = false;
            shotInfo();
        }

            for(InformationBullet ball : informationBullet) {
                ball.update(dt);
                if(ball.isDestroyed()) {
                    // Passing true makes removeValue compare by identity, so only this exact
                    // bullet instance is removed.
                    informationBullet.removeValue(ball, true);
                }
            }
    }
    @Override
    public void draw(Batch batch) {

        if(!destroyed){
            super.draw(batch);
        }
        try {

            for (InformationBullet ball : informationBullet) {
                // Only bullets that are neither flagged for removal nor destroyed are drawn; any
                // NullPointerException in this loop is swallowed by the empty catch.
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        } catch (NullPointerException e){
        }

        // 57,29578 = 180/pi
        batch.draw(safeRegion, safeBody.getPosition().x - 0.405f, safeBody.getPosition().y - 0.405f,0.405f, 0.405f,0.8f, 0.82f, 1, 1, safeBody.getAngle() * MathUtils.radiansToDegrees);
    }
    /**
     * The type sets the spawn height above the body: 8 is highest at 1.45, 5 is lowest at 0.9, and
     * 3 also moves 0.6 to the left. Types 1, 2, 6, 7 and any unlisted value use 1.2. Every bullet
     * is created with true as its direction argument.
     */
    public void shotInfo(){
        if(type == 8){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x ,b2body.getPosition().y + 1.45f, true,type));
        } else if(type == 7){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x ,b2body.getPosition().y + 1.2f, true,type));
        }else if(type == 6){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x ,b2body.getPosition().y + 1.2f, true,type));
        }else if(type == 5){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x ,b2body.getPosition().y + 0.9f, true,type));
        }else if(type == 4){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x ,b2body.getPosition().y + 1.1f, true,type));
        }else if(type == 3){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x - 0.6f,b2body.getPosition().y + 0.75f, true,type));
        }else if(type == 2){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x,b2body.getPosition().y + 1.2f, true,type));
        }else if(type == 1){
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x,b2body.getPosition().y + 1.2f, true,type));
        }
        else{
            informationBullet.add(new InformationBullet(screen, b2body.getPosition().x ,b2body.getPosition().y + 1.2f, true,type));
        }
    }
    /**
     * Attacks and enemies have no effect on the information point.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttackThrow) {
    }

    @Override
    public void hitByEnemy(Enemy enemy) {
    }



    @Override
    public void hitByHero(Hero hero) {
        // touched is only ever set to true in this class, so only the first hero contact triggers
        // a bullet.
        if(!touched) {
            touched = true;
            shotNow = true;
        }
    }

    @Override
    public void dieNow() {

    }
}
