/*
 * Binds a list of Fixture records to rows inflated from match_item, one row per list entry.
 * onCreateViewHolder inflates a row and MatchViewHolder looks up its child views once.
 * onBindViewHolder then fills those views from the fixture at the given position. It reads the
 * date and team names from fields, and the match number, goals, result and logo addresses from
 * fixed indexes of the fixture's values list. Logos load through Picasso only while
 * AppConfig.isLiveImagesOn is true.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import app.model2.Fixture;

import com.pelrorex.live.football.championshipofen.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

    /**
     * Holds the caller's list reference, not a copy, so changes the caller makes appear on the
     * next bind; RecyclerView redraws rows only after it is notified of those changes.
     */
    private List<Fixture> matches;

    public MatchAdapter(Context context, List<Fixture> fixtures) {
        this.matches = fixtures;
    }

    /**
     * RecyclerView Methods
     **/

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot gives the row the RecyclerView's layout parameters
        // without adding it to the parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_item, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, final int position) {

        holder.matchDay.setText(matches.get(position).date);

        // Indexes 7, 8, 15, 18, 19 and 20 of values are read in this method, so each fixture's
        // values list needs at least 21 entries or get throws IndexOutOfBoundsException.
        holder.matchNo.setText(matches.get(position).values.get(7));
        holder.team1.setText(matches.get(position).homeTeam);
        holder.team2.setText(matches.get(position).awayTeam);
        holder.team1Goal.setText(matches.get(position).values.get(19));
        holder.team2Goal.setText(matches.get(position).values.get(20));

        holder.result.setText(matches.get(position).values.get(8));

        // The flag is read on every bind, so rows bound after it changes follow the new setting.
        // Picasso shows the launcher icon while each logo loads and again if the load fails.
        if (AppConfig.isLiveImagesOn) {
            RequestCreator team1LogoRequest = Picasso.get().load(matches.get(position).values.get(15));
            team1LogoRequest.placeholder(R.mipmap.ic_launcher_round);
            team1LogoRequest.error(R.mipmap.ic_launcher_round);
            team1LogoRequest.into(holder.team1Logo);

            RequestCreator team2LogoRequest = Picasso.get().load(matches.get(position).values.get(18));
            team2LogoRequest.placeholder(R.mipmap.ic_launcher_round);
            team2LogoRequest.error(R.mipmap.ic_launcher_round);
            team2LogoRequest.into(holder.team2Logo);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return matches.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the base adapter's default, RecyclerView.NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    /**
     * Caches the row's child views so that each bind does not search the view tree again.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {

        TextView matchNo;
        TextView matchDay;
        TextView team1;
        TextView team2;
        TextView team1Goal;
        TextView team2Goal;
        TextView result;
        ImageView team1Logo;
        ImageView team2Logo;

        public MatchViewHolder(View itemView) {
            super(itemView);
            matchDay = (TextView) itemView.findViewById(R.id.match_day);
            matchNo = (TextView) itemView.findViewById(R.id.match_no);
            team1 = (TextView) itemView.findViewById(R.id.tvTeam1);
            team2 = (TextView) itemView.findViewById(R.id.tvTeam2);
            team1Goal = (TextView) itemView.findViewById(R.id.tvTeam1Goal);
            team2Goal = (TextView) itemView.findViewById(R.id.tvTeam2Goal);
            result = (TextView) itemView.findViewById(R.id.tvResult);
            team1Logo = (ImageView) itemView.findViewById(R.id.ivTeam1Logo);
            team2Logo = (ImageView) itemView.findViewById(R.id.ivTeam2Logo);
        }
    }
}
