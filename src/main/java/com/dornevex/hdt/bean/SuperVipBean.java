package com.dornevex.hdt.bean;

/**
 * One super VIP plan on offer: its length, price, what it gives, its months and whether it is chosen.
 */
public class SuperVipBean {

    private String month;
    private String moneg;
    private String tips;
    private int type;
    private boolean check;

    public SuperVipBean(String month, String moneg, String tips, int type, boolean check) {
        this.month = month;
        this.moneg = moneg;
        this.tips = tips;
        this.type = type;
        this.check = check;
    }

    public String getMonth() {
        return month;
    }

    public String getMoneg() {
        return moneg;
    }

    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
