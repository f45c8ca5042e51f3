/*
 * Carries one checkout coupon as eleven String fields and lets Android pass it between components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the static hook the platform uses to run that
 * constructor. The public no-argument constructor leaves every field null for code that fills it
 * through setters.
 */
package com.dornevex.hdt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's coupons at checkout: its name, rule, kind (ticket_type 2 a discount, whose
 * rate is a fraction, else money off), dates, whether it fits the order (can_use 1) and whether
 * it is the chosen one (is_check 1). Parcelable, as the coupon tabs carry the lists in arguments.
 */
public class CouponBean implements Parcelable {

    private String id;
    private String c_name;
    private String rule;
    private String describe;
    private String ticket_type;
    /**
     * Text, so any arithmetic needs parsing first, e.g. Double.parseDouble("0.8"); parsing null
     * throws.
     */
    private String discount;
    private String high_money;
    private String act_date;
    private String end_date;
    /**
     * can_use and is_check are Strings, so tests compare them with "1" using equals rather than as
     * numbers.
     */
    private String can_use;
    private String is_check;

    public CouponBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * swapping two reads, say ticket_type and discount, would silently swap their values. Being
     * protected, it is reached from outside the package and subclasses only through CREATOR.
     */
    protected CouponBean(Parcel in) {
        id = in.readString();
        c_name = in.readString();
        rule = in.readString();
        describe = in.readString();
        ticket_type = in.readString();
        discount = in.readString();
        high_money = in.readString();
        act_date = in.readString();
        end_date = in.readString();
        can_use = in.readString();
        is_check = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild each coupon, and to size arrays, when
     * a Parcel is read back.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout the Parcel constructor reads, so a new field must go at
        // the same position in both. writeString accepts null, and readString then returns null.
        dest.writeString(id);
        dest.writeString(c_name);
        dest.writeString(rule);
        dest.writeString(describe);
        dest.writeString(ticket_type);
        dest.writeString(discount);
        dest.writeString(high_money);
        dest.writeString(act_date);
        dest.writeString(end_date);
        dest.writeString(can_use);
        dest.writeString(is_check);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getHigh_money() {
        return high_money;
    }

    public void setHigh_money(String high_money) {
        this.high_money = high_money;
    }

    public String getAct_date() {
        return act_date;
    }

    public void setAct_date(String act_date) {
        this.act_date = act_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCan_use() {
        return can_use;
    }

    public void setCan_use(String can_use) {
        this.can_use = can_use;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }
}
