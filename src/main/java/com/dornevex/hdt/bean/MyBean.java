/*
 * Gathers the mine tab's data into one object: a nested UserBean for the profile, a nested
 * CountBean with eight counters, and five top-level strings. The outer bean only holds references
 * to the two nested beans, so getUser and getCount return null until a setter has stored one, and
 * callers must check before reading through them. Every figure, money and counts included, is kept
 * as a String, so any sum or comparison needs the caller to parse it first.
 */
package com.dornevex.hdt.bean;

/**
 * The mine tab's summary (my): the user, today's figures, the coupon count and the order counts.
 */
public class MyBean {
    /**
     * getUser returns this same object, not a copy, so changing a field through the returned
     * UserBean changes what this bean holds.
     */
    private UserBean user;
    /**
     * Shared the same way as user, and null until setCount runs.
     */
    private CountBean count;
    private String img_status;
    /**
     * The money figures are strings, so "12.50" and "12.5" differ under equals; compare them after
     * parsing, where both give 12.5.
     */
    private String sales_today;
    private String brokerage_today;
    private String sale_team_money;
    private String red_bag_num;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public String getImg_status() {
        return img_status;
    }

    public void setImg_status(String img_status) {
        this.img_status = img_status;
    }

    public String getSales_today() {
        return sales_today;
    }

    public void setSales_today(String sales_today) {
        this.sales_today = sales_today;
    }

    public String getBrokerage_today() {
        return brokerage_today;
    }

    public void setBrokerage_today(String brokerage_today) {
        this.brokerage_today = brokerage_today;
    }

    public String getSale_team_money() {
        return sale_team_money;
    }

    public void setSale_team_money(String sale_team_money) {
        this.sale_team_money = sale_team_money;
    }

    public String getRed_bag_num() {
        return red_bag_num;
    }

    public void setRed_bag_num(String red_bag_num) {
        this.red_bag_num = red_bag_num;
    }

    /**
     * Static nested class, so it can be built without a MyBean instance; its four profile strings
     * are stored with no checks.
     */
    public static class UserBean {
        private String headimgurl;
        private String nickname;
        private String phone;
        private String email;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
    }

    /**
     * Eight counters stored as strings under the names count1 to count4 and count11 to count44. No
     * method ties a counter to any order state or checks that it is numeric, and a counter never
     * set reads as null, not "0".
     */
    public static class CountBean {
        private String count1;
        private String count2;
        private String count3;
        private String count4;
        private String count11;
        private String count22;
        private String count33;
        private String count44;

        public String getCount1() {
            return count1;
        }

        public void setCount1(String count1) {
            this.count1 = count1;
        }

        public String getCount2() {
            return count2;
        }

        public void setCount2(String count2) {
            this.count2 = count2;
        }

        public String getCount3() {
            return count3;
        }

        public void setCount3(String count3) {
            this.count3 = count3;
        }

        public String getCount4() {
            return count4;
        }

        public void setCount4(String count4) {
            this.count4 = count4;
        }

        public String getCount11() {
            return count11;
        }

        public void setCount11(String count11) {
            this.count11 = count11;
        }

        public String getCount22() {
            return count22;
        }

        public void setCount22(String count22) {
            this.count22 = count22;
        }

        public String getCount33() {
            return count33;
        }

        public void setCount33(String count33) {
            this.count33 = count33;
        }

        public String getCount44() {
            return count44;
        }

        public void setCount44(String count44) {
            this.count44 = count44;
        }
    }
}
