/*
 * Both this bean and its nested ListBean implement Serializable, so a whole instance with both
 * lists can travel in a Bundle, as TodaySalesFragment.newInstance does. day_list and month_list
 * share one row type of date and money strings.
 */
package com.dornevex.hdt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the user spent or earned (my_commission): today, in all, and by day and by month.
 */
public class TodaySalesBean implements Serializable {

    private String today_yj;
    private String all_yj;
    /**
     * Row source for the day tab (type "0") in TodaySalesFragment; month_list feeds every other
     * type.
     */
    private List<ListBean> day_list;
    private List<ListBean> month_list;

    public String getToday_yj() {
        return today_yj;
    }

    public void setToday_yj(String today_yj) {
        this.today_yj = today_yj;
    }

    public String getAll_yj() {
        return all_yj;
    }

    public void setAll_yj(String all_yj) {
        this.all_yj = all_yj;
    }

    public List<ListBean> getDay_list() {
        return day_list;
    }

    public void setDay_list(List<ListBean> day_list) {
        this.day_list = day_list;
    }

    public List<ListBean> getMonth_list() {
        return month_list;
    }

    public void setMonth_list(List<ListBean> month_list) {
        this.month_list = month_list;
    }

    /**
     * Must stay Serializable, or serializing the outer bean with non-empty lists fails with
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String date;
        private String money;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
