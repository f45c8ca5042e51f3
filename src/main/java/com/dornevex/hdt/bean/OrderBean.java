/*
 * Holds one order list entry: the order's ids and state as strings, its pay deadline as a long,
 * and its items as a list of nested ChildsBean. Because the state stays a string, a check against
 * the codes in the class comment compares text, as in "3".equals(getStatus()), not numbers.
 * end_time_strtotime is a primitive, so it reads 0 rather than null when never set.
 */
package com.dornevex.hdt.bean;

import java.util.List;

/**
 * One order in the order list: its number, state (1 unpaid, 3 paid, 5 shipped, 6 finished), pay deadline in seconds, and items.
 */
public class OrderBean {

    private String oid;
    private String order_no;
    private String status;
    private long end_time_strtotime;
    /**
     * getChilds returns this same list, not a copy, and it is null until setChilds runs.
     */
    private List<ChildsBean> childs;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getEnd_time_strtotime() {
        return end_time_strtotime;
    }

    public void setEnd_time_strtotime(long end_time_strtotime) {
        this.end_time_strtotime = end_time_strtotime;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    /**
     * One item of the order.
     */
    public static class ChildsBean {

        /**
         * Separate from the enclosing order's oid; nothing here checks that the two agree.
         */
        private String oid;
        private String img;
        private String title;
        private String content;
        private String money;
        /**
         * money and dg_money are strings and are never summed here, so an order total needs each
         * item's value parsed and added by the caller.
         */
        private String dg_money;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDg_money() {
            return dg_money;
        }

        public void setDg_money(String dg_money) {
            this.dg_money = dg_money;
        }
    }
}
