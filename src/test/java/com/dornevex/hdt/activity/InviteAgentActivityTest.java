/*
 * Checks that InviteAgentActivity lists the agent packages held by the server, one row each, with
 * each price shown to two decimals inside its label.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class InviteAgentActivityTest extends ServerTest {

    @Test
    public void listsTheAgentPackagesAtTheirPrice() throws Exception {
        InviteAgentActivity activity = Robolectric.setupActivity(InviteAgentActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two rows are expected, one for each package in the seeded store; the rows exist only
        // after the server's reply.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("代理体验礼包", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        // The price is shown with two decimals inside a label, so 399 appears as "价值：399.00元".
        assertEquals("价值：399.00元", ((TextView) list.getChildAt(0).findViewById(R.id.txt_moneg)).getText().toString());
        assertEquals("价值：799.00元", ((TextView) list.getChildAt(1).findViewById(R.id.txt_moneg)).getText().toString());
    }
}
