/*
 * Shows Team entries as teams_home_item rows holding only each team's name and logo. This is a
 * smaller form of the rows TeamsAdapter builds from the same model. The logo address is read from
 * values index 3, so each values list needs at least four entries when images are on.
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
import app.model2.Team;

import com.pelrorex.live.football.championshipofen.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class TeamsHomeAdapter extends RecyclerView.Adapter<TeamsHomeAdapter.TeamsHomeViewHolder> {

    public List<Team> teams;

    public TeamsHomeAdapter(Context context, List<Team> teams) {
        this.teams = teams;
    }

    /** RecyclerView Methods **/

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return teams.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID from the base class, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public TeamsHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teams_home_item, parent, false);
        return new TeamsHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamsHomeViewHolder holder, int position) {

        holder.name.setText(teams.get(position).name);

        // Picasso fetches the address asynchronously into the logo view; the launcher icon shows
        // while it loads and if it fails.
        if (AppConfig.isLiveImagesOn) {
            RequestCreator logoRequest = Picasso.get().load(teams.get(position).values.get(3));
            logoRequest.placeholder(R.mipmap.ic_launcher_round);
            logoRequest.error(R.mipmap.ic_launcher_round);
            logoRequest.into(holder.logo);
        }
    }

    /**
     * Needs only the name and logo views, which must exist in teams_home_item under the ids
     * teamname and teamlogo.
     */
    public static class TeamsHomeViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView logo;

        public TeamsHomeViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.teamname);
            logo = (ImageView) itemView.findViewById(R.id.teamlogo);
        }
    }
}
