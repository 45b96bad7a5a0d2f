/*
 * Shows the fixtures as swipeable pages with a tab strip. onCreate inflates the layout, gives a
 * FixturePagerAdapter to the ViewPager, and then links the TabLayout to that pager.
 */
package com.pelrorex.live.football.championshipofen.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.fragment.FixturePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.pelrorex.live.football.championshipofen.R;

/**
 * All fixtures: the upcoming, results and today pages of FixturePagerAdapter under tabs.
 */
public class FixturesMaster extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fixtures_master);

        FixturePagerAdapter adapter = new FixturePagerAdapter(this, getSupportFragmentManager());

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs are built from the pager adapter's page titles, and from then on tapping a tab
        // and swiping a page stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
