/*
 * Shows a paged list of bill entries: the user's own entries, or a client's entries when an aid
 * extra is supplied. initView sets the title, list adapter and refresh callbacks. initData reads
 * aid and makes the first request, and later pulls call getMyBill again with page reset or
 * advanced. handleMessage parses each reply and hands the rows to setUI, which clears the adapter
 * for page 1 and otherwise appends. page and isShowProgress are shared between the request side
 * and the reply side.
 */
package com.dornevex.hdt.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.dornevex.hdt.bean.BillBean;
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

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人账单
 */
public class PersonalBillActivity extends BaseActivity {

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.nodata)
    TextView mNoData;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_title)    TextView txtTitle;

    private LinearLayoutManager mLayoutManager;

    private BaseRecyclerAdapter<BillBean> adapter;
    /**
     * Passed to xPost with each request. It stays true until the first 0x101 reply is handled,
     * then stays false for every later pull.
     */
    private boolean isShowProgress = true;
    int page = 1;
/**
 * Filled in initData. When empty or null, getMyBill uses the user's own bill endpoint; otherwise
 * it uses the client bill endpoint with this value.
 */
String aid ="";
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_bill);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);//和滚动视图相互嵌套，必须写上
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.line)));

        adapter = new BaseRecyclerAdapter<BillBean>(mContext, R.layout.layout_personal_bill_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, final BillBean bean, int position, boolean isScrolling) {
                ((TextView) holder.getView(R.id.txt_content)).setText(bean.getBtype());
                ((TextView) holder.getView(R.id.txt_pay_type)).setText("(" + bean.getPay_type() + ")");


                // The copy button is shown only when there is an order number to copy.
                if (StringUtils.isEmpty(bean.getOrder_no())) {
                    holder.setText(R.id.txt_order_no, "暂无订单号");
                    holder.setVisible(R.id.copy_btn, false);
                } else {
                    holder.setText(R.id.txt_order_no, "订单号：" + bean.getOrder_no());
                    holder.setVisible(R.id.copy_btn, true);

                }
                // The balance label and its value are hidden together when after_money is empty;
                // otherwise the value is shown with 元 appended.
                if (StringUtils.isEmpty(bean.getAfter_money())) {
                    holder.setVisible(R.id.user_account_moeng, false);
                    holder.setVisible(R.id.txt_after_moneg, false);
                } else {
                    holder.setVisible(R.id.user_account_moeng, true);
                    holder.setVisible(R.id.txt_after_moneg, true);
                    holder.setText(R.id.txt_after_moneg, bean.getAfter_money() + "元");

                }
                holder.setText(R.id.txt_time, bean.getCreate_time());
                // Positive amounts get a plus sign. For example, "12.50" shows +12.50, while "-3"
                // and "0" are shown as given.
                holder.setText(R.id.txt_money, Double.parseDouble(bean.getMoney()) > 0 ? "+" + bean.getMoney() : bean.getMoney());

                holder.setOnClickListener(R.id.copy_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the order number of the bean captured for this row, so each
                        // button copies its own entry's number.
                        copyText(bean.getOrder_no());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);


        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);

        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));

        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMyBill();
            }

            @Override
            public void onLoadMore() {
                page++;
                getMyBill();
            }
        });


    }

    /**
     * Puts the text on the system clipboard as plain text with no label, then confirms with a
     * toast.
     */
    private void copyText(String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(mContext, "已复制");

    }

    @Override
    public void initData() {
        // aid must be set before the first request, because getMyBill chooses its endpoint from
        // it.
        aid = getIntent().getStringExtra("aid");
        getMyBill();
    }

    private void getMyBill() {
        // TextUtils.isEmpty treats null as empty, so a missing extra falls back to my_bill.
        if(TextUtils.isEmpty(aid)){
            mHttpModeBase.xPost(0x101, UrlUtils.my_bill(LoginUtil.getInfo("token"),
                    LoginUtil.getInfo("userid"), page), isShowProgress);
        }else{
            mHttpModeBase.xPost(0x101, UrlUtils.client_bill(LoginUtil.getInfo("token"),
                    LoginUtil.getInfo("userid"),aid, page), isShowProgress);
        }

    }

    private void setUI(List<BillBean> list) {
        // Clearing only for page 1 makes a pull-down replace the list while pull-ups append.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(list);
        // The empty-state text follows the total rows in the adapter, not only this page.
        if (adapter.getList().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }
        // An empty page ends paging: the index steps back to the last page with data, and the
        // footer switches to its no-more state.
        if (list == null || list.size() == 0) {
            page--;
            mSimpleRefreshLayout.showNoMore(true);
        }

    }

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
        try {
            switch (msg.what) {
                case 256:
                    SimpleHUD.dismiss();
                    mSimpleRefreshLayout.onRefreshComplete();
                    String str = (String) msg.obj;
                    // Only a load-more index is stepped back. For example, a failed page 2 returns
                    // to 1, so a retry asks for 2 again, while a failed page 1 stays 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(mContext, str);

                    break;

                case 0x101:
                    // Cleared on any 0x101 reply, even one whose JSON fails to parse, so only the
                    // first request carries the progress flag.
                    isShowProgress = false;
                    mSimpleRefreshLayout.onRefreshComplete();
                    JSONObject object = new JSONObject((String) msg.obj);
                    // A status of 1 with an empty result leaves page as it is. Any other status
                    // shows the server's message and steps a load-more index back.
                    if (object.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(object.optString("result"))) {
                            List<BillBean> result = FastJsonTools.getPersons(object.optString("result"), BillBean.class);
                            if (result != null) {
                                setUI(result);
                            }
                        }
                    } else {
                        String msg2 = object.optString("message");
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(mContext, msg2);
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
}
