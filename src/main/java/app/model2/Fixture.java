/*
 * Holds a fixture's date, its two team names and a copy of every value from parseFixture.
 */
package app.model2;

import java.util.ArrayList;

public class Fixture {

    public String date;
    public String homeTeam;
    public String awayTeam;
    public ArrayList<String> values = new ArrayList<>();

    public Fixture(String date, String homeTeam, String awayTeam, ArrayList<String> values) {
        this.date = date;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        // The copy means the caller's list can change freely afterward. Passing a null list throws
        // NullPointerException.
        this.values = new ArrayList<>(values);
    }
}
