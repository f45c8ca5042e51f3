/*
 * Shows the user's refund and after-sales orders in four header tabs and pages through them from
 * the server. initView selects the starting tab from the "pos" intent extra, builds a list adapter
 * whose row layout depends on the current tab, and hooks pull-to-refresh and load-more. initData
 * then sends the first request. Every list request goes through getRefundList with code 257.
 * handleMessage parses the reply and hands the rows to setUI. The fields pos, status and page are
 * shared state: tab clicks, refresh gestures and detail-screen results reset or advance them
 * before each new request.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.m7.imkfsdk.KfStartHelper;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AnswerBean;
import com.dornevex.hdt.bean.CoustomServiceBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.bean.RefundBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.RoundAngleImageView;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_ptqh)
    TextView txtPtqh;
    @BindView(R.id.txt_sqtk)
    TextView txtSqtk;
    @BindView(R.id.txt_tkz)
    TextView txtTkz;
    @BindView(R.id.txt_ytk)
    TextView txtYtk;

    @BindView(R.id.refund_titel_text)
    TextView mTitel_text;
    @BindView(R.id.ll_refund_titel)
    LinearLayout ll_refund;
    @BindView(R.id.nodata)
    TextView mNoData;
    /**
     * The header tabs, in the same order as pos values 0 to 3, so setHead can select one by index.
     */
    private TextView[] tvs;

    private BaseRecyclerAdapter<RefundBean> adapter;

    private LinearLayoutManager mLayoutManager;
    /**
     * 是否显示进度条
     **/
    private boolean isShowProgress = true;
    List<CoustomServiceBean> mBeanList;
    /**
     * One-based page number. onRefresh resets it to 1 and onLoadMore increments it, and it is
     * rolled back when a page comes back empty or fails.
     */
    int page = 1;
    /**
     * Server status filter produced by getStatus. It is empty for pos 0, whose request does not
     * send it at all.
     */
    String status = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund);
    }

    @Override
    public void initView() {
        txtTitle.setText("退款/售后");
        tvs = new TextView[]{txtPtqh, txtSqtk, txtTkz, txtYtk};
        // A missing extra gives 0, the all-orders tab. setHead and getStatus both depend on pos,
        // so it must be set first.
        pos = (getIntent().getIntExtra("pos", 0));
        setHead(pos);
        status = getStatus(pos);
        mBeanList = new ArrayList<>();
        mLayoutManager = new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Rows are drawn according to pos at bind time. Tab 2 shows a bottom bar with the shipping
        // and logistics actions, and the other tabs hide it.
        adapter = new BaseRecyclerAdapter<RefundBean>(mContext, R.layout.layout_refund_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final RefundBean item, int position, boolean isScrolling) {
                //设置标题布局
                ll_refund.setVisibility(View.GONE);
                // ll_refund and mTitel_text are activity views, not row views, so every bound row
                // resets the same banner. It is hidden first, then shown with the notice text when
                // pos is 1 or 2.
                if (item != null) {
                    if (pos == 1) {
                        ll_refund.setVisibility(View.VISIBLE);
                        mTitel_text.setText("提示：订单已取消，等待卖家确认");
                    } else if (pos == 2) {
                        ll_refund.setVisibility(View.VISIBLE);
                        mTitel_text.setText("提示：订单已取消，等待卖家确认");
                    }
                }

                if (pos == 2) {
                    RoundAngleImageView imageView = (RoundAngleImageView) holder.getView(R.id.iv_goods);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(item.getImg()), imageView, R.color.text_dd);
                    holder.setText(R.id.txt_goods_name, item.getTitle());
                    holder.setText(R.id.txt_goods_spec, item.getContent());
                    holder.setText(R.id.txt_goods_price, item.getMoney());
                    // The purchasing fee appears only when dg_money is non-empty and parses to a
                    // non-zero number. For example, "0.00" parses to 0 and blanks the label, while
                    // "5" shows 代购费：¥5.
                    if (!TextUtils.isEmpty(item.getDg_money())&&Double.parseDouble(item.getDg_money()) != 0) {
                        holder.setText(R.id.txt_goods_price_dg,"代购费：¥"+item.getDg_money());
                    }else {
                        holder.setText(R.id.txt_goods_price_dg,"");
                    }
                    holder.setVisible(R.id.ll_bottom, true);
                    // show_send "0" hides both actions. "1" shows exactly one of them: the
                    // logistics view when transport_no is non-empty, otherwise the transport view
                    // labelled 寄快递. Any other value leaves the visibility the recycled row already
                    // had.
                    TextView txt_transport = (TextView) holder.getView(R.id.txt_transport);
                    TextView txt_logistics = (TextView) holder.getView(R.id.txt_logistics);
                    //判断数据
                    if (item.getShow_send() != null && item.getShow_send().equals("0")) {
                        txt_transport.setVisibility(View.GONE);
                        txt_logistics.setVisibility(View.GONE);
                    } else if (item.getShow_send() != null && item.getShow_send().equals("1")) {
                        txt_transport.setVisibility(View.VISIBLE);
                        //判断 transport_no为物流号
                        if (!TextUtils.isEmpty(item.getTransport_no())) {
                            txt_logistics.setVisibility(View.VISIBLE);
                            txt_transport.setText("已寄出");
                            txt_transport.setVisibility(View.GONE);
                        } else {
                            txt_logistics.setVisibility(View.GONE);
                            txt_transport.setText("寄快递");
                            txt_transport.setVisibility(View.VISIBLE);
                        }
                    }

                    // Both actions open the same detail screen with sid and pos under request code
                    // 4096, the code that onActivityResult checks.
                    txt_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            it = new Intent(mContext, RefundDetailActivity.class);
                            it.putExtra("sid", item.getSid());
                            it.putExtra("pos", pos);
                            startActivityForResult(it, 4096);
                        }
                    });
                    txt_logistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            it = new Intent(mContext, RefundDetailActivity.class);
                            it.putExtra("sid", item.getSid());
                            it.putExtra("pos", pos);
                            startActivityForResult(it, 4096);
                        }
                    });
                } else {
                    RoundAngleImageView imageView = (RoundAngleImageView) holder.getView(R.id.iv_goods);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(item.getImg()), imageView, R.color.text_dd);
                    holder.setText(R.id.txt_goods_name, item.getTitle());
                    holder.setText(R.id.txt_goods_spec, item.getContent());
                    holder.setText(R.id.txt_goods_price, item.getMoney());
                    if (!TextUtils.isEmpty(item.getDg_money())&&Double.parseDouble(item.getDg_money()) != 0) {
                        holder.setText(R.id.txt_goods_price_dg,"代购费：¥"+item.getDg_money());
                    }else {
                        holder.setText(R.id.txt_goods_price_dg,"");
                    }
                    // Outside tab 2 the bar is hidden explicitly. Rows are recycled, so a row last
                    // bound while tab 2 was showing would otherwise keep its bar.
                    holder.setVisible(R.id.ll_bottom, false);

                }
                holder.setText(R.id.txt_order_no, "订单编号：" + item.getOrder_no());

                // The contact button requests the user's profile with code 265. handleMessage uses
                // that reply to open the customer-service chat.
                holder.setOnClickListener(R.id.txt_contact, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHttpModeBase.xPost(265, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                it = new Intent(mContext, RefundDetailActivity.class);
                it.putExtra("pos", pos);
                // When the adapter has a header row, list positions are shifted by one. For
                // example, position 3 maps to list item 2.
                if (adapter.haveHeaderView() && position > 0) {
                    it.putExtra("sid", adapter.getList().get(position - 1).getSid());
                } else {
                    it.putExtra("sid", adapter.getList().get(position).getSid());
                }
                startActivityForResult(it, 4096);
            }
        });
        // Both pull directions are enabled. Every request they start ends in a 257 reply, which
        // calls onRefreshComplete to stop the indicator.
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
                getRefundList();
            }

            @Override
            public void onLoadMore() {
                page++;
                getRefundList();
            }
        });
    }

    /**
     * Marks the tab at position as selected and clears the rest. A position outside 0 to 3 leaves
     * every tab unselected.
     */
    private void setHead(int position) {
        for (int i = 0; i < tvs.length; i++) {
            if (i == position) {
                tvs[position].setSelected(true);
            } else {
                tvs[i].setSelected(false);
            }
        }
    }

    @Override
    public void initData() {
        getRefundList();
    }

    /**
     * Tab 0 uses its own endpoint without a status, and the other tabs pass status. Both send the
     * current page under code 257, so one handleMessage branch serves them all.
     */
    private void getRefundList() {
        if (pos == 0) {
            mHttpModeBase.xPost(257, UrlUtils.p_refund_cause(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), page), isShowProgress);
        } else {
            mHttpModeBase.xPost(257, UrlUtils.refund_cause(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), status, page), isShowProgress);
        }
    }


    /**
     * Page 1 replaces the list and later pages append to it. The no-data text depends on the whole
     * list, not on this batch. An empty batch decrements page so the next load-more asks for the
     * same number again. For example, an empty page 3 sets page back to 2, and the next onLoadMore
     * requests 3 again.
     */
    private void setUI(List<RefundBean> mSimpleList) {
        if (page == 1) {
            adapter.clear();
        }

        adapter.addList(mSimpleList);
        if (adapter.getList().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }

        if (mSimpleList == null || mSimpleList.size() == 0) {
            page--;
            mSimpleRefreshLayout.showNoMore(true);
        }

    }

    private int pos;

    /**
     * Maps a tab to its server status and also writes the status field as it does so: 1 gives "2",
     * 2 gives "3", 3 gives "4", and every other value gives an empty string.
     */
    private String getStatus(int pos) {
        switch (pos) {
            case 0:
                status = "";//全部
                break;
            case 1:
                status = "2";//申请退款
                break;
            case 2:
                status = "3";//退款中
                break;
            case 3:
                status = "4";//已退款
                break;
            default:
                status = "";
                break;
        }
        return status;
    }

    /**
     * Each tab click sets pos, updates the header, restarts at page 1 and turns the progress
     * indicator back on before requesting. The tab 0 branch skips getStatus because its request
     * never sends status. notifyDataSetChanged redraws the current rows with the new pos until the
     * reply replaces them.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.txt_ptqh, R.id.txt_sqtk, R.id.txt_tkz, R.id.txt_ytk})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.txt_ptqh://普通取号
                pos = 0;
                setHead(pos);
                page = 1;
                isShowProgress = true;
                getRefundList();
                adapter.notifyDataSetChanged();
                break;
            case R.id.txt_sqtk://申请退款
                pos = 1;
                setHead(pos);
                page = 1;
                isShowProgress = true;
                status = getStatus(pos);
                getRefundList();
                adapter.notifyDataSetChanged();
                break;
            case R.id.txt_tkz://退款中
                pos = 2;
                setHead(pos);
                page = 1;
                isShowProgress = true;
                status = getStatus(pos);
                getRefundList();
                adapter.notifyDataSetChanged();
                break;
            case R.id.txt_ytk://已退款
                pos = 3;
                setHead(pos);
                page = 1;
                isShowProgress = true;
                status = getStatus(pos);
                getRefundList();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returning OK reloads from page 1 with the current status.
        if (resultCode == Activity.RESULT_OK && requestCode == 4096) {
            //刷新列表
            page = 1;
            getRefundList();
        }
        // Result code 10 from the detail screen is passed on to whoever started this activity, and
        // the activity closes.
        if (resultCode == 10 && requestCode == 4096) {
            setResult(10);
            finish();
        }
    }

    /**
     * Dispatches on msg.what. For each code handled here, msg.obj is read as a String. Every case
     * returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // On success, a non-empty result array is parsed into AppConfig.answers, and an empty
            // array sets it to null. Other statuses show the server message.
            case 263:
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    if (jo.optInt("status") == 1) {
                        if (jo.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(jo.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, jo.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //联系客服
            case 265:
                // On success, the parsed profile's head image URL is saved to the "image"
                // preferences under ImageUrl. The chat then starts with the profile phone if a
                // login phone is stored, otherwise with the stored email. With neither, no chat
                // opens.
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    if (jo.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jo.optString("result"))) {
                            MyBean mb = FastJsonTools.getPerson(jo.optString("result"), MyBean.class);
                            KfStartHelper kfStartHelper = new KfStartHelper(this);
                            if (mb != null) {
                                SharedPreferences sh = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                sh.edit().putString("ImageUrl", mb.getUser().getHeadimgurl()).commit();
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", mb.getUser().getPhone(), LoginUtil.getInfo("userid"), "YOUR_KF_APP_ID");
                                } else {
                                    if (!StringUtils.isEmpty(LoginUtil.getInfo("email")))
                                        kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", LoginUtil.getInfo("email"), LoginUtil.getInfo("userid"), "YOUR_KF_APP_ID");
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jo.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 257://退款全部列表
                // Any list reply turns the progress flag off, so only the first load after a tab
                // switch shows it. The refresh or load indicator stops whatever the outcome.
                isShowProgress = false;
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        if ((!TextUtils.isEmpty(object.optString("result")))) {
                            List<RefundBean> list = FastJsonTools.getPersons(object.optString("result"), RefundBean.class);
                            if (list != null) {
                                setUI(list);
                            }
                        }
                    } else {
                        // A failed load-more rolls back its increment so the next attempt asks for
                        // the same page. Page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The reply is an error text: the HUD and the refresh indicator are dismissed, and the
            // text is shown as a toast.
            case 256:
                SimpleHUD.dismiss();
                mSimpleRefreshLayout.onRefreshComplete();
                String e = (String) msg.obj;
                ToastUtil.show(mContext, e);
                break;
            default:
                break;
        }
        return false;
    }
}
