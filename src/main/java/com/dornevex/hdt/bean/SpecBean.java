/*
 * Holds one size's sid, content and num as strings, and is Serializable so it can travel inside a
 * serialized BrandAllBean; num is text, so checking stock means parsing it first.
 */
package com.dornevex.hdt.bean;

import java.io.Serializable;

/**
 * One size (spec) of a product: its id, label and stock.
 */
public class SpecBean implements Serializable {

    private String sid;
    private String content;
    private String num;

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

}
