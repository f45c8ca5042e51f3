package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshScrollView: holds a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Builds a plain ScrollView with no id; the library builds its own ScrollView subclass and
        // gives it an id.
        return new ScrollView(context, attrs);
    }
}
