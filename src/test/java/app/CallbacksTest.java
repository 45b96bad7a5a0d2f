/*
 * Calls the three fetch callbacks directly with hand-built replies, then checks the shared lists
 * and loaded flags in ApiUrls. Each test starts from TextFormatter.init, which empties the lists
 * and clears the flags, so the assertions see only what that test's onResult calls added. A reply
 * carries status, data and an optional Message. The fixture and team rows reuse JsonParserTest's
 * keyed layouts, so each parsed field equals its own key name.
 */
package app;

import static app.JsonParserTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import app.fetch.FixturesCallback;
import app.fetch.NewsCallback;
import app.fetch.TeamsCallback;
import app.model2.Fixture;
import app.util.ApiUrls;
import app.util.TextFormatter;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The constructors' requests fail, but the main looper is never idled, so their replies never land. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    private static final String DEAD = "http://127.0.0.1:1/x";
    private FixturesCallback fixtures;
    private TeamsCallback teams;
    private NewsCallback news;

    @Before
    public void setUp() {
        TextFormatter.init();
        Context c = RuntimeEnvironment.getApplication();
        fixtures = new FixturesCallback(DEAD, c);
        teams = new TeamsCallback(DEAD, c);
        news = new NewsCallback(DEAD, c);
    }

    /**
     * status is sent as a string. The Message member is left out entirely when message is null,
     * and the last test relies on that.
     */
    private static String reply(String status, String message, JSONArray data) throws Exception {
        JSONObject o = new JSONObject().put("status", status).put("data", data);
        return (message == null ? o : o.put("Message", message)).toString();
    }

    /**
     * Compares all three flags as one list, so a failure shows which flag differs.
     */
    private static void assertFlags(boolean expected) {
        assertEquals(Arrays.asList(expected, expected, expected),
                Arrays.asList(ApiUrls.fixturesLoaded, ApiUrls.teamsLoaded, ApiUrls.newsLoaded));
    }

    /**
     * Builds two rows: the first is the plain keyed layout, and the second is the same with one
     * field overwritten, so row order and the chosen field can be told apart.
     */
    private static JSONArray data(List<String> keys, String key, String second) throws Exception {
        return new JSONArray().put(keyed(keys)).put(keyed(keys).put(key, second));
    }

    /**
     * The news rows include ID, but the first test expects only post_date, post_content and
     * img_url in the parsed values, with post_title taken as the title.
     */
    private static final List<String> NEWS = Arrays.asList("ID", "post_date", "post_title", "post_content", "img_url");
    private static JSONArray fixtureData() throws Exception { return data(FIXTURE, "homeTeam_team_name", "Reds"); }
    private static JSONArray teamData() throws Exception { return data(TEAM, "name", "Blues"); }
    private static JSONArray newsData() throws Exception { return data(NEWS, "post_title", "Second"); }

    @Test
    public void statusTrueFillsTheLists() throws Exception {
        fixtures.onResult(reply("true", "ok", fixtureData()));
        teams.onResult(reply("true", "ok", teamData()));
        news.onResult(reply("true", "ok", newsData()));
        assertEquals(2, ApiUrls.fixtures.size());
        Fixture f = ApiUrls.fixtures.get(0);
        // A Fixture takes date, home and away from event_date_format, homeTeam_team_name and
        // awayTeam_team_name, and also keeps the whole 26-field list.
        assertEquals(Arrays.asList("event_date_format", "homeTeam_team_name", "awayTeam_team_name"),
                Arrays.asList(f.date, f.homeTeam, f.awayTeam));
        assertEquals(FIXTURE, f.values);
        assertEquals("Reds", ApiUrls.fixtures.get(1).homeTeam);
        assertEquals(2, ApiUrls.teams.size());
        assertEquals("name", ApiUrls.teams.get(0).name);
        assertEquals(TEAM, ApiUrls.teams.get(0).values);
        assertEquals("Blues", ApiUrls.teams.get(1).name);
        assertEquals(2, ApiUrls.news.size());
        assertEquals("post_title", ApiUrls.news.get(0).title);
        assertEquals(Arrays.asList("post_date", "post_content", "img_url"), ApiUrls.news.get(0).values);
        assertEquals("Second", ApiUrls.news.get(1).title);
        assertFlags(true);
    }

    /**
     * Each false reply shows its Message as a toast. Only fixtures add a placeholder row, whose
     * three fields all carry the message, and teams and news stay empty. All three flags still end
     * up true.
     */
    @Test
    public void statusFalseToastsAndOnlyFixturesAddPlaceholder() throws Exception {
        String none = "No One Fixture Now";
        fixtures.onResult(reply("false", none, new JSONArray()));
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiUrls.fixtures.size());
        Fixture f = ApiUrls.fixtures.get(0);
        assertEquals(Arrays.asList(none, none, none), Arrays.asList(f.date, f.homeTeam, f.awayTeam));
        assertTrue(f.values.isEmpty());
        fixtures.onResult(reply("false", "Try later", fixtureData()));
        assertEquals("Try later", ShadowToast.getTextOfLatestToast());
        // Still one row: this second false reply carries data but adds nothing.
        assertEquals(1, ApiUrls.fixtures.size());
        teams.onResult(reply("false", none, teamData()));
        // Three toasts so far, one for each false reply.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        news.onResult(reply("false", "No news", newsData()));
        assertEquals("No news", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(ApiUrls.teams.isEmpty() && ApiUrls.news.isEmpty());
        assertFlags(true);
    }

    @Test
    public void nullNeverSetsFlagAndMissingMessageAddsNothing() throws Exception {
        // A null reply leaves every flag false.
        fixtures.onResult(null);
        teams.onResult(null);
        news.onResult(null);
        assertFlags(false);
        // With status true but no Message, every callback sets its flag yet adds no rows.
        fixtures.onResult(reply("true", null, fixtureData()));
        teams.onResult(reply("true", null, teamData()));
        news.onResult(reply("true", null, newsData()));
        assertTrue(ApiUrls.fixtures.isEmpty() && ApiUrls.teams.isEmpty() && ApiUrls.news.isEmpty());
        assertFlags(true);
    }
}
