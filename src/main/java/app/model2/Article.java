/*
 * Holds a title and its own copy of a string list, so later edits to the caller's list do not
 * reach it.
 */
package app.model2;

import java.util.ArrayList;

public class Article {
    public String title;
    public ArrayList<String> values = new ArrayList<>();

    public Article(String title, ArrayList<String> values){
        this.title = title;
        this.values = new ArrayList<>(values);
    }
}
