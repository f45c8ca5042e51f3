package com.dornevex.hdt.util;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import info.wangchen.simplehud.SimpleHUD;

/**
 * What the share helpers do when a share ends: close the loading HUD the screen showed, and say
 * so when the share failed.
 */
public abstract class ShareCallback implements UMShareListener {

    protected final Activity activity;

    protected ShareCallback(Activity activity) {
        this.activity = activity;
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
