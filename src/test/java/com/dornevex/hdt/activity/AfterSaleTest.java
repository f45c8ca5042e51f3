package com.dornevex.hdt.activity;

import android.Manifest;
import android.app.Dialog;
import java.nio.file.Files;
import java.io.File;
import java.time.Duration;
import org.robolectric.shadows.ShadowActivity;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.net.Uri;
import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ScanHelp;
import com.dornevex.hdt.camera.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After-sale: applying with a reason and photos, the refund list and detail, and the return
 * of an agreed after-sale sent with a carrier and a tracking number scanned from the camera's
 * preview through CaptureActivity.
 */
public class AfterSaleTest extends OrderScreensTest {

    @Test
    public void sendsTheReturnWithAScannedTrackingNumber() throws Exception {
        login();
        // The camera permission is granted before the scan screen is started from this one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final RefundApplyActivity apply = Robolectric.buildActivity(RefundApplyActivity.class,
                new Intent().putExtra("sid", "2")).setup().get();
        final TextView address = apply.findViewById(R.id.refund_apply_address);
        // The return address arrives from the server, so the test waits for it before reading the
        // fields.
        waitFor(() -> address.getText().length() > 0);
        assertEquals("售后服务中心/4008000000", ((TextView) apply.findViewById(R.id.refund_apply_phone)).getText().toString());
        // Paid from the balance: the refund goes back there, so no Alipay account is asked for.
        assertEquals(View.GONE, apply.findViewById(R.id.et_zfb_no).getVisibility());

        // Submitting with no carrier chosen stops with a toast before any request.
        tap(apply.findViewById(R.id.refund_apply_btn));
        assertEquals("请选择运输公司", ShadowToast.getTextOfLatestToast());
        openDialog(apply.findViewById(R.id.txt_transport));
        // Confirming the picker without changing it chooses 中通快递.
        tapInDialog("确定");
        assertEquals("中通快递", ((TextView) apply.findViewById(R.id.txt_transport)).getText().toString());

