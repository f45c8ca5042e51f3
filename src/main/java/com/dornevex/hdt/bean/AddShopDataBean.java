package com.dornevex.hdt.bean;

import java.util.List;

/**
 * A choice in the add-to-cart dialog: a spec value with its stock, or a full choice with its sid,
 * price and image; data holds the choices of the other group under this value.
 */
public class AddShopDataBean {
    private String value;
    private String num;
    private String money;
    private String sid;
    private String img;
    private String first;
    private String second;
    private String content;
    private List<AddShopDataBean> data;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AddShopDataBean> getData() {
        return data;
    }

    public void setData(List<AddShopDataBean> data) {
        this.data = data;
    }
}
