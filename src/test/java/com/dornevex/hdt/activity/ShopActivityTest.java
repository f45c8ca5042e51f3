/*
 * Covers ShopActivity opened for brand 1. openBrand builds it from an intent with bid "1" and
 * waits until the list holds a header and three products. row lays the list out before fetching a
 * row's view. Tests then click inside rows or the spec dialog and check the toasts and the store's
 * cart and collects tables.
 */
package com.dornevex.hdt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A brand's page, its specs and the cart, collecting a product; more than the stock is refused. */
public class ShopActivityTest extends ServerTest {

    /**
     * Set by openBrand, which every test calls before using row.
     */
    private ShopActivity activity;
    private RecyclerView list;

    /** Opens brand 1's page and waits for its header and three products. */
    private void openBrand() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.application, ShopActivity.class).putExtra("bid", "1");
        activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view_goods);
        // Four items: row 0 is the brand header, and rows 1 to 3 are the products.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
    }

    /** The view of a row (the header is row 0), laid out as on screen. */
    private View row(int position) {
        // The 20000-pixel height lets every row be laid out; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheBrandsProductsAndAddsTheChosenSpecToTheCart() throws Exception {
        openBrand();
        assertEquals("优衣坊", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        View header = row(0);
        assertEquals("夏季新品上架，全场满199元包邮", ((TextView) header.findViewById(R.id.txt_notice)).getText().toString());
        assertEquals("夏季纯棉短袖，透气舒适", ((TextView) row(1).findViewById(R.id.txt_content)).getText().toString());

        header.findViewById(R.id.txt_shop_band).performClick();
        Intent licence = shadowOf(activity).getNextStartedActivity();
        assertEquals(BandAuthorizeActivity.class.getName(), licence.getComponent().getClassName());
        // The licence screen gets the brand's image path in the image_url extra.
        assertEquals("brand/1/licence.png", licence.getStringExtra("image_url"));

        row(1).findViewById(R.id.txt_btn_1).performClick();
        // The spec dialog is recognised by its confirm button, not only by being the latest
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("库存43件", ((TextView) dialog.findViewById(R.id.txt_stock_number)).getText().toString());
        ((TagFlowLayout) dialog.findViewById(R.id.color_flow_layout)).getChildAt(1).performClick();
        // With the second colour chosen, one press on plus raises the quantity to 2.
        dialog.findViewById(R.id.text_next).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        waitForToast("加入购物车成功");
        // The cart line is keyed by spec id sid 2 and records product 1 as cid.
        JSONObject line = server.store.find("cart", "sid", "2");
        assertEquals("1", line.getString("cid"));
        assertEquals(2, line.getIntValue("num"));
    }

    @Test
    public void collectingAProductTogglesOnTheServer() throws Exception {
        openBrand();
        // Row 2 is the second product; its icon toggles, and the first click adds one collects row
        // and selects the icon.
        row(2).findViewById(R.id.iv_collection).performClick();
        waitForToast("收藏成功");
        assertEquals(1, server.store.where("collects", "cid", "2").size());
        assertTrue(row(2).findViewById(R.id.iv_collection).isSelected());

        // The second click removes that row again and deselects the icon.
        row(2).findViewById(R.id.iv_collection).performClick();
        waitForToast("取消收藏成功");
        assertTrue(server.store.where("collects", "cid", "2").isEmpty());
        assertFalse(row(2).findViewById(R.id.iv_collection).isSelected());
    }

    @Test
    public void moreThanTheStockIsRefused() throws Exception {
        openBrand();
        // In this row's own flow layout, the third spec has only 3 items in stock, as the toast
        // below states.
        View row = row(1);
        ((TagFlowLayout) row.findViewById(R.id.flow_layout)).getChildAt(2).performClick();
        // Three presses from the starting 1 make 4, one above that stock.
        for (int i = 0; i < 3; i++) {
            row.findViewById(R.id.text_next).performClick();
        }
        assertEquals("4", ((TextView) row.findViewById(R.id.text_size)).getText().toString());
        row.findViewById(R.id.txt_buy).performClick();
        waitForToast("库存不足，仅剩3件");
        // The refusal happens before anything reaches the cart.
        assertTrue(server.store.table("cart").isEmpty());
    }
}
