/*
 * Lists matches fetched with a Past filter. When the view is made, it places a Google and a
 * Facebook banner and wires a vertical list to a MatchAdapter. If the list is still empty and a
 * network is available, it posts the request parameters plus the filter to the fixtures endpoint.
 * The task hands the response to onResult, which turns each data entry into a Fixture, appends it
 * to the list the adapter shares and updates a no-matches panel. The isEmpty guard lets a rebuilt
 * view on the same instance reuse rows already loaded instead of asking again.
 */
package app.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import app.model2.Fixture;
import app.fetch.JsonParser;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;
import app.ui.adapters.MatchAdapter;

public class ResultFixtureFragment extends Fragment implements ResponseListener {
    /**
     * The adapter is given this same list by reference, so appending here and notifying is how
     * rows appear.
     */
    List<Fixture> items = new ArrayList<>();
    NetworkTask jsonTask;
    private ProgressDialog progressDialog;
    LinearLayout noMatchesLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MatchAdapter adapter;

    /**
     * Stores the given number under "section_number" in the arguments bundle; the pager passes 1
     * for this page.
     */
    public static ResultFixtureFragment newInstance(int sectionNumber) {
        ResultFixtureFragment fragment = new ResultFixtureFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_fixture, container, false);
        AdHelper.showGoogleBanner(getContext(), v.findViewById(R.id.bannerAdsView), ApiUrls.googleBannerId);
        AdHelper.showFacebookBanner(getContext(), v.findViewById(R.id.rectFbAdsView), true, ApiUrls.fbRectPlacementId);
        progressDialog = new ProgressDialog(getActivity());
        jsonTask = new NetworkTask(this);

        noMatchesLayout = v.findViewById(R.id.llmForNoMatches);
        recyclerView = v.findViewById(R.id.rvFixture);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        // Without braces, the else below pairs with the inner if: an empty list with no network
        // shows the snackbar, while a non-empty list skips both.
        if (items.isEmpty())
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                jsonTask.listener = ResultFixtureFragment.this;
                // The third execute argument, the same slot that holds requestParams elsewhere. If
                // requestParams were "a=1", the value sent would be "a=1&fixturelist=Past".
                String matchQuery = ApiUrls.requestParams+"&fixturelist=Past";
                jsonTask.execute(ApiUrls.fixturesUrl, "POST", matchQuery);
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
        progressDialog.setMessage(getResources().getString(R.string.get_fixture_wait_msg));
        progressDialog.show();
    }

    @Override
    public void onResult(String result) {
        // A null result leaves everything as it is, including the dialog and the no-matches panel.
        if (result != null) {
            try {
                JSONObject jObj = new JSONObject(result);
                String status = jObj.getString("status");
                String message = jObj.getString("Message");
                if (status.equals("true")) {
                    JSONArray envelope = jObj.getJSONArray("data");
                    for (int i = 0; i < envelope.length(); i++) {
                        JSONObject jsonObject = envelope.getJSONObject(i);
                        // parseFixture must return at least 18 entries, since indexes 3, 14 and 17
                        // are read; a shorter list throws, is caught below and ends the loop with
                        // earlier rows kept.
                        ArrayList<String> details = JsonParser.parseFixture(jsonObject);
                        Fixture match = new Fixture(details.get(3), details.get(14),
                                details.get(17), details);
                        items.add(match);
                        adapter.notifyDataSetChanged();
                        // Visibility is re-evaluated after each appended row; with an empty data
                        // array the loop never runs, and the panel keeps whatever visibility it
                        // had.
                        if (adapter.getItemCount() > 0)
                            noMatchesLayout.setVisibility(View.INVISIBLE);
                        else
                            noMatchesLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A status other than "true" shows the panel and the server's Message as a
                    // toast, and rows already in the list stay.
                    noMatchesLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), message,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure, whether in JSON parsing or in indexing, is only logged, and the
                // finally block still dismisses the dialog if it is showing.
                e.printStackTrace();
            } finally {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }
}
