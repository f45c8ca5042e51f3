/*
 * Holds one list entry's news_id, title, content and create_time as strings, with no checks or
 * conversion. Unlike MessageDetailBean it carries news_id and no img, so a list entry and its
 * detail fill different field sets.
 */
package com.dornevex.hdt.bean;

/**
 * One message of a kind (my_news_list).
 */
public class MessageListBean {
    private String news_id;
    private String title;
    private String content;
    private String create_time;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
