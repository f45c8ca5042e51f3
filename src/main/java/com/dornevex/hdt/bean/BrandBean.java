package com.dornevex.hdt.bean;

import java.util.List;

/**
 * A collected brand (my_collect), or a brand of the share page (get_brand_share) with its labels,
 * whether the user collected it, and whether it is the chosen one.
 */
public class BrandBean {
    private String bid;
    private String b_name;
    private String logo;
    private String c_id;
    private List<String> label;
    private String is_shoucang;
    private boolean bool;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(String is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }
}
