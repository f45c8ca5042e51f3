/*
 * Loads each product picture on a background thread, using Glide's blocking submit().get(). It
 * writes the picture as a JPEG under ShareImageUtils.storePath and registers it with the media
 * library. It then returns to the main thread to start the share with the text and every saved
 * picture. Any failure while loading or saving stops the loop and reports onError on the main
 * thread instead, so no share starts with only some of the pictures. The ShareCallback superclass
 * receives the platform's answer.
 */
package com.dornevex.hdt.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.dornevex.hdt.base.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

/**
 * Shares a product's text with its pictures: loads each picture from the server, saves it in
 * ShareImageUtils.storePath as <cid>_<n>.jpg (added to the picture library) and hands the text
 * and the saved pictures to the platform.
 */
public class ShareUtil extends ShareCallback {

    public ShareUtil(final Activity activity, final SHARE_MEDIA platform, final String content, final List<String> images, final String cid) {
        super(activity);
        // The loads block until each picture is downloaded, so they run on this new thread rather
        // than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One slot per picture URL; every slot is filled only when the loop ends without
                // an exception.
                final UMImage[] media = new UMImage[images.size()];
                try {
                    for (int i = 0; i < images.size(); i++) {
                        Bitmap bitmap = Glide.with(activity).asBitmap().load(AppConfig.getImagePath(images.get(i))).submit().get();
                        // Files are numbered from 1, so for cid 42 and three pictures the names
                        // are 42_1.jpg, 42_2.jpg and 42_3.jpg.
                        File file = new File(ShareImageUtils.storePath, cid + "_" + (i + 1) + ".jpg");
                        ImageUtils.saveJpeg(bitmap, file);
                        MediaUtils.addImageToLib(activity, file.getAbsolutePath());
                        media[i] = new UMImage(activity, file);
                    }
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onError(platform, e);
                        }
                    });
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ShareUtil.this, not the enclosing Runnable, is passed as the callback,
                        // so the answer reaches ShareCallback.
                        new ShareAction(activity).withText(content).withMedias(media)
                                .setPlatform(platform).setCallback(ShareUtil.this).share();
                    }
                });
            }
        }).start();
    }
}
