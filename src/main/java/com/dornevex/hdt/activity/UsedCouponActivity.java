/*
 * Lists the user's coupons in two ViewPager tabs, usable and unusable, from one POST request.
 * initData sends that request tagged 257. handleMessage reads a message with what 257 as the JSON
 * reply and parses both coupon lists, putting their counts in the tab titles; initTab then builds
 * one UsedCouponFragment per list. A message with what 256 dismisses the HUD and shows its String
 * as a toast. Leaving through iv_left or the back key sets result code 8193 before finishing.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.TodaySalesTabAdapter;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.CouponBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.fragment.coupon.UsedCouponFragment;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.TabUtils;
import com.dornevex.hdt.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UsedCouponActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager vp;
    TodaySalesTabAdapter mTodayTabAdapter;
    /**
     * titles and fragmentList are parallel: the entry at index i in each belongs to the same tab,
     * so they must be filled in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CouponBean> mCannot_useList = new ArrayList<>();
    private List<CouponBean> mCan_useList = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_used_coupon);
    }

    @Override
    public void initView() {
        txt_title.setText("使用优惠券");
    }

    @Override
    public void initData() {
        // The 257 tag is the code handleMessage matches to recognise this request's reply.
        mHttpModeBase.xPost(257, UrlUtils.coupon_list_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                SimpleHUD.dismiss();
                String obj = (String) msg.obj;
                ToastUtil.show(mContext, obj);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Only status 1 counts as success; any other status shows the server's message
                    // and builds no tabs.
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // Both lists replace the empty lists set at construction before they are
                        // passed on to initTab.
                        mCan_useList = FastJsonTools.getPersons(result.optString("can_use"), CouponBean.class);
                        mCannot_useList = FastJsonTools.getPersons(result.optString("cannot_use"), CouponBean.class);

                        // The counts come from the server's can_use_num and cannot_use_num values,
                        // not from the parsed list sizes; for example, can_use_num 3 puts "[3]" at
                        // the end of the first title.
                        titles.add("可用优惠券[" + result.optString("can_use_num") + "]");
                        titles.add("不可用优惠券[" + result.optString("cannot_use_num") + "]");

                        initTab(mCan_useList, mCannot_useList);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据加载失败");
                }
                break;
        }
        return false;
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // 8193 is the result code the caller gets on both exit paths, here and on the back
                // key.
                setResult(8193, it);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the result is set before finishing; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(8193, it);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Appends to the existing fragment list. titles must already hold the two matching entries, in
     * the same order, when this runs.
     */
    private void initTab(List<CouponBean> mCan_useList, List<CouponBean> mCannot_useList) {
        fragmentList.add(UsedCouponFragment.newInstance(mCan_useList));
        fragmentList.add(UsedCouponFragment.newInstance(mCannot_useList));
        mTodayTabAdapter = new TodaySalesTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(mTodayTabAdapter);
        vp.setCurrentItem(0);
        vp.setOffscreenPageLimit(0);
        // TabUtils.setIndicator is posted with 0, 0 before setupWithViewPager and again with 20,
        // 20 after it. Posted runnables run later, after the tab views exist, in the order they
        // were posted.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 0, 0);
            }
        });
        tabLayout.setupWithViewPager(vp);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 20, 20);
            }
        });
    }
}
