package at.development.steelwarrior.screens;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.overworld.OverworldPlayScreen;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.sprites.Enemy;
import at.development.steelwarrior.sprites.Hero;
import at.development.steelwarrior.sprites.Item;
import at.development.steelwarrior.sprites.ItemDef;
import at.development.steelwarrior.sprites.Plane;
import at.development.steelwarrior.tools.B2WorldCreator;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.concurrent.LinkedBlockingQueue;

public class PlayScreen implements Screen {

    private SteelWarrior game;
    private OrthographicCamera gamecam;
    public float heroPositionX, heroPositionY;
    private float heroSpeed;
    public boolean dimLight;
    public int musicOn;
    public float orangeVioletTimer;
    public boolean orangeVioletChangeNow;
    private Music music;
    private Hud hud;
    private OrthogonalTiledMapRenderer renderer;
    private World world; //box2d-bibliothek-erstellen
    private B2WorldCreator creator;
    private Hero player;
    public RayHandler rayHandler; //für Lichter
    private Array<Item> items;
    private LinkedBlockingQueue<ItemDef> itemsToSpawn;
    public boolean paused, surrender, winwin;
    /**
     * This is static, so it outlives this screen; youWin clears it after use.
     */
    public static boolean win;
    public int heroStance;
    public static int arenaDeadEnemyCounter;
    public static int coinHolder;
    public static int starOneHolder, starTwoHolder, starThreeHolder;
    public float heroLocalLinearVelocityX, heroLocalLinearVelocityY;
    public float originViewportHeight, originViewportWidth;
    public float winTimer;

    public boolean isOrangeVioletUsed;
    public boolean mPEIisActive;
    public float mPEITimer;

    public float shakeCamTimer;
    public boolean shakeCamIsActive;

    /**
     * The queue rejects null, so a null idef throws NullPointerException.
     */
    public void spawnItem(ItemDef idef) {
        itemsToSpawn.add(idef); //alles, was in itemsToSpawn reinkommt wird auf der karte plaziert
    }

    @Override
    public void show() {

    }

    /**
     * Saves the current size before enlarging it by 1.2, so 8 x 6 becomes 9.6 x 7.2. A second call
     * overwrites the saved size with the zoomed one.
     */
    public void zoomOut() {
        originViewportHeight = gamecam.viewportHeight;
        originViewportWidth = gamecam.viewportWidth;
        gamecam.setToOrtho(false, gamecam.viewportWidth * 1.2f, gamecam.viewportHeight * 1.2f);
    }

    /**
     * Restores the size saved by zoomOut. Before any zoomOut both saved values are 0.
     */
    public void zoomBackIn() {
        gamecam.setToOrtho(false, originViewportWidth, originViewportHeight);
    }

    public void handleInput(float delta) {
        if (player.currentState != Hero.State.DEAD) {
            if (!win && !winwin) {

                // The flag is only cleared when the jump happens, so a tap during an attack or
                // shot stays pending and jumps once that ends.
                if (Hud.upPressed) {
                    if (!player.isAttacking && !player.isShooting) {
                        Hud.upPressed = false;
                        player.jump();
                    }
                }

                // Ground speed cap: 1.5 * 3 = 4.5 in dog stance, 3.5 otherwise.
                if (player.isDizzy) {
                    if (player.isDog) {
                        heroSpeed = 1.5f * 3f;
                    } else {
                        heroSpeed = 3.5f;
                    }
                } else {
                    if (player.isDog) {
                        heroSpeed = 1.5f * 3f;
                    } else {
                        heroSpeed = 3.5f;
                    }
                }

                // HUD right: in the air the 0.5 impulse is only applied up to 1.5, and on the
                // ground up to heroSpeed. While attacking or shooting only air steering is
                // allowed.
                if (Hud.rightPressed) {
                    if (!player.isAttacking && !player.isShooting) {
                        if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x <= 1.5f) {
                            player.b2body.applyLinearImpulse(new Vector2(0.5f, 0), player.b2body.getWorldCenter(), true);
                        } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x <= heroSpeed) {
                            player.b2body.applyLinearImpulse(new Vector2(0.5f, 0), player.b2body.getWorldCenter(), true);
                        }
                    } else if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x <= 1.5f) {
                        player.b2body.applyLinearImpulse(new Vector2(0.5f, 0), player.b2body.getWorldCenter(), true);
                    }
                }


