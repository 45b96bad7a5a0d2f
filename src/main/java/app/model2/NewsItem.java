/*
 * Pairs a news title with a copied list of the date, the content and the image URL.
 */
package app.model2;

import java.util.ArrayList;

public class NewsItem {
    public String title;
    public ArrayList<String> values = new ArrayList<>();

    public NewsItem(String title, ArrayList<String> values) {
        this.title = title;
        this.values = new ArrayList<>(values);
    }
}
