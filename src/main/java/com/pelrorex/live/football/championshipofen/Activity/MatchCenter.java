/*
 * Shows one match's details from a string list passed in the launching Intent under the key
 * MatchCenterData, with a tabbed pager of summary fragments below. The list is read at fixed
 * positions, so the sender must fill at least 21 entries in the expected order. Team logos load
 * through Picasso only when AppConfig.isLiveImagesOn is set. Both the back key and the floating
 * button go back to Jvb by starting it afresh and finishing this activity.
 */
package com.pelrorex.live.football.championshipofen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import app.core.AppConfig;
import app.ui.fragment.MatchSummaryPagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelrorex.live.football.championshipofen.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class MatchCenter extends AppCompatActivity {

    /**
     * Bound in onCreate and filled once from the intent list; nothing here updates them later.
     */
    TextView team1Name, team2Name, matchNo, matchDay, result, team1Goal, team2Goal;
    ImageView team1Logo, team2Logo;

    @Override
    public void onBackPressed() {
        // Starts a new Jvb and finishes this activity, then also runs the default back handling.
        Intent intent = new Intent(getApplicationContext(), Jvb.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match_center);

        ArrayList<String> dataList;
        // Null if the extra is missing, in which case the first get below throws.
        dataList = getIntent().getStringArrayListExtra("MatchCenterData");

        NestedScrollView nest = (NestedScrollView) findViewById(R.id.nsMatchCenter);
        // Stretches the scroll view's child to fill the viewport even when its content is shorter.
        nest.setFillViewport(true);

        matchDay = findViewById(R.id.match_day);
        matchNo = findViewById(R.id.match_no);
        team1Name = findViewById(R.id.tvTeam1);
        team2Name = findViewById(R.id.tvTeam2);
        team1Goal = findViewById(R.id.tvTeam1Goal);
        team2Goal = findViewById(R.id.tvTeam2Goal);
        result = findViewById(R.id.tvResult);
        team1Logo = findViewById(R.id.ivTeam1Logo);
        team2Logo = findViewById(R.id.ivTeam2Logo);

        // Fixed indices: 3 is the match day, 7 the match number, 8 the result, 14 and 17 the team
        // names, and 19 and 20 the goals. Indices 15 and 18 below are the logo paths given to
        // Picasso. Any index out of range throws IndexOutOfBoundsException.
        matchDay.setText(dataList.get(3));
        matchNo.setText(dataList.get(7));
        team1Name.setText(dataList.get(14));
        team2Name.setText(dataList.get(17));
        team1Goal.setText(dataList.get(19));
        team2Goal.setText(dataList.get(20));
        result.setText(dataList.get(8));
        if (AppConfig.isLiveImagesOn) {
            RequestCreator team1LogoRequest = Picasso.get().load(dataList.get(15));
            // The launcher icon shows while the image loads and stays if loading fails.
            team1LogoRequest.placeholder(R.mipmap.ic_launcher_round);
            team1LogoRequest.error(R.mipmap.ic_launcher_round);
            team1LogoRequest.into(team1Logo);
            RequestCreator team2LogoRequest = Picasso.get().load(dataList.get(18));
            team2LogoRequest.placeholder(R.mipmap.ic_launcher_round);
            team2LogoRequest.error(R.mipmap.ic_launcher_round);
            team2LogoRequest.into(team2Logo);
        }



        // The support fragment manager is passed in so that the tab pages are hosted as fragments
        // of this activity.
        MatchSummaryPagerAdapter adapter = new MatchSummaryPagerAdapter(this, getSupportFragmentManager());

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setNestedScrollingEnabled(true);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the back key, except that super.onBackPressed is not called.
                Intent intent = new Intent(getApplicationContext(), Jvb.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
