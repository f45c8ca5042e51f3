/*
 * Holds one order row as three strings, money, brokerage and create_time; nothing derives
 * brokerage from money, so each value is exactly what its setter stored.
 */
package com.dornevex.hdt.bean;

/**
 * One order placed in the user's shop (next_shopping).
 */
public class ShopOrderBean {
    private String money;
    /**
     * Kept as text, so totals over several rows need each value parsed.
     */
    private String brokerage;
    private String create_time;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
