/*
 * Pull-down header for SimpleRefreshLayout that sets the pull, release and working labels shown as
 * the user drags down to refresh.
 */
package com.dornevex.hdt.widgets;

import android.content.Context;

import com.dengzq.simplerefreshlayout.SimplePullView;

import pull.PullLayout;

/**
 * The pull-down header the list screens give to SimpleRefreshLayout.
 */
public class SimpleRefreshView extends SimplePullView {

    /**
     * Passing null gives no XML attributes; the cart header subclass then adds only its
     * background.
     */
    public SimpleRefreshView(Context context) {
        super(context, null);
        setLabel(PullLayout.PULL, "下拉刷新");
        setLabel(PullLayout.RELEASE, "松开刷新");
        setLabel(PullLayout.WORKING, "正在刷新...");
    }
}
