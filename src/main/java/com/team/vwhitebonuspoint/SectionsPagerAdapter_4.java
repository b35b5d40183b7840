/*
 * Supplies the team pager with one page per level. Position n builds the fragment for level n + 1,
 * and its title is entry n of TAB_TITLES. getCount returns that array's length of four, so the
 * pager never asks for a fifth page.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Four tabs of the team, one per level. getCount, TAB_TITLES and the switch in getItem must stay
 * the same length.
 */
public class SectionsPagerAdapter_4 extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_level_1,
            R.string.tab_level_2,
            R.string.tab_level_3,
            R.string.tab_level_4
    };

    private final Context mContext;

    /**
     * The context is held only so getPageTitle can reach resources.
     */
    public SectionsPagerAdapter_4(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0 to 3 map to levels 1 to 4. Any other position matches no case and returns
        // null.
        switch (position){
            case 0: { fragment = new Fragment_ViewTeam_Lv_1();break;}
            case 1: { fragment = new Fragment_ViewTeam_Lv_2();break;}
            case 2: { fragment = new Fragment_ViewTeam_Lv_3();break;}
            case 3: { fragment = new Fragment_ViewTeam_Lv_4();break;}
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 2 gives the text of R.string.tab_level_3.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
