/*
 * Supplies a ViewPager with fragments paired by index to tab titles, and FragmentStatePagerAdapter
 * may destroy and recreate offscreen fragments.
 */
package com.sky.sea.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SaveHistoryPagerAdapter extends FragmentStatePagerAdapter {


    private String[] TITLES;
    private List<Fragment> fragments;

    public SaveHistoryPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> list) {
        super(fm);
        this.TITLES = titles;
        this.fragments = list;
    }

    @Override
    public int getCount() {
        // The page count is the length of the titles array, so the fragment list needs at least
        // that many entries for getItem to succeed.
        return getTitles().length;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitles()[position];
    }


    public String[] getTitles() {
        return TITLES;
    }

}
