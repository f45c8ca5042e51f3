/*
 * Holds the real-name submission as seven plain strings; each setter stores its argument
 * unchanged, null included, and each getter returns it. No method checks card_no's length or
 * format, the value of sex, or that z_img and f_img are both present, so a half-filled object is
 * accepted as is.
 */
package com.dornevex.hdt.bean;

/**
 * The user's real-name submission, as get_approve answers it.
 */
public class PersonAuthInfo {

    private String card_name;
    private String sex;
    /**
     * Kept as a String, so leading zeros and letters survive untouched.
     */
    private String card_no;
    private String z_img;
    private String f_img;
    private String w_pay_no;
    private String z_pay_no;

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getZ_img() {
        return z_img;
    }

    public void setZ_img(String z_img) {
        this.z_img = z_img;
    }

    public String getF_img() {
        return f_img;
    }

    public void setF_img(String f_img) {
        this.f_img = f_img;
    }

    public String getW_pay_no() {
        return w_pay_no;
    }

    public void setW_pay_no(String w_pay_no) {
        this.w_pay_no = w_pay_no;
    }

    public String getZ_pay_no() {
        return z_pay_no;
    }

    public void setZ_pay_no(String z_pay_no) {
        this.z_pay_no = z_pay_no;
    }
}
