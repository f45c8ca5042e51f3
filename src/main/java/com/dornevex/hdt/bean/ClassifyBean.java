/*
 * Holds one category row, all three fields strings as the server sends them; the image is a stored
 * path that a screen has to load.
 */
package com.dornevex.hdt.bean;

/**
 * A home category (index_classify).
 */
public class ClassifyBean {
    private String b_classid;
    private String class_name;
    /**
     * An image path or URL as given; nothing here resolves it to a full address.
     */
    private String leftclass_img;

    public String getB_classid() {
        return b_classid;
    }

    public void setB_classid(String b_classid) {
        this.b_classid = b_classid;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getLeftclass_img() {
        return leftclass_img;
    }

    public void setLeftclass_img(String leftclass_img) {
        this.leftclass_img = leftclass_img;
    }
}
