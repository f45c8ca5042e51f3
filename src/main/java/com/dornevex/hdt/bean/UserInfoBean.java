/*
 * Plain data holder for the profile; every field, including level, status and addr_num, is a
 * String, so any number or code in them must be parsed or compared as text by the caller.
 */
package com.dornevex.hdt.bean;

/**
 * The user's profile, as my_material answers it.
 */
public class UserInfoBean {

    private String nickname;
    private String headimgurl;
    private String phone;
    private String email;
    private String level;
    private String partition_no;
    /**
     * Compared as a string by callers; there is no enum or int check here.
     */
    private String status;
    /**
     * A missing value stays null rather than defaulting to 0 as an int field would.
     */
    private String addr_num;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPartition_no() {
        return partition_no;
    }

    public void setPartition_no(String partition_no) {
        this.partition_no = partition_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddr_num() {
        return addr_num;
    }

    public void setAddr_num(String addr_num) {
        this.addr_num = addr_num;
    }
}
