/*
 * Holds one after-sale list entry as nine flat strings: sid, the order number, and one item's img,
 * title, content and prices. Unlike OrderDetailBean it has no item list, so each entry can carry a
 * single item only. show_send and transport_no are set independently, and show_send is text, so
 * testing it means comparing with "1", not the number 1.
 */
package com.dornevex.hdt.bean;

/**
 * One after-sale in the refund list: its sid, order number, first item, and whether the return is to be sent (show_send 1) and its tracking number.
 */
public class RefundBean {

    private String sid;
    private String order_no;
    private String img;
    private String title;
    private String content;
    private String money;
    private String dg_money;
    private String show_send;
    /**
     * Null until set; nothing here fills or clears it based on show_send.
     */
    private String transport_no;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDg_money() {
        return dg_money;
    }

    public void setDg_money(String dg_money) {
        this.dg_money = dg_money;
    }

    public String getShow_send() {
        return show_send;
    }

    public void setShow_send(String show_send) {
        this.show_send = show_send;
    }

    public String getTransport_no() {
        return transport_no;
    }

    public void setTransport_no(String transport_no) {
        this.transport_no = transport_no;
    }
}
