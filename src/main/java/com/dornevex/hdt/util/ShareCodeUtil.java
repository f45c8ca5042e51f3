package com.dornevex.hdt.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.List;

/**
 * Shares an invitation code: its text and its QR images, to the given platform, at once.
 */
public class ShareCodeUtil implements UMShareListener {

    private Activity mActivity;

    public ShareCodeUtil(Activity activity, SHARE_MEDIA platform, String content, List<File> images) {
        mActivity = activity;
        UMImage[] media = new UMImage[images.size()];
        for (int i = 0; i < images.size(); i++) {
            media[i] = new UMImage(activity, images.get(i));
        }
        new ShareAction(activity).setPlatform(platform).withText(content).withMedias(media)
                .setCallback(this).share();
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
        ToastUtil.show(mActivity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        SimpleHUD.dismiss();
        ToastUtil.show(mActivity, "分享取消");
    }
}
