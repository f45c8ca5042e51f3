/*
 * Builds one LiveFragment per entry of cates from that entry's mid, and shows titles at the same
 * index as each tab's title. Both setters must be called, in matching order, before the pager
 * reads the adapter, since the tab count follows cates.
 */
package com.dornevex.hdt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dornevex.hdt.bean.TitleBean;
import com.dornevex.hdt.fragment.child.LiveFragment;

import java.util.List;

/**
 * The home tabs: one product list (LiveFragment) per tab, for the tab's mid.
 */
public class HomeTableAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<TitleBean> cates;

    public HomeTableAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setCates(List<TitleBean> cates) {
        this.cates = cates;
    }

    @Override
    public Fragment getItem(int position) {
        // A mid that is not a decimal integer makes Integer.parseInt throw NumberFormatException.
        return LiveFragment.newInstance(Integer.parseInt(cates.get(position).getMid()));
    }

    @Override
    public int getCount() {
        return cates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
