package at.development.steelwarrior.desktop;

import at.development.steelwarrior.IActivityRequestHandler;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad network of the Android host, which is not rebuilt here. It only logs what
 * the game asks for: no banner or interstitial is ever shown and no screen name is tracked.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {
    private static final String TAG = "Ads";

    @Override
    public void showAds(boolean show) {
        Gdx.app.log(TAG, show ? "banner shown" : "banner hidden");
    }

    @Override
    public void showOrLoadHighlandsInterstital() {
        Gdx.app.log(TAG, "interstitial asked for");
    }

    @Override
    public void setTrackerScreenName(String screenName) {
        Gdx.app.log(TAG, "tracker screen name: " + screenName);
    }
}
