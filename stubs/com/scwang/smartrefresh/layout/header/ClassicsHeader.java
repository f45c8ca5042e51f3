package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import pull.PullIndicator;
import pull.PullLayout;

/**
 * Stands in for com.scwang.smartrefresh.layout.header.ClassicsHeader: the refresh header, a
 * spinner and a label for each step of the pull.
 */
public class ClassicsHeader extends PullIndicator {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabel(PullLayout.PULL, "下拉刷新");
        setLabel(PullLayout.RELEASE, "释放立即刷新");
        setLabel(PullLayout.WORKING, "正在刷新...");
    }
}
