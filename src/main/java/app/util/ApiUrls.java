package app.util;

import app.model2.Fixture;
import app.model2.NewsItem;
import app.model2.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Server addresses, request parameters, ad ids and the data that Splash downloads for the home
 * screen. The URLs and the request prefix are built from AppConfig by TextFormatter.init, so
 * AppConfig.serverUrl alone points the app at a server.
 */
public class ApiUrls {

    public static String configUrl;
    public static String fixturesUrl;
    public static String apiUrl;
    public static String teamsUrl;
    public static String newsUrl;
    public static String standingsUrl;

    // Start of every request body; the callers append "&NoPost=N" or "&fixturelist=..."
    public static String requestParams;
    // NoPost counts of the home fixtures and news
    public static int fixturesParam = 10;
    public static int newsParam = 10;

    public static List<Fixture> fixtures = new ArrayList<>();
    public static List<Team> teams = new ArrayList<>();
    public static List<NewsItem> news = new ArrayList<>();
    public static boolean fixturesLoaded;
    public static boolean teamsLoaded;
    public static boolean newsLoaded;

    public static String packageId = "com.pelrorex.live.football.championshipofen";

    // Google's published test ad units
    public static String googleBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String adMobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String fbBannerPlacementId = "YOUR_PLACEMENT_ID";
    public static String fbRectPlacementId = "YOUR_PLACEMENT_ID";
    public static String nativeAdUnit = "YOUR_PLACEMENT_ID";
    public static String facebookInterstitialId = "YOUR_PLACEMENT_ID";
}
