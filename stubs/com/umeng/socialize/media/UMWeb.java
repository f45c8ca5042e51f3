/*
 * Plain stand-in for the Umeng social SDK's web link, a service that can't be had here: a title,
 * a description and the link, shared as text by ShareAction.
 */
package com.umeng.socialize.media;

public class UMWeb {
    public String url;
    public String title;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
