/*
 * Plain stand-in for the Umeng analytics SDK's MobclickAgent, a service that can't be had here: it
 * records nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
