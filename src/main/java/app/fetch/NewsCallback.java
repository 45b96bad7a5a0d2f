/*
 * Sends a POST request for news posts when constructed and turns each element of the reply's data
 * array into a NewsItem appended to ApiUrls.news. The flag ApiUrls.newsLoaded is raised after any
 * non-null reply, whether it succeeds or fails.
 */
package app.fetch;

import android.content.Context;
import android.widget.Toast;

import app.model2.NewsItem;
import app.util.ApiUrls;
import app.core.NetworkTask;
import app.core.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsCallback implements ResponseListener{
    Context context;

    /**
     * Creating this object sends the request. The body is requestParams plus the news NoPost parameter,
     * and items are appended to ApiUrls.news.
     */
    public NewsCallback(String url, Context context){
        this.context = context;
        NetworkTask fetchTask = new NetworkTask(NewsCallback.this);
        fetchTask.listener = NewsCallback.this;
        fetchTask.execute(url,"POST",ApiUrls.requestParams+ "&NoPost="+ ApiUrls.newsParam);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(String response) {
        // A null response skips all work, so newsLoaded stays as it was.
        if(response != null){
            try{
                JSONObject jsonObject = new JSONObject(response);
                String success = jsonObject.getString("status");
                String message = jsonObject.getString("Message");

                // Only the exact text true counts as success.
                if (success.equals("true")) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        // A missing ID, or any other missing key, throws and ends the loop. Items
                        // appended before that point stay in the list.
                        String id = data.getString("ID");
                        String post_date = data.getString("post_date");
                        String post_title = data.getString("post_title");
                        String post_content = data.getString("post_content");
                        String img_url = data.getString("img_url");
                        // The title is kept apart as the NewsItem title. The values list holds the
                        // date at 0, the content at 1 and the image URL at 2.
                        ArrayList<String> values = new ArrayList<>();
                        values.add(0, post_date);
                        values.add(1, post_content);
                        values.add(2, img_url);

                        ApiUrls.news.add(new NewsItem(post_title, values));
                    }
                }else {

                    // Unlike the fixtures callback, a failure message here only shows a toast and
                    // adds no placeholder item.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }



            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // This is reached even after a parse exception, so newsLoaded only signals that a
                // reply was handled, not that items exist.
                ApiUrls.newsLoaded = true;
            }
        }
    }
}
