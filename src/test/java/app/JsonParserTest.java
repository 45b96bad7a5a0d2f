/*
 * Pins the field order and null handling of JsonParser's fixture, standing and team parsers. The
 * rows are built with keyed, so any value that is not substituted shows up as its own key and the
 * returned list reads as the layout. FIXTURE and TEAM are shared with CallbacksTest.
 */
package app;

import static org.junit.Assert.*;

import app.fetch.JsonParser;
import java.util.*;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    /**
     * The parsed list keeps this order: 26 fields, with venue and referee at 11 and 12, and the
     * goals and score fields at 19 to 24.
     */
    static final List<String> FIXTURE = Arrays.asList("fixture_id", "league_id", "event_date", "event_date_format",
            "event_timestamp", "firstHalfStart", "secondHalfStart", "round", "status", "statusShort", "elapsed",
            "venue", "referee", "homeTeam_team_id", "homeTeam_team_name", "homeTeam_logo", "awayTeam_team_id",
            "awayTeam_team_name", "awayTeam_logo", "goalsHomeTeam", "goalsAwayTeam", "score_halftime",
            "score_fulltime", "score_extratime", "score_penalty", "season");
    static final List<String> TEAM = Arrays.asList("team_id", "name", "code", "logo", "country", "founded",
            "venue_name", "venue_surface", "venue_address", "venue_city", "venue_capacity", "season");

    /** Each value is its own key, so a parsed list shows the layout. */
    static JSONObject keyed(List<String> keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, k);
        return o;
    }

    @Test
    public void fixtureLayoutNullSubstitutionsAndMissingKey() throws Exception {
        JSONObject o = keyed(FIXTURE);
        assertEquals(FIXTURE, JsonParser.parseFixture(o));
        // After these nulls, venue and referee become N/A, the goals become 0 and the score fields
        // become "0 - 0". secondHalfStart, at index 6, gets no substitute and yields the text
        // "null".
        for (String k : new String[] {"venue", "referee", "goalsHomeTeam", "goalsAwayTeam", "score_halftime",
                "score_fulltime", "score_extratime", "score_penalty", "secondHalfStart"}) o.put(k, JSONObject.NULL);
        List<String> v = JsonParser.parseFixture(o);
        assertEquals(26, v.size());
        assertEquals(Arrays.asList("N/A", "N/A"), v.subList(11, 13));
        assertEquals(Arrays.asList("0", "0", "0 - 0", "0 - 0", "0 - 0", "0 - 0"), v.subList(19, 25));
        assertEquals("null", v.get(6));
        // A missing key makes parseFixture throw, unlike a null value.
        o.remove("season");
        assertThrows(JSONException.class, () -> JsonParser.parseFixture(o));
    }

    @Test
    public void standingKeepsNullsAndHeadersRunParallel() throws Exception {
        // Builds the 29 standing keys: 7 leading fields, then 6 statistics each for all, home and
        // away, then 4 trailing fields.
        List<String> keys = new ArrayList<>(Arrays.asList("rank", "team_id", "teamName", "logo", "group", "forme",
                "description"));
        for (String s : new String[] {"all", "home", "away"})
            for (String k : new String[] {"matchsPlayed", "win", "draw", "lose", "goalsFor", "goalsAgainst"})
                keys.add(s + "_" + k);
        keys.addAll(Arrays.asList("goalsDiff", "points", "lastUpdate", "season"));
        JSONObject o = keyed(keys).put("description", JSONObject.NULL).put("forme", JSONObject.NULL);
        List<String> expected = new ArrayList<>(keys);
        // forme and description, at 5 and 6, stay as the text "null" rather than N/A.
        expected.set(5, "null");
        expected.set(6, "null");
        List<String> v = JsonParser.parseStanding(o);
        assertEquals(expected, v);
        List<String> h = JsonParser.standingHeaders();
        assertEquals(v.size(), h.size());
        String[] shortNames = {"MP", "W", "D", "L", "GF", "GA"};
        for (int i = 0; i < h.size(); i++) {
            // The all_ statistics at 7 to 12 use short headers and points at 26 uses Pts. Every
            // other header equals its key, ignoring case.
            String want = i >= 7 && i <= 12 ? shortNames[i - 7] : i == 26 ? "Pts" : keys.get(i);
            assertTrue(i + ": " + h.get(i), want.equalsIgnoreCase(h.get(i)));
        }
        // Because the headers run parallel to the values, a header's index finds its value: MP at
        // 7 gives all_matchsPlayed.
        assertEquals("all_matchsPlayed", v.get(h.indexOf("MP")));
        assertEquals("points", v.get(h.indexOf("Pts")));
    }

    @Test
    public void teamSubstitutesFoundedOnly() throws Exception {
        assertEquals(TEAM, JsonParser.parseTeam(keyed(TEAM)));
        List<String> v = JsonParser.parseTeam(keyed(TEAM).put("founded", JSONObject.NULL)
                .put("venue_name", JSONObject.NULL).put("code", JSONObject.NULL));
        // Indices 2 to 6 are code, logo, country, founded and venue_name. Only founded becomes
        // N/A, while a null code or venue_name stays "null".
        assertEquals(Arrays.asList("null", "logo", "country", "N/A", "null"), v.subList(2, 7));
    }
}
