package com.dornevex.hdt.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.dengzq.simplerefreshlayout.SimplePullView;

import pull.PullLayout;

/**
 * The pull-down header the list screens give to SimpleRefreshLayout.
 */
public class SimpleRefreshView extends SimplePullView {

    public SimpleRefreshView(Context context) {
        this(context, null);
    }

    public SimpleRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabel(PullLayout.PULL, "下拉刷新");
        setLabel(PullLayout.RELEASE, "松开刷新");
        setLabel(PullLayout.WORKING, "正在刷新...");
    }
}
