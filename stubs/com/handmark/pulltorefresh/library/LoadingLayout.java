package com.handmark.pulltorefresh.library;

import android.content.Context;

import pull.PullIndicator;
import pull.PullLayout;

/**
 * Stands in for the header and footer views of com.handmark.pulltorefresh.library: a spinner and
 * the label set for each step of the pull.
 */
class LoadingLayout extends PullIndicator implements ILoadingLayout {

    LoadingLayout(Context context, boolean start) {
        super(context, null);
        setPullLabel(start ? "下拉刷新" : "上拉加载");
        setReleaseLabel(start ? "释放立即刷新" : "释放立即加载");
        setRefreshingLabel(start ? "正在刷新..." : "正在加载...");
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        setLabel(PullLayout.PULL, pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        setLabel(PullLayout.WORKING, refreshingLabel);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        setLabel(PullLayout.RELEASE, releaseLabel);
    }
}
