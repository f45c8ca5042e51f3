/*
 * Supplies community tab pages to a ViewPager, making one OfficialFragment per category from its
 * mid. The page count and tab titles come from the titles array, so setTitles and setCates must be
 * called, with one category per title, before the pager asks for pages. The adapter tracks the
 * page on screen and never removes pages it has created.
 */
package com.dornevex.hdt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dornevex.hdt.bean.CateBean;
import com.dornevex.hdt.fragment.community.OfficialFragment;

import java.util.List;

public class SheQuFixPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;

    private List<CateBean> cateList;

    private OfficialFragment currentFragment;


    private String[] titles;

    public SheQuFixPagerAdapter(FragmentManager fm) {
        super(fm);
    }



    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setCates(List<CateBean> cateList){
        this.cateList = cateList;
    }


    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        // getItem is only called when the FragmentManager has no fragment for this position yet,
        // so each category's fragment is created once.
        return OfficialFragment.newInstance(cateList.get(position).getMid());
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this with the page on screen, so getCurrentFragment returns the last
        // page shown, or null before the first call.
        currentFragment = (OfficialFragment)object;
        super.setPrimaryItem(container, position, object);
    }

    public OfficialFragment getCurrentFragment(){
        return currentFragment;
    }

    @Override
    public int getCount() {
        // The count follows titles, so a category list shorter than the titles makes getItem fail
        // for the extra positions.
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            // If the superclass throws, the error is passed on to the caller.
            fragment = (Fragment) super.instantiateItem(container, position);
        }catch (Exception e){
            // 实例化失败时抛出异常
            throw new RuntimeException(e);
        }
        return fragment;
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }


    /**
     * Because super is not called, fragments are never detached, so every page that has been shown
     * stays in the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }
}
