/*
 * Runs the super-VIP purchase. payDialog presses the open button and returns the pay dialog once
 * it shows. Confirming in it creates a member_orders row for the selected plan and pay way. Both
 * orders here stay at status "0", and the screen neither finishes nor starts another activity.
 */
package com.dornevex.hdt.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SuperVipActivityTest extends ServerTest {

    private Dialog payDialog(SuperVipActivity activity) throws Exception {
        activity.findViewById(R.id.super_vip_open_btn).performClick();
        // isShowing is checked as well, so a dismissed dialog from an earlier attempt does not
        // count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void payingByAlipayOrWechatEndsUnpaid() throws Exception {
        login();
        SuperVipActivity activity = Robolectric.setupActivity(SuperVipActivity.class);
        RecyclerView plans = activity.findViewById(R.id.recycler_view);
        // Two plans; the one selected at start costs 188.0.
        assertEquals(2, plans.getAdapter().getItemCount());
        Dialog pay = payDialog(activity);
        assertEquals("¥ 188.0", ((TextView) pay.findViewById(R.id.txt_pay_amount)).getText().toString());
        ((CheckBox) pay.findViewById(R.id.txt_alipay)).setChecked(true);
        pay.findViewById(R.id.txt_confirm_pay).performClick();
        // The Alipay attempt ends with the "支付失败" toast, yet its order row is already on the
        // server.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject order = server.store.table("member_orders").getJSONObject(0);
        // pay_type "1" marks Alipay and "2" WeChat, as the two orders show.
        assertEquals("1", order.getString("pay_type"));
        assertEquals("188.00", order.getString("amount"));
        assertEquals("0", order.getString("status"));

        // WeChat, for the one-month plan.
        plans.getChildAt(0).findViewById(R.id.relative_root).performClick();
        pay = payDialog(activity);
        assertEquals("¥ 88.0", ((TextView) pay.findViewById(R.id.txt_pay_amount)).getText().toString());
        ((CheckBox) pay.findViewById(R.id.txt_wxpay)).setChecked(true);
        pay.findViewById(R.id.txt_confirm_pay).performClick();
        // WeChat only reports that payment was started; the order stays unpaid.
        waitFor(() -> "调起支付...".equals(ShadowToast.getTextOfLatestToast()));

        order = server.store.table("member_orders").getJSONObject(1);
        assertEquals("2", order.getString("pay_type"));
        assertEquals(1, order.getIntValue("month"));
        assertEquals("0", order.getString("status"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void asksForAPaymentWay() throws Exception {
        login();
        SuperVipActivity activity = Robolectric.setupActivity(SuperVipActivity.class);
        // Confirming with neither box checked is refused on the click and creates no order.
        payDialog(activity).findViewById(R.id.txt_confirm_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("member_orders").size());
    }
}
