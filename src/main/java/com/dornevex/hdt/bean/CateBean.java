package com.dornevex.hdt.bean;

import java.io.Serializable;

/**
 * A post category of the community (get_post_type): its mid and its name. bool marks it chosen
 * on the publish screen.
 */
public class CateBean implements Serializable {

    private String mid;
    private String content;
    private boolean bool;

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

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }
}
