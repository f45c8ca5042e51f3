package com.dornevex.hdt.util;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;

/**
 * Shares one view as a picture: draws it (a ScrollView with all its content), saves it in
 * ShareImageUtils.storePath and hands it, with the text if there is one, to the platform.
 */
public class ShareOneImageUtil implements UMShareListener {

    private Activity activity;

    public ShareOneImageUtil(Activity activity, SHARE_MEDIA platform, View view, String text) {
        this.activity = activity;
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

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        SimpleHUD.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        SimpleHUD.dismiss();
        ToastUtil.show(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        SimpleHUD.dismiss();
    }
}
