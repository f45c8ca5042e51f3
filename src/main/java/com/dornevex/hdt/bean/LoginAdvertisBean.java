/*
 * Holds the start-up advert's image and its tap target as ten String fields with plain getters and
 * setters. It implements Serializable, so a whole instance can go into an Intent or Bundle extra.
 * Because every field is a String, they all serialize without extra work.
 */
package com.dornevex.hdt.bean;

import java.io.Serializable;

/**
 * The advert shown while the app starts (login_advertisement), and where tapping it leads.
 */
public class LoginAdvertisBean implements Serializable {
    private String src_login_img;
    private String jump_state;
    private String jump_typecode;
    private String b_name;
    private String cid;
    private String bid;
    /**
     * The prefixed names differ from detail_img and detail_title in HomeWindowBean and
     * LiveBannerBean, so getter calls written for those classes do not fit here.
     */
    private String src_login_detail_img;
    private String login_detail_title;
    private String vip;
    /**
     * jump_url is a separate field from jump_typecode, as in LiveBannerBean.
     */
    private String jump_url;

    public String getSrc_login_img() {
        return src_login_img;
    }

    public void setSrc_login_img(String src_login_img) {
        this.src_login_img = src_login_img;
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

    public String getSrc_login_detail_img() {
        return src_login_detail_img;
    }

    public void setSrc_login_detail_img(String src_login_detail_img) {
        this.src_login_detail_img = src_login_detail_img;
    }

    public String getLogin_detail_title() {
        return login_detail_title;
    }

    public void setLogin_detail_title(String login_detail_title) {
        this.login_detail_title = login_detail_title;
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
}
