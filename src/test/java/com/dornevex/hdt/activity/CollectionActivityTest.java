/*
 * Seeds two collections, one brand and one product, through the app's own add requests, then opens
 * the collection screen and checks that each list holds one entry. It then removes the product
 * through its confirm dialog and checks that the store lost only that row.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The collected brands and products, and removing one. */
public class CollectionActivityTest extends ServerTest {

    @Test
    public void listsTheCollectionsAndRemovesOne() throws Exception {
        login();
        String userid = LoginUtil.getInfo("userid");
        String token = LoginUtil.getInfo("token");
        // The first call leaves a collects row with bid "2", the second one with cid "3"; the
        // final assertions look them up by those columns.
        server.answer(UrlUtils.add_collect(userid, token, 1, "2", "").toString());
        server.answer(UrlUtils.add_collect(userid, token, 2, "1", "3").toString());

        CollectionActivity activity = Robolectric.setupActivity(CollectionActivity.class);
        RecyclerView brands = activity.findViewById(R.id.recycler_view_brand);
        RecyclerView goods = activity.findViewById(R.id.recycler_view_goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(1, brands.getAdapter().getItemCount());
        // A fixed 1080 by 2000 measure and layout pass binds the rows, so
        // findViewHolderForAdapterPosition has a view for row 0.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 2000);
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("轻薄防晒外套", ((TextView) row.findViewById(R.id.txt_goods_name)).getText().toString());

        row.findViewById(R.id.iv_cancel).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text 确定 in the latest dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        waitFor(() -> goods.getAdapter().getItemCount() == 0);
        // With the last product gone, the empty placeholder shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
        assertTrue(server.store.where("collects", "cid", "3").isEmpty());
        // The brand collection is left in place.
        assertNotNull(server.store.find("collects", "bid", "2"));
    }
}
