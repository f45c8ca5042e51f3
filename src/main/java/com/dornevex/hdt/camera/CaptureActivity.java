/*
 * Runs a camera preview and tries to read a code from single preview frames on a background
 * HandlerThread. onResume opens the camera and the decode thread, and preview starts once both the
 * camera and the surface exist, from whichever of onResume or surfaceCreated comes last. Each
 * frame is asked for with a one-shot callback, and the decode result returns to the main thread
 * through mHandler, which either acts on the text or asks for the next frame. onPause releases the
 * camera and quits the thread, so each resume builds both again.
 */
package com.dornevex.hdt.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫：从相机的预览画面里识别二维码或条形码。
 * type 2（退货申请）：以 RESULT_OK 返回，"san_code" 带回识别出的内容；
 * type 0（我的）：把识别出的邀请码交给服务器（sweep_code），提示结果后关闭。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    TextView txtTitle;
    SurfaceView surfaceView;

    private int type;
    private Camera camera;
    private boolean hasSurface;
    /**
     * True while a frame is on the decode thread; it is cleared on the main thread when that
     * result arrives, and reset in onResume because a frame dropped by onPause may never report
     * back.
     */
    private boolean decoding;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * One reader for every decode; it is used only on the decode thread and reset after each
     * attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void initView() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        findViewById(R.id.iv_left).setOnClickListener(this);
        txtTitle.setText("扫一扫");
        type = getIntent().getIntExtra("type", 0);
        // TRY_HARDER spends more time per frame for better detection; CHARACTER_SET tells the
        // reader to read byte content with no declared charset as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        decoding = false;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Camera.open throws RuntimeException when the camera is in use or unavailable and returns
        // null when there is no back-facing camera; either case ends the screen.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtil.show(mContext, "无法打开相机");
            finish();
            return;
        }
        // Rotates only the on-screen preview for portrait; frames passed to onPreviewFrame keep
        // the sensor's landscape orientation, which is why decode also tries a rotated copy.
        camera.setDisplayOrientation(90);
        // If the surface already exists, surfaceCreated will not be called again for it, so
        // preview has to start here.
        if (hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Quits the decode looper, dropping any frame still queued there; onResume makes a new
        // thread.
        decodeThread.quit();
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            ToastUtil.show(mContext, "无法打开相机");
            finish();
            return;
        }
        camera.startPreview();
        // Only one frame is delivered; the next is asked for only after a decode fails, so frames
        // never pile up on the decode thread.
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against starting preview twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            if (camera != null) {
                startPreview(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 每一帧预览画面交给解码线程；没认出时再要下一帧。
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Skips a frame that arrives while a decode is running or after onPause released the
        // camera.
        if (decoding || camera == null) {
            return;
        }
        decoding = true;
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // The result goes back through mHandler to the main thread, which owns camera and
                // decoding; camera may be null by then after onPause, hence the check before
                // asking for another frame.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (text != null) {
                            onScanned(text);
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 预览帧的亮度（NV21 的前 width*height 字节）里找码；横着没找到时转成竖的再找一次。
     */
    private String decode(byte[] data, int width, int height) {
        String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (text == null) {
            // Rotates the luminance 90 degrees clockwise: pixel (x, y) of the width by height
            // frame moves to row x, column height-1-y. Example with width 3 and height 2: x=0, y=0
            // (index 0) lands at 0*2+2-1-0 = 1, and x=2, y=1 (index 5) lands at 2*2+2-1-1 = 4.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            // Width and height swap for the rotated buffer.
            text = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        }
        return text;
    }

    private String decode(PlanarYUVLuminanceSource source) {
        try {
            // decodeWithState keeps the hints set in initView instead of resetting them on each
            // call; the finally reset clears the reader's state whether decoding succeeded or
            // threw.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // type 0 keeps the screen open until the server answers in handleMessage; every other type
        // returns the text at once.
        if (type == 0) {
            mHttpModeBase.xPost(257, UrlUtils.sweep_code(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), text), true);
        } else {
            Intent data = new Intent();
            data.putExtra("san_code", text);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                ToastUtil.show(mContext, (String) msg.obj);
                finish();
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
