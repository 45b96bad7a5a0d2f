/*
 * Shows NewsItem entries as news_item rows, the same layout and binding that NewsAdapter uses.
 * Each row gets the item's title, a description built by TextFormatter.format from values index 1,
 * and an image loaded by Picasso from the address at index 2. Each values list therefore needs at
 * least three entries.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.NewsItem;

import com.pelrorex.live.football.championshipofen.R;
import com.pelrorex.live.football.championshipofen.UIComp.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.TextFormatter;

import java.util.List;

public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.NewsFeedViewHolder> {

    /**
     * Public, so callers can replace the list; the adapter reads whatever list this field holds at
     * each bind.
     */
    public List<NewsItem> newsItems;

    public NewsFeedAdapter(Context context, List<NewsItem> newsItems) {
        this.newsItems = newsItems;
    }

    /** RecyclerView Methods **/

    @Override
    public NewsFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new NewsFeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsFeedViewHolder holder, int position) {
        holder.title.setText(newsItems.get(position).title);
        // Index 1 holds the raw description; only the formatted text reaches the view.
        holder.description.setText(TextFormatter.format(newsItems.get(position).values.get(1)));


        // Unlike the logo adapters, this load ignores AppConfig.isLiveImagesOn. The banner
        // drawable fills the view while the image loads and when it fails.
        RequestCreator imageRequest = Picasso.get().load(newsItems.get(position).values.get(2));
        imageRequest.placeholder(R.drawable.banner);
        imageRequest.error(R.drawable.banner);
        imageRequest.into(holder.image);
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID from the base class, so rows have no stable ids.
        return super.getItemId(position);
    }

    public static class NewsFeedViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        /**
         * The cast in the constructor throws ClassCastException unless newsDesc in news_item is an
         * ExpandableTextView.
         */
        ExpandableTextView description;
        ImageView image;

        public NewsFeedViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.newsTitle);
            description = (ExpandableTextView) itemView.findViewById(R.id.newsDesc);
            image = (ImageView) itemView.findViewById(R.id.ivNewsImage);
        }
    }
}
