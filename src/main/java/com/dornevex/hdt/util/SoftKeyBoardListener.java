/*
 * Registers a global-layout listener on the activity's decor view. On each layout it compares the
 * window's visible height with the last height it recorded. The first layout only records that
 * baseline. After that, a change of more than 200 px is reported with its size and becomes the new
 * baseline. Smaller changes are ignored and leave the baseline where it was.
 */
package com.dornevex.hdt.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity: the visible height of its window
 * shrinks or grows by more than 200 px.
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private final OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    /**
     * Zero means no layout has been seen yet.
     */
    private int rootViewVisibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: a baseline of 1800 and a visible height of 1000 give keyBoardShow(800)
                // and a baseline of 1000; a later 1800 gives keyBoardHide(800).
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The new instance is held only by the view tree observer; the class offers no way to
        // remove the listener.
        new SoftKeyBoardListener(activity, onSoftKeyBoardChangeListener);
    }
}
