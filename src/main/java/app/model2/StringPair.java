/*
 * Holds one key and one value, both public and mutable.
 */
package app.model2;

public class StringPair {
    public String key;
    public String value;

    public StringPair(String key, String value){
        this.key = key;
        this.value = value;
    }
}
