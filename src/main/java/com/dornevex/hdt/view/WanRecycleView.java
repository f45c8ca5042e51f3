package com.dornevex.hdt.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A RecyclerView (taking the layout's RecyclerView attributes) that is pulled down to refresh and
 * up to load more, with the modes and labels of the other pull-to-refresh views.
 */
public class WanRecycleView extends PullToRefreshBase<RecyclerView> {

    public WanRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }
}
