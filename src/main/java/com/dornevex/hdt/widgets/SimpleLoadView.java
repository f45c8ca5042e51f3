/*
 * Pull-up footer for SimpleRefreshLayout that sets the pull, release and working labels shown as
 * the user drags up to load more.
 */
package com.dornevex.hdt.widgets;

import android.content.Context;

import com.dengzq.simplerefreshlayout.SimplePullView;

import pull.PullLayout;

/**
 * The pull-up footer the list screens give to SimpleRefreshLayout.
 */
public class SimpleLoadView extends SimplePullView {

    /**
     * The null passes no XML attributes, so the labels set below are the footer's only text setup.
     */
    public SimpleLoadView(Context context) {
        super(context, null);
        setLabel(PullLayout.PULL, "上拉加载更多");
        setLabel(PullLayout.RELEASE, "松开加载");
        setLabel(PullLayout.WORKING, "正在加载...");
    }
}
