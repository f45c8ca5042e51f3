package com.dornevex.hdt.base;

import android.app.Application;

import com.dornevex.hdt.util.LoginUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app: keeps its instance, opens the stored login and starts Fresco (SimpleDraweeView).
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoginUtil.init(this);
        Fresco.initialize(this);
    }
}
