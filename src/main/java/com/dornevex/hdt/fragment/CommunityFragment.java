/*
 * Loads the category list once in initData and, on the reply, builds a new pager adapter from it
 * so each category becomes a tab titled by its content. cateList is the state the methods share:
 * it starts empty, is replaced on a status-1 reply, and the publish button reads from it by the
 * pager's current index. Any other status, or an error message, only shows a toast and leaves the
 * screen without tabs.
 */
package com.dornevex.hdt.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dornevex.hdt.R;
import com.dornevex.hdt.activity.CommunitySearchActivity;
import com.dornevex.hdt.activity.PublishActivity;
import com.dornevex.hdt.adapter.SheQuFixPagerAdapter;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.CateBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区: the post categories (get_post_type) as tabs over their post lists, with the search and
 * publish entries. A post is published in the category of the tab shown.
 */
public class CommunityFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SheQuFixPagerAdapter pagerAdapter;
    /**
     * Starts empty rather than null so onClick can test isEmpty before the reply arrives.
     */
    private List<CateBean> cateList = new ArrayList<>();

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.txt_publish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mHttpModeBase.xPost(257, UrlUtils.get_post_type(LoginUtil.getInfo("userid")), false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Only status 1 builds the tabs; titles is filled in cateList order, so tab i
                    // and category i match.
                    if (jsonObject.optInt("status") == 1) {
                        cateList = FastJsonTools.getPersons(jsonObject.optString("result"), CateBean.class);
                        String[] titles = new String[cateList.size()];
                        for (int i = 0; i < cateList.size(); i++) {
                            titles[i] = cateList.get(i).getContent();
                        }
                        pagerAdapter = new SheQuFixPagerAdapter(getChildFragmentManager());
                        pagerAdapter.setCates(cateList);
                        pagerAdapter.setTitles(titles);
                        viewPager.setAdapter(pagerAdapter);
                        // Called after setAdapter so the tabs are built from this adapter's pages.
                        tabLayout.setupWithViewPager(viewPager);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(mContext, CommunitySearchActivity.class));
                break;
            case R.id.txt_publish:
                // Ignores the tap until categories have loaded; otherwise getCurrentItem's 0 would
                // index an empty list.
                if (cateList.isEmpty()) {
                    return;
                }
                // Holds just the current tab's category, as a one-element list.
                ArrayList<CateBean> cates = new ArrayList<>();
                cates.add(cateList.get(viewPager.getCurrentItem()));
                it = new Intent(mContext, PublishActivity.class);
                it.putExtra("cates", cates);
                startActivity(it);
                break;
        }
    }
}
