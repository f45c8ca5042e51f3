/*
 * Checks SuperVipSuccessActivity against member data the test writes into the store. One test adds
 * a paid three-month order and a sale; the other adds nothing, for a user who never paid. Dates
 * are built from the current clock so the shown end date stays predictable.
 */
package com.dornevex.hdt.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SuperVipSuccessActivityTest extends ServerTest {

    @Test
    public void showsTheMembersInfo() throws Exception {
        login();
        // A paid 3-month order: the payment notice that no stand-in sends.
        JSONObject order = new JSONObject();
        order.put("id", "1");
        order.put("userid", "1");
        order.put("month", 3);
        order.put("amount", "188.00");
        order.put("status", "1");
        // Paid one minute ago; the expected end date below subtracts the same minute before adding
        // three months.
        order.put("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 60000)));
        server.store.table("member_orders").add(order);
        JSONObject sale = new JSONObject();
        sale.put("userid", "1");
        sale.put("money", "940.00");
        sale.put("dg_money", "0.00");
        sale.put("fx_money", "0.00");
        // A sale by the same user, dated now, worth 940.00.
        sale.put("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        server.store.table("sales").add(sale);

        SuperVipSuccessActivity activity = Robolectric.setupActivity(SuperVipSuccessActivity.class);
        final TextView name = activity.findViewById(R.id.txt_name);
        waitFor(() -> name.getText().length() > 0);
        Calendar end = Calendar.getInstance();
        // Same steps as the paid time: now minus one minute, plus three months, then formatted as
        // a day only.
        end.add(Calendar.MINUTE, -1);
        end.add(Calendar.MONTH, 3);
        assertEquals("演示用户", name.getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), text(activity, R.id.end_time));
        // The money figures fit together: 47.00 + 141.00 = 188.00, the paid amount, and 47 / 188
        // is the 25 percent on the progress bar.
        assertEquals("￥47.00", text(activity, R.id.already_moneg));
        assertEquals("￥141.00", text(activity, R.id.balance_moneg));
        assertEquals("188.00元", text(activity, R.id.txt_refund_moneg));
        assertEquals(25, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
        assertTrue(activity.findViewById(R.id.vip_icon_one).isSelected());
    }

    @Test
    public void refusesAUserWhoNeverPaid() throws Exception {
        login();
        Robolectric.setupActivity(SuperVipSuccessActivity.class);
        // Without a paid order the screen reports only through a toast, so the test waits for any
        // toast and then checks its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还不是超级会员", ShadowToast.getTextOfLatestToast());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
