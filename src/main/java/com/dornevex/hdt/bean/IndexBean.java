/*
 * Holds one home-list entry as plain fields that cover both a product and an advert, so one class
 * carries both sets of values. Nothing here decides which set applies or checks any value, and
 * every setter stores its argument as given. String ids and flags are compared as text by whoever
 * reads them.
 */
package com.dornevex.hdt.bean;

import java.util.List;

/**
 * An entry of the home lists (index_shops_new): a product with its brand and labels, or an advert
 * and where it leads; the shop screen parses its notices into it.
 */
public class IndexBean {
    private String bid;
    private String cid;
    private String b_name;
    private String logo;
    private String b_detail;
    private String content;
    private String title_img;
    /**
     * Unlike CommunityBean's lists this starts null, so an entry without labels gives null from
     * getLabel and a loop over it must check first. setLabel keeps the caller's list, not a copy.
     */
    private List<String> label;
    private String vip;
    private String jump_state;
    private String jump_typecode;
    /**
     * ad_b_name, ad_cid and ad_bid are separate from b_name, cid and bid, so an advert's target
     * and the entry's own shop never overwrite each other.
     */
    private String ad_b_name;
    private String ad_cid;
    private String ad_bid;
    private String detail_img;
    private String detail_title;
    /**
     * type is text, so tests on it use equals with the string value.
     */
    private String type;
    /**
     * jump_url is held apart from jump_typecode, so an entry can carry a URL alongside its jump
     * code.
     */
    private String jump_url;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getB_detail() {
        return b_detail;
    }

    public void setB_detail(String b_detail) {
        this.b_detail = b_detail;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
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

    public String getAd_b_name() {
        return ad_b_name;
    }

    public void setAd_b_name(String ad_b_name) {
        this.ad_b_name = ad_b_name;
    }

    public String getAd_cid() {
        return ad_cid;
    }

    public void setAd_cid(String ad_cid) {
        this.ad_cid = ad_cid;
    }

    public String getAd_bid() {
        return ad_bid;
    }

    public void setAd_bid(String ad_bid) {
        this.ad_bid = ad_bid;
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

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
