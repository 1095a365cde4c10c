package at.development.steelwarrior.screens;
import at.development.steelwarrior.scenes.Hud;
import com.badlogic.gdx.Screen;

/**
 * Screen whose shown method writes winterland progress into the MenuScreen prefs, using the star
 * flags held in Hud's static fields.
 */
public class PlayScreen implements Screen {
	// Each winterland level pref holds three digits, one per star: 1 = level finished, 2 = star collected.
	public void enableWinterlandLevel() {
		// levelSelect 34 to 51 map in order to winterland levels 1 to 18. Every branch runs the
		// same digit update on its own level's pref and differs only in the follow-up step. Any
		// other levelSelect leaves all prefs untouched. Hud's star flags are read here, so they
		// must already hold the current run's result when this runs.
		if(MenuScreen.levelSelect == 34) {
			int infoa = MenuScreen.getwinterlandLevel1Pref();
			// A stored 0 is replaced with 100 so the string has three characters; on "0",
			// charAt(1) and charAt(2) would throw. A stored value from 1 to 99 still has fewer
			// than three digits and throws StringIndexOutOfBoundsException. Only the first three
			// digits of a longer value are read, and the rest are lost on the write below.
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			// A digit that is already 2 is never changed, so a collected star stays collected
			// across replays. Star one is credited only when this digit is already 1. Any other
			// digit is first set to 1 without looking at the star. Because 0 becomes 100, a fresh
			// level starts at 1 here and can earn star one on its first finish.
			if(!o.contains("2")) {
				if(o.contains("1")) {
					// Only exactly 1 counts as collected; any other flag value leaves the digit as
					// it is.
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			// Unlike the first digit, a 0 or 1 here is settled in one step: it becomes 2 if star
			// two was collected in this run, otherwise 1. Any other digit from 3 to 9 is reset to
			// 1.
			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			// Same rule as the second digit, applied to star three.
			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			// Every digit is now 1 or 2, so the written value always lies between 111 and 222.
			// Example: a fresh level (0, read as 100) finished with only star two gives "1", "2",
			// "1", which is 121. Replaying it with star one then gives 221.
			MenuScreen.setwinterlandLevel1Pref(Integer.parseInt(o + t + th));
			// This check reads the level back through its getter, so the write above must come
			// first. Every value this method writes is at least 111, so > 101 holds for any level
			// processed here, and an untouched 0 fails. The < 1 guard keeps the border from being
			// lowered once a later group has raised it. Levels 1 to 4 together open border 1.
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 35) {
			int infoa = MenuScreen.getwinterlandLevel2Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel2Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 36) {
			int infoa = MenuScreen.getwinterlandLevel3Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel3Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 37) {
			int infoa = MenuScreen.getwinterlandLevel4Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel4Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel1Pref() > 101 && MenuScreen.getwinterlandLevel2Pref() > 101 && MenuScreen.getwinterlandLevel3Pref() > 101 && MenuScreen.getwinterlandLevel4Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 1) {
				MenuScreen.setwinterlandBorderPref(1);
			}
		} else if(MenuScreen.levelSelect == 38) {
			int infoa = MenuScreen.getwinterlandLevel5Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel5Pref(Integer.parseInt(o + t + th));
			// Levels 5 to 8 together raise the border to 2. As with the first group, the < 2 guard
			// prevents lowering it.
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 39) {
			int infoa = MenuScreen.getwinterlandLevel6Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel6Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 40) {
			int infoa = MenuScreen.getwinterlandLevel7Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel7Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 41) {
			int infoa = MenuScreen.getwinterlandLevel8Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel8Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel5Pref() > 101 && MenuScreen.getwinterlandLevel6Pref() > 101 && MenuScreen.getwinterlandLevel7Pref() > 101 && MenuScreen.getwinterlandLevel8Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 2) {
				MenuScreen.setwinterlandBorderPref(2);
			}
		} else if(MenuScreen.levelSelect == 42) {
			int infoa = MenuScreen.getwinterlandLevel9Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel9Pref(Integer.parseInt(o + t + th));
			// Levels 9 to 12 together raise the border to 3.
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 43) {
			int infoa = MenuScreen.getwinterlandLevel10Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel10Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 44) {
			int infoa = MenuScreen.getwinterlandLevel11Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel11Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 45) {
			int infoa = MenuScreen.getwinterlandLevel12Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel12Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel9Pref() > 101 && MenuScreen.getwinterlandLevel10Pref() > 101 && MenuScreen.getwinterlandLevel11Pref() > 101 && MenuScreen.getwinterlandLevel12Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 3) {
				MenuScreen.setwinterlandBorderPref(3);
			}
		} else if(MenuScreen.levelSelect == 46) {
			int infoa = MenuScreen.getwinterlandLevel13Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel13Pref(Integer.parseInt(o + t + th));
			// The fourth group has only three levels, 13 to 15, and they raise the border to 4.
			if(MenuScreen.getwinterlandLevel13Pref() > 101 && MenuScreen.getwinterlandLevel14Pref() > 101 && MenuScreen.getwinterlandLevel15Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 4) {
				MenuScreen.setwinterlandBorderPref(4);
			}
		} else if(MenuScreen.levelSelect == 47) {
			int infoa = MenuScreen.getwinterlandLevel14Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel14Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel13Pref() > 101 && MenuScreen.getwinterlandLevel14Pref() > 101 && MenuScreen.getwinterlandLevel15Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 4) {
				MenuScreen.setwinterlandBorderPref(4);
			}
		} else if(MenuScreen.levelSelect == 48) {
			int infoa = MenuScreen.getwinterlandLevel15Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel15Pref(Integer.parseInt(o + t + th));
			if(MenuScreen.getwinterlandLevel13Pref() > 101 && MenuScreen.getwinterlandLevel14Pref() > 101 && MenuScreen.getwinterlandLevel15Pref() > 101 && MenuScreen.getwinterlandBorderPref() < 4) {
				MenuScreen.setwinterlandBorderPref(4);
			}
		} else if(MenuScreen.levelSelect == 49) {
			int infoa = MenuScreen.getwinterlandLevel16Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel16Pref(Integer.parseInt(o + t + th));
			// Level 16 sets the volcano unlock every time it is processed, regardless of its stars
			// or of the other levels' prefs.
			MenuScreen.setvolcanoUnlockPref(1);
		} else if(MenuScreen.levelSelect == 50) {
			int infoa = MenuScreen.getwinterlandLevel17Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			// Levels 17 and 18 update only their own pref; no border change or unlock follows
			// them.
			MenuScreen.setwinterlandLevel17Pref(Integer.parseInt(o + t + th));
		} else if(MenuScreen.levelSelect == 51) {
			int infoa = MenuScreen.getwinterlandLevel18Pref();
			if(infoa == 0) {
				infoa = 100;
			}
			String digits = String.valueOf(infoa);
			String o = String.valueOf(digits.charAt(0));
			String t = String.valueOf(digits.charAt(1));
			String th = String.valueOf(digits.charAt(2));

			if(!o.contains("2")) {
				if(o.contains("1")) {
					if(Hud.collectedStarOne == 1) {
						o = "2";
					}
				} else {
					o = "1";
				}
			}

			if(!t.contains("2")) {
				if(t.contains("1") || t.contains("0")) {
					if(Hud.collectedStarTwo == 1) {
						t = "2";
					} else {
						t = "1";
					}
				} else {
					t = "1";
				}
			}

			if(!th.contains("2")) {
				if(th.contains("1") || th.contains("0")) {
					if (Hud.collectedStarThree == 1) {
						th = "2";
					} else {
						th = "1";
					}
				} else {
					th = "1";
				}
			}
			MenuScreen.setwinterlandLevel18Pref(Integer.parseInt(o + t + th));
		}
	}

}
