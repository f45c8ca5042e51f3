/*
 * Covers the bill screens against the test server, with the user logged in before each test.
 * PersonalBillActivity pages the user's own bills and, when given the intent a client row starts,
 * that client's bills instead. ClientBillActivity lists the clients. An aid extra that names none
 * of them is turned away with a toast.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's bills, paged, and the bills of the user's clients. */
public class BillTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        login();
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void personalBillListsTheUsersBillsPaged() throws Exception {
        Intent intent = new Intent().putExtra("title", "个人账单");
        PersonalBillActivity activity = Robolectric.buildActivity(PersonalBillActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first page holds 10 bills; a child count above 0 also waits for the rows to be laid
        // out before row 0 is read.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("个人账单", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        View newest = list.getChildAt(0);
        assertEquals("订单佣金", text(newest, R.id.txt_content));
        assertEquals("+110.00", text(newest, R.id.txt_money));
        assertEquals("1275.00元", text(newest, R.id.txt_after_moneg));

        // Loading the next page adds the remaining two bills, for 12 in all.
        Pull.loadMore(activity.findViewById(R.id.simple_refresh), list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // With bills shown, the empty-list placeholder stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void aClientsBillOpensFromTheClientList() throws Exception {
        ClientBillActivity clients = Robolectric.setupActivity(ClientBillActivity.class);
        final RecyclerView list = clients.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("小李", text(list.getChildAt(0), R.id.txt_name));
        list.getChildAt(0).performClick();
        // The title extra is the client's name followed by 的账单; the same intent then opens that
        // client's bill list.
        Intent intent = shadowOf(clients).getNextStartedActivity();
        assertEquals("小李的账单", intent.getStringExtra("title"));

        PersonalBillActivity bill = Robolectric.buildActivity(PersonalBillActivity.class, intent).setup().get();
        final RecyclerView bills = bill.findViewById(R.id.recycler_view);
        // This client has three bills, fewer than one page of 10.
        waitFor(() -> bills.getAdapter().getItemCount() == 3);
    }

    @Test
    public void someoneWhoIsNotAClientIsRefused() throws Exception {
        // An aid of "1" is not among the user's clients, so the screen answers with the
        // client-not-found toast.
        Intent intent = new Intent().putExtra("title", "账单").putExtra("aid", "1");
        Robolectric.buildActivity(PersonalBillActivity.class, intent).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该客户不存在", ShadowToast.getTextOfLatestToast());
    }
}
