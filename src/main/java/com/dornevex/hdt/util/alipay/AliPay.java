/*
 * Builds the order string through PayUitl, signs it and URL-encodes the signature, then appends
 * the signature and the sign type to form payInfo. PayTask.pay blocks until Alipay finishes, so it
 * runs on a new thread. PayResult parses the answer, and the answer is handled on the main thread,
 * where a toast is shown before the callback runs. A missing status counts as a failure too.
 */
package com.dornevex.hdt.util.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dornevex.hdt.util.PayUitl;
import com.dornevex.hdt.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Pays an order through Alipay with the server's payment data, off the main thread, and tells the
 * callback on the main thread: paySuc only when Alipay answers 9000 (paid), payFailed otherwise.
 */
public class AliPay {

    public interface PayCallback {
        void paySuc();

        void payFailed();
    }

    private Activity mActivity;
    private PayInfoBean mBean;
    private PayCallback mCallback;

    public AliPay(Activity activity, PayInfoBean bean, PayCallback callback) {
        mActivity = activity;
        mBean = bean;
        mCallback = callback;
    }

    public void doAliPay(String title, String productName, String amount) {
        // Only partner, seller, trade number and notify address come from the bean; title, product
        // name and amount are this method's arguments.
        String orderInfo = PayUitl.getOrderInfo(mBean.getPartner(), mBean.getSeller(), title, productName,
                mBean.getTradeNO(), mBean.getNotifyURL(), amount);
        String sign = PayUitl.sign(orderInfo);
        try {
            // Base64 text can hold +, / and =, so the signature is URL-encoded before being
            // wrapped in quotes.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The order fields come first, then sign="…", then the sign-type pair.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUitl.getSignType();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This worker thread waits here until the user finishes in Alipay.
                final PayResult payResult = new PayResult(new PayTask(mActivity).pay(payInfo, true));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(mActivity, "支付成功");
                            mCallback.paySuc();
                        } else {
                            // 8000 gets its own toast text but is still passed on as payFailed.
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil.show(mActivity, "支付结果确认中");
                            } else {
                                ToastUtil.show(mActivity, "支付失败");
                            }
                            mCallback.payFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
