/*
 * Data holder for one tab: mid and content are strings, and num is an int that stays 0 unless it
 * is set.
 */
package com.dornevex.hdt.bean;

/**
 * A home tab (index_shop_num): its mid, name and number of products.
 */
public class TitleBean {
    private String mid;
    private String content;
    private int num;

    public TitleBean() {
    }

    /**
     * Sets all three fields in one step; the no-argument constructor leaves mid and content null.
     */
    public TitleBean(String mid, String content, int num) {
        this.mid = mid;
        this.content = content;
        this.num = num;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
