/*
 * Boots the libgdx game. The constructor stores the platform's callback handler in a static field.
 * create() then makes the sprite batch, queues every music track, sound and texture on one static
 * AssetManager, blocks until all of them are loaded, and only then opens the menu screen. Because
 * the manager and the handler are static, other classes reach them through the class rather than
 * the game object, and they hold values only after construction and create() have run. The short
 * constants give each kind of game object a bit flag, and PPM with the virtual size sets the scale
 * between pixels and world units. render() and dispose() pass through to the libgdx Game base
 * class, which forwards work to the current screen.
 */
package at.development.steelwarrior;

import at.development.steelwarrior.screens.MenuScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Extending Game rather than a bare application listener supplies the setScreen call used in
 * create() and the forwarding of render and dispose to the active screen.
 */
public class SteelWarrior extends Game {
	public static final int V_WIDTH = 640; //640x480 is the resolution, we divide it by the ppm value
	/**
	 * Divided by PPM the height becomes 480 / 100 = 4.8 world units, so the 640 by 480 view spans
	 * 6.4 by 4.8.
	 */
	public static final int V_HEIGHT = 480; //so for example 640 now equals 6.4meters

	/**
	 * Being a float, dividing an int pixel value by it gives a fractional world value, for example
	 * 32 / PPM = 0.32 rather than the 0 that integer division would give.
	 */
	public static final float PPM = 100f; //pixel per meter, as most of the things in box2d work in these metrics.



	/*	using bit we need less computational power, as shorts for example only require 2 bytes of memory
		so it is 2, 4, 8, 16,32,64,128,256,
	    left shift operator, that puts these in "bits" in a computerway
	*/
	public static final short GROUND_BIT = 1 << 0;
	/**
	 * Each positive constant here is one distinct power of two, so flags combine with | into a
	 * mask and are tested with &; for example HERO_BIT | ENEMY_BIT = 2 | 64 = 66, and 66 &
	 * ENEMY_BIT is non-zero while 66 & COIN_BIT is 0.
	 */
	public static final short HERO_BIT = 1 << 1;
	public static final short WIN_BIT = 1 << 2;
	public static final short DEATHTRAP_BIT = 1 << 4;
	public static final short OBJECT_BIT = 1 << 5;
	public static final short ENEMY_BIT = 1 << 6;
	public static final short ENEMY_BULLET_BIT = 1 << 7;
	/**
	 * 1 << 3 = 8 fills the gap between WIN_BIT (4) and DEATHTRAP_BIT (16), even though it is
	 * declared out of order.
	 */
	public static final short COIN_BIT = 1 << 3;
	public static final short CHECKPOINT_BIT = 1 << 8;
	/**
	 * 0 << 0 is 0, so this value has no bit set and any mask test against it with & yields 0.
	 */
	public static final short NOTHING_BIT = 0 << 0;
	public static final short HERO_FOOT_BIT = 1 << 9;
	public static final short HERO_ATTACK_BIT = 1 << 10;
	public static final short JUMP_THROUGH_PLATFORM = -1 << 10;
	public static final short LEVEL_BUTTON_BIT = -1 << 9;
	public static final short NORMAL_BIT = -1 << 11;
	/**
	 * From bit 11 upward the values grow quickly: 1 << 11 = 2048 and 1 << 12 = 4096.
	 */
	public static final short STOPPER_BIT = 1 << 11;
	public static final short PLATFORM_BIT = 1 << 12;
	public static final short BLOCKER_BIT = -1 << 12;
	/**
	 * 1 << 14 = 16384 is the highest single bit that still fits a short as a positive constant; 1
	 * << 15 = 32768 lies outside the short range and would not compile here without a cast.
	 */
	public static final short FLINCHING_BIT = 1 << 14;
	public static final short TRAMPOLIN_BIT = 1 << 13;
	public static final short CRATE_BIT = -1 << 13;
	public static final short DESTROY_ENEMY_BIT = -1 << 14;



	/**
	 * Created in create() and freed in dispose(); it is public so screens that are given the game
	 * object can draw through it.
	 */
	public SpriteBatch batch; //this is a batch that is used for collecting all the sprites and drawing them as one


	/**
	 * Static so any class can fetch loaded assets as SteelWarrior.manager; it is null until
	 * create() runs, and its assets are released in dispose().
	 */
	public static AssetManager manager;

