/*
 * Tracks live activities in one static stack. BaseActivity adds itself on create and removes
 * itself on destroy, and finishAllActivity finishes each one and empties the stack.
 */
package com.dornevex.hdt.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open screens, so that logging out can close them all.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void finishAllActivity() {
        // Iterates over a copy, so removals from the stack while finishing cannot break the loop.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            activity.finish();
        }
        activityStack.clear();
    }
}
