/*
 * Runs a flying bat enemy in the Box2D world. The constructor cuts one sprite sheet into a looping
 * walk animation and a one-shot death animation, and defineEnemy builds a body that ignores
 * gravity. update runs each frame: it steers the body, either patrolling with alternating vertical
 * pushes or, once hitByAttack sets aggro, chasing the hero position that the screen holds, then
 * places the sprite on the body. Damage markers, word markers and dropped coins live in lists that
 * update advances and prunes and draw renders, so both calls are needed each frame.
 */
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
import com.badlogic.gdx.utils.TimeUtils;

public class BatYellow extends Enemy
{
    /**
     * Scratch list reused for both animations and cleared after each one is built.
     */
    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> deadAnimation;

    /**
     * pushNow counts seconds since the last vertical patrol push and goes back to 0 once it passes
     * 0.9.
     */
    public float stateTime, pushNow;
    public int life;
    /**
     * Millisecond stamps taken on each surviving hit; update compares them against 700 ms for
     * knockback and 3000 ms for calming down.
     */
    public long impulseTimer, calmDownTimer;

    public enum State { WALK, DEAD };
    public State currentState;
    public State previousState;

    private Array<Hitmarker> hitmarker, hitmarker2;
    /**
     * value holds the damage for the next hit marker and value2 the number passed to the word
     * marker; update reads both.
     */
    private int loseLife, value, value2;
    public boolean shootHitmarker, shootWordmarker;

    private Array<CoinsBullet> coinsBullet;

    /**
     * While impulse is true no steering forces apply and the sprite is not re-flipped, so
     * knockback plays out untouched.
     */
    private boolean moveRight, aggro, impulse, pushUp;

