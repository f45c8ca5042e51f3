package com.dornevex.hdt.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.camera.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17 after-sale: the return of an agreed after-sale is sent with a carrier and a tracking number,
 * scanned from the camera's preview through CaptureActivity.
 */
public class AfterSaleTest extends OrderScreensTest {

    /** A camera preview frame (NV21, 640x480) showing a CODE 128 bar code of the text. */
    static byte[] frameWithBarcode(String text) throws Exception {
        int width = 640;
        int height = 480;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 560, 160);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(160 + y) * width + 40 + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Runs CaptureActivity as started, with the camera showing the frame; answers the activity when it is done. */
    Activity scan(Intent intent, byte[] frame) throws Exception {
        final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        assertTrue(shadowOf(camera).isPreviewing());
        shadowOf(camera).invokePreviewCallback(frame);
        waitFor(capture::isFinishing);
        return capture;
    }

    @Test
    public void sendsTheReturnWithAScannedTrackingNumber() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final RefundApplyActivity apply = Robolectric.buildActivity(RefundApplyActivity.class,
                new Intent().putExtra("sid", "2")).setup().get();
        final TextView address = apply.findViewById(R.id.refund_apply_address);
        waitFor(() -> address.getText().length() > 0);
        assertEquals("售后服务中心/4008000000", ((TextView) apply.findViewById(R.id.refund_apply_phone)).getText().toString());
        // Paid from the balance: the refund goes back there, so no Alipay account is asked for.
        assertEquals(View.GONE, apply.findViewById(R.id.et_zfb_no).getVisibility());

        tap(apply.findViewById(R.id.refund_apply_btn));
        assertEquals("请选择运输公司", ShadowToast.getTextOfLatestToast());
        openDialog(apply.findViewById(R.id.txt_transport));
        tapInDialog("确定");
        assertEquals("中通快递", ((TextView) apply.findViewById(R.id.txt_transport)).getText().toString());

        tap(apply.findViewById(R.id.scan_image));
        Intent scanIntent = shadowOf(apply).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanIntent.getComponent().getClassName());
        assertEquals(2, scanIntent.getIntExtra("type", 0));
        Activity capture = scan(scanIntent, frameWithBarcode("ZT2026121600001"));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(apply).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("ZT2026121600001", ((EditText) apply.findViewById(R.id.et_transport_no)).getText().toString());

        tap(apply.findViewById(R.id.refund_apply_btn));
        waitFor(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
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

        server.store.find("refunds", "sid", "2").put("transport_no", "YD2026121600002");
        tap(dialog.findViewById(R.id.ok));
        waitFor(() -> "商品已寄出".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!dialog.isFinishing());
    }
}
