package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshListView: holds a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Builds a plain ListView; the library builds its own ListView subclass and gives it
        // android.R.id.list.
        return new ListView(context, attrs);
    }
}
