/*
 * Drives a product's share pop-up in Robolectric against the test server. Before each test the
 * user is logged in and the pop-up is built from the server's commodity-share answer, and the
 * tests then click through the dialogs stacked over it, always acting on the one topDialog
 * returns. One test sets a custom mark-up of 10, checks it on the pop-up and in the server's users
 * store, then shares every picture to WeChat. Another first gets a toast when QQ is not installed,
 * then shares one picture to QQ once it is. The last checks that an empty mark-up is refused and
 * nothing is stored.
 */
package com.dornevex.hdt.util;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.constant.UrlUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.dornevex.hdt.ShareHelp.install;
import static com.dornevex.hdt.ShareHelp.sharedIntent;
import static com.dornevex.hdt.ShareHelp.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowSharePopUtilsTest extends ServerTest {

    /**
     * Set up again before each test by openPopUp, and used both as the pop-up's host and as the
     * source of its fragment manager.
     */
    private FragmentActivity activity;

    /** A product's share pop-up, opened as the product screens open it: with the server's products and mark-up. */
    @Before
    public void openPopUp() throws Exception {
        login();
        // Granted before the pop-up is created, so any storage permission check it makes already
        // passes; the sharing tests then read back image files it wrote.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // login() must run first, because the token and userid read here are only there once a
        // user is logged in; the answer comes straight from the test server rather than over the
        // network.
        JSONObject result = new JSONObject(server.answer(UrlUtils.get_commodity_share(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), "1", "2").toString())).getJSONObject("result");
        List<CommodityBean1> commoditys = FastJsonTools.getPersons(result.optString("commodity"), CommodityBean1.class);
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // raise_price comes as a decimal string, and new Double(...).intValue() drops the
        // fraction: "0.00" gives 0, and "12.50" would give 12.
        new ShowSharePopUtils(commoditys, activity, activity.getSupportFragmentManager(), activity,
                new Double(result.optString("raise_price")).intValue());
        // Every test takes the first dialog on top as the pop-up, so nothing may run until it has
        // appeared.
        waitFor(() -> topDialog(activity) != null);
    }

    @Test
    public void sharesTheProductWithTheMarkUpTheServerKeeps() throws Exception {
        View pop = topDialog(activity);
        assertEquals("经典直筒版型，百搭", text(pop, R.id.txt_goods_name));
        assertEquals("129.00", text(pop, R.id.txt_money));
        // The mark-up starts at 0 for this user, and the 129.00 price above does not include it.
        assertEquals("+¥ 0.00", text(pop, R.id.add_price));

        pop.findViewById(R.id.add_price).performClick();
        // pop still holds the pop-up, so once another dialog is on top, that one is the mark-up
        // chooser opened over it.
        waitFor(() -> topDialog(activity) != pop);
        topDialog(activity).findViewById(R.id.self_add).performClick();
        waitFor(() -> topDialog(activity) != null && topDialog(activity).findViewById(R.id.et_price) != null);
        ((EditText) topDialog(activity).findViewById(R.id.et_price)).setText("10");
        topDialog(activity).findViewById(R.id.ok).performClick();
        // Polled because the label only changes after the new mark-up has been handled; the stored
        // raise_price then shows it reached the server and not just the screen.
        waitFor(() -> "+¥ 10.00".equals(text(pop, R.id.add_price)));
        assertEquals("10.00", server.store.find("users", "userid", "1").getString("raise_price"));

        ((CheckBox) pop.findViewById(R.id.cb_all_img)).setChecked(true);
        // With cb_all_img checked, the share is expected to carry several pictures, not one.
        pop.findViewById(R.id.txt_share).performClick();
        waitFor(() -> topDialog(activity) != null && topDialog(activity).findViewById(R.id.txt_wx) != null);
        // Installed just before WeChat is tapped, so the share goes through rather than ending in
        // the not-installed toast that the QQ test checks.
        install("com.tencent.mm");
        topDialog(activity).findViewById(R.id.txt_wx).performClick();
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        final Intent[] shared = new Intent[1];
        waitFor(() -> (shared[0] = sharedIntent()) != null);
        // The share text is the name followed by the price with the mark-up added: 129.00 + 10 =
        // 139.00.
        assertEquals("经典直筒版型，百搭 热销价：¥139.00", shared[0].getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> images = shared[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(6, images.size());
        // A non-empty first file shows the picture was actually written, not just given a path.
        assertTrue(new File(images.get(0).getPath()).length() > 0);
    }

    @Test
    public void sharesTheProductAsOnePicture() throws Exception {
        View pop = topDialog(activity);
        ((CheckBox) pop.findViewById(R.id.cb_one_img)).setChecked(true);
        pop.findViewById(R.id.txt_share).performClick();
        waitFor(() -> topDialog(activity) != pop);
        topDialog(activity).findViewById(R.id.txt_qq).performClick();
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());

        // Share is pressed again to bring the chooser back for a second try, now with QQ
        // installed.
        pop.findViewById(R.id.txt_share).performClick();
        waitFor(() -> topDialog(activity) != pop);
        install("com.tencent.mobileqq");
        topDialog(activity).findViewById(R.id.txt_qq).performClick();
        final Intent[] shared = new Intent[1];
        waitFor(() -> (shared[0] = sharedIntent()) != null);
        // For a single picture, EXTRA_STREAM holds one Uri rather than the list the all-pictures
        // share uses.
        Uri image = shared[0].getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.getPath().startsWith(ShareImageUtils.storePath));
        assertTrue(new File(image.getPath()).length() > 0);
    }

    @Test
    public void refusesAnEmptyMarkUp() throws Exception {
        View pop = topDialog(activity);
        pop.findViewById(R.id.add_price).performClick();
        waitFor(() -> topDialog(activity) != pop);
        topDialog(activity).findViewById(R.id.self_add).performClick();
        waitFor(() -> topDialog(activity) != null && topDialog(activity).findViewById(R.id.et_price) != null);
        topDialog(activity).findViewById(R.id.ok).performClick();
        assertEquals("输入金额", ShadowToast.getTextOfLatestToast());
        // The price dialog is still on top, so the empty input did not close it.
        assertTrue(topDialog(activity).findViewById(R.id.et_price) != null);
        // The stored mark-up stays at its starting 0.00, so nothing was sent.
        assertEquals("0.00", server.store.find("users", "userid", "1").getString("raise_price"));
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, or a NullPointerException if
     * root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
