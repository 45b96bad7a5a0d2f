/*
 * Builds a fixed summary list for one match without sending any request. The host activity's
 * intent must carry a string list under "MatchCenterData"; six of its entries become labelled
 * StringPair rows in summaryItems, which MatchSummaryAdapter shows in a vertical list. Both ad
 * slots are requested unconditionally.
 */
package app.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.live.football.championshipofen.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AdHelper;
import app.model2.StringPair;
import app.ui.adapters.MatchSummaryAdapter;
import app.util.ApiUrls;
import app.core.ResponseListener;

/**
 * Shows six label and value rows built from the launching activity's intent. onResult changes
 * nothing.
 */
public class MatchSummaryFragment extends Fragment implements ResponseListener {

    List<StringPair> summaryItems = new ArrayList<>();

    // RecyclerView For Events
    RecyclerView summaryRecycler;
    LinearLayoutManager summaryLayoutManager;
    MatchSummaryAdapter summaryAdapter;

    // progress dialog
    private ProgressDialog progressDialog;

    /**
     * Stores the section number under "section_number" in a Bundle passed to setArguments().
     */
    public static MatchSummaryFragment newInstance(int sectionNumber) {
        MatchSummaryFragment fragment = new MatchSummaryFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_match_center_summary, container, false);

        // GBanner add
        LinearLayout bannerAdsView = (LinearLayout) view.findViewById(R.id.bannerAdsView);
        // The Google banner and the Facebook rectangle are requested into their own containers
        // each time the view is created.
        AdHelper.showGoogleBanner(getContext(),bannerAdsView, ApiUrls.googleBannerId);

        LinearLayout rectFbAdsView = (LinearLayout) view.findViewById(R.id.rectFbAdsView);
        AdHelper.showFacebookBanner(getContext(),rectFbAdsView, true, ApiUrls.fbRectPlacementId);


        // Alert Create
        progressDialog = new ProgressDialog(getActivity());

        // getStringArrayListExtra returns null when the extra is absent, and the get calls below
        // then throw; the list needs at least 25 entries, since the highest index read is 24.
        ArrayList<String> matchData = getActivity().getIntent().getStringArrayListExtra("MatchCenterData");

        // Rows appear in the order added here: entries 21 to 24 under the four score labels, then
        // 11 and 12 under venue and referee.
        summaryItems.add(new StringPair("1ST HALF SCORE",matchData.get(21)));
        summaryItems.add(new StringPair("FULL TIME SCORE",matchData.get(22)));
        summaryItems.add(new StringPair("EXTRA TIME SCORE",matchData.get(23)));
        summaryItems.add(new StringPair("PENALTY SCORE",matchData.get(24)));
        summaryItems.add(new StringPair("VENUE OF MATCH",matchData.get(11)));
        summaryItems.add(new StringPair("REFEREE OF MATCH",matchData.get(12)));

        // View For summary
        summaryRecycler =  (RecyclerView) view.findViewById(R.id.rvSummaryItems);
        summaryLayoutManager = new LinearLayoutManager(getContext());
        summaryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        summaryRecycler.setLayoutManager(summaryLayoutManager);
        // Nested scrolling is enabled, so the RecyclerView passes its scroll events to a
        // nested-scrolling parent.
        summaryRecycler.setNestedScrollingEnabled(true);
        // The adapter is given summaryItems after all six rows are added, so no notify call is
        // needed.
        summaryAdapter = new MatchSummaryAdapter(getActivity(), summaryItems);
        summaryRecycler.setAdapter(summaryAdapter);

        return view;
    }

    @Override
    public void onStart() {
        // Fragment's lifecycle calls this too. The dialog is for the request, which starts while
        // the view is being made.
        super.onStart();
        if (getView() != null) {
            return;
        }

    /* Show a progress dialog while data is loading. */
        progressDialog.setMessage(getResources().getString(R.string.get_fixture_wait_msg));

            progressDialog.show();
    }

    @Override
    public void onResult(String response) {
    }
}
