/*
 * Builds a level's Box2D bodies and game sprites from a Tiled map. The constructor reads object
 * layers by fixed index. On some layers it turns rectangles and polylines straight into static,
 * sensor or zero-gravity bodies. On the others it makes one sprite per rectangle, passing the
 * rectangle's origin scaled by PPM plus values decoded from the object's custom properties. The
 * sprites are kept in one array per type and handed out as fresh Enemy arrays by getEnemies() and
 * getFrontEnemies(). One BodyDef, PolygonShape and FixtureDef are reused by every body-building
 * loop, so fields a loop leaves unset carry over from earlier loops and the order of the loops
 * matters.
 */
package at.development.steelwarrior.tools;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.screens.PlayScreen;
import at.development.steelwarrior.sprites.AlienEyeBlue;
import at.development.steelwarrior.sprites.BatGrey;
import at.development.steelwarrior.sprites.BatPink;
import at.development.steelwarrior.sprites.BatRed;
import at.development.steelwarrior.sprites.BatTourquois;
import at.development.steelwarrior.sprites.BatYellow;
import at.development.steelwarrior.sprites.Bee;
import at.development.steelwarrior.sprites.BigSpikeShooter;
import at.development.steelwarrior.sprites.BirdBlue;
import at.development.steelwarrior.sprites.BirdBlueSmoke;
import at.development.steelwarrior.sprites.BirdGreen;
import at.development.steelwarrior.sprites.BombCannon;
import at.development.steelwarrior.sprites.BossShithead;
import at.development.steelwarrior.sprites.BossSlime;
import at.development.steelwarrior.sprites.BoxSwitchToCoins;
import at.development.steelwarrior.sprites.Bumbum;
import at.development.steelwarrior.sprites.BushBumBum;
import at.development.steelwarrior.sprites.BushBumBumBomb;
import at.development.steelwarrior.sprites.CanonRolling;
import at.development.steelwarrior.sprites.CastlePlatformTiles;
import at.development.steelwarrior.sprites.Chainplant;
import at.development.steelwarrior.sprites.ChangingPlatform;
import at.development.steelwarrior.sprites.Checkpoint;
import at.development.steelwarrior.sprites.CloudEyes;
import at.development.steelwarrior.sprites.CoinBoxSwitch;
import at.development.steelwarrior.sprites.Coins;
import at.development.steelwarrior.sprites.CoinsSwitchToBox;
import at.development.steelwarrior.sprites.CollectCoinsForStar;
import at.development.steelwarrior.sprites.Crate;
import at.development.steelwarrior.sprites.CrateAttack;
import at.development.steelwarrior.sprites.CrateCoinWin;
import at.development.steelwarrior.sprites.CrateDensity;
import at.development.steelwarrior.sprites.CrumbleBlock;
import at.development.steelwarrior.sprites.DestroyablePlatform;
import at.development.steelwarrior.sprites.Enemy;
import at.development.steelwarrior.sprites.ExhaustRedCloud;
import at.development.steelwarrior.sprites.FishCurveShooter;
import at.development.steelwarrior.sprites.FishStraightShooter;
import at.development.steelwarrior.sprites.FlameThrower;
import at.development.steelwarrior.sprites.FlyCannonBomb;
import at.development.steelwarrior.sprites.Geysir;
import at.development.steelwarrior.sprites.GhostInvisible;
import at.development.steelwarrior.sprites.GreenSlime;
import at.development.steelwarrior.sprites.GreenSlimeSmall;
import at.development.steelwarrior.sprites.HeroBombPile;
import at.development.steelwarrior.sprites.HouseFlame;
import at.development.steelwarrior.sprites.Information;
import at.development.steelwarrior.sprites.JumpThroughPlateCounter;
import at.development.steelwarrior.sprites.JumpThroughPlatform;
import at.development.steelwarrior.sprites.JumpingSpikedBox;
import at.development.steelwarrior.sprites.Knight;
import at.development.steelwarrior.sprites.KnightReflect;
import at.development.steelwarrior.sprites.Lava;
import at.development.steelwarrior.sprites.MeteorShooter;
import at.development.steelwarrior.sprites.Mole;
import at.development.steelwarrior.sprites.MoleRedBomb;
import at.development.steelwarrior.sprites.Mound;
import at.development.steelwarrior.sprites.MovingBoxArrow;
import at.development.steelwarrior.sprites.MovingBoxExternImpulse;
import at.development.steelwarrior.sprites.MovingOrbitSpikes;
import at.development.steelwarrior.sprites.MovingPlatform;
import at.development.steelwarrior.sprites.MovingPlatformArrow;
import at.development.steelwarrior.sprites.MovingPlatformAttackImpulse;
import at.development.steelwarrior.sprites.MovingPlatformCounter;
import at.development.steelwarrior.sprites.MovingPlatformExternImpulse;
import at.development.steelwarrior.sprites.MovingPlatformExternImpulsor;
import at.development.steelwarrior.sprites.MovingPlatformSpikes;
import at.development.steelwarrior.sprites.MovingSaw;
import at.development.steelwarrior.sprites.MovingTemporaryPlatform;
import at.development.steelwarrior.sprites.Mummy;
import at.development.steelwarrior.sprites.NormalSpikedBox;
import at.development.steelwarrior.sprites.NormalSpikedPlatform;
import at.development.steelwarrior.sprites.NpcEscort;
import at.development.steelwarrior.sprites.NpcEscortExtraBit;
import at.development.steelwarrior.sprites.NpcOthers;
import at.development.steelwarrior.sprites.NpcPrison;
import at.development.steelwarrior.sprites.NpcWitch;
import at.development.steelwarrior.sprites.OneHitSawWall;
import at.development.steelwarrior.sprites.OneHitSawWallHorizontal;
import at.development.steelwarrior.sprites.OneWayDoor;
import at.development.steelwarrior.sprites.OrbitSpikes;
import at.development.steelwarrior.sprites.OrkBoomerang;
import at.development.steelwarrior.sprites.OrkStonedBow;
import at.development.steelwarrior.sprites.OrkStonedDefend;
import at.development.steelwarrior.sprites.Plane;
import at.development.steelwarrior.sprites.PlatformAttackTransform;
import at.development.steelwarrior.sprites.PlatformSpikesShooter;
import at.development.steelwarrior.sprites.PolylineMinecart;
import at.development.steelwarrior.sprites.PolylinePlatform;
import at.development.steelwarrior.sprites.PolylinePlatformParts;
import at.development.steelwarrior.sprites.PolylineSaw;
import at.development.steelwarrior.sprites.PotAttack;
import at.development.steelwarrior.sprites.PunchingBag;
import at.development.steelwarrior.sprites.Rat;
import at.development.steelwarrior.sprites.RotatingSpikes;
import at.development.steelwarrior.sprites.Scarabaeus;
import at.development.steelwarrior.sprites.ScytheInsect;
import at.development.steelwarrior.sprites.ScytheInsectSwarm;
import at.development.steelwarrior.sprites.SecretWayInn;
import at.development.steelwarrior.sprites.ShroomRed;
import at.development.steelwarrior.sprites.SkeletonArcher;
import at.development.steelwarrior.sprites.SkeletonSpeer;
import at.development.steelwarrior.sprites.SlimeEyesPink;
import at.development.steelwarrior.sprites.SlimeHigh;
import at.development.steelwarrior.sprites.SlimePink;
import at.development.steelwarrior.sprites.SmokeBomb;
import at.development.steelwarrior.sprites.SnailBlue;
import at.development.steelwarrior.sprites.SnailPink;
import at.development.steelwarrior.sprites.Snowman;
import at.development.steelwarrior.sprites.Spider;
import at.development.steelwarrior.sprites.SpikedBox;
import at.development.steelwarrior.sprites.SpikesPlatformShooter;
import at.development.steelwarrior.sprites.SpikesPlatformTrap;
import at.development.steelwarrior.sprites.SpinningCircle;
import at.development.steelwarrior.sprites.StarOne;
import at.development.steelwarrior.sprites.StarThree;
import at.development.steelwarrior.sprites.StarTimerSwitch;
import at.development.steelwarrior.sprites.StarTimerSwitchCoins;
import at.development.steelwarrior.sprites.StarTwo;
import at.development.steelwarrior.sprites.Stingshooter;
import at.development.steelwarrior.sprites.StoneGolemSmall;
import at.development.steelwarrior.sprites.StraightShooter;
import at.development.steelwarrior.sprites.SwitchForOrangeViolet;
import at.development.steelwarrior.sprites.SwitchForPlatform;
import at.development.steelwarrior.sprites.SwitchOrangePlatform;
import at.development.steelwarrior.sprites.SwitchPlatform;
import at.development.steelwarrior.sprites.SwitchVioletPlatform;
import at.development.steelwarrior.sprites.TeleportIn;
import at.development.steelwarrior.sprites.TeleportOut;
import at.development.steelwarrior.sprites.TemporaryPlatform;
import at.development.steelwarrior.sprites.ThreeColorPlatform;
import at.development.steelwarrior.sprites.ThreeOfAKind1;
import at.development.steelwarrior.sprites.ThreeOfAKind2;
import at.development.steelwarrior.sprites.ThreeOfAKind3;
import at.development.steelwarrior.sprites.ThreeOfAKind4;
import at.development.steelwarrior.sprites.Torch;
import at.development.steelwarrior.sprites.TorchIronCrate;
import at.development.steelwarrior.sprites.Trampolin;
import at.development.steelwarrior.sprites.TrampolinTrap;
import at.development.steelwarrior.sprites.Turtle;
import at.development.steelwarrior.sprites.UnlockHeroTransformations;
import at.development.steelwarrior.sprites.UnvisibleCollide;
import at.development.steelwarrior.sprites.VerticalWheelShooter;
import at.development.steelwarrior.sprites.WallSpikes;
import at.development.steelwarrior.sprites.WaterNew;
import at.development.steelwarrior.sprites.WheelShooter;
import at.development.steelwarrior.sprites.WheelTrap;
import at.development.steelwarrior.sprites.WheelTrapShooter;
import at.development.steelwarrior.sprites.Woodwall;
import at.development.steelwarrior.sprites.Worm;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

/**
 * Does all its work in the constructor. Afterwards it only serves the sprite arrays through the
 * two getters, and each per-type array is returned by exactly one of them.
 */
public class B2WorldCreator {


	/**
	 * Reset to 0 by every construction, then raised by one for each rectangle on the layers whose
	 * loop calls enemyCounter++ (rats, green slimes, the five bat colours, worms, slime high, blue
	 * snails, spiders, moles, turtles, mummies, knights, skeletons, scythe insects and several
	 * others). Birds, saws, shooters, platforms, stone golems, bumbums, pink snails and many more
	 * are placed without counting, so this total is smaller than the size of getEnemies().
	 */
	public static int enemyCounter;
	/**
	 * One shared count for the objects on all four ThreeOfAKind layers (56 to 59). For example,
	 * three rectangles on layer 56 and two on layer 58 leave it at 5 after construction.
	 */
	public static int threeOfAKindCounter;
	/**
	 * Set to 1, not 0, at the start of every construction. Nothing else in this class changes it.
	 */
	public static int jTPTotalCounter;

	/**
	 * Unlike the three counters above, these static fields are neither reset nor written by the
	 * constructor. They therefore keep whatever value other code last gave them across level
	 * loads.
	 */
	public static int greenCounter;
	public static int pinkCounter;
	public static int blueCounter;

