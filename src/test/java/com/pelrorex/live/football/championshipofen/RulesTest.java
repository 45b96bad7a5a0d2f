/*
 * Checks the rules that the screens rest on, with the same AppTest helpers as the user-level
 * tests: the fixture carousel's snapping, the news text's tap toggle and what each list shows when
 * the server has no data for it. The last test writes a data file holding every line of
 * ScoreServer.DEFAULT_DATA except the fixture and team lines, serves it with the default config,
 * and stops that server in a finally block even when an assertion fails.
 */
package com.pelrorex.live.football.championshipofen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import com.pelrorex.live.football.championshipofen.Activity.FixturesMaster;
import com.pelrorex.live.football.championshipofen.Activity.Jvb;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import app.core.AppConfig;
import scoreserver.ScoreServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules and branches that the screens rest on. */
public class RulesTest extends AppTest {

    @Test
    public void carouselSnapsItsCardCentreOnTheHorizontalAxis() {
        Jvb jvb = home();
        RecyclerView fixtures = list(jvb, R.id.rvFixture);
        // The carousel is moved 100 px to the right, so its first card sits 100 px off its snap
        // point.
        fixtures.scrollBy(100, 0);
        SnapHelper snap = (SnapHelper) fixtures.getOnFlingListener();
        View card = fixtures.getLayoutManager().findViewByPosition(0);
        // The snap helper must move the card 100 px back to the left and not at all vertically:
        // the snap works only on the horizontal axis.
        assertArrayEquals(new int[]{-100, 0},
                snap.calculateDistanceToFinalSnap(fixtures.getLayoutManager(), card));
    }

    @Test
    public void newsTextExpandsAndCollapsesOnTap() {
        Jvb jvb = home();
        TextView text = list(jvb, R.id.rvNews).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.newsDesc);
        // The first tap lifts the line limit to Integer.MAX_VALUE and the second restores it; a
        // collapsed limit under 10 keeps the check from passing without a real limit.
        int collapsed = text.getMaxLines();
        text.performClick();
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        text.performClick();
        assertEquals(collapsed, text.getMaxLines());
        assertTrue(collapsed < 10);
    }

    /** A league with no fixtures and no teams: every list answers status false. */
    @Test
    public void statusFalseShowsPlaceholderEmptyViewsAndMessages() throws Exception {
        Path data = Files.createTempFile("league", ".txt");
        Files.writeString(data, Files.readAllLines(ScoreServer.DEFAULT_DATA).stream()
                .filter(line -> !line.startsWith("fixture|") && !line.startsWith("team|"))
                .collect(Collectors.joining("\n")));
        ScoreServer empty = new ScoreServer(data, ScoreServer.DEFAULT_CONFIG).start(0);
        try {
            AppConfig.serverUrl = empty.url();
            Jvb jvb = home();
            RecyclerView fixtures = list(jvb, R.id.rvFixture);
            // With no fixtures, home shows one placeholder card instead of an empty carousel.
            assertEquals(1, fixtures.getAdapter().getItemCount());
            assertEquals("No One Match Now|-|No One Recent Matches Play|Match Center||", row(fixtures, 0));

            tab(jvb, R.id.navigation_livescore);
            // The empty answer arrives later, so the test waits for the toast and then checks that
            // the no-matches view is shown.
            waitFor(() -> "No One Fixture Now".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, jvb.findViewById(R.id.llmForNoMatches).getVisibility());

            tab(jvb, R.id.navigation_points);
            waitFor(() -> "No Standings Now".equals(ShadowToast.getTextOfLatestToast()));
            // With no teams, the points list has no rows at all, not even the header.
            assertEquals(0, list(jvb, R.id.rvPoints).getAdapter().getItemCount());

            // A null intent is enough to start FixturesMaster, and each of its three pages must
            // show its no-matches view.
            FixturesMaster master = start(FixturesMaster.class, null);
            ViewPager pager = master.findViewById(R.id.view_pager);
            for (int page = 0; page < 3; page++) {
                pager.setCurrentItem(page, false);
                String tag = "android:switcher:" + R.id.view_pager + ":" + page;
                waitFor(() -> master.getSupportFragmentManager().findFragmentByTag(tag).getView()
                        .findViewById(R.id.llmForNoMatches).getVisibility() == View.VISIBLE);
            }
        } finally {
            empty.stop();
        }
    }
}
