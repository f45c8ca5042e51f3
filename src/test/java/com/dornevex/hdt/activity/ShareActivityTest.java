/*
 * Exercises ShareActivity's brand strip and product pager. The brand list is filled from the
 * store's brands, and tapping a brand loads its products. txt_next steps through them, and
 * txt_share checks the chosen images before opening the share pop-up. Tests edit the store's
 * commodities first to reach the empty-brand and missing-picture cases.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share page lists the brands' share items and shares through the pop-up.
 */
public class ShareActivityTest extends ServerTest {

    private ShareActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Runs queued main-looper work so earlier updates are applied before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void listsTheBrandsProductsAndSharesOne() throws Exception {
        login();
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.recycler_view);
        // One entry per brand in the store; the first brand's first product is shown at start.
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == server.store.table("brands").size());
        assertEquals("优衣坊", text(R.id.txt_brand));
        assertEquals("夏季纯棉短袖，透气舒适", text(R.id.txt_goods_name));
        assertEquals("59.00", text(R.id.txt_money));
        click(R.id.txt_next);
        // txt_next advances to the brand's next product, priced 129.00.
        assertEquals("129.00", text(R.id.txt_money));

        // Measured and laid out by hand at 720 x 2000 so the brand rows exist as children that
        // getChildAt can reach.
        brands.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        brands.layout(0, 0, 720, 2000);
        brands.getChildAt(1).performClick();
        // Child 1 is the second brand; once a brand is picked, the label carries the "品牌：" prefix.
        waitFor(() -> "品牌：鞋履集".equals(text(R.id.txt_brand)) && "259.00".equals(text(R.id.txt_money)));

        brands.getChildAt(1).findViewById(R.id.iv_sc).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect icon on a brand row stores a collects row keyed by the brand id, 2.
        assertNotNull(server.store.find("collects", "bid", "2"));

        // Registers com.tencent.mm with the package manager and grants storage writing before the
        // share starts.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((CheckBox) activity.findViewById(R.id.cb_all_img)).setChecked(true);
        click(R.id.txt_share);
        waitFor(() -> MainActivityTest.dialog(activity, R.id.txt_wx) != null);
        MainActivityTest.dialog(activity, R.id.txt_wx).findViewById(R.id.txt_wx).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing ends in the system chooser rather than a direct intent to one app.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void aBrandWithoutProductsShowsNoProduct() throws Exception {
        login();
        // Deleting brand 3's commodities leaves the third brand with no products.
        server.store.table("commodities").removeIf(c -> "3".equals(((JSONObject) c).getString("bid")));
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.recycler_view);
        waitFor(() -> "59.00".equals(text(R.id.txt_money)));
        brands.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        brands.layout(0, 0, 720, 2000);
        brands.getChildAt(2).performClick();
        // An empty brand shows its name but a blank product name, and txt_next keeps it blank
        // instead of failing.
        waitFor(() -> "品牌：美妆屋".equals(text(R.id.txt_brand)) && "".equals(text(R.id.txt_goods_name)));
        click(R.id.txt_next);
        assertEquals("", text(R.id.txt_goods_name));
    }

    @Test
    public void aProductWithoutItsSixPicturesIsNotShared() throws Exception {
        login();
        JSONArray three = new JSONArray();
        // Cuts product 1's picture list to its first three entries.
        three.addAll(server.store.find("commodities", "cid", "1").getJSONArray("img").subList(0, 3));
        server.store.find("commodities", "cid", "1").put("img", three);
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitFor(() -> "59.00".equals(text(R.id.txt_money)));
        ((CheckBox) activity.findViewById(R.id.cb_one_img)).setChecked(true);
        click(R.id.txt_share);
        // Asserted straight after the click without waitFor, so the refusal comes from the click
        // itself.
        assertEquals("所选商品图片出现异常，暂不能分享", ShadowToast.getTextOfLatestToast());
    }
}
