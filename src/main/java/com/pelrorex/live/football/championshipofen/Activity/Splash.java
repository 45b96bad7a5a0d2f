/*
 * Shows a gradient splash screen while it loads config, fixtures, teams and news, then opens Jvb
 * once the three data flags on ApiUrls are all set. The config request runs through a NetworkTask
 * that calls back into onResult. That method parses the rows into key and value pairs and hands
 * them to NetworkUtil.parseConfig. The fixture, team and news loads start when their callback
 * objects are constructed, and a Handler polls the static flags for those three. With no network,
 * only a Snackbar is shown and nothing is loaded.
 */
package com.pelrorex.live.football.championshipofen.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import app.core.AppConfig;
import app.core.NetworkTask;
import app.core.NetworkUtil;
import app.core.ResponseListener;
import app.fetch.FixturesCallback;
import app.fetch.NewsCallback;
import app.fetch.TeamsCallback;
import app.model.ConfigItem;
import app.util.ApiUrls;
import app.util.TextFormatter;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.pelrorex.live.football.championshipofen.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends Activity implements ResponseListener {
    /**
     * Collects the parsed config rows in onResult before the whole list goes to parseConfig.
     */
    List<ConfigItem> entries = new ArrayList<>();
    NetworkTask dataLoader;
    /**
     * Created on the main thread during construction, so the polling runnable runs there;
     * onDestroy removes its pending posts.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The task is built before the network check but executed only when a network is
        // available.
        dataLoader = new NetworkTask(this);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.retLayout);
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The gradient runs top to bottom over the layout's current height and ignores the
                // width and height arguments. The colours step from pink500 down to pink100 at the
                // 0.5 stop and back up, so the two halves mirror each other.
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, layout.getHeight(),
                        new int[] {
                                ContextCompat.getColor(getApplicationContext(), R.color.pink500),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink400),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink300),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink200),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink100),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink200),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink300),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink400),
                                ContextCompat.getColor(getApplicationContext(), R.color.pink500)
                        },
                        new float[]{0, 0.1f, 0.25f, 0.4f, 0.5f, 0.6f, 0.75f, 0.9f, 1},
                        Shader.TileMode.REPEAT);

                return linearGradient;
            }
        };

        // PaintDrawable asks the shader factory for a new shader when its bounds change, so the
        // gradient follows the layout's size.
        PaintDrawable background = new PaintDrawable();
        background.setShape(new RectShape());
        background.setShaderFactory(shaderFactory);
        layout.setBackground(background);

        TextFormatter.init();

        if (NetworkUtil.isNetworkAvailable(this)) {
            dataLoader.listener = this;
            // The URL and the method string are the task's two parameters. The result reaches
            // onResult because listener was set just before.
            dataLoader.execute(ApiUrls.configUrl, "POST");

            // The three loaders are constructed without keeping a reference to them.
            new FixturesCallback(ApiUrls.fixturesUrl, this);
            new TeamsCallback(ApiUrls.teamsUrl, this);
            new NewsCallback(ApiUrls.newsUrl, this);

            //**Periodic Task Handler to Call Activity once all data is loaded
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flags are static on ApiUrls. The check repeats every
                    // AppConfig.adDelayMillis with no attempt limit until all three are true or
                    // Splash is destroyed. The config result is not part of the condition.
                    if ((ApiUrls.fixturesLoaded) && (ApiUrls.teamsLoaded) && (ApiUrls.newsLoaded)) {
                        Intent i = new Intent(Splash.this, Jvb.class);
                        startActivity(i);
                        finish();
                    } else {
                        handler.postDelayed(this, AppConfig.adDelayMillis);
                    }
                }
            }, AppConfig.adDelayMillis);

        } else {
            // In this branch no data is requested and no retry is scheduled, so the splash stays
            // on screen.
            Snackbar snack = Snackbar.make(layout, getResources().getString(R.string.enable_conn_msg), Snackbar.LENGTH_LONG);
            snack.setAction("Action", null);
            snack.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending polling runnable so it cannot start Jvb after Splash is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Activity.onStart and ResponseListener.onStart meet here, so the lifecycle call goes through.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResult(String result) {
        // A null result is ignored, so parseConfig is not called.
        if (result != null) {
            try {
//**Fetch Data from String Request: the object from the second "{" up to the last "}"
                String subString = result.substring(result.indexOf("{", result.indexOf("{") + 1), result.lastIndexOf("}"));
                // For a result such as x({"a":1,"t":{"rows":[]}}); the cut keeps {"rows":[]}. The
                // end index excludes the outer closing brace, while the inner one stays.
                JSONObject jsonObject = new JSONObject(subString);
                // A missing rows array, or a row without two cells that each have a v value,
                // throws. The catch below then skips the remaining rows and parseConfig.
                JSONArray rowsArray = jsonObject.getJSONArray("rows");

                for (int i = 0; i < rowsArray.length(); i++) {
                    JSONObject row = rowsArray.getJSONObject(i);
                    JSONArray cells = row.getJSONArray("c");
                    // Cell 0 of each row is used as the key and cell 1 as the value.
                    String key = cells.getJSONObject(0).getString("v");
                    String value = cells.getJSONObject(1).getString("v");
//**Add in Array List
                    ArrayList<String> configItem = new ArrayList<>();
                    // The same pair is also kept as a two-element list inside the ConfigItem.
                    configItem.add(0, key);
                    configItem.add(1, value);
                    entries.add(new ConfigItem(key, value, configItem));
                }

//**Shift to parseConfig Method
                NetworkUtil.parseConfig(entries);

            } catch (Exception ex) {
                // Any failure is only printed as a stack trace.
                ex.printStackTrace();
            }
        }
    }
}
