package at.development.steelwarrior;

/**
 * Needed for the communcation between libgdx and Android
 *
 */

public interface IActivityRequestHandler {

	/**
	 * Passing true displays ads and false hides them.
	 */
	public void showAds(boolean show);

	//interstital
	public void showOrLoadHighlandsInterstital();

	public void setTrackerScreenName(String screenName);
}
