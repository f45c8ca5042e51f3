package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stands in for com.youth.banner.loader.ImageLoader: the caller's way of putting one banner
 * image (a URL, path or resource, as the caller gave it) into the page's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
