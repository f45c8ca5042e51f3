package com.dornevex.hdt.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of BaseApplication (it takes "Test" + the manifest's application
 * name). The host has no native library directory for SoLoader, which Fresco starts, so SoLoader
 * is put in its test mode first.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
