/*
 * Holds one checkout offer as four strings and an int. can_use is a primitive, so an offer whose
 * value was never set reads 0 and counts as unusable under the class comment's rule; change_money
 * stays a string, so adding it to an order total needs parsing first.
 */
package com.dornevex.hdt.bean;

/**
 * A trade-up offer at checkout: an item added for change_money once the order reaches the offer's amount (can_use 1).
 */
public class ReplacementBean {

    /**
     * change_code and change_state are plain strings that no method here reads or checks.
     */
    private String change_code;
    private String change_state;
    private String change_money;
    private String describe;
    private int can_use;

    public String getChange_code() {
        return change_code;
    }

    public void setChange_code(String change_code) {
        this.change_code = change_code;
    }

    public String getChange_state() {
        return change_state;
    }

    public void setChange_state(String change_state) {
        this.change_state = change_state;
    }

    public String getChange_money() {
        return change_money;
    }

    public void setChange_money(String change_money) {
        this.change_money = change_money;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCan_use() {
        return can_use;
    }

    public void setCan_use(int can_use) {
        this.can_use = can_use;
    }
}
