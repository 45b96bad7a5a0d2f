/*
 * Base for app-level tests. One ScoreServer per test class answers the HTTP requests, and before
 * each test AppConfig is pointed at it with a fixed version, ad flags, ad state and ad timer. The
 * helpers drive the UI through Robolectric's main looper. waitFor and idle advance the looper
 * clock, and splashToHome and home run Splash until it hands over to Jvb. The list, row and text
 * helpers read what a screen or a row shows.
 */
package com.pelrorex.live.football.championshipofen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrorex.live.football.championshipofen.Activity.Jvb;
import com.pelrorex.live.football.championshipofen.Activity.Splash;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppConfig;
import scoreserver.ScoreServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as Android would, against the server's stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ScoreServer server;

    @BeforeClass
    public static void startServer() {
        // Started once per class; subclasses build request URLs from server.url().
        server = ScoreServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void defaults() {
        // The AppConfig fields are static and outlive each test, so every test resets the ones the
        // app depends on.
        AppConfig.serverUrl = server.url();
        AppConfig.appVersionCode = 2;
        AppConfig.isAdsEnabled = AppConfig.isGbAdsEnabled = AppConfig.isGfullAdsEnabled = true;
        AppConfig.isGblistAdsEnabled = AppConfig.isFbbAdsEnabled = AppConfig.isFbfullAdsEnabled = true;
        AppConfig.isFblistAdsEnabled = AppConfig.isLiveImagesOn = true;
        AppConfig.adsWorkState = "onWork";
        AppConfig.fullAdsTimer = 5000;
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Idles the main looper, advancing its clock, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Allows at most 300 rounds, which is 30 seconds of looper time and about 6 real seconds
        // of sleeping, before failing.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // idleFor moves the fake clock forward and runs whatever becomes due, so delayed posts
            // fire too; the sleep lets background threads post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Runs what is due, and the next layout passes. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts Splash and returns the intent it starts once its downloads are in. */
    static Intent splashToHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent[] next = new Intent[1];
        // The lambda stores the intent while checking, so the wait ends holding it; a one-element
        // array is used because a lambda cannot assign a local variable.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Splash must also finish itself when it hands over.
        assertTrue(splash.isFinishing());
        return next[0];
    }

    static Jvb home() {
        // Jvb is built from the very intent that Splash started, so any extras Splash passed are
        // kept.
        return Robolectric.buildActivity(Jvb.class, splashToHome()).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tab(Jvb jvb, int id) {
        ((BottomNavigationView) jvb.findViewById(R.id.navigation)).setSelectedItemId(id);
        // Idling lets the fragment change that the selection starts complete before the caller
        // inspects the screen.
        idle();
    }

    static Fragment shown(Jvb jvb) {
        return jvb.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        assertNotNull(list);
        return list;
    }

    /** Waits until the list holds count rows. */
    static RecyclerView rows(Activity activity, int id, int count) {
        waitFor(() -> list(activity, id).getAdapter().getItemCount() == count);
        return list(activity, id);
    }

    /** The texts of row i, bound as the list binds it. */
    static String row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a fresh holder for position i, so a row can be read even when the
        // RecyclerView has not laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return texts(holder.itemView);
    }

    /** The visible texts of a view tree, each followed by "|". */
    static String texts(View view) {
        // A hidden or gone view contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // A TextView ends the recursion. Buttons are TextViews, so their labels are included
            // as well.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
