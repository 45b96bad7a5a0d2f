/*
 * Drives the app from the user's side under Robolectric, using the helpers inherited from AppTest
 * (home, splashToHome, tab, list, row, rows, start, idle, waitFor, shown, screen). Each test acts
 * as a user would, through taps, tab switches, back presses and dialog buttons, then checks the
 * screens, the intents started, the toasts and the static fields of AppConfig and ApiUrls. Those
 * static fields are shared state: a test that sets one, such as appVersionCode or an ads flag,
 * before a screen starts changes what that screen does. Tests that need their own config run a
 * ScoreServer and stop it in a finally block.
 */
package com.pelrorex.live.football.championshipofen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrorex.live.football.championshipofen.Activity.FixturesMaster;
import com.pelrorex.live.football.championshipofen.Activity.Jvb;
import com.pelrorex.live.football.championshipofen.Activity.MatchCenter;
import com.pelrorex.live.football.championshipofen.Activity.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.AppConfig;
import app.model2.Fixture;
import app.ui.adapters.MatchHomeAdapter;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.NewsFragment;
import app.ui.fragment.TeamsFragment;
import app.util.ApiUrls;
import scoreserver.ScoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test for each thing the app does for its user, through the app as it joins its parts. */
public class JobsTest extends AppTest {

    /**
     * Makes the connectivity manager report no active network, so every later connection check in
     * the app sees the device as offline.
     */
    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Taps with a real down and up at the row's centre, so the list's own touch handling sees it
     * and not just performClick; the row at that position must be laid out, or findViewByPosition
     * returns null. Example: a row at left 0, width 300, top 100, height 60 is tapped at (150,
     * 130).
     */
    static void tap(RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 10 ms, well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // past the double-tap timeout, so that the next tap is a tap of its own
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Makes the shown fragment's view anew, as a detach and attach do; its list starts empty. */
    static void remakeView(Jvb jvb, int listId) {
        Fragment fragment = shown(jvb);
        // commitNow runs each transaction at once, so detach destroys the view and attach builds a
        // new one before the list is read; a later rows() check then proves that the data is
        // loaded again.
        jvb.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        jvb.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(0, list(jvb, listId).getAdapter().getItemCount());
    }

    @Test
    public void launchFetchesConfigFixturesTeamsNewsThenOpensHome() {
        Intent next = splashToHome();
        // The splash's next screen is home, and the lists it fetched are full: as many fixtures as
        // fixturesParam asks for, 8 teams and 4 news items.
        assertEquals(Jvb.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiUrls.fixturesParam, ApiUrls.fixtures.size());
        assertEquals(8, ApiUrls.teams.size());
        assertEquals(4, ApiUrls.news.size());
    }

    @Test
    public void remoteConfigSetsAppConfig() throws Exception {
        Path config = Files.createTempFile("config", ".properties");
        // TIMER_FULL_ADS has a fraction and is expected as 3000, so the fraction is dropped;
        // IS_GB_ADS=off turns off only that flag, while isAdsEnabled stays true.
        Files.writeString(config, "SERVER_BASE_URL=APPDATA\nAPP_VERSION_CODE=7\nIS_GB_ADS=off\n"
                + "TIMER_FULL_ADS=3000.5\nIS_LIVE_SCORE_ON=on\nLIVE_SCORE_URL=http://live.example/\n");
        ScoreServer configServer = new ScoreServer(ScoreServer.DEFAULT_DATA, config).start(0);
        try {
            AppConfig.serverUrl = configServer.url();
            Robolectric.buildActivity(Splash.class).setup();
            // The config arrives after setup returns, so the test waits for the version code
            // instead of asserting at once.
            waitFor(() -> AppConfig.appVersionCode == 7);
            // With SERVER_BASE_URL set to APPDATA, serverUrl is expected to stay the config
            // server's own URL.
            assertEquals(configServer.url(), AppConfig.serverUrl);
            assertFalse(AppConfig.isGbAdsEnabled);
            assertTrue(AppConfig.isAdsEnabled);
            assertEquals(3000, AppConfig.fullAdsTimer);
            assertTrue(AppConfig.isLiveScoreOn);
            assertEquals("http://live.example/", AppConfig.liveScoreUrl);
        } finally {
            configServer.stop();
        }
    }

    @Test
    public void offlineLaunchShowsSnackbarAndRequestsNothing() {
        // Cut off before the splash is built, so its very first check sees no network.
        offline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen(splash).contains(splash.getString(R.string.enable_conn_msg)));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // No loaded flag is set and the fixture list is empty, so no fetch ran.
        assertFalse(ApiUrls.fixturesLoaded || ApiUrls.teamsLoaded || ApiUrls.newsLoaded);
        assertTrue(ApiUrls.fixtures.isEmpty());
    }

