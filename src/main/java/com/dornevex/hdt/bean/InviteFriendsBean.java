package com.dornevex.hdt.bean;

/**
 * The invitation page (referral_code_get); the screen reads its codes as ResultBean.ListBean.
 */
public class InviteFriendsBean {

    public static class ResultBean {

        /** One of the user's invitation codes: used by a friend, carrying a reward, reward taken. */
        public static class ListBean {
            private String key_no;
            private String is_use;
            private String is_get_award;
            private String get_sta;

            public String getKey_no() {
                return key_no;
            }

            public void setKey_no(String key_no) {
                this.key_no = key_no;
            }

            public String getIs_use() {
                return is_use;
            }

            public void setIs_use(String is_use) {
                this.is_use = is_use;
            }

            public String getIs_get_award() {
                return is_get_award;
            }

            public void setIs_get_award(String is_get_award) {
                this.is_get_award = is_get_award;
            }

            public String getGet_sta() {
                return get_sta;
            }

            public void setGet_sta(String get_sta) {
                this.get_sta = get_sta;
            }
        }
    }
}
