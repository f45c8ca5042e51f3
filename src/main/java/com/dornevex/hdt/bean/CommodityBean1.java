/*
 * Holds one product as parsed from the server, plus one flag the screen sets itself. Most fields
 * are strings as sent; img is a list of image paths and size a list of SpecBean, while title_img
 * and logo are single paths. selector starts false on every new bean and changes only through
 * setSelector, so a reloaded list loses the user's picks.
 */
package com.dornevex.hdt.bean;

import java.util.List;

/**
 * A product as the product, search and share screens list it.
 */
public class CommodityBean1 {

    private String cid;
    private String bid;
    private String mid;
    private String b_name;
    private String title;
    private String content;
    /**
     * Null until set, unlike CommodityBean's single string img; check the size before taking the
     * first image.
     */
    private List<String> img;
    /**
     * title_img is one path, separate from the img list.
     */
    private String title_img;
    private String logo;
    private String brand_book;
    /**
     * Prices are strings: money, old_money and dg_money need parsing before any comparison or sum.
     */
    private String money;
    private String old_money;
    private String dg_money;
    private String status;
    /**
     * The product's specs as SpecBean entries; null until set.
     */
    private List<SpecBean> size;
    /**
     * is_shoucang, status and number are strings, so state checks compare text.
     */
    private String is_shoucang;
    private String c_id;
    private String number;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand_book() {
        return brand_book;
    }

    public void setBrand_book(String brand_book) {
        this.brand_book = brand_book;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOld_money() {
        return old_money;
    }

    public void setOld_money(String old_money) {
        this.old_money = old_money;
    }

    public String getDg_money() {
        return dg_money;
    }

    public void setDg_money(String dg_money) {
        this.dg_money = dg_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SpecBean> getSize() {
        return size;
    }

    public void setSize(List<SpecBean> size) {
        this.size = size;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(String is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /** Whether the user picked this product on the batch-share screen; not from the server. */
    private boolean selector;

    public boolean isSelector() {
        return selector;
    }

    /**
     * Set by the screen; the false default means nothing is picked until this is called.
     */
    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
