/*
 * Runs each request on a new thread and posts the reply to the caller's Handler, which handles it
 * on that handler's own thread. Requests that ask for progress share one ProgressDialog. A counter
 * keeps the dialog up until the last of those requests has answered.
 */
package com.dornevex.hdt.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dornevex.hdt.base.AppConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request body that UrlUtils built to the API server, off the main thread, and answers on
 * the caller's Handler: what = the caller's code with the reply body, or 256 with an error text.
 */
public class HttpModeBase {

    /**
     * Callers' own request codes must differ from this value, or their replies cannot be told from
     * failures.
     */
    private static final int ERROR = 256;

    private final Handler mHandler;
    private final Context mContext;
    private ProgressDialog mProgress;
    /**
     * Requests with progress still in flight; it is raised in xPost and lowered in the posted
     * reply.
     */
    private int mRunning;

    public HttpModeBase(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public void xPost(final int code, final JSONObject body, final boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg;
                try {
                    // The reply body becomes obj, with the caller's code as what; any exception
                    // from post becomes the error message instead.
                    msg = mHandler.obtainMessage(code, post(body.toString()));
                } catch (Exception e) {
                    msg = mHandler.obtainMessage(ERROR, "网络连接失败，请检查网络后重试");
                }
                final Message reply = msg;
                // Handled through a posted Runnable so the dialog is hidden on the handler's
                // thread before the caller sees the message.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showProgress) {
                            hideProgress();
                        }
                        // dispatchMessage calls the handler straight away in this Runnable rather
                        // than queueing the message again.
                        mHandler.dispatchMessage(reply);
                    }
                });
            }
        }).start();
    }

    private String post(String body) throws Exception {
        // Every request goes to the one API address from AppConfig, which is why the body has to
        // say what is asked.
        HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.getApiUrl()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        // Required before getOutputStream can send the JSON body.
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try {
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any non-200 status throws, so it reaches the caller as the error message.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The reply is decoded as UTF-8, matching the charset the request declares.
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private void showProgress() {
        mRunning++;
        // Overlapping requests share one dialog, and it is made only for an Activity that is not
        // finishing.
        if (mProgress == null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mProgress = new ProgressDialog(mContext);
            mProgress.setMessage("加载中...");
            mProgress.show();
        }
    }

    private void hideProgress() {
        // The cast is sound because mProgress is only set when mContext is an Activity. With two
        // overlapping requests, the first reply takes the count from 2 to 1 and the dialog stays
        // up until the second.
        if (--mRunning == 0 && mProgress != null) {
            if (mProgress.isShowing() && !((Activity) mContext).isFinishing()) {
                mProgress.dismiss();
            }
            mProgress = null;
        }
    }
}
