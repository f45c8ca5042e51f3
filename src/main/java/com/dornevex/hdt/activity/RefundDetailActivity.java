/*
 * Shows one order under refund or after-sale handling and lets the user act on it. initView reads
 * pos and builds a two-level list: shops, then each shop's goods. initData reads sid and posts a
 * detail request. Its response reaches handleMessage as what 257, is parsed into Detailbean and
 * drawn by setUI, where pos decides which sections appear. Clicks reach onClick by view id to copy
 * numbers, open logistics, open the refund form, contact support through a profile request
 * answered as 265, or go back. onActivityResult passes results from the refund form and the shop
 * page to this screen's caller and then closes this screen.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m7.imkfsdk.KfStartHelper;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AnswerBean;
import com.dornevex.hdt.bean.CoustomServiceBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.bean.OrderDetailBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.NestedRecyclerView;
import com.dornevex.hdt.view.RoundAngleImageView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pos (intent extra "pos", 0 to 3) selects the request endpoint and the visible sections, and sid
 * is the order id sent to the server. Detailbean stays null until the 257 response parses, and the
 * click handlers and the goods-item listener read it.
 */
public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.ll_btn)
    LinearLayout bottomLl;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_tk_tip)
    TextView txtTkTip;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;

    @BindView(R.id.txt_goods_price)
    TextView txtFinalMoney;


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

    @BindView(R.id.txt_apply_refund_time)
    TextView txtApplyRefundTime;
    @BindView(R.id.txt_confirm_refund_time)
    TextView txtConfirmRefundTime;
    @BindView(R.id.txt_apply_refund_remark)
    TextView txt_mRemark;
    @BindView(R.id.txt_refund_reason)
    TextView txtRefundReason;

    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.txt_transport)
    TextView txtTransport;
    @BindView(R.id.txt_logistics)
    TextView txtLogistics;

    /**
     * Order id from the intent extra "sid". getOrderDetail sends no request without it, and the
     * send button passes it on to RefundApplyActivity.
     */
    String sid = "";

    /**
     * Stays 0 when the extra is absent. A value outside 0 to 3 sends no detail request.
     */
    int pos = 0;


    /**
     * Copied from the response in setUI.
     */
    String account = "";
    @BindView(R.id.order_relative)
    RelativeLayout mOrderRelative;
    @BindView(R.id.transport_relative)
    RelativeLayout mTransportRelative;
    @BindView(R.id.txt_deduction_money)
    TextView mDeduction_mong;
    @BindView(R.id.txt_total_money)
    TextView mTotal_mong;
    @BindView(R.id.txt_refund_tips)
    TextView txt_tips;
    @BindView(R.id.time_linear)
    LinearLayout mTime_Linear;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_detail);
    }

    @Override
    public void initView() {
        txtTitle.setText("订单详情");

        pos = getIntent().getIntExtra("pos", 0);

        // Shop rows stack vertically. FullyLinearLayoutManager is used both for this list and for
        // each inner goods list.
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // The outer adapter has one row per shop, and each row holds its own RecyclerView of that
        // shop's goods. Rows arrive through adapter.addList in setUI, so the list stays empty
        // until the detail response comes in.
        adapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean>(mContext, R.layout.layout_confirm_order_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, OrderDetailBean.ShopBean bean, int position, boolean isScrolling) {
                holder.setText(R.id.txt_shop_name, bean.getShop_name());

                RecyclerView reclycerView = (RecyclerView) holder.getView(R.id.recycler_view_goods);
                reclycerView.setHasFixedSize(true);
                // A new layout manager is set on every bind, replacing the one from any earlier
                // bind of this recycled row.
                reclycerView.setLayoutManager(new FullyLinearLayoutManager(RefundDetailActivity.this.mContext, LinearLayoutManager.VERTICAL, false));
                // The tag marks a goods list that already has its divider. Without it, each rebind
                // of a recycled row would add one more divider.
                if (reclycerView.getTag(R.id.recycler_view_goods) == null) {
                    reclycerView.addItemDecoration(new RecyclerViewDivider(RefundDetailActivity.this.mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.white)));
                    reclycerView.setTag(R.id.recycler_view_goods, Boolean.TRUE);
                }
                // A shop whose childs list is null or empty gets no new goods adapter.
                if (bean.getChilds() != null && bean.getChilds().size() > 0) {

                    // This field is overwritten for each shop row, so it holds the adapter of the
                    // last row bound. Each goods list keeps its own adapter through setAdapter.
                    childAdapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean>(RefundDetailActivity.this.mContext, bean.getChilds(), R.layout.layout_order_detail_item) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, OrderDetailBean.ShopBean.ChildsBean bean, int position, boolean isScrolling) {

                            RoundAngleImageView roundAngleImageView = (RoundAngleImageView) holder.getView(R.id.iv_goods);

                            UIUtil.loadImg(RefundDetailActivity.this.mContext, AppConfig.getImagePath(bean.getImg()), roundAngleImageView, R.color.text_dd);
                            holder.setText(R.id.txt_goods_name, bean.getTitle());
                            holder.setText(R.id.txt_goods_spec, bean.getContent());
                            holder.setText(R.id.txt_goods_price, bean.getMoney());
                            // The fee line appears only when the value is non-empty and parses to
                            // a non-zero number. For example, "3.5" shows the prefixed fee, while
                            // "0" or "0.00" clears the text. A non-numeric string throws from
                            // parseDouble.
                            if (!TextUtils.isEmpty(bean.getDg_money()) && Double.parseDouble(bean.getDg_money()) != 0)
                                holder.setText(R.id.txt_goods_price_dg, "代购费：¥" + bean.getDg_money());
                            else
                                holder.setText(R.id.txt_goods_price_dg, "");
                        }
                    };

                    reclycerView.setAdapter(childAdapter);
                    childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {

                        // Here bean is the outer ShopBean, not the child; the clicked goods item
                        // is looked up by position in its childs list. The shop page opens with
                        // request code 1, and onActivityResult passes a result code 10 from it on
                        // to this screen's caller.
                        it = new Intent(RefundDetailActivity.this.mContext, ShopActivity.class);
                        it.putExtra("title", bean.getShop_name());
                        it.putExtra("bid", Detailbean.getBid());
                        it.putExtra("cid", bean.getChilds().get(position).getCid());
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
        // getOrderDetail depends on both sid, read here, and pos, which only initView assigns from
        // the intent.
        sid=getIntent().getStringExtra("sid");
        getOrderDetail();

    }

    private void getOrderDetail() {

        // A null or empty sid stops here with a toast and no request, so every section keeps its
        // layout text.
        if (TextUtils.isEmpty(sid)){
            ToastUtil.show(mContext,"未获取到订单信息");
            return;
        }
        // Both branches post with code 257, which handleMessage parses into Detailbean. pos 0 and
        // 1 use after_order_detail, pos 2 and 3 use after_sale_detail, and any other pos sends
        // nothing. The token and user id are read from LoginUtil on each call.
        if (pos == 0 || pos == 1) {
            mHttpModeBase.xPost(257, UrlUtils.after_order_detail(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), sid), true);
        } else if (pos == 2 || pos == 3) {
            mHttpModeBase.xPost(257, UrlUtils.after_sale_detail(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), sid), true);
        }
    }

    /**
     * Set only by the 257 branch of handleMessage; null until a response with a non-empty result
     * parses.
     */
    OrderDetailBean Detailbean;

    /**
     * Fills the screen from one parsed response in this order: money, the send and logistics
     * buttons, the goods list, then the pos-specific blocks.
     */
    private void setUI(OrderDetailBean bean) {
        account = bean.getAccount();
        txtName.setText(bean.getName());
        txtPhone.setText(bean.getPhone());
        txtAddress.setText(bean.getAddr());
        // The total is rebuilt as final plus deduction, because the response carries no total. For
        // example, final "90.5" and deduction "9.5" show "￥100.00". If either value is null, all
        // three money fields keep their layout text. A non-numeric value throws from parseDouble.
        if (bean.getFinal_money() != null && bean.getDeduction_money() != null) {
            mTotal_mong.setText("￥" + String.format(Locale.US, "%.2f", Double.parseDouble(bean.getFinal_money()) + Double.parseDouble(bean.getDeduction_money())));
            mDeduction_mong.setText("-￥" + bean.getDeduction_money());
            txtFinalMoney.setText("￥" + bean.getFinal_money());
        }

        // A show_send of "0" hides both the send and logistics entries. Otherwise, a non-empty
        // transport_no means the parcel has been sent: the send button is disabled and hidden and
        // the logistics entry is shown. With no number, the send button is enabled and shown and
        // logistics is hidden.
        if (bean.getShow_send() != null && bean.getShow_send().equals("0")) {
            txtTransport.setVisibility(View.GONE);
            txtLogistics.setVisibility(View.GONE);
        } else {
            txtTransport.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getTransport_no())) {
                txtTransport.setClickable(false);
                txtTransport.setText("已寄出");
                txtTransport.setVisibility(View.GONE);
                txtLogistics.setVisibility(View.VISIBLE);
            } else {
                txtTransport.setText("寄快递");
                txtTransport.setClickable(true);
                txtTransport.setVisibility(View.VISIBLE);
                txtLogistics.setVisibility(View.GONE);
            }
        }

        // 适配器添加产品列表
        List<OrderDetailBean.ShopBean> beans = bean.getShop();
        if (beans != null && beans.size() > 0) {
            // The whole shop list is added once per parsed response. A null or empty list leaves
            // the goods section empty.
            adapter.addList(beans);
        }

        //各种显示影藏
        mOrderRelative.setVisibility(View.GONE);
        txtOrderTime.setVisibility(View.GONE);
        txtPayTime.setVisibility(View.GONE);
        txtPayType.setVisibility(View.GONE);
        txtReceiveTime.setVisibility(View.GONE);

        mOrderRelative.setVisibility(View.GONE);
        txtApplyRefundTime.setVisibility(View.GONE);
        txtConfirmRefundTime.setVisibility(View.GONE);

        // The transport block starts hidden; only pos 2 and 3 show it, and only when a transport
        // number exists. Only pos 2 shows the tips.
        mTransportRelative.setVisibility(View.GONE);
        mTime_Linear.setVisibility(View.GONE);
        txt_tips.setVisibility(View.GONE);

        bottomLl.setVisibility(View.GONE);

        // An empty remark hides the remark line; otherwise the remark is prefixed and the line
        // stays visible.
        if (bean.getRemark().equals("")) {
            txt_mRemark.setVisibility(View.GONE);
        } else {
            txt_mRemark.setText("订单留言：" + bean.getRemark());
        }
        // pos 0 shows the order number and time, pay time and type, and apply time. pos 1 shows
        // only the order number and time. pos 2 adds the pay details, tips, apply and confirm
        // times, the transport block when a number exists, and the bottom row. pos 3 matches pos 2
        // without the tips and the bottom row. Every branch sets the refund reason.
        if (pos == 0) {
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtPayTime.setVisibility(View.VISIBLE);
            txtPayType.setVisibility(View.VISIBLE);
            txtApplyRefundTime.setVisibility(View.VISIBLE);

            txtOrderNo.setText("订单编号：" + bean.getOrder_no());
            txtOrderTime.setText("下单时间：" + bean.getOrder_time());
            txtPayTime.setText("支付时间：" + bean.getPay_time());

            txtRefundReason.setText("申请退款原因：" + bean.getReason());


            String pay_type = bean.getPay_type();
            // Pay type codes "1", "2" and "3" map to three fixed labels. Any other code leaves the
            // label's layout text.
            switch (pay_type) {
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

            txtApplyRefundTime.setText("申请退款时间：" + bean.getCreate_time());

        } else if (pos == 1) {
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtOrderNo.setText("订单编号：" + bean.getOrder_no());
            txtOrderTime.setText("下单时间：" + bean.getOrder_time());
            txtRefundReason.setText("申请退款原因：" + bean.getReason());

        } else if (pos == 2) {
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtPayTime.setVisibility(View.VISIBLE);
            txtPayType.setVisibility(View.VISIBLE);
            txt_tips.setVisibility(View.VISIBLE);
            txtApplyRefundTime.setVisibility(View.VISIBLE);
            txtConfirmRefundTime.setVisibility(View.VISIBLE);

            txtOrderNo.setText("订单编号：" + bean.getOrder_no());
            txtOrderTime.setText("下单时间：" + bean.getOrder_time());
            txtPayTime.setText("支付时间：" + bean.getPay_time());
            txtRefundReason.setText("申请退款原因：" + bean.getReason());
            // An empty or missing transport_no, such as "", keeps the transport block hidden.
            if (!StringUtils.isEmpty(bean.getTransport_no())) {
                mTransportRelative.setVisibility(View.VISIBLE);
                txtTransportNo.setText("物流单号：" + bean.getTransport_no());
            }
            String pay_type = bean.getPay_type();
            switch (pay_type) {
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

            txtApplyRefundTime.setText("申请退款时间：" + bean.getCreate_time());
            txtConfirmRefundTime.setText("确认退款时间：" + bean.getTk_time());

            // pos 2 is the only branch that shows the bottom button row (ll_btn).
            bottomLl.setVisibility(View.VISIBLE);

        } else if (pos == 3) {
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtPayTime.setVisibility(View.VISIBLE);
            txtPayType.setVisibility(View.VISIBLE);

            txtApplyRefundTime.setVisibility(View.VISIBLE);
            txtConfirmRefundTime.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bean.getTransport_no())) {
                mTransportRelative.setVisibility(View.VISIBLE);
                txtTransportNo.setText("物流单号：" + bean.getTransport_no());
            }

            txtOrderNo.setText("订单编号：" + bean.getOrder_no());
            txtOrderTime.setText("下单时间：" + bean.getOrder_time());
            txtPayTime.setText("支付时间：" + bean.getPay_time());
            txtApplyRefundTime.setText("申请退款时间：" + bean.getCreate_time());
            txtConfirmRefundTime.setText("确认退款时间：" + bean.getTk_time());
            txtRefundReason.setText("申请退款原因：" + bean.getReason());

            String pay_type = bean.getPay_type();
            switch (pay_type) {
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
        }
    }

    /**
     * Routes network results by msg.what, and every case returns false. A JSONException is only
     * printed, so the screen stays as it was.
     */
    @Override
    public boolean handleMessage(Message msg) {
        JSONObject jsonObject;
        switch (msg.what) {
            case 263:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // An empty result array sets AppConfig.answers to null rather than an
                        // empty list. AppConfig.answers is static, so other screens can read the
                        // value stored here.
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
            case 257:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");

                    // Status 1 with a non-empty result parses into Detailbean and fills the
                    // screen; a null parse result changes nothing. Any other status shows the
                    // server's message.
                    if (status == 1) {
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            Detailbean = FastJsonTools.getPerson(jsonObject.optString("result"), OrderDetailBean.class);
                            if (Detailbean != null) {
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
            case 256:
                // Dismisses the progress HUD and shows msg.obj, which this case treats as an error
                // string.
                SimpleHUD.dismiss();
                String errMsg = (String) msg.obj;
                ToastUtil.show(mContext, errMsg);
                break;
            case 265:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);
                            // This case answers the contact click. The user's head image URL is
                            // saved under "ImageUrl" in the "image" preferences; commit writes it
                            // before returning. The chat then starts with the profile's phone when
                            // LoginUtil holds a phone, or else with LoginUtil's email. A user with
                            // neither gets no chat.
                            KfStartHelper kfStartHelper = new KfStartHelper(this);
                            if (bean != null) {
                                SharedPreferences settings = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("ImageUrl", bean.getUser().getHeadimgurl());
                                editor.commit();
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", bean.getUser().getPhone(), LoginUtil.getInfo("userid"), "YOUR_KF_ACCOUNT_ID");
                                } else if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))) {
                                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", LoginUtil.getInfo("email"), LoginUtil.getInfo("userid"), "YOUR_KF_ACCOUNT_ID");
                                }
                            }
                        }
                    } else {//失败
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * The copy and logistics cases read Detailbean, which the 257 response sets.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.txt_transport, R.id.txt_contact, R.id.txt_logistics, R.id.order_copy_btn, R.id.transport_copy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_copy_btn:
                copyText(Detailbean.getOrder_no(), "订单号已复制");
                break;
            case R.id.transport_copy_btn:
                copyText(Detailbean.getTransport_no(), "物流单号已复制");
                break;
            case R.id.txt_contact:
                // Contact only requests the user profile here; the chat opens later from the 265
                // branch of handleMessage.
                mHttpModeBase.xPost(265, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);

                break;
            case R.id.txt_logistics:
                Intent intent = new Intent(mContext, WuLiuActivity.class);
                String transport_no = Detailbean.getTransport_no();
                // The logistics page gets the first goods image of the first shop, so both the
                // shop list and that shop's childs list must be non-empty.
                String image = Detailbean.getShop().get(0).getChilds().get(0).getImg();
                String type = Detailbean.getTransport();
                intent.putExtra("oid", Detailbean.getOid());
                intent.putExtra("transport", type);
                intent.putExtra("transport_no", transport_no);
                intent.putExtra("image", image);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_transport:
                // RESULT_OK from this request (code 4096) makes onActivityResult close this screen
                // too.
                it = new Intent(mContext, RefundApplyActivity.class);
                it.putExtra("sid", sid);
                UIUtil.startActivityForResultFadeIn(this, it, 4096);
                break;
        }
    }

    /**
     * Copies the text as plain ClipData with a null label, then confirms with a toast.
     */
    private void copyText(String text, String toastMsg) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show(mContext, toastMsg);
    }

    List<CoustomServiceBean> mBeanList;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean> adapter;
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean> childAdapter;

    /**
     * RESULT_OK from the refund form (4096) is passed on as RESULT_OK with an empty intent. Result
     * code 10 from the shop page (1) is passed on unchanged. In both cases this screen closes, so
     * its caller sees the child screen's outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 4096) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        if (resultCode == 10 && requestCode == 1) {
            setResult(10);
            finish();
        }
    }

    /**
     * Assigned each time the send-express dialog builds its view.
     */
    TextView ndTransport;

    /**
     * Builds a dialog from pop_send_express. Cancel and ok both just dismiss it, and
     * setOutCancel(false) keeps a touch outside the dialog from closing it.
     */
    private void showTransportDialog1() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_send_express)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        ndTransport = (TextView) holder.getView(R.id.txt_transport);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.txt_transport, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }
                })
                .setWidth(270)//宽度
                .setOutCancel(false)//点击dialog外是DialogFragment否消失
                .show(getSupportFragmentManager());//显示的fragmentManager
    }
}
