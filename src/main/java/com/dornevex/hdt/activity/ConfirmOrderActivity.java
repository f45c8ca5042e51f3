/*
 * Drives order confirmation: it loads an order preview and a list of trade-in offers, lets the
 * user pick an address, coupon and trade-in, submits the order, then takes payment by Alipay,
 * WeChat or commission balance. Each request goes through mHttpModeBase.xPost with a message code,
 * and handleMessage parses the reply under that same code (257 preview, 258 submit, 259 pay, 261
 * trade-ins, 262 first-buy check). Submission must come first because the 258 reply stores oid and
 * order_no, which the pay requests send. Successful payments go through first_buy and most
 * failures through toOrderDetail; both open OrderDetailActivity and finish this screen.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dornevex.hdt.adapter.CheckBoxAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AddressBean;
import com.dornevex.hdt.bean.CartBean;
import com.dornevex.hdt.bean.CartGoodsBean;
import com.dornevex.hdt.bean.CouponBean;
import com.dornevex.hdt.bean.ReplacementBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManagers;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.PayUitl;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.util.alipay.PayResult;
import com.dornevex.hdt.view.NestedRecyclerView;
import com.dornevex.hdt.view.PayPwdEditText;
import com.dornevex.hdt.view.RoundAngleImageView;

import info.wangchen.simplehud.SimpleHUD;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Static handle to the live instance: set in initContentView and cleared in onDestroy, so it
     * is null before creation and after destruction.
     */
    public static ConfirmOrderActivity activity = null;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_views)
    NestedRecyclerView recyclerView;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_no_address)
    TextView txtNoAddress;
    @BindView(R.id.ll_has_address)
    LinearLayout llHasAddress;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.recycler_discount_coupon)
    RecyclerView mDiscountRecycler;
    @BindView(R.id.recycler_Replacement)
    RecyclerView mReplacementRecycler;
    @BindView(R.id.discount_chliden_Relative)
    RelativeLayout mDiscount_relative;
    @BindView(R.id.discount_chliden_name)
    TextView mDiscount_name;
    @BindView(R.id.discount_childen_checkbox)
    TextView mDiscount_checkbox;
    @BindView(R.id.arrow_text)
    TextView txt_arrow;
    /**
     * Holds one element, added in initView, so the trade-in adapter renders exactly one section
     * row that hosts the nested offer list.
     */
    List<Integer> mList = new ArrayList<>();
    private BaseRecyclerAdapter<CartBean> adapter;
    /**
     * Reassigned each time a shop row is bound in setAdapter, so it refers only to the most
     * recently bound row's goods adapter.
     */
    private BaseRecyclerAdapter<CartGoodsBean> childAdapter;
    private List<CartBean> list;
    private AddressBean addressBean;
    /**
     * The payment-method dialog from popPay; the password dialog also dismisses it on cancel or
     * confirm.
     */
    private NiceDialog niceDialog;
    /**
     * Filled from the 258 submit reply; oid goes to the order detail screen and both go into the
     * pay requests. oid is null until an order is submitted.
     */
    private String oid, order_no;
    /**
     * Commission balance from the preview reply; popPay copies it when building its dialog.
     */
    private double balance = 0;
    /**
     * From the preview reply; a value of "0" or empty makes balance payment open the set-password
     * screen first.
     */
    private String pay_pwd;
    /**
     * Stays 0 until a box is checked in popPay (1 Alipay, 2 WeChat, 3 balance); the 259 reply
     * branches on it and 0 matches no branch.
     */
    private int paytype = 0;
    private List<ReplacementBean> mReplaceList;
    /**
     * Saved-address count from the preview; zero makes the no-address tap open AddAddressActivity
     * instead of the address list.
     */
    private int addr_num;
    /**
     * Buyer remarks keyed by shop bid; later text for the same bid replaces earlier text, and the
     * whole map is passed to put_remark on submit.
     */
    Map<String, String> msgMap = new HashMap<>();
    private List<CouponBean> Couponlist;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<Integer> discountadapter, replacementadapter;
    private CheckBoxAdapter discountchildAdapter;
    private IWXAPI api;
    private String money;
    /**
     * Set once the coupon screen returns 8193; after that, preview reloads leave the shown address
     * alone instead of resetting it to the default.
     */
    private boolean isClickCoupon = false;
    /**
     * Code and state of the chosen trade-in: null after initData, empty after the item is
     * unchecked. Both are sent with put_order.
     */
    String change_code, change_state;
    /**
     * Price of the chosen trade-in; it is added to the shown total when the item is checked and
     * subtracted when it is unchecked.
     */
    double change_mong;
    /**
     * The currently checked trade-in box; the listener uses it to keep at most one box checked.
     */
    private CheckBox change_box;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order);
        activity = this;
    }

    @Override
    public void initView() {
        txtTitle.setText("确认订单");
        list = new ArrayList<>();
        mList.add(1);
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.line)));

        mDiscountRecycler.setHasFixedSize(true);
        mDiscountRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mReplacementRecycler.setHasFixedSize(true);
        mReplacementRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        // A reload replaces the total with the server's all_money and rebuilds the trade-in rows,
        // so the previous trade-in choice is cleared to match.
        change_code = null;
        change_state = null;
        change_mong = 0;
        change_box = null;
        // The preview (257) and trade-in (261) requests are independent; each reply updates only
        // its own part of the screen.
        mHttpModeBase.xPost(257, UrlUtils.order(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
        mHttpModeBase.xPost(261, UrlUtils.change_purchase(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 carries the raw Alipay result string that doAlipay's payment thread posts.
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show(mContext, "支付成功");
                    first_buy();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // A pending result only shows a toast and keeps the user on this screen.
                    ToastUtil.show(mContext, "支付结果确认中");
                } else {
                    ToastUtil.show(mContext, "支付失败");
                    toOrderDetail();
                }
                break;
            case 2:
                ToastUtil.show(mContext, "检查结果为：" + msg.obj);
                toOrderDetail();
                break;
            // Success goes through first_buy so the first-purchase check runs before leaving;
            // cancel and failure go straight to the order detail.
            case 3:
                ToastUtil.show(mContext, "支付成功");
                first_buy();
                break;
            case 4:
                ToastUtil.show(mContext, "支付取消");
                toOrderDetail();
                break;
            case 5:
                ToastUtil.show(mContext, "支付失败，请重试");
                toOrderDetail();
                break;
            // Code 256 carries a plain message string, not JSON.
            case 256:
                String str = (String) msg.obj;
                ToastUtil.show(mContext, str);
                break;
            case 257:  //下单
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONObject obj = jsonObject.optJSONObject("result");
                        // The server can send false instead of an object for shop, coupon_r or
                        // default_addr; the Boolean check skips such a key instead of parsing
                        // false.
                        if (obj.has("shop") && !(obj.opt("shop") instanceof Boolean)) {
                            list = FastJsonTools.getPersons(obj.optString("shop"), CartBean.class);
                            setAdapter();
                            // all_money replaces the shown total outright, so any trade-in amount
                            // added earlier is dropped from the label.
                            txtTotalPrice.setText("￥" + StringUtils.formatDouble(Double.parseDouble(obj.optString("all_money"))));
                        }
                        // Only the exact string "1" selects the coupons-available label; any other
                        // value, including a missing key, gives the none label.
                        if (obj.optString("coupon_num").equals("1")) {
                            txt_arrow.setText("有可用优惠券");
                        } else {
                            txt_arrow.setText("暂无可用优惠券");
                        }
                        if (obj.has("coupon_r") && !(obj.opt("coupon_r") instanceof Boolean)) {
                            Couponlist = FastJsonTools.getPersons(obj.optString("coupon_r"), CouponBean.class);
                            setCoupons();
                        }
                        //点击优惠券后不更新地址
                        if (!isClickCoupon) {
                            if (obj.has("default_addr") && !(obj.opt("default_addr") instanceof Boolean)) {

                                txtNoAddress.setVisibility(View.GONE);
                                llHasAddress.setVisibility(View.VISIBLE);
                                addressBean = FastJsonTools.getPerson(obj.optString("default_addr"), AddressBean.class);
                                txtName.setText(addressBean.getName());
                                txtPhone.setText(addressBean.getPhone());
                                txtAddress.setText(addressBean.getAddress());
                            } else {
                                txtNoAddress.setVisibility(View.VISIBLE);
                                llHasAddress.setVisibility(View.GONE);

                            }
                        }

                        // Refreshed on every successful preview, whichever branches ran above;
                        // optDouble yields NaN when my_money is absent.
                        balance = obj.optDouble("my_money");
                        pay_pwd = obj.optString("pay_pwd");
                        addr_num = obj.optInt("addr_num");
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 258:  //提交订单
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONObject object = jsonObject.optJSONObject("result");
                        oid = object.optString("oid");
                        order_no = object.optString("order_no");
                        // The pay dialog shows the amount from the server's reply, not the total
                        // shown on this screen.
                        popPay(object.optDouble("money"));
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 259://支付
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // paytype was set by the box checked in popPay; the balance password
                        // request from showPayDialog also replies under 259 and lands in the
                        // paytype 3 branch.
                        if (paytype == 1) {  //支付宝支付
                            // result arrives as a string that holds JSON, so it is parsed a second
                            // time.
                            JSONObject object = new JSONObject(jsonObject.optString("result"));
                            doAlipay(object.optString("partner"), object.optString("seller"), object.optString("order_title"), object.optString("productName"), object.optString("tradeNO"), object.optString("notifyURL"), object.optString("amount"));

                        } else if (paytype == 2) {//微信支付
                            JSONObject object = new JSONObject(jsonObject.optString("result"));
                            doWeiXinPay(object.optString("appid"), object.optString("partnerid"), object.optString("prepayid"), object.optString("noncestr"),
                                    object.optString("timestamp"), object.optString("package"), object.optString("sign"));
                        } else if (paytype == 3) {
                            ToastUtil.show(mContext, "支付成功");
                            first_buy();
                        }
                    } else {
                        // The order already exists at this point, so any pay failure sends the
                        // user to its detail screen instead of staying here.
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        toOrderDetail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261://商品换购
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {

                        mReplaceList = FastJsonTools.getPersons(jsonObject.optString("result"), ReplacementBean.class);
                        // An empty list attaches no adapter, so the trade-in section shows
                        // nothing.
                        if (mReplaceList.size() != 0) {
                            setReplacementAdapter();
                        }

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 262://首购
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONObject object = jsonObject.optJSONObject("result");
                        // optString returns "" for missing keys, so the equals checks below cannot
                        // see null.
                        String is_get_award = object.optString("is_get_award");
                        String is_lottery = object.optString("is_lottery");
                        String img = object.optString("img");
                        String lottery_url = object.optString("lottery_url");
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("oid", oid);
                        intent.putExtra("status", "1");

                        // The award image and lottery link are passed on only when their flag is
                        // "1" and the value is non-empty.
                        if (is_get_award.equals("1") && !StringUtils.isEmpty(img)) {
                            intent.putExtra("img", img);
                        }
                        if (is_lottery.equals("1") && !StringUtils.isEmpty(lottery_url)) {
                            intent.putExtra("lottery_url", lottery_url);
                        }
                        startActivity(intent);
                        // 8192 is the same result code toOrderDetail reports whenever this screen
                        // closes into the order detail.
                        setResult(8192);
                        finish();

                    } else {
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
     * Shows only the first coupon in the list and hides the row when the list is empty; it is
     * called only after Couponlist has been parsed, so the list is not null here.
     */
    private void setCoupons() {
        if (Couponlist.size() == 0) {
            mDiscount_relative.setVisibility(View.GONE);
        } else {
            mDiscount_relative.setVisibility(View.VISIBLE);
            mDiscount_name.setText(Couponlist.get(0).getDescribe());
            if (Couponlist.get(0).getTicket_type().equals("2")) {
                // Ticket type "2" shows discount multiplied by 10 with 折: a discount of "0.8"
                // becomes 0.8 × 10 = 8.0, displayed as "8.0折". Other types show high_money with a
                // minus sign.
                mDiscount_checkbox.setText(Double.parseDouble(Couponlist.get(0).getDiscount()) * 10 + "折");
            } else {
                mDiscount_checkbox.setText("-" + Couponlist.get(0).getHigh_money());
            }
        }
    }

    /**
     * Shared exit path: opens the detail screen for oid, reports 8192 to the caller and closes
     * this screen.
     */
    private void toOrderDetail() {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("oid", oid);
        intent.putExtra("status", "1");
        startActivity(intent);
        setResult(8192);
        finish();
    }

    /**
     * Sends the number of shops in the order, not the number of items: two shops holding five
     * goods send "2". The 262 reply then leaves for the order detail.
     */
    private void first_buy() {
        int newpeople;
        newpeople = list.size();
        mHttpModeBase.xPost(262, UrlUtils.first_buy(LoginUtil.getInfo("userid"),
                LoginUtil.getInfo("token"), String.valueOf(newpeople)), true);
    }

    /**
     * Builds one row per shop, each with a nested goods list and a remark box whose text is saved
     * under the shop's bid.
     */
    private void setAdapter() {
        adapter = new BaseRecyclerAdapter<CartBean>(mContext, list, R.layout.layout_confirm_order_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CartBean item, final int position, boolean isInMultiModel) {
                holder.setVisible(R.id.order_item_bottom, true);
                holder.setText(R.id.txt_shop_name, list.get(position).getShop_name());

                EditText mjly = holder.getView(R.id.txt_mjly);
                // The tag stores the row position, which TextSwitcher reads back on each edit.
                mjly.setTag(position);
                mjly.addTextChangedListener(new TextSwitcher(holder, item.getBid()));
                RecyclerView recyclerView = holder.getView(R.id.recycler_view_goods);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new FullyLinearLayoutManagers(mContext, LinearLayoutManager.VERTICAL, false));
                childAdapter = new BaseRecyclerAdapter<CartGoodsBean>(mContext, item.getChilds(), R.layout.layout_order_child_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final CartGoodsBean childItem, final int i, boolean b) {
                        // Hides the divider under the last goods item of a shop only.
                        if (i == item.getChilds().size() - 1) {
                            holder.setVisible(R.id.line, false);
                        } else {
                            holder.setVisible(R.id.line, true);
                        }
                        RoundAngleImageView imageView = holder.getView(R.id.iv_goods);
                        String image_url = AppConfig.getImagePath(list.get(position).getChilds().get(i).getImg());
                        UIUtil.loadImg(mContext, AppConfig.getImagePath(image_url), imageView);
                        holder.setText(R.id.txt_goods_name, list.get(position).getChilds().get(i).getTitle());
                        holder.setText(R.id.txt_goods_spec, list.get(position).getChilds().get(i).getContent());
                        holder.setText(R.id.txt_goods_price, list.get(position).getChilds().get(i).getMoney());
                        // The purchasing-fee line appears only when dg_money is non-empty and
                        // nonzero; "0.00" parses to 0 and leaves the line blank.
                        if (!TextUtils.isEmpty(childItem.getDg_money()) && Double.parseDouble(list.get(position).getChilds().get(i).getDg_money()) != 0) {
                            holder.setText(R.id.txt_goods_price_dg, "代购费：¥" + list.get(position).getChilds().get(i).getDg_money());
                        } else {
                            holder.setText(R.id.txt_goods_price_dg, "");
                        }
                    }
                };
                recyclerView.setAdapter(childAdapter);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Because mList holds one element, the outer adapter makes a single trade-in section, and each
     * ReplacementBean becomes a checkbox row inside it.
     */
    private void setReplacementAdapter() {
        replacementadapter = new BaseRecyclerAdapter<Integer>(mContext, mList, R.layout.layout_confirm_order_discount_item) {
            @Override
            public void convert(final BaseRecyclerHolder holder, Integer k, final int i, boolean b) {

                ImageView head = holder.getView(R.id.img_shop_icon);
                head.setImageResource(R.mipmap.ico_cart_hg);
                holder.setText(R.id.txt_shop_name, "商品换购专区");
                RecyclerView mdiscountRecycler = holder.getView(R.id.recycler_view_discount);
                mdiscountRecycler.setHasFixedSize(true);
                mdiscountRecycler.setLayoutManager(new FullyLinearLayoutManagers(mContext, LinearLayoutManager.VERTICAL, false));
                BaseRecyclerAdapter<ReplacementBean> child_replacementadapter = new BaseRecyclerAdapter<ReplacementBean>(mContext, mReplaceList, R.layout.layout_order_discount_chliden_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, ReplacementBean item, final int position, boolean isInMultiModel) {

                        holder.setText(R.id.discount_chliden_name, mReplaceList.get(position).getDescribe());
                        holder.setText(R.id.discount_childen_checkbox, mReplaceList.get(position).getChange_money());
                        CheckBox checkBox = holder.getView(R.id.discount_childen_checkbox);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // An item whose can_use is not 1 cannot stay checked. Unchecking
                                // it re-enters this listener with isChecked false, which changes
                                // nothing because that box is not change_box.
                                if (mReplaceList.get(position).getCan_use() == 1) {
                                    if (isChecked) {
                                        // Checking a second box first unchecks the old one, and
                                        // that re-enters this listener to subtract the old price.
                                        // Example: total ￥100, A at 5 checked gives ￥105; checking
                                        // B at 8 unchecks A (￥100), then adds B (￥108).
                                        if (change_box != null && change_box != buttonView) {
                                            change_box.setChecked(false);
                                        }
                                        change_box = (CheckBox) buttonView;
                                        change_code = mReplaceList.get(position).getChange_code();
                                        change_state = mReplaceList.get(position).getChange_state();
                                        change_mong = Double.parseDouble(mReplaceList.get(position).getChange_money());
                                        // The total is read back from the label with ￥ removed, so
                                        // the label must hold only that sign and a number.
                                        txtTotalPrice.setText("￥" + StringUtils.formatDouble((Double.parseDouble(txtTotalPrice.getText().toString().replace("￥", "")) + change_mong)));
                                    } else if (buttonView == change_box) {
                                        change_box = null;
                                        txtTotalPrice.setText("￥" + StringUtils.formatDouble((Double.parseDouble(txtTotalPrice.getText().toString().replace("￥", "")) - change_mong)));
                                        change_state = "";
                                        change_code = "";
                                        change_mong = Double.parseDouble("0.00");


                                    }
                                } else {
                                    checkBox.setChecked(false);
                                    ToastUtil.show(mContext, "未达到参加活动金额");
                                }


                            }
                        });


                    }
                };
                mdiscountRecycler.setAdapter(child_replacementadapter);

            }
        };
        mReplacementRecycler.setAdapter(replacementadapter);
    }

    /**
     * Keeps only the latest remark text for each shop bid.
     */
    public void saveEditData(int position, String text, String bid) {

        msgMap.put(bid, text);

    }

    /**
     * Sums getMoney over every goods item of every shop: items at 10, 2.5 and 7 give 19.5. A
     * non-numeric money throws NumberFormatException.
     */
    private double getTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            List<CartGoodsBean> childList = list.get(i).getChilds();
            for (CartGoodsBean bean : childList) {
                totalPrice += Double.parseDouble(bean.getMoney());
            }
        }
        return totalPrice;
    }

    @OnClick({R.id.iv_left, R.id.txt_set_order, R.id.txt_no_address, R.id.ll_has_address, R.id.coupon_relative})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Back sends request 263 and closes at once, without waiting for a reply,
                // reporting RESULT_OK with an empty intent.
                mHttpModeBase.xPost(263, UrlUtils.empty_coupon_check(LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid")), false);
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.txt_set_order:
                // Submission needs an address, taken either from the preview's default address or
                // from one picked in the address screens.
                if (addressBean == null) {
                    ToastUtil.show(mContext, "请添加收货地址");
                    return;
                }
                // Only the first coupon's id is ever sent; with no coupons the id is an empty
                // string.
                if (Couponlist == null || Couponlist.size() == 0) {
                    mHttpModeBase.xPost(258, UrlUtils.put_order(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),
                            addressBean.getAid(), "", UrlUtils.put_remark(msgMap), change_code, change_state), true);
                } else {
                    mHttpModeBase.xPost(258, UrlUtils.put_order(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),
                            addressBean.getAid(), Couponlist.get(0).getId(), UrlUtils.put_remark(msgMap), change_code, change_state), true);
                }
                break;
            case R.id.ll_has_address://有地址
                it = new Intent(mContext, AddressManageActivity.class);
                it.putExtra("isChoose", true);
                startActivityForResult(it, 4096);
                break;
            case R.id.txt_no_address://没有地址
                // With no saved addresses, the user goes straight to adding one; otherwise they
                // choose from the list.
                if (addr_num == 0) {
                    it = new Intent(mContext, AddAddressActivity.class);
                    startActivityForResult(it, 4098);
                } else {
                    it = new Intent(mContext, AddressManageActivity.class);
                    it.putExtra("isChoose", true);
                    startActivityForResult(it, 4096);
                }
                break;
            case R.id.coupon_relative:
                // 0x1001 is 4097. onActivityResult acts on the coupon screen's result code, not on
                // this request code.
                it = new Intent(mContext, UsedCouponActivity.class);
                startActivityForResult(it, 0x1001);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from AddAddressActivity reloads the preview whatever the result code, so a
        // newly added address can appear as the default.
        if (requestCode == 4098) {
            initData();
        }
        // From here on, dispatch depends only on resultCode, so any child that returns one of
        // these codes triggers the same branch, whichever request started it.
        switch (resultCode) {
            case 8192:
                if (discountchildAdapter != null) {
                    discountchildAdapter.notifyDataSetChanged();
                }
                // data must not be null on this path, since the extra is read from it directly.
                addressBean = (AddressBean) data.getSerializableExtra("address");
                if (addressBean != null && addressBean.getAddress() != null) {
                    txtNoAddress.setVisibility(View.GONE);
                    llHasAddress.setVisibility(View.VISIBLE);
                    txtName.setText(addressBean.getName());
                    txtPhone.setText(addressBean.getPhone());
                    // Unlike the preview path, this one puts a label in front of the address.
                    txtAddress.setText("收货地址：" + addressBean.getAddress());
                } else {
                    addressBean = null;
                    llHasAddress.setVisibility(View.GONE);
                    txtNoAddress.setVisibility(View.VISIBLE);
                    // With no usable address returned, the preview is reloaded, but it restores
                    // the default address only if no coupon was picked earlier.
                    initData();
                }
                break;
            case RESULT_OK:
                // A RESULT_OK opens the pay-password dialog; popPay reaches this after
                // SetCommissionPayPwdActivity when no password had been set.
                showPayDialog();
                break;
            case 8193:
                // Returning from the coupon screen reloads the preview to apply the coupon while
                // freezing the shown address.
                isClickCoupon = true;
                initData();
                break;
        }
    }

    /**
     * Shows the payment-method sheet for amount mong. Checking one box clears the other two, and
     * confirm either requests signed pay data or moves on to the balance-password flow.
     */
    private void popPay(final double mong) {
        niceDialog = NiceDialog.init().setLayoutId(R.layout.pop_pay);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                ImageView iv_close = holder.getView(R.id.iv_close);
                TextView txt_mong = holder.getView(R.id.txt_pay_amount);
                txt_mong.setText("¥ " + mong);
                CheckBox txtAlipay = holder.getView(R.id.txt_alipay);
                final CheckBox txtWxpay = holder.getView(R.id.txt_wxpay);
                final CheckBox txtYue = holder.getView(R.id.txt_yue);
                // 金额为0时只能用佣金抵扣
                if (mong > -0.000001 && mong < 0.000001) {
                    txtAlipay.setVisibility(View.GONE);
                    txtWxpay.setVisibility(View.GONE);
                }
                String s = "佣金抵扣(余额：" + balance + ")";
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#252525"));
                // Index 8 is the length of the fixed prefix before the balance, and the span
                // covers the balance's string form: for 12.5 it colours the four characters
                // "12.5".
                builder.setSpan(redSpan, 8, 8 + String.valueOf(balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtYue.setText(builder);
                final TextView txtConfirm = holder.getView(R.id.txt_confirm_pay);
                // Copy of balance at the time the sheet is built; a later preview reload does not
                // change the check below.
                final double balance1 = balance;
                txtAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking a box leaves paytype as it was; only checking one sets it and
                        // clears the others.
                        if (isChecked) {//支付宝支付
                            paytype = 1;
                            txtWxpay.setChecked(false);
                            txtYue.setChecked(false);
                        }
                    }
                });
                txtWxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {//微信支付
                            paytype = 2;
                            txtAlipay.setChecked(false);
                            txtYue.setChecked(false);
                        }
                    }
                });
                txtYue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {//余额支付
                            paytype = 3;
                            txtAlipay.setChecked(false);
                            txtWxpay.setChecked(false);
                        }
                    }
                });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        toOrderDetail();
                    }
                });
                txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // At least one box must be checked; paytype then holds the last method
                        // chosen.
                        if (txtYue.isChecked() || txtAlipay.isChecked() || txtWxpay.isChecked()) {
                            if (paytype == 3) {
                                // Balance payment needs enough balance: 20 available against 25
                                // due is refused.
                                if (balance1 < mong) {
                                    ToastUtil.show(mContext, "佣金不足！");
                                } else {
                                    // Without a password ("0" or empty) the user goes to set one,
                                    // and that screen's RESULT_OK later opens showPayDialog
                                    // through onActivityResult.
                                    if (pay_pwd.equals("0") || StringUtils.isEmpty(pay_pwd)) {
                                        it = new Intent(mContext, SetCommissionPayPwdActivity.class);
                                        startActivityForResult(it, 4096);
                                    } else {
                                        showPayDialog();
                                    }

                                }
                            } else {
                                // External methods close this sheet and fetch signed pay
                                // parameters (259); balance payment keeps it open until the
                                // password dialog closes it.
                                dialog.dismiss();
                                mHttpModeBase.xPost(259, UrlUtils.order_pay_data_get(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid, order_no, paytype + ""), true);
                            }
                        } else {
                            ToastUtil.show(ConfirmOrderActivity.this, "请选择支付方式");
                        }
                    }
                });

            }
        }).setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
    }

    private void showPayDialog() {
        NiceDialog.init().setLayoutId(R.layout.pop_set_pay_pwd).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final PayPwdEditText et = holder.getView(R.id.et_pwd);
                // Cancel closes both dialogs and gives up on payment here, moving to the order
                // detail.
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (niceDialog != null) {
                            niceDialog.dismiss();
                        }
                        toOrderDetail();
                    }
                });
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pwd = et.getText().toString().trim();
                        // Any trimmed input of six or more characters is accepted; shorter input
                        // keeps the dialog open with a prompt.
                        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                            if (niceDialog != null) {
                                niceDialog.dismiss();
                            }
                            // The reply arrives as 259, and with paytype 3 it counts as success
                            // and runs first_buy.
                            mHttpModeBase.xPost(259, UrlUtils.order_yue_pay(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), order_no, pwd), true);
                            dialog.dismiss();
                        } else {
                            ToastUtil.show(mContext, "请输入6位支付密码");
                        }
                    }
                });
            }
        }).setWidth(270).setOutCancel(false).show(getSupportFragmentManager());
    }

    //支付宝支付
    public void doAlipay(String partner, String seller, String order_title, String productName, String tradeNO, String notifyURL, String amount) {
        // 订单信息
        String orderInfo = PayUitl.getOrderInfo(partner, seller, order_title, productName, tradeNO, notifyURL, amount);
        // 对订单签名
        String sign = PayUitl.sign(orderInfo);
        try {
            // 对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUitl.getSignType();
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread and its
        // result returns to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                SimpleHUD.dismiss();
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // Code 1 routes the raw result string into handleMessage's Alipay branch.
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

    //微信支付
    public void doWeiXinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign) {
        SimpleHUD.dismiss();
        api = WXAPIFactory.createWXAPI(mContext, null);
        // Every PayReq field is copied unchanged from the 259 reply, including the sign, and the
        // app id is registered before the request is sent.
        api.registerApp(appid);

        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packageValue;
        request.sign = sign;
        Toast.makeText(this, "调起支付...", Toast.LENGTH_SHORT).show();
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle means it no longer points at a destroyed activity.
        activity = null;
    }

    /**
     * Watches one shop's remark box and saves its text under that shop's bid after every edit; the
     * holder is used only to read back the position tag.
     */
    class TextSwitcher implements TextWatcher {

        private BaseRecyclerHolder holder;
        private String bid;

        public TextSwitcher(BaseRecyclerHolder mHolder, String bid) {
            this.holder = mHolder;
            this.bid = bid;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cast requires the Integer tag that setAdapter puts on this EditText.
            int position = (int) holder.getView(R.id.txt_mjly).getTag();
            saveEditData(position, s.toString(), bid);
        }
    }
}
