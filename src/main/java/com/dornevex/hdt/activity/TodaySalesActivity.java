/*
 * Shows a day/month summary in one of two modes picked by the "type" extra: "1" for spending and
 * "2" for commission. initView sets the tab titles, and initData posts request 257 with that type.
 * handleMessage parses a successful reply into TodaySalesBean and passes it to setUI. setUI fills
 * the header texts for the mode and then calls initTab, which builds one TodaySalesFragment per
 * title inside a ViewPager linked to the TabLayout. Message 256 carries an error string that is
 * shown as a toast.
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
import com.dornevex.hdt.bean.TodaySalesBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.fragment.Sales.TodaySalesFragment;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.TabUtils;
import com.dornevex.hdt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TodaySalesActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Filled in initView, this list decides how many fragments initTab creates; a type other than
     * "1" or "2" leaves it empty, so no tabs are built.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    TodaySalesTabAdapter mTodayTabAdapter;
    @BindView(R.id.today_sales)
    TextView txt_today_sales;
    @BindView(R.id.today_sales_number)
    TextView txt_today_number;
    @BindView(R.id.total_sales_number)
    TextView txt_total_number;
    private TodaySalesBean bean;
    private String type;

    @Override
    public void initView() {
        // The "type" extra must be present, since equals is called on it directly here and again
        // in setUI.
        type =getIntent().getStringExtra("type");
        if (type.equals("1")){
            titles.add("日消费账单");
            titles.add("月消费账单");
        }else if (type.equals("2")){
            titles.add("日账单");
            titles.add("月账单");
        }
    }

    @Override
    public void initData() {
        // Request code 257 comes back as msg.what in handleMessage, where the reply is parsed.
        mHttpModeBase.xPost(257,
                UrlUtils.get_today_sales(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),type,"",""),true);
    }

    @Override
    public void initContentView(Bundle saved) {
        setContentView(R.layout.activity_today_sales);
    }

    private void initTab(TodaySalesBean bean) {
        // Every fragment gets the same bean plus its tab index as a string, so with two titles the
        // indices are "0" and "1".
        for (int i = 0; i < titles.size(); i++) {
            fragmentList.add(TodaySalesFragment.newInstance(bean,i+""));
        }
        mTodayTabAdapter = new TodaySalesTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(mTodayTabAdapter);
        vp.setCurrentItem(0);
        vp.setOffscreenPageLimit(0);
        // Posting queues the indicator sizing on the UI thread so that it runs after the current
        // work, once tabLayout has had a chance to lay out its tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 50, 50);
            }
        });
        //将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public boolean handleMessage(Message msg) {
        String str="";
        switch (msg.what){
            case 256:
                str = (String)msg.obj;
                ToastUtil.show(mContext,str);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String)msg.obj);
                    // optInt yields 0 when "status" is absent, so a missing status is handled like
                    // a failure and the server's message is shown.
                    if (object.optInt("status")==1){
                        bean = FastJsonTools.getPerson(object.optString("result"), TodaySalesBean.class);
                        // A null bean from FastJsonTools leaves the screen unchanged, with no
                        // toast.
                        if (bean != null) {
                            setUI(bean);
                        }
                    } else {
                        ToastUtil.show(mContext,object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON shows the parse-failure text instead of
                    // updating the screen.
                    ToastUtil.show(mContext,"数据解析失败");
                }
                break;

        }

        return false;
    }

    private void setUI(TodaySalesBean bean) {

        // The today figure is shown unchanged in both modes; the total is wrapped in label text,
        // so for type "1" an all_yj of "12.5" becomes "累计总额12.5元".
        txt_today_number.setText(bean.getToday_yj());
        if (type.equals("1")){
            mTitel.setText("我的消费额");
            txt_today_sales.setText("今日消费额(元)");
            txt_total_number.setText("累计总额" + bean.getAll_yj() + "元");
        }else if (type.equals("2")){
            mTitel.setText("我的佣金");
            txt_today_sales.setText("今日佣金(元)");
            txt_total_number.setText("累计佣金" + bean.getAll_yj() + "元");
        }

        // The tabs are built only after a successful reply, and their fragments receive that same
        // bean.
        initTab(bean);
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
