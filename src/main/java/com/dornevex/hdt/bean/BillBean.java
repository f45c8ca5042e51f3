/*
 * Holds one bill row for display. Every field is a string exactly as the server sent it, so
 * amounts and the time need parsing before any arithmetic or comparison.
 */
package com.dornevex.hdt.bean;

/**
 * One line of a bill (my_bill, client_bill).
 */
public class BillBean {
    private String btype;
    private String pay_type;
    private String order_no;
    /**
     * after_money is a separate field sent by the server, not computed from money here.
     */
    private String money;
    private String after_money;
    /**
     * A string, so sorting by it compares text, not time.
     */
    private String create_time;

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAfter_money() {
        return after_money;
    }

    public void setAfter_money(String after_money) {
        this.after_money = after_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
