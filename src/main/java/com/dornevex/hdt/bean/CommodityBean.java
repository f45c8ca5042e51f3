/*
 * Holds one collected product as flat strings: ids linking it to its brand and category, the text
 * and price to show, and a status. It carries no state added by the screens.
 */
package com.dornevex.hdt.bean;

/**
 * A collected product (my_collect), with its first image.
 */
public class CommodityBean {
    private String cid;
    private String bid;
    private String mid;
    private String b_name;
    private String title;
    /**
     * A single string, unlike CommodityBean1's list of images, so this row carries one picture
     * only.
     */
    private String img;
    private String money;
    /**
     * status is a string, so checks compare text.
     */
    private String status;
    /**
     * c_id and cid are separate server keys.
     */
    private String c_id;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }
}
