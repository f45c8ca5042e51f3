/*
 * Builds order strings for Alipay's mobile payment service. Each field is written as key="value",
 * and the fields are joined with &. Fixed fields come after the caller's values: service name,
 * payment type 1, utf-8 charset, a 30-minute unpaid timeout and a return url. sign passes a string
 * to SignUtils.sign, and getSignType supplies the matching sign_type pair.
 */
package com.dornevex.hdt.util;

import com.dornevex.hdt.util.alipay.SignUtils;

public class PayUitl {
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * create the order info. 创建订单信息
     */
    public static String getOrderInfo_vip(String partner, String seller, String subject,
                                          String body, String out_trade_no, String notify_url,
                                          String price, String user_id) {
        // Values go in as-is between double quotes, with no escaping or encoding. A null argument
        // is written as the text null. For example, partner "P1" and seller "S" begin the string
        // as partner="P1"&seller_id="S".
        StringBuilder orderInfo = new StringBuilder();
        // 签约合作者身份ID
        orderInfo.append("partner=" + "\"" + partner + "\"");

        // 签约卖家支付宝账号
        orderInfo.append("&seller_id=" + "\"" + seller + "\"");

        // 商户网站唯一订单号
        orderInfo.append("&out_trade_no=" + "\"" + out_trade_no + "\"");

        // 商品名称
        orderInfo.append("&subject=" + "\"" + subject + "\"");

        // 商品详情
        orderInfo.append("&body=" + "\"" + body + "\"");

        // 商品金额
        orderInfo.append("&total_fee=" + "\"" + price + "\"");

        // 服务器异步通知页面路径
        orderInfo.append("&notify_url=" + "\"" + notify_url + "\"");

        // 商品更多信息
        orderInfo.append("&passback_params=" + "\"" + user_id + "\"");

        // 服务接口名称， 固定值
        orderInfo.append("&service=\"mobile.securitypay.pay\"");

        // 支付类型， 固定值
        orderInfo.append("&payment_type=\"1\"");

        // 参数编码， 固定值
        orderInfo.append("&_input_charset=\"utf-8\"");

        orderInfo.append("&it_b_pay=\"30m\"");

        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo.append("&return_url=\"m.alipay.com\"");

        return orderInfo.toString();
    }

    /**
     * create the order info. 创建订单信息
     */
    public static String getOrderInfo(String partner, String seller, String subject,
                                      String body, String out_trade_no, String notify_url,
                                      String price) {
        // The fields and their order match getOrderInfo_vip, but there is no passback_params pair.
        StringBuilder orderInfo = new StringBuilder();
        // 签约合作者身份ID
        orderInfo.append("partner=" + "\"" + partner + "\"");

        // 签约卖家支付宝账号
        orderInfo.append("&seller_id=" + "\"" + seller + "\"");

        // 商户网站唯一订单号
        orderInfo.append("&out_trade_no=" + "\"" + out_trade_no + "\"");

        // 商品名称
        orderInfo.append("&subject=" + "\"" + subject + "\"");

        // 商品详情
        orderInfo.append("&body=" + "\"" + body + "\"");

        // 商品金额
        orderInfo.append("&total_fee=" + "\"" + price + "\"");

        // 服务器异步通知页面路径
        orderInfo.append("&notify_url=" + "\"" + notify_url + "\"");


        // 服务接口名称， 固定值
        orderInfo.append("&service=\"mobile.securitypay.pay\"");

        // 支付类型， 固定值
        orderInfo.append("&payment_type=\"1\"");

        // 参数编码， 固定值
        orderInfo.append("&_input_charset=\"utf-8\"");

        orderInfo.append("&it_b_pay=\"30m\"");

        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo.append("&return_url=\"m.alipay.com\"");

        return orderInfo.toString();
    }

    /**
     * sign the order info. 对订单信息进行签名
     */
    public static String sign(String content) {
        // The signature covers exactly the string passed in. It should therefore be computed on
        // the finished order string, after every field has been appended.
        return SignUtils.sign(content, "YOUR_RSA_PRIVATE_KEY");
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public static String getSignType() {
        // Returns the whole pair, name and quotes included, so a caller can append it after an &
        // like the other fields.
        return "sign_type=\"RSA\"";
    }
}
