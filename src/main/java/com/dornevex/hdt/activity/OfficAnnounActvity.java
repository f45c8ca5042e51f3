/*
 * Shows a paged, pull-to-refresh list of messages of the kind given in the "type" extra, with the
 * "name" extra as the title. initData loads page 1 with a progress view. Pulling down resets page
 * to 1 and pulling up increments it, both without a progress view; every load sends request 257
 * with the stored userid and token. handleMessage replaces the rows on page 1 or appends them on
 * later pages, and steps page back on an empty later page or a failure, so the next pull-up asks
 * for the same page again. Tapping a row opens MessageDetailActivity with that row's "news_id".
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.MessageListBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 官方公告：the announcements of one kind ("type", titled "name"); an announcement opens its detail.
 */
public class OfficAnnounActvity extends BaseActivity {

    private TextView mTitle;
    private TextView mNoData;
    private SimpleRefreshLayout mSimpleRefreshLayout;
    private BaseRecyclerAdapter<MessageListBean> adapter;
    private String type;
    /**
     * Page to request, starting at 1. It is moved before each request and moved back when a later
     * page fails or comes back empty.
     */
    int page = 1;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offic_announ);
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        mTitle = (TextView) findViewById(R.id.txt_title);
        mTitle.setText(getIntent().getStringExtra("name"));
        mNoData = (TextView) findViewById(R.id.nodata);
        findViewById(R.id.iv_left).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<MessageListBean>(mContext, R.layout.notifiy_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, MessageListBean bean, int position, boolean isScrolling) {
                holder.setText(R.id.txt_time, bean.getCreate_time());
                holder.setText(R.id.txt_name, bean.getTitle());
                holder.setText(R.id.txt_content, bean.getContent());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                it = new Intent(mContext, MessageDetailActivity.class);
                // The detail screen receives only the news_id of the tapped row, not the bean.
                it.putExtra("news_id", adapter.getList().get(position).getNews_id());
                startActivity(it);
            }
        });
        mSimpleRefreshLayout = (SimpleRefreshLayout) findViewById(R.id.simple_refresh);
        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply handler clear the adapter before adding, so a
                // refresh replaces the rows instead of appending.
                page = 1;
                getList(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request. handleMessage steps it back if that page is empty
                // or the request fails.
                page++;
                getList(false);
            }
        });
    }

    @Override
    public void initData() {
        // Only the first load shows a progress view. Later loads rely on the refresh layout's
        // header and footer.
        getList(true);
    }

    private void getList(boolean showProgress) {
        // userid and token are read from LoginUtil on every call, not cached in this screen.
        mHttpModeBase.xPost(257, UrlUtils.my_news_list(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), type, page), showProgress);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // Closed on the 256 path as well as on a reply, so every request ends the pull
                // that started it.
                mSimpleRefreshLayout.onRefreshComplete();
                // A failed pull-up gives its page back. If page went from 2 to 3 and failed, it is
                // 2 again, so the next pull-up asks for 3 once more.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 257:
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        List<MessageListBean> list = FastJsonTools.getPersons(object.optString("result"), MessageListBean.class);
                        // Page 1 means a first load or a refresh, so the old rows are dropped
                        // before the new ones are added.
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addList(list);
                        // An empty later page is taken as the end. For example, page goes from 4
                        // back to 3 and the footer switches to its no-more state. An empty page 1
                        // instead leaves the empty-list notice to show.
                        if (list.size() == 0 && page > 1) {
                            page--;
                            mSimpleRefreshLayout.showNoMore(true);
                        }
                        // Judged on the whole adapter list, so the notice shows only when no rows
                        // at all are present.
                        mNoData.setVisibility(adapter.getList().size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        // A refused request rolls the page back the same way as a failed one.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
}
