/*
 * Holds one message's title, content, img and create_time as plain strings; each setter stores its
 * argument unchanged, null included, and each getter returns it, so a field never set reads as
 * null.
 */
package com.dornevex.hdt.bean;

/**
 * One message as its detail shows it (my_news_detail).
 */
public class MessageDetailBean {
    private String title;
    private String content;
    private String img;
    /**
     * Kept as text, so ordering messages by time needs the value parsed first.
     */
    private String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
