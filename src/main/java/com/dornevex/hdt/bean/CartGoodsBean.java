/*
 * Holds one cart line as both the server's data and the screen's state. Ids and display text come
 * as strings, while the counts and flags are ints the screen can change and test directly. Prices
 * stay strings, so any total needs parsing first.
 */
package com.dornevex.hdt.bean;

/**
 * One item of the cart, or of an order being confirmed: the product's spec, its price and number, whether it is chosen.
 */
public class CartGoodsBean {

    private String sid;
    private String cid;
    private String mid;
    private String bid;
    private String img;
    private String title;
    private String content;
    private String money;
    private String dg_money;
    /**
     * Quantity and the count beside it are ints, unlike the prices, so they can be changed and
     * compared without parsing.
     */
    private int num;
    private int total_num;
    /**
     * The chosen mark is an int, not a boolean like CartBean.bool, so it keeps whatever values the
     * server sends.
     */
    private int is_check;
    /**
     * time_status and end_time sit together. end_time is a string as sent, so any countdown must
     * parse it.
     */
    private int time_status;
    private String end_time;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getTime_status() {
        return time_status;
    }

    public void setTime_status(int time_status) {
        this.time_status = time_status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
