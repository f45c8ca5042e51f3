/*
 * Shows a paged list of orders that match a search, and each order row embeds its own list of
 * goods. The search type and text arrive as intent extras in initView. initData and the refresh
 * layout's pull-down and pull-up callbacks all go through getSearchResult, which posts the request
 * with the current page. The reply comes back in handleMessage, which parses it and passes the
 * rows to setUI, which either replaces or extends the adapter. The page field is shared by all of
 * these: it is set or advanced before each request and stepped back when a later page fails or
 * comes back empty.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.OrderSearchBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.NestedRecyclerView;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSearchResultActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nodata)
    TextView mNoData;
    /**
     * The adapter keeps every loaded row across pages, while list below holds only the most
     * recently parsed page.
     */
    private BaseRecyclerAdapter<OrderSearchBean> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * One-based page index sent with each request. Page 1 means a fresh load that clears the
     * adapter.
     */
    int page = 1;
    private int type;
    private String s_content;
    List<OrderSearchBean> list = new ArrayList<OrderSearchBean>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_search_result);
    }

    @Override
    public void initView() {
        mTitle.setText("搜索结果");
        Intent intent = getIntent();
        // type falls back to 0 when the extra is absent, and s_content is then null.
        type = intent.getIntExtra("type", 0);
        s_content = intent.getStringExtra("s_content");

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);//和滚动视图相互嵌套，必须写上
        recyclerView.setLayoutManager(mLayoutManager);

        // setUI writes into adapter without a null check, so the adapter has to exist before any
        // reply is handled.
        setAdapter();

        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);

        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));

        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts from page 1 so that the reply replaces the whole list.
                page = 1;
                getSearchResult();
            }

            @Override
            public void onLoadMore() {
                // The index is advanced before the request and stepped back if that page fails or
                // is empty. For example, 2 becomes 3, and an empty reply returns it to 2, so the
                // next pull-up asks for 3 again.
                page++;
                getSearchResult();
            }
        });
    }



    public void setAdapter() {
        adapter = new BaseRecyclerAdapter<OrderSearchBean>(mContext, R.layout.layout_order_item) {

            @Override
            public void convert(BaseRecyclerHolder mholder, final OrderSearchBean bean, final int position, boolean isScrolling) {
                TextView txt_status = mholder.getView(R.id.txt_status);
                txt_status.setVisibility(View.GONE);
                LinearLayout time_linear = mholder.getView(R.id.time_linear);
                time_linear.setVisibility(View.GONE);
                TextView txt_search_result_status = mholder.getView(R.id.txt_search_result_status);
                txt_search_result_status.setVisibility(View.VISIBLE);
                txt_search_result_status.setText(bean.getOrder_show());
                ((TextView) mholder.getView(R.id.txt_order_no)).setText(bean.getOrder_no());

                // A new layout manager and goods adapter are built every time a row is bound, so a
                // recycled row shows the goods of the order now bound to it.
                NestedRecyclerView recycler_view_goods = mholder.getView(R.id.recycler_view_goods);
                recycler_view_goods.setLayoutManager(new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL, false));
                recycler_view_goods.setTag(position);
                BaseRecyclerAdapter<OrderSearchBean.ChildsBean>   recyclerAdapter = new BaseRecyclerAdapter<OrderSearchBean.ChildsBean>(mContext, bean.getChilds(), R.layout.layout_order_recycler_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final OrderSearchBean.ChildsBean child, int position, boolean isScrolling) {
                        LinearLayout ll_goods = holder.getView(R.id.ll_goods);
                        final ImageView iv_goods = holder.getView(R.id.iv_goods);
                        UIUtil.loadImg(mContext, AppConfig.getImagePath(child.getImg()), iv_goods);

                        holder.setText(R.id.txt_goods_name, child.getTitle());
                        holder.setText(R.id.txt_goods_spec, child.getContent());
                        holder.setText(R.id.txt_goods_price, child.getMoney());
                        // An empty or numerically zero purchase fee leaves the label blank. For
                        // example, "0.00" parses to 0 and is hidden, while "5" shows 代购费：¥5.
                        if(TextUtils.isEmpty(child.getDg_money())||Double.parseDouble(child.getDg_money())==0){
                            holder.setText(R.id.txt_goods_price_dg,"");
                        }else {
                            holder.setText(R.id.txt_goods_price_dg, "代购费：¥" + child.getDg_money());
                        }

                        ll_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the outer order's bean captured by the enclosing convert,
                                // so tapping any goods line of a row opens that same order.
                                toOrderDetail(bean.getOid(),bean.getStatus(),bean.getOrder_status(),bean.getSid());
                            }
                        });
                    }
                };
                recycler_view_goods.setAdapter(recyclerAdapter);
            }
        };

        recyclerView.setAdapter(adapter);
    }
    // 订单状态大于4时进入退款详情
    private void toOrderDetail(String oid, String status, int order_status,String sid) {
        // Statuses up to 4 open OrderDetailActivity with status and oid. Statuses 5 to 8 open
        // RefundDetailActivity with pos 0 to 3 and the sid; for example, 7 gives pos 2. Above 8,
        // only sid is added. Both branches use request code 4096.
        if (order_status <= 4) {
            it = new Intent(mContext, OrderDetailActivity.class);
            it.putExtra("status", status);
            it.putExtra("oid", oid);
            startActivityForResult(it, 4096);
        } else {
            it = new Intent(mContext, RefundDetailActivity.class);
            if (order_status == 5) {
                it.putExtra("pos", 0);
            } else if (order_status == 6) {
                it.putExtra("pos", 1);
            } else if (order_status == 7) {
                it.putExtra("pos", 2);
            }else if (order_status == 8) {
                it.putExtra("pos", 3);
            }
            it.putExtra("sid", sid);

            startActivityForResult(it, 4096);

        }
    }

    @Override
    public void initData() {
        getSearchResult();
    }

    private void getSearchResult() {
        // The request id 0x101 is the same what value that handleMessage parses. The last argument
        // is true on every call from this screen.
        mHttpModeBase.xPost(0x101, UrlUtils.order_search(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), type, s_content, page), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Message 256 carries a text that is shown as a toast. The HUD and refresh
                // animation are closed, and only a load-more index is stepped back, so page never
                // drops below 1 here.
                case 256:
                    SimpleHUD.dismiss();
                    mSimpleRefreshLayout.onRefreshComplete();
                    if (page > 1) {
                        page--;
                    }
                    String str = (String) msg.obj;
                    ToastUtil.show(mContext, str);

                    break;

                case 0x101:
                    // Ending the refresh animation before parsing means it stops even when the
                    // JSON is malformed and the catch below runs.
                    mSimpleRefreshLayout.onRefreshComplete();
                    JSONObject object = new JSONObject((String) msg.obj);
                    // Only status 1 with a non-empty result changes the list. Any other reply is
                    // ignored silently, and a load-more page index steps back.
                    if (object.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(object.optString("result"))) {
                            // The parsed page replaces list; the accumulated rows live only in the
                            // adapter.
                            list = FastJsonTools.getPersons(object.optString("result"), OrderSearchBean.class);
                            if(list!=null){
                                setUI(list);
                            }

                        } else if (page > 1) {
                            page--;
                        }
                    } else if (page > 1) {
                        page--;
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns false for every message, including handled ones.
        return false;
    }

    private void setUI(List<OrderSearchBean> result) {
        // Clearing only for page 1 makes a refresh replace the rows while later pages append.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(result);
        // The empty-state text follows the total rows held, not this page. For example, an empty
        // page 3 after two full pages keeps the list visible.
        if (adapter.getList().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }
        // An empty page marks the end: the index steps back so it again names the last page with
        // data, and the footer switches to its no-more state.
        if (result == null || result.size() == 0) {
            page--;
            mSimpleRefreshLayout.showNoMore(true);
        }
    }


    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View v) {
        // Only the back view is bound to this handler, and a tap on it closes the screen.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


}
