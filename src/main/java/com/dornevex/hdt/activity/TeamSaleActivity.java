/*
 * Shows a user's team sales commission summary and a monthly breakdown list. initView sets up the
 * title, a right-hand "my team" link and a vertical list, and initData posts the user id and token
 * under code 257. A successful reply is parsed into a TeamSaleBean, and its is_invite value
 * decides whether the team section or the create-team section is visible before the totals and
 * month rows are filled in. Clicks either close the screen or open the team detail, rule or
 * invite-friends screens.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.TeamSaleBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//团队销售佣金
public class TeamSaleActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.txt_right)
    TextView mRight;
    @BindView(R.id.txt_team_number)
    TextView mTeam_total_sales;
    @BindView(R.id.txt_sales_number)
    TextView mTeam_total_dg;
    @BindView(R.id.txt_refund_number)
    TextView mTotal_Sales_yj;
    @BindView(R.id.today_sales_number)
    TextView mSales_number;
    @BindView(R.id.total_sales_number)
    TextView mTotal_Sales_number;

    @BindView(R.id.creat_team_Linear)
    LinearLayout mCreat_Linear;
    @BindView(R.id.team_sale_Linear)
    LinearLayout mTeam_Linear;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Holds the most recently parsed reply. It is null until the first successful response and is
     * replaced by every later one.
     */
    TeamSaleBean bean;

    int friend_num;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_sale);
    }

    @Override
    public void initView() {

        mTitel.setText("团队销售佣金");

        mRight.setVisibility(View.VISIBLE);
        mRight.setText("我的团队");
        // The right text starts out visible here, but setUI hides it again unless is_invite is
        // "1".
        mRight.setTextSize(14);
        mRight.setTextColor(mContext.getResources().getColor(R.color.support_color));

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // With nested scrolling off, the list does not scroll on its own. setHasFixedSize tells
        // RecyclerView that its size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void initData() {

        // my_sale_team takes the user id before the token.
        JSONObject url = UrlUtils.my_sale_team(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"));
        mHttpModeBase.xPost(257, url, true);

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String no_msg = (String) msg.obj;
                ToastUtil.show(mContext, no_msg);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // A null bean from the parser leaves the screen unchanged. A status other
                        // than 1 shows the server's message instead.
                        bean = FastJsonTools.getPerson(object.optString("result"), TeamSaleBean.class);
                        if (bean != null) {
                            setUI(bean);
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据解析失败");
                }

                break;

        }
        return false;
    }

    private void setUI(TeamSaleBean bean) {
        // Only the exact string "1" counts as invited. Null or any other value shows the
        // create-team section and hides the "my team" link.
        if (bean.getIs_invite() != null && bean.getIs_invite().equals("1")) {

            mTeam_Linear.setVisibility(View.VISIBLE);
            mCreat_Linear.setVisibility(View.GONE);
            mRight.setVisibility(View.VISIBLE);

        } else {
            mTeam_Linear.setVisibility(View.GONE);
            mCreat_Linear.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.GONE);
        }
        // this_month_money fills today_sales_number, and fx_money_all fills both
        // total_sales_number and the field bound to txt_refund_number below.
        mSales_number.setText(bean.getThis_month_money());
        mTotal_Sales_number.setText(bean.getFx_money_all());

        mTeam_total_sales.setText(bean.getSale_money_all());
        mTeam_total_dg.setText(bean.getDg_money_all());

        mTotal_Sales_yj.setText(bean.getFx_money_all());

        setMothAdapter(bean.getMonth_list());


    }

    /**
     * Each call builds a new adapter over the given list and replaces the old one, so every reply
     * redraws all rows. Each row shows a month label followed by its sale, dg and fx amounts.
     */
    private void setMothAdapter(List<TeamSaleBean.MonthListBean> month_list) {
        BaseRecyclerAdapter<TeamSaleBean.MonthListBean> mAdapter = new BaseRecyclerAdapter<TeamSaleBean.MonthListBean
                >(mContext, month_list, R.layout.team_sales_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder helper, TeamSaleBean.MonthListBean item,
                                                       int position, boolean isScrolling) {
                helper.setText(R.id.recycler_item_time, item.getYear_month());
                helper.setText(R.id.recycler_item_team_sales, item.getSale_money());
                helper.setText(R.id.recycler_item_dg, item.getDg_money());
                helper.setText(R.id.recycler_item_refund, item.getFx_money());
            }
        };
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * The view binder attaches this method to the same four views, so an id added here must also
     * be wired there.
     */
    @OnClick({R.id.iv_left,R.id.txt_right,R.id.sale_rule_relative,R.id.creat_team_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right:
                startActivity(new Intent(TeamSaleActivity.this, TeamSaleDetailActivity.class));
                break;
            case R.id.sale_rule_relative:
                startActivity(new Intent(TeamSaleActivity.this, FxRuleActivity.class));
                break;
            case R.id.creat_team_btn:
                startActivity(new Intent(TeamSaleActivity.this, InviteFriendsActivity.class));
                break;
        }

    }


}
