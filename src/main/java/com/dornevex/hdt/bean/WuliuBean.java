package com.dornevex.hdt.bean;

/**
 * One tracking step of a parcel: when (yyyy-MM-dd HH:mm:ss) and what happened.
 */
public class WuliuBean {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
