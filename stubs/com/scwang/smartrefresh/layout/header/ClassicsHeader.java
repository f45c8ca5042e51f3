package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import pull.PullIndicator;
import pull.PullLayout;

/**
 * Stands in for com.scwang.smartrefresh.layout.header.ClassicsHeader: the refresh header, a
 * spinner and a label for each step of the pull.
 */
public class ClassicsHeader extends PullIndicator {

    public ClassicsHeader(Context context) {
        super(context, null);
        setLabel(PullLayout.PULL, "下拉刷新");
        setLabel(PullLayout.RELEASE, "释放立即刷新");
        setLabel(PullLayout.WORKING, "正在刷新...");
    }
}
