package at.development.steelwarrior.screens;

import at.development.steelwarrior.scenes.Hud;
import at.development.steelwarrior.sprites.Hero;
import at.development.steelwarrior.tools.B2WorldCreator;
import box2dLight.RayHandler;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.Viewport;

public class PlayScreen implements Screen {
	/**
	 * Also decides in dispose whether rayHandler is disposed, so it should not change after the
	 * light setup.
	 */
	public boolean dimLight;
	
    public RayHandler rayHandler;

	private Viewport gamePort;
	private TiledMap map;
	private Hud hud;

	private OrthogonalTiledMapRenderer renderer;
	private World world;
	private Box2DDebugRenderer b2dr;
	private Hero player;

	public boolean winwin;
	public boolean surrender;
	/**
	 * win and arena are static, so their values outlive this screen and carry into the next
	 * PlayScreen unless something resets them.
	 */
	public static boolean win;
	public static boolean arena;

	/**
	 * Merges the stars collected in the run just finished into the saved record of the level
	 * picked by MenuScreen.levelSelect (52 to 70). It then may raise the volcano border pref. The
	 * Hud.collectedStar fields must already hold this run's results when this is called. A digit
	 * that is already "2" is never lowered, so replaying a level can only add stars, never remove
	 * them. A levelSelect outside 52 to 70 changes nothing.
	 */
	public void enableVolcanoLevel()	{												//<- unlock next level																	
			
		if(MenuScreen.levelSelect == 52)	{											//<- entry = 0
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			// The saved value is read as decimal digits, one per star, left to right. It needs at
			// least three digits. A stored value from 1 to 99 makes charAt(1) or charAt(2) throw
			// StringIndexOutOfBoundsException. Digits past the third are ignored and dropped when
			// the record is rebuilt.
			info = MenuScreen.getvolcanoLevel1Pref();
			
			// A zero record is read as 100 so the split below finds three digits. The record
			// written back is built from the digits, never from this 100.
			if (info == 0){																//<- if there is no levelpref, the counter will be set = 100.
				info = 100;
			}
				
			// Each digit becomes a one-character string, so the contains checks below test a
			// single digit.
			digits = String.valueOf(info);												//<- new String containing splitted countervalue.
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				// The first digit is handled unlike the other two. Only a "1" can go up to "2".
				// Any other digit that is not "2" becomes "1", whatever collectedStarOne holds.
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				// For the second and third digit, "0" or "1" becomes "2" when the star was
				// collected and "1" when it was not. Any other digit that is not "2" becomes "1".
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			// Every digit is "1" or "2" at this point, so the record written back lies between 111
			// and 222. Example: a record of 0, read as 100, with only star one collected gives
			// 211. Replaying that level with only star three collected turns 211 into 212.
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel1Pref(newPref);
			
			// Levels 52 to 55 form a group that lifts the border pref to 1 once all four records
			// exceed 101. Every record written by this method is at least 111, so it passes. A
			// record still at 0 or 100 holds the group back. The inner check only ever raises the
			// border, so a higher value from a later group is kept.
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 53){												//<- entry = 1
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel2Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel2Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 54)	{											//<- entry = 2
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel3Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel3Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 55)	{												//<- entry = 3
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel4Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel4Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel1Pref() > 101 && MenuScreen.getvolcanoLevel2Pref() > 101 && MenuScreen.getvolcanoLevel3Pref() > 101 && MenuScreen.getvolcanoLevel4Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 1){
					MenuScreen.setvolcanoBorderPref(1);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 56)	{												//<- entry = 4
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel5Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel5Pref(newPref);
			
			// Levels 56 to 59 form the second group and lift the border pref to 2 under the same
			// rule.
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 57)	{												//<- entry = 5
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel6Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel6Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 58)	{												//<- entry = 6
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel7Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel7Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 59)	{												//<- entry = 7
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel8Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel8Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel5Pref() > 101 && MenuScreen.getvolcanoLevel6Pref() > 101 && MenuScreen.getvolcanoLevel7Pref() > 101 && MenuScreen.getvolcanoLevel8Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 2){
					MenuScreen.setvolcanoBorderPref(2);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 60)	{												//<- entry = 8
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel9Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel9Pref(newPref);
			
			// Levels 60 to 63 form the third group and lift the border pref to 3 under the same
			// rule.
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 61)	{												//<- entry = 9
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel10Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel10Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 62)	{												//<- entry = 10
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel11Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel11Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 63)	{												//<- entry = 11
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel12Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel12Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel9Pref() > 101 && MenuScreen.getvolcanoLevel10Pref() > 101 && MenuScreen.getvolcanoLevel11Pref() > 101 && MenuScreen.getvolcanoLevel12Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 3){
					MenuScreen.setvolcanoBorderPref(3);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 64)	{												//<- entry = 12
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel13Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel13Pref(newPref);
			
			// Levels 64 to 67 form the fourth group and lift the border pref to 4 under the same
			// rule.
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 65)	{												//<- entry = 13
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel14Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel14Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 66)	{												//<- entry = 14
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel15Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel15Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 67)	{												//<- entry = 15
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel16Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel16Pref(newPref);
			
			if (MenuScreen.getvolcanoLevel13Pref() > 101 && MenuScreen.getvolcanoLevel14Pref() > 101 && MenuScreen.getvolcanoLevel15Pref() > 101 && MenuScreen.getvolcanoLevel16Pref() > 101) {
				if(MenuScreen.getvolcanoBorderPref() < 4){
					MenuScreen.setvolcanoBorderPref(4);
				}
			}
		}
		
		else if (MenuScreen.levelSelect == 68)	{												//<- entry = 16
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel17Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			// Levels 68 to 70 update only their own record; no border pref depends on them here.
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel17Pref(newPref);
		}
		
		else if (MenuScreen.levelSelect == 69)	{												//<- entry = 17
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel18Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel18Pref(newPref);
		}
		
		else if (MenuScreen.levelSelect == 70)	{												//<- entry = 18
			int info;
			int newPref;
			String digits = null;
			String starOne = null;
			String starTwo = null;
			String starThree = null;
			info = MenuScreen.getvolcanoLevel19Pref();
			
			if (info == 0){
				info = 100;
			}
				
			digits = String.valueOf(info);
			starOne = String.valueOf(digits.charAt(0));
			starTwo = String.valueOf(digits.charAt(1));
			starThree = String.valueOf(digits.charAt(2));
			
			//entry 1
			if(starOne.contains("2") == false)	{
				if(starOne.contains("1") == true)	{
					if(Hud.collectedStarOne == 1)	{
						starOne = "2";	
					}
				}
				
				else	{
					starOne = "1";
				}
			}
			
			//entry 2
			if(starTwo.contains("2") == false)	{
				if(starTwo.contains("1") == true || starTwo.contains("0") == true)	{
					if(Hud.collectedStarTwo == 1)	{
						starTwo = "2";	
					}
					
					else	{
						starTwo = "1";
					}
				}
				
				else	{
					starTwo = "1";
				}
			}
			
			//entry 3
			if(starThree.contains("2") == false)	{
				if(starThree.contains("1") == true || starThree.contains("0") == true)	{
					if(Hud.collectedStarThree == 1)	{
						starThree = "2";	
					}
					
					else	{
						starThree = "1";
					}
				}
				
				else	{
					starThree = "1";
				}
			}
			
			newPref = Integer.parseInt(starOne + starTwo + starThree);
			MenuScreen.setvolcanoLevel19Pref(newPref);
		}
	}
	
