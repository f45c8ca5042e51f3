/*
 * Downloads an install package named by the start intent to the app's cache, then hands it to the
 * system installer. The download runs on its own thread. Its result is posted back to the main
 * looper, which starts the installer or shows a failure toast and then stops this start of the
 * service. download copies the HTTP body to the file. install exposes that file through
 * FileProvider.
 */
package com.dornevex.hdt.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.util.ToastUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extra "url"，服务器上的文件路径），下载完成后交给系统安装
 */
public class UpdataService extends Service {

    /**
     * Works only as a started service; binding is refused.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The extra is a server-side path that AppConfig.getImagePath turns into the address
        // fetched.
        final String url = AppConfig.getImagePath(intent.getStringExtra("url"));
        // The same file is used on every run, so each download overwrites the last one.
        final File apk = new File(new File(getCacheDir(), "update"), "hdt.apk");
        // Tied to the main looper so that the installer, the toast and stopSelf run on the main
        // thread.
        final Handler handler = new Handler(getMainLooper());
        // Network I/O is not allowed on the main thread, so the download gets a thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = download(url, apk);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            install(apk);
                        } else {
                            ToastUtil.show(UpdataService.this, "下载失败，请稍后重试");
                        }
                        // stopSelf with this start's id stops the service only if no newer start
                        // request has arrived since.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // The service is not restarted after the system kills it, so an interrupted download is
        // not resumed.
        return START_NOT_STICKY;
    }

    /**
     * Answers true only after a 200 reply has been copied in full; any other status or any
     * exception gives false.
     */
    private boolean download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // A non-200 reply returns before the file is opened, so the file from an earlier run
            // is left as it was.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Closing here lets a failed final write become an exception and a false result; the
            // second close in finally then does nothing.
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared for the app, and that provider must
        // cover the cache's update folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".picture", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A service has no task of its own, so the activity needs NEW_TASK; the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
