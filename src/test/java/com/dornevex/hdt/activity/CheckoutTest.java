/*
 * Walks checkout against the test server, from the cart to payment. prepare seeds the cart and an
 * address by sending the app's own requests, confirm opens the confirmation page, placeOrder
 * submits the order and returns the pay sheet, and payFromBalance drives the pay sheet from an
 * order's detail screen. The user field and the rows from newest and store.find are read again
 * after the screens act, so the assertions rely on the store handing out its live rows. One test
 * places and pays an order, one leaves it unpaid, and one checks the refusals.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirm and pay: from the chosen cart items, pick an address and a coupon, leave a remark,
 * set the pay password and pay from the balance; Alipay and WeChat leave the order unpaid.
 */
public class CheckoutTest extends OrderScreensTest {

    /**
     * The users row of user 1, kept so a test can change it directly and read back what the server
     * wrote.
     */
    JSONObject user;

    /** The demo user (1250.00 on the balance, no pay password, the seeded coupons) with two T-shirts and a pair of running shoes chosen in the cart and one address, not the default. */
    void prepare() throws Exception {
        login();
        user = server.store.find("users", "userid", "1");
        String uid = LoginUtil.getInfo("userid");
        String token = LoginUtil.getInfo("token");
        // Two T-shirts at 59.00 and one pair of shoes at 259.00, added through the cart request
        // itself so the server stores them as it would for the app.
        server.answer(UrlUtils.add_car(uid, token, "1", "2", "59.00", "2").toString());
        server.answer(UrlUtils.add_car(uid, token, "4", "11", "259.00", "1").toString());
        // The "0" leaves this address not the default, so the first test has to pick it; the
        // second test sets is_default itself.
        server.answer(UrlUtils.edit_addr(token, uid, null, "世纪大道100号", "张三", "13800000001", "0", "上海市 浦东新区").toString());
    }

