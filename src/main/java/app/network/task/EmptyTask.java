/*
 * Clears the shared source's data in the background and returns null, so only the queue callback
 * follows.
 */
package app.network.task;

public class EmptyTask extends JsonAsyncTask {

    public EmptyTask(JsonSource source) {
        super(source);
    }

    @Override
    protected String doInBackground(Object... objects) {
        source.setData(null);
        return null;
    }
}
