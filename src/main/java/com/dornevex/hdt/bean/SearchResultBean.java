/*
 * Holds one page of search results as two lists and a page number, with a list of SpecBean under
 * each product for its sizes. The outer class, both nested classes and SpecBean implement
 * Serializable, so the whole page can go through Java serialization; a nested type without it
 * would make that fail. Lists are held by reference: each getter returns the stored list itself,
 * and a list never set reads as null rather than empty.
 */
package com.dornevex.hdt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of search results: the matching products (brand_all) and the brands among all matches
 * (shop_all), which the brand filter offers.
 */
public class SearchResultBean implements Serializable {
    private List<ShopAllBean> shop_all;
    private List<BrandAllBean> brand_all;
    /**
     * An int, so a page number that never arrives reads as 0; nothing checks it against the list
     * sizes.
     */
    private int pagenum;

    public List<ShopAllBean> getShop_all() {
        return shop_all;
    }

    public void setShop_all(List<ShopAllBean> shop_all) {
        this.shop_all = shop_all;
    }

    public List<BrandAllBean> getBrand_all() {
        return brand_all;
    }

    public void setBrand_all(List<BrandAllBean> brand_all) {
        this.brand_all = brand_all;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    /**
     * A brand among the matches: sid is its bid.
     */
    public static class ShopAllBean implements Serializable {
        /**
         * To pick one brand's products, compare this sid with each BrandAllBean's bid; SpecBean's
         * field of the same name is separate.
         */
        private String sid;
        private String shop_name;
        private String headimgurl;
        /**
         * type1 and type2 are plain strings that no method here reads or combines.
         */
        private String type1;
        private String type2;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getType2() {
            return type2;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }
    }

    /**
     * A matching product, with its brand, sizes and the user's collection of it.
     */
    public static class BrandAllBean implements Serializable {
        private String cid;
        private String bid;
        private String mid;
        private String b_name;
        private String logo;
        private String content;
        private String money;
        /**
         * money, old_money and dg_money are separate strings and no method derives one from
         * another; with money "80" and old_money "100", the difference of 20 has to be computed by
         * the caller after parsing.
         */
        private String old_money;
        private String dg_money;
        /**
         * A string that no method here interprets.
         */
        private String status;
        /**
         * Text, not a boolean, so reading it as a yes or no means comparing strings, and a value
         * never set is null rather than false.
         */
        private String is_shoucang;
        /**
         * A different field from cid; nothing copies one into the other, so set and read the one
         * that is meant.
         */
        private String c_id;
        private String number;
        /**
         * Several image strings per product can be held; null when none was set.
         */
        private List<String> img;
        /**
         * Each SpecBean holds its own stock in num and the product has no total stock field, so a
         * total is summed from the entries after parsing, for example "3" and "2" give 5.
         */
        private List<SpecBean> size;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public List<SpecBean> getSize() {
            return size;
        }

        public void setSize(List<SpecBean> size) {
            this.size = size;
        }
    }
}
