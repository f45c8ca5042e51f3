/*
 * Serves ready-made fragments from a fixed list. The page count comes from fragments alone, so
 * titles needs at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.dornevex.hdt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager with tabs: page i is fragments.get(i) and its tab title is titles.get(i).
 */
public class TodaySalesTabAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference. FragmentPagerAdapter calls getItem only when it has no fragment for a
     * position yet, so replacing an entry later may not show.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TodaySalesTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
