package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

/**
 * A bullet from a slime volley. It is launched once on its first update along a path chosen by its
 * shot number and removed once it stops in either direction.
 */
public class SlimeEyesPinkBullet extends EnemyBullet {

    public TextureRegion region;
    public TextureRegion region2 = new TextureRegion(SteelWarrior.manager.get("images/enemy/skeletonArcher.png", Texture.class), 0, 0, 1, 1); // Textur der verwendeten Grafikdatei bestimmen (verkleinert auf 1/1 weil nichts zu sehen wird (nur nebenbei ausgeführt))
    private Array<TextureRegion> frames = new Array<TextureRegion>(); // Frames für Animationen
    public Animation<TextureRegion> anim; // Animation Geschoss
    float stateTime;
    float deltaTime;
    public int shotCounter;
    boolean fireRight; // Schuss nach rechts
    boolean destroyed; // Bedingung für zerstört
    boolean setToDestroy; // Bedingung für Zerstörung
    boolean created;

    public SlimeEyesPinkBullet(PlayScreen screen, float x, float y, boolean fireRight, int shotCount) {
        super(screen, x, y, fireRight);
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 320, 328, 36, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 356, 328, 36, 65));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 392, 328, 36, 65));
        }
        anim = new Animation(0.1f, frames); // Frames in das neue Animationen Feld übergeben und Animation damit erreichen
        frames.clear(); // Frames Feld jetzt wieder leeren
        stateTime = 0; // Bedingung Animationszeit auf 0
        // 0.36 by 0.65 units matches the 36 by 65 pixel frames at 100 pixels per unit.
        setBounds(x, y, 0.36f, 0.65f); // Geschoss Breite und Höhe
        created = false;
        shotCounter = shotCount;
    }

    public TextureRegion getFrame(float dt) { // Bestimmen im Sprite-Filename für welche Animationen verantwortlich
        region = anim.getKeyFrame(stateTime, true); // Animation enthält nun die nachfolgenden Frames
        return  region;
    }

    @Override
    // Geschoss definieren
    public void defineBullet() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY()); // Start-Position ist die Gegner Position
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Box2D does not allow bodies to be created while the world is stepping.
        if(!world.isLocked())
            b2body = world.createBody(bdef); // b2Body with bdef attributes (world.createBody(bdef))

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // A radius of 0.17 gives a 0.34 wide circle, close to the 0.36 frame width.
        shape.setRadius(0.17f); // Kugel-Breite setzen

        fdef.filter.categoryBits = SteelWarrior.ENEMY_BULLET_BIT; // Set the category bits (Wer bin ich)
        fdef.filter.maskBits = 547; // Mit wem kollidiere ich?

        fdef.shape = shape;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void update(float dt) { // Aktualisiert in jedem Frame das Verhalten, Bewegung des Geschosses etc.
        stateTime += dt;
        deltaTime = dt;
        // region2 is a 1 by 1 pixel region; the visible frame is drawn in draw with rotation.
        setRegion(region2);
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2); // Position im B2Body setzen

        if(setToDestroy && !destroyed) { // Wenn Zerstörung = wahr und noch nicht zerstört
            world.destroyBody(b2body); // Geschoss im B2Body löschen
            destroyed = true; // Bedingung auf zerstört setzen
        }
        else if(!destroyed && !created){ // Wenn nicht zerstört und noch nicht abgefeuert
            // created makes the launch impulse apply only once.
            created = true;
            // Numbers 4 and 3 give high arcs to the left and right, 2 a lower arc to the left, and
            // every other number a lower arc to the right.
            if(shotCounter == 4) {
                b2body.applyLinearImpulse(new Vector2(-2f, 6.5f), b2body.getWorldCenter(), true); // "Explosion" nach oben links
                b2body.setAngularVelocity(2.3f); // Rotation
            }
            else if(shotCounter == 3) {
                b2body.applyLinearImpulse(new Vector2(2f, 6.5f), b2body.getWorldCenter(), true); // "Explosion" nach oben rechts
                b2body.setAngularVelocity(-2.3f); // Rotation
            }
            else if(shotCounter == 2) {
                b2body.applyLinearImpulse(new Vector2(-1.5f, 4.5f), b2body.getWorldCenter(), true); // "Explosion" nach oben links
                b2body.setAngularVelocity(2.3f); // Rotation
            }
            else {
                b2body.applyLinearImpulse(new Vector2(1.5f, 4.5f), b2body.getWorldCenter(), true); // "Explosion" nach oben rechts
                b2body.setAngularVelocity(-2.3f); // Rotation
            }
        }

        // Ends the bullet as soon as either speed component is exactly zero, for example on
        // landing or against a wall. The launch impulse changes the velocity immediately, so the
        // first update does not end it.
        if(!destroyed && (b2body.getLinearVelocity().y == 0 || b2body.getLinearVelocity().x == 0))
            setToDestroy = true;
    }

    @Override
    public void draw(Batch batch) { // Animation des Geschosses zeichnen
        if(!destroyed)
        {
            // Batch = SpriteBatch; Bindung der Textur; X-Koordinate der Textur; Y-Koordinate der Textur; Originate X; Originate Y; Breite; Höhe; ScaleX (Verkleinern); ScaleY (Verkleinern); Rotation (Rotation);
            batch.draw(getFrame(deltaTime), b2body.getPosition().x - 0.18f, b2body.getPosition().y - 0.325f, 0.18f, 0.325f, 0.36f, 0.65f, 1, 1, b2body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void setToDestroy() { // Zerstörung setzen
        setToDestroy = true;
    }

    public boolean isDestroyed() { // Ob Geschoss zerstört ist
        return destroyed;
    }

    @Override
    public void hitByAttack(HeroAttack heroAttack) {
    }
}
