/*
 * Sends a POST request for teams when constructed, parses each element of the reply's data array
 * with JsonParser.parseTeam, and appends a Team to ApiUrls.teams. After any non-null reply it sets
 * ApiUrls.teamsLoaded.
 */
package app.fetch;

import android.content.Context;
import android.widget.Toast;

import app.model2.Team;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamsCallback implements ResponseListener{

    Context context;

    /**
     * Creating this object sends the request. Unlike the other callbacks, the body is requestParams
     * alone with no NoPost parameter.
     */
    public TeamsCallback(String url, Context context){
        this.context = context;
        NetworkTask fetchTask = new NetworkTask(TeamsCallback.this);
        fetchTask.listener = TeamsCallback.this;
        fetchTask.execute(url,"POST",ApiUrls.requestParams);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onResult(String response) {
        // A null response leaves teamsLoaded untouched.
        if(response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String success = jsonObject.getString("status");
                String message = jsonObject.getString("Message");

                // Success requires the status text to equal true exactly. Any other value falls
                // through to the toast.
                if (success.equals("true")) {
                    ArrayList<String> teamValues;
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        teamValues = JsonParser.parseTeam(data);
                        // Position 1 of parseTeam's list is the team name. The whole list is also
                        // passed in and copied by Team.
                        ApiUrls.teams.add(new Team(teamValues.get(1), teamValues));

                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Set even when parsing throws partway, so the list may hold only the teams read
                // before the failure.
                ApiUrls.teamsLoaded = true;
            }
        }
    }
}
