/*
 * Holds one agent package as plain values: picture, title, description, a numeric discount_type
 * and two prices kept as text. Nothing here computes or checks them.
 */
package com.dornevex.hdt.bean;

/**
 * One agent package (proxy_rule).
 */
public class GiftBagBean {

    private String thumb;
    private String vip_title;
    private String describe;
    /**
     * An int, unlike the prices, so it reads 0 when never set.
     */
    private int discount_type;
    /**
     * Both prices are Strings, and text order misleads: "100" sorts before "9.9" because '1' <
     * '9', so compare parsed numbers.
     */
    private String open_price;
    private String discount_open_price;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVip_title() {
        return vip_title;
    }

    public void setVip_title(String vip_title) {
        this.vip_title = vip_title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public String getOpen_price() {
        return open_price;
    }

    public void setOpen_price(String open_price) {
        this.open_price = open_price;
    }

    public String getDiscount_open_price() {
        return discount_open_price;
    }

    public void setDiscount_open_price(String discount_open_price) {
        this.discount_open_price = discount_open_price;
    }
}
