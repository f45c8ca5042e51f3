package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stands in for com.youth.banner.Transformer: the page animations Banner can run.
 * Default is the plain slide of the ViewPager.
 */
public class Transformer {

    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
