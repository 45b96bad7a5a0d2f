/*
 * Shows Team entries as teams_item rows, each with a name, founded and country text, and a logo.
 * Founded and country come from values indexes 5 and 4, and the logo address from index 3. Each
 * values list therefore needs at least six entries. The logo loads through Picasso only while
 * AppConfig.isLiveImagesOn is true, with the launcher icon as both placeholder and error image.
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

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamsViewHolder> {

    public List<Team> teams;

    public TeamsAdapter(Context context, List<Team> teams) {
        this.teams = teams;
    }

    @Override
    public TeamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teams_item, parent, false);
        return new TeamsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamsViewHolder holder, int position) {

        holder.name.setText(teams.get(position).name);
        // Founded sits at index 5 and country at index 4, so the list is read out of order on
        // purpose to match the fields.
        holder.founded.setText(teams.get(position).values.get(5));
        holder.country.setText(teams.get(position).values.get(4));

        // The flag is read on every bind, so rows bound after it turns on start loading logos
        // without the adapter being recreated.
        if (AppConfig.isLiveImagesOn) {
            RequestCreator logoRequest = Picasso.get().load(teams.get(position).values.get(3));
            logoRequest.placeholder(R.mipmap.ic_launcher_round);
            logoRequest.error(R.mipmap.ic_launcher_round);
            logoRequest.into(holder.logo);
        }
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID from the base class, so rows have no stable ids.
        return super.getItemId(position);
    }

    /**
     * Caches the four views by id when the row is created, so binding does not search for them
     * again.
     */
    public static class TeamsViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView logo;
        TextView founded;
        TextView country;

        public TeamsViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.teamname);
            logo = (ImageView) itemView.findViewById(R.id.teamlogo);
            founded = (TextView) itemView.findViewById(R.id.founded);
            country = (TextView) itemView.findViewById(R.id.country);
        }
    }
}
