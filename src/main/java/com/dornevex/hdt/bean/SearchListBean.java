package com.dornevex.hdt.bean;

/**
 * A key word suggested while typing a search (tagList).
 */
public class SearchListBean {
    private String key_word;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }
}
