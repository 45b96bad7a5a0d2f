/*
 * Shows a news list. When the view is made, it places a banner ad, sets the screen title and wires
 * a one-column grid to a list adapter, then posts the shared request parameters to the news
 * endpoint if a network is available. The network task hands the response text to onResult, which
 * parses it into NewsItem objects and appends them to the list the adapter reads. Without a
 * network, only a snackbar is shown and no request is sent.
 */
package app.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import app.model2.NewsItem;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;
import app.util.TextFormatter;
import app.ui.adapters.NewsFeedAdapter;

public class NewsFragment extends Fragment implements ResponseListener {
    /**
     * The adapter is given this same list, so appending here and notifying is how rows appear;
     * nothing in this class clears it.
     */
    List<NewsItem> items = new ArrayList<>();
    NetworkTask jsonTask;
    private ProgressDialog progressDialog;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsFeedAdapter adapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        AdHelper.showGoogleBanner(getContext(), v.findViewById(R.id.bannerAdsView), ApiUrls.googleBannerId);
        TextFormatter.setTitle(getResources().getString(R.string.f_latest_news),getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // A fresh task is made on each view creation, with this fragment as the listener that
        // receives the response.
        jsonTask = new NetworkTask(this);

        recyclerView = v.findViewById(R.id.rvNews);
        // A span count of 1 lays the items out as a single vertical column.
        layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsFeedAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            jsonTask.listener = NewsFragment.this;
            jsonTask.execute(ApiUrls.newsUrl, "POST", ApiUrls.requestParams);
        } else {
            Snackbar snackbar = Snackbar
                    .make(container, getResources().getString(R.string.enable_conn_msg), Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
        }
        return v;
    }

    @Override
    public void onStart() {
        // Fragment's lifecycle calls this too. The dialog is for the request, which starts while
        // the view is being made.
        super.onStart();
        if (getView() != null) {
            return;
        }
        // The dialog is closed in the finally block of onResult.
        progressDialog.setMessage(getResources().getString(R.string.get_news_wait_msg));
        progressDialog.show();
    }

    @Override
    public void onResult(String result) {
        // A null result is ignored entirely, so the dialog is not dismissed on that path.
        if (result != null) {
            try {
                JSONObject jObj = new JSONObject(result);
                // Both status and Message are read before branching, so a response missing either
                // key throws, adding no rows and showing no toast; getString coerces non-string
                // values, so a JSON boolean true still equals "true".
                String status = jObj.getString("status");
                String message = jObj.getString("Message");
                if (status.equals("true")) {
                    JSONArray envelope = jObj.getJSONArray("data");
                    for (int i = 0; i < envelope.length(); i++) {
                        // If any key is missing from an item, the exception leaves the loop, and
                        // items added before it stay in the list and on screen.
                        JSONObject jsonObject = envelope.getJSONObject(i);
                        // required field, value itself is not used
                        jsonObject.getString("ID");
                        String p_date = jsonObject.getString("post_date");
                        String p_title = jsonObject.getString("post_title");
                        String p_content = jsonObject.getString("post_content");
                        String img_url = jsonObject.getString("img_url");

                        // Details are stored by position: 0 is the post date, 1 the content and 2
                        // the image URL, while the title goes to NewsItem separately.
                        ArrayList<String> details = new ArrayList<>();
                        details.add(0, p_date);
                        details.add(1, p_content);
                        details.add(2, img_url);
                        NewsItem newsItem = new NewsItem(p_title, details);
                        items.add(newsItem);
                        // Notifying inside the loop refreshes the list once per added item, so 10
                        // items give 10 full refreshes.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getContext(), message,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Parse errors are only logged, and the finally block still closes the dialog if
                // it is showing.
                e.printStackTrace();
            } finally {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }
}
