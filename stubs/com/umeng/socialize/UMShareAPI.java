/*
 * Plain stand-in for the Umeng social SDK's UMShareAPI, a service that can't be had here. Sign-in
 * with QQ, WeChat or Weibo completes at once with a profile made from the device: its ANDROID_ID
 * as uid, openid and unionid, the platform's name as screen_name, no gender and no picture.
 * Nothing is kept, so the other calls have nothing to do.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        data.put("screen_name", platform.toString());
        data.put("gender", "");
        data.put("profile_image_url", "");
        data.put("avatar_hd", "");
        listener.onStart(platform);
        listener.onComplete(platform, 2, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
