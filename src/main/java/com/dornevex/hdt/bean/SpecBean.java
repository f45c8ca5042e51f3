package com.dornevex.hdt.bean;

import java.io.Serializable;

/**
 * One size of a product, with its stock (num) and price.
 */
public class SpecBean implements Serializable {
    private String sid;
    private String content;
    private String num;
    private String money;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
