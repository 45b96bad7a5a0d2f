/*
 * Holds mutable static settings shared across the app: server and API values, ad switches and
 * timing, and feature toggles. These defaults stand until NetworkUtil.parseConfig overwrites some
 * of them, and AdHelper reads the ad fields on every call.
 */
package app.core;

public class AppConfig {

    public static String serverUrl = "http://scores.example";
    public static String apiKey = "YOUR_API_KEY";
    public static int appVersionCode = 2;
    public static int adDelayMillis=2000;
    public static boolean isAdsEnabled = true;
    public static boolean isGbAdsEnabled = true;
    public static boolean isGfullAdsEnabled = true;
    public static boolean isGblistAdsEnabled = true;
    public static boolean isFbbAdsEnabled = true;
    public static boolean isFbfullAdsEnabled = true;
    public static boolean isFblistAdsEnabled = true;
    public static String adsWorkState = "onWork";
    /**
     * Milliseconds that AdHelper.startAdTimer counts down before setting adsWorkState to onWork.
     */
    public static int fullAdsTimer = 5000;
    public static boolean isLinkOn = true;
    public static boolean isLiveScoreOn = false;
    public static String liveScoreUrl = "http://www.scores.example/z-europe-u19-football/";
    public static boolean isLiveImagesOn = true;


    public static String fixturesHomePath = "getFixturesHome.php";
    public static String fixturesPath = "getFixtures.php";
    public static String standingsPath = "getStandings.php";
    public static String teamsPath = "getTeams.php";
    public static String newsPath = "getNews.php";
}
