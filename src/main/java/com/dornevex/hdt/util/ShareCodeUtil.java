package com.dornevex.hdt.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

/**
 * Shares an invitation code: its text and its QR images, to the given platform, at once.
 */
public class ShareCodeUtil extends ShareCallback {

    public ShareCodeUtil(Activity activity, SHARE_MEDIA platform, String content, List<File> images) {
        super(activity);
        UMImage[] media = new UMImage[images.size()];
        for (int i = 0; i < images.size(); i++) {
            media[i] = new UMImage(activity, images.get(i));
        }
        new ShareAction(activity).setPlatform(platform).withText(content).withMedias(media)
                .setCallback(this).share();
    }
}
