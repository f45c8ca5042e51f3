/*
 * Holds everything one order or after-sale detail shows in one flat object, with only the items
 * nested: a list of ShopBean, each holding its own list of ChildsBean. All three types implement
 * Serializable, so the whole tree can go through Java serialization; a nested type without it
 * would make that fail with NotSerializableException. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or removing a field stops older serialized copies
 * from reading back. Every scalar value except end_time_strtotime is a String, so amounts and
 * times need parsing before arithmetic or comparison.
 */
package com.dornevex.hdt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order's or an after-sale's detail: address, amounts, state, times, payment, delivery, the after-sale's reason and return, and the items by shop.
 */
public class OrderDetailBean implements Serializable {

    private String oid;
    private String order_no;
    /**
     * bid and account also appear on each ShopBean, and bid again on each ChildsBean; nothing
     * keeps these copies in step, so code that edits one must update the others itself.
     */
    private String bid;
    private String account;
    private String name;
    private String phone;
    private String addr;
    /**
     * money, final_money and deduction_money are three separate strings, and none is computed from
     * the others here; changing one leaves the rest untouched.
     */
    private String money;
    private String final_money;
    private String deduction_money;
    /**
     * Order-level remark; each ChildsBean carries its own remark as well.
     */
    private String remark;
    /**
     * status, btn_state and sale_status are independent strings; no method maps one onto another.
     */
    private String status;
    /**
     * A primitive long, so an unset deadline reads as 0, not null, and anything counting down from
     * it cannot tell a missing value from a real 0.
     */
    private long end_time_strtotime;
    private String order_time;
    private String pay_time;
    private String pay_type;
    private String pay_pwd;
    private String btn_state;
    private String sale_status;
    private String sh_time;
    /**
     * The three transport strings are set independently, so any one may be null while the others
     * hold values.
     */
    private String transport;
    private String transport_name;
    private String transport_no;
    private String reason;
    private String create_time;
    private String tk_time;
    /**
     * A string like RefundBean's show_send, so a test reads as "1".equals(getShow_send()) rather
     * than a numeric compare.
     */
    private String show_send;
    /**
     * getShop returns this list itself, so adding or removing entries through it changes the bean;
     * it is null until setShop is called.
     */
    private List<ShopBean> shop;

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

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFinal_money() {
        return final_money;
    }

    public void setFinal_money(String final_money) {
        this.final_money = final_money;
    }

    public String getDeduction_money() {
        return deduction_money;
    }

    public void setDeduction_money(String deduction_money) {
        this.deduction_money = deduction_money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public String getBtn_state() {
        return btn_state;
    }

    public void setBtn_state(String btn_state) {
        this.btn_state = btn_state;
    }

    public String getSale_status() {
        return sale_status;
    }

    public void setSale_status(String sale_status) {
        this.sale_status = sale_status;
    }

    public String getSh_time() {
        return sh_time;
    }

    public void setSh_time(String sh_time) {
        this.sh_time = sh_time;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public String getTransport_no() {
        return transport_no;
    }

    public void setTransport_no(String transport_no) {
        this.transport_no = transport_no;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTk_time() {
        return tk_time;
    }

    public void setTk_time(String tk_time) {
        this.tk_time = tk_time;
    }

    public String getShow_send() {
        return show_send;
    }

    public void setShow_send(String show_send) {
        this.show_send = show_send;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }

    /**
     * One shop's part of the order.
     */
    public static class ShopBean implements Serializable {

        /**
         * The shop's bid; each ChildsBean repeats a bid, and nothing checks that the two match.
         */
        private String bid;
        private String shop_name;
        private String account;
        /**
         * Items are grouped by list nesting alone: an item belongs to the shop whose childs list
         * holds it, whatever its own bid says.
         */
        private List<ChildsBean> childs;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        /**
         * One item, with the buyer's note to its shop and what a refund gives back.
         */
        public static class ChildsBean implements Serializable {

            private String bid;
            private String cid;
            private String img;
            private String title;
            private String content;
            private String money;
            private String dg_money;
            /**
             * Item-level remark, separate from OrderDetailBean's own remark field.
             */
            private String remark;
            /**
             * Stored per item as a string; no method adds the items' refund_money into an order
             * total.
             */
            private String refund_money;

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public void setRefund_money(String refund_money) {
                this.refund_money = refund_money;
            }
        }
    }
}
