/*
 * Plain data holder for one month's team summary, with a nested row type for each member. Every
 * amount is kept as a String exactly as set, so callers must parse it before doing arithmetic, and
 * list stays null until setList is called.
 */
package com.dornevex.hdt.bean;

import java.util.List;

/**
 * The team in one month (my_team_detail): its totals and each member's sales.
 */
public class TeamSaleDetailBean {

    /**
     * The four month totals are separate strings; nothing here checks them against the rows in
     * list.
     */
    private String month_dg_all;
    private String month_sale_all;
    private String this_month_money;
    private String fx_money_all;
    private List<ListBean> list;

    public String getMonth_dg_all() {
        return month_dg_all;
    }

    public void setMonth_dg_all(String month_dg_all) {
        this.month_dg_all = month_dg_all;
    }

    public String getMonth_sale_all() {
        return month_sale_all;
    }

    public void setMonth_sale_all(String month_sale_all) {
        this.month_sale_all = month_sale_all;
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One member row of list: its nickname, headimgurl, sale_money and dg_money, all strings like
     * the outer totals.
     */
    public static class ListBean {
        private String nickname;
        private String headimgurl;
        private String sale_money;
        private String dg_money;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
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
    }
}
