/*
 * Holds one coupon as thirteen String fields, some belonging to the offered-coupon list and some
 * to the user's own list, so a coupon from one list can leave the other list's fields null. It
 * moves between components as a Parcelable. writeToParcel writes the fields in declaration order,
 * the protected Parcel constructor reads them back in that same order, and CREATOR lets the
 * platform call that constructor. Getters and setters store and return values unchanged.
 */
package com.dornevex.hdt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon: one on offer (show_coupons_new: c_name, ticket_type, is_get) or one of the user's
 * (my_red_bag_new: name, c_type, statue). Parcelable, as the coupon tabs' arguments carry lists of it.
 */
public class GetCouponBean implements Parcelable {
    private String key_no;
    private String name;
    private String c_name;
    private String rule_description;
    private String c_type;
    private String ticket_type;
    /**
     * discount, high_money and require_money are text; comparing an order total with require_money
     * needs parsing, and Double.parseDouble throws on null.
     */
    private String discount;
    private String high_money;
    private String require_money;
    private String act_date;
    private String end_date;
    private String statue;
    private String is_get;

    public String getKey_no() {
        return key_no;
    }

    public void setKey_no(String key_no) {
        this.key_no = key_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getRule_description() {
        return rule_description;
    }

    public void setRule_description(String rule_description) {
        this.rule_description = rule_description;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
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

    public String getRequire_money() {
        return require_money;
    }

    public void setRequire_money(String require_money) {
        this.require_money = require_money;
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

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }

    /**
     * Leaves all thirteen fields null until setters fill them.
     */
    public GetCouponBean() {
    }

    /**
     * Each read must match the write at the same position: c_name is the third string read because
     * it is the third written. Inserting require_money earlier in only one of the two methods
     * would shift every later value by one slot.
     */
    protected GetCouponBean(Parcel in) {
        key_no = in.readString();
        name = in.readString();
        c_name = in.readString();
        rule_description = in.readString();
        c_type = in.readString();
        ticket_type = in.readString();
        discount = in.readString();
        high_money = in.readString();
        require_money = in.readString();
        act_date = in.readString();
        end_date = in.readString();
        statue = in.readString();
        is_get = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor one for one, with thirteen writes here and thirteen reads there,
        // in the same order.
        dest.writeString(key_no);
        dest.writeString(name);
        dest.writeString(c_name);
        dest.writeString(rule_description);
        dest.writeString(c_type);
        dest.writeString(ticket_type);
        dest.writeString(discount);
        dest.writeString(high_money);
        dest.writeString(require_money);
        dest.writeString(act_date);
        dest.writeString(end_date);
        dest.writeString(statue);
        dest.writeString(is_get);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The static field Android needs to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<GetCouponBean> CREATOR = new Creator<GetCouponBean>() {
        @Override
        public GetCouponBean createFromParcel(Parcel in) {
            return new GetCouponBean(in);
        }

        @Override
        public GetCouponBean[] newArray(int size) {
            return new GetCouponBean[size];
        }
    };
}
