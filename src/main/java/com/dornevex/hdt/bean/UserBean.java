package com.dornevex.hdt.bean;

/**
 * The user a login answers; the login keeps the image suffixes.
 */
public class UserBean {
    private String img_compress;
    private String img_thumbnails;

    public String getImg_compress() {
        return img_compress;
    }

    public void setImg_compress(String img_compress) {
        this.img_compress = img_compress;
    }

    public String getImg_thumbnails() {
        return img_thumbnails;
    }

    public void setImg_thumbnails(String img_thumbnails) {
        this.img_thumbnails = img_thumbnails;
    }
}