	/**
	 * True only when the hero is DEAD, its state timer has passed 1.9 and winwin is false. The
	 * dead state therefore runs for a while before game over is reported, and a run with winwin
	 * set never reports it. player must be set before this is called.
	 */
	public boolean gameOver(){									//<- GAME OVER!
		if(player.currentState == Hero.State.DEAD && player.getStateTimer() > 1.9f && winwin == false){
			return true;
		}
		else {
			return false;
		}
	}

	
	public boolean surrender()	{
		return surrender;
	}
	
	
	/**
	 * Static, so it works on the arena, win and counter fields shared by every PlayScreen rather
	 * than on one screen. It acts only while arena is true. If B2WorldCreator.enemyCounter is 0
	 * the check passes at once, so the enemy count has to be in place before arena is switched on.
	 */
	public static void checkArenaWin()	{
		if (arena == true)	{
			
			System.out.println("EnemyCounter: " + B2WorldCreator.enemyCounter);
			System.out.println("DeadCounter: " + arenaDeadEnemyCounter);
			
			// On a win, arena is cleared so later calls do nothing. Both counters go back to 0 so
			// the next arena starts counting from scratch. win itself is not reset here.
			if(arenaDeadEnemyCounter >= B2WorldCreator.enemyCounter)	{
				win = true;
				arena = false;
				arenaDeadEnemyCounter = 0;
				B2WorldCreator.enemyCounter = 0;
			}
		}
	}
	
	/**
	 * Shared by all instances and compared against B2WorldCreator.enemyCounter in checkArenaWin,
	 * which sets it back to 0 on a win.
	 */
	public static int arenaDeadEnemyCounter;
	


	@Override
	public void resize(int width, int height) {
		hud.resize(width, height);
		// Recomputes the game viewport for the new window size; without it the game view keeps its
		// old screen bounds.
		gamePort.update(width, height);	
	}

	public TiledMap getMap() {
		return map;
	}

	public World getWorld() {
		return world;
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		// rayHandler is disposed only when dimLight is true, so dimLight must still match whether
		// a RayHandler exists when this runs. The map, renderers, Box2D world and HUD are freed
		// here, and the screen must not be rendered or updated afterwards.
		if(dimLight){
		rayHandler.dispose();
		}
		map.dispose();
		renderer.dispose();
		world.dispose();
		b2dr.dispose();
		hud.dispose();
	
	}
	
	public Hud getHud() {
		return hud;
	}

}
