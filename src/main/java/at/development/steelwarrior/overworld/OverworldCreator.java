/*
 * Turns the overworld's Tiled map into game objects when the overworld screen is set up, reading
 * layers by fixed position rather than by name. Rectangles on layer 6 become static Box2D bodies
 * in the screen's world, layer 8 becomes level buttons, and layers 12 to 16 become region borders
 * whose flag depends on progress values read from MenuScreen. All of this happens once in the
 * constructor, and getEnemies later hands every button and border to the caller as one array of
 * EnemyOverworld.
 */
package at.development.steelwarrior.overworld;

import at.development.steelwarrior.SteelWarrior;
import at.development.steelwarrior.screens.MenuScreen;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class OverworldCreator {
    /**
     * These lists are filled only by the constructor and are read only by getEnemies, which merges
     * them into a new array.
     */
    private Array<LevelButton> levelButton;
    private Array<GrassBorder> grassBorder;
    private Array<TutorialBorder> tutorialBorder;
    private Array<BarrenBorder> barrenBorder;
    private Array<WinterBorder> winterBorder;
    private Array<VolcanoBorder> volcanoBorder;

    public OverworldCreator(OverworldPlayScreen screen){
        World world = screen.getWorld();
        TiledMap map = screen.getMap();

        //Objects
        BodyDef bdef = new BodyDef();
        PolygonShape shape = new PolygonShape();
        FixtureDef fdef = new FixtureDef();
        Body body;

        // Layer indices are fixed, so the map's layer order must match them; the highest index
        // used below means the map needs at least 17 layers.
        for (MapObject object : map.getLayers().get(6).getObjects().getByType(RectangleMapObject.class)){ //Objects
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            bdef.type = BodyDef.BodyType.StaticBody;
            // Tiled gives the lower-left corner, but a Box2D body is placed by its centre, so half
            // the size is added before converting to metres; a 16 by 16 rectangle at (32, 64) is
            // centred at (40, 72) pixels, then divided by PPM.
            bdef.position.set((rect.getX() + rect.getWidth() / 2) / SteelWarrior.PPM, (rect.getY() + rect.getHeight() / 2) / SteelWarrior.PPM);

            body = world.createBody(bdef);

            // setAsBox takes half-widths, so halving and dividing by PPM keeps the fixture the
            // same size as the drawn rectangle.
            shape.setAsBox(rect.getWidth() / 2 / SteelWarrior.PPM, rect.getHeight() / 2 / SteelWarrior.PPM);
            fdef.shape = shape;
            body.createFixture(fdef);
        }

        levelButton = new Array<LevelButton>();

        // Each button needs "name" and "number" properties; if either is missing, get returns null
        // and toString throws.
        for (MapObject object : map.getLayers().get(8).getObjects().getByType(RectangleMapObject.class)){ //LevelButton
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            String n = object.getProperties().get("name").toString();
            String ln = object.getProperties().get("number").toString();

            // Unlike the static bodies above, buttons get the rectangle's lower-left corner, only
            // scaled by PPM.
            levelButton.add(new LevelButton(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, n, ln));
        }

        grassBorder = new Array<GrassBorder>();

        // Every border layer follows the same pattern: an integer "number" is compared with the
        // saved progress for that region, and "type" is passed through unchanged.
        for (MapObject object : map.getLayers().get(12).getObjects().getByType(RectangleMapObject.class)){ //grasslandBorder
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            // parseInt throws if the property is not a plain integer, which stops the whole
            // constructor.
            int v = Integer.parseInt(object.getProperties().get("number").toString());
            int type = Integer.parseInt(object.getProperties().get("type").toString());
            // The flag is true once progress has reached this border's number; with a saved value
            // of 3, a border numbered 2 or 3 gets true and one numbered 4 gets false.
            if (MenuScreen.getgrasslandBorderPref() >= v) {
                grassBorder.add(new GrassBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, true, type));
            } else {
                grassBorder.add(new GrassBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, false, type));
            }
        }

        tutorialBorder = new Array<TutorialBorder>();

        // Tutorial borders read no "type" property, so only "number" has to be set on this layer.
        for (MapObject object : map.getLayers().get(13).getObjects().getByType(RectangleMapObject.class)){ //tutorialBorder
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            int v = Integer.parseInt(object.getProperties().get("number").toString());
            if (MenuScreen.gettutorialBorderPref() >= v){
                tutorialBorder.add(new TutorialBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, true));
            }else {
                tutorialBorder.add(new TutorialBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, false));
            }
        }

        barrenBorder = new Array<BarrenBorder>();

        for (MapObject object : map.getLayers().get(14).getObjects().getByType(RectangleMapObject.class)){ //barrenlandBorder
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            int v = Integer.parseInt(object.getProperties().get("number").toString());
            int type = Integer.parseInt(object.getProperties().get("type").toString());
            if (MenuScreen.getbarrenlandBorderPref() >= v){
                barrenBorder.add(new BarrenBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, true, type));
            }else {
                barrenBorder.add(new BarrenBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, false, type));
            }
        }

        winterBorder = new Array<WinterBorder>();

        for (MapObject object : map.getLayers().get(15).getObjects().getByType(RectangleMapObject.class)){ //winterlandBorder
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            int v = Integer.parseInt(object.getProperties().get("number").toString());
            int type = Integer.parseInt(object.getProperties().get("type").toString());
            if (MenuScreen.getwinterlandBorderPref() >= v){
                winterBorder.add(new WinterBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, true, type));
            }else {
                winterBorder.add(new WinterBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, false, type));
            }
        }

        volcanoBorder = new Array<VolcanoBorder>();

        for (MapObject object : map.getLayers().get(16).getObjects().getByType(RectangleMapObject.class)){ //volcanoBorder
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            int v = Integer.parseInt(object.getProperties().get("number").toString());
            int type = Integer.parseInt(object.getProperties().get("type").toString());
            if (MenuScreen.getvolcanoBorderPref() >= v){
                volcanoBorder.add(new VolcanoBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, true, type));
            }else {
                volcanoBorder.add(new VolcanoBorder(screen, rect.getX() / SteelWarrior.PPM, rect.getY() / SteelWarrior.PPM, false, type));
            }
        }
    }

    /**
     * A new array is built on every call, so callers can change it without touching the stored
     * lists; buttons come first, then the grass, tutorial, barren, winter and volcano borders.
     */
    public Array<EnemyOverworld> getEnemies(){
        Array<EnemyOverworld> enemies = new Array<EnemyOverworld>();
        enemies.addAll(levelButton);
        enemies.addAll(grassBorder);
        enemies.addAll(tutorialBorder);
        enemies.addAll(barrenBorder);
        enemies.addAll(winterBorder);
        enemies.addAll(volcanoBorder);
        return enemies;
    }
}
