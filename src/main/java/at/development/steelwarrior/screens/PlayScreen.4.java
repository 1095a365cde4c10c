package at.development.steelwarrior.screens;
import at.development.steelwarrior.scenes.Hud;
import com.badlogic.gdx.Screen;

/**
 * This screen's barrenland results are written into MenuScreen preferences by
 * enableBarrenlandLevel.
 */
public class PlayScreen implements Screen {

    //updates highscores for barrenland levels
    public void enableBarrenlandLevel(){
        //enabling level 1
        if(MenuScreen.levelSelect == 16){
            // levelSelect 16 is barrenland level 1, which belongs to the group of levels 1 to 4
            // that controls border value 1.
            int score1 = MenuScreen.getbarrenlandLevel1Pref();
            //initializing for first use of pref
            if(score1 == 0){
                // The 100 seed guarantees that charAt(1) and charAt(2) exist. Its leading 1 lets
                // star one be upgraded to 2 on the very first run. Any other stored value below
                // 100 has fewer than three characters, so charAt(2) throws
                // StringIndexOutOfBoundsException. A value with more than three digits has only
                // its first three read, and it is replaced by a three-digit number on write.
                score1 = 100;
            }
            // The pref is read as three decimal digits: hundreds for star one, tens for star two,
            // units for star three. A 2 means that star was collected on some run, and a 1 means
            // the level was recorded without it. String.valueOf on a positive int has no leading
            // zero, so the hundreds digit is never 0 here.
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            // A digit that is already 2 is skipped, so a recorded star is never lost. For example,
            // 212 replayed with no stars collected is written back as 212.
            if(!score1String.contains("2")) {
                // Unlike the tens and units digits, a hundreds digit of 1 stays 1 when star one
                // was not collected. The else branch only runs for a character other than 1 or 2,
                // such as the "-" of a negative pref or a digit from 3 to 9. That character
                // becomes 1 even if star one was collected on this run.
                if (score1String.contains("1")) {
                    // Only a value of exactly 1 counts as collected. Any other value of the Hud
                    // field leaves the digit at 1.
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            // A tens digit of 0 or 1 becomes 2 if star two was collected on this run, otherwise 1.
            // Any other character becomes 1 whatever the star state. After this block the digit is
            // never 0.
            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            // These are the same rules for star three. Worked example: a pref of 0 is seeded to
            // 100; with stars one and three collected and star two missed, the digits become "2",
            // "1", "2" and 212 is stored.
            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel1Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                // Each digit written by this method ends as 1 or 2, so every stored value lies
                // between 111 and 222. A pref that was never written reads 0, so "> 101" passes
                // for every one of levels 1 to 4 that has been recorded at least once.
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 17){
            // levelSelect 17 is barrenland level 2, which has the same digit rules and belongs to
            // the group of levels 1 to 4 for border value 1.
            int score1 = MenuScreen.getbarrenlandLevel2Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }
            //setting score to the pref
            MenuScreen.setbarrenlandLevel2Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                // The rule is the same as for level 1: the pref is written first, so this level's
                // new value counts, and the border is only raised from 0 to 1.
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 18){
            // levelSelect 18 is barrenland level 3, also in the group of levels 1 to 4 for border
            // value 1.
            int score1 = MenuScreen.getbarrenlandLevel3Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel3Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                // The rule is the same as for level 1: the pref is written first, so this level's
                // new value counts, and the border is only raised from 0 to 1.
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 19){
            // levelSelect 19 is barrenland level 4, the last member of the group that controls
            // border value 1.
            int score1 = MenuScreen.getbarrenlandLevel4Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel4Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel1Pref() > 101 && MenuScreen.getbarrenlandLevel2Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel3Pref() > 101 && MenuScreen.getbarrenlandLevel4Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 1){
                // The rule is the same as for level 1: the pref is written first, so this level's
                // new value counts, and the border is only raised from 0 to 1.
                MenuScreen.setbarrenlandBorderPref(1);
            }
        } else if(MenuScreen.levelSelect == 20){
            // levelSelect 20 is barrenland level 5, which opens the group of levels 5 to 8 for
            // border value 2.
            int score1 = MenuScreen.getbarrenlandLevel5Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel5Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                // The border is raised to 2 once levels 5 to 8 are all recorded. Only "< 2" is
                // tested and levels 1 to 4 are not checked, so a border of 0 can go straight to 2.
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 21){
            // levelSelect 21 is barrenland level 6, in the group of levels 5 to 8 for border value
            // 2.
            int score1 = MenuScreen.getbarrenlandLevel6Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel6Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                // As with level 5, the border is raised to 2 only when it is below 2 and levels 5
                // to 8 all read above 101.
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 22){
            // levelSelect 22 is barrenland level 7, in the group of levels 5 to 8 for border value
            // 2.
            int score1 = MenuScreen.getbarrenlandLevel7Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel7Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                // As with level 5, the border is raised to 2 only when it is below 2 and levels 5
                // to 8 all read above 101.
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 23){
            // levelSelect 23 is barrenland level 8, the last member of the group for border value
            // 2.
            int score1 = MenuScreen.getbarrenlandLevel8Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel8Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel5Pref() > 101 && MenuScreen.getbarrenlandLevel6Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel7Pref() > 101 && MenuScreen.getbarrenlandLevel8Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 2){
                // As with level 5, the border is raised to 2 only when it is below 2 and levels 5
                // to 8 all read above 101.
                MenuScreen.setbarrenlandBorderPref(2);
            }
        } else if(MenuScreen.levelSelect == 24){
            // levelSelect 24 is barrenland level 9, which opens the group of levels 9 to 12 for
            // border value 3.
            int score1 = MenuScreen.getbarrenlandLevel9Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel9Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                // The border is raised to 3 once levels 9 to 12 are all recorded. The "< 3" guard
                // keeps a higher border from being lowered, and levels 1 to 8 are not checked.
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 25){
            // levelSelect 25 is barrenland level 10, in the group of levels 9 to 12 for border
            // value 3.
            int score1 = MenuScreen.getbarrenlandLevel10Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel10Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                // As with level 9, the border is raised to 3 only when it is below 3 and levels 9
                // to 12 all read above 101.
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 26){
            // levelSelect 26 is barrenland level 11, in the group of levels 9 to 12 for border
            // value 3.
            int score1 = MenuScreen.getbarrenlandLevel11Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel11Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                // As with level 9, the border is raised to 3 only when it is below 3 and levels 9
                // to 12 all read above 101.
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 27){
            // levelSelect 27 is barrenland level 12, the last member of the group for border value
            // 3.
            int score1 = MenuScreen.getbarrenlandLevel12Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel12Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel9Pref() > 101 && MenuScreen.getbarrenlandLevel10Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel11Pref() > 101 && MenuScreen.getbarrenlandLevel12Pref() > 101
                    && MenuScreen.getbarrenlandBorderPref() < 3){
                // As with level 9, the border is raised to 3 only when it is below 3 and levels 9
                // to 12 all read above 101.
                MenuScreen.setbarrenlandBorderPref(3);
            }
        } else if(MenuScreen.levelSelect == 28){
            // levelSelect 28 is barrenland level 13, which opens the three-level group of levels
            // 13 to 15 for border value 4.
            int score1 = MenuScreen.getbarrenlandLevel13Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel13Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel13Pref() > 101 && MenuScreen.getbarrenlandLevel14Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel15Pref() > 101 && MenuScreen.getbarrenlandBorderPref() < 4){
                // This group holds only levels 13, 14 and 15. The border goes to 4 once all three
                // are recorded and the border is below 4.
                MenuScreen.setbarrenlandBorderPref(4);
            }
        } else if(MenuScreen.levelSelect == 29){
            // levelSelect 29 is barrenland level 14, in the group of levels 13 to 15 for border
            // value 4.
            int score1 = MenuScreen.getbarrenlandLevel14Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel14Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel13Pref() > 101 && MenuScreen.getbarrenlandLevel14Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel15Pref() > 101 && MenuScreen.getbarrenlandBorderPref() < 4){
                // As with level 13, the border is raised to 4 only when it is below 4 and levels
                // 13 to 15 all read above 101.
                MenuScreen.setbarrenlandBorderPref(4);
            }
        } else if(MenuScreen.levelSelect == 30){
            // levelSelect 30 is barrenland level 15, the last member of the group for border value
            // 4.
            int score1 = MenuScreen.getbarrenlandLevel15Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel15Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting unlocked value
            if (MenuScreen.getbarrenlandLevel13Pref() > 101 && MenuScreen.getbarrenlandLevel14Pref() > 101 &&
                    MenuScreen.getbarrenlandLevel15Pref() > 101 && MenuScreen.getbarrenlandBorderPref() < 4){
                // As with level 13, the border is raised to 4 only when it is below 4 and levels
                // 13 to 15 all read above 101.
                MenuScreen.setbarrenlandBorderPref(4);
            }
        } else if(MenuScreen.levelSelect == 31){
            // levelSelect 31 is barrenland level 16. The digit rules are the same as above. The
            // winterland unlock pref is set to 1 on every pass through this branch, without
            // looking at other level prefs or at the border pref.
            int score1 = MenuScreen.getbarrenlandLevel16Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel16Pref(Integer.parseInt(score1String+score2String+score3String));
            //setting the last barrenland level unlocked = winterland unlocked
            MenuScreen.setwinterlandUnlockPref(1);

        } else if(MenuScreen.levelSelect == 32){
            // levelSelect 32 is barrenland level 17. Only its star digits are updated; no border
            // or unlock pref is written in this branch.
            int score1 = MenuScreen.getbarrenlandLevel17Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel17Pref(Integer.parseInt(score1String+score2String+score3String));

        } else if(MenuScreen.levelSelect == 33){
            // levelSelect 33 is barrenland level 18. As with level 17, only the star digits are
            // written. This is the last branch, so a levelSelect outside 16 to 33 changes no pref
            // in this method.
            int score1 = MenuScreen.getbarrenlandLevel18Pref();

            //initializing for first use of pref
            if(score1 == 0){
                score1 = 100;
            }
            String highscore = String.valueOf(score1);
            String score1String = String.valueOf(highscore.charAt(0));
            String score2String = String.valueOf(highscore.charAt(1));
            String score3String = String.valueOf(highscore.charAt(2));

            if(!score1String.contains("2")) {
                if (score1String.contains("1")) {
                    if(Hud.collectedStarOne == 1) {
                        //overwriting 1 with 2
                        score1String = "2";
                    }
                } else {
                    //always writing at least 1
                    score1String = "1";
                }
            }

            if(!score2String.contains("2")) {
                if (score2String.contains("1") || score2String.contains("0")) {
                    if(Hud.collectedStarTwo == 1) {
                        //overwriting 1 with 2
                        score2String = "2";
                    } else{
                        //always writing at least 1
                        score2String = "1";
                    }
                } else {
                    //always writing at least 1
                    score2String = "1";
                }
            }

            if(!score3String.contains("2")) {
                if (score3String.contains("1") || score3String.contains("0")) {
                    if(Hud.collectedStarThree == 1) {
                        //overwriting 1 with 2
                        score3String = "2";
                    } else{
                        //always writing at least 1
                        score3String = "1";
                    }
                } else {
                    //always writing at least 1
                    score3String = "1";
                }
            }

            //setting score to the pref
            MenuScreen.setbarrenlandLevel18Pref(Integer.parseInt(score1String+score2String+score3String));

        }
    }
}
