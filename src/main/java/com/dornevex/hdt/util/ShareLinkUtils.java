/*
 * Shows a share menu dialog with one button per platform plus a cancel button. Tapping a platform
 * closes the menu and checks the platform's app by its package name. If the app is there, it shows
 * a loading HUD and shares the text, with the first picture if any. This object is the share
 * callback, so ShareCallback closes the HUD when the share ends.
 */
package com.dornevex.hdt.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

/**
 * Shares a link (with its text) and a picture: the platform menu, then the platform the user
 * picks, once its app is found installed.
 */
public class ShareLinkUtils extends ShareCallback {

    /**
     * Used for the installed check, the toasts, the HUD and the picture; the ShareAction itself is
     * built on activity.
     */
    private Context mContext;
    /**
     * The manager the menu dialog is shown with.
     */
    private FragmentManager fragmentManager;

    public ShareLinkUtils(Activity activity, Context mContext, FragmentManager fragmentManager) {
        super(activity);
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
    }

    /** The platform menu for the text (which ends with the link) and the first of the pictures. */
    public void showLinkDailog(final String content, final List<String> images, String cid) {
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // WeChat chat and Moments both check the same WeChat package.
                platform(holder, dialog, R.id.txt_wx, SHARE_MEDIA.WEIXIN, "com.tencent.mm", "您还没有安装微信");
                platform(holder, dialog, R.id.txt_pyq, SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm", "您还没有安装微信");
                platform(holder, dialog, R.id.txt_qq, SHARE_MEDIA.QQ, "com.tencent.mobileqq", "您还没有安装QQ");
                platform(holder, dialog, R.id.txt_dt, SHARE_MEDIA.QZONE, "com.qzone", "您还没有安装QQ空间");
                platform(holder, dialog, R.id.txt_wb, SHARE_MEDIA.SINA, "com.sina.weibo", "您还没有安装微博");
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // Wires one platform button; packageName and notInstalled are what the installed check
            // and its toast use.
            private void platform(ViewHolder holder, final BaseNiceDialog dialog, int id, final SHARE_MEDIA platform,
                                  final String packageName, final String notInstalled) {
                holder.setOnClickListener(id, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closed first, so the menu goes away whether or not the share goes ahead.
                        dialog.dismiss();
                        // When the check fails, only the platform's own message is shown and no
                        // HUD is left open.
                        if (!Tools.isWeixinAvilible(mContext, packageName)) {
                            ToastUtil.show(mContext, notInstalled);
                            return;
                        }
                        // Not cancelable by the user; onResult, onError or onCancel of this
                        // callback closes it.
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        ShareAction action = new ShareAction(activity).withText(content);
                        // Only the first picture is sent, its path resolved by
                        // AppConfig.getImagePath; a null or empty list shares the text alone.
                        if (images != null && !images.isEmpty()) {
                            action.withMedia(new UMImage(mContext, AppConfig.getImagePath(images.get(0))));
                        }
                        action.setPlatform(platform).setCallback(ShareLinkUtils.this).share();
                    }
                });
            }
        }).setOutCancel(true).setShowBottom(true).show(fragmentManager);
    }
}
