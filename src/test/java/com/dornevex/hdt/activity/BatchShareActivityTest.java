/*
 * Exercises batch sharing for a brand against the test server. Two modes are chosen by tick box:
 * one saves product pictures, the other shares a link, and each ends in a share intent to an
 * installed app. open runs before every test: it logs in, grants storage permission and waits
 * until brand 1's three product rows are on screen, which the tests then tap by position. The
 * share dialog, the faked app installs and the captured share intent all come from ShareHelp. The
 * last test rebuilds the activity for a brand whose products were removed from the store.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.util.ShareImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.dornevex.hdt.ShareHelp.install;
import static com.dornevex.hdt.ShareHelp.sharedIntent;
import static com.dornevex.hdt.ShareHelp.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BatchShareActivityTest extends ServerTest {

    /**
     * Set by open; the last test replaces it with a freshly built activity.
     */
    private BatchShareActivity activity;
    private RecyclerView list;

    /** The batch share of brand 1, opened from its product page, with its three products listed. */
    @Before
    public void open() throws Exception {
        login();
        // Saving pictures writes to external storage, so the permission is granted before the
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchShareActivity.class)
                .putExtra("bid", "1").putExtra("cid", "1").putExtra("content", "优衣坊上新")
                .putExtra("Brandimage", "brand/1/logo.png");
        activity = Robolectric.buildActivity(BatchShareActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // Three child views mean the products loaded and were laid out; tapping before then would
        // find no rows.
        waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void savesThePicturesOfTheChosenProductsAndSharesThem() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cb_all_img)).setChecked(true);
        // In picture mode, tapping rows 0 and 2 picks two products, which the share number then
        // shows.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.share_number)).getText().toString());

        activity.findViewById(R.id.batch_share_button).performClick();
        waitFor(() -> topDialog(activity) != null);
        // The Weibo package is installed before its button is tapped, so a target app exists for
        // the share intent.
        install("com.sina.weibo");
        topDialog(activity).findViewById(R.id.txt_wb).performClick();
        final Intent[] shared = new Intent[1];
        // The intent is polled until one is sent; the one-element array lets the lambda hand it
        // back to the test.
        waitFor(() -> (shared[0] = sharedIntent()) != null);
        ArrayList<Uri> images = shared[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        // Rows 0 and 2 were chosen, yet the saved files are numbered 0 and 1, so the names follow
        // the order of the saved pictures, not the row positions.
        for (String name : new String[]{"goulala0.jpg", "goulala1.jpg"}) {
            File file = new File(ShareImageUtils.storePath, name);
            assertTrue(images.contains(Uri.fromFile(file)));
            assertTrue(file.length() > 0);
        }
    }

    @Test
    public void sharesALinkToTheChosenProducts() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cb_one_img)).setChecked(true);
        // In link mode, a single tap here already makes the share number 2.
        list.getChildAt(1).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.share_number)).getText().toString());

        activity.findViewById(R.id.batch_share_button).performClick();
        waitFor(() -> topDialog(activity) != null);
        install("com.tencent.mm");
        topDialog(activity).findViewById(R.id.txt_wx).performClick();
        final Intent[] shared = new Intent[1];
        waitFor(() -> (shared[0] = sharedIntent()) != null);
        // The shared text starts with the brand name, followed by the local server's share address
        // for link 1.
        assertTrue(shared[0].getStringExtra(Intent.EXTRA_TEXT).startsWith("优衣坊http://127.0.0.1:" + server.port() + "/share/1"));
        // The stored link lists products 1 and 3, separated by a comma.
        assertEquals("1,3", server.store.find("share_links", "id", "1").getString("cid"));
    }

    @Test
    public void asksForAModeAndForProducts() throws Exception {
        activity.findViewById(R.id.batch_share_button).performClick();
        // With no mode ticked, the toast appears at once and is asserted without waiting.
        assertEquals("请选择一种分享方式", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.cb_all_img)).setChecked(true);
        activity.findViewById(R.id.batch_share_button).performClick();
        assertEquals("请选择要分享的宝贝", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.cb_one_img)).setChecked(true);
        // Tapping all three rows in link mode still leaves nothing to share, so the product toast
        // appears and no share_links row is made.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
        }
        activity.findViewById(R.id.batch_share_button).performClick();
        assertEquals("请选择要分享的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("share_links").isEmpty());
    }

    @Test
    public void aBrandWithoutProductsCanBeSwitchedToImages() throws Exception {
        // Brand 3's products are removed from the store before the screen is built, so its list
        // loads empty.
        server.store.table("commodities").removeIf(c -> "3".equals(((JSONObject) c).getString("bid")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchShareActivity.class)
                .putExtra("bid", "3").putExtra("cid", "6").putExtra("content", "美妆屋上新")
                .putExtra("Brandimage", "brand/3/logo.png");
        activity = Robolectric.buildActivity(BatchShareActivity.class, intent).setup().get();
        // The end of loading is taken to be the latest dialog no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) activity.findViewById(R.id.cb_all_img)).setChecked(true);
        // Switching to picture mode on the empty list leaves the count at 0.
        assertEquals("0", ((TextView) activity.findViewById(R.id.share_number)).getText().toString());
    }
}
