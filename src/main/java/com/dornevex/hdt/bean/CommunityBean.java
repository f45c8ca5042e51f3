/*
 * Holds one community post as plain fields, each with a getter and setter, plus two nested types
 * for its comments and its shop. Nothing here computes or checks values, and every setter stores
 * its argument as given. is_praise arrives as text and is_writer as an int, so each must be
 * compared in its own type. The two lists start empty rather than null, while shop starts null and
 * needs a check before its fields are read.
 */
package com.dornevex.hdt.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A community post (community_list_new, community_search): its author, text, images or video,
 * praise and comment counts, whether the user praised it (is_praise "1") and wrote it
 * (is_writer 1), its comments, and the shop a shop post names.
 */
public class CommunityBean {

    private String cid;
    private String mid;
    private String uname;
    private String headimgurl;
    private String sign;
    private String create_time;
    private String title;
    private String content;
    private String t_type;
    private String title_img;
    private String video_url;
    private String video_img;
    private String c_type;
    /**
     * A String, so a test for a praised post compares with "1" using equals; == would compare
     * references, not text.
     */
    private String is_praise;
    /**
     * Kept as text, so showing a new praise means parsing, e.g. "12" to 12, adding one and storing
     * "13"; Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String praise_num;
    private String review;
    /**
     * An int, unlike is_praise, so it reads 0 when never set and is compared with 1 as a number.
     */
    private int is_writer;
    /**
     * Starts as an empty list, so a post with no images gives size 0 from getImg rather than null,
     * unless setImg later stores null.
     */
    private List<String> img = new ArrayList<>();
    private List<CommentBean> comment = new ArrayList<>();
    /**
     * Stays null unless setShop is called, so reading bid or b_name needs a null check first.
     */
    private ShopBean shop;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getT_type() {
        return t_type;
    }

    public void setT_type(String t_type) {
        this.t_type = t_type;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public int getIs_writer() {
        return is_writer;
    }

    public void setIs_writer(int is_writer) {
        this.is_writer = is_writer;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this post's images.
     */
    public List<String> getImg() {
        return img;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by the caller show
     * through here.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Like getImg, returns the live list, so appending a new comment to it updates this post in
     * place.
     */
    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /** One comment under a post: comment is the "name：" or "name回复name：" that leads it. */
    public static class CommentBean {

        private String comment_id;
        private String userid;
        private String nickname;
        /**
         * The lead-in shown before content; for comment "A：" and content "hi" the line reads
         * "A：hi".
         */
        private String comment;
        private String content;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /** The shop a shop post names. */
    public static class ShopBean {

        /**
         * The shop's id, kept as text like every other id in this class.
         */
        private String bid;
        private String b_name;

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
    }
}
