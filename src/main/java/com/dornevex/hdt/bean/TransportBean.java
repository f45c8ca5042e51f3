package com.dornevex.hdt.bean;

/**
 * A carrier a return can be sent with; the picker shows its name.
 */
public class TransportBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPickerViewText() {
        return content;
    }
}
