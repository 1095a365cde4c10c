package at.development.steelwarrior.sprites;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;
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

/**
 * Walking enemy that attacks on a timer or when hit and fires a volley of bullets. It may drop
 * coins on death. It owns its hitmarkers, coins and bullets, and updates and draws them itself.
 */
public class SlimeEyesPink extends Enemy {

    public enum State {WALK, DEAD, ATTACK} // Unterschiedliche Animationen für Charakter
    private Array<TextureRegion> frames = new Array<TextureRegion>(); // Frames für Animationen
    private Animation<TextureRegion> walkAnimation; // Animation Laufen
    private Animation<TextureRegion> deadAnimation; // Animation Sterben
    private Animation<TextureRegion> attackAnimation; // Animation Angriff
    public float stateTime; // Dauer Animation
    public float attackTimer;
    public int life;
    public State previousState;
    public State currentState; // Aktueller State (Laufen, Sterben, Angriff)
    private Array<Hitmarker> hitmarker; // Hitmarker Feld welche sich im Speicher befinden
    private Array<Hitmarker> hitmarker2; // Hitmarker2 Feld
    private Array<CoinsBullet> coinsBullet;
    private Array<SlimeEyesPinkBullet> slimeEyesPinkBullet;
    public boolean shootHitmarker; // Schuss-Bedingung für Hitmarker
    public boolean shootWordmarker; // Schuss-Bedingung für Hitmarker2
    private boolean moveRight; // Boolean für bewegen nach rechts
    private boolean attack;
    private boolean attacked;
    private int shotTotal;
    private int shotCounter;
    private int loseLife; // Abzuziehende Lebenspunkte
    private int value; // Wert für Hitmarker
    private int value2; // Wert für Hitmarker2


