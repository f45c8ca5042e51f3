package com.dornevex.hdt.util;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Hands the server's signed WeChat payment fields to WeChat; its answer comes back to the app's
 * payment callback, not here.
 */
public class WxPayUtil {

    private Context mContext;

    public WxPayUtil(Context context) {
        mContext = context;
    }

    public void doWxPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packageValue;
        request.sign = sign;
        ToastUtil.show(mContext, "调起支付...");
        api.sendReq(request);
    }
}
