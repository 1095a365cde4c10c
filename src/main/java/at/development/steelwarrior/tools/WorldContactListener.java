/*
 * Reacts to Box2D collisions by OR-ing the category bits of the two touching fixtures into one
 * value, switching on it, and calling into the game objects stored as each fixture's user data.
 * beginContact handles most effects: kills, hits, bullet and attack removal, trap triggers,
 * checkpoints and winning. endContact undoes or finishes a few of them, and postSolve only touches
 * the hero's falling flag. The hero's ground state is shared through static fields on Hero: a foot
 * contact starting clears jumping and falling, a foot contact ending may set falling, and the
 * dontFall flag set by one pair suppresses that. Most handlers first work out which fixture is
 * which, because Box2D may report the pair in either order.
 */
package at.development.steelwarrior.tools;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.overworld.EnemyOverworld;
import at.development.steelwarrior.screens.PlayScreen;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.sprites.Enemy;
import at.development.steelwarrior.sprites.EnemyBullet;
import at.development.steelwarrior.sprites.Hero;
import at.development.steelwarrior.sprites.HeroAttack;
import at.development.steelwarrior.sprites.SpikesPlatformShooter;
import at.development.steelwarrior.sprites.ThreeOfAKind1;
import at.development.steelwarrior.sprites.ThreeOfAKind2;
import at.development.steelwarrior.sprites.ThreeOfAKind3;
import at.development.steelwarrior.sprites.ThreeOfAKind4;
import at.development.steelwarrior.sprites.WheelTrapShooter;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class WorldContactListener implements ContactListener {
    /**
     * Public static count compared against B2WorldCreator.threeOfAKindCounter in the -3072 case;
     * once it reaches that value it is reset to zero there and the four ThreeOfAKind groups are
     * asked to check themselves. Being static, it is shared by every instance of this listener.
     */
    public static int threeOfAKindCounter;
    /**
     * Called by Box2D when two fixtures start touching. The foot check runs before the switch, so
     * the hero's jump state is already reset when a case such as the 8704 trampoline bounce runs.
     */
    @Override
    public void beginContact(Contact contact) {
        // Fixture order is whatever Box2D reports, so nothing below may assume the hero, enemy or
        // bullet is fixture A.
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        // the combined category bits of both fixtures identify the colliding pair
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;


        // Any fixture with HERO_FOOT_BIT touching anything counts as landing: the jump counter
        // goes back to zero and isJumping is cleared. A landing sound is requested only if the
        // hero was marked as falling before this contact.
        if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT || fixB.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT) {
        Hero.jumpCounter = 0;
        Hero.isJumping = false;
            // isFalling must be read before it is cleared below, otherwise playLandingMusic could
            // never be set.
            if (Hero.isFalling) {
                Hero.playLandingMusic = true;
            }
        Hero.isFalling = false;
        }

        // categoryBits is a short, so the OR is computed on sign-extended ints. When either
        // fixture's bits include the short's top bit the result is negative; for example
        // (short)0x8000 OR 64 gives -32704, which is why several case labels are negative. Pairs
        // whose combined value matches no label fall to default and are ignored.
        switch (cDef) {
            // The fixture with ENEMY_BIT holds the Enemy user data and has dieNow called on it;
            // the other fixture is not touched.
            case -16320:
                if (fixA.getFilterData().categoryBits == SteelWarrior.ENEMY_BIT){
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            // Only the bullet side is acted on; it is flagged with setToDestroy whichever fixture
            // it is.
            case -16256:
                if (fixA.getFilterData().categoryBits == SteelWarrior.ENEMY_BULLET_BIT){
                    ((EnemyBullet) fixA.getUserData()).setToDestroy();
                } else {
                    ((EnemyBullet) fixB.getUserData()).setToDestroy();
                }
                break;
            // Sets the shared dontFall flag that endContact reads before marking the hero as
            // falling; the matching case in endContact clears it when this pair separates.
            case -7680:
                Hero.dontFall = true;
                break;
            // The HERO_ATTACK_BIT fixture is the attack. It is flagged for destruction first and
            // then handed to the other fixture's Enemy through hitByAttack, so the enemy receives
            // the attack object after it has been flagged.
            case -7168:
                if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_ATTACK_BIT){
                    ((HeroAttack) fixA.getUserData()).setToDestroy();
                    ((Enemy) fixB.getUserData()).hitByAttack(((HeroAttack) fixA.getUserData()));
                } else {
                    ((HeroAttack) fixB.getUserData()).setToDestroy();
                    ((Enemy) fixA.getUserData()).hitByAttack(((HeroAttack) fixB.getUserData()));
                }
                break;
            // Same handling as the -7168 case for a different category pair: the attack is flagged
            // and the enemy on the other side receives it.
            case 1088:
                if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_ATTACK_BIT){
                    ((HeroAttack) fixA.getUserData()).setToDestroy();
                    ((Enemy) fixB.getUserData()).hitByAttack(((HeroAttack) fixA.getUserData()));
                } else {
                    ((HeroAttack) fixB.getUserData()).setToDestroy();
                    ((Enemy) fixA.getUserData()).hitByAttack(((HeroAttack) fixB.getUserData()));
                }
                break;
            // Here the BLOCKER_BIT fixture is the Enemy and the other side is the HeroAttack. The
            // attack is passed to hitByAttack before it is flagged, the reverse of the order in
            // the cases above.
            case -3072:
                if (fixA.getFilterData().categoryBits == SteelWarrior.BLOCKER_BIT){
                    ((Enemy) fixA.getUserData()).hitByAttack(((HeroAttack) fixB.getUserData()));
                    ((HeroAttack) fixB.getUserData()).setToDestroy();
                } else {
                    ((Enemy) fixB.getUserData()).hitByAttack(((HeroAttack) fixA.getUserData()));
                    ((HeroAttack) fixA.getUserData()).setToDestroy();
                }
                // After each blocker hit, threeOfAKindCounter is compared with the total from
                // B2WorldCreator. Once it has reached or passed that total, the counter and the
                // blue, pink and green counters are zeroed, and each ThreeOfAKind group checks
                // whether it is destroyed. With a total of 3, for example, the check runs in the
                // first blocker contact after the counter reaches 3, and counting then starts over
                // from 0.
                if (threeOfAKindCounter >= B2WorldCreator.threeOfAKindCounter) {
                    threeOfAKindCounter = 0;
                    ThreeOfAKind1.checkIfDestroyed();
                    ThreeOfAKind2.checkIfDestroyed();
                    ThreeOfAKind3.checkIfDestroyed();
                    ThreeOfAKind4.checkIfDestroyed();
                    B2WorldCreator.blueCounter = 0;
                    B2WorldCreator.pinkCounter = 0;
                    B2WorldCreator.greenCounter = 0;
                }
                break;
            // The NORMAL_BIT fixture is treated as the Enemy and the other as the Hero, and the
            // enemy is told which hero touched it.
            case -2048:
                if (fixA.getFilterData().categoryBits == SteelWarrior.NORMAL_BIT) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // Beginning this pair only notifies the NORMAL_BIT enemy through hitByHero; endContact
            // kills it when the pair separates.
            case -2046:
                if (fixA.getFilterData().categoryBits == SteelWarrior.NORMAL_BIT) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // Same NORMAL_BIT handling as -2048, for a pair with no endContact counterpart.
            case -1536:
                if (fixA.getFilterData().categoryBits == SteelWarrior.NORMAL_BIT) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // The JUMP_THROUGH_PLATFORM fixture carries an Enemy that has dieNow called at once;
            // endContact repeats dieNow for the same pair when it separates.
            case -1024:
                if (fixA.getFilterData().categoryBits == SteelWarrior.JUMP_THROUGH_PLATFORM) {
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            // Handled like -1024, with the same dieNow call repeated in endContact.
            case -1022:
                if (fixA.getFilterData().categoryBits == SteelWarrior.JUMP_THROUGH_PLATFORM) {
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            // hitByHero is called when this pair begins and again when it ends, so the Enemy is
            // notified twice per touch.
            case -512:
                if (fixA.getFilterData().categoryBits == SteelWarrior.JUMP_THROUGH_PLATFORM) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // The LEVEL_BUTTON_BIT fixture holds an EnemyOverworld rather than an Enemy, and its
            // hitByHero takes no hero. endContact calls noContactAnymore when the pair separates.
            case -510:
                if (fixA.getFilterData().categoryBits == SteelWarrior.LEVEL_BUTTON_BIT) {
                    ((EnemyOverworld) fixA.getUserData()).hitByHero();
                } else {
                    ((EnemyOverworld) fixB.getUserData()).hitByHero();
                }
                break;
            // The ENEMY_BIT enemy reverses on both axes via reverseVelocity(true, true) and
            // records inContactWithStopper, which endContact resets when they separate.
            case 96:
                if (fixA.getFilterData().categoryBits == SteelWarrior.ENEMY_BIT) {
                    ((Enemy) fixA.getUserData()).reverseVelocity(true, true);
                    ((Enemy) fixA.getUserData()).inContactWithStopper = true;
                } else {
                    ((Enemy) fixB.getUserData()).reverseVelocity(true, true);
                    ((Enemy) fixB.getUserData()).inContactWithStopper = true;
                }
                break;
            // dieNow is called on the ENEMY_BIT fixture's enemy.
            case 80:
                if (fixA.getFilterData().categoryBits == SteelWarrior.ENEMY_BIT) {
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            // The PLATFORM_BIT fixture holds an Enemy, which reverses on both axes.
            case 4128:
                if (fixA.getFilterData().categoryBits == SteelWarrior.PLATFORM_BIT) {
                    ((Enemy) fixA.getUserData()).reverseVelocity(true, true);
                } else {
                    ((Enemy) fixB.getUserData()).reverseVelocity(true, true);
                }
                break;
            // The PLATFORM_BIT enemy is told about the other enemy, and endContact kills it when
            // the two separate.
            case 4160:
                if (fixA.getFilterData().categoryBits == SteelWarrior.PLATFORM_BIT) {
                    ((Enemy) fixA.getUserData()).hitByEnemy((Enemy) fixB.getUserData());
                } else {
                    ((Enemy) fixB.getUserData()).hitByEnemy((Enemy) fixA.getUserData());
                }
                break;
            // The PLATFORM_BIT enemy is told about the touching hero, and endContact kills it when
            // they separate.
            case 4608:
                if (fixA.getFilterData().categoryBits == SteelWarrior.PLATFORM_BIT) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // No side is chosen here: both fixtures are cast to Enemy and each is told about the
            // other, so both must carry Enemy user data.
            case 64:
                ((Enemy) fixA.getUserData()).hitByEnemy((Enemy) fixB.getUserData());
                ((Enemy) fixB.getUserData()).hitByEnemy((Enemy) fixA.getUserData());
                break;
            // String user data marks trap sensors. A foot touching a fixture tagged wheeltrap or
            // spikesplatformtrap only sets the matching shooter's static isTouched flag. Any other
            // foot contact in this pair acts as a trampoline: the hero bounces and the other
            // fixture's Enemy is notified. The tag tests come first, so a tagged fixture is not
            // cast to Enemy.
            case 8704:
                if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT && fixB.getUserData() == "wheeltrap") {
                    WheelTrapShooter.isTouched = true;
                } else if (fixB.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT && fixA.getUserData() == "wheeltrap") {
                    WheelTrapShooter.isTouched = true;
                } else if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT && fixB.getUserData() == "spikesplatformtrap") {
                    SpikesPlatformShooter.isTouched = true;
                } else if (fixB.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT && fixA.getUserData() == "spikesplatformtrap") {
                    SpikesPlatformShooter.isTouched = true;
                } else if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT){
                    ((Hero) fixA.getUserData()).trampolinBounce();
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                } else if (fixB.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT) {
                    ((Hero) fixB.getUserData()).trampolinBounce();
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                }
                break;
            // The hero receives the bullet through hitByBullet before the bullet is flagged with
            // setToDestroy.
            case 130:
                if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_BIT) {
                    ((Hero) fixA.getUserData()).hitByBullet((EnemyBullet) fixB.getUserData());
                    ((EnemyBullet) fixB.getUserData()).setToDestroy();
                } else {
                    ((Hero) fixB.getUserData()).hitByBullet((EnemyBullet) fixA.getUserData());
                    ((EnemyBullet) fixA.getUserData()).setToDestroy();
                }
                break;
            // When a hero attack meets an enemy bullet, the bullet is told about the attack, then
            // the attack is flagged for destruction.
            case 1152:
                if (fixA.getFilterData().categoryBits == SteelWarrior.ENEMY_BULLET_BIT) {
                    ((EnemyBullet) fixA.getUserData()).hitByAttack((HeroAttack) fixB.getUserData());
                    ((HeroAttack) fixB.getUserData()).setToDestroy();
                } else {
                    ((EnemyBullet) fixB.getUserData()).hitByAttack((HeroAttack) fixA.getUserData());
                    ((HeroAttack) fixA.getUserData()).setToDestroy();
                }
                break;
            // Two category pairs share one handler that checks user data tags before the category.
            // A fixture tagged deathtrap calls dieDeathTrap on the hero on the other side, and a
            // fixture tagged staticEnemy calls hitByStatic instead. Only when neither tag is
            // present does DEATHTRAP_BIT decide, and if no check matches nothing happens.
            case 18:
            case 528:
                if (fixA.getUserData() == "deathtrap") {
                    ((Hero) fixB.getUserData()).dieDeathTrap();
                } else if (fixB.getUserData() == "deathtrap") {
                    ((Hero) fixA.getUserData()).dieDeathTrap();
                } else if (fixA.getUserData() == "staticEnemy") {
                    ((Hero) fixB.getUserData()).hitByStatic();
                } else if (fixB.getUserData() == "staticEnemy") {
                    ((Hero) fixA.getUserData()).hitByStatic();
                } else if (fixA.getFilterData().categoryBits == SteelWarrior.DEATHTRAP_BIT) {
                    ((Hero) fixB.getUserData()).dieDeathTrap();
                } else if (fixB.getFilterData().categoryBits == SteelWarrior.DEATHTRAP_BIT) {
                    ((Hero) fixA.getUserData()).dieDeathTrap();
                }
                break;
            // The COIN_BIT fixture holds an Enemy that receives the hero. Because of the else-if,
            // a pair where neither side has COIN_BIT is ignored rather than cast.
            case 10:
                if (fixA.getFilterData().categoryBits == SteelWarrior.COIN_BIT) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else if (fixB.getFilterData().categoryBits == SteelWarrior.COIN_BIT) {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // Same COIN_BIT handling as case 10, for another category pair.
            case 16392:
                if (fixA.getFilterData().categoryBits == SteelWarrior.COIN_BIT) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else if (fixB.getFilterData().categoryBits == SteelWarrior.COIN_BIT) {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // Only the bullet is acted on and flagged for destruction; the other fixture is left
            // alone.
            case 144:
                if (fixA.getFilterData().categoryBits == SteelWarrior.ENEMY_BULLET_BIT) {
                    ((EnemyBullet) fixA.getUserData()).setToDestroy();
                } else {
                    ((EnemyBullet) fixB.getUserData()).setToDestroy();
                }
                break;
            // Here the hero side handles the contact, calling Hero.hit with the enemy from the
            // other fixture.
            case 66:
                if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_BIT) {
                    ((Hero) fixA.getUserData()).hit(((Enemy) fixB.getUserData()));
                } else {
                    ((Hero) fixB.getUserData()).hit(((Enemy) fixA.getUserData()));
                }
                break;
            // Same as case 66, but the hero is found by HERO_FOOT_BIT, so the foot fixture must
            // carry the Hero as user data.
            case 576:
                if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT) {
                    ((Hero) fixA.getUserData()).hit(((Enemy) fixB.getUserData()));
                } else {
                    ((Hero) fixB.getUserData()).hit(((Enemy) fixA.getUserData()));
                }
                break;
            // This pair and cases 768 and 16640 call the static Checkpoint.checkpointed without
            // using either fixture.
            case 258:
                Checkpoint.checkpointed();
                break;
            // This pair and 16388 set the static PlayScreen.win flag; nothing in this listener
            // clears it.
            case 6:
                PlayScreen.win = true;
                break;
            case 768:
                Checkpoint.checkpointed();
                break;
            case 16388:
                PlayScreen.win = true;
                break;
            case 16640:
                Checkpoint.checkpointed();
                break;
            default:
                break;
        }
    }

    /**
     * Called by Box2D when two fixtures stop touching. It may mark the hero as falling, and it
     * undoes or finishes the effects of some beginContact cases.
     */
    @Override
    public void endContact(Contact contact) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;

        // A foot contact ending marks the hero as falling unless dontFall is set. This check runs
        // before the switch, so when the -7680 pair itself separates, dontFall is still true here
        // and is only cleared afterwards.
        if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT || fixB.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT && (!Hero.isJumping && !Hero.isFalling)) {
            if (!Hero.dontFall) {
                Hero.isFalling = true;
            }
        }

        // Only pairs with something to undo or finish are listed; all other pairs end silently.
        switch (cDef) {
            case -7680:
                Hero.dontFall = false;
                break;
            // Ending this contact kills the NORMAL_BIT enemy that beginContact only notified with
            // hitByHero.
            case -2046:
                if (fixA.getFilterData().categoryBits == SteelWarrior.NORMAL_BIT){
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            case 4160:
                if (fixA.getFilterData().categoryBits == SteelWarrior.PLATFORM_BIT) {
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            case 4608:
                if (fixA.getFilterData().categoryBits == SteelWarrior.PLATFORM_BIT) {
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            case -1024:
                if (fixA.getFilterData().categoryBits == SteelWarrior.JUMP_THROUGH_PLATFORM) {
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            case -1022:
                if (fixA.getFilterData().categoryBits == SteelWarrior.JUMP_THROUGH_PLATFORM) {
                    ((Enemy) fixA.getUserData()).dieNow();
                } else {
                    ((Enemy) fixB.getUserData()).dieNow();
                }
                break;
            case -512:
                if (fixA.getFilterData().categoryBits == SteelWarrior.JUMP_THROUGH_PLATFORM) {
                    ((Enemy) fixA.getUserData()).hitByHero((Hero) fixB.getUserData());
                } else {
                    ((Enemy) fixB.getUserData()).hitByHero((Hero) fixA.getUserData());
                }
                break;
            // Clears the flag set by case 96 in beginContact; velocity is not reversed again on
            // separation.
            case 96:
                if (fixA.getFilterData().categoryBits == SteelWarrior.ENEMY_BIT) {
                    ((Enemy) fixA.getUserData()).inContactWithStopper = false;
                } else {
                    ((Enemy) fixB.getUserData()).inContactWithStopper = false;
                }
                break;
            // The overworld enemy on the LEVEL_BUTTON_BIT fixture is told the contact is over.
            case -510:
                if (fixA.getFilterData().categoryBits == SteelWarrior.LEVEL_BUTTON_BIT) {
                    ((EnemyOverworld) fixA.getUserData()).noContactAnymore();
                } else {
                    ((EnemyOverworld) fixB.getUserData()).noContactAnymore();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so no contact is altered or disabled before it is solved.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    /**
     * Box2D calls this after solving a touching contact. It only resets the hero's falling flag
     * when a foot fixture is involved, which can undo an isFalling set by endContact while another
     * foot contact is still being solved.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;

        if (fixA.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT || fixB.getFilterData().categoryBits == SteelWarrior.HERO_FOOT_BIT && (!Hero.isJumping && !Hero.isFalling)) {
            Hero.isFalling = false;
        }
    }
}
