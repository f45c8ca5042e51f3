/*
 * On each scroll change, compares the new vertical offset with the height of its first child and
 * reports one of three states: start, end or in between. Nothing is reported without a listener or
 * a child. The calls repeat on every scroll event, not only when a state is entered.
 */
package com.dornevex.hdt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it reaches the top, the bottom, or is in between.
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();

        void onScroll();
    }

    private OnScrollChangeListener mListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null || getChildCount() == 0) {
            return;
        }
        if (t <= 0) {
            mListener.onScrollToStart();
        } else if (t + getHeight() >= getChildAt(0).getHeight()) {
            mListener.onScrollToEnd();
        } else {
            mListener.onScroll();
        }
    }
}
