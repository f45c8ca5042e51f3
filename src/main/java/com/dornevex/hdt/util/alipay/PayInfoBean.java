/*
 * Plain holder with one getter and setter per field and no checks; every field starts as null.
 * AliPay reads only partner, seller, tradeNO and notifyURL from it. It takes the title, product
 * name and amount from doAliPay's arguments instead, so order_title, productName and amount here
 * do not reach the order string.
 */
package com.dornevex.hdt.util.alipay;

/**
 * The server's Alipay payment data for an order: merchant, title, trade number, notify address and amount.
 */
public class PayInfoBean {

    private String partner;
    private String seller;
    private String order_title;
    private String productName;
    /**
     * Goes into the order string that AliPay signs.
     */
    private String tradeNO;
    private String notifyURL;
    private String amount;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTradeNO() {
        return tradeNO;
    }

    public void setTradeNO(String tradeNO) {
        this.tradeNO = tradeNO;
    }

    public String getNotifyURL() {
        return notifyURL;
    }

    public void setNotifyURL(String notifyURL) {
        this.notifyURL = notifyURL;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