	/**
	 * Set only by the constructor; adTest reads it, so adTest must be called only after a
	 * SteelWarrior has been constructed with a handler.
	 */
	public static IActivityRequestHandler myRequestHandler;

	/**
	 * The platform launcher passes its handler in here; because the field is static, the handler
	 * of the most recently constructed instance is the one adTest uses.
	 */
	public SteelWarrior(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}

	/**
	 * libgdx calls create() once the application is ready, which is after the constructor, so the
	 * handler is already stored before any screen exists.
	 */
	@Override
	public void create() {
		batch = new SpriteBatch();
		// Each load call below only queues an asset; nothing is read from disk until finishLoading
		// further down.
		manager = new AssetManager();

		//music
		manager.load("audio/music/arenaMusic.mp3", Music.class);
		manager.load("audio/music/castleNoBossMusic.mp3", Music.class);
		manager.load("audio/music/caveMusic.mp3",Music.class);
		manager.load("audio/music/jungleMusic.mp3",Music.class);
		manager.load("audio/music/dvMusic.mp3",Music.class);
		manager.load("audio/music/bossfight.mp3",Music.class);
		manager.load("audio/music/grasslandMusic.mp3", Music.class);
		manager.load("audio/music/grasslandLevelMusic.mp3", Music.class);
		manager.load("audio/music/barrenlandMusic.mp3",Music.class);
		manager.load("audio/music/winterlandMusic.mp3",Music.class);
		manager.load("audio/music/volcanoMusic.mp3",Music.class);
		manager.load("audio/music/youwin.ogg",Music.class);

		//audio

		manager.load("audio/sounds/axeAttack.wav", Sound.class);
		manager.load("audio/sounds/coin.wav", Sound.class);
		manager.load("audio/sounds/gameover.wav", Sound.class);
		manager.load("audio/sounds/hit.wav", Sound.class);
		manager.load("audio/sounds/jump.wav", Sound.class);
		manager.load("audio/sounds/footlanding.mp3", Sound.class);
		// hitEnemy.mp3 here and hitEnemy.wav below are separate paths, so both are loaded as
		// separate assets and a lookup must name the extension it wants.
		manager.load("audio/sounds/hitEnemy.mp3", Sound.class);

		manager.load("audio/sounds/checkpoint.wav", Sound.class);

		manager.load("audio/sounds/hitEnemy.wav", Sound.class);

		manager.load("audio/sounds/getUpgrade.wav", Sound.class);
		manager.load("audio/sounds/crumbleBlock.mp3", Sound.class);
		manager.load("audio/sounds/clockTick.mp3", Sound.class);

		manager.load("audio/sounds/upgradeSound.mp3", Sound.class);
		manager.load("audio/sounds/noUpgradeSound.mp3", Sound.class);
		manager.load("audio/sounds/shot.mp3", Sound.class);
		manager.load("audio/sounds/gunshot.mp3", Sound.class);
		manager.load("audio/sounds/switchPage.mp3", Sound.class);
		manager.load("audio/sounds/pressButtonMenu.mp3", Sound.class);
		manager.load("audio/sounds/backButtonSound.mp3", Sound.class);
		manager.load("audio/sounds/transform.mp3", Sound.class);
		manager.load("audio/sounds/dogDig.mp3",Sound.class);
		manager.load("audio/sounds/dogAttack.mp3", Sound.class);
		manager.load("audio/sounds/robotAttack.mp3", Sound.class);
		manager.load("audio/sounds/healing.mp3", Sound.class);
		manager.load("audio/sounds/block.mp3", Sound.class);
		manager.load("audio/sounds/collectedCoins.mp3", Sound.class);
		manager.load("audio/sounds/bowArrow.mp3", Sound.class);
		manager.load("audio/sounds/crateDestroyed.mp3", Sound.class);
		manager.load("audio/sounds/explosion.mp3", Sound.class);
		manager.load("audio/sounds/teleport.mp3", Sound.class);
		manager.load("audio/sounds/activator.mp3", Sound.class);
		manager.load("audio/sounds/unlockTransformation.mp3", Sound.class);
		manager.load("audio/sounds/star.mp3", Sound.class);
		manager.load("audio/sounds/throw.mp3", Sound.class);
		manager.load("audio/sounds/bounce.mp3", Sound.class);


		//hero

		manager.load("images/hero/hero/heroTwo.png", Texture.class);
		manager.load("images/hero/hero/heroOne.png", Texture.class);
		manager.load("images/hero/hero/walk/walk1.png", Texture.class);
		manager.load("images/hero/hero/shoot/bullet.png", Texture.class);
		manager.load("images/hero/drone/droneOne.png", Texture.class);
		manager.load("images/hero/dog/dogTwo.png", Texture.class);
		manager.load("images/hero/dog/dogOne.png", Texture.class);
		manager.load("images/hero/robot/robotOne.png", Texture.class);
		manager.load("images/hero/robot/robotTwo.png", Texture.class);

		manager.load("images/hero/other/slash.png", Texture.class);

		//other

		manager.load("images/other/hitmarker/aggro.png", Texture.class);
		manager.load("images/other/hitmarker/calm.png", Texture.class);
		manager.load("images/other/hitmarker/block.png", Texture.class);
		manager.load("images/other/hitmarker/powerUps.png", Texture.class);
		manager.load("images/other/hitmarker/16.png", Texture.class);
		manager.load("images/other/hitmarker/19.png", Texture.class);
		manager.load("images/other/hitmarker/22.png", Texture.class);
		manager.load("images/other/hitmarker/25.png", Texture.class);
		manager.load("images/other/hitmarker/35.png", Texture.class);
		manager.load("images/other/hitmarker/45.png", Texture.class);
		manager.load("images/other/hitmarker/55.png", Texture.class);
		manager.load("images/other/hitmarker/15.png", Texture.class);
		manager.load("images/other/hitmarker/20.png", Texture.class);
		manager.load("images/other/hitmarker/30.png", Texture.class);

		manager.load("images/other/explosion/bomb.png", Texture.class);
		manager.load("images/other/explosion/explo001.png", Texture.class);
		manager.load("images/other/explosion/explo002.png", Texture.class);
		manager.load("images/other/explosion/explo003.png", Texture.class);
		manager.load("images/other/explosion/explo004.png", Texture.class);
		manager.load("images/other/explosion/explo005.png", Texture.class);
		manager.load("images/other/explosion/explo006.png", Texture.class);
		manager.load("images/other/explosion/explo007.png", Texture.class);
		manager.load("images/other/explosion/explo008.png", Texture.class);
		manager.load("images/other/explosion/explo009.png", Texture.class);
		manager.load("images/other/explosion/explo010.png", Texture.class);
		manager.load("images/other/explosion/explo011.png", Texture.class);


		manager.load("images/other/platforms/movingPlatform.png", Texture.class);
		manager.load("images/other/platforms/rotatingSpikesPlatform.png", Texture.class);
		manager.load("images/other/platforms/spikesPlatform.png", Texture.class);
		manager.load("images/other/platforms/temporaryPlatform2.png", Texture.class);
		manager.load("images/other/platforms/movingtemporaryPlatform3.png", Texture.class);
		manager.load("images/other/platforms/movingtemporaryPlatform2.png", Texture.class);
		manager.load("images/other/platforms/movingtemporaryPlatform1.png", Texture.class);

		manager.load("images/other/platforms/changingPlatform.png", Texture.class);
		manager.load("images/other/platforms/platformSpikes.png", Texture.class);


		manager.load("images/other/chainlink.png", Texture.class);
		manager.load("images/other/fireballs/1.png", Texture.class);
		manager.load("images/other/fireballs/2.png", Texture.class);
		manager.load("images/other/fireballs/3.png", Texture.class);
		manager.load("images/other/fireballs/4.png", Texture.class);
		manager.load("images/other/fireballs/5.png", Texture.class);

		manager.load("images/other/wheels/wheelShooterBullet.png", Texture.class);
		manager.load("images/other/wheels/wheelShooter.png", Texture.class);
		manager.load("images/other/wheels/rotatingCannon.png", Texture.class);

		manager.load("images/other/straightShooter/StraightShooterLeft.png", Texture.class);
		manager.load("images/other/straightShooter/bullet/1.png", Texture.class);
		manager.load("images/other/straightShooter/bullet/2.png", Texture.class);
		manager.load("images/other/straightShooter/bullet/3.png", Texture.class);
		manager.load("images/other/straightShooter/bullet/4.png", Texture.class);
		manager.load("images/other/straightShooter/bullet/5.png", Texture.class);

		manager.load("images/other/flameThrower/1.png", Texture.class);
		manager.load("images/other/flameThrower/2.png", Texture.class);
		manager.load("images/other/flameThrower/3.png", Texture.class);
		manager.load("images/other/flameThrower/4.png", Texture.class);
		manager.load("images/other/flameThrower/FlameThrowerLeft.png", Texture.class);


		manager.load("images/other/coin/coin1.png", Texture.class);
		manager.load("images/other/coin/coin2.png", Texture.class);
		manager.load("images/other/coin/coin3.png", Texture.class);
		manager.load("images/other/coin/coin4.png", Texture.class);
		manager.load("images/other/trampolin/2.png", Texture.class);
		manager.load("images/other/trampolin/3.png", Texture.class);
		manager.load("images/other/trampolin/4.png", Texture.class);
		manager.load("images/other/trampolin/5.png", Texture.class);
		manager.load("images/other/trampolin/6.png", Texture.class);
		// Frame 1 is queued after frames 2 to 6; this has no effect, because finishLoading loads
		// everything and assets are fetched by path, not by load order, so entries may be
		// regrouped freely.
		manager.load("images/other/trampolin/1.png", Texture.class);
		manager.load("images/other/water/water1.png", Texture.class);
		manager.load("images/other/water/water2.png", Texture.class);
		manager.load("images/other/water/water3.png", Texture.class);
		manager.load("images/other/water/water4.png", Texture.class);
		manager.load("images/other/water/water5.png", Texture.class);
		manager.load("images/other/water/water.png", Texture.class);
		manager.load("images/other/water/lava.png", Texture.class);

		manager.load("images/other/houseFlame.png", Texture.class);

		manager.load("images/other/npc/angel.png", Texture.class);
		manager.load("images/other/npc/brother.png", Texture.class);
		manager.load("images/other/npc/icemage.png", Texture.class);
		manager.load("images/other/npc/mage.png", Texture.class);
		manager.load("images/other/npc/witch.png", Texture.class);
		manager.load("images/other/npc/story.png", Texture.class);
		manager.load("images/other/npc/story2.png", Texture.class);


		// enemy
		manager.load("images/enemy/rat/walk/walk1.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk2.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk3.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk4.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk5.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk6.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk7.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk8.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk9.png", Texture.class);
		manager.load("images/enemy/rat/walk/walk10.png", Texture.class);
		manager.load("images/enemy/rat/dead/dead1.png", Texture.class);
		manager.load("images/enemy/rat/dead/dead2.png", Texture.class);
		manager.load("images/enemy/rat/dead/dead3.png", Texture.class);

		manager.load("images/enemy/greenSlime.png", Texture.class);

		manager.load("images/enemy/batGrey.png", Texture.class);
		manager.load("images/enemy/batTourquois.png", Texture.class);
		manager.load("images/enemy/batRed.png", Texture.class);
		manager.load("images/enemy/batYellow.png", Texture.class);
		manager.load("images/enemy/batPink.png", Texture.class);
		manager.load("images/enemy/birdGreen.png", Texture.class);

		manager.load("images/enemy/turtle.png", Texture.class);
		manager.load("images/enemy/mummy.png", Texture.class);
		manager.load("images/enemy/stoneGolemSmall.png", Texture.class);
		manager.load("images/enemy/knight.png", Texture.class);
		manager.load("images/enemy/bumbum.png", Texture.class);
		manager.load("images/enemy/skeletonSpeer.png", Texture.class);
		manager.load("images/enemy/skeletonArcher.png", Texture.class);
		manager.load("images/enemy/knightReflect.png", Texture.class);
		manager.load("images/enemy/ghostInvisible.png", Texture.class);
		manager.load("images/enemy/scytheInsect.png", Texture.class);
		manager.load("images/enemy/canonRolling.png", Texture.class);
		manager.load("images/enemy/scarabaeus.png", Texture.class);
		manager.load("images/enemy/slimePink.png", Texture.class);
		manager.load("images/enemy/orkBoomerang.png", Texture.class);
		manager.load("images/enemy/alienEyeBlue.png", Texture.class);
		manager.load("images/enemy/slimeEyesPink.png", Texture.class);
		manager.load("images/enemy/snowmanOther.png", Texture.class);
		manager.load("images/enemy/snowmanThrow.png", Texture.class);
		manager.load("images/enemy/cloudEyes.png", Texture.class);
		manager.load("images/enemy/snailPink.png", Texture.class);
		manager.load("images/enemy/bee.png", Texture.class);
		manager.load("images/enemy/shroomRed.png", Texture.class);
		manager.load("images/enemy/shroomRedCloud.png", Texture.class);
		manager.load("images/enemy/smokeBombCloud.png", Texture.class);
		manager.load("images/enemy/moleRedBomb.png", Texture.class);
		manager.load("images/enemy/orkStonedDefend.png", Texture.class);
		manager.load("images/enemy/orkStonedBow.png", Texture.class);
		manager.load("images/enemy/worm/part1.png", Texture.class);
		manager.load("images/enemy/worm/part2.png", Texture.class);
		manager.load("images/enemy/worm/part3.png", Texture.class);
		manager.load("images/enemy/worm/part8.png", Texture.class);
		manager.load("images/enemy/worm/part9.png", Texture.class);

		// The m-suffixed worm parts are separate textures from the plain ones above, so code that
		// draws the worm must name the set it wants by path.
		manager.load("images/enemy/worm/part1m.png", Texture.class);
		manager.load("images/enemy/worm/part2m.png", Texture.class);
		manager.load("images/enemy/worm/part3m.png", Texture.class);
		manager.load("images/enemy/worm/part8m.png", Texture.class);
		manager.load("images/enemy/worm/part9m.png", Texture.class);
		manager.load("images/enemy/worm/dead.png", Texture.class);
		manager.load("images/enemy/slimeHigh.png", Texture.class);
		manager.load("images/enemy/flyCannonBomb.png", Texture.class);
		manager.load("images/enemy/snailBlue.png", Texture.class);
		manager.load("images/enemy/spider.png", Texture.class);
		manager.load("images/enemy/birdBlue.png", Texture.class);
		manager.load("images/enemy/mole.png", Texture.class);

		manager.load("images/enemy/fish/swim1.png",Texture.class);
		manager.load("images/enemy/fish/swim2.png",Texture.class);
		manager.load("images/enemy/fish/swim3.png",Texture.class);
		manager.load("images/enemy/fish/swim4.png",Texture.class);
		manager.load("images/enemy/fish/swim5.png",Texture.class);
		manager.load("images/enemy/fish/swim6.png",Texture.class);



		// These images sit in a subfolder of the trampolin directory and are separate assets from
		// the numbered trampolin frames queued earlier.
		manager.load("images/other/trampolin/groundJelly/groundJelly2.png", Texture.class);
		manager.load("images/other/trampolin/groundJelly/groundJelly3.png", Texture.class);
		manager.load("images/other/crate/crate.png", Texture.class);
		manager.load("images/other/crate/heart.png", Texture.class);
		manager.load("images/other/crate/clock.png", Texture.class);

		manager.load("images/other/saw/saw1.png", Texture.class);
		manager.load("images/other/saw/saw2.png", Texture.class);
		manager.load("images/other/spike.png", Texture.class);
		manager.load("images/other/threeOfAKind/gCrate.png", Texture.class);
		manager.load("images/other/threeOfAKind/pCrate.png", Texture.class);
		manager.load("images/other/threeOfAKind/bCrate.png", Texture.class);

		manager.load("images/other/crumbleBlocks/crumbleBlock1.png", Texture.class);
		manager.load("images/other/crumbleBlocks/crumbleBlock2.png", Texture.class);
		manager.load("images/other/crumbleBlocks/crumbleBlock3.png", Texture.class);

		manager.load("images/other/spikedBox.png", Texture.class);
		manager.load("images/other/normalSpikedBox.png", Texture.class);
		manager.load("images/other/threeColorPlatform/threeColorPlatformGreen.png", Texture.class);
		manager.load("images/other/threeColorPlatform/threeColorPlatformYellow.png", Texture.class);
		manager.load("images/other/threeColorPlatform/threeColorPlatformRed.png", Texture.class);
		manager.load("images/other/secretWay/greenlandSecretInn.png", Texture.class);
		manager.load("images/other/movingBoxArrow.png", Texture.class);
		manager.load("images/other/coinBoxSwitch.png", Texture.class);
		manager.load("images/other/unvisibleCollide.png", Texture.class);
		manager.load("images/other/oneWayDoor.png", Texture.class);

		manager.load("images/other/loren/lore.png", Texture.class);
		manager.load("images/other/loren/wheel.png", Texture.class);


		manager.load("images/other/torch.png", Texture.class);
		manager.load("images/other/torchIronCrate.png", Texture.class);
		manager.load("images/other/star.png", Texture.class);
		manager.load("images/other/explosionGround.png", Texture.class);

		manager.load("images/other/platforms/movingPlatformArrow.png", Texture.class);
		manager.load("images/other/platforms/movingPlatformCounter.png", Texture.class);

		manager.load("images/other/platforms/switchPlatform.png", Texture.class);
		manager.load("images/other/plane.png", Texture.class);
		manager.load("images/other/geysirBullet.png", Texture.class);
		manager.load("images/other/jumpThroughPlatform.png", Texture.class);
		manager.load("images/other/switchStarCoins.png", Texture.class);
		manager.load("images/other/pot.png", Texture.class);
		manager.load("images/other/switchOrangeViolet.png", Texture.class);
		manager.load("images/other/bigSpike.png", Texture.class);
		manager.load("images/other/meteor.png", Texture.class);

		manager.load("images/other/oneHitWall/oneHitSawWall.png", Texture.class);
		manager.load("images/other/oneHitWall/biggestSaw.png", Texture.class);
		manager.load("images/other/woodwall.png", Texture.class);
		manager.load("images/other/wallSpikes/wallSpikesHorizontal.png", Texture.class);
		manager.load("images/other/wallSpikes/wallSpikesVertical.png", Texture.class);
		manager.load("images/other/punchingBag.png", Texture.class);

		manager.load("images/other/information.png", Texture.class);
		manager.load("images/other/information2.png", Texture.class);
		manager.load("images/other/flyingPlant/flyLeft/1.png", Texture.class);
		manager.load("images/other/flyingPlant/flyLeft/2.png", Texture.class);
		manager.load("images/other/flyingPlant/flyLeft/3.png", Texture.class);
		manager.load("images/other/flyingPlant/flyLeft/4.png", Texture.class);

		manager.load("images/other/platforms/castlePlatformTiles.png", Texture.class);


		manager.load("images/enemy/bossShithead.png", Texture.class);
		manager.load("images/enemy/bossSlime.png", Texture.class);

		//overworld

		manager.load("overworld/heroOverworld.png", Texture.class);
		manager.load("overworld/levels/levelButton.png", Texture.class);
		manager.load("overworld/levels/bridgeBorder.png", Texture.class);


		// Blocks the calling thread until every queued asset is loaded, so create() does not
		// return before all of them are in memory; a missing or unreadable file makes this call
		// throw, so the menu is never shown, and adding or renaming an asset file needs the
		// matching load line changed.
		manager.finishLoading();

		// Set only after loading finishes so MenuScreen can fetch any asset from manager straight
		// away; Game.setScreen hides any previous screen and calls show and resize on the new one.
		setScreen(new MenuScreen(this));    //the screen that is shown first

	}

	/**
	 * Static so a screen can call it without a game reference; it reads MenuScreen.adStop on every
	 * call, so a change to that flag takes effect on the next call.
	 */
	public static void adTest() {
		// Only the exact value 1 hides the banner ads; any other value, including 0 or 2, shows
		// them.
		if(MenuScreen.adStop==1) {myRequestHandler.showAds(false);}else {myRequestHandler.showAds(true);}
		// Runs after the show or hide choice and regardless of it, so the interstitial request is
		// made even when adStop is 1.
		myRequestHandler.showOrLoadHighlandsInterstital();
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen first, so that screen's hide still runs while the
		// manager's assets exist.
		super.dispose();
		// Disposing the manager unloads every asset it loaded, so any Music, Sound or Texture
		// fetched from it must not be used afterwards.
		manager.dispose();
		// The batch is not owned by the manager, so it needs its own dispose call to release its
		// resources.
		batch.dispose();
	}

	@Override
	public void render() {
		// Game.render forwards to the current screen's render with the frame's delta time; without
		// this call no screen would be updated or drawn.
		super.render();

	}
}
