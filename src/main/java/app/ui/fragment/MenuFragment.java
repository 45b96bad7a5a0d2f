/*
 * Shows a one-column grid of four fixed menu entries and acts on taps by position. loadMenuItems
 * fills menuItems in the order Teams, Latest News, Rate Us, Share App, and the click switch
 * assumes that order: positions 0 and 1 create a fragment that openFragment puts in place of this
 * one, while position 2 opens the store page and 3 a share chooser, leaving newFragment null so
 * openFragment does nothing. The Google interstitial is created with the view and shown only on a
 * Teams tap.
 */
package app.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.live.football.championshipofen.ExtraEventsClass.RecyclerItemClickListener;
import com.pelrorex.live.football.championshipofen.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AdHelper;
import app.model2.TeamBadge;
import app.ui.adapters.MenuAdapter;
import app.util.ApiUrls;
import app.util.TextFormatter;

public class MenuFragment extends Fragment {

    /**
     * Filled only by loadMenuItems; its indexes must line up with the cases in onItemClick.
     */
    List<TeamBadge> menuItems = new ArrayList<>();

    RecyclerView menuRecycler;
    GridLayoutManager gridLayoutManager;
    MenuAdapter menuAdapter;

    // interstitialAd
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view =  inflater.inflate(R.layout.fragment_menu,container,false);

        // Toolbar For Title
        TextFormatter.setTitle(getResources().getString(R.string.f_more_stuff),getActivity());



        LinearLayout bannerFbAdsView = (LinearLayout) view.findViewById(R.id.bannerFbAdsView);
        AdHelper.showFacebookBanner(getContext(),bannerFbAdsView, false, ApiUrls.fbBannerPlacementId);

        // create Interstitial Ad
        interstitialAd = AdHelper.createGoogleInterstitial(getContext(),ApiUrls.adMobInterstitialId);


        // Menu Recycler View
        menuRecycler = (RecyclerView) view.findViewById(R.id.rvMenu);
        // Span count 1, vertical, not reversed, so one item per row.
        gridLayoutManager = new GridLayoutManager(getActivity(),1,RecyclerView.VERTICAL,false);
        menuRecycler.setLayoutManager(gridLayoutManager);
        // The adapter is set before loadMenuItems runs at the end of onCreateView, since
        // loadMenuItems notifies it.
        menuAdapter = new MenuAdapter(menuRecycler.getContext(), menuItems);
        menuRecycler.setAdapter(menuAdapter);

        // RecyclerItemClickListener reports the tapped position to onItemClick; long presses do
        // nothing.
        menuRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), menuRecycler ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Stays null for positions 2 and 3 and any unmatched position, so openFragment
                // then returns false without a transaction.
                Fragment newFragment = null;
                switch(position) {
                    case 0:
                        newFragment = new TeamsFragment();
                        // The interstitial is used only when isLoaded() is true. The Teams fragment opens
                        // either way.
                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                        break;
                    case 1:
                        newFragment = new NewsFragment();
                        break;
                    case 2:
                        // Same store fallback as the home update dialog: the market: scheme first,
                        // the web store page if no activity handles it.
                        Uri uri = Uri.parse("market://details?id=" + ApiUrls.packageId);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + ApiUrls.packageId)));
                        }
                        break;
                    case 3:
                        // Any exception from building or starting the chooser is swallowed, so a
                        // failed share leaves the menu as it is. The text is a promotional line
                        // followed by the store page address for ApiUrls.packageId.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LiveScore For Football");
                            String shareMessage= "\n Live Update With Score and Football Matches With us.\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + ApiUrls.packageId + "\n\n";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch(Exception e) {
                        }
                        break;
                }
                //fragment transaction
                openFragment(newFragment);

            }
            @Override public void onItemLongClick(View view, int position) {
            }
        }));

        // Get items
        loadMenuItems();

        return view;
    }

    /**
     * Replaces whatever is in fragment_container with the given fragment and commits; returns true
     * only for a non-null fragment. No addToBackStack call is made, so Back doesn't return to this
     * menu through this transaction.
     */
    public boolean openFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
            return true;
        }
        return false;
    }

    /**
     * Builds the four entries, all sharing one colors list that holds only "#ff0000" at index 0.
     * Each call appends four more items, and it ends with a notify, so menuAdapter must already be
     * set.
     */
    public void loadMenuItems(){

        ArrayList<String> colors = new ArrayList<>();
        List<String> menus = new ArrayList<>();

        Drawable teamsIcon = getResources().getDrawable(R.drawable.ic_teams_black_24dp);
        Drawable newsIcon = getResources().getDrawable(R.drawable.ic_news_black_24dp);
        Drawable rateIcon = getResources().getDrawable(R.drawable.ic_rate_review_black_24dp);
        Drawable shareIcon = getResources().getDrawable(R.drawable.ic_share_black_24dp);

        colors.add(0, "#ff0000");

        menuItems.add(new TeamBadge("Teams",teamsIcon,colors));
        menuItems.add(new TeamBadge("Latest News",newsIcon,colors));
        menuItems.add(new TeamBadge("Rate Us",rateIcon,colors));
        menuItems.add(new TeamBadge("Share App",shareIcon,colors));

        menuAdapter.notifyDataSetChanged();
    }
}
