/*
 * Holds one message kind's label, icon, latest text and time, plus an unread count, as plain
 * values that are set and read back unchanged.
 */
package com.dornevex.hdt.bean;

/**
 * One kind of message with its newest message and unread count (my_news).
 */
public class MessageBean {
    private String type;
    private String t_name;
    private String img;
    private String content;
    private String create_time;
    /**
     * An int that reads 0 when never set, so a check such as count > 0 is false both for a kind
     * with no unread messages and for an unset count.
     */
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
