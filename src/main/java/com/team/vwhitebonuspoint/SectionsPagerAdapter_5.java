/*
 * Supplies the invoice pager with four pages. getItem builds a new fragment per position,
 * getPageTitle resolves the matching string resource, and getCount is the title count. A tab added
 * in one place must be added in both others.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Four tabs of an invoice: items, account, payment and note. getCount, TAB_TITLES and the switch
 * in getItem must stay the same length.
 */
public class SectionsPagerAdapter_5 extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_items,
            R.string.tab_account,
            R.string.tab_payment,
            R.string.tab_note
    };

    private final Context mContext;

    /**
     * The context is stored only for resolving the title strings.
     */
    public SectionsPagerAdapter_5(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 is the item list and 3 the note. Other values fall through to null.
        switch (position){
            case 0: { fragment = new Fragment_Invioce_item();break;}
            case 1: { fragment = new Fragment_Invioce_Account();break;}
            case 2: { fragment = new Fragement_Invioce_Payment();break;}
            case 3: { fragment = new Fragment_Invioce_Note();break;}
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 2 shows the text of R.string.tab_payment.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
