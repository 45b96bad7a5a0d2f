/*
 * Encodes params with weight every time, without comparing them to the stored data, and passes the
 * result to onResult of each registered listener whose name is in names.
 */
package app.network.task;

import java.util.HashSet;

import org.json.JSONObject;

import app.ad.listener.AdResultListener;
import app.payload.PayloadBuilder;
import app.payload.PayloadCodec;
import app.registry.AdRegistry;

public class ReportTask extends RequestTask {

    public ReportTask(JsonSource source, AdRegistry adSource, HashSet<String> names, JSONObject params, double weight) {
        super(source, adSource, names, params, weight);
    }

    @Override
    protected void onPostExecute(String result) {
        for (AdResultListener adResultListener : adSource.getListeners()) {
            if (names.contains(adResultListener.getName())) {
                adResultListener.onResult(result, weight);
            }
        }
        // Called last, so listeners are notified before the queue starts the next task.
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Object... objects) {
        return PayloadCodec.encode(PayloadBuilder.build(params, weight).toString());
    }
}
