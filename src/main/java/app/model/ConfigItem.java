package app.model;

import java.util.ArrayList;

/**
 * Only key and value are stored. A null tags list still throws when it is copied.
 */
public class ConfigItem {
    public String key;
    public String value;


    public ConfigItem(String key, String value, ArrayList<String> tags) {
        this.key = key;
        this.value = value;
        // the copy of the tags is not kept
        new ArrayList<>(tags);
    }


}
