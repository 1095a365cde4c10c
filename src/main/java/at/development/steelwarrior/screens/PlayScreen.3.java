package at.development.steelwarrior.screens;

import at.development.steelwarrior.scenes.Hud;
import com.badlogic.gdx.Screen;

public class PlayScreen implements Screen{

	//Store the collected stars of the finished grassland level and unlock the next border or the barren-land levels
		public void enableGrasslandLevel()
		{
			// Only levelSelect 1 to 15 is handled; any other value changes no preference. Each
			// branch reads its level's preference, merges the stars from this run, writes it back,
			// then checks the unlock for its group. The write must come before the check, because
			// the check reads the same preference.
			int grasslandLevelInfo;
			
			if (MenuScreen.levelSelect == 1) 
			{
				grasslandLevelInfo = MenuScreen.getgrasslandLevel1Pref();
				
				// A stored 0 marks a level with no saved result. Replacing it with 100 gives three
				// digits to split, a 1 in front and no star in the other two.
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				// Any stored value other than 0 must have at least three digits, or charAt(2)
				// throws StringIndexOutOfBoundsException. The first digit follows
				// Hud.collectedStarOne, the second collectedStarTwo and the third
				// collectedStarThree.
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				// A 2 is kept as it is, so a star once earned stays saved even when this run
				// missed it. A 1 becomes 2 only if star one was collected now. Any other digit
				// becomes 1 without looking at the star, so this digit is only ever 1 or 2 after a
				// save.
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				// Unlike the first digit, 0 is accepted here as a place with no star yet, which is
				// what the 100 default supplies. A digit outside 0 to 2 is reset to 1 without
				// looking at star two.
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				// Same rule as the second digit, driven by star three.
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				// Each digit is now 1 or 2, so the leading digit is never 0 and the saved number
				// keeps three digits on the next read. Example: a first finish with stars one and
				// three turns 100 into "212" and stores 212. A later run with only star two gives
				// 222, since a digit at 2 is never taken back.
				MenuScreen.setgrasslandLevel1Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Finishing level 1 opens the tutorial border every time, with no check on stars
				// or other levels.
				MenuScreen.settutorialBorderPref(1);
				
				// The threshold 101 is met by every value this method writes, because the smallest
				// it can store is 111. So border 1 opens once levels 1, 2 and 3 have each been
				// finished at least once, and a level still at the unplayed 0 keeps it shut. The <
				// 1 guard means a border already stored higher is never lowered.
				if(MenuScreen.getgrasslandLevel1Pref() > 101 && MenuScreen.getgrasslandLevel2Pref() > 101
				   && MenuScreen.getgrasslandLevel3Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 1) {
						   MenuScreen.setgrasslandBorderPref(1);
					   }
				
			}
			else if (MenuScreen.levelSelect == 2) 
			{
				// Levels 2 to 15 repeat the level 1 steps on their own preference. Only the unlock
				// step that follows differs.
				grasslandLevelInfo = MenuScreen.getgrasslandLevel2Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel2Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// The same check runs after each of levels 1 to 3, so whichever of them is
				// finished last opens the border, in any order.
				if(MenuScreen.getgrasslandLevel1Pref() > 101 && MenuScreen.getgrasslandLevel2Pref() > 101
				   && MenuScreen.getgrasslandLevel3Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 1) {
						   MenuScreen.setgrasslandBorderPref(1);
					   }
				
			}
			else if (MenuScreen.levelSelect == 3) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel3Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel3Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel1Pref() > 101 && MenuScreen.getgrasslandLevel2Pref() > 101
				   && MenuScreen.getgrasslandLevel3Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 1) {
						   MenuScreen.setgrasslandBorderPref(1);
					   }
				
			}
			else if (MenuScreen.levelSelect == 4) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel4Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel4Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Levels 4 to 7 form the second group. Border 2 opens once all four have been
				// finished once, and the < 2 guard never lowers a border already at 2 or more.
				// Levels 1 to 3 are not checked here, so this can raise border 0 straight to 2.
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 5) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel5Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel5Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 6) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel6Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel6Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 7) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel7Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel7Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel4Pref() > 101 && MenuScreen.getgrasslandLevel5Pref() > 101
				   && MenuScreen.getgrasslandLevel6Pref() > 101 && MenuScreen.getgrasslandLevel7Pref() > 101 
				   && MenuScreen.getgrasslandBorderPref() < 2) {
						   MenuScreen.setgrasslandBorderPref(2);
					   }
				
			}
			else if (MenuScreen.levelSelect == 8) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel8Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel8Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Levels 8 to 10 open border 3 under the same rule: each must have been finished
				// once, and a higher border is kept.
				if(MenuScreen.getgrasslandLevel8Pref() > 101 && MenuScreen.getgrasslandLevel9Pref() > 101
				   && MenuScreen.getgrasslandLevel10Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 3) {
						   MenuScreen.setgrasslandBorderPref(3);
					   }
				
			}
			else if (MenuScreen.levelSelect == 9) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel9Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel9Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel8Pref() > 101 && MenuScreen.getgrasslandLevel9Pref() > 101
				   && MenuScreen.getgrasslandLevel10Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 3) {
						   MenuScreen.setgrasslandBorderPref(3);
					   }
				
			}
			else if (MenuScreen.levelSelect == 10) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel10Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel10Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel8Pref() > 101 && MenuScreen.getgrasslandLevel9Pref() > 101
				   && MenuScreen.getgrasslandLevel10Pref() > 101 && MenuScreen.getgrasslandBorderPref() < 3) {
						   MenuScreen.setgrasslandBorderPref(3);
					   }
				
			}
			else if (MenuScreen.levelSelect == 11) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel11Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel11Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Levels 11 and 12 open border 4 under the same rule.
				if(MenuScreen.getgrasslandLevel11Pref() > 101 && MenuScreen.getgrasslandLevel12Pref() > 101
				   && MenuScreen.getgrasslandBorderPref() < 4) {
						   MenuScreen.setgrasslandBorderPref(4);
					   }
				
			}
			else if (MenuScreen.levelSelect == 12) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel12Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel12Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				if(MenuScreen.getgrasslandLevel11Pref() > 101 && MenuScreen.getgrasslandLevel12Pref() > 101
				   && MenuScreen.getgrasslandBorderPref() < 4) {
						   MenuScreen.setgrasslandBorderPref(4);
					   }
				
			}
			else if (MenuScreen.levelSelect == 13) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel13Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel13Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
				// Finishing level 13 opens barren land every time, with no check on stars or other
				// levels.
				MenuScreen.setbarrenlandUnlockPref(1);
				
			}
			else if (MenuScreen.levelSelect == 14) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel14Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				// Levels 14 and 15 only save their stars; they unlock nothing here.
				MenuScreen.setgrasslandLevel14Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
			}
			else if (MenuScreen.levelSelect == 15) 
			{				
				grasslandLevelInfo = MenuScreen.getgrasslandLevel15Pref();
				
				if(grasslandLevelInfo == 0) {
					grasslandLevelInfo = 100;
				}
				
				String grasslandLevelInfoValue = String.valueOf(grasslandLevelInfo);
				
				String level = String.valueOf(grasslandLevelInfoValue.charAt(0));
				String enemyKills = String.valueOf(grasslandLevelInfoValue.charAt(1));
				String ammoLeft = String.valueOf(grasslandLevelInfoValue.charAt(2));
				
				if(!level.contains("2")) {
					if(level.contains("1")) {
						if(Hud.collectedStarOne == 1) {
							level = "2";
						}
						else level = "1";
					}
					else
					{
						level = "1";
					}
				}
				
				if(!enemyKills.contains("2")) {
					if(enemyKills.contains("1") || enemyKills.contains("0")) {
						if(Hud.collectedStarTwo == 1) {
							enemyKills = "2";
						}
						else enemyKills = "1";
					}
					else enemyKills = "1";
				}
				
				if(!ammoLeft.contains("2")) {
					if(ammoLeft.contains("1") || ammoLeft.contains("0")) {
						if(Hud.collectedStarThree == 1) {
							ammoLeft = "2";
						}
						else ammoLeft = "1";
					}
					else ammoLeft = "1";
				}
				
				MenuScreen.setgrasslandLevel15Pref(Integer.parseInt(level+enemyKills+ammoLeft));
				
			}
		}

	
	
}
