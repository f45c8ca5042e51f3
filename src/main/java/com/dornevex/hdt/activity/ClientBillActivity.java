/*
 * Shows the logged-in user's clients as a list and opens a bill screen for the client that is
 * tapped. initView sets up the list, its adapter and pull-down refresh. initData and each
 * pull-down refresh call getClientList, which posts request code 257. handleMessage turns the 257
 * reply into list rows or a toast. The adapter is the only store of the loaded ClientBean list, so
 * item clicks read the name and id back from it by position.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.ClientBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 查看人员账单
 */
public class ClientBillActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nodata)
    TextView mNoData;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<ClientBean> adapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_client_bill);
    }

    @Override
    public void initView() {
        txtTitle.setText("客户列表");
        mLayoutManager = new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, 1, 2, getResources().getColor(R.color.line)));
        adapter = new BaseRecyclerAdapter<ClientBean>(mContext, R.layout.layout_client_bill_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, ClientBean item, int position, boolean isScrolling) {
                // Each row shows only the client name; the aid is read from the same item later,
                // when the row is clicked.
                holder.setText(R.id.txt_name, item.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // it is a field of BaseActivity that is reused for each navigation. The title is
                // the name followed by 的账单 ("'s bill"): for a name A it becomes A的账单. aid
                // identifies the client to PersonalBillActivity.
                it = new Intent(mContext, PersonalBillActivity.class);
                it.putExtra("title", adapter.getList().get(position).getName() + "的账单");
                it.putExtra("aid", adapter.getList().get(position).getAid());
                startActivity(it);
            }
        });

        // Only pull-down refresh is enabled. onLoadMore stays empty because pull-up is off and the
        // whole list comes back in one request.
        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(false);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                getClientList();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {
        getClientList();
    }

    private void getClientList() {
        // 257 is the msg.what that handleMessage matches for this reply. The last argument is
        // always true here, while CollectionActivity passes false after its first load.
        mHttpModeBase.xPost(257,
                UrlUtils.client_list(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    /**
     * Only the back arrow is bound to this handler, so the switch has one case, and finish closes
     * the screen.
     */
    @OnClick(R.id.iv_left)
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
            // Case 256 carries a plain string in msg.obj. The HUD and the refresh spinner are
            // stopped so the screen is not left busy, and then the text is shown as a toast.
            case 256:
                SimpleHUD.dismiss();
                mSimpleRefreshLayout.onRefreshComplete();
                String result = (String) msg.obj;
                ToastUtil.show(mContext, result);
                break;
            case 257:
                // The refresh is ended before parsing so that it still stops if the JSON below
                // throws.
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    // Status 1 counts as success. Any other value shows the server's message and
                    // leaves the current list as it is.
                    if (json.optInt("status") == 1) {
                        // An empty or missing result string skips the whole update, so the old
                        // rows and the old no-data state stay.
                        if (!TextUtils.isEmpty(json.optString("result"))) {
                            List<ClientBean> mList = FastJsonTools.getPersons(json.optString("result"), ClientBean.class);
                            // An empty parsed list shows the no-data label, but the adapter is
                            // still cleared below, so stale rows disappear.
                            if (mList.size() == 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                mNoData.setVisibility(View.GONE);
                            }
                            // Clearing first and then adding replaces the rows, so repeated
                            // refreshes do not append duplicates.
                            adapter.clear();
                            adapter.addList(mList);
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据解析失败");
                }
                break;
        }
        return false;
    }
}
