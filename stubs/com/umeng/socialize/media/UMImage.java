/*
 * Plain stand-in for the Umeng social SDK's image, a service that can't be had here: a local file
 * (shared as its Uri) or an image URL (shared as text), see ShareAction.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public File file;
    public String url;

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