                // This mirrors the right-hand case with negative limits.
                if (Hud.leftPressed) {
                    if (!player.isAttacking && !player.isShooting) {
                        if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x >= -1.5f) {
                            player.b2body.applyLinearImpulse(new Vector2(-0.5f, 0), player.b2body.getWorldCenter(), true);
                        } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x >= -heroSpeed) {
                            player.b2body.applyLinearImpulse(new Vector2(-0.5f, 0), player.b2body.getWorldCenter(), true);
                        }
                    } else if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x >= -1.5f) {
                        player.b2body.applyLinearImpulse(new Vector2(-0.5f, 0), player.b2body.getWorldCenter(), true);
                    }
                }

                // One-shot flags are cleared before the action so each tap fires once.
                if (Hud.axePressed) {
                    Hud.axePressed = false;
                    player.heroAttack();
                }
                if (Hud.shootPressed) {
                    Hud.shootPressed = false;
                    player.heroShoot();
                }
                if (Hud.droneAtkPressed) {
                    Hud.droneAtkPressed = false;
                    player.droneShoot();
                }
                if (Hud.dogAtkPressed) {
                    Hud.dogAtkPressed = false;
                    player.dogAttack();
                }
                if (Hud.dogDigPressed) {
                    Hud.dogDigPressed = false;
                    player.dogDig();
                }
                if (Hud.robotAtkPressed) {
                    Hud.robotAtkPressed = false;
                    player.robotAttack();
                }

                //PLANE CONTROL
                if (Hud.planeUpPressed) {
                    // This button is held, so its state is mirrored every frame instead of
                    // consumed.
                    Plane.planeUpButtonIsPressed = true;
                } else if (!Hud.planeUpPressed) {
                    Plane.planeUpButtonIsPressed = false;
                }
                // Exiting the plane also sets Hud.heroPressed, so the stance block below switches
                // back to the hero stance in this same frame. This block has to stay above it.
                if (Hud.planeExitPressed) {
                    Hud.planeExitPressed = false;
                    Plane.planeExitButtonIsPressed = true;
                    Hud.heroPressed = true;
                }
                if (Hud.planeShotPressed) {
                    Hud.planeShotPressed = false;
                    Plane.planeShotButtonIsPressed = true;
                }

                //STANCE CONTROL
                if (Hud.heroPressed) {
                    Hud.heroPressed = false;
                    Hero.heroStance = 1;
                    player.updateBounds();
                    Hud.updateHudStance = true;
                    player.isDog = false;
                }
                if (Hud.dronePressed) {
                    Hud.dronePressed = false;
                    // A locked stance consumes the press and only plays a sound when music is on.
                    if (hud.droneUnlocked) {
                        Hero.heroStance = 2;
                        player.updateBounds();
                        Hud.updateHudStance = true;
                        player.isDog = false;
                    } else {
                        if (musicOn == 1) {
                            SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                        }
                    }
                }
                if (Hud.dogPressed) {
                    Hud.dogPressed = false;
                    if (hud.dogUnlocked) {
                        Hero.heroStance = 3;
                        player.updateBounds();
                        Hud.updateHudStance = true;
                        player.isDog = true;
                    } else {
                        if (musicOn == 1) {
                            SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                        }
                    }
                }
                if (Hud.robotPressed) {
                    Hud.robotPressed = false;
                    if (hud.robotUnlocked) {
                        Hero.heroStance = 4;
                        player.updateBounds();
                        Hud.updateHudStance = true;
                        player.isDog = false;
                    } else {
                        if (musicOn == 1) {
                            SteelWarrior.manager.get("audio/sounds/noUpgradeSound.mp3", Sound.class).play();
                        }
                    }
                }

                // Instance copy of the static stance.
                heroStance = Hero.heroStance;

                if (Hud.pausePressed) {
                    Hud.pausePressed = false;
                    paused = true;
                    Hud.pauseGame = 1;
                    Hud.checkIfPaused = true;
                }
                // Resets the kill counters; the surrender flag is handled in render.
                if (Hud.menuButtonPressed) {
                    Hud.menuButtonPressed = false;
                    surrender = true;
                    Hud.pauseGame = 0;
                    arenaDeadEnemyCounter = 0;
                    B2WorldCreator.enemyCounter = 0;
                    if (musicOn == 1) {
                        SteelWarrior.manager.get("audio/sounds/backButtonSound.mp3", Sound.class).play();
                    }
                }
                if (Hud.playButtonPressed) {
                    Hud.playButtonPressed = false;
                    paused = false;
                    Hud.pauseGame = 0;
                    Hud.checkIfPaused = true;
                    if (musicOn == 1) {
                        SteelWarrior.manager.get("audio/sounds/pressButtonMenu.mp3", Sound.class).play();
                    }
                }


                if (Gdx.input.isKeyJustPressed(Input.Keys.UP) && !player.isAttacking && !player.isShooting) {
                    player.jump();
                }
                // Keyboard movement uses 0.3 in the air below 1 and 1.0 on the ground. Unlike the
                // HUD, it gives no air steering while attacking or shooting.
                if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) && !player.isAttacking && !player.isShooting) {

                    if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x <= 1) {
                        player.b2body.applyLinearImpulse(new Vector2(0.3f, 0), player.b2body.getWorldCenter(), true);
                    } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x <= heroSpeed) {
                        player.b2body.applyLinearImpulse(new Vector2(1f, 0), player.b2body.getWorldCenter(), true);
                    }
                }
                if (Gdx.input.isKeyPressed(Input.Keys.LEFT) && !player.isAttacking && !player.isShooting) {
                    if (Hero.jumpCounter != 0 && player.b2body.getLinearVelocity().x >= -1) {
                        player.b2body.applyLinearImpulse(new Vector2(-0.3f, 0), player.b2body.getWorldCenter(), true);
                    } else if (Hero.jumpCounter == 0 && player.b2body.getLinearVelocity().x >= -heroSpeed) {
                        player.b2body.applyLinearImpulse(new Vector2(-1f, 0), player.b2body.getWorldCenter(), true);
                    }
                }
                if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
                    player.heroAttack();
                }
                if (Gdx.input.isKeyJustPressed(Input.Keys.A)) {
                    player.heroShoot();
                }

            }
        }
    }

    /**
     * The hero position is sampled before world.step, so heroPositionX and heroPositionY trail the
     * physics body by one step.
     */
    public void update(float delta) {

        heroPositionX = player.getX();
        heroPositionY = player.getY();

        // This is a fixed 1/60 s step whatever delta is, with 6 velocity and 2 position
        // iterations, so the simulation speed follows the frame rate.
        world.step(1 / 60f, 6, 2);

        if (dimLight) {
            rayHandler.update();
        }

        player.update(delta);

        for (Enemy enemy : creator.getEnemies()) {
            enemy.update(delta);
            // Sleeping enemies wake when the hero is strictly within 8 units on both axes. For
            // example, an enemy at x = 20 wakes for a hero x between 12 and 28, exclusive.
            if (!enemy.isDestroyed() && !enemy.isActive()) {
                if (enemy.getX() - 8 < player.getX() && enemy.getX() + 8 > player.getX()
                        && enemy.getY() - 8 < player.getY() && enemy.getY() + 8 > player.getY()) {
                    enemy.b2body.setActive(true);
                    enemy.setActive();
                }
            }

            //pointLight
            if (dimLight) {
                //activate pointLight
                if (enemy.isActive() && enemy.attachPointLight) {
                    // The light is created and attached to the body once, and later requests only
                    // reactivate it. The request flag is consumed either way.
                    if (!enemy.pointLightIsAttached) {
                        enemy.pLight = new PointLight(rayHandler, 20, Color.BLACK, 3f, 0, 0);
                        enemy.pLight.attachToBody(enemy.b2body);
                        enemy.pLight.setXray(true);
                        enemy.attachPointLight = false;
                        enemy.pointLightIsAttached = true;
                    } else {
                        enemy.attachPointLight = false;
                        enemy.pLight.setActive(true);
                    }
                }
                //deactivate pointLight
                if (enemy.isActive() && enemy.switchPointLightOff) {
                    enemy.pLight.setActive(false);
                    enemy.switchPointLightOff = false;
                }
            }

        }

        // Same wake-up rule as above, but without lights. These enemies are drawn after the hero.
        for (Enemy enemy : creator.getFrontEnemies()) {
            enemy.update(delta);
            if (!enemy.isDestroyed() && !enemy.isActive()) {
                if (enemy.getX() - 8 < player.getX() && enemy.getX() + 8 > player.getX()
                        && enemy.getY() - 8 < player.getY() && enemy.getY() + 8 > player.getY()) {
                    enemy.b2body.setActive(true);
                    enemy.setActive();
                }
            }
        }

        for (Item item : items) {
            item.update(delta);
        }


        // -- Camera:

        if (player.currentState != Hero.State.DEAD) {

            // Camera look-ahead: the offset moves 2 per frame toward ±90 and, divided by 100,
            // leads the hero by up to 0.9 world units. From 0 it takes 45 frames to reach 90. The
            // cap is checked before adding, so an odd value such as 89 ends at 91. The offset only
            // drifts back, 1 per frame, when the velocity is exactly 0, and small nonzero speeds
            // hold it where it is. While the hero is dead the camera position is not changed.
            if (player.heroLinearVelocityX > 0.1f) {
                if (heroLocalLinearVelocityX < 90) {
                    heroLocalLinearVelocityX += 2;
                }
            } else if (player.heroLinearVelocityX < -0.1f) {
                if (heroLocalLinearVelocityX > -90) {
                    heroLocalLinearVelocityX -= 2;
                }
            } else if (player.heroLinearVelocityX == 0) {
                if (heroLocalLinearVelocityX > 0) {
                    heroLocalLinearVelocityX -= 1;
                } else if (heroLocalLinearVelocityX < 0) {
                    heroLocalLinearVelocityX += 1;
                }
            }

            // Shake: the camera is offset by +0.04 for the first 0.05 s and by -0.04 until 0.1 s,
            // then the timer resets. On the reset frame x keeps its previous value.
            if (shakeCamIsActive) {
                shakeCamTimer += delta;
                if (shakeCamTimer > 0.1f) {
                    shakeCamTimer = 0;
                } else if (shakeCamTimer > 0.05f) {
                    gamecam.position.x = player.b2body.getPosition().x + heroLocalLinearVelocityX / 100 - 0.04f;
                } else {
                    gamecam.position.x = player.b2body.getPosition().x + heroLocalLinearVelocityX / 100 + 0.04f;
                }
                gamecam.position.y = player.b2body.getPosition().y + heroLocalLinearVelocityY / 100;
            } else {
                gamecam.position.x = player.b2body.getPosition().x + heroLocalLinearVelocityX / 100;
                gamecam.position.y = player.b2body.getPosition().y + heroLocalLinearVelocityY / 100;
            }
        }

        gamecam.update();

        // This must follow gamecam.update so the lights use this frame's matrix.
        if (dimLight) {
            rayHandler.setCombinedMatrix(gamecam);
        }
        renderer.setView(gamecam); // nur das wird gerendert, was nachher durch die camera wirklich gesehen wird

        // The flag clears 1.5 s after it is set, and the timer restarts at 0.
        if (mPEIisActive) {
            mPEITimer += delta;
            if (mPEITimer > 1.5f) {
                mPEIisActive = false;
                mPEITimer = 0f;
            }
        }

        if (isOrangeVioletUsed) {
            orangeVioletTimer += delta;
            // orangeVioletTimer is not reset here and keeps counting while isOrangeVioletUsed is
            // true.
            if (orangeVioletChangeNow && orangeVioletTimer > 0.5f) {
                orangeVioletChangeNow = false;
            }
        }

    }

    /**
     * Input and HUD run even while paused so the play button can unpause. Only the world update is
     * skipped.
     */
    @Override
    public void render(float delta) {

        handleInput(delta);
        hud.update(delta);
        if (!paused) {
            update(delta);
        }

        //clear the game-screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //render map
        renderer.render(); // -> hier wird die map gerendert

        game.batch.setProjectionMatrix(gamecam.combined);
        game.batch.begin();

        // The draw order sets the layering: enemies, hero, front enemies, items.
        for (Enemy enemy : creator.getEnemies()) {
            enemy.draw(game.batch);
        }
        player.draw(game.batch);

        for (Enemy enemy : creator.getFrontEnemies()) {
            enemy.draw(game.batch);
        }
        for (Item item : items) {
            item.draw(game.batch);
        }

        if (paused) {
            // The pause image is placed 8 world units left of and 6 below the hero body (800/100
            // and 600/100).
            game.batch.draw(hud.pause, player.b2body.getPosition().x - 800f / 100f, player.b2body.getPosition().y - 600f / 100f);
        }

        game.batch.end();

        //-- pointLight (render after everything!)
        if (dimLight) {
            rayHandler.render();
        }

        game.batch.setProjectionMatrix(hud.stage.getCamera().combined);
        hud.stage.draw();

        // The totals are copied to statics before the screen is replaced.
        if (gameOver()) {
            coinHolder = Hud.coins;

            starOneHolder = Hud.collectedStarOne;
            starTwoHolder = Hud.collectedStarTwo;
            starThreeHolder = Hud.collectedStarThree;


            music.stop();

            MenuScreen.adStop = 0;

            // This yields 1 or 2 with equal odds, so the interstitial flag is set half the time.
            if (((int) (Math.random() * 2 + 1)) == 2) {
                MenuScreen.showHighlandsInterstitial = true;
            } else {
                MenuScreen.showHighlandsInterstitial = false;
            }

            game.setScreen(new GameOverScreen(game));

            dispose();
        }

        if (surrender()) {
            coinHolder = Hud.coins;
            music.stop();

            MenuScreen.adStop = 0;
            SteelWarrior.adTest();

            Checkpoint.checkpointed = false;

            //es sollen keine coins gutgeschrieben werden, wenn man surrendet
            game.setScreen(new JourneyScreen(game));

            dispose();
        }

        //--youWin-function--
        youWin();

        if (winwin) {
            winTimer += delta;
        }

    }

    /**
     * There are two phases. The static win flag triggers one-time setup and is cleared, then
     * winwin blocks input and lets render count winTimer. After 3.8 s the coins are added to the
     * diamonds and the overworld is shown.
     */
    public void youWin() { //EXIT-GAME
        if (win) {
            winTimer = 0f; // for win-text
            music.stop();
            music = SteelWarrior.manager.get("audio/music/youwin.ogg", Music.class);
            music.setLooping(true);
            music.setVolume(0.3f);
            if (MenuScreen.getSoundPref() == 1) {
                music.play();
            }

            Hud.setToWin = true;

            Checkpoint.checkpointed = false;

            win = false;
            winwin = true;

            levelEnable();

            MenuScreen.adStop = 0;
            SteelWarrior.adTest();

        }
        if (winTimer > 3.8f && winwin) {
            if (((int) (Math.random() * 2 + 1)) == 2) {
                MenuScreen.showHighlandsInterstitial = true;
            } else {
                MenuScreen.showHighlandsInterstitial = false;
            }
            SteelWarrior.adTest();

            music.stop();
            MenuScreen.setDiamondsPref(MenuScreen.getDiamondsPref() + Hud.coins);
            dispose();
            game.setScreen(new OverworldPlayScreen(game, JourneyScreen.overworldNumber));
        }
    }

    /**
     * Levels 1–15, 16–33, 34–51 and 52–70 map to the four areas; any other value enables nothing.
     */
    public void levelEnable() {
        if ((MenuScreen.levelSelect >= 1 && MenuScreen.levelSelect <= 15)) {
            enableGrasslandLevel();
        } else if ((MenuScreen.levelSelect >= 16 && MenuScreen.levelSelect <= 33)) {
            enableBarrenlandLevel();
        } else if ((MenuScreen.levelSelect >= 34 && MenuScreen.levelSelect <= 51)) {
            enableWinterlandLevel();
        } else if ((MenuScreen.levelSelect >= 52 && MenuScreen.levelSelect <= 70)) {
            enableVolcanoLevel();
        }
    }

}
