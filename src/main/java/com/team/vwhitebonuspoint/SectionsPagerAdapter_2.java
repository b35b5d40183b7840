/*
 * Supplies the price list pager with its tabs. getItem makes the fragment for a position, and
 * getPageTitle resolves the string resource at the same index. getCount is the title array's
 * length, so the pager asks only for positions 0 to 6.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Seven tabs of the price list, one per unit count. getCount, TAB_TITLES and the switch in getItem
 * must stay the same length.
 */
public class SectionsPagerAdapter_2 extends FragmentPagerAdapter {

    /**
     * Titles are string resource ids, resolved each time a title is asked for. The order of this
     * array is the order of the tabs.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_pc1,
            R.string.tab_pc3,
            R.string.tab_pc6,
            R.string.tab_pc12,
            R.string.tab_pc24,
            R.string.tab_pc60,
            R.string.tab_pc150
    };

    private final Context mContext;

    public SectionsPagerAdapter_2(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for that
     * position yet, so each call builds a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A position outside 0 to 6 matches no case and returns null.
        switch (position){
            case 0: { fragment = new FragmentPrice_pc1();break;}
            case 1: { fragment = new FragmentPrice_pc3();break;}
            case 2: { fragment = new FragmentPrice_pc6();break;}
            case 3: { fragment = new FragmentPrice_pc12();break;}
            case 4: { fragment = new FragmentPrice_pc24();break;}
            case 5: { fragment = new FragmentPrice_pc60();break;}
            case 6: { fragment = new FragmentPrice_pc150();break;}
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index past the array's end throws instead of returning a title.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
