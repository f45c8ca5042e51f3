/*
 * Checks the coupon screens against the test server's store. CouponActivity shows the user's
 * coupons in three tabs by state. ReceiveCouponActivity lists the coupons on offer and lets the
 * user take them. Each test opens a screen with Robolectric, waits for the server's reply to fill
 * the views, and then checks the views against rows in server.store, the same rows the server
 * answers from.
 */
package com.dornevex.hdt.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** My coupons by state, and taking the coupons on offer from their list. */
public class CouponTest extends ServerTest {

    /**
     * Runs before every test, so each screen starts with a logged-in user; the store lookups below
     * then use userid 1.
     */
    @Before
    public void logIn() throws Exception {
        login();
    }

    /**
     * Scans the user_coupons rows of userid 1 and returns the first whose key_no matches. It
     * returns null when none does, so a later assertNotNull passes only once the server has
     * recorded the coupon.
     */
    private JSONObject taken(String keyNo) {
        for (JSONObject coupon : server.store.where("user_coupons", "userid", "1")) {
            if (keyNo.equals(coupon.getString("key_no"))) {
                return coupon;
            }
        }
        return null;
    }

    @Test
    public void theTabsCountAndListTheUsersCouponsByState() throws Exception {
        CouponActivity activity = Robolectric.setupActivity(CouponActivity.class);
        final TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab titles carry their counts, so a tab exists only after the server has answered;
        // waiting for all three keeps the next asserts from reading empty tabs.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("未使用(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已过期(1)", tabs.getTabAt(2).getText().toString());

        final ViewPager pager = activity.findViewById(R.id.vp);
        // Waits for the first page and its list to hold two rows, matching "(2)" in the first tab.
        // getChildCount is checked first because getChildAt(0) is null until the pager has a page.
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getChildCount() == 2);
        View first = ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("大额满减券", ((TextView) first.findViewById(R.id.txt_coupon_name)).getText().toString());
        assertEquals("50", ((TextView) first.findViewById(R.id.coupon_recycler_number)).getText().toString());
    }

    @Test
    public void takingAnOfferedCouponTurnsItsButtonToTaken() throws Exception {
        ReceiveCouponActivity activity = Robolectric.setupActivity(ReceiveCouponActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The three offers come from the store. The third is already taken by userid 1, so its
        // button starts in the taken state.
        waitFor(() -> list.getChildCount() == 3);
        final TextView first = list.getChildAt(0).findViewById(R.id.receive_btn);
        TextView third = list.getChildAt(2).findViewById(R.id.receive_btn);
        assertEquals("立即领取", first.getText().toString());
        assertEquals("已领取", third.getText().toString());
        // There is no second page: asking for more changes nothing.
        final ViewGroup refresh = activity.findViewById(R.id.simple_refresh);
        // Loading more must end without adding rows; the item count stays at the 3 rows loaded
        // first.
        Pull.loadMore(refresh, list);
        waitFor(() -> !Pull.loading(refresh));
        assertEquals(3, list.getAdapter().getItemCount());

        first.performClick();
        // Taking a coupon is a round trip, so the row's button changes text only after the server
        // answers.
        waitFor(() -> "已领取".equals(((TextView) list.getChildAt(0).findViewById(R.id.receive_btn)).getText().toString()));
        assertNotNull(taken("C1001"));

        ((TextView) list.getChildAt(0).findViewById(R.id.receive_btn)).performClick();
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        // Worked count: the tabs show 2 + 1 + 1 = 4 coupons for userid 1, and taking C1001 makes
        // 5. The second tap on a button that already reads taken only shows a toast and records
        // nothing.
        assertEquals(5, server.store.where("user_coupons", "userid", "1").size());
    }

    @Test
    public void aCouponTakenElsewhereMeanwhileIsRefused() throws Exception {
        ReceiveCouponActivity activity = Robolectric.setupActivity(ReceiveCouponActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        // Sends the server the same get_coupons request that the second row's button will send,
        // with the user's stored token. C1002 is therefore already taken when the tap's own
        // request arrives.
        server.answer("{\"action\":\"get_coupons\",\"userid\":\"1\",\"token\":\""
                + server.store.find("users", "userid", "1").getString("token") + "\",\"cp_id\":\"C1002\"}");
        list.getChildAt(1).findViewById(R.id.receive_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponWithNoMinimumSpendIsListed() throws Exception {
        // Blanks C1001's minimum spend in the stored row itself, before the screen loads. The row
        // is still expected first in the list.
        server.store.find("coupons", "key_no", "C1001").put("require_money", "");
        ReceiveCouponActivity activity = Robolectric.setupActivity(ReceiveCouponActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("新人满减券", ((TextView) list.getChildAt(0).findViewById(R.id.txt_coupon_name)).getText().toString());
    }
}
