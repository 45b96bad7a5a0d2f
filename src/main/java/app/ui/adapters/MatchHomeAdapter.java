/*
 * Feeds fixtures to home-screen rows inflated from match_home_item and lets a tap on a row open
 * the MatchCenter screen. The constructor prepares a Facebook interstitial through AdHelper.
 * onBindViewHolder shows a placeholder row when the fixture's date holds a marker text. Otherwise
 * it fills in the teams, scores, result, logos and a line of position bullets, and sets a click
 * handler. That handler shows the ad if it has loaded, starts MatchCenter with the fixture's
 * values list and then finishes the host activity.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AdHelper;
import app.core.AppConfig;
import app.model2.Fixture;

import com.facebook.ads.InterstitialAd;
import com.pelrorex.live.football.championshipofen.Activity.MatchCenter;
import com.pelrorex.live.football.championshipofen.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class MatchHomeAdapter extends RecyclerView.Adapter<MatchHomeAdapter.MatchHomeViewHolder> {

    private List<Fixture> items;
    /**
     * Must be an Activity rather than a plain Context, because the click handler both starts
     * MatchCenter from it and finishes it.
     */
    private Activity activity;
    /**
     * Created once in the constructor and shared by the click handler of every row.
     */
    InterstitialAd interstitialAd;

    public MatchHomeAdapter(Activity activity, List<Fixture> fixtures) {
        this.items = fixtures;
        this.activity = activity;
        interstitialAd = AdHelper.createInterstitial(activity, ApiUrls.facebookInterstitialId);
    }

    /**
     * RecyclerView Methods
     **/

    @Override
    public MatchHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_home_item, parent, false);
        return new MatchHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchHomeViewHolder holder, final int position) {

        // A fixture whose date equals this exact text stands for the empty state; a null date
        // throws NullPointerException here.
        if (items.get(position).date.equals("No One Fixture Now")) {

            // INVISIBLE rather than GONE keeps the hidden views' space, so the placeholder row
            // keeps the size of a normal row.
            holder.matchDay.setVisibility(View.INVISIBLE);
            holder.matchNo.setText("No One Match Now");
            holder.team1.setVisibility(View.INVISIBLE);
            holder.team2.setVisibility(View.INVISIBLE);
            holder.team1Goal.setVisibility(View.INVISIBLE);
            holder.team2Goal.setVisibility(View.INVISIBLE);
            holder.team1Logo.setVisibility(View.INVISIBLE);
            holder.team2Logo.setVisibility(View.INVISIBLE);

            holder.result.setText("No One Recent Matches Play");

        } else {

            // Declared final so the click listener below can capture it; this same list is later
            // passed as the intent extra.
            final ArrayList<String> values = items.get(position).values;

            // The holder may have shown the placeholder before.
            holder.matchDay.setVisibility(View.VISIBLE);
            holder.team1.setVisibility(View.VISIBLE);
            holder.team2.setVisibility(View.VISIBLE);
            holder.team1Goal.setVisibility(View.VISIBLE);
            holder.team2Goal.setVisibility(View.VISIBLE);
            holder.team1Logo.setVisibility(View.VISIBLE);
            holder.team2Logo.setVisibility(View.VISIBLE);

            holder.matchDay.setText(items.get(position).date);

            // Indexes 7, 8, 15, 18, 19 and 20 are read in this branch, so values needs at least 21
            // entries or get throws IndexOutOfBoundsException.
            holder.matchNo.setText(items.get(position).values.get(7));
            holder.team1.setText(items.get(position).homeTeam);
            holder.team2.setText(items.get(position).awayTeam);

            holder.team1Goal.setText(items.get(position).values.get(19));
            holder.team2Goal.setText(items.get(position).values.get(20));

            holder.result.setText(items.get(position).values.get(8));

            // Slide position indicator
            String slideBullet = "";
            // Builds one bullet per row: filled at this row's position and hollow everywhere else.
            // For example, with 3 items and position 1 the text is □■□. The loop runs getItemCount
            // times on every bind.
            for(int i=0;i<getItemCount();i++){
                if(position==(i)){
                    slideBullet += "\u25A0";  // ■
                }else{
                    slideBullet += "\u25A1";// □
                }

            }
            holder.slideBullet.setText(slideBullet);

            // Picasso loads each logo asynchronously into its ImageView and shows the launcher
            // icon while loading and on failure.
            if (AppConfig.isLiveImagesOn) {
                RequestCreator team1LogoRequest = Picasso.get().load(items.get(position).values.get(15));
                team1LogoRequest.placeholder(R.mipmap.ic_launcher_round);
                team1LogoRequest.error(R.mipmap.ic_launcher_round);
                team1LogoRequest.into(holder.team1Logo);

                RequestCreator team2LogoRequest = Picasso.get().load(items.get(position).values.get(18));
                team2LogoRequest.placeholder(R.mipmap.ic_launcher_round);
                team2LogoRequest.error(R.mipmap.ic_launcher_round);
                team2LogoRequest.into(holder.team2Logo);
            }

            // Each bind sets a new listener that replaces one left from an earlier binding of this
            // holder, so a tap uses the values of the fixture bound most recently.
            holder.matchCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad is shown only if it has already loaded; otherwise the tap goes
                    // straight on to MatchCenter without waiting.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }

                    Intent matchCenterIntent = new Intent(activity, MatchCenter.class);
                    // MatchCenter receives the values under the key MatchCenterData, so that
                    // screen must read the extra under the same key.
                    matchCenterIntent.putStringArrayListExtra("MatchCenterData", values);
                    activity.startActivity(matchCenterIntent);
                    // Finishing takes this screen off the back stack, so pressing back from
                    // MatchCenter does not return to it.
                    activity.finish();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID from the base class, so rows have no stable ids.
        return super.getItemId(position);
    }

    /**
     * Holds the row's views, including the match-centre link and the bullet line that the plain
     * match row lacks.
     */
    public static class MatchHomeViewHolder extends RecyclerView.ViewHolder {

        TextView matchNo;
        TextView matchDay;
        TextView team1;
        TextView team2;
        TextView team1Goal;
        TextView team2Goal;
        TextView result;
        TextView matchCenter;
        TextView slideBullet;
        ImageView team1Logo;
        ImageView team2Logo;

        public MatchHomeViewHolder(View itemView) {
            super(itemView);
            matchDay = (TextView) itemView.findViewById(R.id.match_day);
            matchNo = (TextView) itemView.findViewById(R.id.match_no);
            team1 = (TextView) itemView.findViewById(R.id.tvTeam1);
            team2 = (TextView) itemView.findViewById(R.id.tvTeam2);
            team1Goal = (TextView) itemView.findViewById(R.id.tvTeam1Goal);
            team2Goal = (TextView) itemView.findViewById(R.id.tvTeam2Goal);
            result = (TextView) itemView.findViewById(R.id.tvResult);
            matchCenter = (TextView) itemView.findViewById(R.id.tvMatchCenter);
            slideBullet = (TextView) itemView.findViewById(R.id.tvSlideBullet);
            team1Logo = (ImageView) itemView.findViewById(R.id.ivTeam1Logo);
            team2Logo = (ImageView) itemView.findViewById(R.id.ivTeam2Logo);
        }
    }

}
