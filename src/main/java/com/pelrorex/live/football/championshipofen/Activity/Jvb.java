/*
 * Runs the main screen. It loads HomeFragment when created and swaps fragments when a bottom
 * navigation tab is tapped, showing one of two interstitial ads on certain tabs. The navigation
 * listener reads the adMobInterstitial, facebookInterstitial and activity fields, so onCreate must
 * assign them before the first tab tap. Every fragment swap goes through
 * TextFormatter.loadFragment. The fixture tab instead starts FixturesMaster and finishes this
 * activity.
 */
package com.pelrorex.live.football.championshipofen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.core.AdHelper;
import app.core.AppConfig;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.LiveScoreFragment;
import app.ui.fragment.MenuFragment;
import app.ui.fragment.StandingsFragment;
import app.util.ApiUrls;
import app.util.TextFormatter;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrorex.live.football.championshipofen.ExtraEventsClass.BottomNavigationBehavior;
import com.pelrorex.live.football.championshipofen.R;

public class Jvb extends AppCompatActivity {

    /**
     * Builds a fresh fragment for each tab. The value returned from loadFragment tells
     * BottomNavigationView whether to show the tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            // Stays null for the fixture tab and for any id not matched below, and that null is
            // what reaches loadFragment.
            Fragment selectedFragment = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    selectedFragment = new HomeFragment();
                    break;
                case R.id.navigation_livescore:
                    selectedFragment = new LiveScoreFragment();
                    // The AdMob ad is shown only once it has loaded; otherwise the tab switches
                    // with no ad.
                    if (adMobInterstitial.isLoaded())
                        adMobInterstitial.show();
                    break;
                case R.id.navigation_points:
                    selectedFragment = new StandingsFragment();
                        // The Facebook ad goes through the same loaded check, using that library's
                        // isAdLoaded.
                        if (facebookInterstitial.isAdLoaded()){
                            facebookInterstitial.show();
                        }
                    break;
                case R.id.navigation_fixture:
                    Intent intent = new Intent(getApplicationContext(), FixturesMaster.class);
                    startActivity(intent);
                    // finish() takes this activity off the back stack, so Back from FixturesMaster
                    // does not land here.
                    finish();
                    break;
                case R.id.navigation_menu:
                    selectedFragment = new MenuFragment();
                    break;
            }

            //**Admob Interstitial listener: switch ads off and restart the ad timer
            adMobInterstitial.setAdListener(new AdListener() {
                // This listener is set again on every tab tap, replacing the previous one. On
                // close it writes the shared ad state and restarts the AdHelper timer.
                @Override
                public void onAdClosed() {
                    AppConfig.adsWorkState = "offWork";
                    AdHelper.startAdTimer();
                }
            });


            // Passes the activity field rather than this, so it depends on onCreate having
            // assigned it.
            return TextFormatter.loadFragment(selectedFragment, activity);

        }
    };
    /**
     * The fully qualified name keeps the AdMob type apart from the imported Facebook
     * InterstitialAd.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd facebookInterstitial;
    Activity activity;

    @Override
    public void onBackPressed() {
        // Back does not leave the screen: it shows a toast and reloads HomeFragment, and
        // super.onBackPressed is not called.
        Toast.makeText(this, getResources().getString(R.string.at_home_msg), Toast.LENGTH_SHORT).show();
        TextFormatter.loadFragment(new HomeFragment(), activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jvb);

        activity = this;

        // Both ads are built before the listener is attached, so a tab tap never finds a null ad
        // field.
        adMobInterstitial = AdHelper.createGoogleInterstitial(this, ApiUrls.adMobInterstitialId);
        facebookInterstitial = AdHelper.createInterstitial(this, ApiUrls.facebookInterstitialId);


        TextFormatter.setTitle(getResources().getString(R.string.t_home), this);
        TextFormatter.loadFragment(new HomeFragment(), this);

        BottomNavigationView  navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(navigationListener);
        // The navigation view must sit directly in a CoordinatorLayout, because its layout params
        // are cast to CoordinatorLayout.LayoutParams.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) navigationView.getLayoutParams();
        // Attaching the behavior lets the bar hide and reappear as the content scrolls.
        layoutParams.setBehavior(new BottomNavigationBehavior());

    }
}
