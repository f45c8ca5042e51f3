/*
 * Holds the home window's image, its jump fields and its pixel size as plain values, stored and
 * returned unchanged. The jump fields have the same names as in LiveBannerBean.
 */
package com.dornevex.hdt.bean;

/**
 * The daily home window (home_window): its picture and where it leads.
 */
public class HomeWindowBean {
    private String index_img;
    private String jump_state;
    private String jump_typecode;
    private String b_name;
    private String cid;
    private String bid;
    private String detail_img;
    private String detail_title;
    private String vip;
    /**
     * width and height are ints that read 0 when never set. A ratio such as 300/750 is 0 in
     * integer division but 0.4 once cast to double, and a zero width must be guarded before
     * dividing.
     */
    private int width;
    private int height;

    public String getIndex_img() {
        return index_img;
    }

    public void setIndex_img(String index_img) {
        this.index_img = index_img;
    }

    public String getJump_state() {
        return jump_state;
    }

    public void setJump_state(String jump_state) {
        this.jump_state = jump_state;
    }

    public String getJump_typecode() {
        return jump_typecode;
    }

    public void setJump_typecode(String jump_typecode) {
        this.jump_typecode = jump_typecode;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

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

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
