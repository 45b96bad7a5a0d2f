/*
 * Sends encoded params to the named listeners only when they differ from the source's stored data.
 * doInBackground compares, stores the new params and encodes them; a match returns null, so no
 * listener fires and only the queue callback runs.
 */
package app.network.task;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import app.ad.listener.AdResultListener;
import app.payload.PayloadBuilder;
import app.payload.PayloadCodec;
import app.registry.AdRegistry;

public class CheckedTask extends RequestTask {

    public CheckedTask(JsonSource source, AdRegistry adSource, HashSet<String> names, JSONObject params, double weight) {
        super(source, adSource, names, params, weight);
    }

    private void notifyListeners(String data) {
        for (AdResultListener listener: adSource.getListeners()) {
            if (names.contains(listener.getName())) {
                listener.onChangedResult(data, weight);
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Null or empty means the params were unchanged, so nothing is sent.
        if (!TextUtils.isEmpty(result)) {
            notifyListeners(result);
        }
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Object... objects) {
        if (PayloadBuilder.isEqual(params, source.getData())) {
            return null;
        } else {
            // The new params are stored before encoding, so a following CheckedTask with the same
            // params is skipped.
            source.setData(params);
            return PayloadCodec.encode(PayloadBuilder.build(params, weight).toString());
        }
    }
}
