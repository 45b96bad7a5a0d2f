/*
 * Checks how NetworkUtil.parseConfig and Splash.onResult write config items into the public static
 * fields of AppConfig. Those fields outlive a test, so save snapshots every public field by
 * reflection before each test and restore writes them all back afterwards. This keeps one test's
 * writes out of later tests. assertUnchangedExcept compares the current values with that snapshot
 * and skips the fields it is given.
 */
package app;

import static org.junit.Assert.*;

import app.core.AppConfig;
import app.core.NetworkUtil;
import app.model.ConfigItem;
import com.pelrorex.live.football.championshipofen.Activity.Splash;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
    private final Map<Field, Object> saved = new HashMap<>();

    @Before
    public void save() throws Exception {
        for (Field f : AppConfig.class.getFields()) saved.put(f, f.get(null));
    }

    @After
    public void restore() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    private void assertUnchangedExcept(String... names) throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            String n = e.getKey().getName();
            if (!Arrays.asList(names).contains(n)) assertEquals(n, e.getValue(), e.getKey().get(null));
        }
    }

    /**
     * Pairs keys[i] with values[i] for each value given. Passing fewer values than KEYS therefore
     * builds a shorter list that stops at the last value.
     */
    private static List<ConfigItem> items(String[] keys, String... values) {
        List<ConfigItem> l = new ArrayList<>();
        for (int i = 0; i < values.length; i++) l.add(new ConfigItem(keys[i], values[i], new ArrayList<>()));
        return l;
    }

    /**
     * This is the order in which parseConfig sees the items, which the early-failure test depends
     * on.
     */
    private static final String[] KEYS = {"SERVER_BASE_URL", "APP_VERSION_CODE", "IS_ADS", "IS_GB_ADS",
            "IS_GFULL_ADS", "IS_GBLIST_ADS", "IS_FBB_ADS", "IS_FBFULL_ADS", "IS_FBLIST_ADS", "IS_RECT_ADS",
            "TIMER_FULL_ADS", "IS_LINK_ON", "IS_LIVE_SCORE_ON", "LIVE_SCORE_URL", "IS_LIVE_IMAGES"};

    @Test
    public void appdataValuesKeepDefaults() throws Exception {
        String[] unset = new String[KEYS.length];
        // Every key gets APPDATA, and the assertion expects every field to keep its value.
        Arrays.fill(unset, "APPDATA");
        NetworkUtil.parseConfig(items(KEYS, unset));
        assertUnchangedExcept();
    }

    @Test
    public void eachKeyAppliesItsRule() throws Exception {
        // Set to false first so the later assertTrue proves that parseConfig wrote it, even though
        // its IS_FBLIST_ADS text is "false".
        AppConfig.isFblistAdsEnabled = false;
        NetworkUtil.parseConfig(items(KEYS, "http://new.example", "9", "true", "true", "true", "true", "true",
                "true", "false", "false", "7000.9", "true", "false", "http://live.example/", "true"));
        assertEquals("http://new.example", AppConfig.serverUrl);
        assertEquals(9, AppConfig.appVersionCode);
        // the flags take a fixed value whatever the text says
        assertFalse(AppConfig.isAdsEnabled || AppConfig.isGbAdsEnabled || AppConfig.isGfullAdsEnabled
                || AppConfig.isGblistAdsEnabled || AppConfig.isFbbAdsEnabled || AppConfig.isFbfullAdsEnabled
                || AppConfig.isLinkOn || AppConfig.isLiveImagesOn);
        assertTrue(AppConfig.isFblistAdsEnabled && AppConfig.isLiveScoreOn);
        // TIMER_FULL_ADS "7000.9" ends up as 7000, so the fraction is dropped.
        assertEquals(7000, AppConfig.fullAdsTimer);
        assertEquals("http://live.example/", AppConfig.liveScoreUrl);
    }

    @Test
    public void nonIntegerVersionThrowsAndStopsTheRest() throws Exception {
        // SERVER_BASE_URL is applied first. Then "3.0" fails integer parsing for APP_VERSION_CODE,
        // so IS_ADS "x" is never reached.
        List<ConfigItem> l = items(KEYS, "http://a.example", "3.0", "x");
        assertThrows(NumberFormatException.class, () -> NetworkUtil.parseConfig(l));
        assertEquals("http://a.example", AppConfig.serverUrl);
        assertUnchangedExcept("serverUrl");
    }

    @Test
    public void splashParsesCallbackTable() throws Exception {
        // The reply wraps a table in a callback call, and each row holds a key cell and a value
        // cell. APPDATA for the server URL leaves serverUrl as it was.
        new Splash().onResult("cb({\"version\":\"0.6\",\"table\":{\"cols\":[],\"rows\":["
                + "{\"c\":[{\"v\":\"APP_VERSION_CODE\"},{\"v\":\"9\"}]},"
                + "{\"c\":[{\"v\":\"SERVER_BASE_URL\"},{\"v\":\"APPDATA\"}]}]}})");
        assertEquals(9, AppConfig.appVersionCode);
        assertUnchangedExcept("appVersionCode");
    }

    @Test
    public void splashIgnoresNullBraceLessAndShortRows() throws Exception {
        Splash s = new Splash();
        s.onResult(null);
        s.onResult("cb({\"rows\":[]})");
        // Neither null, nor a reply without a table, nor this table changes anything. Even the
        // valid APP_VERSION_CODE row is not applied when a one-cell row follows it.
        s.onResult("cb({\"table\":{\"rows\":[{\"c\":[{\"v\":\"APP_VERSION_CODE\"},{\"v\":\"9\"}]},"
                + "{\"c\":[{\"v\":\"IS_ADS\"}]}]}})");
        assertUnchangedExcept();
    }
}
