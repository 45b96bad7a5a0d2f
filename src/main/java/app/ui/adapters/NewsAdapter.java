/*
 * Shows NewsItem entries as news_item rows, each with a title, an expandable description and an
 * image fetched by Picasso. The description is values index 1 passed through TextFormatter.format,
 * and the image address is index 2. Each item's values list therefore needs at least three
 * entries.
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

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    public List<NewsItem> newsItems;

    public NewsAdapter(Context context, List<NewsItem> newsItems) {
        this.newsItems = newsItems;
    }

    /** RecyclerView Methods **/

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {

        holder.title.setText(newsItems.get(position).title);
        // The formatted result, not the raw text at index 1, is what the expandable view receives.
        holder.description.setText(TextFormatter.format(newsItems.get(position).values.get(1)));

        // This image loads whatever AppConfig.isLiveImagesOn says, and the banner drawable shows
        // while it loads and if the load fails.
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

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        /**
         * Typed as ExpandableTextView, so the newsDesc view in the layout must be of that class or
         * the cast in the constructor throws ClassCastException.
         */
        ExpandableTextView description;
        ImageView image;

        public NewsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.newsTitle);
            description = (ExpandableTextView) itemView.findViewById(R.id.newsDesc);
            image = (ImageView) itemView.findViewById(R.id.ivNewsImage);
        }
    }
}
