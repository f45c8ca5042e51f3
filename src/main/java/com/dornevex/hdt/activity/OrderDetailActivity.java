/*
 * Shows one order, identified by the "oid" intent extra, and carries out the actions its current
 * state allows. initData posts an order-detail request and a wallet request; handleMessage parses
 * each JSON reply by its what code and stores results in fields such as Detailbean, balance and
 * pay_pwd, and setUI hides every optional row and button before showing the ones that match the
 * order status "1", "3", "5" or "6". Taps reach onClick, which either posts a request straight
 * away or first opens a confirmation or selection dialog whose callback posts it. The pay path is
 * at_once_pay (273), then the popPay sheet, then either getOrderPayData (261) for the third-party
 * helpers or the password dialog and payYue (262); a successful payment refetches the detail and
 * calls first_buy (4353).
 */
package com.dornevex.hdt.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.m7.imkfsdk.KfStartHelper;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AnswerBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.bean.OrderDetailBean;
import com.dornevex.hdt.bean.ReasonBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.TimeTools;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.util.WxPayUtil;
import com.dornevex.hdt.util.alipay.AliPay;
import com.dornevex.hdt.util.alipay.PayInfoBean;
import com.dornevex.hdt.view.NestedRecyclerView;
import com.dornevex.hdt.view.PayPwdEditText;
import com.dornevex.hdt.view.RoundAngleImageView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotated view fields are filled by OrderDetailActivity$$ViewBinder; the plain fields after
 * them keep values taken from server replies so that later clicks and dialogs can use them.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_pay_time)
    RelativeLayout payTimeRl;//支付倒计时

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_goods_price)
    TextView txtFinalMoney;//最终支付金额
    @BindView(R.id.recycler_view)
    NestedRecyclerView recyclerView;

    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    @BindView(R.id.txt_pay_time)
    TextView txtPayTime;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.txt_receive_time)
    TextView txtReceiveTime;
    @BindView(R.id.txt_transport_no)
    TextView txtTransportNo;
    @BindView(R.id.txt_transport_name)
    TextView txtTransportName;
    @BindView(R.id.txt_remark)
    TextView txtRemark;

    @BindView(R.id.txt_go_pay)
    TextView txtPay;
    @BindView(R.id.txt_cancel_Order)
    TextView txtCancel;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.txt_apply_refund)
    TextView txtApplyRefund;
    @BindView(R.id.txt_confirm_receive)
    TextView txtConfirmReceive;
    @BindView(R.id.txt_logistics)
    TextView txtLogistics;
    @BindView(R.id.txt_delet_order)
    TextView txtDeletOrder;
    @BindView(R.id.txt_after_sale)
    TextView txtAfterSale;

    @BindView(R.id.order_relative)
    RelativeLayout mOrderRelative;
    @BindView(R.id.transport_relative)
    RelativeLayout mTransportRelative;
    @BindView(R.id.order_detail_img_go)
    ImageView mImage_go;//去转盘图标

    @BindView(R.id.txt_countdown_hour)
    TextView hours;
    @BindView(R.id.txt_countdown_minute)
    TextView minutes;
    @BindView(R.id.txt_countdown_second)
    TextView seconds;
    /**
     * Canceled at the start of setUI and in onDestroy, so a refresh that builds a new timer never
     * leaves an older one still writing to the countdown texts.
     */
    public CountDownTimer countDownTimer;

    @BindView(R.id.order_detail_root)
    LinearLayout mRoot;
    @BindView(R.id.txt_deduction_money)
    TextView mDeduction_mong;

    @BindView(R.id.txt_total_money)
    TextView mTotal_mong;

    /**
     * Null until the first 257 reply parses; the copy, after-sale and logistics branches of
     * onClick read it.
     */
    OrderDetailBean Detailbean;
    /**
     * Replaced with a new adapter each time a shop row is bound, so it refers to the children of
     * the most recently bound shop.
     */
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean> childAdapter;
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Filled by the 258 reply and both shown and modified by popReason, where the checked flags
     * record the reason the user picked.
     */
    List<ReasonBean> reasonList;
    private AlertView alertView;
    String oid = "";
    /**
     * Taken from the intent, not from the server reply; the shop row adapter compares it with "1"
     * to decide whether a shop's remark row is shown, while setUI switches on the bean's own
     * status.
     */
    private String status;
    String reason = "";
    /**
     * Set by setUI from the first shop, or from the first child of the first shop when the status
     * is "1", and passed to ShopActivity when a goods row is tapped.
     */
    private String bid;
    private String Lottery_url;
    private String Dialogimg;
    /**
     * Payment method picked in popPay: 1, 2 or 3, following the mapping noted in popPay. It stays
     * 0 until a checkbox is checked and is not reset when a box is unchecked.
     */
    int paytype;
    /**
     * Amount due, copied from the detail in setUI; popPay parses it as a double, so it has to be
     * numeric by the time the pay sheet opens.
     */
    String payMoney = "";
    /**
     * Wallet balance text from the 260 reply. While it is empty the balance check in popPay treats
     * funds as insufficient.
     */
    String balance = "";
    /**
     * Recorded by getOrderPayData so that the 261 reply knows whether to start the AliPay flow
     * ("1") or the WxPayUtil flow ("2").
     */
    String pay_type = "";
    /**
     * Set by setUI and sent as the order id in the third-party and balance pay requests.
     */
    String order_no = "";
    private String transport;
    private String transport_no;
    /**
     * Overwritten by every child row bind, so it holds the image of the last goods row bound;
     * onClick passes it to WuLiuActivity.
     */
    private String img;
    /**
     * Copied from the detail reply; the value "0" makes balance payment open
     * SetCommissionPayPwdActivity instead of the password dialog.
     */
    private String pay_pwd;
    /**
     * Number of shops in the last detail reply, sent with first_buy.
     */
    private int size;
    String account = "";
    /**
     * Set to true after a successful AliPay payment so that onBackPressed returns RESULT_OK to the
     * caller.
     */
    private boolean bool = false;
    /**
     * Static reference set in initContentView and cleared in onDestroy; it holds this instance
     * only while it has not been destroyed.
     */
    public static OrderDetailActivity activity;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        activity=this;
    }

    @Override
    public void initView() {
        // The title text means "Order details".
        txtTitle.setText("订单详情");
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.line)));
        // Each shop row has its own nested RecyclerView for its goods, configured again every time
        // the row is bound.
        adapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean>(mContext, R.layout.layout_confirm_order_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, OrderDetailBean.ShopBean bean, int position, boolean isScrolling) {
                // The read-only remark row appears only when the intent status is "1" and the
                // first child's remark is not empty; the EditText is disabled so the text cannot
                // be edited. Both the status and the first child's remark must be non-null here.
                if (status.equals("1")&& !bean.getChilds().get(0).getRemark().equals("") ) {
                    holder.getView(R.id.order_item_bottom).setVisibility(View.VISIBLE);
                    ((EditText) (holder.getView(R.id.txt_mjly))).setEnabled(false);
                    holder.setText(R.id.txt_mjly, bean.getChilds().get(0).getRemark());
                } else {
                    holder.getView(R.id.order_item_bottom).setVisibility(View.GONE);
                }

                holder.setText(R.id.txt_shop_name, bean.getShop_name());
                final RecyclerView childRecyclerView = ((RecyclerView) holder.getView(R.id.recycler_view_goods));
                childRecyclerView.setHasFixedSize(true);
                childRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // convert runs again whenever a recycled holder is rebound; the tag makes the
                // divider decoration be added once per child RecyclerView instead of stacking one
                // more divider on each rebind.
                if (childRecyclerView.getTag(R.id.recycler_view_goods) == null) {
                    childRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.white)));
                    childRecyclerView.setTag(R.id.recycler_view_goods, Boolean.TRUE);
                }
                if (bean.getChilds() != null && bean.getChilds().size() > 0) {
                    // A new child adapter is built on every bind; it captures this shop's bean,
                    // which the item click below uses to look up the tapped child.
                    childAdapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean>(mContext, bean.getChilds(), R.layout.layout_order_detail_item) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, OrderDetailBean.ShopBean.ChildsBean childBean, int position, boolean isScrolling) {
                            // Hides the separator under the last goods row only. For example, with
                            // 3 children the row at position 2 has no line and positions 0 and 1
                            // keep theirs.
                            if (position == bean.getChilds().size() - 1) {
                                holder.setVisible(R.id.line, false);
                            } else {
                                holder.setVisible(R.id.line, true);
                            }
                            RoundAngleImageView mImageView = holder.getView(R.id.iv_goods);
                            UIUtil.loadImg(mContext, AppConfig.getImagePath(childBean.getImg()), mImageView, R.color.text_dd);
                            img = childBean.getImg();
                            holder.setText(R.id.txt_goods_name, childBean.getTitle());
                            holder.setText(R.id.txt_goods_spec, childBean.getContent());
                            holder.setText(R.id.txt_goods_price, childBean.getMoney());//价格
                            // The purchasing fee line appears only when dg_money is non-empty and
                            // parses to a value other than zero; "0.00" parses to 0 and gives an
                            // empty text.
                            if (!TextUtils.isEmpty(childBean.getDg_money()) && Double.parseDouble(childBean.getDg_money()) != 0) {
                                holder.setText(R.id.txt_goods_price_dg,"代购费：¥" + childBean.getDg_money());
                            } else {
                                holder.setText(R.id.txt_goods_price_dg,"");
                            }

                        }
                    };
                    childRecyclerView.setAdapter(childAdapter);
                    childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Opens the shop for the tapped child with request code 1;
                        // onActivityResult watches for result code 10 on that request.
                        it = new Intent(mContext, ShopActivity.class);
                        it.putExtra("title", bean.getShop_name());
                        it.putExtra("bid", bid);
                        it.putExtra("cid", bean.getChilds().get(position).getCid());
                        // The "mid" extra is always "5" on this path.
                        it.putExtra("mid", "5");
                        startActivityForResult(it, 1);
                    }
                });
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // oid is the order id used in every order request below.
        oid = getIntent().getStringExtra("oid");
        status = getIntent().getStringExtra("status");
        Dialogimg = getIntent().getStringExtra("img");
        Lottery_url = getIntent().getStringExtra("lottery_url");
        // A non-empty "img" extra opens the commission dialog right away, with that image as its
        // background.
        if (Dialogimg != null && !StringUtils.isEmpty(Dialogimg)) {
            showNewUserCommissDialog(Dialogimg);
        }
        // A non-empty "lottery_url" extra shows the icon whose tap opens TurnPanActivity.
        if (Lottery_url != null && !StringUtils.isEmpty(Lottery_url)) {
            mImage_go.setVisibility(View.VISIBLE);
        }

        // The two requests are posted one after the other; balance stays "" until the 260 reply is
        // handled, which affects the balance check in popPay.
        getOrderDetail();
        getMyMoney();
    }


    /**
     * 订单详情
     */
    private void getOrderDetail() {
        // The what-code 257 passed below is the one whose case in handleMessage parses an order
        // detail and calls setUI.
        JSONObject url = UrlUtils.order_detail(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid);
        mHttpModeBase.xPost(257, url, true);
    }

    /**
     * 查询我的钱包
     */
    private void getMyMoney() {
        // The case for 260 in handleMessage stores the result field of the reply in balance.
        JSONObject url = UrlUtils.mymoney(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"));
        mHttpModeBase.xPost(260, url, true);
    }

    @SuppressLint("ResourceAsColor")
    private void setUI(OrderDetailBean bean) {
        // Kept so that the pay sheet can send it after the user picks a method.
        order_no = bean.getOrder_no();
        // setUI runs again after each successful payment, so the old countdown is stopped before a
        // new one may start.
        if (countDownTimer != null) countDownTimer.cancel();
        payTimeRl.setVisibility(View.GONE);
        txtName.setText(bean.getName());
        txtPhone.setText(bean.getPhone());
        txtAddress.setText(bean.getAddr());
        payMoney = bean.getMoney();
        // When either figure is null the three money texts are left as they were.
        if (bean.getFinal_money() != null && bean.getDeduction_money() != null) {
            // The pre-discount total is final + deduction. For example, "90.5" + "9.5" prints
            // "￥100.00".
            mTotal_mong.setText("￥" + String.format(Locale.US, "%.2f", Double.parseDouble(bean.getFinal_money()) + Double.parseDouble(bean.getDeduction_money())));
            mDeduction_mong.setText("-￥" + bean.getDeduction_money());
            txtFinalMoney.setText("￥" + bean.getFinal_money());
        }
        List<OrderDetailBean.ShopBean> shopBeen = bean.getShop();
        size = shopBeen.size();
        if (shopBeen != null && shopBeen.size() > 0) {
            account = shopBeen.get(0).getAccount();
            // Clearing first makes a refetch replace the shop list instead of appending to it.
            adapter.clear();
            adapter.addList(shopBeen);
        }
        // Every optional row and button is hidden first so that a refresh after a status change
        // keeps none of the controls shown for the earlier status; the switch below turns on only
        // those that belong to the current one.
        mOrderRelative.setVisibility(View.GONE);
        txtOrderTime.setVisibility(View.GONE);
        txtPayTime.setVisibility(View.GONE);
        txtPayType.setVisibility(View.GONE);
        txtReceiveTime.setVisibility(View.GONE);
        txtTransportName.setVisibility(View.GONE);
        mTransportRelative.setVisibility(View.GONE);
        txtRemark.setVisibility(View.GONE);

        txtContact.setVisibility(View.GONE);
        txtApplyRefund.setVisibility(View.GONE);
        txtPay.setVisibility(View.GONE);
        txtCancel.setVisibility(View.GONE);
        txtConfirmReceive.setVisibility(View.GONE);
        txtLogistics.setVisibility(View.GONE);
        txtAfterSale.setVisibility(View.GONE);
        txtDeletOrder.setVisibility(View.GONE);


        // Shown with the label meaning "Order message" only when the remark is not empty; the
        // remark must be non-null.
        if (!bean.getRemark().equals("")){
            txtRemark.setVisibility(View.VISIBLE);
            txtRemark.setText("订单留言："+bean.getRemark());
        }
        // Reads the first shop, so the detail must contain at least one shop.
        bid = bean.getShop().get(0).getBid();
        switch (bean.getStatus()) {
            // End time arrives in seconds and is scaled to milliseconds; for example, an end time
            // 3600 s after now gives zero = 3,600,000 ms and a countdown that ticks each second
            // for an hour.
            case "1": {//待支付
                long current = System.currentTimeMillis();//当前时间毫秒数
                long countTime=(bean.getEnd_time_strtotime() * 1000L);
                long zero=countTime-current;

                // When the deadline has passed the countdown row stays hidden, but the pay and
                // cancel buttons below are still shown.
                if (zero>0){
                    payTimeRl.setVisibility(View.VISIBLE);
                    countDownTimer = new CountDownTimer(zero, 1000L) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick sends the remaining milliseconds to TimeTools to fill the
                            // hour, minute and second boxes.
                            hours.setText(TimeTools.getHour(millisUntilFinished));
                            minutes.setText(TimeTools.getMinute(millisUntilFinished));
                            seconds.setText(TimeTools.getSecond(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();
                }else {
                    payTimeRl.setVisibility(View.GONE);
                }

                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);

                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());

                // Status "1" shows only the cancel and pay buttons.
                txtCancel.setVisibility(View.VISIBLE);
                txtPay.setVisibility(View.VISIBLE);
                View bottom = LayoutInflater.from(this).inflate(R.layout.layout_confirm_order_item, null);
                bottom.findViewById(R.id.order_item_bottom).setVisibility(View.VISIBLE);
                // For this status the bid comes from the first child of the first shop, replacing
                // the value set just above.
                bid = bean.getShop().get(0).getChilds().get(0).getBid();



                break;
            }
            // Paid orders show payment rows, the contact button and, only when btn_state is "1",
            // the refund button.
            case "3": {//已付款
                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
                txtPayTime.setVisibility(View.VISIBLE);
                txtPayType.setVisibility(View.VISIBLE);

                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                // Pay type "1", "2" and "3" map to the AliPay, WeChat and balance labels; any
                // other value leaves the previous text in the row.
                switch (bean.getPay_type()) {
                    case "1":
                        txtPayType.setText("支付方式：支付宝");
                        break;
                    case "2":
                        txtPayType.setText("支付方式：微信");
                        break;
                    case "3":
                        txtPayType.setText("支付方式：余额");
                        break;
                }
                txtContact.setVisibility(View.VISIBLE);
                if (bean.getBtn_state().equals("1")) {
                    txtApplyRefund.setVisibility(View.VISIBLE);
                }

                break;
            }
            // Status "5" adds the logistics company and number rows along with the logistics and
            // confirm-receipt buttons.
            case "5": {
                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
                txtPayTime.setVisibility(View.VISIBLE);
                txtPayType.setVisibility(View.VISIBLE);

                txtTransportName.setVisibility(View.VISIBLE);
                mTransportRelative.setVisibility(View.VISIBLE);

                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                txtTransportName.setText("物流公司：" + bean.getTransport_name());
                txtTransportNo.setText("物流单号：" + bean.getTransport_no());
                switch (bean.getPay_type()) {
                    case "1":
                        txtPayType.setText("支付方式：支付宝");
                        break;
                    case "2":
                        txtPayType.setText("支付方式：微信");
                        break;
                    case "3":
                        txtPayType.setText("支付方式：余额");
                        break;
                }


                txtContact.setVisibility(View.VISIBLE);
                txtLogistics.setVisibility(View.VISIBLE);
                txtConfirmReceive.setVisibility(View.VISIBLE);

                break;
            }
            // Received orders add the receipt time and show the after-sale and delete buttons.
            case "6": {//已收货
                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
                txtPayTime.setVisibility(View.VISIBLE);
                txtPayType.setVisibility(View.VISIBLE);

                txtTransportName.setVisibility(View.VISIBLE);
                mTransportRelative.setVisibility(View.VISIBLE);
                txtReceiveTime.setVisibility(View.VISIBLE);

                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                txtTransportName.setText("物流公司：" + bean.getTransport_name());
                txtTransportNo.setText("物流单号：" + bean.getTransport_no());
                txtReceiveTime.setText("收货时间：" + bean.getSh_time());

                // A sale_status of "0" only restyles the after-sale button in gray; it stays
                // visible, and onClick rejects the tap with a toast.
                if (bean.getSale_status().equals("0")) {
                    txtAfterSale.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sale_after_btn));
                    txtAfterSale.setTextColor(mContext.getResources().getColor(R.color.text_7f));
                }

                switch (bean.getPay_type()) {
                    case "1":
                        txtPayType.setText("支付方式：支付宝");
                        break;
                    case "2":
                        txtPayType.setText("支付方式：微信");
                        break;
                    case "3":
                        txtPayType.setText("支付方式：余额");
                        break;
                }
                txtAfterSale.setVisibility(View.VISIBLE);
                txtDeletOrder.setVisibility(View.VISIBLE);

                break;
            }
        }


        // The root layout is made visible here, only after a detail has been parsed and applied.
        mRoot.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_left, R.id.order_copy_btn, R.id.order_detail_img_go, R.id.transport_copy_btn, R.id.txt_contact, R.id.txt_apply_refund, R.id.txt_cancel_Order, R.id.txt_confirm_receive, R.id.txt_logistics, R.id.txt_delet_order, R.id.txt_go_pay, R.id.txt_after_sale})
    @Override
    public void onClick(View v) {
        // Ids match the list in the OnClick annotation, and OrderDetailActivity$$ViewBinder
        // attaches these same views to this method.
        switch (v.getId()) {
            case R.id.iv_left:
                // The back arrow returns RESULT_OK to the caller without checking what happened on
                // this screen.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.order_detail_img_go:
                it = new Intent(mContext, TurnPanActivity.class);
                // The extra key is spelled "titel" as written; the receiving activity has to use
                // the same key.
                it.putExtra("titel", "锦鲤大礼包");
                it.putExtra("imageurl", Lottery_url);
                startActivity(it);
                break;
            case R.id.order_copy_btn:
                // Copy needs Detailbean, which is null until the first 257 reply is handled.
                copyText(Detailbean.getOrder_no(), "订单号已复制");
                break;
            case R.id.transport_copy_btn:
                copyText(Detailbean.getTransport_no(), "物流单号已复制");
                break;
            case R.id.txt_contact:
                // Fetches the user's profile; the 265 reply starts the customer service chat.
                JSONObject url = UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"));
                mHttpModeBase.xPost(265, url, true);
                break;
            case R.id.txt_apply_refund:
                // Type "1" is sent with the order id, and the reasons from the 258 reply open
                // popReason.
                getRefundCause("1");
                break;

            case R.id.txt_after_sale:
                // The toast says that after-sale service cannot be requested more than 3 days
                // after receipt is confirmed.
                if (Detailbean.getSale_status().equals("0")) {
                    ToastUtil.show(this, "该商品已确认收货超过3天，不能申请售后");
                    break;
                }
                it = new Intent(this, AfterSaleActivity.class);
                it.putExtra("oid", oid);
                // Passes the whole detail bean as an extra, so OrderDetailBean must be
                // Serializable or Parcelable.
                it.putExtra("OrderDetailBean", Detailbean);
                startActivity(it);
                // This screen closes once AfterSaleActivity has been started, so going back from
                // there does not return here.
                finish();
                break;
            case R.id.txt_go_pay:


                // Passes userid before token, the reverse of most other UrlUtils calls in this
                // class.
                JSONObject url1 = UrlUtils.at_once_pay(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), oid);
                // The 273 reply opens popPay with the current payMoney and balance.
                mHttpModeBase.xPost(273, url1, true);
                break;
            case R.id.txt_cancel_Order:
                showCancelDialog(oid);
                break;
            case R.id.txt_confirm_receive:
                showConfirmDialog(oid);
                break;
            case R.id.txt_logistics:
                Intent intent = new Intent(mContext, WuLiuActivity.class);
                intent.putExtra("oid", Detailbean.getOid());
                // transport and transport_no were cached from the most recent 257 reply.
                intent.putExtra("transport", transport);
                intent.putExtra("transport_no", transport_no);
                intent.putExtra("image", img);
                startActivity(intent);
                break;
            case R.id.txt_delet_order:
                showDeleteDialog(oid);
                break;
        }
    }

    private void copyText(String copy, String s) {
        // Puts plain text with a null label on the primary clip, replacing any earlier clip.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, copy));
        ToastUtil.show(mContext, s);
    }

    private void showConfirmDialog(final String oid) {
        // Position 0 in the callback is the single "确定" (confirm) entry of the others array; the
        // cancel button does not call confirmReceipt.
        alertView = new AlertView(null, "确认收货吗？", "取消", null, new String[]{"确定"},
                mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    confirmReceipt(oid);
                }
            }
        });
        alertView.show();
    }

    private void showCancelDialog(final String oid) {
        // Same pattern as showConfirmDialog, with position 0 leading to the cancel request.
        alertView = new AlertView(null, "确认取消订单？", "取消", null, new String[]{"确定"},
                mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    cancelOreder(oid);
                }
            }
        });
        alertView.show();
    }


    private void showDeleteDialog(final String oid) {
        // Same pattern, with position 0 leading to the delete request.
        alertView = new AlertView(null, "确认删除订单？", "取消", null, new String[]{"确定"},
                mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    deleteOreder(oid);
                }
            }
        });
        alertView.show();
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(final String oid) {
        // Shares what-code 259 with applyRefund, so a success from either one closes the screen
        // with RESULT_OK.
        JSONObject url = UrlUtils.confirm_receipt(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid);
        mHttpModeBase.xPost(259, url, true);
    }

    /**
     * 获取退款原因
     */
    private void getRefundCause(String type) {
        // A successful 258 reply with a non-empty list fills reasonList and opens popReason.
        JSONObject url = UrlUtils.get_refund_cause(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), type, oid);
        mHttpModeBase.xPost(258, url, true);
    }

    /**
     * 申请退款
     */
    private void applyRefund(String oid, String reason) {
        // The two trailing arguments are always empty strings here.
        JSONObject url = UrlUtils.apply_refund(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid, reason, "", "");
        mHttpModeBase.xPost(259, url, true);
    }

    /**
     * 获取商品支付数据
     */
    private void getOrderPayData(String pay_type, String orderId) {
        // Recorded before the emptiness check, so pay_type changes even when no request is sent.
        this.pay_type = pay_type;
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show(mContext, "未获得到订单信息");
            return;
        }
        // Sends both the screen's oid and the given order number, with the method as a string.
        JSONObject url = UrlUtils.order_pay_data_get(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid, orderId, pay_type);
        mHttpModeBase.xPost(261, url, true);
    }

    /**
     * 取消订单
     */
    private void cancelOreder(String oid) {

        // Cancel and delete share what-code 264 and the same reply handling: a toast meaning
        // "Operation succeeded", then RESULT_OK and finish.
        JSONObject url = UrlUtils.cancel_order(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid);
        mHttpModeBase.xPost(264, url, true);
    }

    /**
     * 删除订单
     */
    private void deleteOreder(String oid) {
        JSONObject url = UrlUtils.delete_order(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid);
        mHttpModeBase.xPost(264, url, true);
    }


    /**
     * 支付余额
     *
     * @param orderId
     * @param pay_pwd
     */
    private void payYue(String orderId, String pay_pwd) {
        // The toast means "Order information not received"; an empty order number sends no
        // request.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show(mContext, "未获得到订单信息");
            return;
        }
        // The password entered in showPayDialog goes out as pay_pwd; the 262 reply refetches the
        // detail.
        JSONObject url = UrlUtils.order_yue_pay(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), orderId, pay_pwd);
        mHttpModeBase.xPost(262, url, true);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Every JSON reply is checked for status 1 as success; any other status shows the server's
        // message field.
        switch (msg.what) {
            case 261: {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {

                        // Only "1" and "2" start a payment; any other stored pay_type makes the
                        // success branch do nothing.
                        if ("1".equals(pay_type)) {
                            PayInfoBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), PayInfoBean.class);
                            if (bean != null) {
                                new AliPay(this, bean, new AliPay.PayCallback() {
                                    @Override
                                    public void paySuc() {
                                        // AliPay success marks the result for onBackPressed,
                                        // reloads the detail so setUI shows the new status, and
                                        // checks for a first-purchase reward.
                                        bool = true;
                                        getOrderDetail();
                                        first_buy();
                                    }

                                    @Override
                                    public void payFailed() {

                                    }
                                }).doAliPay(bean.getOrder_title(), bean.getProductName(), bean.getAmount());
                            }
                        } else if ("2".equals(pay_type)) {
                            // The result field is itself a JSON string whose keys are handed one
                            // by one to WxPayUtil.doWxPay.
                            JSONObject json = new JSONObject(jsonObject.optString("result"));
                            WxPayUtil wxPayUtil = new WxPayUtil(mContext);
                            wxPayUtil.doWxPay(json.optString("appid"), json.optString("partnerid"), json.optString("prepayid"),
                                    json.optString("noncestr"), json.optString("timestamp"), json.optString("package"), json.optString("sign"));
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 257: {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            // The transport fields and pay_pwd are cached before setUI so later
                            // clicks can use them even if Detailbean is replaced.
                            Detailbean = FastJsonTools.getPerson(jsonObject.optString("result"), OrderDetailBean.class);
                            if (Detailbean != null) {
                                transport = Detailbean.getTransport();
                                transport_no = Detailbean.getTransport_no();
                                pay_pwd=Detailbean.getPay_pwd();
                                setUI(Detailbean);
                            }

                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 258: {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            // The sheet opens only for a non-empty list; an empty list shows
                            // nothing.
                            reasonList = FastJsonTools.getPersons(jsonObject.optString("result"), ReasonBean.class);
                            if (reasonList != null && reasonList.size() > 0) {
                                popReason();
                            }
                        } else {
                            ToastUtil.show(mContext, jsonObject.optString("message"));
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 259: {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Success closes the screen with RESULT_OK, and the server message is
                        // shown whether the call succeeded or failed.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 260: {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Stored as text and parsed only when popPay compares it with the amount
                        // due.
                        balance = jsonObject.optString("result");
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 263: {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // A non-empty array replaces AppConfig.answers, and an empty one sets it
                        // to null.
                        if (jsonObject.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 264: {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "操作成功");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 256: {
                // Hides the progress HUD and shows msg.obj as the error text.
                SimpleHUD.dismiss();
                String errorMsg = (String) msg.obj;
                ToastUtil.show(mContext, errorMsg);
                break;
            }
            case 262:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Balance payment success refreshes the order and checks for a
                        // first-purchase reward, as the AliPay success callback does.
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        getOrderDetail();
                        first_buy();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 273:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Values are read at this moment, so a 260 reply that has not arrived yet
                        // leaves balance empty in the sheet.
                        popPay(payMoney, balance);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            // Codes 3, 4 and 5 show payment success, canceled and failed toasts; only success
            // refreshes the order and calls first_buy.
            case 3:
                ToastUtil.show(mContext, "支付成功");
                getOrderDetail();
                first_buy();
                break;
            case 4:
                ToastUtil.show(mContext, "支付取消");
                break;
            case 5:
                ToastUtil.show(mContext, "支付失败，请重试");
                break;

            case 265:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);

                            KfStartHelper kfStartHelper = new KfStartHelper(this);

                            if (bean != null) {
                                // The head image URL is saved to the "image" preferences.
                                SharedPreferences sp = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                // commit writes synchronously on this thread.
                                editor.putString("ImageUrl", bean.getUser().getHeadimgurl()).commit();
                                // The chat starts with the phone number when the stored phone is
                                // non-empty, otherwise with the stored email; when both are empty
                                // no chat is started.
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))){
                                    kfStartHelper.initSdkChat(
                                            "YOUR_KF_ACCESS_ID",
                                            bean.getUser().getPhone(),
                                            LoginUtil.getInfo("userid"),
                                            "YOUR_KF_ID"
                                    );
                                }else if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))){
                                    kfStartHelper.initSdkChat(
                                            "YOUR_KF_ACCESS_ID",
                                            LoginUtil.getInfo("email"),
                                            LoginUtil.getInfo("userid"),
                                            "YOUR_KF_ID"
                                    );

                                }



                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // The first_buy reply may show the lottery icon (is_lottery "1" with a non-empty URL)
            // and the reward dialog (is_get_award "1" with a non-empty image); it also overwrites
            // Lottery_url even when the icon stays hidden.
            case 4353:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject object=jsonObject.optJSONObject("result");
                        String free_comm_img=object.optString("img");
                        String is_get_award=object.optString("is_get_award");
                        String is_lottery=object.optString("is_lottery");
                        Lottery_url=object.optString("lottery_url");
                        /*展示转盘是否可用*/
                        if (is_lottery.equals("1")&&!StringUtils.isEmpty(Lottery_url)){
                            mImage_go.setVisibility(View.VISIBLE);
                        }
                        /*是否获取用户首次金额*/
                        if (is_get_award.equals("1")&&!StringUtils.isEmpty(free_comm_img)){
                            showNewUserCommissDialog(free_comm_img);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }
        // Always false, whichever case ran.
        return false;
    }

    /**
     * Bottom sheet for picking a payment method; setOutCancel(false) keeps it open when the user
     * touches outside it.
     */
    private void popPay(final String money, final String balance) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_pay)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        ImageView close = holder.getView(R.id.iv_close);
                        TextView txt_pay_amout = holder.getView(R.id.txt_pay_amount);
                        final CheckBox txtAlipay = holder.getView(R.id.txt_alipay);
                        final CheckBox txtWxpay = holder.getView(R.id.txt_wxpay);
                        final CheckBox txt_yue = holder.getView(R.id.txt_yue);
                        TextView txtPay = holder.getView(R.id.txt_confirm_pay);

                        txt_pay_amout.setText("¥ " + money);

                        // The balance checkbox label reads "Commission deduction (commission:
                        // balance)".
                        txt_yue.setText("佣金抵扣(佣金：" + balance + ")");

                        //支付方式 1支付宝 2微信 3余额
                        double doub = Double.parseDouble(money);
                        // An amount within one millionth of zero hides the AliPay and WeChat
                        // options, so only balance can be picked; "0.00" parses to 0 and takes
                        // this path.
                        if (doub > -0.000001 && doub < 0.000001) {
                            txtAlipay.setVisibility(View.GONE);
                            txtWxpay.setVisibility(View.GONE);
                        }
                        // The three checkbox listeners make the boxes act as one group: checking a
                        // box sets paytype and unchecks the other two, while unchecking changes
                        // nothing.
                        txt_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    paytype = 3;
                                    txtAlipay.setChecked(false);
                                    txtWxpay.setChecked(false);
                                }
                            }
                        });


                        txtAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    paytype = 1;
                                    txtWxpay.setChecked(false);
                                    txt_yue.setChecked(false);
                                }
                            }
                        });
                        txtWxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    paytype = 2;
                                    txtAlipay.setChecked(false);
                                    txt_yue.setChecked(false);
                                }
                            }
                        });

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        txtPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The toast in the else branch asks the user to choose a payment
                                // method.
                                if (txt_yue.isChecked() || txtAlipay.isChecked() || txtWxpay.isChecked()) {
                                    if (paytype == 3) {
                                        // This test is always true for a balance payment, because
                                        // paytype 3 is set only when the balance box was checked.
                                        if (Double.parseDouble(payMoney) != 0 || txt_yue.isChecked()) {
                                            // Without a payment password the user is sent to set
                                            // one with request 4096, and onActivityResult opens
                                            // the password dialog when that returns RESULT_OK.
                                            if (pay_pwd.equals("0")) {
                                                //跳转设置密码页面
                                                it = new Intent(mContext, SetCommissionPayPwdActivity.class);
                                                OrderDetailActivity.this.startActivityForResult(it, 4096);
                                            } else {
                                                // For example, balance "50" and payMoney "30" open
                                                // the password dialog, while balance "20" shows
                                                // "insufficient commission balance" and returns
                                                // before the dismiss below, leaving the sheet open.
                                                if (!TextUtils.isEmpty(balance) && Double.parseDouble(balance) >= Double.parseDouble(payMoney)) {
                                                    showPayDialog();
                                                } else {
                                                    ToastUtil.show(mContext, "佣金余额不足");
                                                    return;
                                                }
                                            }

                                        }
                                    } else {
                                        // AliPay (1) and WeChat (2) ask the server for pay data
                                        // for order_no.
                                        getOrderPayData(String.valueOf(paytype), order_no);
                                    }
                                    // Reached after either a balance branch or a third-party
                                    // request.
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.show(OrderDetailActivity.this, "请选择支付方式");
                                }

                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Sheet listing the refund reasons from reasonList; picking one stores its text in reason and
     * confirming posts applyRefund.
     */
    private void popReason() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_refund_reason)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView recyclerView = holder.getView(R.id.recycler_view_reason);
                        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line)));
                        recyclerView.setAdapter(new BaseRecyclerAdapter<ReasonBean>(mContext, reasonList, R.layout.layout_reason_item) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, ReasonBean bean, int position, boolean isScrolling) {
                                TextView txtRason = holder.getView(R.id.txt_reason);
                                txtRason.setText(bean.getReason());
                                txtRason.setSelected(bean.isChecked());
                                // The row position is kept on the view so the click handler knows
                                // which reason was tapped even after rows are recycled.
                                txtRason.setTag(position);
                                txtRason.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int tag = (int) v.getTag();
                                        // Checks only the tapped row and clears all others, then
                                        // rebinds so the selected state is redrawn; reason ends up
                                        // as the tapped row's text.
                                        for (int i = 0; i < reasonList.size(); i++) {
                                            reasonList.get(i).setChecked(tag == i);
                                            reason = reasonList.get(tag).getReason();
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        });

                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.txt_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // reason is a field, so a choice made in an earlier sheet still
                                // counts here; the toast asks the user to choose a return reason.
                                if (StringUtils.isEmpty(reason)) {
                                    ToastUtil.show(mContext, "请选择退货理由");
                                } else {
                                    applyRefund(oid, reason);
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Password entry dialog, 270 wide; confirming sends the balance payment for order_no.
     */
    private void showPayDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_set_pay_pwd)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final PayPwdEditText et_pwd = holder.getView(R.id.et_pwd);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String password = et_pwd.getText().toString().trim();
                                // Any trimmed input of 6 or more characters is accepted; shorter
                                // input shows the toast asking for a 6-digit password and keeps
                                // the dialog open.
                                if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                                    payYue(order_no, password);
                                    //提交密码
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.show(mContext, "请输入6位支付密码");
                                }
                            }
                        });
                    }
                })
                .setWidth(270)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * 是否首次购买
     */
    private void first_buy() {
        // Passes userid before token and the shop count from setUI; the 4353 case handles the
        // reply.
        JSONObject url = UrlUtils.first_buy(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), String.valueOf(size));
        mHttpModeBase.xPost(4353, url, true);
    }

    /**
     * Reward dialog that loads the given image path through AppConfig.getImagePath, with
     * img_new_user as the placeholder; its check button closes the dialog and opens
     * AssetManageActivity.
     */
    private void showNewUserCommissDialog(String free_comm_img) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_new_user_commission)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.go_check_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                startActivity(new Intent(OrderDetailActivity.this,AssetManageActivity.class));
                            }
                        });
                        ImageView bgImage = holder.getView(R.id.dialog_bg_image);
                        UIUtil.loadImg(mContext, AppConfig.getImagePath(free_comm_img), bgImage, R.mipmap.img_new_user);
                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Dialog that shows lottery_url in a WebView; closing it also opens the reward dialog when
     * prized_img is not empty.
     */
    private void showLotteryDialog(String lottery_url,String prized_img) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_is_lottery)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                if (prized_img!=null&&!StringUtils.isEmpty(prized_img)){
                                    showNewUserCommissDialog(prized_img);
                                }
                            }
                        });

                        //加载网页
                        WebView lotteryWeb=holder.getView(R.id.lottery_web);
                        lotteryWeb.loadUrl(lottery_url);
                        //在当前WebView内跳转，不使用自带浏览器
                        lotteryWeb.setWebViewClient(new WebViewClient(){
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return false;
                            }
                        });
                        lotteryWeb.getSettings().setJavaScriptEnabled(true);
                        lotteryWeb.setWebChromeClient(new WebChromeClient(){
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {

                            }
                        });

                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }


    @Override
    public void onBackPressed() {
        // An open AlertView takes the back press and closes itself; the screen closes only on a
        // later back press.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            // Only the AliPay success path sets bool, so only then does back report RESULT_OK.
            if (bool) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only resultCode, so RESULT_OK from any started activity, including the
        // set-password page started with 4096, opens the password dialog.
        if (resultCode == RESULT_OK) {
            showPayDialog();
        }
        // Result 10 from ShopActivity (request 1) is passed up to this screen's caller and closes
        // this screen.
        if (resultCode == 10 && requestCode == 1) {
            setResult(10, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps it from holding this destroyed instance, and
        // canceling the timer stops onTick from writing to its views.
        activity=null;
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
