/*
 * Lists the user's delivery addresses page by page and lets the user set a default, edit, delete
 * or add one; when opened with isChoose, it returns the tapped address to the caller. initView
 * reads isChoose and builds the list and the pull-to-refresh layout. initData, each refresh or
 * load-more, a return from the add/edit screen, and a successful default or delete all call
 * getAddressList. Its reply reaches handleMessage under 257 and is merged into list by setUI.
 * Default and delete replies share 258 and reload page 1, and errors arrive under 256.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AddressBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: AddressManageActivity
 * @Description:地址管理页面，从选择地址进入时，点击条目返回所选地址。
 */
public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    private BaseRecyclerAdapter<AddressBean> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Every address loaded so far across pages; setUI rebuilds the adapter from it, and the back
     * handlers search it for the default.
     */
    List<AddressBean> list = new ArrayList<>();
    String name = "";
    /**
     * Page last requested; handleMessage steps it back after a failed load-more, and setUI clears
     * list when it is 1.
     */
    private int page = 1;
    /**
     * Set true only by onLoadMore, so an error reply knows whether page was advanced and must be
     * rolled back.
     */
    private boolean isLoadingMore = false;

    private boolean isChoose = false;
    /**
     * Passed as the last xPost argument for list requests; true until the first list reply under
     * 257, then false for every later refresh or page.
     */
    private boolean isShowProgress = true;
    /**
     * Row index recorded when a delete button is tapped.
     */
    private int mPosition;
    /**
     * Delete confirmation, kept so the back key and onBackPressed can dismiss it instead of
     * leaving the screen.
     */
    private AlertView alertView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    public void initView() {
        mTitel.setText("选择收货地址");
        // Defaults to false, so without the extra, item taps are ignored and only the buttons
        // inside each row act.
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        initRefreshRv();
    }

    private void initRefreshRv() {
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.line)));
        adapter = new BaseRecyclerAdapter<AddressBean>(mContext, R.layout.layout_address_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final AddressBean bean, final int position, boolean isSelected) {
                // A row bound without data returns early, so its views keep whatever the holder
                // showed before.
                if (bean == null) {
                    return;
                }
                holder.setText(R.id.txt_name, "收货人：" + bean.getName());
                holder.setText(R.id.txt_phone, bean.getPhone());
                holder.setText(R.id.txt_address, bean.getAddress());
                setDefault_addres(bean, holder, position);
                holder.setOnClickListener(R.id.txt_default, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An Is_default of "1" marks the default address; tapping its badge only
                        // shows a toast and sends no request.
                        if ("1".equals(bean.getIs_default())) {
                            ToastUtil.show(AddressManageActivity.this.mContext, "已是默认地址");
                        } else {
                            setDefaultAddress(bean.getAid());
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        it = new Intent(AddressManageActivity.this.mContext, AddAddressActivity.class);
                        it.putExtra("AddressBean", bean);
                        // Request code 4096 is what onActivityResult checks before reloading page
                        // 1.
                        startActivityForResult(it, 4096);
                    }
                });
                holder.setOnClickListener(R.id.txt_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before the dialog opens; the dialog itself carries aid for the
                        // actual delete request.
                        mPosition = position;
                        showDeleteDialog(bean.getAid());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                clickItem(position);
            }

        });

        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新第一页
                isLoadingMore = false;
                // Going back to page 1 makes setUI discard the accumulated list when the reply
                // arrives.
                page = 1;
                getAddressList(page);
            }

            @Override
            public void onLoadMore() {
                // 加载下一页
                isLoadingMore = true;
                // page is raised before the request, and the 256 case lowers it again on failure:
                // for example, 2 becomes 3 here and returns to 2 if the load fails.
                page++;
                getAddressList(page);
            }
        });
    }

    /**
     * Shows the badge as selected "默认地址" in text_25 for the default address and as "设为默认" in
     * text_75 otherwise; getIs_default must not return null here.
     */
    public void setDefault_addres(AddressBean bean, BaseRecyclerHolder holder,
                                  int position) {
        if (bean.getIs_default().equals("1")) {
            holder.setText(R.id.txt_default, "默认地址");
            holder.setSelected(R.id.txt_default, true);
            holder.setTextColor(R.id.txt_default, mContext.getResources().getColor(R.color.text_25));
        } else {
            holder.setText(R.id.txt_default, "设为默认");
            holder.setSelected(R.id.txt_default, false);
            holder.setTextColor(R.id.txt_default, mContext.getResources().getColor(R.color.text_75));
        }
    }


    /**
     * In choose mode, returns the adapter's item at position under "address" with result code 8192
     * and closes; otherwise it does nothing.
     */
    public void clickItem(int position) {
        if (isChoose) {
            it = new Intent();
            it.putExtra("address", (Serializable) adapter.getList().get(position));
            setResult(8192, it);
            finish();
        }
    }


    @Override
    public void initData() {
        // The first load uses page 1 with isShowProgress still true.
        getAddressList(page);
    }


    private void getAddressList(int pageNum) {
        // Sends the token and userid from LoginUtil with the search name and page number; the
        // reply is handled by the 257 case of handleMessage.
        mHttpModeBase.xPost(257,
                UrlUtils.addr_list(
                        LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid"),
                        name, pageNum, 12),
                isShowProgress);
    }


    //设为默认地址
    private void setDefaultAddress(String aid) {
        // An empty aid stops the request and only warns the user.
        if (TextUtils.isEmpty(aid)) {
            ToastUtil.show(mContext, "未获取到地址信息");
            return;
        }
        // Uses 258 like deleteAddress, so handleMessage treats both replies the same way: on
        // success it reloads page 1.
        mHttpModeBase.xPost(258,
                UrlUtils.set_default_addr(LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid"), aid), true);
    }

    //删除地址
    private void deleteAddress(String aid) {
        if (TextUtils.isEmpty(aid)) {
            ToastUtil.show(mContext, "未获取到地址信息");
            return;
        }
        mHttpModeBase.xPost(258,
                UrlUtils.delete_addr(LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid"), aid), true);
    }

    /**
     * Page 1 replaces list, later pages append to it, and then the adapter is cleared and refilled
     * with the whole list. Example: page 1 with 12 addresses and then page 2 with 5 leaves both
     * list and adapter holding 17; a later reload of page 1 that returns 3 leaves 3.
     */
    private void setUI(List<AddressBean> list) {
        if (page == 1) {
            this.list.clear();
        }
        adapter.clear();
        this.list.addAll(list);
        adapter.addList(this.list);
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_add_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // A result is set for every address marked default, so the caller receives the
                // last one found; if none is marked, no result is set here.
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIs_default().equals("1")) {
                            it = new Intent();
                            it.putExtra("address", list.get(i));
                            setResult(8192, it);
                        }
                    }
                } else {
                    // With nothing loaded, the caller still gets result 8192, carrying an empty
                    // AddressBean.
                    it = new Intent();
                    it.putExtra("address", new AddressBean());
                    setResult(8192, it);
                }
                finish();
                break;
            case R.id.txt_add_address:
                it = new Intent(mContext, AddAddressActivity.class);
                startActivityForResult(it, 4096);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // An open delete dialog is closed first, and the activity stays open.
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return true;
            }
            // Returns the same result as the back button: the default address, or an empty
            // AddressBean when list is empty.
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIs_default().equals("1")) {
                        it = new Intent();
                        it.putExtra("address", list.get(i));
                        setResult(8192, it);
                    }
                }
            } else {
                it = new Intent();
                it.putExtra("address", new AddressBean());
                setResult(8192, it);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, so the list reloads only when the add/edit screen answers
        // with 4096 and non-null data; other codes are ignored.
        switch (resultCode) {
            case 4096:
                if (data != null && requestCode == 4096) {
                    page = 1;
                    getAddressList(page);
                }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // A failed load-more undoes its page increment; a failed refresh or first load
                // leaves page at 1.
                if (isLoadingMore && page > 1) {
                    page--;
                }
                isLoadingMore = false;
                // Both completion calls run so that whichever indicator is active stops.
                mSimpleRefreshLayout.onRefreshComplete();
                mSimpleRefreshLayout.onLoadMoreComplete();
                String result = (String) msg.obj;//错误信息
                ToastUtil.show(mContext, result);
                break;
            case 257:
                isShowProgress = false;
                isLoadingMore = false;
                mSimpleRefreshLayout.onRefreshComplete();
                mSimpleRefreshLayout.onLoadMoreComplete();
                try {
                    JSONObject response = new JSONObject((String) msg.obj);
                    if (response.optInt("status") == 1) {
                        // When StringUtils reports result as empty, neither setUI nor the toast
                        // runs, so the list stays as it was.
                        if (!StringUtils.isEmpty(response.optString("result"))) {
                            if (response.has("result") && !StringUtils.isEmpty(response.optString("result"))) {
                                // A Boolean result falls through to the empty-page handling below.
                                if (!(response.opt("result") instanceof Boolean)) {
                                    if ((response.optJSONArray("result").length()) > 0) {
                                        // This break leaves the switch, so the empty-page handling
                                        // below is skipped.
                                        setUI(FastJsonTools.getPersons(response.optString("result"), AddressBean.class));
                                        break;
                                    }
                                }
                            }
                            // Reached with an empty array or a Boolean result: setUI with no items
                            // clears list on page 1 and leaves it as it is on later pages, and
                            // only later pages show the no-more-data toast.
                            setUI(new ArrayList<AddressBean>());
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, response.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject response = new JSONObject((String) msg.obj);
                    if (response.optInt("status") == 1) {
                        // A new default or a deletion changes the list, so it is reloaded from
                        // page 1 and replaced.
                        page = 1;
                        getAddressList(page);
                    } else {
                        ToastUtil.show(mContext, response.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every message, handled or not.
        return false;
    }

    //删除提示
    private void showDeleteDialog(final String aid) {
        alertView = new AlertView(null, "确认删除此地址？", "取消", null,
                new String[]{"确定"}, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only position 0, the single entry in the other-buttons array, sends the delete
                // request.
                if (position == 0) {
                    deleteAddress(aid);
                }
            }
        });
        alertView.show();
    }

    @Override
    public void onBackPressed() {
        // While the dialog is open, back only closes it.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
