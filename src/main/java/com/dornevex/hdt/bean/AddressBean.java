/*
 * Carries one address as the server sends it, with every field kept as a string, including
 * is_default. It implements Serializable, so an address can be passed whole as an Intent or Bundle
 * extra between screens.
 */
package com.dornevex.hdt.bean;

import java.io.Serializable;

/**
 * A delivery address of the user, as addr_list answers it.
 */
public class AddressBean implements Serializable {

    private String aid;
    private String name;
    private String phone;
    private String province;
    /**
     * addr and address are separate server fields, and both are stored as sent.
     */
    private String addr;
    private String address;
    /**
     * Kept as a string, so any check against it compares text rather than a boolean.
     */
    private String is_default;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
