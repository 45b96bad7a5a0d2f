/*
 * Holds a team name plus a copied list of parseTeam's values.
 */
package app.model2;

import java.util.ArrayList;

public class Team {
    public String name;
    public ArrayList<String> values = new ArrayList<>();

    public Team(String name, ArrayList<String> values) {
        this.name = name;
        this.values = new ArrayList<>(values);
    }
}
