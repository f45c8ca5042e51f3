/*
 * Shows a paged list of messages of one type, with pull-down refresh and pull-up load-more. The
 * "type" extra picks what to request and the "name" extra sets the title. Each request uses code
 * 257 and asks for the current page. When a reply has results, handleMessage passes them to
 * setAdapter to append and then advances page. page is shared by all of these: a refresh resets it
 * to 1 so setAdapter clears the list, and load-more reuses the value already advanced by the last
 * reply.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息
 */
public class NotifyMessageActivity extends BaseActivity {
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.txt_title)
    TextView mTitle;

    private  String type;
    private String name;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notify_message);
    }

    @Override
    public void initView() {
        Intent data=getIntent();
        // Both extras are read here, so initData, which sends type, needs initView to have run
        // first.
        type=data.getStringExtra("type");
        name=data.getStringExtra("name");
        mTitle.setText(name);
        mLayoutManager = new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the reply replaces the list instead of adding to it.
                page = 1;
                initClick(type,page);
            }

            @Override
            public void onLoadMore() {
                // page already points at the next page, because handleMessage advances it after
                // each non-empty reply.
                initClick(type,page);
            }
        });
    }

    /**
     * The next page to request, starting at 1.
     */
    int page = 1;
    @Override
    public void initData() {
        initClick(type,page);
    }

    /**
     * The adapter's backing list: it is cleared on page 1 and extended on later pages, never
     * replaced.
     */
    List<MessageListBean> list = new ArrayList<>();
    /**
     * The page parameter hides the field; the value passed in is what gets sent.
     */
    private void initClick(String type,int page) {
        mHttpModeBase.xPost(257, UrlUtils.my_news_list(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),type,page), true);
    }



    /**
     * Runs before page is advanced, so page is the page just fetched. The adapter is made once
     * over list, and later calls only notify it. For example, with 6 rows shown and 6 new ones,
     * list grows to 12, rows 6 to 11 are reported as inserted, and the view scrolls to row 5, the
     * last old row.
     */
    private void setAdapter(List<MessageListBean> stringList) {
        if (page == 1)
            list.clear();
       list .addAll(stringList);
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<MessageListBean>(mContext, list, R.layout.notifiy_recycler_item) {
                @Override
                public void convert(BaseRecyclerHolder holder,  MessageListBean bean, int i, boolean b) {
                    holder.setText(R.id.txt_time,list.get(i).getCreate_time());
                    holder.setText(R.id.txt_name,list.get(i).getTitle());
                    holder.setText(R.id.txt_content,list .get(i).getContent());
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if (page > 1) {
                adapter.notifyItemRangeInserted(list.size()
                        - stringList.size(), stringList.size());
                recyclerView.smoothScrollToPosition(list.size()
                        - stringList.size() - 1);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // The refresh or load indicator is stopped on errors as well as on replies.
                mSimpleRefreshLayout.onRefreshComplete();
                SimpleHUD.dismiss();
                String o = (String) msg.obj;
                ToastUtil.show(mContext, o);
                break;
            case 257:
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject jsonBean = new JSONObject((String) msg.obj);
                    if (jsonBean.optInt("status") == 1) {
                            JSONObject mObject=jsonBean.optJSONObject("result");
                        // The result counts as empty when it is missing, an empty string, a
                        // boolean or a zero-length array. An empty result on page 1 clears the
                        // list, and page is not advanced.
                        if (!jsonBean.has("result") || StringUtils.isEmpty(jsonBean.optString("result"))
                                || jsonBean.opt("result") instanceof Boolean || jsonBean.optJSONArray("result").length() <= 0) {
                            //data为暂无数据时调用
                            setAdapter(new ArrayList<MessageListBean >());
                            // The "no more data" toast shows only past page 1.
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        } else {
                            setAdapter(FastJsonTools.getPersons(jsonBean.optString("result"),MessageListBean.class));
                            // Advanced only after rows were appended, so the next load-more asks
                            // for the following page.
                            page++;
                        }
                    }else {
                        ToastUtil.show(mContext, jsonBean.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every code.
        return false;
    }
    BaseRecyclerAdapter adapter;

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

        }
    }
}
