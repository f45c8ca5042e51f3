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
     * One item of the order: the same fields as an item of the order list.
     */
    public static class ChildsBean extends OrderBean.ChildsBean {
    }
}
