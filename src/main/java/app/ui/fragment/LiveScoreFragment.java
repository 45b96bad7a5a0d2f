/*
 * Shows today's matches. Each time the view is created with a connection, the list is cleared and
 * a POST with fixturelist=Today is sent through a new NetworkTask; otherwise a Snackbar asks for a
 * connection. NetworkTask returns the raw response to onResult, which parses it, appends one
 * Fixture per data entry to liveMatches and refreshes the adapter built on that list. onResult
 * also toggles the empty-state layout and closes the progress dialog. The button opens the
 * FixturesMaster activity for the full fixture list.
 */
package app.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.pelrorex.live.football.championshipofen.Activity.FixturesMaster;
import com.pelrorex.live.football.championshipofen.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AdHelper;
import app.core.AppConfig;
import app.core.NetworkUtil;
import app.fetch.JsonParser;
import app.model2.Fixture;
import app.ui.adapters.MatchAdapter;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;
import app.util.TextFormatter;

public class LiveScoreFragment extends Fragment implements ResponseListener {

    // "Show all Fixtures"  Button
    Button allFixturesButton;

    // Today's matches shown in the list
    List<Fixture> liveMatches = new ArrayList<>();

    // RecyclerView For live matches
    RecyclerView liveRecycler;
    LinearLayoutManager layoutManager;
    MatchAdapter liveAdapter;

    // Empty list
    LinearLayout noMatchesLayout;

    // Network Calling methods
    NetworkTask fetchTask;

    // progress dialog
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view =  inflater.inflate(R.layout.fragment_live_score,container,false);

        // Toolbar For Title
        TextFormatter.setTitle(getResources().getString(R.string.f_live_Matches),getActivity());

        // gblist Ads show
        if(AppConfig.isGblistAdsEnabled) {
            LinearLayout bannerAdsView = (LinearLayout) view.findViewById(R.id.bannerAdsView);
            AdHelper.showGoogleBanner(getContext(),bannerAdsView, ApiUrls.googleBannerId);
        }

        //fblist Ads show
        if(AppConfig.isFblistAdsEnabled) {
            LinearLayout nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_ad_container);
            AdHelper.showNativeAd(getContext(),nativeAdContainer, ApiUrls.nativeAdUnit);
        }

        // Alert Create
        progressDialog = new ProgressDialog(getActivity());

        // Network Calling Methods
        fetchTask = new NetworkTask(this);

        // for No match list
        noMatchesLayout = (LinearLayout) view.findViewById(R.id.llmForNoMatches);

        // Button to show all fixtures
        allFixturesButton = (Button) view.findViewById(R.id.btnAllFixture);

        // Recycler view For live matches
        liveRecycler = (RecyclerView) view.findViewById(R.id.rvLiveFixture);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liveRecycler.setLayoutManager(layoutManager);
        // The adapter is given liveMatches; onResult adds to this same list and then notifies the
        // adapter.
        liveAdapter = new MatchAdapter(getActivity(), liveMatches);
        liveRecycler.setAdapter(liveAdapter);

        // opens the screen with all fixtures
        allFixturesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens FixturesMaster as a new activity on top of the current one; this fragment
                // is not replaced.
                Intent intent = new Intent(getContext(), FixturesMaster.class);
                startActivity(intent);
            }
        });

            // Today Fixture Api Calling
            if(NetworkUtil.isNetworkAvailable(getActivity())) {
                fetchTask.listener = this;
                // liveMatches outlives the view, so a recreated view would otherwise append
                // today's matches again after the old ones. Offline, this line is skipped and old
                // rows stay.
                liveMatches.clear();

                /* Live Matches */
                String lst = "fixturelist=" + "Today";
                // Example body: ApiUrls.requestParams followed by "&fixturelist=Today".
                String matchQuery = ApiUrls.requestParams + "&" + lst;
                // NetworkTask takes URL, method and body as one String array; its reply comes back
                // through onResult on the listener set above.
                fetchTask.execute(new String[]{ApiUrls.apiUrl, "POST", matchQuery});
            }else {
                final Snackbar snackbar = Snackbar
                        .make(container,
                                getResources().getString(R.string.enable_conn_msg),
                                Snackbar.LENGTH_LONG);
                snackbar.setAction("Action",null);
                snackbar.show();

            }

        return  view;
    }

    @Override
    public void onStart() {
        // Fragment's lifecycle calls this too. The dialog is for the request, which starts while
        // the view is being made.
        super.onStart();
        if (getView() != null) {
            return;
        }
     /* Show a progress dialog while the live matches are loading. */
        progressDialog.setMessage(getResources().getString(R.string.get_live_wait_msg));
            progressDialog.show();
    }

    @Override
    public void onResult(String response) {
        // A null response skips the whole method, including the finally block, so the progress
        // dialog, if showing, stays up.
        if(response != null){
            try {
                JSONObject root = new JSONObject(response);

                // Both keys must exist even on success, e.g.
                // {"status":"true","Message":"...","data":[...]}; a missing key throws a
                // JSONException, which the catch below only logs.
                String status = root.getString("status");
                String message = root.getString("Message");

                // Only the exact string "true" counts as success; any other status shows the empty
                // layout and the server's Message as a toast.
                if (status.equals("true")) {
                    JSONArray dataObArray = root.getJSONArray("data");

                    // With status "true" and an empty data array the loop body never runs, so the
                    // empty-state layout keeps whatever visibility it had.
                    for (int i = 0; i < dataObArray.length(); i++) {
                        JSONObject matchData = dataObArray.getJSONObject(i);
                        ArrayList<String> matchItem = JsonParser.parseFixture(matchData);
                        // Fixture takes entries 3, 14 and 17 of the parsed list plus the whole
                        // list; an entry yielding fewer than 18 values throws, which stops the
                        // loop and leaves earlier rows in place.
                        Fixture fixture = new Fixture(matchItem.get(3),matchItem.get(14),matchItem.get(17),matchItem);
                        liveMatches.add(fixture);
                        // notify row in Recycler view
                        liveAdapter.notifyDataSetChanged();

                        // check empty items
                        if (liveAdapter.getItemCount() > 0) {
                            // if matches are greater than zero
                            noMatchesLayout.setVisibility(View.INVISIBLE);
                        } else {
                            // else empty
                            noMatchesLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // VISIBLE here against INVISIBLE above, so the empty layout keeps its space in
                    // the layout even while hidden.
                    noMatchesLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Runs after success, a failed status or a parse error alike, closing the dialog
                // only when it is showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }
}
