/*
 * Shows a team's monthly sales totals and a per-member list for a chosen month. initData with no
 * argument takes the current year and month, and initData(String) posts request 257 with the user
 * id, token and a year-month string. handleMessage receives the reply and parses its result into a
 * TeamSaleDetailBean; setUI then fills the totals, the month labels and the recycler adapter. The
 * right-hand title text opens a year-month picker whose choice updates the shared static year and
 * month and issues the same request again. initView must run before any reply arrives, because it
 * creates the picker and installs the layout manager that the list relies on.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.TeamSaleDetailBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamSaleDetailActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.today_sales_number)
    TextView mSales_number;
    @BindView(R.id.total_sales_number)
    TextView mTotal_Sales_number;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.all_dg_mong)
    TextView mDg_mong;
    @BindView(R.id.all_sale_mong)
    TextView mSale_mong;
    @BindView(R.id.txt_dg)
    TextView txt_dg;
    @BindView(R.id.txt_sales)
    TextView txt_sales;

    DatePicker picker;
    /**
     * RecycleView用的布局管理器
     */
    private LinearLayoutManager mLayoutManager;
    TeamSaleDetailBean bean;
    /**
     * These are static, so the selected month is shared by every instance and survives leaving the
     * screen; setUI reads month for its labels, and the picker reopens on year and month.
     */
    public static int year;
    public static int month;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_sale_detail);
    }

    @Override
    public void initView() {
        mTitel.setText("我的团队");
        txt_right.setText("选择月份");
        txt_right.setVisibility(View.VISIBLE);
        picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        //不滚动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void initData() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar months count from zero, so index 2 becomes 3 here, and the request string is
        // the year followed by "-3", with no zero padding.
        month = cal.get(Calendar.MONTH) + 1;
        initData(year + "-" + month);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 256 carries a ready-made message string, which is only toasted.
            case 256:
                String ms = (String) msg.obj;
                ToastUtil.show(mContext, ms);
                break;
            // 257 is the request id posted by initData(String), so this branch handles the team
            // detail reply.
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // optInt yields 0 when status is missing, which falls through to the
                    // server-message toast.
                    if (jsonObject.optInt("status") == 1) {
                        bean = FastJsonTools.getPerson(jsonObject.optString("result"), TeamSaleDetailBean.class);
                        // A null bean leaves the previous figures on screen rather than clearing
                        // them.
                        if (bean != null) {
                            setUI(bean);
                        }

                    } else
                        ToastUtil.show(mContext, jsonObject.optString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据解析失败");
                }
                break;
        }
        return false;
    }

    private void setMothAdapter(List<TeamSaleDetailBean.ListBean> beanList) {
        // A new adapter is built on each reply and replaces the previous list; each row shows the
        // nickname, the getSale_money and getDg_money values, and an avatar loaded from the image
        // path.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<TeamSaleDetailBean.ListBean>(mContext, beanList, R.layout.team_sale_detail_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, TeamSaleDetailBean.ListBean iconList, int position, boolean isScrolling) {
                holder.setText(R.id.iv_name, iconList.getNickname());
                holder.setText(R.id.recycler_item_sales, iconList.getSale_money());
                holder.setText(R.id.recycler_item_dg, iconList.getDg_money());
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                UIUtil.loadImg(TeamSaleDetailActivity.this.mContext, AppConfig.getImagePath(iconList.getHeadimgurl()), iv_icon, R.mipmap.logo_example);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setUI(TeamSaleDetailBean bean) {
        mDg_mong.setText(bean.getMonth_dg_all());
        mSale_mong.setText(bean.getMonth_sale_all());
        mSales_number.setText(bean.getThis_month_money());
        mTotal_Sales_number.setText(bean.getFx_money_all());
        // The labels use the static month, so they show the month last requested; for example,
        // after month 3 is picked they read "3月代购费" and "3月销售额".
        txt_dg.setText(month + "月代购费");
        txt_sales.setText(month + "月销售额");
        setMothAdapter(bean.getList());
    }

    public void initData(String mMonth) {
        mHttpModeBase.xPost(257, UrlUtils.my_team_detail(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mMonth), true);

    }

    @OnClick({R.id.iv_left, R.id.txt_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right:
                // Limits the selectable years to 2017 through 2019; the preselected item is the
                // year and month of the last request.
                picker.setRange(2017, 2019);//年份范围
                picker.setSelectedItem(year, month);
                picker.setTextSize(12);
                picker.setTitleText("日期选择器");
                picker.setOffset(2);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        TeamSaleDetailActivity.year = Integer.parseInt(year);
                        TeamSaleDetailActivity.month = Integer.parseInt(month);
                        initData(year + "-" + month);
                    }
                });
                picker.setAnimationStyle(R.style.Animation_CustomPopup);
                picker.show();
                break;
        }
    }
}
