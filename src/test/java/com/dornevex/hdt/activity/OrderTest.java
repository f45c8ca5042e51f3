/*
 * Drives the order list, the order search, the order detail and the tracking screen against the
 * test server's store, using the tapping and dialog helpers of OrderScreensTest. Each test logs
 * in, opens a screen, acts as a user would, and then checks both the views and the store. Two
 * tests change an order's status in the store after its detail has loaded, so the tap reaches the
 * server with stale screen state and must be refused there. Started screens are built from the
 * intents Robolectric records.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders: the tabs by state, search, and the detail's cancel, confirm receipt and delete,
 * with the rules they rest on; the tracking steps of a shipped order.
 */
public class OrderTest extends OrderScreensTest {

    /**
     * Counts the adapter's items, not the laid-out children, and gives 0 while no adapter is set
     * yet, so callers can poll before the first load ends.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void tabsListOrdersByStateAndSearchFindsOne() throws Exception {
        login();
        final OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        final RecyclerView list = orders.findViewById(R.id.recycler_view);
        // The default tab is expected to show a single order.
        waitFor(() -> rows(list) == 1);
        // Parallel arrays: tab i must show counts[i] orders, for example txt_ywc at i = 2 shows 2.
        // The first row's order number must end with the value chosen for i.
        int[] tabs = {R.id.txt_daifh, R.id.txt_daish, R.id.txt_ywc};
        int[] counts = {1, 1, 2};
        for (int i = 0; i < tabs.length; i++) {
            tap(orders.findViewById(tabs[i]));
            final int count = counts[i];
            final String first = i == 0 ? "2026121200002" : i == 1 ? "2026120900003" : "2026120500004";
            // Matching on both the count and the first order number keeps the wait from passing on
            // rows left over from the previous tab.
            waitFor(() -> rows(list) == count && list.getChildCount() > 0
                    && ((TextView) list.getChildAt(0).findViewById(R.id.txt_order_no)).getText().toString().endsWith(first));
            assertTrue(orders.findViewById(tabs[i]).isSelected());
            // A row that showed the unpaid order's countdown shows none for a paid one.
            View row = list.getChildAt(0);
            assertEquals(View.GONE, row.findViewById(R.id.time_linear).getVisibility());
            assertTrue(!"剩余时间".equals(((TextView) row.findViewById(R.id.txt_status)).getText().toString()));
        }

        // The right-hand button opens the search dialog; radio_four picks the search kind that
        // arrives as type 4 in the intent.
        tap(orders.findViewById(R.id.txt_right));
        View search = dialogView();
        tap(search.findViewById(R.id.radio_four));
        ((EditText) search.findViewById(R.id.et_search)).setText("2026111500007");
        tap(search.findViewById(R.id.confirm_btn));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("type", 0));
        final OrderSearchResultActivity found = Robolectric.buildActivity(OrderSearchResultActivity.class, intent).setup().get();
        final RecyclerView results = found.findViewById(R.id.recycler_view);
        // Exactly one order is expected to match the number entered, and it is in refund.
        waitFor(() -> results.getChildCount() == 1);
        assertEquals("退款中", ((TextView) results.getChildAt(0).findViewById(R.id.txt_search_result_status)).getText().toString());
        // The result rows offer none of the list's actions.
        for (int id : new int[]{R.id.txt_contact, R.id.txt_apply_refund, R.id.txt_logistics, R.id.txt_confirm_receive, R.id.txt_after_sale, R.id.txt_go_pay}) {
            assertEquals(View.GONE, results.getChildAt(0).findViewById(id).getVisibility());
        }
        // An order in after-sale opens the after-sale's detail.
        tap(results.getChildAt(0).findViewById(R.id.ll_goods));
        Intent refund = shadowOf(found).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("2", refund.getStringExtra("sid"));
    }

    @Test
    public void detailCancelsConfirmsReceiptAndDeletes() throws Exception {
        login();
        JSONObject spec = server.store.find("commodities", "cid", "1").getJSONArray("size").getJSONObject(1);
        int stock = spec.getIntValue("num");
        // detail() waits for both the order and the balance; status "1" is the unpaid state, which
        // shows the payment-time row.
        OrderDetailActivity unpaid = detail("1", "1");
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.rl_pay_time).getVisibility());
        tap(unpaid.findViewById(R.id.txt_cancel_Order));
        tapInDialog("确定");
        waitFor(unpaid::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A cancelled order is stored with status "0".
        assertEquals("0", server.store.find("orders", "oid", "1").getString("status"));
        assertEquals(stock + 1, spec.getIntValue("num"));

        // Order 3 in status "5" is shipped; confirming receipt moves it to "6", and the screen
        // finishes.
        OrderDetailActivity shipped = detail("3", "5");
        tap(shipped.findViewById(R.id.txt_confirm_receive));
        tapInDialog("确定");
        waitFor(shipped::isFinishing);
        assertEquals("6", server.store.find("orders", "oid", "3").getString("status"));

        // Order 5 is finished, in status "6"; deleting removes its row from the store entirely.
        OrderDetailActivity finished = detail("5", "6");
        tap(finished.findViewById(R.id.txt_delet_order));
        tapInDialog("确定");
        waitFor(finished::isFinishing);
        assertNull(server.store.find("orders", "oid", "5"));
    }

    @Test
    public void cancelsOnlyUnpaidAndConfirmsOnlyShipped() throws Exception {
        login();
        OrderDetailActivity unpaid = detail("1", "1");
        // The order is marked paid in the store after the screen loaded it as unpaid, so the
        // cancel must be refused by the server and the status must stay "3".
        server.store.find("orders", "oid", "1").put("status", "3");
        tap(unpaid.findViewById(R.id.txt_cancel_Order));
        tapInDialog("确定");
        waitFor(() -> "订单已支付，不能再操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", server.store.find("orders", "oid", "1").getString("status"));

        OrderDetailActivity shipped = detail("3", "5");
        // The same applies to receipt: with the order already at "6", confirming is refused and
        // the detail stays open.
        server.store.find("orders", "oid", "3").put("status", "6");
        tap(shipped.findViewById(R.id.txt_confirm_receive));
        tapInDialog("确定");
        waitFor(() -> "该订单不是待收货状态".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shipped.isFinishing());
    }

    @Test
    public void showsTheTrackingStepsOfAShippedOrder() throws Exception {
        login();
        OrderDetailActivity shipped = detail("3", "5");
        // The tracking button records an intent for WuLiuActivity, which is built from it.
        tap(shipped.findViewById(R.id.txt_logistics));
        Intent intent = shadowOf(shipped).getNextStartedActivity();
        final WuLiuActivity wuliu = Robolectric.buildActivity(WuLiuActivity.class, intent).setup().get();
        final ListView steps = wuliu.findViewById(R.id.list_view);
        // Three tracking steps are expected once the adapter has loaded.
        waitFor(() -> steps.getAdapter().getCount() == 3);
        assertEquals("顺丰速运 SF1000000003", ((TextView) wuliu.findViewById(R.id.wuliutransport)).getText().toString());
        assertEquals("货物正在途中", ((TextView) wuliu.findViewById(R.id.wuliustate)).getText().toString());
        // The refund block is hidden for an order that is not in after-sale.
        assertEquals(View.GONE, wuliu.findViewById(R.id.refund_info_linear).getVisibility());
        // The first step's row is built straight from the adapter, so no layout pass is needed to
        // read its content and its day label.
        View first = steps.getAdapter().getView(0, null, steps);
        assertEquals("快件已到达【上海浦东集散中心】", ((TextView) first.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("12-11", ((TextView) first.findViewById(R.id.txt_day)).getText().toString());
    }
}
