/*
 * Holds the spec data for one product. def carries what the dialog shows first, while first and
 * second hold the two groups of AddShopDataBean choices; each choice may list the other group's
 * choices under it in data. DefaultBean repeats both groups together with the product title,
 * image, price, total stock and the two group names.
 */
package com.dornevex.hdt.bean;

import java.util.List;

/**
 * A product's specs for the add-to-cart dialog (shop_specification). The server's key "default" is
 * a Java keyword, so its field is named def and fastjson fills it through setDefault.
 */
public class AddShopsBean {
    private DefaultBean def;
    /**
     * The top-level groups beside def are lists of the same AddShopDataBean type as DefaultBean's
     * lists, so code walking either one uses the same getters.
     */
    private List<AddShopDataBean> first;
    private List<AddShopDataBean> second;

    /**
     * The getter shares the setter's name, so writing this bean out also uses the key default
     * rather than def.
     */
    public DefaultBean getDefault() {
        return def;
    }

    public void setDefault(DefaultBean def) {
        this.def = def;
    }

    public List<AddShopDataBean> getFirst() {
        return first;
    }

    public void setFirst(List<AddShopDataBean> first) {
        this.first = first;
    }

    public List<AddShopDataBean> getSecond() {
        return second;
    }

    public void setSecond(List<AddShopDataBean> second) {
        this.second = second;
    }

    /**
     * What the dialog shows before a choice: the product, its total stock and both groups of values.
     */
    public static class DefaultBean {
        private String title;
        private String img;
        private String money;
        /**
         * Stock is an int, while money and each choice's num stay strings.
         */
        private int all_num;
        private String first_name;
        private String second_name;
        private List<AddShopDataBean> first;
        private List<AddShopDataBean> second;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getAll_num() {
            return all_num;
        }

        public void setAll_num(int all_num) {
            this.all_num = all_num;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getSecond_name() {
            return second_name;
        }

        public void setSecond_name(String second_name) {
            this.second_name = second_name;
        }

        public List<AddShopDataBean> getFirst() {
            return first;
        }

        public void setFirst(List<AddShopDataBean> first) {
            this.first = first;
        }

        public List<AddShopDataBean> getSecond() {
            return second;
        }

        public void setSecond(List<AddShopDataBean> second) {
            this.second = second;
        }
    }
}
