/*
 * Sends a POST request for fixtures when constructed, then turns the JSON reply into Fixture
 * objects and appends them to the shared ApiUrls.fixtures list. Each element of the data array
 * goes through JsonParser.parseFixture, and fixed positions in its result supply the date and team
 * names.
 */
package app.fetch;

import android.content.Context;
import android.widget.Toast;

import app.model2.Fixture;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixturesCallback implements ResponseListener{

    Context context;


    /**
     * Creating this object starts the request at once. The body is requestParams plus the fixtures
     * NoPost parameter, and results are appended to ApiUrls.fixtures.
     */
    public FixturesCallback(String url, Context context){
        this.context = context;
        NetworkTask fetchTask = new NetworkTask(FixturesCallback.this);
        fetchTask.listener = FixturesCallback.this;
        fetchTask.execute(url,"POST",ApiUrls.requestParams+ "&NoPost="+ ApiUrls.fixturesParam);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(String response) {
        // A null response returns at once and leaves both the list and ApiUrls.fixturesLoaded
        // unchanged.
        if(response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String success = jsonObject.getString("status");
                String message = jsonObject.getString("Message");

                if (success.equals("true")) {
                    ArrayList<String> fixtureValues;
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        fixtureValues = JsonParser.parseFixture(data);
                        // Positions 3, 14 and 17 are event_date_format, homeTeam_team_name and
                        // awayTeam_team_name. Items added before a failing element stay in the
                        // list.
                        ApiUrls.fixtures.add(new Fixture(fixtureValues.get(3), fixtureValues.get(14), fixtureValues.get(17), fixtureValues));

                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    ArrayList<String> fixtureValues = new ArrayList<>();
                    // Only this exact message adds a placeholder Fixture, with the message as date
                    // and both team names and an empty value list.
                    if(message.equals("No One Fixture Now")){
                        ApiUrls.fixtures.add(new Fixture(message, message, message, fixtureValues));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success, the error branch or any exception.
                ApiUrls.fixturesLoaded = true;
            }
        }
    }
}
