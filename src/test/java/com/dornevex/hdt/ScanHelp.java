/*
 * Brings up CaptureActivity and feeds its camera one synthetic preview frame holding a drawn code.
 * Tests can then check what the scanner decodes and returns.
 */
package com.dornevex.hdt;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dornevex.hdt.camera.CaptureActivity;
import com.google.zxing.common.BitMatrix;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the scanning tests share: the scanner, started as it was, with its camera showing a code. */
public class ScanHelp {

    /** Starts the scanner and hands its camera one preview frame (NV21, 640x480) with the code at left, top. */
    public static CaptureActivity show(Intent intent, BitMatrix code, int left, int top) throws Exception {
        // The scanner's surface callbacks are called by hand so it starts its camera, which the
        // assertion on the camera field checks.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        assertTrue(shadowOf(camera).isPreviewing());
        // An NV21 frame is 640*480 luminance bytes followed by half as many chroma bytes: 460800
        // bytes in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // The luminance is all white and the chroma is neutral 128, so only the code's dark
        // modules stand out.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        // There is no bounds check, so the code must fit the frame: a 560x160 code at 40,160 ends
        // at x 600 and y 320.
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * 640 + left + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return capture;
    }
}
