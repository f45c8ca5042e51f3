package com.dornevex.hdt.bean;

import java.util.List;

/**
 * One order found by the order search: its state text, state code (order_status up to 4 an order, 5 to 8 an after-sale), the after-sale's sid, and items.
 */
public class OrderSearchBean {

    private String oid;
    private String order_no;
    private String status;
    private int order_status;
    private String order_show;
    private String sid;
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

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_show() {
        return order_show;
    }

    public void setOrder_show(String order_show) {
        this.order_show = order_show;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

        private String img;
        private String title;
        private String content;
        private String money;
        private String dg_money;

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
