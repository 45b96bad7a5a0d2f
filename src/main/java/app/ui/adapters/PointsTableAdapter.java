/*
 * Renders a standings table from Article rows inflated from points_item. Each row shows the
 * article title and seven statistics read from fixed indexes of its values list. The first row is
 * coloured with the frame background and every other row with the card colour, both resolved
 * through the stored context. The constructor keeps both the list and the context for later
 * binding calls.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Article;

import com.pelrorex.live.football.championshipofen.R;

import java.util.List;

public class PointsTableAdapter extends RecyclerView.Adapter<PointsTableAdapter.PointsViewHolder> {

    public List<Article> rows;
    /**
     * Used by onBindViewHolder to resolve colour resources with ContextCompat.getColor.
     */
    public Context context;

    public PointsTableAdapter(Context context, List<Article> rows) {
        this.rows = rows;
        this.context = context;
    }

    /** RecyclerView Methods **/

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_item, parent, false);
        return new PointsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointsViewHolder holder, int position) {

        holder.teamName.setText(rows.get(position).title);
        // Indexes 7 to 12 and 26 are read here, so each row's values list needs at least 27
        // entries or get throws IndexOutOfBoundsException.
        holder.played.setText(rows.get(position).values.get(7));
        holder.won.setText(rows.get(position).values.get(8));
        holder.drawn.setText(rows.get(position).values.get(9));
        holder.lost.setText(rows.get(position).values.get(10));
        holder.goalsFor.setText(rows.get(position).values.get(11));
        holder.goalsAgainst.setText(rows.get(position).values.get(12));
        holder.points.setText(rows.get(position).values.get(26));

        // Only the first row gets the frame background colour; the others get the card's colour
        // back, as their holder may have shown the first row before.
        if (position == 0) {
            // getColor turns the resource id into a colour int, which setBackgroundColor needs;
            // passing the id itself would be read as a colour value.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorFrameBackground));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cardview_light_background));
        }
    }

    @Override
    public int getItemCount() {
        // Every list entry becomes one row, including the one at position 0 that gets the frame
        // colour.
        return rows.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID from the base class, so rows have no stable ids.
        return super.getItemId(position);
    }

    public static class PointsViewHolder extends RecyclerView.ViewHolder {

        TextView teamName;
        TextView played;
        TextView won;
        TextView drawn;
        TextView lost;
        TextView goalsFor;
        TextView goalsAgainst;
        TextView points;
        public PointsViewHolder(View itemView) {
            super(itemView);

            teamName = (TextView) itemView.findViewById(R.id.teamname);
            played	 = (TextView) itemView.findViewById(R.id.mp);
            won		 = (TextView) itemView.findViewById(R.id.won);
            drawn	 = (TextView) itemView.findViewById(R.id.draw);
            lost	 = (TextView) itemView.findViewById(R.id.loss);
            goalsFor = (TextView) itemView.findViewById(R.id.all_goalsFor);
            goalsAgainst = (TextView) itemView.findViewById(R.id.all_goalsAgainst);
            points	 = (TextView) itemView.findViewById(R.id.point);
        }
    }
}