    ConfirmOrderActivity confirm() throws Exception {
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
        final TextView total = confirm.findViewById(R.id.txt_total_price);
        // The total is filled in only after the cart loads, so a non-empty total means the page is
        // ready.
        waitFor(() -> total.getText().length() > 0);
        return confirm;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tick box of the seeded trade-in offer, once the offers are shown. */
    static CheckBox tradeIn(Activity confirm) {
        // text gives null until the offer label shows, which lets waitFor poll this method; the
        // tick box sits in the label's parent row.
        TextView offer = text(confirm.getWindow().getDecorView(), "满199元加9.90元换购温和洁面乳");
        return offer == null ? null : ((View) offer.getParent()).findViewById(R.id.discount_childen_checkbox);
    }

    /** The order placed last. */
    JSONObject newest() {
        // Orders are read by position, so this relies on new orders being appended to the end of
        // the table.
        return server.store.table("orders").getJSONObject(server.store.table("orders").size() - 1);
    }

    /** Places the order and answers the pay sheet. */
    View placeOrder(ConfirmOrderActivity confirm) throws Exception {
        tap(confirm.findViewById(R.id.txt_set_order));
        // Waiting for the confirm button ensures the current dialog is the pay sheet before it is
        // returned.
        waitFor(() -> dialogView().findViewById(R.id.txt_confirm_pay) != null);
        return dialogView();
    }

    @Test
    public void paysFromTheBalanceWithThePayPassword() throws Exception {
        prepare();
        final ConfirmOrderActivity confirm = confirm();
        // 377.00 = 2 × 59.00 + 259.00, with no coupon or offer applied yet.
        assertEquals("￥377.00", text(confirm, R.id.txt_total_price));
        assertEquals("有可用优惠券", text(confirm, R.id.arrow_text));
        RecyclerView shops = confirm.findViewById(R.id.recycler_views);
        // The two cart lines show as two shop groups; the remark later goes into the first.
        assertEquals(2, shops.getAdapter().getItemCount());

        // The address: none is the default, so the user picks one.
        tap(confirm.findViewById(R.id.txt_no_address));
        ShadowActivity.IntentForResult pickAddress = shadowOf(confirm).getNextStartedActivityForResult();
        // Robolectric does not pass results between separately built activities, so the address
        // screen is run on the request intent and its result is forwarded by hand.
        assertTrue(pickAddress.intent.getBooleanExtra("isChoose", false));
        final AddressManageActivity addresses = Robolectric.buildActivity(AddressManageActivity.class, pickAddress.intent).setup().get();
        final RecyclerView rows = addresses.findViewById(R.id.recycler_view);
        // The single row is the address prepare added.
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0));
        shadowOf(confirm).receiveResult(pickAddress.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_has_address).getVisibility());
        assertEquals("张三", text(confirm, R.id.txt_name));

        // A trade-in, ticked before the coupon: picking the coupon loads the page again without it.
        waitFor(() -> tradeIn(confirm) != null);
        tap(tradeIn(confirm));
        // 386.90 = 377.00 + 9.90 for the trade-in.
        assertEquals("￥386.90", text(confirm, R.id.txt_total_price));

        // The coupon: chosen on the coupon screen, which the order then takes off.
        tap(confirm.findViewById(R.id.coupon_relative));
        ShadowActivity.IntentForResult pickCoupon = shadowOf(confirm).getNextStartedActivityForResult();
        final UsedCouponActivity coupons = Robolectric.buildActivity(UsedCouponActivity.class, pickCoupon.intent).setup().get();
        final ViewPager pager = coupons.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        waitFor(() -> text(pager, "大额满减券") != null);
        View row = (View) text(pager, "大额满减券").getParent();
        // The label and its tick box sit at different depths, so the loop climbs parents until a
        // row holds the box.
        while (row.findViewById(R.id.discount_childen_checkbox) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.discount_childen_checkbox));
        // The choice is saved on the server as a coupon_checks row; the test goes back only after
        // it exists.
        waitFor(() -> server.store.find("coupon_checks", "userid", "1") != null);
        tap(coupons.findViewById(R.id.iv_left));
        shadowOf(confirm).receiveResult(pickCoupon.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 327.00 = 377.00 − 50.00, so the 9.90 trade-in is no longer counted.
        waitFor(() -> "￥327.00".equals(text(confirm, R.id.txt_total_price)));
        View couponRow = confirm.findViewById(R.id.discount_chliden_Relative);
        assertEquals("-50", ((TextView) couponRow.findViewById(R.id.discount_childen_checkbox)).getText().toString());
        // The chosen address survives the reload.
        assertEquals("张三", text(confirm, R.id.txt_name));

        // A remark to the first shop, then the order.
        ((EditText) shops.getChildAt(0).findViewById(R.id.txt_mjly)).setText("请尽快发货");
        View pay = placeOrder(confirm);
        // The pay sheet shows the amount with one decimal, while the stored order keeps two.
        assertEquals("¥ 327.0", ((TextView) pay.findViewById(R.id.txt_pay_amount)).getText().toString());
        JSONObject order = newest();
        assertEquals("1", order.getString("status"));
        assertEquals("327.00", order.getString("final_money"));
        assertEquals("请尽快发货", order.getString("remark"));
        // Placing the order also empties the user's cart rows.
        assertTrue(server.store.where("cart", "userid", "1").isEmpty());

        // The balance, without a pay password yet: the password is set first.
        tap(pay.findViewById(R.id.txt_yue));
        // With balance chosen and no pay password yet, confirming opens the password screen for a
        // result.
        tap(pay.findViewById(R.id.txt_confirm_pay));
        ShadowActivity.IntentForResult setPwd = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(SetCommissionPayPwdActivity.class.getName(), setPwd.intent.getComponent().getClassName());
        SetCommissionPayPwdActivity pwd = Robolectric.buildActivity(SetCommissionPayPwdActivity.class, setPwd.intent).setup().get();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        // The screen takes the password twice. A differing second entry gives the mismatch toast,
        // after which the test enters 123456 twice more before the screen finishes.
        tap(pwd.findViewById(R.id.txt_confirm));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123455");
        tap(pwd.findViewById(R.id.txt_confirm));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        tap(pwd.findViewById(R.id.txt_confirm));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        tap(pwd.findViewById(R.id.txt_confirm));
        waitFor(pwd::isFinishing);
        // The server stored the new password on the user row.
        assertEquals("123456", user.getString("pay_pwd"));
        shadowOf(confirm).receiveResult(setPwd.intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());

        // Back on the order, the pay password is asked for in a dialog.
        View ask = dialogView();
        ((EditText) ask.findViewById(R.id.et_pwd)).setText("123456");
        tap(ask.findViewById(R.id.ok));
        waitFor(confirm::isFinishing);
        // Status moves from "1" to "3" with pay_type "3", and 1250.00 − 327.00 leaves 923.00 on
        // the balance.
        assertEquals("3", order.getString("status"));
        assertEquals("3", order.getString("pay_type"));
        assertEquals("923.00", user.getString("balance"));
        // After paying, the detail screen opens for the new order's oid.
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("oid"), detail.getStringExtra("oid"));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        prepare();
        // Making the only address the default lets the order be placed without the address picker.
        server.store.table("addresses").getJSONObject(0).put("is_default", "1");
        final ConfirmOrderActivity confirm = confirm();
        View pay = placeOrder(confirm);
        JSONObject order = newest();
        tap(pay.findViewById(R.id.txt_alipay));
        tap(pay.findViewById(R.id.txt_confirm_pay));
        waitFor(confirm::isFinishing);
        // Alipay does not complete here: the screen shows the failure toast, still finishes, and
        // opens the order's detail.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", order.getString("status"));

        // From the order's detail: Alipay again, then WeChat; neither pays.
        OrderDetailActivity detail = detail(order.getString("oid"), "1");
        for (int id : new int[]{R.id.txt_alipay, R.id.txt_wxpay}) {
            // Toasts are reset each round so that waitFor sees this attempt's toast, not the
            // previous one.
            ShadowToast.reset();
            tap(detail.findViewById(R.id.txt_go_pay));
            // isShown is checked as well, since a dialog from the previous round may still be
            // found.
            waitFor(() -> dialogView().findViewById(R.id.txt_confirm_pay) != null && dialogView().isShown());
            pay = dialogView();
            tap(pay.findViewById(id));
            tap(pay.findViewById(R.id.txt_confirm_pay));
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // Alipay reports failure, and WeChat only reports that payment is starting; neither
            // changes the order.
            assertEquals(id == R.id.txt_alipay ? "支付失败" : "调起支付...", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("1", order.getString("status"));
        assertEquals("1250.00", user.getString("balance"));
    }

    @Test
    public void aWrongPayPasswordOrTooSmallABalanceIsRefused() throws Exception {
        login();
        user = server.store.find("users", "userid", "1");
        // Order 1 is seeded for user 1, and the pay password is written on the user row directly.
        user.put("pay_pwd", "123456");
        JSONObject order = server.store.find("orders", "oid", "1");

        OrderDetailActivity detail = detail("1", "1");
        payFromBalance(detail, "000000");
        // The wrong password is refused with a toast; waitFor polls until that text appears.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The balance drops below the order's 59.00 after the screen has read it: the server refuses.
        user.put("balance", "10.00");
        payFromBalance(detail, "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // Read again, the screen itself stops the payment.
        detail = detail("1", "1");
        tap(detail.findViewById(R.id.txt_go_pay));
        waitFor(() -> dialogView().findViewById(R.id.txt_yue) != null && dialogView().isShown());
        tap(dialogView().findViewById(R.id.txt_yue));
        tap(dialogView().findViewById(R.id.txt_confirm_pay));
        assertEquals("佣金余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order.getString("status"));
        assertEquals("10.00", user.getString("balance"));
    }

    /** Pays the order of the detail from the balance with that pay password. */
    void payFromBalance(OrderDetailActivity detail, String password) throws Exception {
        tap(detail.findViewById(R.id.txt_go_pay));
        // The sheet shows only after the detail has loaded, so the test waits for both the balance
        // option and isShown.
        waitFor(() -> dialogView().findViewById(R.id.txt_yue) != null && dialogView().isShown());
        tap(dialogView().findViewById(R.id.txt_yue));
        tap(dialogView().findViewById(R.id.txt_confirm_pay));
        // Confirming with the balance brings up the password dialog, which is now what dialogView
        // returns.
        View ask = dialogView();
        ((EditText) ask.findViewById(R.id.et_pwd)).setText(password);
        tap(ask.findViewById(R.id.ok));
    }
}
