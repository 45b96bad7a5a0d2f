/*
 * Builds the JSON payload that pairs a params object with a weight, and compares JSON objects by
 * content. build turns org.json's checked JSONException into an unchecked
 * IllegalArgumentException. isEqual and valuesEqual call each other through nested objects and
 * arrays, so key order inside objects never matters while element order inside arrays does.
 */
package app.payload;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder {

    /**
     * The payload of params and weight: {"params": params, "weight": weight}.
     */
    public static JSONObject build(JSONObject params, double weight) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("params", params);
            payload.put("weight", weight);
        } catch (JSONException e) {
            // put(String, double) rejects a NaN or infinite weight with JSONException, which
            // reaches the caller unchecked.
            throw new IllegalArgumentException(e);
        }
        return payload;
    }

    /**
     * True when both are null or both hold the same members with equal values, in any order.
     */
    public static boolean isEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        // With equal lengths, finding every key of a in b proves that the two key sets are the
        // same, so checking one direction is enough.
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || !valuesEqual(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean valuesEqual(Object x, Object y) {
        if (x instanceof JSONObject && y instanceof JSONObject) {
            return isEqual((JSONObject) x, (JSONObject) y);
        }
        if (x instanceof JSONArray && y instanceof JSONArray) {
            JSONArray ax = (JSONArray) x, ay = (JSONArray) y;
            if (ax.length() != ay.length()) {
                return false;
            }
            for (int i = 0; i < ax.length(); i++) {
                if (!valuesEqual(ax.opt(i), ay.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        if (x instanceof Number && y instanceof Number) {
            // Numbers compare by double value, so Integer 1 and Double 1.0 count as equal.
            return ((Number) x).doubleValue() == ((Number) y).doubleValue();
        }
        return x.equals(y);
    }
}
