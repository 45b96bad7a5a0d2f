/*
 * Shows a standings table. When the view is made, it places two banners, sets the screen title and
 * wires a vertical list to a PointsTableAdapter. If a network is available, it then clears the
 * list and posts the request parameters to the standings endpoint. onResult appends a header row
 * built from JsonParser.standingHeaders, followed by one Article per team, to the list the adapter
 * shares.
 */
package app.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import app.model2.Article;
import app.fetch.JsonParser;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;
import app.util.TextFormatter;
import app.ui.adapters.PointsTableAdapter;

public class StandingsFragment extends PlaceholderFragment implements ResponseListener {
    List<Article> items = new ArrayList<>();
    NetworkTask jsonTask;
    private ProgressDialog progressDialog;
    PointsTableAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_points, container, false);
        AdHelper.showGoogleBanner(getContext(), v.findViewById(R.id.bannerAdsView), ApiUrls.googleBannerId);
        AdHelper.showFacebookBanner(getContext(), v.findViewById(R.id.rectFbAdsView), true, ApiUrls.fbRectPlacementId);
        TextFormatter.setTitle(getResources().getString(R.string.f_standings),getActivity());
        progressDialog = new ProgressDialog(getActivity());
        jsonTask = new NetworkTask(this);

        recyclerView = v.findViewById(R.id.rvPoints);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PointsTableAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            jsonTask.listener = StandingsFragment.this;
            // Clearing before each request keeps a rebuilt view from showing old rows ahead of the
            // new header; without a network, the old rows are kept.
            items.clear();
            jsonTask.execute(ApiUrls.standingsUrl, "POST", ApiUrls.requestParams);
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
        progressDialog.setMessage(getResources().getString(R.string.get_standings_wait_msg));
        progressDialog.show();
    }

    @Override
    public void onResult(String result) {
        // A null result does nothing, so the dialog stays as it is.
        if (result != null) {
            try {
                JSONObject jObj = new JSONObject(result);
                // Both keys are read before the status check, so a response lacking Message throws
                // even on success; getString also turns a JSON boolean true into "true".
                String status = jObj.getString("status");
                String message = jObj.getString("Message");
                if (status.equals("true")) {
                    JSONArray envelope = jObj.getJSONArray("data");
                    // The header is added first, so it sits at index 0 and the team rows follow in
                    // response order.
                    ArrayList<String> details = JsonParser.standingHeaders();
                    Article header = new Article("Team", details);
                    items.add(header);

                    for (int i = 0; i < envelope.length(); i++) {
                        JSONObject jsonObject = envelope.getJSONObject(i);
                        // details is reused for each team row; parseStanding must give at least 3
                        // entries because index 2 becomes the row's name, otherwise the exception
                        // ends the loop.
                        details = JsonParser.parseStanding(jsonObject);
                        Article teamRow = new Article(details.get(2), details);
                        items.add(teamRow);
                        // Notify runs once per team row, and the first call also covers the header
                        // added above.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On a status other than "true", no rows are added, not even the header, and
                    // the server's message is shown as a toast.
                    Toast.makeText(getContext(), message,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Errors are only logged; rows appended before the failure remain, and the finally
                // block dismisses the dialog.
                e.printStackTrace();
            } finally {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }
}
