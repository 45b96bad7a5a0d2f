package app.util;

import android.app.Activity;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrorex.live.football.championshipofen.R;

import app.core.AppConfig;

public class TextFormatter {

    /**
     * Starts a new session: the addresses are built from AppConfig, the downloaded lists are
     * emptied and the loaded flags unset.
     */
    public static void init() {
        String server = AppConfig.serverUrl + "/";
        ApiUrls.configUrl = server + "getConfig.php";
        ApiUrls.fixturesUrl = server + AppConfig.fixturesHomePath;
        ApiUrls.apiUrl = server + AppConfig.fixturesPath;
        ApiUrls.standingsUrl = server + AppConfig.standingsPath;
        ApiUrls.teamsUrl = server + AppConfig.teamsPath;
        ApiUrls.newsUrl = server + AppConfig.newsPath;
        ApiUrls.requestParams = "api_key=" + AppConfig.apiKey;
        ApiUrls.fixtures.clear();
        ApiUrls.teams.clear();
        ApiUrls.news.clear();
        ApiUrls.fixturesLoaded = false;
        ApiUrls.teamsLoaded = false;
        ApiUrls.newsLoaded = false;
    }

    /**
     * Shows the title on the activity's action bar.
     */
    public static void setTitle(String title, Activity activity) {
        activity.setTitle(title);
    }

    /**
     * Returns false for null. Otherwise it replaces R.id.fragment_container and returns true.
     */
    public static boolean loadFragment(Fragment fragment, Activity activity) {
        if (fragment == null) {
            return false;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
        return true;
    }

    /**
     * Turns a news post's HTML into styled text.
     */
    public static Spanned format(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