    /**
     * totalShots is the highest bullet number per volley, so each volley fires totalShots + 1
     * bullets.
     */
    public SlimeEyesPink(PlayScreen screen, float x, float y, int totalShots) {
        super(screen, x, y);
        for(int i = 0; i < 1; i++){
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 0, 0, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 0, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 320, 0, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 0, 82, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 82, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 320, 82, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 82, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 0, 82, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 320, 0, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 0, 160, 82));
        }
        // Ten frames at 0.1 s give a 1 s looping walk cycle, with several sheet cells reused in
        // reverse order.
        walkAnimation = new Animation(0.1f, frames);
        frames.clear();
        for(int i = 0; i < 1; i++){
            // Frames (Bilder) werden nacheinander in das nachfolgende Array übernommen. (Ergibt Sterbeanimation)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 0, 164, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 164, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 320, 164, 160, 82));
        }
        // Three frames at 0.25 s, played once and held on the last frame.
        deadAnimation = new Animation(0.25f, frames); // Frames in das neue Animationen Feld übergeben und Sterbeanimation damit erreichen
        frames.clear(); // Frames Feld jetzt wieder leeren
        for(int i = 0; i < 1; i++){
            // Frames (Bilder) werden nacheinander in das untenstehende Array übernommen. (Ergibt Angriffsanimation)
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 0, 246, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 246, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 320, 246, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 0, 328, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 328, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 0, 328, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 320, 246, 160, 82));
            frames.add(new TextureRegion(SteelWarrior.manager.get("images/enemy/slimeEyesPink.png", Texture.class), 160, 246, 160, 82));
        }
        // Eight frames at 0.2 s make 1.6 s played once, longer than the 0.9 s an attack lasts.
        attackAnimation = new Animation(0.2f, frames); // Frames in das neue Animationen Feld übergeben und Angriffsanimation damit erreichen
        frames.clear(); // Frames Feld jetzt wieder leeren
        stateTime = 0; // Bedingung setzen für Animationszeit auf 0
        attackTimer = 0;
        // 1.6 by 0.82 world units matches the 160 by 82 pixel frames at 100 pixels per unit, the
        // same scale as the body's vertices.
        setBounds(getX(), getY(), 1.6f, 0.82f);
        setToDestroy = false; // Zerstörbar auf nicht gesetzt
        destroyed = false; // Bedingung zerstört auf nicht gesetzt
        life = 49;
        currentState = previousState = State.WALK; // Aktueller State ist Animation Laufen
        hitmarker = new Array<Hitmarker>(); // Hitmarker Array initialisieren
        hitmarker2 = new Array<Hitmarker>();
        slimeEyesPinkBullet = new Array<SlimeEyesPinkBullet>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false; // Schuss-Bedingung für Hitmarker auf nicht gesetzt
        shootWordmarker = false; // Schuss-Bedingung für Hitmarker2 auf nicht gesetzt
        moveRight = true; // Bewegen nach rechts an
        attack = false;
        shotTotal = totalShots;
        shotCounter = 0;
    }

    public TextureRegion getFrame(float dt) { // Bestimmen im Sprite-Filename für welche Animationen verantwortlich
        TextureRegion region; // Neue Textur welche eingesetzt wird in der nachfolgenden Rechnungen
        switch(currentState) { // Je nach Modus (Laufen, Sterben oder Angriff) sind verschiedene Animationen wichtig
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false); // Animation (Sterben) auf nicht unendlich und Animationsdauer
                break;
            case ATTACK:
                region = attackAnimation.getKeyFrame(stateTime, false); // Animation (Angriff) auf nicht unendlich und Animationsdauer
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true); // Animation (Laufen) auf unendlich und Animationsdauer
                break;
        }
        // flip changes the region object held by the animation, so both checks read its current
        // state instead of assuming an orientation.
        if(moveRight && region.isFlipX()) { // Wenn nach rechts und Animation noch nach links
            region.flip(true, false); // Dann Animation nach rechts drehen
        }
        if(!moveRight && !region.isFlipX()) { // Wenn nach links
            region.flip(true, false); // Dann Animation nach links drehen
        }
        // update already added dt, so while the state holds, stateTime grows by two dt per update.
        // At dt 0.016 it moves 0.032, so each 0.1 s walk frame shows for about 0.05 s. A state
        // change resets it to 0 here.
        stateTime = currentState == previousState ? stateTime + dt : 0; // Übergebener Status gleicht altem Status? --> Animationszeit = Altes Animationszeit + Zeitintervall
        previousState = currentState; // Alter State ist nun der Übergebene State wiederfinden
        return region; // Die Textur zurückgeben
    }

    @Override
    public void reverseVelocity(boolean x, boolean y) { // Geschwindigkeit umpolen (x, y)
        // Ignored during an attack. The x flag only turns the facing, and the body's speed then
        // changes through the pushes in update. The y flag flips velocity.y, which update does not
        // read.
        if(!attack) {
            if(x) { // Wenn x Richtung
                if(moveRight) { // Wenn nach rechts dann Animation nach links
                    moveRight = false; // Animationsbedingung setzen
                } else if(!moveRight) { // Wenn nach links dann Animation nach rechts
                    moveRight = true; // Animationsbedingung setzen
                }
            }
            if(y) // Wenn y Richtung
                velocity.y = -velocity.y; // Negative y-Geschwindigkeit übernehmen
        }
    }

    @Override
    public void update(float dt) { // Update für Schleim
        stateTime += dt; // Variable für Zeitintervall erhöhen

        setRegion(getFrame(dt)); // Animation auf nächste Textur wechseln

        // hitByAttack only records the flag and the value; the hitmarker itself is created here
        // during update.
        if(shootHitmarker) { // Wenn Schuss-Bedingung für Hitmarker wahr ist
            shootHitmarker = false; // Bedingung wieder auf 0
            shotHitmarker(value); // Aufruf der shotHitmarker-Funktion
        }

        if(shootWordmarker) { // Wenn Schuss-Bedingung für Hitmarker2 wahr ist
            shootWordmarker = false; // Bedingung wieder auf 0
            shotHitmarker2(value2); // Aufruf der shotHitmarker2-Funktion
        }

        // The body is removed on the first update after dieNow, and destroyed stops all further
        // physics.
        if(setToDestroy && !destroyed) { // Wenn Zerstörung = wahr und noch nicht zerstört
            // The cast gives a whole number from 1 to 10, so a coin drops in 3 of 10 deaths, and
            // only once, because destroyed is set in this block.
            if((int)(Math.random() * 10 + 1) <= 3)
                shotCoins();
            world.destroyBody(b2body); // Toten Schleim im B2Body löschen
            destroyed = true; // Bedingung auf Zerstört setzen
            stateTime = 0; // StateTime zurücksetzen
        }
        else if(!destroyed) { // Wenn nicht zerstört
            attackTimer += dt;
            if(b2body.isActive()) {
                // A new attack starts after 5 s of attackTimer. A hit in hitByAttack can start one
                // earlier.
                if (!attack && attackTimer > 5) {
                    attackFunction();
                }
                // An attack lasts 0.9 s of attackTimer. Walking then resumes with a 0.5 push in
                // the facing direction. With life at 0 or below, the attack is not ended here.
                if (attack && attackTimer > 0.9f && life > 0) {
                    attack = false;
                    stateTime = 0;
                    attackTimer = 0;
                    currentState = State.WALK;
                    attacked = false;
                    if (moveRight) {
                        b2body.applyLinearImpulse(new Vector2(0.5f, 0f), b2body.getWorldCenter(), true);
                    } else if (!moveRight) {
                        b2body.applyLinearImpulse(new Vector2(-0.5f, 0f), b2body.getWorldCenter(), true);
                    }
                } else if (attack && attackTimer > 0.8f && !attacked) {
                    attacked = true;
                    shotCounter = 0;
                    // Fires shotTotal + 1 bullets, numbered 0 to shotTotal, and each bullet picks
                    // its path from its number. With totalShots 4 the numbers 0 to 4 are sent, and
                    // 0 and 1 share a path. A negative shotTotal fires none.
                    while (shotCounter <= shotTotal) {
                        shotSlimes();
                        ++shotCounter;
                    }
                }
                // A walking slime whose horizontal speed is exactly zero and which is not touching
                // a stopper turns around. While attacking it keeps its facing.
                if (!attack && b2body.getLinearVelocity().x == 0f && !inContactWithStopper) {
                    if (moveRight) {
                        moveRight = false;
                    } else if (!moveRight) {
                        moveRight = true;
                    }
                }
                if (!attack) {
                    // Small 0.2 pushes each update until the speed reaches 0.8 in the facing
                    // direction, which holds the walk at a steady pace.
                    if (moveRight && b2body.getLinearVelocity().x < 0.8f) {
                        b2body.applyLinearImpulse(new Vector2(0.2f, 0f), b2body.getWorldCenter(), true);
                    } else if (!moveRight && b2body.getLinearVelocity().x > -0.8f) {
                        b2body.applyLinearImpulse(new Vector2(-0.2f, 0f), b2body.getWorldCenter(), true);
                    }
                }
            }
            // Only while alive; after destruction the sprite stays where the body was removed.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2); // Position im B2Body setzen
        }

        // Hitmarkers, coins and bullets keep being updated after the slime is destroyed, so they
        // finish their flight.
        for(Hitmarker ball : hitmarker) { // Für jedes Hitmarker-Objekt (für Schuss gedacht)
            ball.update(dt); // Update für Hitmarker (Bewegung etc.)
            if(ball.isDestroyed()) // Wenn Hitmarker zerstört ist
                hitmarker.removeValue(ball, true); // Zerstören im Array
        }

        for(Hitmarker ball : hitmarker2) { // Für jedes Hitmarker2-Objekt (für Schlag gedacht)
            ball.update(dt); // Update für Hitmarker2 (Bewegung etc.)
            if(ball.isDestroyed()) // Wenn Hitmarker2 zerstört ist
                hitmarker2.removeValue(ball, true); // Zerstören im Array
        }

        for(CoinsBullet ball : coinsBullet) {
            ball.update(dt);
            if(ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
        }

        for(SlimeEyesPinkBullet ball : slimeEyesPinkBullet) {
            ball.update(dt);
            if(ball.isDestroyed())
                slimeEyesPinkBullet.removeValue(ball, true);
        }
    }

    // Schleim definieren
    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // A trapezoid 0.8 wide at the top and 1.0 at the bottom, reaching from 0.40 below the
        // center to 0.35 above it.
        Vector2[] vertice = {
                new Vector2(-40, 35).scl(1 / SteelWarrior.PPM),
                new Vector2(-50, -40).scl(1 / SteelWarrior.PPM),
                new Vector2(50, -40).scl(1 / SteelWarrior.PPM),
                new Vector2(40, 35).scl(1 / SteelWarrior.PPM)};
        shape.set(vertice);

        fdef.shape = shape;
        // Category 64; the mask decides which other categories this body collides with.
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 7219;
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch) { // Animation zeichnen
        try {
            for (Hitmarker ball : hitmarker) { // Hitmarker zeichnen
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (Hitmarker ball : hitmarker2) { // Hitmarker2 zeichnen
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (CoinsBullet ball : coinsBullet) { // Münzen zeichnen
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
            for (SlimeEyesPinkBullet ball : slimeEyesPinkBullet) { // Schleimgeschosse zeichnen
                if (!ball.setToDestroy && !ball.destroyed) {
                    ball.draw(batch);
                }
            }
        }
        catch (java.lang.NullPointerException NullPointerExceptionObject){
            // NullPointerException wird ignoriert
        }
        // After destruction stateTime restarts at 0, and the dead frame stays visible until it
        // reaches 0.5. With two increments per update that is about 0.25 s.
        if(!destroyed || stateTime < 0.5f) // Wenn Animation nicht zerstört ist
            super.draw(batch); // Allg. Voraussetzungen (Grafik) für die Animation
    }

    @Override
    public void hitByEnemy(Enemy enemy) { // Bei Gegnerberührung
        reverseVelocity(true, true); // Geschwindigkeit umpolen
    }

    public void shotHitmarker(int damage) { // Hitmarker zeichnen
        hitmarker.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, damage)); // Hitmarker mit abzuziehendem Wert hinzufügen
    }

    public void shotHitmarker2(int damage) { // Hitmarker2 zeichnen
        hitmarker2.add(new Hitmarker(screen, b2body.getPosition().x, b2body.getPosition().y, damage)); // Hitmarker2 mit abzuziehendem Wert hinzufügen
    }

    public void shotCoins() {
        coinsBullet.add(new CoinsBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true)); // Münzen hinzufügen
    }

    public void shotSlimes() {
        slimeEyesPinkBullet.add(new SlimeEyesPinkBullet(screen, b2body.getPosition().x, b2body.getPosition().y, true, shotCounter));
    }

    /**
     * Pushes the slime up by 2 and sideways away from regionX by 2. The sideways push applies only
     * while its speed away from regionX is below a cap set by heroStance: 3 for stance 4, 2.5 for
     * stance 3, 2 otherwise. Equal positions get no sideways push.
     */
    public void linearImpulse(float regionX) {
        if(screen.heroStance == 4) {
            b2body.applyLinearImpulse(new Vector2(0, 2f), b2body.getWorldCenter(), true);
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -3f) // Wenn Hero auf rechter Seite
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 3f) // Wenn Hero auf linker Seite
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
        }
        else if(screen.heroStance == 3) {
            b2body.applyLinearImpulse(new Vector2(0, 2f), b2body.getWorldCenter(), true);
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2.5f) // Wenn Hero auf rechter Seite
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2.5f) // Wenn Hero auf linker Seite
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
        }
        else {
            b2body.applyLinearImpulse(new Vector2(0, 2f), b2body.getWorldCenter(), true);
            if (regionX > b2body.getPosition().x && b2body.getLinearVelocity().x > -2f) // Wenn Hero auf rechter Seite
                b2body.applyLinearImpulse(new Vector2(-2f, 0), b2body.getWorldCenter(), true);
            else if (regionX < b2body.getPosition().x && b2body.getLinearVelocity().x < 2f) // Wenn Hero auf linker Seite
                b2body.applyLinearImpulse(new Vector2(2f, 0), b2body.getWorldCenter(), true);
        }
    }

    @Override
    public void hitByHero(Hero hero) { // Bei Heroberührung

    }

    /**
     * Damage comes from the stored upgrade values. Shots and drone shots use the throw upgrade,
     * all other attacks the axe upgrade. Starting life is 49.
     */
    @Override
    public void hitByAttack(HeroAttack heroAttack) { // Bei Attackberührung
        // Abzug des Angriffs
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
            loseLife = MenuScreen.getThrowUpgradePref();
        else
            loseLife = MenuScreen.getAxeUpgradePref();
        life -= loseLife; // Leben um die Schadenspunkte verringern
        value = loseLife; // Angriffswert
        shootHitmarker = true; // Schuss-Bedingung für Hitmarker ist wahr
        // Any hit that leaves the slime alive and not already attacking starts an attack at once.
        if(life > 0 && !attack)
            attackFunction();
        if(life <= 0 && !setToDestroy) { // Wenn alle Trefferpunkte aufgebraucht
            dieNow(); // Sterbefunktion aufrufen
        }
    }

    /**
     * Restarts both timers, so the volley at 0.8 s and the end at 0.9 s count from this call.
     */
    public void attackFunction() {
        stateTime = 0;
        attackTimer = 0;
        attack = true;
        currentState = SlimeEyesPink.State.ATTACK;
    }

    @Override
    public void dieNow() {
        currentState = State.DEAD; // Aktueller State auf Sterbeanimation
        setToDestroy = true; // Zerstörbar auf gesetzt
        // Counts this kill toward the arena total before checking for the arena win.
        PlayScreen.arenaDeadEnemyCounter++;
        PlayScreen.checkArenaWin();
    }
}
