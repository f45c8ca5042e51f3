/*
 * Lets a user choose a one-month or three-month membership, pick Alipay or WeChat Pay in a bottom
 * dialog, and start the payment. Tapping a list row sets type. The open button maps type to a
 * price for popPay, and the confirm button posts an order request with type and paytype.
 * handleMessage reads the JSON reply and, depending on paytype, passes the returned fields to
 * doAlipay or doWeiXinPay. The Alipay result comes back on the handler as message 1, and a success
 * opens SuperVipSuccessActivity.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.SuperVipBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.BarUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.PayUitl;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.alipay.PayResult;

import info.wangchen.simplehud.SimpleHUD;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买超级会员
 */

public class SuperVipActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txt_titel;              //title
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built in initView over mList. Its row click listeners change mList and type directly.
     */
    private BaseRecyclerAdapter<SuperVipBean> adapter;
    private NiceDialog niceDialog;
    /**
     * Holds the two plans. A row click rewrites every item's check flag, so only the tapped plan
     * stays checked.
     */
    private List<SuperVipBean> mList = new ArrayList<>();
    /**
     * The plan sent with the order. It starts at 3 to match the three-month row, which initView
     * adds already checked. onClick opens the dialog only for the values 1 and 3.
     */
    public int type = 3;
    /**
     * Set to 1 when the Alipay box is checked and to 2 when the WeChat box is checked. It stays 0
     * until a box is checked, and unchecking a box does not reset it.
     */
    public int paytype;
    private IWXAPI api;
    /**
     * Holds this instance from initContentView until onDestroy, and is null otherwise.
     */
    public static SuperVipActivity activity;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_super_vip);
        View fakeStatusBar = findViewById(R.id.fake_status_bar);
        activity=this;
        BarUtils.setStatusBarAlpha(this, 0, true);
        BarUtils.addMarginTopEqualStatusBarHeight(fakeStatusBar);
    }

    @Override
    public void initView() {
        txt_titel.setText("购买会员");
        mList.add(new SuperVipBean("1个月", "￥88", "可享受平台所有商品95折优惠", 1, false));
        mList.add(new SuperVipBean("3个月", "￥188", "可享受平台所有商品95折优惠", 3, true));
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line)));
        adapter = new BaseRecyclerAdapter<SuperVipBean>(mContext, mList, R.layout.layout_super_vip_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SuperVipBean item, int position, boolean isScrolling) {
                holder.setText(R.id.super_vip_item_month, item.getMonth());
                holder.setText(R.id.super_vip_item_moneg, item.getMoneg());
                holder.setText(R.id.super_vip_item_tips, item.getTips());
                RelativeLayout relativeLayout = holder.getView(R.id.relative_root);
                TextView txt_checked = holder.getView(R.id.txt_checked);
                // The row's position is stored as its tag so the shared click code below can tell
                // which row was tapped.
                relativeLayout.setTag(position);
                // A checked row gets the highlight image and any other row a white background.
                // Both branches are needed because row holders are reused and would otherwise keep
                // an earlier row's background.
                if (item.isCheck()) {
                    relativeLayout.setBackgroundResource(R.mipmap.img_super_vip_item_bg);
                } else {
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
                txt_checked.setSelected(item.isCheck());
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        // Only the tapped row ends up checked. For example, tapping index 0 sets
                        // item 0 to true and item 1 to false, then copies item 0's type into type.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setCheck(index == i);
                        }
                        type = mList.get(index).getType();
                        // Rebinds every row, so the old selection loses its highlight as well as
                        // the new one gaining it.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.iv_left, R.id.super_vip_open_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.super_vip_open_btn:         //打开超级会员
                // Maps type to the amount shown in the dialog: 1 gives 88 and 3 gives 188. The
                // order request later sends type, not this amount.
                if (type == 1) {
                    popPay(88);
                } else if (type == 3) {
                    popPay(188);
                }
                break;
        }
    }

    /**
     * Shows a bottom dialog, 240 high, that tapping outside does not close. Its two check boxes
     * work as a pair, and its confirm button starts the order.
     */
    private void popPay(final double mong) {
        niceDialog = NiceDialog.init()
                .setLayoutId(R.layout.layout_vip_pop_pay);
        niceDialog.setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                ImageView iv_close = holder.getView(R.id.iv_close);
                TextView txt_pay_amount = holder.getView(R.id.txt_pay_amount);
                // mong is a double, so an amount of 88 is shown as "¥ 88.0".
                txt_pay_amount.setText("¥ " + mong);
                final CheckBox txt_alipay = holder.getView(R.id.txt_alipay);
                final CheckBox txt_wxpay = holder.getView(R.id.txt_wxpay);
                TextView txt_confirm_pay = holder.getView(R.id.txt_confirm_pay);
                // Checking Alipay unchecks WeChat. That uncheck calls the WeChat listener with
                // false, which does nothing, so the two listeners do not trigger each other in a
                // loop.
                txt_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            paytype = 1;
                            txt_wxpay.setChecked(false);
                        }
                    }
                });
                txt_wxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            paytype = 2;
                            txt_alipay.setChecked(false);
                        }
                    }
                });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                txt_confirm_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paying needs one box checked. Otherwise the dialog stays open and a
                        // toast asks the user to choose a method.
                        if (txt_alipay.isChecked() || txt_wxpay.isChecked()) {
                            // The dialog closes first. Then the order request goes out with code
                            // 257, the token and user id from LoginUtil, paytype as a string, and
                            // the chosen type.
                            dialog.dismiss();
                            //去支付
                            mHttpModeBase.xPost(257,
                                    UrlUtils.order_pay_member(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                                            paytype + "", type), true);
                        } else {
                            ToastUtil.show(SuperVipActivity.this, "请选择支付方式");
                        }
                    }
                });
            }
        })
                .setOutCancel(false)
                .setShowBottom(true)
                .setHeight(240)
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // msg.obj is shown as a toast without changes.
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 257:
                try {
                    // optInt returns 0 when status is missing, which leads to the branch that
                    // shows the server message.
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // The choice of SDK uses paytype as it is when the reply is handled. A
                        // paytype other than 1 or 2 does nothing.
                        if (paytype == 1) {     //支付宝
                            // "result" holds a nested JSON string. If it is missing, optString
                            // gives an empty string, the constructor throws JSONException, and the
                            // catch below only prints it.
                            JSONObject object = new JSONObject(jsonObject.optString("result"));
                            doAlipay(object.optString("partner"),
                                    object.optString("seller"),
                                    object.optString("order_title"),
                                    object.optString("productName"),
                                    object.optString("tradeNO"),
                                    object.optString("notifyURL"),
                                    object.optString("amount"));
                        } else if (paytype == 2) {   //微信
                            JSONObject object = new JSONObject(jsonObject.optString("result"));
                            doWeiXinPay(object.optString("appid"),
                                    object.optString("partnerid"),
                                    object.optString("prepayid"),
                                    object.optString("noncestr"),
                                    object.optString("timestamp"),
                                    object.optString("package"),
                                    object.optString("sign"));
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // msg.obj is the string that the payment thread in doAlipay got back from
                // PayTask.pay.
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show(mContext, "支付成功");
                    // finish does not stop this method, so the success screen still opens after
                    // this activity is marked to close.
                    finish();
                    startActivity(new Intent(this, SuperVipSuccessActivity.class));
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.show(mContext, "支付结果确认中");
                    } else {
                        // 其他值就判断为支付失败
                        ToastUtil.show(mContext, "支付失败");
                    }
                }
                break;
            case 2:
                ToastUtil.show(mContext, "检查结果为：" + msg.obj);
                break;
            default:
                break;
            case 3:
                // Same ending as an Alipay success: this screen closes and SuperVipSuccessActivity
                // opens.
                ToastUtil.show(mContext, "支付成功");
                finish();
                startActivity(new Intent(this, SuperVipSuccessActivity.class));
                break;
            case 4:
                ToastUtil.show(mContext, "支付取消");
                break;
            case 5:
                ToastUtil.show(mContext, "支付失败，请重试");
                break;
        }
        return false;
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void doAlipay(String partner, String seller, String order_title, String productName, String tradeNO, String notifyURL, String price) {
        // Builds the order string from the server fields and signs it. The final payInfo is
        // orderInfo, then &sign="<encoded sign>"&, then whatever getSignType returns.
        String orderInfo = PayUitl.getOrderInfo(partner, seller, order_title, productName, tradeNO, notifyURL, price);
        // 对订单做签名
        String sign = PayUitl.sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding failed, sign would stay unencoded. Java always supports UTF-8, so this
            // catch does not run in practice.
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUitl.getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                SimpleHUD.dismiss();
                // PayTask.pay blocks until the Alipay flow ends, which is why this code runs on
                // its own thread. The result goes back through mHandler as what 1 instead of
                // updating views from here.
                PayTask alipay = new PayTask(SuperVipActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void doWeiXinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packages, String sign) {
        SimpleHUD.dismiss();
        // The WeChat API is created and registered with the server's appid before the request is
        // sent. This method does not receive the payment result.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appid);
        PayReq request = new PayReq();
        // Every PayReq field, including sign, is copied as the server sent it, so no signing
        // happens here for WeChat.
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packages;
        request.sign = sign;
        Toast.makeText(this, "调起支付...", Toast.LENGTH_SHORT).show();
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep a destroyed activity reachable.
        activity=null;
    }
}
