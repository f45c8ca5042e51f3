package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

/**
 * A plain stand-in for com.m7.imkfsdk.KfStartHelper, the customer-service chat service's entry:
 * that service can't be reached from here, so starting a chat opens nothing and tells the user
 * that the online service is not available.
 */
public class KfStartHelper {

    private final Activity mActivity;

    public KfStartHelper(Activity activity) {
        mActivity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId, String peerId) {
        Toast.makeText(mActivity, "在线客服暂时无法连接，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
