/*
 * Builds the home screen from three RecyclerViews, each handed a list held on ApiUrls: a
 * horizontal, centre-snapping fixtures row, a horizontal teams row and a vertical news list. Ad
 * slots are filled only when the matching AppConfig flag is on, except the Facebook banner, which
 * is always requested. The team button swaps in a TeamsFragment through
 * TextFormatter.loadFragment. At the end of view creation the installed version code is compared
 * with AppConfig.appVersionCode, and showUpdateDialog offers a Play Store update when the
 * installed one is lower.
 */
package app.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.live.football.championshipofen.ExtraEventsClass.CenterSnapHelper;
import com.pelrorex.live.football.championshipofen.R;

import app.core.AdHelper;
import app.core.AppConfig;
import app.ui.adapters.MatchHomeAdapter;
import app.ui.adapters.NewsAdapter;
import app.ui.adapters.TeamsHomeAdapter;
import app.util.ApiUrls;
import app.util.TextFormatter;

/**
 * Home screen. It sends no request and shows whatever ApiUrls.fixtures, teams and news
 * hold when the view is created.
 */
public class HomeFragment extends Fragment{

    // variables For Adapter of recycler
    RecyclerView fixturesRecycler,teamsRecycler,newsRecycler;
    LinearLayoutManager fixturesLayoutManager,teamsLayoutManager,newsLayoutManager;

    // adapters
    MatchHomeAdapter fixturesAdapter;
    TeamsHomeAdapter teamsAdapter;
    NewsAdapter newsAdapter;

    Button teamAllButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Toolbar Title Changes
        TextFormatter.setTitle(getResources().getString(R.string.t_home),getActivity());

        final View view =  inflater.inflate(R.layout.fragment_home,container,false);

        // gblist Ads show
        if(AppConfig.isGblistAdsEnabled) {
            LinearLayout bannerAdsView = (LinearLayout) view.findViewById(R.id.bannerAdsView);
            AdHelper.showGoogleBanner(getContext(),bannerAdsView, ApiUrls.googleBannerId);
        }


        // fblist Ads show
        if(AppConfig.isFblistAdsEnabled) {
            LinearLayout nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_ad_container);
            AdHelper.showNativeAd(getContext(),nativeAdContainer, ApiUrls.nativeAdUnit);
        }


        LinearLayout bannerFbAdsView = (LinearLayout) view.findViewById(R.id.bannerFbAdsView);
        // Unlike the two blocks above, this banner is requested on every view creation, with no
        // AppConfig check.
        AdHelper.showFacebookBanner(getContext(),bannerFbAdsView, false, ApiUrls.fbBannerPlacementId);

        // This is for Stores Matches
        // RecyclerView For matches
        fixturesRecycler = (RecyclerView) view.findViewById(R.id.rvFixture);
        fixturesLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        fixturesRecycler.setLayoutManager(fixturesLayoutManager);
        // A new CenterSnapHelper is attached each time the view is created, since each inflation
        // gives a new RecyclerView.
        new CenterSnapHelper().attachToRecyclerView(fixturesRecycler);
        // The adapter is given ApiUrls.fixtures itself; unlike teams and news below, no
        // notifyDataSetChanged call follows it.
        fixturesAdapter = new MatchHomeAdapter(getActivity(), ApiUrls.fixtures);
        fixturesRecycler.setAdapter(fixturesAdapter);

        // This is for Stores Team
        // RecyclerView For Teams
        teamsRecycler = (RecyclerView) view.findViewById(R.id.rvTeam);
        teamsLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        teamsRecycler.setLayoutManager(teamsLayoutManager);
        teamsAdapter = new TeamsHomeAdapter(getActivity(), ApiUrls.teams);
        teamsRecycler.setAdapter(teamsAdapter);
        // notify row in Recycler view
        teamsAdapter.notifyDataSetChanged();

        // Button to See All TeamS
        teamAllButton = (Button) view.findViewById(R.id.btnTeamAll);
        // Each tap builds a fresh TeamsFragment and hands it, with the activity, to
        // TextFormatter.loadFragment.
        teamAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new TeamsFragment();
                TextFormatter.loadFragment(fragment,getActivity());
            }
        });

        // This is for Stores News
        // RecyclerView For News
        newsRecycler = (RecyclerView) view.findViewById(R.id.rvNews);
        newsLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        newsRecycler.setLayoutManager(newsLayoutManager);
        newsAdapter = new NewsAdapter(getActivity(), ApiUrls.news);
        newsRecycler.setAdapter(newsAdapter);
        // notify row in Recycler view
        newsAdapter.notifyDataSetChanged();

        // For Play Store Update
        try {
            // Reads this app's own package info; versionCode is the integer build number the
            // update check compares.
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
            // Example: installed 5 and AppConfig.appVersionCode 7 shows the dialog and then sets
            // the config value to 5, so a later home view in the same process compares 5 < 5 and
            // stays quiet. An equal or higher installed code never shows it.
            if(versionNumber < AppConfig.appVersionCode) {
                showUpdateDialog();
                AppConfig.appVersionCode = versionNumber;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return  view;
    }

    /**
     * Builds and shows a two-button alert on the current activity; it reads no state, and each
     * call shows a new dialog.
     */
    public void showUpdateDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Update This app to New Version");
        builder.setMessage("New Version available on Playstore " + "So, Update This app to Latest Version with New Features...");
        builder.setPositiveButton("Update App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market: scheme opens the store app directly; if no activity handles it,
                // ActivityNotFoundException falls through to the web store page for the same
                // package id.
                Uri uri = Uri.parse("market://details?id=" + ApiUrls.packageId);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store in a new task each time and keep it out of the
                // history once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + ApiUrls.packageId)));
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only shows a toast and closes the dialog; AppConfig.appVersionCode was
                // already lowered, so the prompt doesn't return on the next home view.
                Toast.makeText(getContext(),"Cancel For New App Version",Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
