/*
 * Plain stand-in for the Umeng social SDK's platform list, a service that can't be had here: the
 * platforms the app names, each with its name as shown to the user.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("微博");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
