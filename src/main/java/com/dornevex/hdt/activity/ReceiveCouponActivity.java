/*
 * Shows a paged list of coupons with pull-down refresh and pull-up loading, and lets the user
 * claim each coupon. initData requests page 1. Refresh resets to page 1, and load-more moves to
 * the next page. Replies under code 257 go to setUI, which replaces or extends the list. The claim
 * button posts code 258 for its row, and a successful reply marks that row claimed and redraws
 * only that row. The listener and handleMessage share page and loadingMore, so a failed or empty
 * load can step page back.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.GetCouponBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveCouponActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter is built on this list, and convert reads each row's fields from it by position.
     */
    private List<GetCouponBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<GetCouponBean> adapter;
    @BindView(R.id.txt_title)
    TextView txt_title;

    /**
     * Page number of the most recent request. It starts at 1.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending. The failure and non-success paths use it to undo
     * the page increment.
     */
    private boolean loadingMore;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receive_coupon);
    }

    @Override
    public void initView() {
        txt_title.setText("领券中心");
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.line)));
        // Turns on both gestures and supplies the header, footer and bottom views that the refresh
        // layout shows.
        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, setUI clears the list before adding the fresh results.
                page = 1;
                loadingMore = false;
                show_coupons(false);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request. setUI steps it back when the page comes
                // back empty, and handleMessage steps it back when the request fails.
                page++;
                loadingMore = true;
                show_coupons(false);
            }
        });

        adapter = new BaseRecyclerAdapter<GetCouponBean>(mContext, mList, R.layout.layout_receive_coupon_item) {
            @Override
            public void convert(final BaseRecyclerHolder holder, GetCouponBean item, final int position, boolean isScrolling) {
                RelativeLayout saleLayout = (RelativeLayout) holder.getView(R.id.coupon_recycler_sale_relative);
                RelativeLayout mongLayout = (RelativeLayout) holder.getView(R.id.coupon_recycler_mong_relative);
                final TextView textView = (TextView) holder.getView(R.id.receive_btn);
                ImageView leftView = (ImageView) holder.getView(R.id.coupon_left_bg);
                //未领取是0 已经领取是1
                holder.setText(R.id.txt_coupon_name, mList.get(position).getC_name());
                holder.setText(R.id.txt_coupon, mList.get(position).getRule_description());
                // Ticket type "2" shows the discount layout. Any other or empty type shows the
                // money layout.
                if (!StringUtils.isEmpty(item.getTicket_type()) && item.getTicket_type().equals("2")) {
                    mongLayout.setVisibility(View.GONE);
                    saleLayout.setVisibility(View.VISIBLE);
                    //折扣
                    holder.setText(R.id.coupon_recycler_sale_number, item.getDiscount());
                } else {
                    mongLayout.setVisibility(View.VISIBLE);
                    saleLayout.setVisibility(View.GONE);
                    //金额
                    holder.setText(R.id.coupon_recycler_number, item.getHigh_money());
                    //满减的
                    String requireMoney = mList.get(position).getRequire_money();
                    // Shows the threshold as a parsed double, so "100" is displayed as "满100.0可用".
                    // An empty value shows nothing.
                    holder.setText(R.id.txt_mj, StringUtils.isEmpty(requireMoney) ? ""
                            : "满" + Double.parseDouble(requireMoney) + "可用");
                }
                if (mList.get(position).getIs_get().equals("0")) {
                    holder.setText(R.id.receive_btn, "立即领取");
                    textView.setBackgroundResource(R.drawable.bg_receive_check_btn);
                    leftView.setImageResource(R.mipmap.img_receive_coupon_on);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_receive_checked_btn);
                    holder.setText(R.id.receive_btn, "已领取");
                    leftView.setImageResource(R.mipmap.img_receive_coupon);
                }
                // The click saves the row in mPosition so the claim reply knows which row to
                // update. The button's current text decides whether a claim request is sent.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPosition = position;
                        if (textView.getText().toString().equals("立即领取")) {
                            //点击领取优惠券
                            mHttpModeBase.xPost(258, UrlUtils.get_coupons(LoginUtil.getInfo("userid"),
                                    LoginUtil.getInfo("token"),
                                    mList.get(position).getKey_no()), true);
                        } else {
                            ToastUtil.show(mContext, "已领取");
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private int mPosition;

    @Override
    public void initData() {
        show_coupons(true);
    }

    //显示优惠券
    public void show_coupons(boolean isShow) {
        // The initial load passes true as the last argument, while the refresh and load-more
        // gestures pass false.
        mHttpModeBase.xPost(257, UrlUtils.show_coupons_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), page), isShow);
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                //请求失败
                mSimpleRefreshLayout.onRefreshComplete();
                // Only a failed load-more steps page back. A failed refresh leaves page at 1.
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
                String failMsg = (String) msg.obj;
                ToastUtil.show(mContext, failMsg);
                break;
            case 257://显示优惠券
                mSimpleRefreshLayout.onRefreshComplete();
                // Records the flag before clearing it, so that a non-success reply can still undo
                // the load-more increment.
                boolean wasLoadingMore = loadingMore;
                loadingMore = false;
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        jsonObject.optJSONObject("result");
                        // The "result" array is turned into GetCouponBean objects and handed to
                        // setUI.
                        setUI(FastJsonTools.getPersons(jsonObject.optString("result"), GetCouponBean.class));
                    } else {
                        if (wasLoadingMore) {
                            page--;
                        }
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258: //点击领取优惠券
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Marks the row claimed and redraws just that row, so convert switches its
                        // button to "已领取".
                        mList.get(mPosition).setIs_get("1");
                        adapter.notifyItemChanged(mPosition);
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

    private void setUI(List<GetCouponBean> list) {
        // A page-1 result replaces the list instead of extending it.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(list);
        adapter.getList().size();
        // An empty page steps page back and shows the no-more footer. Example: load-more asks for
        // page 3, gets nothing, and page returns to 2. An empty first page leaves page at 0, so
        // the next load-more asks for page 1 and clears the list before adding.
        if (list == null || list.size() == 0) {
            page--;
            mSimpleRefreshLayout.showNoMore(true);

        }

    }
}
