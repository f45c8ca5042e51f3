/*
 * Builds a web link card with a title and description and shares it to one platform; this object
 * is the callback, so ShareCallback closes the HUD and reports failure.
 */
package com.dornevex.hdt.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link with its title and description to a platform.
 */
public class ShareInviteUtil extends ShareCallback {

    public ShareInviteUtil(Activity activity) {
        super(activity);
    }

    /**
     * Shares a card made from the link, with the title and description set on it.
     */
    public void shareWebText(SHARE_MEDIA platform, String title, String description, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(this).share();
    }
}
