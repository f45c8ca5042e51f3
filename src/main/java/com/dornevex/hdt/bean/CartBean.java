package com.dornevex.hdt.bean;

import java.util.List;

/**
 * One shop's group in the cart or the order being confirmed, with its items; bool is the screen's own whole-shop check.
 */
public class CartBean {

    private String bid;
    private String shop_name;
    private List<CartGoodsBean> childs;
    private boolean bool;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<CartGoodsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<CartGoodsBean> childs) {
        this.childs = childs;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }
}