        tap(apply.findViewById(R.id.scan_image));
        Intent scanIntent = shadowOf(apply).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanIntent.getComponent().getClassName());
        // The scan screen is started with type 2 as an extra.
        assertEquals(2, scanIntent.getIntExtra("type", 0));
        // The 560x160 barcode at 40,160 fits inside the 640x480 preview frame.
        Activity capture = ScanHelp.show(scanIntent, new Code128Writer().encode("ZT2026121600001", BarcodeFormat.CODE_128, 560, 160), 40, 160);
        waitFor(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Hands the scanner's result back as Android would, which fills the tracking number field.
        shadowOf(apply).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("ZT2026121600001", ((EditText) apply.findViewById(R.id.et_transport_no)).getText().toString());

        tap(apply.findViewById(R.id.refund_apply_btn));
        waitFor(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        // The server stores both the scanned number and the carrier name on the refund for sid
        // "2".
        JSONObject refund = server.store.find("refunds", "sid", "2");
        assertEquals("ZT2026121600001", refund.getString("transport_no"));
        assertEquals("中通快递", refund.getString("transport_name"));
    }

    @Test
    public void refusesASecondReturnAndANumberInUse() throws Exception {
        login();
        final TransportDialogActivity dialog = Robolectric.buildActivity(TransportDialogActivity.class,
                new Intent().putExtra("sid", "2")).setup().get();
        final TextView address = dialog.findViewById(R.id.txt_addr);
        waitFor(() -> address.getText().length() > 0);
        openDialog(dialog.findViewById(R.id.txt_transport));
        tapInDialog("确定");
        ((EditText) dialog.findViewById(R.id.et_transport_no)).setText("SF1000000003");
        tap(dialog.findViewById(R.id.ok));
        waitFor(() -> "该运输单号已被使用".equals(ShadowToast.getTextOfLatestToast()));

        // Once the refund already has a tracking number, the server refuses a second return, and
        // the screen stays open.
        server.store.find("refunds", "sid", "2").put("transport_no", "YD2026121600002");
        tap(dialog.findViewById(R.id.ok));
        waitFor(() -> "商品已寄出".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!dialog.isFinishing());
    }

    @Test
    public void appliesWithAReasonAndPhotosAndTheListAndDetailShowIt() throws Exception {
        login();
        OrderDetailActivity finished = detail("4", "6");
        tap(finished.findViewById(R.id.txt_after_sale));
        Intent intent = shadowOf(finished).getNextStartedActivity();
        final AfterSaleActivity form = Robolectric.buildActivity(AfterSaleActivity.class, intent).setup().get();
        assertEquals("2026120500004", ((TextView) form.findViewById(R.id.txt_order_no)).getText().toString());
        final GridView reasons = form.findViewById(R.id.grid_view);
        // Waits for the reason grid to show all five reasons from the server.
        waitFor(() -> reasons.getAdapter() != null && reasons.getChildCount() == 5);

        // Submitting with no reason stops with a toast; the next check needs a photo.
        tap(form.findViewById(R.id.txt_confirm));
        assertEquals("请选择申请售后理由", ShadowToast.getTextOfLatestToast());
        tap(text(reasons, "质量问题"));
        waitFor(() -> {
            // idleFor also moves the looper's clock on, so delayed work runs; the loop repeats
            // until the reason shows as selected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return text(reasons, "质量问题").isSelected();
        });
        ((EditText) form.findViewById(R.id.et_remake)).setText("裤脚开线");
        tap(form.findViewById(R.id.txt_confirm));
        assertEquals("请选择问题图片", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = form.findViewById(R.id.rv_img);
        tap(photos.getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // A three-byte temporary file comes back as the picked photo, and its bytes are compared
        // with what the server receives.
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), new byte[]{7, 8, 9});
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Refused while the after-sale time is closed: the loading HUD goes, so the user can try again.
        server.store.find("orders", "oid", "4").put("sale_status", "0");
        tap(form.findViewById(R.id.txt_confirm));
        // The newest dialog right after the tap is the loading HUD, which must be gone once the
        // refusal arrives.
        Dialog hud = ShadowDialog.getLatestDialog();
        waitFor(() -> "该订单不能申请退款/售后".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hud.isShowing());
        // Setting sale_status back to "1" lets the same form be sent again.
        server.store.find("orders", "oid", "4").put("sale_status", "1");
        tap(form.findViewById(R.id.txt_confirm));
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONObject refund = server.store.find("refunds", "oid", "4");
        assertEquals("质量问题", refund.getString("reason"));
        assertEquals("裤脚开线", refund.getString("remark"));
        assertArrayEquals(new byte[]{7, 8, 9}, server.files.get(refund.getString("imgs")));
        // The accepted application moves the order to status "7".
        assertEquals("7", server.store.find("orders", "oid", "4").getString("status"));

        // The refund list: all four after-sales, the new one first; its detail shows the reason.
        final RefundActivity refunds = Robolectric.buildActivity(RefundActivity.class).setup().get();
        final RecyclerView list = refunds.findViewById(R.id.recycler_view);
        // All four after-sales are listed, and the new one is first.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("订单编号：2026120500004", ((TextView) list.getChildAt(0).findViewById(R.id.txt_order_no)).getText().toString());
        // This filter leaves two after-sales in the list.
        tap(refunds.findViewById(R.id.txt_sqtk));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(list.getChildAt(0));
        Intent open = shadowOf(refunds).getNextStartedActivity();
        // The tapped row opens the detail with "pos" 1.
        assertEquals(1, open.getIntExtra("pos", 0));
        final RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, open).setup().get();
        final TextView reason = detail.findViewById(R.id.txt_refund_reason);
        waitFor(() -> reason.getText().length() > 0);
        assertEquals("申请退款原因：质量问题", reason.getText().toString());
        assertEquals("订单编号：2026120500004", ((TextView) detail.findViewById(R.id.txt_order_no)).getText().toString());
    }
}
