/*
 * Plain stand-in for the WeChat SDK's payment request, a service that can't be had here: it only
 * holds the signed fields that the callers set; IWXAPI.sendReq pays nothing with it.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