	/**
	 * Each array below holds the sprites built from one map layer. It is created and filled only
	 * inside the constructor and read only when getEnemies() or getFrontEnemies() copies it into a
	 * new Enemy array.
	 */
	private Array<Coins> coins;
	private Array<Checkpoint> checkpoint;
	private Array<Rat> rat;
	private Array<GreenSlime> greenSlime;
	private Array<BatGrey> batGrey;
	private Array<BatTourquois> batTourquois;
	private Array<BatRed> batRed;
	private Array<BatYellow> batYellow;
	private Array<BatPink> batPink;
	private Array<BirdGreen> birdGreen;
	private Array<Worm> worm;
	private Array<MovingSaw> movingSaw;
	private Array<MovingPlatform> movingPlatform;
	private Array<WaterNew> water;
	private Array<MovingBoxArrow> movingBoxArrow;
	private Array<TemporaryPlatform> temporaryPlatform;
	private Array<MovingTemporaryPlatform> movingTemporaryPlatform;
	private Array<ChangingPlatform> changingPlatform;
	private Array<NormalSpikedPlatform> normalSpikedPlatform;
	private Array<PlatformSpikesShooter> platformSpikesShooter;
	private Array<FishStraightShooter> fishStraightShooter;
	private Array<FishCurveShooter> fishCurveShooter;
	private Array<WheelShooter> wheelShooter;
	private Array<VerticalWheelShooter> verticalWheelShooter;
	private Array<StraightShooter> straightShooter;
	private Array<FlameThrower> flameThrower;
	private Array<OrbitSpikes> orbitSpikes;
	private Array<MovingOrbitSpikes> movingOrbitSpikes;
	private Array<Stingshooter> stingShooter;
	private Array<Chainplant> chainplant;
	private Array<Trampolin> trampolin;
	private Array<WheelTrap> wheelTrap;
	private Array<WheelTrapShooter> wheelTrapShooter;
	private Array<SpikesPlatformTrap> spikesPlatformTrap;
	private Array<SpikesPlatformShooter> spikesPlatformShooter;
	private Array<TrampolinTrap> trampolinTrap;
	private Array<Crate> crate;
	private Array<CrateDensity> crateDensity;
	private Array<CrumbleBlock> crumbleBlock;
	private Array<BombCannon> bombCannon;
	private Array<ThreeOfAKind1> threeOfAKind1;
	private Array<ThreeOfAKind2> threeOfAKind2;
	private Array<ThreeOfAKind3> threeOfAKind3;
	private Array<ThreeOfAKind4> threeOfAKind4;
	private Array<SpikedBox> spikedBox;
	private Array<MovingPlatformSpikes> movingPlatformSpikes;
	private Array<NormalSpikedBox> normalSpikedBox;
	private Array<ThreeColorPlatform> threeColorPlatform;

	private Array<SecretWayInn> secretWayInn;
	private Array<CoinBoxSwitch> coinBoxSwitch;
	private Array<CoinsSwitchToBox> coinsSwitchToBox;
	private Array<BoxSwitchToCoins> boxSwitchToCoins;
	private Array<UnvisibleCollide> unvisibleCollide;
	private Array<PolylineMinecart> polylineMinecart;
	private Array<JumpingSpikedBox> jumpingSpikedBox;
	private Array<OneWayDoor> oneWayDoor;
	private Array<Torch> torch;
	/**
	 * The three star arrays can stay empty even when their layers hold rectangles, because the
	 * constructor skips a star whose Hud.collectedStar flag equals 1.
	 */
	private Array<StarOne> starOne;
	private Array<StarTwo> starTwo;
	private Array<StarThree> starThree;
	private Array<SlimeHigh> slimeHigh;
	private Array<FlyCannonBomb> flyCannonBomb;
	private Array<SnailBlue> snailBlue;
	private Array<Spider> spider;
	private Array<BirdBlue> birdBlue;
	private Array<Mole> mole;
	private Array<Turtle> turtle;
	private Array<Mummy> mummy;
	private Array<StoneGolemSmall> stoneGolemSmall;
	private Array<Knight> knight;
	private Array<Bumbum> bumbum;
	private Array<SkeletonSpeer> skeletonSpeer;
	private Array<SkeletonArcher> skeletonArcher;
	private Array<KnightReflect> knightReflect;
	private Array<GhostInvisible> ghostInvisible;
	private Array<ScytheInsect> scytheInsect;
	private Array<CanonRolling> canonRolling;
	private Array<Scarabaeus> scarabaeus;
	private Array<GreenSlimeSmall> greenSlimeSmall;
	private Array<SlimePink> slimePink;
	private Array<OrkBoomerang> orkBoomerang;
	private Array<AlienEyeBlue> alienEyeBlue;
	private Array<SlimeEyesPink> slimeEyesPink;
	private Array<ScytheInsectSwarm> scytheInsectSwarm;
	private Array<Snowman> snowman;
	private Array<BushBumBum> bushBumBum;
	private Array<BushBumBumBomb> bushBumBumBomb;
	private Array<CloudEyes> cloudEyes;
	private Array<SnailPink> snailPink;
	private Array<Bee> bee;
	private Array<ShroomRed> shroomRed;
	private Array<TorchIronCrate> torchIronCrate;

	private Array<SpinningCircle> spinningCircle;
	private Array<SmokeBomb> smokeBomb;
	private Array<BirdBlueSmoke> birdBlueSmoke;
	private Array<MoleRedBomb> moleRedBomb;

	private Array<MovingPlatformArrow> movingPlatformArrow;
	private Array<MovingPlatformCounter> movingPlatformCounter;
	private Array<SwitchForPlatform> switchForPlatform;
	private Array<SwitchPlatform> switchPlatform;

	private Array<OrkStonedDefend> orkStonedDefend;
	private Array<OrkStonedBow> orkStonedBow;

	private Array<PolylinePlatform> polylinePlatform;
	private Array<PolylineSaw> polylineSaw;
	private Array<Plane> plane;
	private Array<Geysir> geysir;

	private Array<JumpThroughPlatform> jumpThroughPlatform;
	private Array<JumpThroughPlateCounter> jumpThroughPlateCounter;

	private Array<StarTimerSwitch> starTimerSwitch;
	private Array<StarTimerSwitchCoins> starTimerSwitchCoins;
	private Array<PotAttack> potAttack;

	private Array<SwitchForOrangeViolet> switchForOrangeViolet;
	private Array<SwitchOrangePlatform> switchOrangePlatform;
	private Array<SwitchVioletPlatform> switchVioletPlatform;

	private Array<ExhaustRedCloud> exhaustRedCloud;
	private Array<CrateAttack> crateAttack;
	private Array<Lava> lava;
	private Array<MovingPlatformAttackImpulse> movingPlatformAttackImpulse;
	private Array<Mound> mound;

	private Array<MovingPlatformExternImpulse> movingPlatformExternImpulse;
	private Array<MovingPlatformExternImpulsor> movingPlatformExternImpulsor;
	private Array<MovingBoxExternImpulse> movingBoxExternImpulse;
	private Array<CrateCoinWin> crateCoinWin;
	private Array<BigSpikeShooter> bigSpikeShooter;
	private Array<CollectCoinsForStar> collectCoinsForStar;
	private Array<PlatformAttackTransform> platformAttackTransform;
	private Array<DestroyablePlatform> destroyablePlatform;
	private Array<MeteorShooter> meteorShooter;
	private Array<OneHitSawWall> oneHitSawWall;
	private Array<OneHitSawWallHorizontal> oneHitSawWallHorizontal;
	private Array<PolylinePlatformParts> polylinePlatformParts;
	private Array<Woodwall> woodwall;
	private Array<TeleportIn> teleportIn;
	private Array<TeleportOut> teleportOut;
	private Array<UnlockHeroTransformations> unlockHeroTransformations;
	private Array<WallSpikes> wallSpikes;
	private Array<PunchingBag> punchingBag;
	private Array<Information> information;
	private Array<RotatingSpikes> rotatingSpikes;
	private Array<HouseFlame> houseFlame;
	private Array<NpcOthers> npcOthers;
	private Array<NpcWitch> npcWitch;
	private Array<NpcPrison> npcPrison;
	private Array<NpcEscort> npcEscort;
	private Array<NpcEscortExtraBit> npcEscortExtraBit;
	private Array<CastlePlatformTiles> castlePlatformTiles;
	private Array<BossShithead> bossShithead;
	private Array<HeroBombPile> heroBombPile;
	private Array<BossSlime> bossSlime;


