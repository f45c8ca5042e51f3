/*
 * Holds one slide or advert jump as plain values: the slide picture, the same jump fields as
 * HomeWindowBean, plus type, sort, jump_url and pixel size. Each value is stored as given; nothing
 * here parses or checks it.
 */
package com.dornevex.hdt.bean;

/**
 * A home slide (slide_show) or an advert's jump (advertisement_jumpgoods): its picture and where it leads.
 */
public class LiveBannerBean {
    private String slide_img;
    private String jump_state;
    private String jump_typecode;
    private String b_name;
    private String cid;
    private String bid;
    private String detail_img;
    private String detail_title;
    private String type;
    /**
     * sort is text, so ordering by it as strings puts "10" before "9"; parsing to int first gives
     * 9 before 10.
     */
    private String sort;
    private String vip;
    private String jump_url;
    /**
     * width and height read 0 when never set. A scaled height computed as viewWidth * height /
     * width, e.g. 1080 * 400 / 1080 = 400, throws ArithmeticException in integer math when width
     * is 0.
     */
    private int width;
    private int height;

    public String getSlide_img() {
        return slide_img;
    }

    public void setSlide_img(String slide_img) {
        this.slide_img = slide_img;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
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
