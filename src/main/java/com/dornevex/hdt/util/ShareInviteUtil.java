package com.dornevex.hdt.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import info.wangchen.simplehud.SimpleHUD;

/**
 * Shares a link with its title and description to a platform.
 */
public class ShareInviteUtil implements UMShareListener {

    private Activity mActivity;

    public ShareInviteUtil(Activity activity) {
        mActivity = activity;
    }

    public void shareWebText(SHARE_MEDIA platform, String title, String description, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(mActivity).setPlatform(platform).withMedia(web).setCallback(this).share();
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
