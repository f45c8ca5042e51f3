/*
 * Shows the user's coupons in three tabs (unused, used and expired), each backed by its own
 * DiscountCouponFragment. initData posts a request tagged 257. handleMessage parses the reply into
 * three tab titles with counts and three coupon lists, then calls initTab to build the pager, so
 * no tabs exist until a successful reply arrives. A reply tagged 256 carries an error text that is
 * only shown as a toast.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.TodaySalesTabAdapter;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.GetCouponBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.fragment.coupon.DiscountCouponFragment;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.TabUtils;
import com.dornevex.hdt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    TodaySalesTabAdapter mTodayTabAdapter;
    /**
     * These three lists start empty and are replaced, not filled, by handleMessage before initTab
     * reads them.
     */
    List<GetCouponBean> mUnusedList = new ArrayList<>();// 未使用
    List<GetCouponBean> mUsedList = new ArrayList<>();// 已使用
    List<GetCouponBean> mExpiredList = new ArrayList<>();// 已过期

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void initView() {
        mTitel.setText("优惠券");

    }

    /**
     * Must run after handleMessage has replaced the three list fields, because each fragment
     * receives the list object current at this call. Fragment order 0, 1, 2 matches the order in
     * which the titles were added.
     */
    private void initTab() {
        fragmentList.add(DiscountCouponFragment.newInstance(mUnusedList));
        fragmentList.add(DiscountCouponFragment.newInstance(mUsedList));
        fragmentList.add(DiscountCouponFragment.newInstance(mExpiredList));

        mTodayTabAdapter = new TodaySalesTabAdapter(getSupportFragmentManager(), fragmentList,
                titles);
        vp.setAdapter(mTodayTabAdapter);
        vp.setCurrentItem(0);
        vp.setOffscreenPageLimit(0);
        // Posted so that the indicator width is set later on the UI thread, after
        // setupWithViewPager below has created the tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 30, 30);
            }
        });
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void initData() {
        mHttpModeBase.xPost(257, UrlUtils.my_red_bag_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        JSONObject jsonObject = object.optJSONObject("result");
                        // getString throws JSONException if a count key is missing, so the catch
                        // below then skips the list parsing and initTab. With unused_num 3 this
                        // title reads 未使用(3).
                        titles.add("未使用(" + jsonObject.getString("unused_num") + ")");
                        titles.add("已使用(" + jsonObject.getString("used_num") + ")");
                        titles.add("已过期(" + jsonObject.getString("expired_num") + ")");

                        mUnusedList = FastJsonTools.getPersons(jsonObject.optString("unused"), GetCouponBean.class);

                        mUsedList = FastJsonTools.getPersons(jsonObject.optString("have_been_used"), GetCouponBean.class);

                        mExpiredList = FastJsonTools.getPersons(jsonObject.optString("have_expired"), GetCouponBean.class);

                        initTab();
                    }
                    // The server's message is shown whether or not the status was 1.
                    ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 256 is the error reply; its obj is taken as the text to display.
            case 256:
                String errorMessage = (String) msg.obj;
                ToastUtil.show(mContext, errorMessage);
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressWarnings("NonConstantResourceId")
    @OnClick({ R.id.iv_left})
    @Override
    public void onClick(View view) {
        // Only the back icon is bound to this handler, and tapping it closes the screen.
        if (view.getId() == R.id.iv_left) {
            finish();
        }

    }
}
