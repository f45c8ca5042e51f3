/*
 * Plain stand-in for the WeChat SDK's WXAPIFactory, a service that can't be had here. The handle
 * it makes registers nothing and sends no request: sendReq answers false, no payment is made and
 * no payment result ever comes back.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
