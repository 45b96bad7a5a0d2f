/*
 * Supplies a view pager with a single match summary page, titled from a string resource read
 * through the stored context.
 */
package app.ui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrorex.live.football.championshipofen.R;

/**
 * A pager with a single page.
 */
public class MatchSummaryPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = new int[]{R.string.match_summary};
    private final Context context;

    public MatchSummaryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) { 
        // Only position 0 is built, and getCount returns 1 from TITLES, so the null below is
        // reached only if a caller asks past that count.
        switch (position) {
            case 0:
                return MatchSummaryFragment.newInstance(0);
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
