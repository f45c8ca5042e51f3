package com.dornevex.hdt.base;

import android.app.Application;

import com.dornevex.hdt.util.LoginUtil;

/**
 * The app: keeps its instance and opens the stored login.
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
    }
}
