/*
 * cart logs in, adds each (cid, sid, number) triple to the cart by calling server.answer with the
 * add_car URL, then opens the main screen's cart tab and returns its fragment view. goods forces a
 * layout of the shop list, finds views by goods name and returns the row whose spec matches; line
 * reads a cart row from the store by sid. The tests cover the count, price, total and number
 * changes, and a stock limit reached after loading. They also cover deleting chosen items in edit
 * mode, checking out the rest, and a checkout with nothing chosen that stops with a toast.
 */
package com.dornevex.hdt.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.activity.ConfirmOrderActivity;
import com.dornevex.hdt.activity.MainActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab: what was added, numbers, deleting, checking out.
 */
public class ShoppingCartFragmentTest extends ServerTest {

    private MainActivity main;

    /** The cart tab of a logged-in user who put these specs (cid, sid, number) in the cart. */
    private View cart(String... lines) throws Exception {
        login();
        // lines holds triples, so its length must be a multiple of three; a partial triple at the
        // end makes the index run past the array.
        for (int i = 0; i < lines.length; i += 3) {
            server.answer(UrlUtils.add_car("1", LoginUtil.getInfo("token"), lines[i], lines[i + 1], "", lines[i + 2]).toString());
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_shoppint_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** The goods row of that spec, once the cart shows it. */
    private View goods(View cart, String name, String spec) throws Exception {
        RecyclerView shops = cart.findViewById(R.id.recycler_view);
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list at 720 by 5000 binds its rows, since findViewsWithText
        // sees only the attached children.
        shops.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        shops.layout(0, 0, 720, 5000);
        ArrayList<View> found = new ArrayList<>();
        shops.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // The name text sits three levels below the goods row, so the climb depends on that
            // nesting in the row layout.
            View row = (View) v.getParent().getParent().getParent();
            // The same goods can appear with several specs, so the spec text picks the row; null
            // is returned if none matches.
            if (spec.equals(((TextView) row.findViewById(R.id.txt_goods_spec)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private JSONObject line(String sid) {
        for (JSONObject line : server.store.where("cart", "userid", "1")) {
            if (line.getString("sid").equals(sid)) {
                return line;
            }
        }
        return null;
    }

    private void click(View cart, int id) {
        // Idling before the click lets earlier posted work settle first.
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(id).performClick();
    }

    /** Taps the button of the alert that shows exactly this text. */
    public static void tap(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches substrings without regard to case, so the loop checks exact
        // equality before clicking; no match throws AssertionError.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void showsWhatWasAddedAndChangesNumbers() throws Exception {
        // Two lines, each of one piece: cid 1 with sid 1, and cid 4 with sid 10.
        View cart = cart("1", "1", "1", "4", "10", "1");
        TextView number = cart.findViewById(R.id.txt_number);
        waitFor(() -> "共2件宝贝".equals(number.getText().toString()));
        View tee = goods(cart, "纯棉圆领T恤", "S");
        assertEquals("¥59.00", ((TextView) tee.findViewById(R.id.txt_goods_price)).getText().toString());

        // text_next raises the number by one, and the store's line for sid 1 follows it to 2.
        tee.findViewById(R.id.text_next).performClick();
        waitFor(() -> "2".equals(((TextView) goods(cart, "纯棉圆领T恤", "S").findViewById(R.id.text_size)).getText().toString()));
        assertEquals(2, line("1").getIntValue("num"));
        // Both lines are chosen: two T-shirts at 59.00 and the shoes at 259.00.
        assertEquals("377.00", ((TextView) cart.findViewById(R.id.txt_total_price)).getText().toString().substring(1));

        // The stock fell to 2 since the cart was loaded: the server refuses 3 and the cart shows 2 again.
        server.store.find("commodities", "cid", "1").getJSONArray("size").getJSONObject(0).put("num", "2");
        goods(cart, "纯棉圆领T恤", "S").findViewById(R.id.text_next).performClick();
        waitFor(() -> "库存不足，仅剩2件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", ((TextView) goods(cart, "纯棉圆领T恤", "S").findViewById(R.id.text_size)).getText().toString());
        assertEquals(2, line("1").getIntValue("num"));
    }

    @Test
    public void deletesTheChosenItemsAndChecksOutTheOthers() throws Exception {
        View cart = cart("1", "1", "1", "4", "10", "1", "6", "17", "1");
        TextView number = cart.findViewById(R.id.txt_number);
        waitFor(() -> "共3件宝贝".equals(number.getText().toString()));

        // After txt_right and delete_iv_choose nothing is chosen for deletion, so
        // delete_settlement only shows a toast; choosing the shoes (sid 10) and confirming then
        // deletes that line.
        click(cart, R.id.txt_right);
        click(cart, R.id.delete_iv_choose);
        click(cart, R.id.delete_settlement);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        goods(cart, "缓震跑步鞋", "39").findViewById(R.id.iv_choose).performClick();
        click(cart, R.id.delete_settlement);
        tap("删除");
        waitFor(() -> "共2件宝贝".equals(number.getText().toString()));
        assertNull(line("10"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Lines start chosen, so tapping iv_choose on the sid 17 row deselects it; checkout then
        // goes ahead with sid 1 only, as the store's is_check flags show.
        goods(cart, "保湿精华水", "150ml").findViewById(R.id.iv_choose).performClick();
        click(cart, R.id.txt_settlement);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, line("1").getIntValue("is_check"));
        assertEquals(0, line("17").getIntValue("is_check"));
    }

    @Test
    public void checkingOutNothingIsStoppedOnTheScreen() throws Exception {
        // One line only; deselecting it leaves nothing chosen, so settlement shows a toast and
        // starts no activity.
        View cart = cart("1", "1", "1");
        waitFor(() -> goods(cart, "纯棉圆领T恤", "S") != null);
        goods(cart, "纯棉圆领T恤", "S").findViewById(R.id.iv_choose).performClick();
        click(cart, R.id.txt_settlement);
        assertEquals("请选择要下单的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
