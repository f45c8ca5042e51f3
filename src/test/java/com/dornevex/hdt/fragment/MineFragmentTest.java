/*
 * mine logs in, builds the main screen, switches to the mine tab and returns MineFragment's view;
 * open clicks an entry and returns the next intent the main screen started. The first test checks
 * the name and phone, then walks a table of entry ids paired with the activity each must start,
 * plus the extras that two entries pass. The second test checks the camera permission request
 * first. With permission granted, it runs the scanner on QR codes: the user's own code is refused,
 * and another user's key_no makes that user the inviter in the store.
 */
package com.dornevex.hdt.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ScanHelp;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.activity.ClientBillActivity;
import com.dornevex.hdt.activity.CollectionActivity;
import com.dornevex.hdt.activity.CouponActivity;
import com.dornevex.hdt.activity.CoustomServerActivity;
import com.dornevex.hdt.activity.InviteAgentActivity;
import com.dornevex.hdt.activity.InviteFriends2Activity;
import com.dornevex.hdt.activity.MainActivity;
import com.dornevex.hdt.activity.OrderActivity;
import com.dornevex.hdt.activity.PersonalBillActivity;
import com.dornevex.hdt.activity.RefundActivity;
import com.dornevex.hdt.activity.SettingActivity;
import com.dornevex.hdt.activity.ShopOrderActivity;
import com.dornevex.hdt.activity.TarreceRulerActivity;
import com.dornevex.hdt.activity.TeamSaleActivity;
import com.dornevex.hdt.activity.TodaySalesActivity;
import com.dornevex.hdt.activity.UserinfoActivity;
import com.dornevex.hdt.activity.WXgzhActivity;
import com.dornevex.hdt.camera.CaptureActivity;


import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab shows the user and opens each entry's screen; its scan entry binds the
 * inviter whose code the camera shows.
 */
public class MineFragmentTest extends ServerTest {

    /**
     * Set by mine so that open can read the activities the main screen starts.
     */
    private MainActivity main;

    private View mine() throws Exception {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Idling runs the tab switch's fragment transaction so MineFragment is listed among the
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private Intent open(View mine, int id) {
        // Idling before each click lets work posted by earlier clicks finish, so each click is
        // handled from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each call sees only what this click
        // started; if nothing started it gives null and getComponent then throws.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndEachEntryOpensItsScreen() throws Exception {
        View mine = mine();
        TextView name = mine.findViewById(R.id.txt_name);
        waitFor(() -> "演示用户".equals(name.getText().toString()));
        assertEquals("_13800000000", ((TextView) mine.findViewById(R.id.txt_phone)).getText().toString());

        // Each row pairs an entry's view id with the activity class it must start; several entries
        // share a target and are told apart by extras, as the two checks after the loop show.
        Object[][] entries = {
                {R.id.iv_mine_icon, UserinfoActivity.class}, {R.id.iv_modify, UserinfoActivity.class},
                {R.id.iv_setting, SettingActivity.class}, {R.id.ll_all_order, OrderActivity.class},
                {R.id.txt_dfk_relative, OrderActivity.class}, {R.id.txt_dfh_relative, OrderActivity.class},
                {R.id.txt_dsh_relative, OrderActivity.class}, {R.id.txt_ywc_relative, OrderActivity.class},
                {R.id.ll_all_refund, RefundActivity.class}, {R.id.ll_out, RefundActivity.class},
                {R.id.ll_apply, RefundActivity.class}, {R.id.ll_refunding, RefundActivity.class},
                {R.id.ll_refunded, RefundActivity.class}, {R.id.txt_collect, CollectionActivity.class},
                {R.id.txt_personal_bill, PersonalBillActivity.class}, {R.id.txt_contact, CoustomServerActivity.class},
                {R.id.ll_today_sales, TodaySalesActivity.class}, {R.id.ll_commission, TodaySalesActivity.class},
                {R.id.ll_discount_coupon, CouponActivity.class}, {R.id.ll_team_commission, TeamSaleActivity.class},
                {R.id.txt_asset_manage, ShopOrderActivity.class}, {R.id.txt_client_bill, ClientBillActivity.class},
                {R.id.txt_invite, InviteFriends2Activity.class}, {R.id.txt_sjrz, TarreceRulerActivity.class},
                {R.id.txt_wxsh, WXgzhActivity.class}, {R.id.img_super_vip, InviteAgentActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), open(mine, (Integer) entry[0]).getComponent().getClassName());
        }
        // txt_dsh_relative passes pos 2 to the order screen, and ll_commission passes type "2" to
        // the sales screen.
        assertEquals(2, open(mine, R.id.txt_dsh_relative).getIntExtra("pos", -1));
        assertEquals("2", open(mine, R.id.ll_commission).getStringExtra("type"));
    }

    /** Runs the scanner as started, its camera showing the QR code of the text, until it closes. */
    private void scan(Intent intent, String text) throws Exception {
        // The text is encoded as a 400 by 400 QR matrix and handed to ScanHelp.show with the
        // intent, and the wait ends once the scanner is finishing.
        CaptureActivity capture = ScanHelp.show(intent, new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400), 120, 40);
        waitFor(capture::isFinishing);
    }

    @Test
    public void theScanEntryBindsTheInviterWhoseCodeIsScanned() throws Exception {
        View mine = mine();
        // The camera is asked for first; nothing is scanned without it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", open(mine, R.id.iv_scan).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = open(mine, R.id.iv_scan);
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        // The mine entry starts the scanner with type 0.
        assertEquals(0, intent.getIntExtra("type", -1));
        // The first code scanned is the logged-in user's own, which yields only a refusal toast.
        scan(intent, "HDT5W6X4");
        assertEquals("不能扫描自己的二维码", ShadowToast.getTextOfLatestToast());

        // User 30 with key_no HD0030 is added so that scanning that code finds them; the toast
        // names their nickname and user 1's inviter becomes 30.
        server.store.table("users").add(JSONObject.parseObject("{\"userid\":\"30\",\"nickname\":\"小张\",\"key_no\":\"HD0030\"}"));
        scan(open(mine, R.id.iv_scan), "HD0030");
        assertEquals("已绑定邀请人：小张", ShadowToast.getTextOfLatestToast());
        assertEquals("30", server.store.find("users", "userid", "1").getString("inviter"));
    }
}
