/*
 * Shows a team list. When the view is made, it places two banners, sets the screen title and wires
 * a one-column grid to a TeamsAdapter, then posts the shared request parameters to the teams
 * endpoint if a network is available. The task returns the body to onResult, which converts each
 * data entry with JsonParser.parseTeam into a Team and appends it to the list the adapter holds.
 * Without a network, a snackbar is shown and no request is made.
 */
package app.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.pelrorex.live.football.championshipofen.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AdHelper;
import app.core.NetworkUtil;
import app.model2.Team;
import app.fetch.JsonParser;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;
import app.util.TextFormatter;
import app.ui.adapters.TeamsAdapter;

public class TeamsFragment extends Fragment implements ResponseListener {
    /**
     * The adapter holds this same list, so rows appear by appending here and then notifying.
     */
    List<Team> items = new ArrayList<>();
    NetworkTask jsonTask;
    private ProgressDialog progressDialog;
    TeamsAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_teams, container, false);
        AdHelper.showGoogleBanner(getContext(), v.findViewById(R.id.bannerAdsView), ApiUrls.googleBannerId);
        AdHelper.showFacebookBanner(getContext(), v.findViewById(R.id.rectFbAdsView), true, ApiUrls.fbRectPlacementId);
        TextFormatter.setTitle(getResources().getString(R.string.f_teams),getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // A new task is made on each view creation, with this fragment as the listener.
        jsonTask = new NetworkTask(this);

        recyclerView = v.findViewById(R.id.rvTeam);
        layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TeamsAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            jsonTask.listener = TeamsFragment.this;
            jsonTask.execute(ApiUrls.teamsUrl, "POST", ApiUrls.requestParams);
        } else {
            Snackbar snackbar = Snackbar
                    .make(container, getResources().getString(R.string.enable_conn_msg), Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
        }
        return v;
    }

    @Override
    public void onStart() {
        // Fragment's lifecycle calls this too. The dialog is for the request, which starts while
        // the view is being made.
        super.onStart();
        if (getView() != null) {
            return;
        }
        // The dialog is closed in the finally block of onResult.
        progressDialog.setMessage(getResources().getString(R.string.get_team_wait_msg));
        progressDialog.show();
    }

    @Override
    public void onResult(String result) {
        // A null result is ignored, so the dialog is left as it is.
        if (result != null) {
            try {
                JSONObject jObj = new JSONObject(result);
                String status = jObj.getString("status");
                // Message is required even when status is "true": if it is absent, getString
                // throws and no team is added.
                String message = jObj.getString("Message");

                if (status.equals("true")) {
                    JSONArray envelope = jObj.getJSONArray("data");
                    for (int i = 0; i < envelope.length(); i++) {
                        JSONObject jsonObject = envelope.getJSONObject(i);
                        // parseTeam must return at least 2 entries, since index 1 becomes the
                        // Team's first argument and the whole list is passed along as details.
                        ArrayList<String> details = JsonParser.parseTeam(jsonObject);
                        Team team = new Team(details.get(1), details);
                        items.add(team);
                        // There is one notify per team, so a list of 20 teams triggers 20
                        // refreshes.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A status other than "true" adds nothing and shows the server's message as a
                    // toast.
                    Toast.makeText(getContext(), message,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Failures are only logged; teams added before the failing entry stay listed, and
                // the dialog is still dismissed below.
                e.printStackTrace();
            } finally {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }
}
