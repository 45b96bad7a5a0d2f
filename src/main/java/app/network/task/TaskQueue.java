/*
 * Runs JsonAsyncTasks one at a time in arrival order on a single-thread executor. enqueue adds a
 * task and starts it if nothing is running; each task's onPostExecute calls onTaskDone, which
 * starts the next one.
 */
package app.network.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements JsonAsyncTask.TaskCallback {

    private final ArrayDeque<JsonAsyncTask> pending = new ArrayDeque<>();
    /**
     * Null means idle; set from runNext until onTaskDone.
     */
    private JsonAsyncTask current = null;

    private final ThreadPoolExecutor executor;
    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public TaskQueue() {
        executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }

    private void runNext() {
        current = pending.poll();
        if (current != null) {
            current.executeOn(executor);
        }
    }

    /**
     * pending has no locking; onTaskDone runs on the main thread, so enqueue is meant to be called
     * there too.
     */
    public void enqueue(JsonAsyncTask task) {
        task.setCallback(this);
        pending.add(task);
        if (current == null) {
            runNext();
        }
    }

    @Override
    public void onTaskDone(JsonAsyncTask task) {
        current = null;
        runNext();
    }
}
