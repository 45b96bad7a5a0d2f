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
import app.ui.util.ApiUrls;
import app.ui.util.FetchTask;
import app.ui.util.ResponseListener;
import app.ui.util.TextFormatter;

/**
 * Lists today's matches. Unlike FixtureListFragment, it requests data on every onCreateView, not
 * only when its list is empty.
 */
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
    FetchTask fetchTask;

    // progress dialog
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view =  inflater.inflate(R.layout.fragment_live_score,container,false);

        // Toolbar For Title
        TextFormatter.applyTitle(y().getString(R.string.f_live_Matches),g());

        // gblist Ads show
        if(AppConfig.isGblistAdsEnabled) {
            LinearLayout bannerAdsView = (LinearLayout) view.findViewById(R.id.bannerAdsView);
            AdHelper.showGoogleBanner(m(),bannerAdsView, ApiUrls.bannerAdUnit);
        }

        //fblist Ads show
        if(AppConfig.isFblistAdsEnabled) {
            LinearLayout native_ad_container = (LinearLayout) view.findViewById(R.id.native_ad_container);
            AdHelper.showNativeAd(m(),native_ad_container, ApiUrls.nativeAdUnit);
        }

        // Alert Create
        progressDialog = new ProgressDialog(g());

        // Network Calling Methods
        fetchTask = new FetchTask(this);

        // for No match list
        noMatchesLayout = (LinearLayout) view.findViewById(R.id.llmForNoMatches);

        // Button to show all fixtures
        allFixturesButton = (Button) view.findViewById(R.id.btnAllFixture);

        // Recycler view For live matches
        liveRecycler = (RecyclerView) view.findViewById(R.id.rvLiveFixture);
        layoutManager = new LinearLayoutManager(m());
        layoutManager.k(1);
        liveRecycler.setLayoutManager(layoutManager);
        liveAdapter = new MatchAdapter(g(), liveMatches);
        liveRecycler.setAdapter(liveAdapter);

        // opens the screen with all fixtures
        allFixturesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens FixturesMaster as a separate activity rather than swapping fragments.
                Intent intent = new Intent(m(), FixturesMaster.class);
                a(intent);
            }
        });

            // Today Fixture Api Calling
            if(NetworkUtil.isNetworkAvailable(g())) {
                fetchTask.listener = this;

                /* Live Matches */
                String lst = "fixturelist=" + "Today";
                // Example body: ApiUrls.queryPrefix followed by "&fixturelist=Today".
                String matchQuery = ApiUrls.queryPrefix + "&" + lst;
                fetchTask.execute(new String[]{ApiUrls.apiUrl, "POST", matchQuery});
            }else {
                // Offline, no request is made and the list stays empty. Only the connection
                // message is shown.
                final Snackbar snackbar = Snackbar
                        .a(F(),
                                y().getString(R.string.enable_conn_msg),
                                Snackbar.LENGTH_LONG);
                snackbar.a("Action",null);
                snackbar.j();

            }

        return  view;
    }

    /**
     * progressDialog is assigned only in onCreateView. Calling this earlier dereferences null.
     */
    @Override
    public void showLoading() {
     /* Show a progress dialog while the live matches are loading. */
        progressDialog.setMessage(y().getString(R.string.get_live_wait_msg));
            progressDialog.show();
    }

    /**
     * A null response is returned with no UI change. "status" and "Message" are both required; a
     * missing key throws before any row is added.
     */
    @Override
    public String onResponse(String response) {
        if(response != null){
            try {
                JSONObject root = new JSONObject(response);

                String status = root.getString("status");
                String message = root.getString("Message");

                // getString coerces the value, so a JSON boolean true also compares equal to
                // "true".
                if (status.equals("true")) {
                    JSONArray dataObArray = root.getJSONArray("data");

                    for (int i = 0; i < dataObArray.length(); i++) {
                        JSONObject matchData = dataObArray.getJSONObject(i);
                        ArrayList<String> matchItem = new ArrayList<>();
                        // Reading indexes 3, 14 and 17 needs at least 18 parsed entries. A shorter
                        // list throws, the catch logs it, and earlier rows stay.
                        matchItem = JsonParser.parseFixture(matchData);
                        Fixture fixture = new Fixture(matchItem.get(3),matchItem.get(14),matchItem.get(17),matchItem);
                        liveMatches.add(fixture);
                        // notify row in Recycler view
                        liveAdapter.c();

                        // check empty items
                        if (liveAdapter.a() > 0) {
                            // if matches are greater than zero
                            noMatchesLayout.setVisibility(View.INVISIBLE);
                        } else {
                            // else empty
                            noMatchesLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    noMatchesLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(m(), message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Reached after success, after status false or after an exception, so the dialog
                // closes after any non-null response.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
        return response;
    }
}
