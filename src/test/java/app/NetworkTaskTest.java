/*
 * Runs NetworkTask against the ScoreServer that AppTest starts and checks what reaches its
 * ResponseListener. It covers a body whose every line ends in a carriage return, a third GET param
 * appended after a bar, and either a fixed error text or the server's error body on failure.
 */
package app;

import static org.junit.Assert.*;

import app.core.NetworkTask;
import app.core.ResponseListener;
import com.pelrorex.live.football.championshipofen.AppTest;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class NetworkTaskTest extends AppTest {

    /** Runs the task and checks the listener saw onStart first, then one onResult. */
    private static String run(String... params) throws Exception {
        List<String> log = new ArrayList<>();
        new NetworkTask(new ResponseListener() {
            @Override public void onResult(String result) { log.add("result"); log.add(result); }
            @Override public void onStart() { log.add("start"); }
        }).execute(params);
        // waitFor idles the main looper until three entries arrive, and the exact size check then
        // catches an extra onResult.
        waitFor(() -> log.size() >= 3);
        assertEquals(3, log.size());
        assertEquals(List.of("start", "result"), log.subList(0, 2));
        return log.get(2);
    }

    @Test
    public void postSendsBodyAndEndsEveryLineWithCr() throws Exception {
        String config = run(server.url() + "/getConfig.php", "POST");
        assertTrue(config, config.startsWith("/*stand-in*/\rconfig.setResponse({"));
        assertTrue(config, config.endsWith("}});\r"));
        assertFalse(config.contains("\n"));
        String teams = run(server.url() + "/getTeams.php", "POST", "api_key=YOUR_API_KEY&NoPost=2");
        assertTrue(teams.endsWith("}]}\r"));
        assertEquals(2, new JSONObject(teams.trim()).getJSONArray("data").length());
    }

    @Test
    public void getAppendsThirdParam() throws Exception {
        String config = run(server.url() + "/getConfig.php", "GET", "7");
        assertTrue(config, config.startsWith("/*stand-in*/\r") && config.endsWith("}});\r|7"));
        // An unknown path on GET gives the fixed error text, still followed by the bar and the
        // param. On POST, in the next test, the same path returns the server's error body instead.
        assertEquals("Some Error Occure|7", run(server.url() + "/nope", "GET", "7"));
    }

    @Test
    public void failuresGiveErrorTextOrErrorStream() throws Exception {
        // Nothing answers at loopback port 1, so only the fixed text comes back, with no bar
        // because no third param is given.
        assertEquals("Some Error Occure", run("http://127.0.0.1:1/", "POST"));
        assertEquals("Not found: nope\r", run(server.url() + "/nope", "POST", "a=b"));
    }
}
