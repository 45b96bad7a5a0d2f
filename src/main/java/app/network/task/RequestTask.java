/*
 * Holds the inputs shared by CheckedTask and ReportTask: the listener registry, the target names,
 * the params and a weight.
 */
package app.network.task;

import java.util.HashSet;

import org.json.JSONObject;

import app.registry.AdRegistry;

abstract public class RequestTask extends JsonAsyncTask {
    protected final AdRegistry adSource;
    protected final HashSet<String> names;
    protected final JSONObject params;
    protected final double weight;

    public RequestTask(JsonSource source, AdRegistry adSource, HashSet<String> names, JSONObject params, double weight) {
        super(source);
        this.adSource = adSource;
        // Copying names keeps later edits to the caller's set from changing which listeners get
        // this result.
        this.names = new HashSet<>(names);
        this.params = params;
        this.weight = weight;
    }
}
