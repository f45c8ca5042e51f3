package com.dornevex.hdt.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

/**
 * Shares pictures saved on the device, with a text, to WeChat.
 */
public class ShareManager {

    private Context mContext;

    public ShareManager(Context context) {
        mContext = context;
    }

    public void setShareLocalImage(List<File> images, String text) {
        UMImage[] media = new UMImage[images.size()];
        for (int i = 0; i < images.size(); i++) {
            media[i] = new UMImage(mContext, images.get(i));
        }
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withText(text).withMedias(media).share();
    }
}
