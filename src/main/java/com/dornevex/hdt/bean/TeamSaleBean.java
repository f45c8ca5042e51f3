/*
 * Holds the team sales summary as five strings plus a list of MonthListBean rows. The totals and
 * the rows are stored separately, so nothing checks that sale_money_all equals the sum of the
 * rows' sale_money; with rows "100" and "50", a total other than "150" is kept as given. Every
 * amount is text, so summing rows means parsing each one.
 */
package com.dornevex.hdt.bean;

import java.util.List;

/**
 * The team's sales (my_sale_team): totals, this month's commission and one row a month.
 */
public class TeamSaleBean {

    /**
     * A string that no method here reads.
     */
    private String is_invite;
    private String this_month_money;
    private String fx_money_all;
    private String sale_money_all;
    private String dg_money_all;
    /**
     * getMonth_list returns the stored list itself and null until set; rows stay in the order they
     * were given, since nothing sorts them.
     */
    private List<MonthListBean> month_list;

    public String getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(String is_invite) {
        this.is_invite = is_invite;
    }

    public String getThis_month_money() {
        return this_month_money;
    }

    public void setThis_month_money(String this_month_money) {
        this.this_month_money = this_month_money;
    }

    public String getFx_money_all() {
        return fx_money_all;
    }

    public void setFx_money_all(String fx_money_all) {
        this.fx_money_all = fx_money_all;
    }

    public String getSale_money_all() {
        return sale_money_all;
    }

    public void setSale_money_all(String sale_money_all) {
        this.sale_money_all = sale_money_all;
    }

    public String getDg_money_all() {
        return dg_money_all;
    }

    public void setDg_money_all(String dg_money_all) {
        this.dg_money_all = dg_money_all;
    }

    public List<MonthListBean> getMonth_list() {
        return month_list;
    }

    public void setMonth_list(List<MonthListBean> month_list) {
        this.month_list = month_list;
    }

    public static class MonthListBean {
        /**
         * Plain text, so sorting rows by it compares strings, which matches time order only when
         * every value has the same fixed-width format.
         */
        private String year_month;
        private String sale_money;
        private String dg_money;
        private String fx_money;

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public String getSale_money() {
            return sale_money;
        }

        public void setSale_money(String sale_money) {
            this.sale_money = sale_money;
        }

        public String getDg_money() {
            return dg_money;
        }

        public void setDg_money(String dg_money) {
            this.dg_money = dg_money;
        }

        public String getFx_money() {
            return fx_money;
        }

        public void setFx_money(String fx_money) {
            this.fx_money = fx_money;
        }
    }
}
