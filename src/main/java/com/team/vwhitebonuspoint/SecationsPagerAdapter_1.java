/*
 * Supplies the four pages of a tabbed pager. getItem creates a new fragment for positions 0 to 3,
 * and getPageTitle looks up the string at the same index in TAB_TITLES. The stored context is used
 * only to resolve those title strings.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SecationsPagerAdapter_1 extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_text_1_1,
            R.string.tab_text_2_1,
            R.string.tab_text_3_1,
            R.string.tab_text_4_1
    };

    private final Context mContext;

    public SecationsPagerAdapter_1(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = null;
        // Any position outside 0 to 3 returns null, so getCount must keep the pager within range.
        switch (position){
            case 0: { fragment = new FragmentMenu_LatestUpdate(); break;}
            case 1: { fragment = new FragmentMenu_ChangeAccount();break;}
            case 2: { fragment = new FragmentMenu_SavingPlan();break;}
            case 3: { fragment = new FragmentMenu_Privacy();break;}
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below TAB_TITLES.length, or this lookup throws.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    /**
     * Must match the cases in getItem.
     */
    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
