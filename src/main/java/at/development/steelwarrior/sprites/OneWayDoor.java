/*
 * A static door whose body holds a tiny centre box and two vertical edge fixtures with different
 * collision filters, so each side of the door collides with a different set of categories. The int
 * passed to the constructor picks the facing; 1 flips both images and rebuilds the body with the
 * two edges mirrored. When the hero touches the door while the screen's heroPositionX is above
 * 0.1, hitByHero marks it open. Update then turns the body and swaps to the horizontal image.
 * About one second later update turns it back upright.
 */
package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class OneWayDoor extends Enemy {
    public float playerSize = .2f;
    /**
     * region is the upright 40x250 image and region2 the opened 250x40 image, both cut from the
     * same texture. They match the 0.4x2.5 bounds used when closed and the 2.5x0.4 bounds used
     * when open.
     */
    public TextureRegion region,region2;
    /**
     * 1 means the door faces the other way: the images are flipped, the edges are mirrored and the
     * opening turn uses a positive angle.
     */
    public int isRight;
    /**
     * Seconds since the last opening; hitByHero resets it to 0, and update closes the door once it
     * passes 1 while open.
     */
    public float timer;
    /**
     * openNow is the open state requested by hitByHero. opened records that update has already
     * turned the body for this opening, so the turn is applied once per opening.
     */
    public boolean openNow;
    public boolean opened;

    public OneWayDoor(PlayScreen screen, float x, float y,int v) {
        super(screen,x,y);
        region = new TextureRegion(SteelWarrior.manager.get("images/other/oneWayDoor.png", Texture.class),0,0,40,250);
        region2 = new TextureRegion(SteelWarrior.manager.get("images/other/oneWayDoor.png", Texture.class),0,210,250,40);
        isRight=v;
        if(isRight==1){
            region.flip(true,false);
            region2.flip(true,false);
            // The body must already exist here, because redefineEnemy reads its position and
            // destroys it before building the mirrored one.
            redefineEnemy();
        }
        setBounds(getX(),getY(), 0.4f, 2.5f);
        timer=0f;
        openNow=false;
        opened = false;
    }
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(),getY());
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The tiny box at the body origin keeps the default filter; the filters below go only on
        // the later fixtures because fdef is reused.
        shape.setAsBox(0.01f,0.01f);
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape openSide = new EdgeShape();
        // Open side: an edge at x = -0.07 from height 0.05 to 1, in NORMAL_BIT.
        openSide.set(new Vector2(-0.07f*1,0.05f),new Vector2(-0.07f*1,1f));
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 16898;
        fdef.shape = openSide;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape closedSide = new EdgeShape();
        // The closed side sits at +0.07 and reaches to 1.1, slightly taller than the open side,
        // and is in GROUND_BIT.
        closedSide.set(new Vector2(0.07f*1,0.05f),new Vector2(0.07f*1,1.1f));
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = -7486;
        fdef.shape = closedSide;
        b2body.createFixture(fdef).setUserData(this);
    }

    /**
     * Builds the same three fixtures as defineEnemy with the x positions of the two edges swapped,
     * so the open side is at +0.07 and the closed side at -0.07.
     */
    public void redefineEnemy(){
        Vector2 position = b2body.getPosition();
        world.destroyBody(b2body);
        BodyDef bdef = new BodyDef();
        bdef.position.set(position);
        bdef.type = BodyDef.BodyType.StaticBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.01f,0.01f);
        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape openSide = new EdgeShape();
        openSide.set(new Vector2(0.07f*1,0.05f),new Vector2(0.07f*1,1f));
        fdef.filter.categoryBits = SteelWarrior.NORMAL_BIT;
        fdef.filter.maskBits = 16898;
        fdef.shape = openSide;
        b2body.createFixture(fdef).setUserData(this);

        EdgeShape closedSide = new EdgeShape();
        closedSide.set(new Vector2(-0.07f*1,0.05f),new Vector2(-0.07f*1,1.1f));
        fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
        fdef.filter.maskBits = -7486;
        fdef.shape = closedSide;
        b2body.createFixture(fdef).setUserData(this);
    }

    public void update(float dt){
        timer+=dt;
        if(openNow&&!opened){
            // The body turns 1.58 radians about its centre when isRight is 1 and -1.58 radians
            // otherwise.
            if(isRight==1)b2body.setTransform(b2body.getWorldCenter(),1.58f);
            else b2body.setTransform(b2body.getWorldCenter(),-1.58f);
            opened=true;
        }
        // Example: hitByHero sets timer to 0; once the update calls add up to a little over one
        // second, the bounds, both flags and the rotation return to the closed state.
        if(timer>1f&&openNow) {
            setBounds(getX(),getY(), 0.4f, 2.5f);
            openNow=false;
            opened=false;
            b2body.setTransform(b2body.getWorldCenter(),0f);
        }
        setRegion(!openNow?region:region2);
        // The sprite is centred on the body, so swapping between 0.4x2.5 and 2.5x0.4 bounds keeps
        // the same centre.
        setPosition(b2body.getPosition().x-getWidth()/2,b2body.getPosition().y-getHeight()/2);
    }

    public void draw(Batch batch){
        if(!destroyed||timer<10) {
            super.draw(batch);
        }
    }
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }
    @Override
    public void hitByEnemy(Enemy enemy) {

    }
    @Override
    public void hitByHero(Hero hero) {
        // The door opens only when heroPositionX is above 0.1, and each such contact restarts the
        // one-second timer.
        if(screen.heroPositionX>0.1f){
            openNow=true;
            setBounds(getX(),getY(), 2.5f, 0.4f);
            timer=0f;
            if(screen.musicOn==1)SteelWarrior.manager.get("audio/sounds/activator.mp3", Sound.class).play();
        }
    }
    @Override
    public void dieNow() {
    }
}
