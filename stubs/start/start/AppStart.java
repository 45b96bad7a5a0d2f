package start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.live.football.championshipofen.Activity.Splash;
import com.pelrorex.live.football.championshipofen.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.AppConfig;
import scoreserver.ScoreServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not part of the test suite): starts the server's stand-in on 127.0.0.1,
 * points AppConfig.serverUrl at it, plays Android's part (Picasso's provider, the launcher
 * activity Splash, then the activity that Splash starts) and prints what the home screen shows.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dport=N]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ScoreServer server = new ScoreServer(ScoreServer.DEFAULT_DATA, ScoreServer.DEFAULT_CONFIG)
                .start(Integer.getInteger("port", 0));
        System.out.println("Server stand-in at " + server.url());
        AppConfig.serverUrl = server.url();
        Robolectric.setupContentProvider(PicassoProvider.class);

        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("Splash did not open the home screen");
        }
        Activity home = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + home.getTitle());
        print("Fixtures", home.findViewById(R.id.rvFixture));
        print("Teams", home.findViewById(R.id.rvTeam));
        print("News", home.findViewById(R.id.rvNews));
        server.stop();
    }

    /** Binds every row of the list, as scrolling through it would, and prints its texts. */
    private static void print(String title, RecyclerView list) {
        System.out.println("-- " + title);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            texts(holder.itemView, row);
            System.out.println("  " + row.toString().trim());
        }
    }

    private static void texts(View view, StringBuilder row) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            row.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
