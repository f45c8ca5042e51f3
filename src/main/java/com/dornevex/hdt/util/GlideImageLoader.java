package com.dornevex.hdt.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dornevex.hdt.base.AppConfig;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's images (stored paths) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(AppConfig.getImagePath((String) path)).into(imageView);
    }
}
