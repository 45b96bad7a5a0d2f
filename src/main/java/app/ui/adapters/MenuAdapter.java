/*
 * Lists TeamBadge entries as menu_item rows, each showing the badge's title and its ready-made
 * drawable logo. The list field is public, so code that holds the adapter can replace or edit it.
 * RecyclerView then has to be notified before it redraws the rows.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.TeamBadge;

import com.pelrorex.live.football.championshipofen.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public List<TeamBadge> menuItems;

    public MenuAdapter(Context context, List<TeamBadge> menuItems) {
        this.menuItems = menuItems;
    }

    /** RecyclerView Methods **/

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID from the base class, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        holder.name.setText(menuItems.get(position).title);
        // The Drawable comes ready from the model, so no network load happens here, unlike the
        // adapters that fetch logos through Picasso.
        holder.icon.setImageDrawable(menuItems.get(position).logo);

    }

    /**
     * Looks up the name and icon views once per row, when the row is created.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView icon;

        public MenuViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.menuName);
            icon = (ImageView) itemView.findViewById(R.id.ivMenuIcon);
        }
    }
}
