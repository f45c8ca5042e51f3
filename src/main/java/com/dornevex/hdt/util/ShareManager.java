package com.dornevex.hdt.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

/**
 * Shares pictures saved on the device, with a text, to WeChat (as ShareCodeUtil does).
 */
public class ShareManager {

    private Context mContext;

    public ShareManager(Context context) {
        mContext = context;
    }

    public void setShareLocalImage(List<File> images, String text) {
        new ShareCodeUtil((Activity) mContext, SHARE_MEDIA.WEIXIN, text, images);
    }
}
