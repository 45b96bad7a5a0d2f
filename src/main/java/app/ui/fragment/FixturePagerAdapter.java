/*
 * Supplies a view pager with three fragment pages, built on request by position and titled from
 * string resources read through the stored context. getCount, getPageTitle and getItem all go by
 * the TITLES index, so the pager asks only for positions 0 to 2.
 */
package app.ui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrorex.live.football.championshipofen.R;

/**
 * Three pages: upcoming, results and today. The order of TITLES must match the getItem cases.
 */
public class FixturePagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = new int[]{R.string.upcoming_fixture, R.string.result_fixture
            , R.string.today_fixture};
    private final Context context;

    public FixturePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }
 
    @Override
    public Fragment getItem(int position) { 
        // Each page gets its own position as its section number, and any position outside 0 to 2
        // returns null.
        switch (position) {
            case 0:
                return FixtureListFragment.newInstance(0);
            case 1:
                return ResultFixtureFragment.newInstance(1);
            case 2:
                return TodayFixtureFragment.newInstance(2);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(TITLES[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