    @Test
    public void homeShowsFixturesTeamsNewsAndOpensTeams() {
        Jvb jvb = home();
        assertEquals(jvb.getString(R.string.t_home), jvb.getTitle());
        RecyclerView fixtures = list(jvb, R.id.rvFixture);
        assertEquals(ApiUrls.fixtures.size(), fixtures.getAdapter().getItemCount());
        String first = row(fixtures, 0);
        assertTrue(first, first.contains(ApiUrls.fixtures.get(0).homeTeam + "|"));
        // The row text must hold this exact run of ten marks between separators.
        assertTrue(first, first.contains("|\u25A0\u25A1\u25A1\u25A1\u25A1\u25A1\u25A1\u25A1\u25A1\u25A1|"));
        String none = "No One Fixture Now";
        RecyclerView.Adapter cards = new MatchHomeAdapter(jvb,
                List.of(new Fixture(none, none, none, new ArrayList<>()), ApiUrls.fixtures.get(0)));
        RecyclerView.ViewHolder card = cards.createViewHolder(fixtures, 0);
        cards.bindViewHolder(card, 0);
        cards.bindViewHolder(card, 1);
        String shownCard = texts(card.itemView);
        assertTrue(shownCard, shownCard.startsWith(first.substring(0, first.indexOf("Match Center"))));
        assertTrue(row(list(jvb, R.id.rvTeam), 7).contains(ApiUrls.teams.get(7).name));
        RecyclerView news = list(jvb, R.id.rvNews);
        assertEquals(4, news.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = news.findViewHolderForAdapterPosition(0);
        CharSequence text = ((TextView) holder.itemView.findViewById(R.id.newsDesc)).getText();
        // No raw "<" but at least one span means the news HTML was rendered into styled text.
        assertFalse(text.toString().contains("<"));
        assertTrue(((Spanned) text).getSpans(0, text.length(), Object.class).length > 0);
        jvb.findViewById(R.id.btnTeamAll).performClick();
        idle();
        assertTrue(shown(jvb) instanceof TeamsFragment);
    }

    @Test
    public void updateOfferOpensStoreOrWebAndCancelCloses() {
        Intent toHome = splashToHome();
        // A version code of 3, set before home starts, makes home show the update offer.
        AppConfig.appVersionCode = 3;
        Jvb jvb = start(Jvb.class, toHome);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + ApiUrls.packageId,
                shadowOf(jvb).getNextStartedActivity().getDataString());
        // After the offer is accepted the code is expected to be 2, so each later offer in this
        // test first sets it back to 3.
        assertEquals(2, AppConfig.appVersionCode);

        // No store app: the web page opens instead
        shadowOf(jvb.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + ApiUrls.packageId));
        shadowOf(jvb.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        AppConfig.appVersionCode = 3;
        tab(jvb, R.id.navigation_home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(web.getDataString(), shadowOf(jvb).getNextStartedActivity().getDataString());

        AppConfig.appVersionCode = 3;
        // Leaving home and coming back reloads it, which shows the offer once more for the cancel
        // check.
        tab(jvb, R.id.navigation_livescore);
        tab(jvb, R.id.navigation_home);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Cancel For New App Version", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveTabListsTodayAndOpensAllFixtures() {
        Jvb jvb = home();
        tab(jvb, R.id.navigation_livescore);
        // Three matches today; the first has not started, so the no-matches view stays hidden.
        RecyclerView live = rows(jvb, R.id.rvLiveFixture, 3);
        assertTrue(row(live, 0).contains("Not Started"));
        assertEquals(View.INVISIBLE, jvb.findViewById(R.id.llmForNoMatches).getVisibility());
        // Rebuilding the view empties the list, and the three rows must come back.
        remakeView(jvb, R.id.rvLiveFixture);
        rows(jvb, R.id.rvLiveFixture, 3);
        jvb.findViewById(R.id.btnAllFixture).performClick();
        assertEquals(FixturesMaster.class.getName(),
                shadowOf(jvb).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsTabShowsHeaderThenOneRowPerTeam() {
        Jvb jvb = home();
        tab(jvb, R.id.navigation_points);
        // Nine rows are the header plus one per team, eight teams in all.
        RecyclerView points = rows(jvb, R.id.rvPoints, 9);
        assertEquals("Team|MP|W|D|L|GF|GA|Pts|", row(points, 0));
        assertEquals("Fernleigh Albion|3|3|0|0|5|1|9|", row(points, 1));
        // One holder is bound first to the header and then to a team row, so a reused row must not
        // end with the frame background colour.
        RecyclerView.ViewHolder holder = points.getAdapter().createViewHolder(points, 0);
        points.getAdapter().bindViewHolder(holder, 0);
        points.getAdapter().bindViewHolder(holder, 1);
        assertNotEquals(jvb.getColor(R.color.colorFrameBackground),
                ((ColorDrawable) holder.itemView.getBackground()).getColor());
        remakeView(jvb, R.id.rvPoints);
        rows(jvb, R.id.rvPoints, 9);
    }

    @Test
    public void fixturesScreenListsUpcomingResultsAndToday() {
        Jvb jvb = home();
        tab(jvb, R.id.navigation_fixture);
        // The fixture tab starts FixturesMaster and finishes home instead of swapping a fragment.
        Intent next = shadowOf(jvb).getNextStartedActivity();
        assertEquals(FixturesMaster.class.getName(), next.getComponent().getClassName());
        assertTrue(jvb.isFinishing());
        FixturesMaster master = start(FixturesMaster.class, next);
        TabLayout tabs = master.findViewById(R.id.tabs);
        ViewPager pager = master.findViewById(R.id.view_pager);
        // Expected rows for each page in order; the third page's 3 match the three rows on the
        // live tab.
        int[] counts = {9, 12, 3};
        for (int page = 0; page < 3; page++) {
            assertEquals(pager.getAdapter().getPageTitle(page), tabs.getTabAt(page).getText());
            pager.setCurrentItem(page, false);
            idle();
            // The tag that the pager adapter gives the fragment of each page, so the test can find
            // that page's list.
            String tag = "android:switcher:" + R.id.view_pager + ":" + page;
            // Copied into a local for the lambda, which can only read effectively final values.
            int count = counts[page];
            waitFor(() -> ((RecyclerView) master.getSupportFragmentManager().findFragmentByTag(tag)
                    .getView().findViewById(R.id.rvFixture)).getAdapter().getItemCount() == count);
        }
    }

    @Test
    public void menuOpensTeamsNewsStoreAndShare() {
        Jvb jvb = home();
        tab(jvb, R.id.navigation_menu);
        RecyclerView menu = list(jvb, R.id.rvMenu);
        assertEquals("Teams|Latest News|Rate Us|Share App|", texts(menu));
        // Row 2 opens the store page, and row 3 wraps a share intent in a chooser whose text names
        // the package.
        tap(menu, 2);
        assertEquals("market://details?id=" + ApiUrls.packageId,
                shadowOf(jvb).getNextStartedActivity().getDataString());
        tap(menu, 3);
        Intent chooser = shadowOf(jvb).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(ApiUrls.packageId));
        tap(menu, 1);
        assertTrue(shown(jvb) instanceof NewsFragment);
        // Opening news replaced the menu, so the menu tab is opened again before row 0 is tapped.
        tab(jvb, R.id.navigation_menu);
        tap(list(jvb, R.id.rvMenu), 0);
        assertTrue(shown(jvb) instanceof TeamsFragment);
    }

    @Test
    public void teamsListNameCountryFounded() {
        Jvb jvb = home();
        jvb.findViewById(R.id.btnTeamAll).performClick();
        idle();
        RecyclerView teams = rows(jvb, R.id.rvTeam, 8);
        assertEquals(jvb.getString(R.string.f_teams), jvb.getTitle());
        // Each team row shows name, founded year and country; a team without a year shows N/A, as
        // row 5 does.
        assertEquals("Ashbury Town|1887|England|", row(teams, 0));
        assertEquals("Fernleigh Albion|N/A|England|", row(teams, 5));
    }

    @Test
    public void newsListsTitleFormattedTextAndImage() {
        Jvb jvb = home();
        tab(jvb, R.id.navigation_menu);
        tap(list(jvb, R.id.rvMenu), 1);
        RecyclerView news = rows(jvb, R.id.rvNews, 4);
        String first = row(news, 0);
        assertTrue(first, first.startsWith(ApiUrls.news.get(0).title + "|Unbeaten Ashbury Town welcome"));
        // The first row starts with the title, then the news text rendered without its bold tags.
        assertFalse(first.contains("<b>"));
    }

    @Test
    public void matchCenterShowsMatchAndSummaryAndReturnsHome() {
        Jvb jvb = home();
        RecyclerView fixtures = list(jvb, R.id.rvFixture);
        // Tapping Match Center on the first card starts MatchCenter and finishes home; the same
        // intent later starts MatchCenter a second time.
        fixtures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMatchCenter).performClick();
        Intent intent = shadowOf(jvb).getNextStartedActivity();
        assertTrue(jvb.isFinishing());
        MatchCenter center = start(MatchCenter.class, intent);
        // The fixture's values are read by index, and these indexes are what the shown views are
        // expected to hold: 14 team one, 20 team two's goals, 21 the first-half score, 12 the
        // referee.
        java.util.List<String> values = ApiUrls.fixtures.get(0).values;
        assertEquals(values.get(14), ((TextView) center.findViewById(R.id.tvTeam1)).getText().toString());
        assertEquals(values.get(20), ((TextView) center.findViewById(R.id.tvTeam2Goal)).getText().toString());
        assertEquals("Match Finished", ((TextView) center.findViewById(R.id.tvResult)).getText().toString());
        TabLayout tabs = center.findViewById(R.id.tabs);
        assertEquals(center.getString(R.string.match_summary), tabs.getTabAt(0).getText());
        RecyclerView summary = list(center, R.id.rvSummaryItems);
        assertEquals(6, summary.getAdapter().getItemCount());
        assertEquals("1ST HALF SCORE|" + values.get(21) + "|", row(summary, 0));
        assertEquals("REFEREE OF MATCH|" + values.get(12) + "|", row(summary, 5));
        // The button and the back press both lead home; back also finishes MatchCenter.
        center.findViewById(R.id.fab).performClick();
        assertEquals(Jvb.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        center = start(MatchCenter.class, intent);
        center.onBackPressed();
        assertEquals(Jvb.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        assertTrue(center.isFinishing());
    }

    @Test
    public void backOnHomeToastsAndReloadsHome() {
        Jvb jvb = home();
        tab(jvb, R.id.navigation_points);
        // Back on a tab other than home shows the at-home toast and reloads home instead of
        // leaving the app.
        jvb.onBackPressed();
        idle();
        assertEquals(jvb.getString(R.string.at_home_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(jvb) instanceof HomeFragment);
        assertFalse(jvb.isFinishing());
    }

    @Test
    public void offlineScreensShowConnectionSnackbar() {
        Jvb jvb = home();
        // Cut off after home has loaded, so the lists fetched at launch are still in ApiUrls.
        offline();
        String message = jvb.getString(R.string.enable_conn_msg);
        int[] tabs = {R.id.navigation_livescore, R.id.navigation_points};
        for (int id : tabs) {
            tab(jvb, id);
            assertTrue(screen(jvb).contains(message));
        }
        // The points table is not kept from an earlier fetch, so offline it stays empty.
        assertEquals(0, list(jvb, R.id.rvPoints).getAdapter().getItemCount());
        tab(jvb, R.id.navigation_menu);
        tap(list(jvb, R.id.rvMenu), 1);
        assertTrue(screen(jvb).contains(message));
        FixturesMaster master = start(FixturesMaster.class, new Intent());
        idle();
        assertTrue(screen(master).contains(message));
        // FixturesMaster, started with a bare intent, still shows the snackbar while the fixtures
        // fetched at launch remain.
        assertTrue(ApiUrls.fixtures.size() > 0);
    }

    @Test
    public void adsLoadByTheirFlagsAndInterstitialPausesAds() {
        // With the list ads flag off, home is expected to load one visible banner and leave the
        // native container empty.
        AppConfig.isFblistAdsEnabled = false;
        Jvb jvb = home();
        idle();
        LinearLayout banner = jvb.findViewById(R.id.bannerAdsView);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, ((LinearLayout) jvb.findViewById(R.id.native_ad_container)).getChildCount());

        // With the flags swapped, the next tab is expected to show a native ad with a media view
        // and no banner.
        AppConfig.isFblistAdsEnabled = true;
        AppConfig.isGbAdsEnabled = false;
        tab(jvb, R.id.navigation_livescore);
        LinearLayout nativeAd = jvb.findViewById(R.id.native_ad_container);
        assertTrue(nativeAd.getChildAt(0).findViewById(R.id.native_ad_media) instanceof com.facebook.ads.MediaView);
        assertEquals(0, ((LinearLayout) jvb.findViewById(R.id.bannerAdsView)).getChildCount());
        assertEquals("offWork", AppConfig.adsWorkState);
        // The work state reads offWork until the full-ad timer has passed, plus 100 ms of margin,
        // then onWork.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.fullAdsTimer + 100));
        assertEquals("onWork", AppConfig.adsWorkState);
    }

    @Test
    public void bottomBarHidesOnForwardScrollAndShowsOnBack() {
        Jvb jvb = home();
        // The bar's hide behaviour is driven through the coordinator that holds the fragment
        // container, as a scrolling list would drive it.
        CoordinatorLayout root = (CoordinatorLayout) jvb.findViewById(R.id.fragment_container).getParent();
        View bar = jvb.findViewById(R.id.navigation);
        View target = list(jvb, R.id.rvFixture);
        assertTrue(root.onStartNestedScroll(target, target, View.SCROLL_AXIS_VERTICAL, 0));
        // A 30 px scroll forward, then a second of main-looper time so that the hide animation
        // ends.
        root.onNestedPreScroll(target, 0, 30, new int[2], 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A laid-out height above 0 keeps the next check from passing at translation 0.
        assertTrue(bar.getHeight() > 0);
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0.1);
        // Scrolling back 30 px brings the bar to translation 0 again.
        root.onNestedPreScroll(target, 0, -30, new int[2], 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, bar.getTranslationY(), 0.1);
    }
}
