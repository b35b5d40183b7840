/*
 * Feeds the special price pager, mapping positions 0 to 2 to a new fragment and to the title at
 * the same index of TAB_TITLES. getCount takes its value from that array, so the three stay in
 * step only while every list has three entries.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Three tabs of the special price list. getCount, TAB_TITLES and the switch in getItem must stay
 * the same length.
 */
public class SectionsPagerAdapter_3 extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_pc1000,
            R.string.tab_pc2000,
            R.string.tab_pc4000
    };

    private final Context mContext;

    /**
     * The context is kept only to resolve tab titles from resources.
     */
    public SectionsPagerAdapter_3(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position other than 0, 1 or 2 falls through and returns null.
        switch (position){
            case 0: { fragment = new FragmentSpecialPrice_1000pc();break;}
            case 1: { fragment = new FragmentSpecialPrice_2000pc();break;}
            case 2: { fragment = new FragmentSpecialPrice4000pc();break;}
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 1 resolves R.string.tab_pc2000.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
