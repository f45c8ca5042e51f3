/*
 * Plain stand-in for the Umeng social SDK's ShareAction, a service that can't be had here. share()
 * hands the text, link and images to Android's share sheet (ACTION_SEND or ACTION_SEND_MULTIPLE
 * through createChooser, titled with the platform's name): local images go as file Uris, image
 * URLs and links as text. It then reports onStart and onResult to the callback. It runs on the
 * main thread, since callers may share from a worker thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class ShareAction {

    private Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private StringBuilder text = new StringBuilder();
    private String subject;
    private ArrayList<Uri> images = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String s) {
        addText(s);
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        if (image.file != null) {
            images.add(Uri.fromFile(image.file));
        } else {
            addText(image.url);
        }
        return this;
    }

    public ShareAction withMedias(UMImage... list) {
        for (UMImage image : list) {
            withMedia(image);
        }
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        subject = web.title;
        addText(web.title);
        addText(web.description);
        addText(web.url);
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(platform);
                }
                Intent intent = new Intent(images.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                if (images.isEmpty()) {
                    intent.setType("text/plain");
                } else if (images.size() == 1) {
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, images.get(0));
                } else {
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
                }
                if (text.length() > 0) {
                    intent.putExtra(Intent.EXTRA_TEXT, text.toString());
                }
                if (subject != null) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                }
                activity.startActivity(Intent.createChooser(intent, "分享到" + platform));
                if (callback != null) {
                    callback.onResult(platform);
                }
            }
        });
    }

    private void addText(String s) {
        if (s != null && s.length() > 0) {
            text.append(text.length() > 0 ? "\n" : "").append(s);
        }
    }
}
