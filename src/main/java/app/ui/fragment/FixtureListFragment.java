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
import app.fetch.JsonParser;
import app.model2.Fixture;
import app.ui.adapters.MatchAdapter;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;

/**
 * Lists upcoming fixtures. Rows come only from onResult, which appends to fixtures, and the
 * adapter is built on that same list.
 */
public class FixtureListFragment extends Fragment implements ResponseListener {

    // Fixtures shown in the list
    List<Fixture> fixtures = new ArrayList<>();

    // RecyclerView For Fixtures
    RecyclerView fixtureList;
    LinearLayoutManager layoutManager;
    MatchAdapter fixtureAdapter;

    // Empty list
    LinearLayout noMatchesLayout;

    // Network Calling methods
    NetworkTask fetchTask;

    // progress dialog
    private ProgressDialog progressDialog;

    /**
     * Stores the section number under "section_number" in a new Bundle passed to setArguments().
     */
    public static FixtureListFragment newInstance(int sectionNumber) {
        FixtureListFragment fragment = new FixtureListFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_fixture, container, false);

        // GBanner add
        LinearLayout bannerAdsView = (LinearLayout) view.findViewById(R.id.bannerAdsView);
        AdHelper.showGoogleBanner(getContext(),bannerAdsView, ApiUrls.googleBannerId);

        LinearLayout rectFbAdsView = (LinearLayout) view.findViewById(R.id.rectFbAdsView);
        AdHelper.showFacebookBanner(getContext(),rectFbAdsView, true, ApiUrls.fbRectPlacementId);

        // Alert Create
        progressDialog = new ProgressDialog(getActivity());

        // Network Calling Methods
        fetchTask = new NetworkTask(this);

        // for No match list
        noMatchesLayout = (LinearLayout) view.findViewById(R.id.llmForNoMatches);

        // Recycler view For Fixtures
        fixtureList = (RecyclerView) view.findViewById(R.id.rvFixture);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fixtureList.setLayoutManager(layoutManager);
        fixtureAdapter = new MatchAdapter(getActivity(),fixtures);
        fixtureList.setAdapter(fixtureAdapter);

        // this is for add fixture on recycler view
        if(fixtures.isEmpty()){
            if(NetworkUtil.isNetworkAvailable(getActivity())) {
                fetchTask.listener = this;

                // Fixture List
                String lst = "fixturelist=" + "UpComing";
                // Example body: ApiUrls.requestParams followed by "&fixturelist=UpComing".
                String matchQuery = ApiUrls.requestParams + "&" + lst;
                fetchTask.execute(new String[]{ApiUrls.apiUrl, "POST", matchQuery});
            }else {
                // Offline, nothing is requested and the list stays empty. Only the connection
                // message is shown.
                final Snackbar snackbar = Snackbar
                        .make(container,
                                getResources().getString(R.string.enable_conn_msg),
                                Snackbar.LENGTH_LONG);
                snackbar.setAction("Action",null);
                snackbar.show();

            }
        }
        return view;
    }


    /**
     * progressDialog is assigned only in onCreateView, so this must not run before it.
     */
    @Override
    public void onStart() {
        // Fragment's lifecycle calls this too. The dialog is for the request, which starts while
        // the view is being made.
        super.onStart();
        if (getView() != null) {
            return;
        }

    /* Show a progress dialog while the fixtures are loading. */
        progressDialog.setMessage(getResources().getString(R.string.get_fixture_wait_msg));

            progressDialog.show();
    }


    /**
     * A null response is returned untouched and the UI does not change. "Message" must exist even
     * on success, or getString throws before any row is added.
     */
    @Override
    public void onResult(String response) {
             if(response != null){
                 try {
                     JSONObject root = new JSONObject(response);

                     String status = root.getString("status");
                     String message = root.getString("Message");

                     // getString coerces the value to text, so both a JSON boolean true and the
                     // string "true" pass.
                     if (status.equals("true")) {
                         JSONArray dataObArray = root.getJSONArray("data");

                         for (int i = 0; i < dataObArray.length(); i++) {
                             JSONObject matchData = dataObArray.getJSONObject(i);

                             // parseFixture must return at least 18 entries. Otherwise get(17)
                             // throws, the catch below logs it, and rows added before that point
                             // stay in the list.
                             ArrayList<String> matchItem = JsonParser.parseFixture(matchData);

                             // Home Fixture  Row
                             Fixture fixture = new Fixture(matchItem.get(3),matchItem.get(14),matchItem.get(17),matchItem);
                             fixtures.add(fixture);

                             // notify row in Recycler view
                             fixtureAdapter.notifyDataSetChanged();

                             // check empty items
                             if (fixtureAdapter.getItemCount() > 0) {
                                 // if matches are greater than zero
                                 noMatchesLayout.setVisibility(View.INVISIBLE);
                             } else {
                                 // else empy
                                 noMatchesLayout.setVisibility(View.VISIBLE);
                             }
                         }
                     }else{
                         noMatchesLayout.setVisibility(View.VISIBLE);
                         Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }finally {
                     // Runs after success, after status false and after any exception, so the
                     // dialog closes after every non-null response.
                     if (progressDialog.isShowing()) {
                         progressDialog.dismiss();
                     }
                 }
             }
    }
}
