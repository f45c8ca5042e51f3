package com.dornevex.hdt.util;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Shares one view as a picture: draws it (a ScrollView with all its content), saves it in
 * ShareImageUtils.storePath and hands it, with the text if there is one, to the platform.
 */
public class ShareOneImageUtil extends ShareCallback {

    public ShareOneImageUtil(Activity activity, SHARE_MEDIA platform, View view, String text) {
        super(activity);
        String path = ShareImageUtils.viewSaveToImage(view, "share_" + System.currentTimeMillis(), activity, 0, 0);
        if (path == null) {
            onError(platform, null);
            return;
        }
        ShareAction action = new ShareAction(activity).withMedia(new UMImage(activity, new File(path)));
        if (!StringUtils.isEmpty(text)) {
            action.withText(text);
        }
        action.setPlatform(platform).setCallback(this).share();
    }
}
