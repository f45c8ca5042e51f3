/*
 * Plain stand-in for the Alipay payment SDK's PayTask, a service that can't be had here. It pays
 * nothing: every payment answers unpaid, status 6001 (cancelled), in the key={value} form that
 * util.alipay.PayResult reads (resultStatus, memo, result).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={此处不能使用支付宝支付};result={}";
    }
}
