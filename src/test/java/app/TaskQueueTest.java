/*
 * Runs report, checked and empty tasks through one TaskQueue that shares a JsonSource and an
 * AdRegistry, and records every source access and listener call in one log. The expected logs show
 * several things: tasks run in enqueue order, and listeners hear only the tasks that name them.
 * ReportTask calls onResult without touching the source. CheckedTask reads the source, and it
 * stores its params and calls onChangedResult only when they differ from what is stored.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import app.ad.listener.AdResultListener;
import app.network.task.*;
import app.registry.AdRegistry;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    /**
     * Task callbacks write to the log while the test thread reads it, hence the synchronized list;
     * stored is volatile for the same reason.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final AdRegistry registry = new AdRegistry();
    private final TaskQueue queue = new TaskQueue();
    private volatile JSONObject stored;
    private final JsonAsyncTask.JsonSource source = new JsonAsyncTask.JsonSource() {
        @Override public JSONObject getData() { log.add("get"); return stored; }
        @Override public void setData(JSONObject data) { log.add("set"); stored = data; }
    };

    private void listen(String... names) {
        for (String name : names) registry.getListeners().add(new AdResultListener() {
            @Override public String getName() { return name; }
            @Override public void onResult(String r, double w) { log.add(name + " result " + w + " " + decode(r)); }
            @Override public void onChangedResult(String r, double w) { log.add(name + " changed " + w + " " + decode(r)); }
        });
    }

    private static String decode(String encoded) {
        // The pattern allows only URL-safe Base64 digits and padding, so a +, a / or a line break
        // fails the test before decoding.
        assertTrue(encoded, encoded.matches("[A-Za-z0-9_=-]+"));
        return new String(Base64.decode(encoded, Base64.URL_SAFE), UTF_8);
    }

    private static HashSet<String> names(String... n) {
        return new HashSet<>(Arrays.asList(n));
    }

    /** Runs the main looper until a final marker task reports. */
    private void drain() throws Exception {
        listen("end");
        // A ReportTask named for its own end listener goes last. Since tasks run in order, its
        // entry means every earlier task has finished. That entry is then removed so the
        // assertions see only the test's own entries.
        queue.enqueue(new ReportTask(source, registry, names("end"), new JSONObject(), 0.5));
        long end = System.currentTimeMillis() + 5000;
        while (log.isEmpty() || !log.get(log.size() - 1).startsWith("end ")) {
            assertTrue("queue not drained", System.currentTimeMillis() < end);
            // Idling runs whatever was posted to the main looper, and the sleep gives other
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        log.remove(log.size() - 1);
    }

    @Test
    public void tasksRunOneAfterAnotherAndTellOnlyNamedListeners() throws Exception {
        listen("a", "b", "c");
        String p = "{\"s\":\"~~~?>?>\"}";
        queue.enqueue(new ReportTask(source, registry, names("a"), new JSONObject(p), 1.5));
        // Nothing listens as x, so only a hears this task.
        queue.enqueue(new ReportTask(source, registry, names("a", "x"), new JSONObject(p), 1.5));
        queue.enqueue(new CheckedTask(source, registry, names("b"), new JSONObject("{\"n\":1}"), 2.5));
        queue.enqueue(new ReportTask(source, registry, names("a", "b"), new JSONObject("{\"n\":2}"), 0.25));
        drain();
        String r = "{\"params\":" + p + ",\"weight\":1.5}";
        // The ReportTasks leave no get or set, while the CheckedTask's get and set come just
        // before b's changed call.
        assertEquals(Arrays.asList("a result 1.5 " + r, "a result 1.5 " + r,
                "get", "set", "b changed 2.5 {\"params\":{\"n\":1},\"weight\":2.5}",
                "a result 0.25 {\"params\":{\"n\":2},\"weight\":0.25}",
                "b result 0.25 {\"params\":{\"n\":2},\"weight\":0.25}"), log);
    }

    @Test
    public void checkedTaskReportsOnlyChangesUntilEmptied() throws Exception {
        listen("a");
        JSONObject second = new JSONObject("{\"x\":2,\"y\":[1,{\"z\":true}]}");
        queue.enqueue(new CheckedTask(source, registry, names("a"), new JSONObject("{\"x\":1,\"y\":\"s\"}"), 0.5));
        // Same members in another order: only a get follows, with no set and no call, so equal
        // content in a different order is not reported.
        queue.enqueue(new CheckedTask(source, registry, names("a"), new JSONObject("{\"y\":\"s\",\"x\":1}"), 0.5));
        queue.enqueue(new CheckedTask(source, registry, names("a"), second, 0.5));
        // EmptyTask shows up as a lone set, and after it the same params as before are stored and
        // reported again.
        queue.enqueue(new EmptyTask(source));
        JSONObject again = new JSONObject(second.toString());
        queue.enqueue(new CheckedTask(source, registry, names("a"), again, 0.5));
        drain();
        String two = "a changed 0.5 {\"params\":" + second + ",\"weight\":0.5}";
        assertEquals(Arrays.asList("get", "set", "a changed 0.5 {\"params\":{\"x\":1,\"y\":\"s\"},\"weight\":0.5}",
                "get", "get", "set", two, "set", "get", "set", two), log);
        // The source ends up holding the last task's own object.
        assertSame(again, stored);
    }
}
