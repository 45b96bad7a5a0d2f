/*
 * Pairs a title with a drawable logo. The constructor still reads the list, so passing null throws
 * NullPointerException.
 */
package app.model2;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class TeamBadge {

    public String title;
    public Drawable logo;

    public TeamBadge(String title, Drawable logo, ArrayList<String> values) {
        this.title = title;
        this.logo = logo;
        // The values are copied but not kept.
        new ArrayList<>(values);
    }
}