    public BatYellow(PlayScreen screen, float x, float y)
    {
        super(screen, x, y);
        int i;
        // Each loop runs once; the top row gives cells at x 0, 175, 350, 175, so the middle cell
        // repeats and the wings cycle back and forth.
        for(i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batYellow.png"), 0, 0, 175, 116));
        for(i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batYellow.png"), 175, 0, 175, 116));
        for(i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batYellow.png"), 350, 0, 175, 116));
        for(i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batYellow.png"), 175, 0, 175, 116));
        // At 0.2 s per frame the four-frame walk cycle lasts 0.8 s.
        walkAnimation = new Animation(0.2f, frames);
        frames.clear();

        // The second row, at y 116, holds three death cells; at 0.1 s each the death plays in 0.3
        // s without looping.
        for(i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batYellow.png"), 0, 116, 175, 116));
        for(i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batYellow.png"), 175, 116, 175, 116));
        for(i = 0; i < 1; i++)
            frames.add(new TextureRegion((Texture) SteelWarrior.manager.get("images/enemy/batYellow.png"), 350, 116, 175, 116));
        deadAnimation = new Animation(0.1f, frames);
        frames.clear();

        stateTime = 0;
        // 175 by 116 pixels become 1.75 by 1.16 world units.
        setBounds(getX(), getY(), 1.75f, 1.16f);
        setToDestroy = false;
        destroyed = false;

        life = 26;

        currentState = previousState = State.WALK;

        hitmarker = new Array<Hitmarker>();
        hitmarker2 = new Array<Hitmarker>();
        coinsBullet = new Array<CoinsBullet>();
        shootHitmarker = false;
        shootWordmarker = false;

        moveRight = false;
        aggro = false;
        impulse = false;

        pushUp = false;
        pushNow = 0;
    }

    /**
     * Chooses the key frame for the current state, faces it toward moveRight, and resets the state
     * clock on a state change.
     */
    public TextureRegion getFrame(float dt)
    {
        TextureRegion region;

        switch(currentState)
        {
            case DEAD:
                region = deadAnimation.getKeyFrame(stateTime, false);
                break;
            case WALK:
            default:
                region = walkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // The regions belong to the shared animations, so a flip persists; comparing with isFlipX
        // flips only when facing and moveRight disagree. Unflipped frames are used when moving
        // left.
        if(moveRight && region.isFlipX() && !impulse)
            region.flip(true, false);
        if(!moveRight && !region.isFlipX() && !impulse)
            region.flip(true, false);

        stateTime = currentState == previousState ? stateTime + dt : 0;
        previousState = currentState;

        return region;
    }

    /**
     * Collision turn-arounds are ignored while aggro, so the chase keeps its direction.
     */
    @Override
    public void reverseVelocity(boolean x, boolean y)
    {
        if (!aggro)
        {
            if (x)
            {
                if (moveRight)
                    moveRight = false;
                else if (!moveRight)
                    moveRight = true;
            }

            if (y)
                velocity.y = -velocity.y;
        }
    }

    @Override
    public void update(float dt)
    {
        stateTime += dt;
        setRegion(getFrame(dt));
        // The body is destroyed here, once, after dieNow has set setToDestroy; destroyed stops a
        // second destroyBody on the same body.
        if(setToDestroy && !destroyed)
        {
            world.destroyBody(b2body);
            destroyed = true;
            stateTime = 0;
            // Gives a whole number from 1 to 10, so values 1 to 3 mean a 30% chance of dropping
            // coins.
            int random = (int) ((Math.random() * 10) + 1);
            if(random <= 3)
                shotCoins();
        }
        else if(!destroyed)
        {
            pushNow += dt;

            if(impulse && TimeUtils.timeSinceMillis(impulseTimer) > 700)
                impulse = false;

            // calmDownTimer is refreshed by every surviving hit, so aggro ends only after 3 s with
            // no hits; a stalled bat also turns around.
            if(aggro && TimeUtils.timeSinceMillis(calmDownTimer) > 3000)
            {
                aggro = false;
                value2 = 1112;
                shootWordmarker = true;
                if(b2body.getLinearVelocity().x == 0f)
                    reverseVelocity(true, false);
            }

            // Zero horizontal speed outside a stopper contact means the bat is blocked, so the
            // patrol direction flips.
            if(!aggro && b2body.getLinearVelocity().x == 0f && !inContactWithStopper)
            {
                if (moveRight)
                    moveRight = false;
                else if (!moveRight)
                    moveRight = true;
            }

            // Chases a point 0.8 past the hero on its heading side, pushing by 0.5 while below
            // speed 2. Example: hero at x 5 and bat at 4 heading right, it pushes until x reaches
            // 5.8, then turns and heads left until x is 4.2 or less, making sweeping passes.
            if(aggro && !impulse)
            {
                if(moveRight)
                {
                    if (b2body.getPosition().x < getHeroXRight())
                    {
                        if (b2body.getLinearVelocity().x < 2f)
                            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
                    }
                    else
                        moveRight = false;
                }
                else if(!moveRight)
                {
                    if (b2body.getPosition().x > getHeroXLeft())
                    {
                        if (b2body.getLinearVelocity().x > -2f)
                            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
                    }
                    else
                        moveRight = true;
                }
                // Tracks 0.8 above the hero's y, with vertical speed capped at 1.4 either way.
                if(getHeroY() > b2body.getPosition().y && b2body.getLinearVelocity().y < 1.4f)
                    b2body.applyLinearImpulse(new Vector2(0f, 0.1f), b2body.getWorldCenter(), true);
                else if(getHeroY() < b2body.getPosition().y && b2body.getLinearVelocity().y > -1.4f)
                    b2body.applyLinearImpulse(new Vector2(0f, -0.1f), b2body.getWorldCenter(), true);
            }
            else if (!impulse)
            {
                // Patrol pushes by 0.2 and caps horizontal speed at 1.2.
                if (moveRight && b2body.getLinearVelocity().x < 1.2f)
                    b2body.applyLinearImpulse(new Vector2(0.2f, 0), b2body.getWorldCenter(), true);
                else if (!moveRight && b2body.getLinearVelocity().x > -1.2f)
                    b2body.applyLinearImpulse(new Vector2(-0.2f, 0), b2body.getWorldCenter(), true);

                // Every 0.9 s an up or down impulse of 1 alternates, giving a bobbing flight.
                if (pushNow > 0.9f)
                {
                    pushNow = 0f;
                    if (pushUp)
                    {
                        b2body.applyLinearImpulse(new Vector2(0f, 1f), b2body.getWorldCenter(), true);
                        pushUp = false;
                    }
                    else if (!pushUp)
                    {
                        b2body.applyLinearImpulse(new Vector2(0f, -1f), b2body.getWorldCenter(), true);
                        pushUp = true;
                    }
                }
                else if(pushNow > 0.8f)
                {
                    if (moveRight)
                        b2body.setLinearVelocity(new Vector2(1.2f, 0));
                    else
                        b2body.setLinearVelocity(new Vector2(-1.2f, 0));
                }
            }
            // The sprite is centred on the body, whose position is its centre.
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        }
        // hitByAttack only sets flags and values; the markers are created here during update.
        if(shootHitmarker)
        {
            shootHitmarker = false;
            shotHitmarker(value);
        }
        if(shootWordmarker)
        {
            shootWordmarker = false;
            shotHitmarker2(value2);
        }
        for(Hitmarker ball : hitmarker)
        {
            ball.update(dt);
            if(ball.isDestroyed())
                hitmarker.removeValue(ball, true);
        }
        for(Hitmarker ball : hitmarker2)
        {
            ball.update(dt);
            if(ball.isDestroyed())
                hitmarker2.removeValue(ball, true);
        }
        for(CoinsBullet ball : coinsBullet)
        {
            ball.update(dt);
            if(ball.isDestroyed())
                coinsBullet.removeValue(ball, true);
        }
    }

    @Override
    protected void defineEnemy()
    {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        // With gravity scale 0 the bat floats, and its height changes only through impulses and
        // setLinearVelocity.
        bdef.gravityScale = 0f;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // Half extents give a 0.7 by 0.5 collision box, smaller than the 1.75 by 1.16 sprite.
        shape.setAsBox(0.35f, 0.25f);

        fdef.shape = shape;
        fdef.filter.categoryBits = SteelWarrior.ENEMY_BIT;
        fdef.filter.maskBits = 3123;

        // The fixture's user data points back to this enemy so contact handling can reach its hit
        // methods.
        b2body.createFixture(fdef).setUserData(this);
    }

    @Override
    public void draw(Batch batch)
    {
        // After destruction the sprite stays drawn until stateTime reaches 0.6 s, long enough for
        // the death frames.
        if (!destroyed || stateTime < 0.6f)
            super.draw(batch);
        try
        {
            for (Hitmarker ball : hitmarker) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (Hitmarker ball : hitmarker2) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
            for (CoinsBullet ball : coinsBullet) {
                if (!ball.setToDestroy && !ball.destroyed)
                    ball.draw(batch);
            }
        }
        catch (NullPointerException e)
        {}
    }

    /**
     * A bump from another enemy reverses both directions, unless the bat is aggro.
     */
    @Override
    public void hitByEnemy(Enemy enemy) {
        reverseVelocity(true, true);
    }

    /**
     * Touching the hero changes nothing on this enemy.
     */
    @Override
    public void hitByHero(Hero hero) {
    }

    /**
     * All markers and coins spawn at the sprite's centre.
     */
    public void shotHitmarker(int h)
    {
        hitmarker.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }
    public void shotHitmarker2(int h)
    {
        hitmarker2.add(new Hitmarker(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, h));
    }
    public void shotCoins()
    {
        coinsBullet.add(new CoinsBullet(screen, getX() + getWidth() / 2, getY() + getHeight() / 2, true));
    }
    /**
     * Knocks the bat away from regionX: an attack to the right pushes it left by 0.5, with speed
     * capped at 1.4.
     */
    public void linearImpulse(float regionX)
    {
        if (regionX > getX() && b2body.getLinearVelocity().x > -1.4f)
            b2body.applyLinearImpulse(new Vector2(-0.5f, 0), b2body.getWorldCenter(), true);
        else if (regionX < getX() && b2body.getLinearVelocity().x < 1.4f)
            b2body.applyLinearImpulse(new Vector2(0.5f, 0), b2body.getWorldCenter(), true);
    }
    @Override
    public void hitByAttack(HeroAttack heroAttack) {
        // Damage comes from stored upgrade values: shots from the hero or a drone use the throw
        // upgrade, and every other attack uses the axe upgrade.
        if(heroAttack instanceof HeroShoot || heroAttack instanceof HeroDroneShoot)
            loseLife = MenuScreen.getThrowUpgradePref();
        else
            loseLife = MenuScreen.getAxeUpgradePref();

        // Example: life 26 with damage 10 leaves 16; two more such hits take it to -4 and call
        // dieNow.
        life = life - loseLife;
        value = loseLife;
        shootHitmarker = true;

        // A surviving hit restarts both timers, knocks the bat back and then faces it toward the
        // hero, so the chase begins when the 700 ms knockback ends.
        if(life > 0)
        {
            impulseTimer = TimeUtils.millis();
            calmDownTimer = TimeUtils.millis();
            linearImpulse(heroAttack.getX());

            impulse = true;
            if(screen.heroPositionX > b2body.getPosition().x)
                moveRight = true;
            else
                moveRight = false;

            // The word marker appears only on the switch into aggro, not on every later hit.
            if(!aggro)
            {
                aggro = true;
                if(life > 0) {
                    value2 = 1111;
                    shootWordmarker = true;
                }
            }
        }
        else if(life <= 0 && !setToDestroy)
            dieNow();
    }

    /**
     * Switches to the death animation, marks the body for removal in update, and adds to the arena
     * kill count before checking for a win.
     */
    @Override
    public void dieNow() {
        currentState = State.DEAD;
        setToDestroy = true;
        PlayScreen.arenaDeadEnemyCounter += 1;
        PlayScreen.checkArenaWin();
    }
    /**
     * These aim points are offset 0.8 from the hero position that the screen stores.
     */
    public float getHeroY()
    {
        return screen.heroPositionY + 0.8f;
    }
    public float getHeroXRight()
    {
        return screen.heroPositionX + 0.8f;
    }
    public float getHeroXLeft()
    {
        return screen.heroPositionX - 0.8f;
    }
}
