/*
 * Base for background tasks that read or write one shared JsonSource and report completion through
 * an optional TaskCallback, which TaskQueue uses to start the next task.
 */
package app.network.task;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

abstract public class JsonAsyncTask extends AsyncTask<Object, Void, String>  {

    public interface JsonSource {
        JSONObject getData();
        void setData(JSONObject data);
    }

    public interface TaskCallback {
        void onTaskDone(JsonAsyncTask task);
    }

    protected final JsonSource source;
    private TaskCallback callback = null;

    public JsonAsyncTask(JsonSource source) {
        this.source = source;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void executeOn(ThreadPoolExecutor executor) {
        // Above HONEYCOMB the given executor runs the task; older versions use the default execute
        // and ignore it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(executor);
        } else {
            execute();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Subclasses that override onPostExecute must call this through super, or the queue never
        // advances.
        if (callback != null) {
            callback.onTaskDone(this);
        }
    }
}
