package at.development.steelwarrior.sprites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import at.development.steelwarrior.GameHarness;
import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.PlayScreen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * maps/platforms.tmx, ground top at y 1: Trampolin at x 14, TrampolinTrap at 24, SpikesPlatformTrap
 * at 34 with its shooter at 37, DestroyablePlatform at 45 (y 1.8), Woodwall at 50,
 * NormalSpikedPlatform at 58 (pause 0), SpinningCircle at 68 (y 2.6, right), ChangingPlatform at 76,
 * CrateCoinWin at 9 and a 32x32 SecretWayInn at 10 (y 1.68).
 */
class PlatformsAndTrapsTest {

    private SteelWarrior game;
    private PlayScreen screen;
    private Hero hero;

    @BeforeEach
    void playTheMap() {
        Hero.heroStance = 1;
        Hero.flinching = false;
        game = GameHarness.start();
        screen = GameHarness.play(game, 1, "maps/platforms.tmx");
        hero = GameHarness.hero(screen);
    }

    @Test
    void trampolinsThrowTheLandingHeroUp() {
        for (float x : new float[] {14, 24}) {
            hero.b2body.setTransform(x, 3, 0);
            hero.b2body.setLinearVelocity(0, 0);
            float maxSpeedUp = 0;
            for (int i = 0; i < 90; i++) {
                GameHarness.render(game, 1);
                maxSpeedUp = Math.max(maxSpeedUp, hero.b2body.getLinearVelocity().y);
            }
            assertTrue(maxSpeedUp > 5, "x " + x + ": " + maxSpeedUp);
        }
    }

    @Test
    void touchingTheSpikesPlatformTrapMakesItsShooterFire() {
        Array<SpikesPlatformShooter> shooters = GameHarness.field(GameHarness.creator(screen), "spikesPlatformShooter");
        Array<?> platforms = GameHarness.field(shooters.first(), "slimeBullet");
        hero.b2body.setTransform(34, 2.5f, 0);
        GameHarness.render(game, 60);

        assertEquals(1, platforms.size);
    }

    @Test
    void theAxeBreaksADestroyablePlatformAndAWoodwall() throws InterruptedException {
        Enemy platform = GameHarness.<Array<Enemy>>field(GameHarness.creator(screen), "destroyablePlatform").first();
        Enemy wall = GameHarness.<Array<Enemy>>field(GameHarness.creator(screen), "woodwall").first();
        for (Enemy target : new Enemy[] {platform, wall}) {
            // facing right, 1.3 left of the target; the axe flies at the height of the platform
            hero.b2body.setTransform(target.b2body.getPosition().x - 1.3f, 1.47f, 0);
            GameHarness.render(game, 10);
            when(GameHarness.input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(true);
            GameHarness.render(game, 1);
            when(GameHarness.input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(false);
            GameHarness.render(game, 30);
            assertTrue(target.isDestroyed(), target.getClass().getSimpleName());
            // The hero can attack again only 400 ms of wall-clock time after an attack.
            Thread.sleep(450);
        }
    }

    @Test
    void spikesOutAndTheSpinningCircleCostTheHeroLife() {
        // on the spiked platform, whose spikes come out after 2 s; beside the circle, where a
        // fireball reaches the hero only once the circle has turned
        for (float[] at : new float[][] {{58, 1.8f}, {67.3f, 1.47f}}) {
            hero = GameHarness.hero(GameHarness.play(game, 1, "maps/platforms.tmx"));
            int lives = Hud.lives;
            hero.b2body.setTransform(at[0], at[1], 0);
            GameHarness.render(game, 150);
            assertTrue(Hud.lives < lives, "x " + at[0]);
        }
    }

    @Test
    void aCoinCrateHitAgainBeforeItBreaksPaysOnce() throws InterruptedException {
        CrateCoinWin crate = GameHarness.<Array<CrateCoinWin>>field(GameHarness.creator(screen), "crateCoinWin").first();
        int coins = Hud.coins;
        for (int swing = 0; swing < 2; swing++) {
            // The first hit pushes the crate a little.
            hero.b2body.setTransform(crate.b2body.getPosition().x - 1.3f, 1.47f, 0);
            when(GameHarness.input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(true);
            GameHarness.render(game, 1);
            when(GameHarness.input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(false);
            // The axe reaches the crate in about 11 frames; the crate breaks 36 frames after a hit.
            GameHarness.render(game, 14);
            Thread.sleep(450);
        }
        GameHarness.render(game, 40);
        assertTrue(crate.isDestroyed());
        assertEquals(coins + crate.number, Hud.coins);
        // The five splinters fly on after the break.
        Batch batch = mock(Batch.class);
        crate.draw(batch);
        verify(batch, times(5)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    void aRotatingPlatformsPivotTurns() {
        RotatingPlatform platform = new RotatingPlatform(screen, 5, 3);
        // As the level wakes an enemy near the hero.
        platform.b2body.setActive(true);
        GameHarness.render(game, 60);
        assertTrue(platform.b2body.getAngle() > 0.3f, "angle " + platform.b2body.getAngle());
    }

    @Test
    void theLevelDrawsASecretWayInnAsOneTileOnItsBody() {
        SecretWayInn inn = GameHarness.<Array<SecretWayInn>>field(GameHarness.creator(screen), "secretWayInn").first();
        GameHarness.render(game, 1);
        Batch batch = mock(Batch.class);
        inn.draw(batch);
        verify(batch).draw(same(inn.region), anyFloat(), anyFloat(), eq(0.32f), eq(0.32f));
    }
}
