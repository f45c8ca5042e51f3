/*
 * Plain stand-in for the WeChat SDK's API handle, a service that can't be had here. Payment pays
 * nothing: see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
