/*
 * Shows a list of StringPair statistics as match_center_summary_item rows, each row putting a
 * pair's key beside its value. The adapter keeps the list it is given and reads it by position on
 * each bind, so the row count always follows the current list size.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.StringPair;

import com.pelrorex.live.football.championshipofen.R;

import java.util.List;

public class MatchSummaryAdapter extends RecyclerView.Adapter<MatchSummaryAdapter.MatchSummaryViewHolder> {

    private List<StringPair> items;

    public MatchSummaryAdapter(Context context, List<StringPair> statsList) {
        this.items = statsList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MatchSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_center_summary_item, parent, false);
        return new MatchSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchSummaryViewHolder holder, int position) {
        // RecyclerView passes only positions below getItemCount, which is the list size, so get
        // stays in range.
        holder.statName.setText(items.get(position).key);
        holder.statValue.setText(items.get(position).value);
    }

    @Override
    public long getItemId(int position) {
        // The base implementation returns RecyclerView.NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    public static class MatchSummaryViewHolder extends RecyclerView.ViewHolder {

        TextView statName;
        TextView statValue;

        public MatchSummaryViewHolder(View itemView) {
            super(itemView);
            statName = (TextView) itemView.findViewById(R.id.summaryStatName);
            statValue = (TextView) itemView.findViewById(R.id.summaryStatValue);
        }
    }
}
