/*
 * Checks that ShopOrderActivity lists the store's shop_orders newest first, ten to a page, and
 * shows the nodata view when there are none. logIn runs before every test.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The shop's orders, as the server holds them, a page at a time. */
public class ShopOrderTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        login();
    }

    @Test
    public void theListShowsTheShopsOrders() throws Exception {
        ShopOrderActivity activity = Robolectric.setupActivity(ShopOrderActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler);
        // The first page holds 10 orders; getChildCount > 0 makes sure rows are bound before the
        // first is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        View newest = list.getChildAt(0);
        assertEquals("订单金额：170.00元", BillTest.text(newest, R.id.txt_money));
        assertEquals("佣金：17.00元", BillTest.text(newest, R.id.txt_brokerage));
        assertEquals("2026-01-12 14:00:00", BillTest.text(newest, R.id.txt_time));
        assertEquals(View.GONE, activity.findViewById(R.id.nodata).getVisibility());
        // Loading more brings the total to 12, so the second page adds the remaining 2.
        Pull.loadMore(activity.findViewById(R.id.refresh), list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aShopWithoutOrdersShowsNoData() throws Exception {
        // Clearing the table leaves the first request empty.
        server.store.table("shop_orders").clear();
        ShopOrderActivity activity = Robolectric.setupActivity(ShopOrderActivity.class);
        final View nodata = activity.findViewById(R.id.nodata);
        waitFor(() -> nodata.getVisibility() == View.VISIBLE);
    }
}
