/*
 * Shows a paged list of shop orders, with amount, commission and time for each. Each page request
 * posts the token, user id, page number and a page size of 10, and every reply reaches
 * handleMessage under code 0x101. Pull to refresh resets page to 1 and load more advances it.
 * setGoodsAdapter clears the rows only on page 1, appends on later pages and toggles the
 * empty-state text. A failed reply steps page back, so the next load more asks for the same page
 * again.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.ShopOrderBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺订单
 */

public class ShopOrderActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.nodata)
    TextView mNoData;

    /**
     * The adapter is built on this list, and setGoodsAdapter changes it in place before notifying,
     * so it must not be replaced with a new list.
     */
    ArrayList<ShopOrderBean> datas = new ArrayList<>();
    private BaseRecyclerAdapter<ShopOrderBean> adapter;
    /**
     * 1-based number of the last requested page. The refresh and load-more listeners change it
     * before each request, and listLoadFailed rolls it back.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_order);
    }



    /**
     * For example, a load more from page 2 bumps page to 3; if that reply fails, page drops back
     * to 2, so the next load more requests 3 again. Page 1 is never decremented.
     */
    private void listLoadFailed() {
        refresh.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x101:
                // The refresh indicator is stopped on every 0x101 reply, whatever its outcome.
                refresh.finishRefresh();
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    int status = json.optInt("status");
                    if (status == 1) {
                        List<ShopOrderBean> goodsBeans = FastJsonTools.getPersons(json.optString("result"), ShopOrderBean.class);
                        // A non-empty page is appended and the footer closes after 1000 ms. An
                        // empty page marks the end of data and still calls setGoodsAdapter, which
                        // on page 1 clears the rows so the empty-state text shows.
                        if (null != goodsBeans && goodsBeans.size() > 0) {
                            setGoodsAdapter(goodsBeans);
                            refresh.finishLoadMore(1000);
                        } else {
                            refresh.finishLoadMoreWithNoMoreData();
                            setGoodsAdapter(new ArrayList<ShopOrderBean>());
                            // The no-more-data toast is skipped on page 1, where the empty-state
                            // view is shown instead.
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }

                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                        listLoadFailed();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据解析失败");
                    listLoadFailed();
                }
                break;
            default:
                break;
        }
        // Every code, 0x101 included, is also passed on to the base class.
        return super.handleMessage(msg);
    }

    @Override
    public void initView() {
        txtTitle.setText("店铺账单");
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1. The spinner is also told to finish after 1000 ms,
                // apart from the finishRefresh called when the reply arrives.
                page = 1;
                initData(page, false);
                refreshLayout.finishRefresh(1000);

            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, so listLoadFailed has to undo it if the
                // reply fails.
                page++;
                initData(page, false);

            }
        });
        refresh.setRefreshHeader(new ClassicsHeader(mContext));
        refresh.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    public void initData() {
        // The first load passes true as the xPost flag, while refresh and load more pass false.
        initData(page, true);
    }

    private void initData(int pageNo, boolean ishow) {
        mHttpModeBase.xPost(0x101, UrlUtils.next_shopping(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), pageNo + "", pageSize + ""),
                ishow);
    }

    private void setGoodsAdapter(List<ShopOrderBean> datas1) {
        // Page 1 replaces the rows and later pages append, so two full pages of 10 give 20 rows.
        if (page == 1) {
            datas.clear();
        }

        datas.addAll(datas1);

        // The adapter is made and attached on the first call only; later calls just notify it that
        // the shared list changed.
        if (null == adapter) {
            adapter = new BaseRecyclerAdapter<ShopOrderBean>(mContext, datas, R.layout.item_shop_order) {
                @Override
                public void convert(BaseRecyclerHolder holder, final ShopOrderBean order, int position, boolean isScrolling) {
                    holder.setText(R.id.txt_money, "订单金额：" + order.getMoney() + "元");
                    holder.setText(R.id.txt_brokerage, "佣金：" + order.getBrokerage() + "元");
                    holder.setText(R.id.txt_time, order.getCreate_time());
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Checks the adapter's whole list, not the incoming page, so an empty later page keeps
        // earlier rows and the empty-state text stays hidden.
        if (adapter.getList().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }


    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
