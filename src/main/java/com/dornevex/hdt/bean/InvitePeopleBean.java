package com.dornevex.hdt.bean;

/**
 * One slot of the invitation reward grid: its label, its picture and whether its reward was taken.
 */
public class InvitePeopleBean {

    private String name;
    private int img;
    private boolean select;

    public InvitePeopleBean(String name, int img, boolean select) {
        this.name = name;
        this.img = img;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
