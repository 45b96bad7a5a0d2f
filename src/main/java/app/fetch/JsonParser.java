/*
 * Flattens JSON objects for fixtures, standings and teams into string lists whose positions are
 * fixed, so callers can read fields by index. For example, FixturesCallback reads positions 3, 14
 * and 17, and TeamsCallback reads position 1. standingHeaders gives a label list laid out to match
 * parseStanding position by position. Each parser reads every key with getString, which throws
 * JSONException if a key is missing. That exception reaches the caller, and the parser returns no
 * list.
 */
package app.fetch;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns 26 values at positions 0 to 25. Each value that reads as the text "null" is replaced
     * with a readable default before it is stored.
     */
    public static ArrayList<String> parseFixture(JSONObject item) throws JSONException {
        // All keys are read before the list is built, so a missing key stops the method before any
        // list exists.
        String fixture_id = item.getString("fixture_id");
        String league_id = item.getString("league_id");
        String event_date = item.getString("event_date");
        String event_date_format = item.getString("event_date_format");
        String event_timestamp = item.getString("event_timestamp");
        String firstHalfStart = item.getString("firstHalfStart");
        String secondHalfStart = item.getString("secondHalfStart");
        String round = item.getString("round");
        String status = item.getString("status");
        String statusShort = item.getString("statusShort");
        String elapsed = item.getString("elapsed");
        String venue = item.getString("venue");
        // Venue and referee fall back to N/A. Any other "null" text, such as for elapsed or round,
        // is stored unchanged.
        if(venue.equals("null")){
            venue = "N/A";
        }
        String referee = item.getString("referee");
        if(referee.equals("null")){
            referee = "N/A";
        }
        String homeTeam_team_id = item.getString("homeTeam_team_id");
        String homeTeam_team_name = item.getString("homeTeam_team_name");
        String homeTeam_logo = item.getString("homeTeam_logo");
        String awayTeam_team_id = item.getString("awayTeam_team_id");
        String awayTeam_team_name = item.getString("awayTeam_team_name");
        String awayTeam_logo = item.getString("awayTeam_logo");
        String goalsHomeTeam = item.getString("goalsHomeTeam");
        // Missing goal counts become "0", so callers that show or parse goals always get a digit
        // string rather than "null".
        if(goalsHomeTeam.equals("null")){
            goalsHomeTeam = "0";
        }
        String goalsAwayTeam = item.getString("goalsAwayTeam");
        if(goalsAwayTeam.equals("null")){
            goalsAwayTeam = "0";
        }
        String score_halftime = item.getString("score_halftime");
        // The four score fields default to "0 - 0", which keeps the same "home - away" shape as a
        // filled score.
        if(score_halftime.equals("null")){
            score_halftime = "0 - 0";
        }
        String score_fulltime = item.getString("score_fulltime");
        if(score_fulltime.equals("null")){
            score_fulltime = "0 - 0";
        }
        String score_extratime = item.getString("score_extratime");
        if(score_extratime.equals("null")){
            score_extratime = "0 - 0";
        }
        String score_penalty = item.getString("score_penalty");
        if(score_penalty.equals("null")){
            score_penalty = "0 - 0";
        }
        String season = item.getString("season");
        // Each add puts the value at an index equal to the list's current size, so it only
        // appends. The index arguments record the positions that callers rely on. Inserting a new
        // field anywhere but the end would shift every later position that readers use.
        ArrayList<String> fixtureValues = new ArrayList<>();
        fixtureValues.add(0, fixture_id);
        fixtureValues.add(1, league_id);
        fixtureValues.add(2, event_date);
        fixtureValues.add(3, event_date_format);
        fixtureValues.add(4, event_timestamp);
        fixtureValues.add(5, firstHalfStart);
        fixtureValues.add(6, secondHalfStart);
        fixtureValues.add(7, round);
        fixtureValues.add(8, status);
        fixtureValues.add(9, statusShort);
        fixtureValues.add(10, elapsed);
        fixtureValues.add(11, venue);
        fixtureValues.add(12, referee);
        fixtureValues.add(13, homeTeam_team_id);
        fixtureValues.add(14, homeTeam_team_name);
        fixtureValues.add(15, homeTeam_logo);
        fixtureValues.add(16, awayTeam_team_id);
        fixtureValues.add(17, awayTeam_team_name);
        fixtureValues.add(18, awayTeam_logo);
        fixtureValues.add(19, goalsHomeTeam);
        fixtureValues.add(20, goalsAwayTeam);
        fixtureValues.add(21, score_halftime);
        fixtureValues.add(22, score_fulltime);
        fixtureValues.add(23, score_extratime);
        fixtureValues.add(24, score_penalty);
        fixtureValues.add(25, season);

        return fixtureValues;
    }

    /**
     * Returns 29 values at positions 0 to 25 plus 26 to 28, with no "null" replacement, so a null
     * field comes back as the text getString returns for it.
     */
    public static ArrayList<String> parseStanding(JSONObject item) throws JSONException {
        String rank = item.getString("rank");
        String team_id = item.getString("team_id");
        String teamName = item.getString("teamName");
        String logo = item.getString("logo");
        String group = item.getString("group");
        String forme = item.getString("forme");
        String description = item.getString("description");
        String all_matchsPlayed = item.getString("all_matchsPlayed");
        String all_win = item.getString("all_win");
        String all_draw = item.getString("all_draw");
        String all_lose = item.getString("all_lose");
        String all_goalsFor = item.getString("all_goalsFor");
        String all_goalsAgainst = item.getString("all_goalsAgainst");
        String home_matchsPlayed = item.getString("home_matchsPlayed");
        String home_win = item.getString("home_win");
        String home_draw = item.getString("home_draw");
        String home_lose = item.getString("home_lose");
        String home_goalsFor = item.getString("home_goalsFor");
        String home_goalsAgainst = item.getString("home_goalsAgainst");
        String away_matchsPlayed = item.getString("away_matchsPlayed");
        String away_win = item.getString("away_win");
        String away_draw = item.getString("away_draw");
        String away_lose = item.getString("away_lose");
        String away_goalsFor = item.getString("away_goalsFor");
        String away_goalsAgainst = item.getString("away_goalsAgainst");
        String goalsDiff = item.getString("goalsDiff");
        String points = item.getString("points");
        String lastUpdate = item.getString("lastUpdate");
        String season = item.getString("season");
        // The order matches standingHeaders. For example, position 7 is all_matchsPlayed under the
        // label MP, and position 26 is points under Pts. A change to one list must be mirrored in
        // the other.
        ArrayList<String> standingsValues = new ArrayList<>();
        standingsValues.add(0, rank);
        standingsValues.add(1, team_id);
        standingsValues.add(2, teamName);
        standingsValues.add(3, logo);
        standingsValues.add(4, group);
        standingsValues.add(5, forme);
        standingsValues.add(6, description);
        standingsValues.add(7, all_matchsPlayed);
        standingsValues.add(8, all_win);
        standingsValues.add(9, all_draw);
        standingsValues.add(10, all_lose);
        standingsValues.add(11, all_goalsFor);
        standingsValues.add(12, all_goalsAgainst);
        standingsValues.add(13, home_matchsPlayed);
        standingsValues.add(14, home_win);
        standingsValues.add(15, home_draw);
        standingsValues.add(16, home_lose);
        standingsValues.add(17, home_goalsFor);
        standingsValues.add(18, home_goalsAgainst);
        standingsValues.add(19, away_matchsPlayed);
        standingsValues.add(20, away_win);
        standingsValues.add(21, away_draw);
        standingsValues.add(22, away_lose);
        standingsValues.add(23, away_goalsFor);
        standingsValues.add(24, away_goalsAgainst);
        standingsValues.add(25, goalsDiff);
        standingsValues.add(26, points);
        standingsValues.add(27, lastUpdate);
        standingsValues.add(28, season);


        return standingsValues;
    }

    /**
     * Returns 12 values. Position 1 is the team name, which TeamsCallback uses as the Team's name.
     */
    public static ArrayList<String> parseTeam(JSONObject item) throws  JSONException {
        String team_id = item.getString("team_id");
        String name = item.getString("name");
        String code = item.getString("code");
        String logo = item.getString("logo");
        String country = item.getString("country");
        String founded = item.getString("founded");
        // Only founded gets a default of N/A. The venue fields are stored as read.
        if(founded.equals("null")){
            founded = "N/A";
        }
        String venue_name = item.getString("venue_name");
        String venue_surface = item.getString("venue_surface");
        String venue_address = item.getString("venue_address");
        String venue_city = item.getString("venue_city");
        String venue_capacity = item.getString("venue_capacity");
        String season = item.getString("season");

        // The indices run from 0 to 11 in append order, just as in the other parsers.
        ArrayList<String> values =new ArrayList<>();
        values.add(0,team_id);
        values.add(1, name);
        values.add(2, code);
        values.add(3, logo);
        values.add(4, country);
        values.add(5, founded);
        values.add(6, venue_name);
        values.add(7, venue_surface);
        values.add(8, venue_address);
        values.add(9, venue_city);
        values.add(10, venue_capacity);
        values.add(11, season);

        return values;
    }

    /**
     * Builds 29 column labels with no input, matching parseStanding position for position. Only
     * some labels are abbreviated: Rank, TeamName, MP, W, D, L, GF, GA and Pts. The rest repeat
     * the JSON key names.
     */
    public static ArrayList<String> standingHeaders() {
        ArrayList<String> values = new ArrayList<>();
        values.add(0,"Rank");
        values.add(1,"team_id");
        values.add(2,"TeamName");
        values.add(3,"logo");
        values.add(4, "group");
        values.add(5, "forme");
        values.add(6, "description");
        // Positions 7 to 12 are the overall totals: matches played, wins, draws, losses, goals for
        // and goals against.
        values.add(7,"MP");
        values.add(8,"W");
        values.add(9, "D");
        values.add(10,"L");
        values.add(11,"GF");
        values.add(12, "GA");
        values.add(13,"home_matchsPlayed");
        values.add(14,"home_win");
        values.add(15,"home_draw");
        values.add(16, "home_lose");
        values.add(17,"home_goalsFor");
        values.add(18, "home_goalsAgainst");
        values.add(19,"away_matchsPlayed");
        values.add(20,"away_win");
        values.add(21,"away_draw");
        values.add(22, "away_lose");
        values.add(23,"away_goalsFor");
        values.add(24,"away_goalsAgainst");
        values.add(25, "goalsDiff");
        // Position 26 lines up with points, and position 25 with goalsDiff.
        values.add(26,"Pts");
        values.add(27,"lastUpdate");
        values.add(28,"season");



        return values;

    }


}
