/*
 * Supplies the three history pages of a tabbed pager: points, orders and withdrawals at positions
 * 0, 1 and 2. Each page's title is the TAB_TITLES string at the same index, resolved through the
 * stored context.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_text_1,
            R.string.tab_text_2,
            R.string.tab_text_3
            };
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = null;
        // Any position above 2 returns null. getCount keeps the pager within the three cases.
        switch (position){
            case 0: { fragment = new FragemntPointHistory(); break;}
            case 1: { fragment = new FragmentOrderHistory();break;}
            case 2: { fragment = new FragmentWithdrawalHistory();break;}
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem, or a page would receive a null fragment.
        return TAB_TITLES.length;
    }
}