	/**
	 * Everything is built in one pass over layer indices 4 to 170, addressed by position rather
	 * than by layer name. The map therefore needs at least 171 layers, since asking MapLayers for
	 * an index past the last layer throws. Each loop filters its layer with getByType, so objects
	 * of another type on that layer (for example an ellipse on a rectangle layer) are skipped
	 * without notice.
	 */
	public B2WorldCreator(PlayScreen screen){
		// The world and map are taken from the screen, so the screen must have created its world
		// and loaded its map before this constructor runs. Every sprite below is also handed the
		// same screen.
		World world = screen.getWorld();
		TiledMap map = screen.getMap();


		// These three builders are shared by every loop that creates bodies directly. Each loop
		// overwrites only some fields, so anything it leaves alone, such as the sensor flag, mask
		// bits, friction or gravity scale, keeps the value set by the last loop that touched it.
		BodyDef bdef = new BodyDef();
		PolygonShape shape = new PolygonShape();
		FixtureDef fdef = new FixtureDef();
		Body body;

		// The counters are static, so without this reset a second level built by a new instance
		// would keep adding to the first level's totals. The reset happens before any loop, so the
		// final values reflect only this map.
		enemyCounter = 0;
		threeOfAKindCounter = 0;
		jTPTotalCounter = 1;


		// Map units are pixels; Box2D positions and sizes are in pixels / 100

		//Create static Platform bodies/fixtures
		for (MapObject object :map.getLayers().get(4).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 4 rectangles become static boxes. Box2D places a body by its centre, so half
			// the size is added to the corner. For example, a 64×32 rectangle at (200, 64) gives a
			// body at (232, 80) / PPM with half-extents (32, 16) / PPM. As the first loop to run,
			// it uses the FixtureDef's default filter, sensor flag and friction.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			// setAsBox takes half-widths and half-heights, which is why the size is halved again
			// here after the position step already used half the size for centring.
			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			// Box2D copies the shape and definition into the new fixture, which is why the same
			// shape and fdef can be reshaped and reused for the next object without changing this
			// fixture.
			body.createFixture(fdef);
		}

		for (MapObject object : map.getLayers().get(4).getObjects().getByType(PolylineMapObject.class)) {

			// Layer 4 polylines become static chain bodies. The body sits at the polyline's own
			// position, and its vertices stay relative to that origin, so a first vertex of (0, 0)
			// lands exactly on the body position.
			Polyline poly = ((PolylineMapObject) object).getPolyline();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set(poly.getX() / SteelWarrior.PPM,poly.getY() / SteelWarrior.PPM);
			body = world.createBody(bdef);

			ChainShape cShape = new ChainShape();

			// getVertices() gives the local, untransformed coordinates as one flat x, y, x, y
			// array, so dividing every entry by PPM scales both axes alike. For example, {0, 0,
			// 128, 32} becomes {0, 0, 128/PPM, 32/PPM}. A new ChainShape is made per polyline
			// because each has its own vertex list.
			float[] transformedVertices = new float[poly.getVertices().length];
			for (int i = 0; i < transformedVertices.length; i++) {
				transformedVertices[i] = poly.getVertices()[i] / SteelWarrior.PPM;
			}
			cShape.createChain(transformedVertices);

			fdef.shape = cShape;
			// From here on the filter holds GROUND_BIT and the raw mask 4096. The next loops that
			// set only categoryBits keep this mask until a later loop writes maskBits again.
			fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
			fdef.filter.maskBits = 4096;
			body.createFixture(fdef);
		}

		//Create Floor bodies/fixtures
		for (MapObject object :map.getLayers().get(5).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 5 rectangles are built exactly like the layer 4 boxes but tagged OBJECT_BIT.
			// maskBits is not written here, so the fixtures keep the mask left by the polyline
			// loop just above.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.filter.categoryBits = SteelWarrior.OBJECT_BIT;
			body.createFixture(fdef);
		}

		//Create coins

		coins = new Array<>();
		// Sprite layers pass only the rectangle's origin corner, scaled by PPM, to the
		// constructor. Unlike the static bodies, no half-size offset is added, and width and
		// height are dropped unless a loop passes them explicitly.
		for (MapObject object : map.getLayers().get(6).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			coins.add(new Coins(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		//Create FlyingEnemy bodies/fixtures
		for (MapObject object :map.getLayers().get(7).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 7 rectangles become static boxes tagged WIN_BIT. Like layer 5, they inherit
			// the mask from the earlier polyline loop, because this loop writes only the category.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.filter.categoryBits = SteelWarrior.WIN_BIT;
			body.createFixture(fdef);
		}

		// Create Checkpoint
		checkpoint = new Array<>();
		// Checkpoints take no properties: one sprite is made per rectangle, in map order.
		for (MapObject object : map.getLayers().get(8).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			checkpoint.add(new Checkpoint(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}


		// Create Rats
		rat = new Array<>();
		// Every rat rectangle adds one to enemyCounter. The same pattern repeats on each enemy
		// layer that counts.
		for(MapObject object : map.getLayers().get(11).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			rat.add(new Rat(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create GreenSlimes
		greenSlime = new Array<>();
		for(MapObject object : map.getLayers().get(12).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			greenSlime.add(new GreenSlime(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create BatGrey
		batGrey = new Array<>();
		for(MapObject object : map.getLayers().get(13).getObjects().getByType(RectangleMapObject.class)){

			// The "right" key is tested only for presence, never for its value. An object with
			// "right" set to false in the map still passes true, and only the absence of the key
			// gives false.
			boolean mr;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			if(object.getProperties().containsKey("right")){
				mr = true;
			} else {
				mr = false;
			}

			batGrey.add(new BatGrey(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
			// Bats of every colour on layers 13 to 17 are counted into enemyCounter.
			enemyCounter++;
		}

		// Create BatTourquois
		batTourquois = new Array<>();
		for(MapObject object : map.getLayers().get(14).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			batTourquois.add(new BatTourquois(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create BatRed
		batRed = new Array<>();
		for(MapObject object : map.getLayers().get(15).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			batRed.add(new BatRed(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create BatYellow
		batYellow = new Array<>();
		for(MapObject object : map.getLayers().get(16).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			batYellow.add(new BatYellow(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create BatPink
		batPink = new Array<>();
		for(MapObject object : map.getLayers().get(17).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			batPink.add(new BatPink(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create birdGreen
		birdGreen = new Array<>();
		for(MapObject object : map.getLayers().get(18).getObjects().getByType(RectangleMapObject.class)){

			// Green birds read the same "right" presence flag as the grey bats but, unlike them,
			// are not added to enemyCounter.
			boolean mr;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			if(object.getProperties().containsKey("right")){
				mr = true;
			} else {
				mr = false;
			}

			birdGreen.add(new BirdGreen(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create worm
		worm = new Array<>();
		for(MapObject object : map.getLayers().get(19).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Worms are counted into enemyCounter even though they take no properties.
			worm.add(new Worm(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		//Create bounds to look for enemies
		for (MapObject object :map.getLayers().get(20).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 20 boxes are dynamic bodies with gravityScale 0 and sensor fixtures. They
			// report overlaps without producing a collision response and do not fall. gravityScale
			// stays 0 in bdef for every body created later, which only affects the later dynamic
			// bodies, since static bodies ignore gravity.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.DynamicBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			bdef.gravityScale = 0;
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.isSensor = true;
			// Category DESTROY_ENEMY_BIT with the raw mask 192 restricts which other fixture
			// categories these sensors report.
			fdef.filter.categoryBits = SteelWarrior.DESTROY_ENEMY_BIT;
			fdef.filter.maskBits = 192;
			body.createFixture(fdef);
		}

		//Create castle bounds to look for enemies
		for (MapObject object :map.getLayers().get(21).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 21 is built like layer 20, with zero-gravity dynamic sensors, but tagged
			// OBJECT_BIT with the raw mask 4160.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.DynamicBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			bdef.gravityScale = 0;
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.isSensor = true;
			fdef.filter.categoryBits = SteelWarrior.OBJECT_BIT;
			fdef.filter.maskBits = 4160;
			body.createFixture(fdef);
		}

		// Create Moving Saw
		movingSaw = new Array<>();
		for(MapObject object : map.getLayers().get(22).getObjects().getByType(RectangleMapObject.class)){

			// Saws read the usual "right" presence flag and are not counted as enemies.
			boolean mRight;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			if(object.getProperties().containsKey("right")){
				mRight = true;
			} else {
				mRight = false;
			}

			movingSaw.add(new MovingSaw(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mRight));
		}

		// Create MovingPlatform
		movingPlatform = new Array<>();
		for (MapObject object : map.getLayers().get(23).getObjects().getByType(RectangleMapObject.class)) {

			// The direction keys are checked in the fixed order rightup (3), leftup (2), updown
			// (1), and the first match wins. An object with both rightup and updown therefore gets
			// 3, and one with none of these keys gets 0.
			int a;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			if(object.getProperties().containsKey("rightup")){
				a = 3;

			} else if (object.getProperties().containsKey("leftup")){
				a = 2;

			} else if (object.getProperties().containsKey("updown")){
				a = 1;

			} else {
				a = 0;
			}

			movingPlatform.add(new MovingPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create Water
		water = new Array<>();
		for (MapObject object : map.getLayers().get(24).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// amount and height are passed on as raw strings, so parsing is left to WaterNew.
			// MapProperties.get returns null for a missing key, and toString() on it then throws a
			// NullPointerException, so every water object must define both properties.
			String a = object.getProperties().get("amount").toString();
			String b = object.getProperties().get("height").toString();

			water.add(new WaterNew(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a, b));
		}

		// Create Enemy Deathplatform
		for (MapObject object :map.getLayers().get(25).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 25 uses the same OBJECT_BIT category and 4160 mask as layer 21, but its bodies
			// are static and solid. isSensor is switched back to false here, and that value then
			// stays in fdef for the following loops.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			bdef.gravityScale = 0;
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.isSensor = false;
			fdef.filter.categoryBits = SteelWarrior.OBJECT_BIT;
			fdef.filter.maskBits = 4160;
			body.createFixture(fdef);
		}

		// Create MovingBoxArrow
		movingBoxArrow = new Array<>();
		for (MapObject object : map.getLayers().get(26).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Box-arrow, changing-platform and similar property-free layers follow the plain
			// pattern of one sprite per rectangle.
			movingBoxArrow.add(new MovingBoxArrow(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Temporary Platform
		temporaryPlatform = new Array<>();
		for (MapObject object : map.getLayers().get(27).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// "pause" must be present and numeric. A missing key throws a NullPointerException at
			// toString(), and text such as "2s" makes Float.parseFloat throw a
			// NumberFormatException. For example, "1.5" becomes 1.5f.
			float x = Float.parseFloat(object.getProperties().get("pause").toString());

			temporaryPlatform.add(new TemporaryPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, x ));
		}

		// Create Moving Temporary Platform
		movingTemporaryPlatform = new Array<>();
		for (MapObject object : map.getLayers().get(28).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// The keys are checked as up (3), down (2), left (1), and the first match wins. There
			// is no "right" key, so an object with none of the three, or only with right, gets 0.
			int a;


			if(object.getProperties().containsKey("up")){
				a = 3;

			} else if (object.getProperties().containsKey("down")){
				a = 2;

			} else if (object.getProperties().containsKey("left")){
				a = 1;

			} else {
				a = 0;

			}

			movingTemporaryPlatform.add(new MovingTemporaryPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create Changing Platform
		changingPlatform = new Array<>();
		for (MapObject object : map.getLayers().get(29).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			changingPlatform.add(new ChangingPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create NormalSpiked Platform
		normalSpikedPlatform = new Array<>();
		for (MapObject object : map.getLayers().get(30).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// Same required numeric "pause" property as the temporary platforms. Any parse failure
			// aborts the whole constructor.
			float x = Float.parseFloat(object.getProperties().get("pause").toString());

			normalSpikedPlatform.add(new NormalSpikedPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, x));
		}

		// Create PlatformSpikesShooter
		platformSpikesShooter = new Array<>();
		for (MapObject object : map.getLayers().get(31).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// "time" is required and parsed as a float. The independent "up" presence flag is
			// passed before it, so the constructor receives (up, time). For example, time "3" and
			// an up key give (true, 3.0f).
			String p = object.getProperties().get("time").toString();
			float x = Float.parseFloat(p);

			boolean b;

			if(object.getProperties().containsKey("up")){
				b = true;

			} else {
				b = false;

			}

			platformSpikesShooter.add(new PlatformSpikesShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, b, x));
		}

		// Create Fish Straight
		fishStraightShooter = new Array<>();
		for (MapObject object : map.getLayers().get(32).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			fishStraightShooter.add(new FishStraightShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Fish Curve
		fishCurveShooter = new Array<>();
		for (MapObject object : map.getLayers().get(33).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();


			// All five properties are required and passed unparsed, in the order side, t, x, y,
			// av. A single missing one throws a NullPointerException before any later fish on the
			// layer is built.
			String side = object.getProperties().get("side").toString();
			String t = object.getProperties().get("t").toString();
			String x = object.getProperties().get("x").toString();
			String y = object.getProperties().get("y").toString();
			String av = object.getProperties().get("av").toString();

			fishCurveShooter.add(new FishCurveShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, side, t, x, y, av));
		}

		// Create Wheel Shooter
		wheelShooter = new Array<>();
		for (MapObject object : map.getLayers().get(34).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();


			// Wheel shooters take no properties. Only the vertical variant on the next layer reads
			// flags.
			wheelShooter.add(new WheelShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Vertical Wheel Shooter
		verticalWheelShooter = new Array<>();
		for (MapObject object : map.getLayers().get(35).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// Three independent presence flags are read. "side" becomes the int s (1 or 0),
			// "right" the boolean a, and "double" the boolean b. Note the constructor order (a, s,
			// b): an object with only side and double passes (false, 1, true).
			int s;
			boolean a;
			boolean b;

			if(object.getProperties().containsKey("side")){
				s = 1;

			} else {
				s = 0;

			}

			if(object.getProperties().containsKey("right")){
				a = true;

			} else {
				a = false;

			}

			if(object.getProperties().containsKey("double")){
				b = true;

			} else {
				b = false;

			}

			verticalWheelShooter.add(new VerticalWheelShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a, s, b));
		}

		// Create Straight Shooter
		straightShooter = new Array<>();
		for (MapObject object : map.getLayers().get(36).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The "right" presence flag is the only property. Straight shooters are not counted
			// into enemyCounter.
			boolean a;

			if(object.getProperties().containsKey("right")){
				a = true;

			} else {
				a = false;
			}

			straightShooter.add(new StraightShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create Flame Thrower
		flameThrower = new Array<>();
		for (MapObject object : map.getLayers().get(37).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Flame throwers use the same "right" presence flag as the straight shooters above.
			boolean a;

			if(object.getProperties().containsKey("right")){
				a = true;

			} else {
				a = false;
			}

			flameThrower.add(new FlameThrower(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create Orbit Spikes
		orbitSpikes = new Array<>();
		for (MapObject object : map.getLayers().get(38).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Two independent flags are read: "move" and "side". An object with only side passes
			// (false, true), and one with neither passes (false, false).
			boolean move;
			boolean moveS;

			if(object.getProperties().containsKey("move")){
				move = true;

			} else {
				move = false;
			}

			if(object.getProperties().containsKey("side")){
				moveS = true;

			} else {
				moveS = false;
			}

			orbitSpikes.add(new OrbitSpikes(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, move, moveS));
		}

		// Create Moving Orbit Spikes
		movingOrbitSpikes = new Array<>();
		for (MapObject object : map.getLayers().get(39).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The flag is inverted relative to its key. isSideward is true by default and becomes
			// false only when an "updown" key is present.
			boolean isSideward;

			if(object.getProperties().containsKey("updown")){
				isSideward = false;

			} else {
				isSideward = true;
			}

			movingOrbitSpikes.add(new MovingOrbitSpikes(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, isSideward));
		}

		// Create Sting Shooter
		stingShooter = new Array<>();
		for (MapObject object : map.getLayers().get(40).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// "pause" is required and parsed as a float, exactly as for the temporary platforms.
			float x = Float.parseFloat(object.getProperties().get("pause").toString());

			stingShooter.add(new Stingshooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, x));
		}

		//Create Static bounds to look for static enemies
		for (MapObject object :map.getLayers().get(41).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 41 repeats the zero-gravity dynamic sensor pattern, tagged DEATHTRAP_BIT with
			// the raw mask 2. gravityScale is set again here, although it is still 0 from layer
			// 20.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.DynamicBody;
			bdef.gravityScale = 0;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.filter.categoryBits = SteelWarrior.DEATHTRAP_BIT;
			fdef.filter.maskBits = 2;
			fdef.isSensor = true;
			// The string "staticEnemy" as fixture user data is what sets these sensors apart from
			// the solid "deathtrap" fixtures of the next layer, which share the same DEATHTRAP_BIT
			// category.
			body.createFixture(fdef).setUserData("staticEnemy");
		}

		//Create Deathtrap bodies/fixtures
		for (MapObject object :map.getLayers().get(42).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 42 boxes are static and solid (isSensor reset to false), tagged DEATHTRAP_BIT
			// with the raw mask 706, and carry the user-data string "deathtrap".
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.filter.categoryBits = SteelWarrior.DEATHTRAP_BIT;
			fdef.filter.maskBits = 706;
			fdef.isSensor = false;
			body.createFixture(fdef).setUserData("deathtrap");
		}

		// Create Chainplant
		chainplant = new Array<>();
		for (MapObject object : map.getLayers().get(43).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Chain plants, trampolines and wheel traps on layers 43 to 45 take no properties.
			// Each rectangle yields one sprite at its scaled origin.
			chainplant.add(new Chainplant(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Trampolin
		trampolin = new Array<>();
		for (MapObject object : map.getLayers().get(44).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			trampolin.add(new Trampolin(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Wheel Trap
		wheelTrap = new Array<>();
		for (MapObject object : map.getLayers().get(45).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			wheelTrap.add(new WheelTrap(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create wheelTrapShooter
		wheelTrapShooter = new Array<>();
		for (MapObject object : map.getLayers().get(46).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Wheel trap shooters read the same "right" presence flag used by the other shooters.
			boolean a;

			if(object.getProperties().containsKey("right")){
				a = true;
			} else {
				a = false;
			}

			wheelTrapShooter.add(new WheelTrapShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create spikesPlatformTrap
		spikesPlatformTrap = new Array<>();
		for (MapObject object : map.getLayers().get(47).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			spikesPlatformTrap.add(new SpikesPlatformTrap(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create spikesPlatformShooter
		spikesPlatformShooter = new Array<>();
		for (MapObject object : map.getLayers().get(48).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Only the presence of "up" matters. The spikes platform shooter takes no timing
			// property, unlike PlatformSpikesShooter on layer 31.
			boolean up;

			if(object.getProperties().containsKey("up")){
				up = true;

			} else {
				up = false;

			}

			spikesPlatformShooter.add(new SpikesPlatformShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		// Create trampolinTrap
		trampolinTrap = new Array<>();
		for (MapObject object : map.getLayers().get(49).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			trampolinTrap.add(new TrampolinTrap(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create crate
		crate = new Array<>();
		for(MapObject object : map.getLayers().get(50).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// up starts at 0 and keeps it when none of the keys match. The keys are tested in the
			// order heart (1), time (2), bomb (3), ammu (4), star (5), and the first match wins.
			// For example, a crate with both bomb and star gets 3.
			int up = 0;

       if (object.getProperties().containsKey("heart")){
				up = 1;

			} else if (object.getProperties().containsKey("time")){
				up = 2;

			} else if (object.getProperties().containsKey("bomb")){
				up = 3;

			}else if (object.getProperties().containsKey("ammu")){
				up = 4;

			}else if (object.getProperties().containsKey("star")){
				up = 5;

			}

			crate.add(new Crate(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		// Create crateDensity
		crateDensity = new Array<>();
		for(MapObject object : map.getLayers().get(51).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// The same key order as the plain crates is used, but only heart, time and bomb are
			// tested. An ammu or star key is ignored here and the crate gets 0.
			int up = 0;

			if (object.getProperties().containsKey("heart")){
				up = 1;

			} else if (object.getProperties().containsKey("time")){
				up = 2;

			} else if (object.getProperties().containsKey("bomb")){
				up = 3;

			}

			crateDensity.add(new CrateDensity(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		// Create CrumbleBlock
		crumbleBlock = new Array<>();
		for(MapObject object : map.getLayers().get(52).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Crumble blocks and bomb cannons on layers 52 and 53 take no properties.
			crumbleBlock.add(new CrumbleBlock(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create  BombCannon
		bombCannon = new Array<>();
		for(MapObject object : map.getLayers().get(53).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bombCannon.add(new BombCannon(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		//Create ground bodies/fixtures
		for (MapObject object :map.getLayers().get(54).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 54 rectangles form solid static ground tagged GROUND_BIT with the raw mask
			// -7486, which fits the 16-bit filter field. isSensor is reset to false so that the
			// sensor flag left by earlier loops cannot carry over.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
			fdef.filter.maskBits = -7486;
			// This friction value stays in fdef only until the ice loop overwrites it.
			fdef.friction = 1.3f;
			fdef.isSensor = false;
			body.createFixture(fdef);
		}

		//Create ice bodies/fixtures
		for (MapObject object :map.getLayers().get(55).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 55 builds the same static ground as layer 54 with the same filter. It differs
			// only in setting friction to 0.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
			fdef.filter.maskBits = -7486;
			// No later loop sets friction again, so every fixture created after this point,
			// including the layer 69 ground chains, is built with friction 0.
			fdef.friction = 0;
			fdef.isSensor = false;
			body.createFixture(fdef);
		}

		// Create ThreeOfAKind1
		threeOfAKind1 = new Array<>();
		for(MapObject object : map.getLayers().get(56).getObjects().getByType(RectangleMapObject.class)){
			int d = 0;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// The counter grows before the properties are read, one per rectangle on this layer,
			// and later layers 57 to 59 add to the same total.
			threeOfAKindCounter++;
			// "time" is optional. When present it must be an integer string, because
			// Integer.parseInt rejects "700.0". When absent, the default 700 is used.
			if(object.getProperties().containsKey("time")){

				String v = object.getProperties().get("time").toString();
				d = Integer.parseInt(v);

			} else {
				d = 700;
			}

			threeOfAKind1.add(new ThreeOfAKind1(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, d));
		}

		// Create ThreeOfAKind2
		threeOfAKind2 = new Array<>();
		for(MapObject object : map.getLayers().get(57).getObjects().getByType(RectangleMapObject.class)){

			int d = 0;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// Layers 57, 58 and 59 repeat the ThreeOfAKind1 handling exactly: the shared counter,
			// an optional integer "time" and the default 700.
			threeOfAKindCounter++;

			if(object.getProperties().containsKey("time")){

				String v = object.getProperties().get("time").toString();
				d = Integer.parseInt(v);

			} else {
				d = 700;
			}

			threeOfAKind2.add(new ThreeOfAKind2(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, d));
		}

		// Create ThreeOfAKind3
		threeOfAKind3 = new Array<>();
		for(MapObject object : map.getLayers().get(58).getObjects().getByType(RectangleMapObject.class)){

			int d = 0;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			threeOfAKindCounter++;

			if(object.getProperties().containsKey("time")){

				String v = object.getProperties().get("time").toString();
				d = Integer.parseInt(v);

			} else {
				d = 700;
			}

			threeOfAKind3.add(new ThreeOfAKind3(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, d));
		}

		// Create ThreeOfAKind4
		threeOfAKind4 = new Array<>();
		for(MapObject object : map.getLayers().get(59).getObjects().getByType(RectangleMapObject.class)){

			int d = 0;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			threeOfAKindCounter++;

			if(object.getProperties().containsKey("time")){

				String v = object.getProperties().get("time").toString();
				d = Integer.parseInt(v);

			} else {
				d = 700;
			}

			threeOfAKind4.add(new ThreeOfAKind4(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, d));
		}

		// Create SpikedBox
		spikedBox = new Array<>();
		for(MapObject object : map.getLayers().get(60).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Spiked boxes take no properties.
			spikedBox.add(new SpikedBox(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create MovingPlatformSpikes
		movingPlatformSpikes = new Array<>();
		for (MapObject object : map.getLayers().get(61).getObjects().getByType(RectangleMapObject.class)) {

			int a;
			boolean b;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// The direction code uses the same priority as the plain moving platforms (rightup 3,
			// leftup 2, updown 1, else 0). A separate presence flag, "spikeRight", is read
			// independently of it.
			if(object.getProperties().containsKey("rightup")){
				a = 3;

			} else if (object.getProperties().containsKey("leftup")){
				a = 2;

			} else if (object.getProperties().containsKey("updown")){
				a = 1;

			} else {
				a = 0;
			}

			if(object.getProperties().containsKey("spikeRight")){
				b = true;

			} else {
				b = false;
			}

			movingPlatformSpikes.add(new MovingPlatformSpikes(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a, b));
		}

		// Create NormalSpikedBox
		normalSpikedBox = new Array<>();
		for(MapObject object : map.getLayers().get(62).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Normal spiked boxes take no properties.
			normalSpikedBox.add(new NormalSpikedBox(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create ThreeColorPlatform
		threeColorPlatform = new Array<>();
		for (MapObject object : map.getLayers().get(63).getObjects().getByType(RectangleMapObject.class)) {

			int a;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// The colour code is red 3, yellow 2, and otherwise 1. The default is 1, not 0, so an
			// untagged platform and one with any other key behave the same.
			if(object.getProperties().containsKey("red")){
				a = 3;

			} else if (object.getProperties().containsKey("yellow")){
				a = 2;

			}  else {
				a = 1;
			}

			threeColorPlatform.add(new ThreeColorPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create Secret Way Inn
		secretWayInn = new Array<>();
		for(MapObject object : map.getLayers().get(64).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Besides the scaled origin, this constructor receives the rectangle's width and
			// height in raw map units, not divided by PPM, plus the constant 1.
			secretWayInn.add(new SecretWayInn(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, rect.width, rect.height, 1));
		}

		// Create CoinBoxSwitch
		coinBoxSwitch = new Array<>();
		for(MapObject object : map.getLayers().get(65).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The three coin and box switch layers (65 to 67) take no properties.
			coinBoxSwitch.add(new CoinBoxSwitch(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create CoinsSwitchToBox
		coinsSwitchToBox = new Array<>();
		for(MapObject object : map.getLayers().get(66).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			coinsSwitchToBox.add(new CoinsSwitchToBox(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create BoxSwitchToCoins
		boxSwitchToCoins = new Array<>();
		for(MapObject object : map.getLayers().get(67).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			boxSwitchToCoins.add(new BoxSwitchToCoins(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create UnvisibleCollide
		unvisibleCollide = new Array<>();
		for (MapObject object : map.getLayers().get(68).getObjects().getByType(RectangleMapObject.class)) {

			int a;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The key is literally named "1". Its presence gives 1, and its absence gives 0.
			if (object.getProperties().containsKey("1")) {
				a = 1;

			} else {
				a = 0;
			}

			unvisibleCollide.add(new UnvisibleCollide(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create  Ground Poly Line
		for (MapObject object :map.getLayers().get(69).getObjects().getByType(PolylineMapObject.class)) {

			// Layer 69 polylines become static chain ground exactly like the layer 4 polylines.
			// GROUND_BIT and mask 4096 are set again because later loops changed the filter, and
			// friction is still 0 from the ice loop.
			Polyline poly = ((PolylineMapObject) object).getPolyline();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set(poly.getX() / SteelWarrior.PPM,poly.getY() / SteelWarrior.PPM);
			body = world.createBody(bdef);

			ChainShape cShape = new ChainShape();

			float[] transformedVertices = new float[poly.getVertices().length];
			for (int i = 0; i < transformedVertices.length; i++) {
				transformedVertices[i] = poly.getVertices()[i] / SteelWarrior.PPM;
			}
			cShape.createChain(transformedVertices);

			fdef.shape = cShape;
			fdef.isSensor = false;
			fdef.filter.categoryBits = SteelWarrior.GROUND_BIT;
			fdef.filter.maskBits = 4096;
			body.createFixture(fdef);
		}

		// Create  Polylinemimecart
		polylineMinecart = new Array<>();
		for (MapObject object : map.getLayers().get(70).getObjects().getByType(RectangleMapObject.class)) {

			// a is a float here. A key named "1" gives 1 and no such key gives 3, so an untagged
			// minecart passes 3.0f.
			float a;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			if (object.getProperties().containsKey("1")) {
				a = 1;

			} else {
				a = 3;
			}

			polylineMinecart.add(new PolylineMinecart(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create JumpingSpikedBox
		jumpingSpikedBox = new Array<>();
		for(MapObject object : map.getLayers().get(71).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Jumping spiked boxes take no properties.
			jumpingSpikedBox.add(new JumpingSpikedBox(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create OneWayDoor
		oneWayDoor = new Array<>();
		for(MapObject object : map.getLayers().get(72).getObjects().getByType(RectangleMapObject.class)){

			int a;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The door direction is coded as an int: 1 when a "right" key is present, otherwise 0.
			if (object.getProperties().containsKey("right")) {
				a = 1;
			} else {
				a = 0;
			}

			oneWayDoor.add(new OneWayDoor(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create Torch
		torch = new Array<>();
		for(MapObject object : map.getLayers().get(73).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Torches take no properties.
			torch.add(new Torch(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create StarOne
		starOne = new Array<>();
		for(MapObject object : map.getLayers().get(74).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Hud.collectedStarOne is static state read only at build time. When it equals 1 the
			// star is not created at all, so a collected star stays gone when the level is
			// rebuilt. Any other value, such as 0 or 2, creates it.
			if(Hud.collectedStarOne != 1){
				starOne.add(new StarOne(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));

			}
		}

		// Create StarTwo
		starTwo = new Array<>();
		for(MapObject object : map.getLayers().get(75).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The second and third stars follow the same rule with their own Hud flags, each
			// checked independently.
			if(Hud.collectedStarTwo != 1){
				starTwo.add(new StarTwo(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));

			}
		}

		// Create StarThree
		starThree = new Array<>();
		for(MapObject object : map.getLayers().get(76).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			if(Hud.collectedStarThree != 1){
				starThree.add(new StarThree(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));

			}
		}

		// Create SlimeHigh
		slimeHigh = new Array<>();
		for(MapObject object : map.getLayers().get(77).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Slime high is counted into enemyCounter. Fly cannon bombs on the next layer are not.
			slimeHigh.add(new SlimeHigh(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create FlyCannonBomb
		flyCannonBomb = new Array<>();
		for(MapObject object : map.getLayers().get(78).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			flyCannonBomb.add(new FlyCannonBomb(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create SnailBlue
		snailBlue = new Array<>();
		for(MapObject object : map.getLayers().get(79).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Blue snails and spiders both add to enemyCounter, one per rectangle.
			snailBlue.add(new SnailBlue(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create Spider
		spider = new Array<>();
		for(MapObject object : map.getLayers().get(80).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			spider.add(new Spider(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create birdBlue
		birdBlue = new Array<>();
		for(MapObject object : map.getLayers().get(81).getObjects().getByType(RectangleMapObject.class)){

			boolean mr;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Blue birds read the "right" presence flag and, like green birds, are not counted.
			if(object.getProperties().containsKey("right")){
				mr = true;
			} else {
				mr = false;
			}

			birdBlue.add(new BirdBlue(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create mole
		mole = new Array<>();
		for(MapObject object : map.getLayers().get(82).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Moles, turtles and mummies on layers 82 to 84 each add one to enemyCounter.
			mole.add(new Mole(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create turtle
		turtle = new Array<>();
		for(MapObject object : map.getLayers().get(83).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			turtle.add(new Turtle(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create mummy
		mummy = new Array<>();
		for(MapObject object : map.getLayers().get(84).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			mummy.add(new Mummy(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create stoneGolemSmall
		stoneGolemSmall = new Array<>();
		for(MapObject object : map.getLayers().get(85).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Small stone golems are placed without counting toward enemyCounter.
			stoneGolemSmall.add(new StoneGolemSmall(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Knight
		knight = new Array<>();
		for(MapObject object : map.getLayers().get(86).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Knights are counted. Bumbums on layer 87 are not, while both skeleton layers and
			// reflecting knights are counted.
			knight.add(new Knight(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create Bumbum
		bumbum = new Array<>();
		for(MapObject object : map.getLayers().get(87).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bumbum.add(new Bumbum(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create skeletonSpeer
		skeletonSpeer = new Array<>();
		for(MapObject object : map.getLayers().get(88).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			skeletonSpeer.add(new SkeletonSpeer(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create SkeletonArcher
		skeletonArcher = new Array<>();
		for(MapObject object : map.getLayers().get(89).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			skeletonArcher.add(new SkeletonArcher(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create KnightReflect
		knightReflect = new Array<>();
		for(MapObject object : map.getLayers().get(90).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			knightReflect.add(new KnightReflect(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create GhostInvisible
		ghostInvisible = new Array<>();
		for(MapObject object : map.getLayers().get(91).getObjects().getByType(RectangleMapObject.class)){

			boolean a;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Invisible ghosts read the "right" presence flag and are not counted.
			if(object.getProperties().containsKey("right")){
				a = true;

			} else {
				a = false;

			}

			ghostInvisible.add(new GhostInvisible(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a));
		}

		// Create ScytheInsect
		scytheInsect = new Array<>();
		for(MapObject object : map.getLayers().get(92).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			int x;

			// The key "3" is checked before "2", so an object carrying both passes 3. With neither
			// key it passes 1, never 0.
			if(object.getProperties().containsKey("3")){
				x = 3;

			} else if (object.getProperties().containsKey("2")){
				x = 2;

			} else {
				x = 1;

			}

			scytheInsect.add(new ScytheInsect(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, x));
			enemyCounter++;
		}

		// Create CanonRolling
		canonRolling = new Array<>();
		for(MapObject object : map.getLayers().get(93).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Rolling cannons, scarabs and small green slimes each add one to enemyCounter.
			canonRolling.add(new CanonRolling(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create scarabaeus
		scarabaeus = new Array<>();
		for(MapObject object : map.getLayers().get(94).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			scarabaeus.add(new Scarabaeus(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create greenSlimeSmall
		greenSlimeSmall = new Array<>();
		for(MapObject object : map.getLayers().get(95).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			greenSlimeSmall.add(new GreenSlimeSmall(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create slimePink
		slimePink = new Array<>();
		for(MapObject object : map.getLayers().get(96).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			int x;

			// Pink slimes use the same "3", "2", else 1 mapping as the scythe insects, and are
			// counted.
			if(object.getProperties().containsKey("3")){
				x = 3;

			} else if (object.getProperties().containsKey("2")){
				x = 2;

			} else {
				x = 1;

			}

			slimePink.add(new SlimePink(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, x));
			enemyCounter++;
		}

		// Create OrkBoomerang
		orkBoomerang = new Array<>();
		for(MapObject object : map.getLayers().get(97).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Boomerang orks are counted into enemyCounter.
			orkBoomerang.add(new OrkBoomerang(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create AlienEyeBlue
		alienEyeBlue = new Array<>();
		for(MapObject object : map.getLayers().get(98).getObjects().getByType(RectangleMapObject.class)){

			boolean iU;
			boolean mR;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Two independent presence flags, "up" and "right", are read, plus a required
			// "distance" string passed unparsed. Note the constructor order (up, distance, right),
			// which differs from the order the flags are read.
			if(object.getProperties().containsKey("up")){
				iU = true;

			} else {
				iU = false;

			}

			if(object.getProperties().containsKey("right")){
				mR = true;

			} else {
				mR = false;

			}


			String d = object.getProperties().get("distance").toString();

			alienEyeBlue.add(new AlienEyeBlue(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, iU, d, mR));
			enemyCounter++;
		}

		// Create slimeEyesPink
		slimeEyesPink = new Array<>();
		for(MapObject object : map.getLayers().get(99).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			int v;

			// A "double" key passes 4, and its absence passes 2. No other value can reach the
			// constructor.
			if(object.getProperties().containsKey("double")){
				v = 4;

			} else {
				v = 2;

			}

			slimeEyesPink.add(new SlimeEyesPink(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, v));
			enemyCounter++;
		}

		// Create ScytheInsectSwarm
		scytheInsectSwarm = new Array<>();
		for(MapObject object : map.getLayers().get(100).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// A swarm rectangle adds exactly one to enemyCounter, the same as a single enemy
			// rectangle.
			scytheInsectSwarm.add(new ScytheInsectSwarm(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create Snowman
		snowman = new Array<>();
		for(MapObject object : map.getLayers().get(101).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Snowmen are counted. The bush layers 102 and 103 that follow are not.
			snowman.add(new Snowman(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create BushBumBum
		bushBumBum = new Array<>();
		for(MapObject object : map.getLayers().get(102).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bushBumBum.add(new BushBumBum(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create BushBumBumBomb
		bushBumBumBomb = new Array<>();
		for(MapObject object : map.getLayers().get(103).getObjects().getByType(RectangleMapObject.class)){

			boolean v;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Bomb-throwing bushes read the "right" presence flag.
			if(object.getProperties().containsKey("right")){
				v = true;

			} else {
				v = false;

			}

			bushBumBumBomb.add(new BushBumBumBomb(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, v));
		}

		// Create CloudEyes
		cloudEyes = new Array<>();
		for(MapObject object : map.getLayers().get(104).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Cloud eyes and pink snails take no properties and are not counted.
			cloudEyes.add(new CloudEyes(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create SnailPink
		snailPink= new Array<>();
		for(MapObject object : map.getLayers().get(105).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			snailPink.add(new SnailPink(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Bee
		bee = new Array<>();
		for(MapObject object : map.getLayers().get(106).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Bees are counted into enemyCounter.
			bee.add(new Bee(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
			enemyCounter++;
		}

		// Create ShroomRed
		shroomRed = new Array<>();
		for(MapObject object : map.getLayers().get(107).getObjects().getByType(RectangleMapObject.class)){

			boolean v;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Red shrooms read the "right" presence flag.
			if(object.getProperties().containsKey("right")){
				v = true;

			} else {
				v = false;

			}

			shroomRed.add(new ShroomRed(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, v));
		}

		// Create TorchIronCrate
		torchIronCrate = new Array<>();
		for(MapObject object : map.getLayers().get(108).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Iron-crate torches take no properties.
			torchIronCrate.add(new TorchIronCrate(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create SpinningCircle
		spinningCircle = new Array<>();
		for(MapObject object : map.getLayers().get(109).getObjects().getByType(RectangleMapObject.class)){

			boolean v;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Spinning circles read the "right" presence flag. They are returned by
			// getFrontEnemies(), not getEnemies().
			if(object.getProperties().containsKey("right")){
				v = true;

			} else {
				v = false;

			}

			spinningCircle.add(new SpinningCircle(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, v));
		}

		// Create EnemyAnnounce Platform
		for (MapObject object :map.getLayers().get(110).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Layer 110 repeats the zero-gravity dynamic sensor pattern, tagged CRATE_BIT with the
			// raw mask 512. The sensor flag and this mask stay in fdef afterwards.
			bdef.type = BodyDef.BodyType.DynamicBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			bdef.gravityScale = 0;
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.isSensor = true;
			fdef.filter.categoryBits = SteelWarrior.CRATE_BIT;
			fdef.filter.maskBits = 512;
			body.createFixture(fdef);
		}

		// Create SmokeBomb
		smokeBomb = new Array<>();
		for(MapObject object : map.getLayers().get(111).getObjects().getByType(RectangleMapObject.class)){

			boolean v;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Smoke bombs read the "right" presence flag.
			if(object.getProperties().containsKey("right")){
				v = true;

			} else {
				v = false;

			}

			smokeBomb.add(new SmokeBomb(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, v));
		}

		// Create birdBlueSmoke
		birdBlueSmoke = new Array<>();
		for(MapObject object : map.getLayers().get(112).getObjects().getByType(RectangleMapObject.class)){

			boolean mr;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Smoke-trail blue birds read the "right" presence flag, like the plain blue birds.
			if(object.getProperties().containsKey("right")){
				mr = true;
			} else {
				mr = false;
			}

			birdBlueSmoke.add(new BirdBlueSmoke(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create moleRedBomb
		moleRedBomb = new Array<>();
		for(MapObject object : map.getLayers().get(113).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			int mr;

			// The key "10" maps to the value 9, "6" to 6, and anything else to 3. "10" is checked
			// first, so an object with both keys passes 9.
			if(object.getProperties().containsKey("10")){
				mr = 9;

			} else if (object.getProperties().containsKey("6")){
				mr = 6;

			} else {
				mr = 3;

			}

			moleRedBomb.add(new MoleRedBomb(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create MovingPlatformArrow
		movingPlatformArrow = new Array<>();
		for (MapObject object : map.getLayers().get(114).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int mr;


			// The direction code is up 3, down 2, right 1, and 0 for no key or any other key, with
			// the first match winning. The same code is used by the attack-impulse, extern-impulse
			// and castle tile layers.
			if(object.getProperties().containsKey("up")){
				mr = 3;

			} else if (object.getProperties().containsKey("down")){
				mr = 2;

			} else if (object.getProperties().containsKey("right")){
				mr = 1;

			} else {
				mr = 0;

			}

			movingPlatformArrow.add(new MovingPlatformArrow(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create MovingPlatformCounter
		movingPlatformCounter = new Array<>();
		for (MapObject object : map.getLayers().get(115).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int mr;
			int c;

			if(object.getProperties().containsKey("up")){
				mr = 3;

			} else if (object.getProperties().containsKey("down")){
				mr = 2;

			} else if (object.getProperties().containsKey("right")){
				mr = 1;

			} else {
				mr = 0;

			}

			// The count code is independent of the direction code. "4", "3" and "2" pass their own
			// value, and no count key passes 5. For example, keys down and 3 give (2, 3), and a
			// lone up key gives (3, 5).
			if(object.getProperties().containsKey("4")){
				c = 4;

			} else if (object.getProperties().containsKey("3")){
				c = 3;

			} else if (object.getProperties().containsKey("2")){
				c = 2;

			} else {
				c = 5;

			}

			movingPlatformCounter.add(new MovingPlatformCounter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr, c));
		}

		// Create SwitchForPlatform
		switchForPlatform = new Array<>();
		for(MapObject object : map.getLayers().get(116).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Platform switches and switch platforms on layers 116 and 117 take no properties.
			switchForPlatform.add(new SwitchForPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create SwitchPlatform
		switchPlatform = new Array<>();
		for(MapObject object : map.getLayers().get(117).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			switchPlatform.add(new SwitchPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create OrkStonedDefend
		orkStonedDefend = new Array<>();
		for(MapObject object : map.getLayers().get(118).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Both stoned ork layers take no properties and are not counted.
			orkStonedDefend.add(new OrkStonedDefend(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create OrkStonedBow
		orkStonedBow = new Array<>();
		for(MapObject object : map.getLayers().get(119).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			orkStonedBow.add(new OrkStonedBow(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create PolylinePlatform
		polylinePlatform = new Array<>();
		for (MapObject object : map.getLayers().get(120).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			boolean mr;


			// Despite the name, these sprites come from rectangles on layer 120, not from
			// polylines. The only input besides position is the "right" presence flag.
			if(object.getProperties().containsKey("right")){
				mr = true;

			} else {
				mr = false;

			}

			polylinePlatform.add(new PolylinePlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create PolylineSaw
		polylineSaw = new Array<>();
		for (MapObject object : map.getLayers().get(121).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			boolean mr;


			// Polyline saws are built from rectangles as well, with the same "right" flag.
			if(object.getProperties().containsKey("right")){
				mr = true;

			} else {
				mr = false;

			}

			polylineSaw.add(new PolylineSaw(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}
		// Create Plane
		plane = new Array<>();
		for(MapObject object : map.getLayers().get(122).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Planes take no properties.
			plane.add(new Plane(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}
		// Create Geysir
		geysir = new Array<>();
		for(MapObject object : map.getLayers().get(123).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// "pause" is required here too, but unlike the temporary platforms it is passed as an
			// unparsed string.
			String b = object.getProperties().get("pause").toString();

			geysir.add(new Geysir(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, b));
		}
		// Create JumpThroughPlatform
		jumpThroughPlatform = new Array<>();
		for(MapObject object : map.getLayers().get(124).getObjects().getByType(RectangleMapObject.class)){

			int s;
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The size key "3" is checked before "2", and the default is 1.
			if(object.getProperties().containsKey("3")){
				s = 3;

			} else if (object.getProperties().containsKey("2")){
				s = 2;

			} else {
				s = 1;
			}

			jumpThroughPlatform.add(new JumpThroughPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, s));
		}
		// Create JumpThroughPlateCounter
		jumpThroughPlateCounter = new Array<>();
		for(MapObject object : map.getLayers().get(125).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// "size", "count" and "type" are all required and passed as raw strings. A missing one
			// throws a NullPointerException at toString().
			String s = object.getProperties().get("size").toString();
			String c = object.getProperties().get("count").toString();
			String t = object.getProperties().get("type").toString();

			jumpThroughPlateCounter.add(new JumpThroughPlateCounter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, s, c, t));
		}
		// Create StarTimerSwitch
		starTimerSwitch = new Array<>();
		for(MapObject object : map.getLayers().get(126).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Star timer switches take no properties.
			starTimerSwitch.add(new StarTimerSwitch(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}
		// Create StarTimerSwitchCoins
		starTimerSwitchCoins = new Array<>();
		for(MapObject object : map.getLayers().get(127).getObjects().getByType(RectangleMapObject.class)){

			// v starts at 1 and only a "star" key raises it to 2.
			int v = 1;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			if(object.getProperties().containsKey("star")){

				v = 2;

			}

			starTimerSwitchCoins.add(new StarTimerSwitchCoins(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, v));
		}

		// Create PotAttack
		potAttack = new Array<>();
		for(MapObject object : map.getLayers().get(128).getObjects().getByType(RectangleMapObject.class)){

			int v;

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The colour code is green 3, blue 2, and otherwise 1, with green checked first.
			if(object.getProperties().containsKey("green")){
				v = 3;

			} else if (object.getProperties().containsKey("blue")){
				v = 2;

			} else {
				v = 1;

			}

			potAttack.add(new PotAttack(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, v));
		}
		// Create SwitchForOrangeViolet
		switchForOrangeViolet = new Array<>();
		// This loop reads layer 130; layer index 129 is not read by this constructor.
		for(MapObject object : map.getLayers().get(130).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			switchForOrangeViolet.add(new SwitchForOrangeViolet(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}
		// Create SwitchOrangePlatform
		switchOrangePlatform = new Array<>();
		for(MapObject object : map.getLayers().get(131).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// "size" is required and passed as a raw string. "wall" is a presence flag passed
			// after it.
			String s = object.getProperties().get("size").toString();

			boolean t;

			if(object.getProperties().containsKey("wall")){
				t = true;

			} else {
				t = false;

			}


			switchOrangePlatform.add(new SwitchOrangePlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, s, t));
		}
		// Create switchVioletPlatform
		switchVioletPlatform = new Array<>();
		for(MapObject object : map.getLayers().get(132).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Violet switch platforms mirror the orange ones: a required "size" string and a
			// "wall" flag.
			String s = object.getProperties().get("size").toString();

			boolean t;

			if(object.getProperties().containsKey("wall")){
				t = true;
			} else {
				t = false;
			}

			switchVioletPlatform.add(new SwitchVioletPlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, s, t));
		}

		// Create ExhaustRedCloud
		exhaustRedCloud = new Array<>();
		for(MapObject object : map.getLayers().get(133).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Exhaust clouds and attacking crates take no properties.
			exhaustRedCloud.add(new ExhaustRedCloud(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create CrateAttack
		crateAttack = new Array<>();
		for(MapObject object : map.getLayers().get(134).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			crateAttack.add(new CrateAttack(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create Lava
		lava = new Array<>();
		for (MapObject object : map.getLayers().get(135).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Lava reads the same two required strings as water, "amount" then "height", passed
			// unparsed.
			String a = object.getProperties().get("amount").toString();
			String b = object.getProperties().get("height").toString();

			lava.add(new Lava(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a, b));
		}

		// Create MovingPlatformAttackImpulse
		movingPlatformAttackImpulse = new Array<>();
		for (MapObject object : map.getLayers().get(136).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// Uses the direction code up 3, down 2, right 1, else 0.
			int mr;


			if(object.getProperties().containsKey("up")){
				mr = 3;

			} else if (object.getProperties().containsKey("down")){
				mr = 2;

			} else if (object.getProperties().containsKey("right")){
				mr = 1;

			} else {
				mr = 0;

			}

			movingPlatformAttackImpulse.add(new MovingPlatformAttackImpulse(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create Mound
		mound = new Array<>();
		for(MapObject object : map.getLayers().get(137).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// Mounds use the crate loot code: heart 1, time 2, bomb 3, ammu 4, star 5, else 0,
			// with the first match winning.
			int up = 0;

			if (object.getProperties().containsKey("heart")){
				up = 1;

			} else if (object.getProperties().containsKey("time")){
				up = 2;

			} else if (object.getProperties().containsKey("bomb")){
				up = 3;

			}else if (object.getProperties().containsKey("ammu")){
				up = 4;

			}else if (object.getProperties().containsKey("star")){
				up = 5;

			}

			mound.add(new Mound(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		// Create MovingPlatformExternImpulse
		movingPlatformExternImpulse = new Array<>();
		for (MapObject object : map.getLayers().get(138).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int mr;

			if(object.getProperties().containsKey("up")){
				mr = 3;

			} else if (object.getProperties().containsKey("down")){
				mr = 2;

			} else if (object.getProperties().containsKey("right")){
				mr = 1;

			} else {
				mr = 0;

			}
			// "endx" and "endy" are required and parsed as floats. Unlike the position, they are
			// not divided by PPM here, so they reach the sprite in whatever units the map gives.
			String a = object.getProperties().get("endx").toString();
			String b = object.getProperties().get("endy").toString();

			float x = Float.parseFloat(a);
			float y = Float.parseFloat(b);

			movingPlatformExternImpulse.add(new MovingPlatformExternImpulse(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr, x, y));
		}

		// Create MovingPlatformExternImpulsor
		movingPlatformExternImpulsor = new Array<>();
		for (MapObject object : map.getLayers().get(139).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Impulsors take no properties.
			movingPlatformExternImpulsor.add(new MovingPlatformExternImpulsor(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create MovingBoxExternImpulse
		movingBoxExternImpulse = new Array<>();
		for (MapObject object : map.getLayers().get(140).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int mr;

			if(object.getProperties().containsKey("up")){
				mr = 3;

			} else if (object.getProperties().containsKey("down")){
				mr = 2;

			} else if (object.getProperties().containsKey("right")){
				mr = 1;

			} else {
				mr = 0;

			}
			// The box variant reads the same direction code and the same required, unscaled "endx"
			// and "endy" floats as the platform variant on layer 138.
			String a = object.getProperties().get("endx").toString();
			String b = object.getProperties().get("endy").toString();

			float x = Float.parseFloat(a);
			float y = Float.parseFloat(b);


			movingBoxExternImpulse.add(new MovingBoxExternImpulse(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr, x, y));
		}

		// Create CrateCoinWin
		crateCoinWin = new Array<>();
		for(MapObject object : map.getLayers().get(141).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Coin-win crates take no properties.
			crateCoinWin.add(new CrateCoinWin(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create BigSpikeShooter
		bigSpikeShooter = new Array<>();
		for (MapObject object : map.getLayers().get(142).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			boolean a;

			// The "right" presence flag is read first, then the required numeric "pause". The
			// constructor receives them in that order.
			if(object.getProperties().containsKey("right")){
				a = true;

			} else {
				a = false;
			}

			float x = Float.parseFloat(object.getProperties().get("pause").toString());

			bigSpikeShooter.add(new BigSpikeShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a, x));
		}

		// Create CollectCoinsForStar
		collectCoinsForStar = new Array<>();
		for(MapObject object : map.getLayers().get(143).getObjects().getByType(RectangleMapObject.class)){
			int t;
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// A "star" key gives type 2. Every other object gives type 1 and raises
			// screen.totalCollectableCoinsForStar by one. This class never resets that screen
			// field, so the total grows from whatever value it already holds. For example, five
			// coins and one star add 5.
			if(object.getProperties().containsKey("star")){

				t = 2;

			} else {
				t = 1;
				screen.totalCollectableCoinsForStar++;

			}

			collectCoinsForStar.add(new CollectCoinsForStar(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, t));
		}

		// Create PlatformAttackTransform
		platformAttackTransform = new Array<>();
		for(MapObject object : map.getLayers().get(144).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Attack-transform platforms, destroyable platforms and meteor shooters on layers 144
			// to 146 take no properties.
			platformAttackTransform.add(new PlatformAttackTransform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}
		// Create DestroyablePlatform
		destroyablePlatform = new Array<>();
		for(MapObject object : map.getLayers().get(145).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			destroyablePlatform.add(new DestroyablePlatform(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}
		// Create MeteorShooter
		meteorShooter = new Array<>();
		for(MapObject object : map.getLayers().get(146).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			meteorShooter.add(new MeteorShooter(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create OneHitSawWall
		oneHitSawWall = new Array<>();
		for(MapObject object : map.getLayers().get(147).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// "distance" is required and parsed as a float, but, like endx and endy, it is not
			// scaled by PPM.
			float x = Float.parseFloat(object.getProperties().get("distance").toString());

			oneHitSawWall.add(new OneHitSawWall(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, x));
		}

		// Create OneHitSawWallHorizontal
		oneHitSawWallHorizontal = new Array<>();
		for(MapObject object : map.getLayers().get(148).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// The horizontal saw wall reads the same required, unscaled "distance" float.
			float x = Float.parseFloat(object.getProperties().get("distance").toString());

			oneHitSawWallHorizontal.add(new OneHitSawWallHorizontal(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, x));
		}

		// Create PolylinePlatformParts
		polylinePlatformParts = new Array<>();
		for (MapObject object : map.getLayers().get(149).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			boolean mr;


			// Platform parts read the "right" presence flag and are built from rectangles despite
			// the name.
			if(object.getProperties().containsKey("right")){
				mr = true;

			} else {
				mr = false;
			}

			polylinePlatformParts.add(new PolylinePlatformParts(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create Woodwall
		woodwall = new Array<>();
		for(MapObject object : map.getLayers().get(150).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Wood walls take no properties.
			woodwall.add(new Woodwall(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create TeleportIn
		teleportIn = new Array<>();
		for(MapObject object : map.getLayers().get(151).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// Width and height are passed in raw map units, without the PPM scaling applied to the
			// position.
			float width = rect.getWidth();
			float height = rect.getHeight();

			teleportIn.add(new TeleportIn(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM,width, height));
		}

		// Create TeleportOut
		teleportOut = new Array<>();
		// Teleport exits come from layer 153 and receive raw width and height like the entrances;
		// layer indices 152 and 154 are not read here.
		for(MapObject object : map.getLayers().get(153).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			float width = rect.getWidth();
			float height = rect.getHeight();

			teleportOut.add(new TeleportOut(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, width, height));
		}

		// Create UnlockHeroTransformations
		unlockHeroTransformations = new Array<>();
		for (MapObject object : map.getLayers().get(155).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int mr;

			// The code is robot 3, dog 2, and otherwise 1, with robot checked first.
			if(object.getProperties().containsKey("robot")){
				mr = 3;

			} else if (object.getProperties().containsKey("dog")){
				mr = 2;

			}  else {
				mr = 1;
			}

			unlockHeroTransformations.add(new UnlockHeroTransformations(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr));
		}

		// Create WallSpikes
		wallSpikes = new Array<>();
		for (MapObject object : map.getLayers().get(156).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int s;

			// "amount" is required and passed as a raw string. The side code is left 4, right 3,
			// down 2, and otherwise 1, with left winning over right when both keys are present.
			String a = object.getProperties().get("amount").toString();

			if(object.getProperties().containsKey("left")){
				s = 4;

			}	else if (object.getProperties().containsKey("right")){
				s = 3;

			} else if (object.getProperties().containsKey("down")){
				s = 2;

			} else {
				s = 1;

			}

			wallSpikes.add(new WallSpikes(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, a, s));
		}

		// Create PunchingBag
		punchingBag = new Array<>();
		for(MapObject object : map.getLayers().get(157).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// Punching bags use the crate loot code: heart 1, time 2, bomb 3, ammu 4, star 5, else
			// 0.
			int up = 0;

			if (object.getProperties().containsKey("heart")){
				up = 1;

			} else if (object.getProperties().containsKey("time")){
				up = 2;

			} else if (object.getProperties().containsKey("bomb")){
				up = 3;

			}else if (object.getProperties().containsKey("ammu")){
				up = 4;

			}else if (object.getProperties().containsKey("star")){
				up = 5;

			}

			punchingBag.add(new PunchingBag(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		// Create Information
		information = new Array<>();
		for(MapObject object : map.getLayers().get(158).getObjects().getByType(RectangleMapObject.class)){

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			// Eight keys map to 1 through 8 in the order jump, attack, checkpoint, challenge,
			// inside, transform, drone, arena, with the first match winning. An object with none
			// of them passes 0.
			int up = 0;

			if (object.getProperties().containsKey("jump")){
				up = 1;

			} else if (object.getProperties().containsKey("attack")){
				up = 2;

			} else if (object.getProperties().containsKey("checkpoint")){
				up = 3;

			}else if (object.getProperties().containsKey("challenge")){
				up = 4;

			}else if (object.getProperties().containsKey("inside")){
				up = 5;

			}else if (object.getProperties().containsKey("transform")){
				up = 6;

			}else if (object.getProperties().containsKey("drone")){
				up = 7;

			}else if (object.getProperties().containsKey("arena")){
				up = 8;

			}

			information.add(new Information(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		//Create Castle Platform behind Bars bodies/fixtures
		for (MapObject object :map.getLayers().get(159).getObjects().getByType(RectangleMapObject.class)) {

			// Layer 159 rectangles become static boxes tagged WIN_BIT. Only the category is
			// written, so the fixtures take the sensor flag (true) and mask (512) left by the
			// layer 110 loop, and friction 0 from the ice loop.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bdef.type = BodyDef.BodyType.StaticBody;
			bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);
			body = world.createBody(bdef);

			shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
			fdef.shape = shape;
			fdef.filter.categoryBits = SteelWarrior.WIN_BIT;
			body.createFixture(fdef);
		}

		// Create RotatingSpikes
		rotatingSpikes = new Array<>();
		for (MapObject object : map.getLayers().get(160).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int up;


			// A "right" key passes 2, and its absence passes 1.
			if(object.getProperties().containsKey("right")){
				up = 2;

			} else {
				up = 1;

			}

			rotatingSpikes.add(new RotatingSpikes(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		// Create HouseFlame
		houseFlame = new Array<>();
		for (MapObject object : map.getLayers().get(161).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int up;


			// The keys are checked from "4" down to "2", and the default is 1. An object with
			// several keys gets the highest.
			if(object.getProperties().containsKey("4")){
				up = 4;

			} else if(object.getProperties().containsKey("3")){
				up = 3;

			} else if(object.getProperties().containsKey("2")){
				up = 2;

			} else {
				up = 1;

			}

			houseFlame.add(new HouseFlame(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up));
		}

		// Create NpcOthers
		npcOthers = new Array<>();
		for (MapObject object : map.getLayers().get(162).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int up;
			int s = 0;

			// The first key found among "7", "6", "5", "3", "2" and "1", checked in that order,
			// sets up; with none of these it is 0. A separate "99" key sets s to 99, and its
			// absence leaves s at 0.
			if(object.getProperties().containsKey("7")){
				up = 7;

			} else if(object.getProperties().containsKey("6")){
				up = 6;

			} else if(object.getProperties().containsKey("5")){
				up = 5;

			} else if(object.getProperties().containsKey("3")){
				up = 3;

			} else if(object.getProperties().containsKey("2")){
				up = 2;

			} else if(object.getProperties().containsKey("1")){
				up = 1;

			} else {
				up = 0;

			}

			if(object.getProperties().containsKey("99")){
				s = 99;
			}

			npcOthers.add(new NpcOthers(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, up, s));
		}

		// Create NpcWitch
		npcWitch = new Array<>();
		for (MapObject object : map.getLayers().get(163).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The witch, prison and both escort NPC layers (163 to 166) take no properties.
			npcWitch.add(new NpcWitch(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create NpcPrison
		npcPrison = new Array<>();
		for (MapObject object : map.getLayers().get(164).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			npcPrison.add(new NpcPrison(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create NpcEscort
		npcEscort = new Array<>();
		for (MapObject object : map.getLayers().get(165).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			npcEscort.add(new NpcEscort(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create NpcEscortExtraBit
		npcEscortExtraBit = new Array<>();
		for (MapObject object : map.getLayers().get(166).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			npcEscortExtraBit.add(new NpcEscortExtraBit(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create CastlePlatformTiles
		castlePlatformTiles = new Array<>();
		for (MapObject object : map.getLayers().get(167).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			int mr;
			int d;

			// Uses the direction code up 3, down 2, right 1, else 0. An independent "double" key
			// passes d as 1, and its absence as 0.
			if(object.getProperties().containsKey("up")){
				mr = 3;

			} else if (object.getProperties().containsKey("down")){
				mr = 2;

			} else if (object.getProperties().containsKey("right")){
				mr = 1;

			} else {
				mr = 0;

			}

			if(object.getProperties().containsKey("double")){
				d = 1;

			} else {
				d = 0;
			}

			castlePlatformTiles.add(new CastlePlatformTiles(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, mr, d));
		}

		// Create BossShithead
		bossShithead = new Array<>();
		for (MapObject object : map.getLayers().get(168).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			// The two boss layers and the bomb pile layer take no properties. Note that bossSlime
			// goes to getFrontEnemies() while bossShithead and heroBombPile go to getEnemies().
			bossShithead.add(new BossShithead(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create HeroBombPile
		heroBombPile = new Array<>();
		for (MapObject object : map.getLayers().get(169).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			heroBombPile.add(new HeroBombPile(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}

		// Create BossSlime
		bossSlime = new Array<>();
		for (MapObject object : map.getLayers().get(170).getObjects().getByType(RectangleMapObject.class)) {

			Rectangle rect = ((RectangleMapObject) object).getRectangle();

			bossSlime.add(new BossSlime(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM));
		}
	}

	/**
	 * Allocates a new Array on every call and copies in references to the sprites held by this
	 * instance. Removing entries from the result leaves the stored per-type arrays unchanged,
	 * while any change made to a sprite through it is shared. The call compiles only because each
	 * listed sprite type is a subtype of Enemy.
	 */
	public Array<Enemy> getEnemies(){
		Array<Enemy> enemies = new Array<>();
		// The order of these addAll calls is the iteration order of the result. It starts with the
		// bomb pile, NPCs, info signs, switches and collectables, then the moving enemies, and
		// ends with the platform and trap types, bombCannon last.
		enemies.addAll(heroBombPile);

		enemies.addAll(houseFlame);

		enemies.addAll(npcWitch);

		enemies.addAll(npcOthers);

		enemies.addAll(information);

		enemies.addAll(starTimerSwitch);

		enemies.addAll(starTimerSwitchCoins);

		// Coins and the three stars are part of this list. Any star skipped at build time because
		// it was already collected is simply missing here.
		enemies.addAll(coins);

		enemies.addAll(collectCoinsForStar);

		enemies.addAll(starOne);

		enemies.addAll(starTwo);

		enemies.addAll(starThree);

		enemies.addAll(coinBoxSwitch);

		enemies.addAll(coinsSwitchToBox);

		enemies.addAll(boxSwitchToCoins);

		enemies.addAll(checkpoint);

		enemies.addAll(npcEscort);

		enemies.addAll(npcEscortExtraBit);

		enemies.addAll(npcPrison);

		enemies.addAll(torch);

		enemies.addAll(torchIronCrate);

		enemies.addAll(bushBumBumBomb);

		enemies.addAll(bushBumBum);

		enemies.addAll(rat);

		enemies.addAll(greenSlime);

		enemies.addAll(batGrey);

		enemies.addAll(batTourquois);

		enemies.addAll(batRed);

		enemies.addAll(batYellow);

		enemies.addAll(batPink);

		enemies.addAll(birdGreen);

		enemies.addAll(worm);

		enemies.addAll(slimeHigh);

		enemies.addAll(flyCannonBomb);

		enemies.addAll(snailBlue);

		enemies.addAll(spider);

		enemies.addAll(birdBlue);

		enemies.addAll(mole);

		enemies.addAll(turtle);

		enemies.addAll(mummy);

		enemies.addAll(stoneGolemSmall);

		enemies.addAll(knight);

		enemies.addAll(bumbum);

		enemies.addAll(skeletonSpeer);

		enemies.addAll(skeletonArcher);

		enemies.addAll(knightReflect);

		enemies.addAll(ghostInvisible);

		enemies.addAll(scytheInsect);

		enemies.addAll(canonRolling);

		enemies.addAll(scarabaeus);

		enemies.addAll(greenSlimeSmall);

		enemies.addAll(slimePink);

		enemies.addAll(orkBoomerang);

		enemies.addAll(alienEyeBlue);

		enemies.addAll(slimeEyesPink);

		enemies.addAll(scytheInsectSwarm);

		enemies.addAll(snowman);

		enemies.addAll(snailPink);

		enemies.addAll(bee);

		enemies.addAll(orkStonedDefend);

		enemies.addAll(orkStonedBow);

		enemies.addAll(castlePlatformTiles);

		enemies.addAll(jumpingSpikedBox);

		enemies.addAll(jumpThroughPlatform);

		enemies.addAll(jumpThroughPlateCounter);

		enemies.addAll(potAttack);

		enemies.addAll(switchForOrangeViolet);

		enemies.addAll(switchOrangePlatform);

		enemies.addAll(switchVioletPlatform);

		enemies.addAll(crateAttack);

		enemies.addAll(rotatingSpikes);

		enemies.addAll(movingSaw);

		enemies.addAll(movingPlatform);

		enemies.addAll(temporaryPlatform);

		enemies.addAll(movingTemporaryPlatform);

		enemies.addAll(changingPlatform);

		enemies.addAll(normalSpikedPlatform);

		enemies.addAll(platformSpikesShooter);

		enemies.addAll(threeColorPlatform);

		enemies.addAll(fishStraightShooter);

		enemies.addAll(fishCurveShooter);

		enemies.addAll(verticalWheelShooter);

		enemies.addAll(bigSpikeShooter);

		enemies.addAll(chainplant);

		enemies.addAll(crumbleBlock);

		enemies.addAll(spikedBox);

		enemies.addAll(normalSpikedBox);

		enemies.addAll(movingBoxArrow);

		enemies.addAll(unvisibleCollide);

		enemies.addAll(movingPlatformArrow);

		enemies.addAll(movingPlatformCounter);

		enemies.addAll(switchForPlatform);

		enemies.addAll(switchPlatform);

		enemies.addAll(polylinePlatform);

		enemies.addAll(movingPlatformExternImpulse);

		enemies.addAll(movingBoxExternImpulse);

		enemies.addAll(destroyablePlatform);

		enemies.addAll(meteorShooter);

		enemies.addAll(polylinePlatformParts);

		enemies.addAll(bossShithead);

		enemies.addAll(straightShooter);

		enemies.addAll(flameThrower);

		enemies.addAll(punchingBag);

		enemies.addAll(oneWayDoor);

		enemies.addAll(wheelShooter);

		enemies.addAll(trampolin);

		enemies.addAll(wheelTrap);

		enemies.addAll(wheelTrapShooter);

		enemies.addAll(spikesPlatformTrap);

		enemies.addAll(spikesPlatformShooter);

		enemies.addAll(trampolinTrap);

		enemies.addAll(bombCannon);

		// When the map has no objects on any of these layers the result is empty, never null,
		// because every array was created in the constructor.
		return enemies;
	}

	/**
	 * Built the same way as getEnemies(), as a new Array of shared references, over the remaining
	 * sprite arrays. Taken together, the two getters cover every per-type array exactly once, so a
	 * caller using both sees each sprite once.
	 */
	public Array<Enemy> getFrontEnemies(){
		Array<Enemy> enemies = new Array<>();
		// The order runs from spiked moving platforms and spinning circles through crates, mounds
		// and orbit spikes to water, lava, geysers and the saw walls last, and the result is
		// iterated in that order.
		enemies.addAll(movingPlatformSpikes);

		enemies.addAll(spinningCircle);

		enemies.addAll(bossSlime);

		enemies.addAll(threeOfAKind1);

		enemies.addAll(threeOfAKind2);

		enemies.addAll(threeOfAKind3);

		enemies.addAll(threeOfAKind4);

		enemies.addAll(crate);

		enemies.addAll(crateDensity);

		enemies.addAll(mound);

		enemies.addAll(movingPlatformAttackImpulse);

		enemies.addAll(orbitSpikes);

		enemies.addAll(movingOrbitSpikes);

		enemies.addAll(polylineSaw);

		enemies.addAll(plane);

		enemies.addAll(polylineMinecart);

		enemies.addAll(platformAttackTransform);

		enemies.addAll(teleportIn);

		enemies.addAll(teleportOut);

		enemies.addAll(wallSpikes);

		enemies.addAll(stingShooter);

		enemies.addAll(woodwall);

		enemies.addAll(unlockHeroTransformations);

		enemies.addAll(movingPlatformExternImpulsor);

		enemies.addAll(crateCoinWin);

		enemies.addAll(smokeBomb);

		enemies.addAll(water);

		enemies.addAll(lava);

		enemies.addAll(secretWayInn);

		enemies.addAll(geysir);

		enemies.addAll(birdBlueSmoke);

		enemies.addAll(cloudEyes);

		enemies.addAll(shroomRed);

		enemies.addAll(moleRedBomb);

		enemies.addAll(exhaustRedCloud);

		enemies.addAll(oneHitSawWall);

		enemies.addAll(oneHitSawWallHorizontal);

		// Like getEnemies(), this returns an empty but non-null array when none of these layers
		// had objects.
		return enemies;
	}
}
