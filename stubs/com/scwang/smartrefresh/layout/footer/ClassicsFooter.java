package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import pull.PullIndicator;
import pull.PullLayout;

/**
 * Stands in for com.scwang.smartrefresh.layout.footer.ClassicsFooter: the load-more footer, a
 * spinner and a label for each step of the pull, and the no-more-data label.
 */
public class ClassicsFooter extends PullIndicator {

    public ClassicsFooter(Context context) {
        super(context, null);
        setLabel(PullLayout.PULL, "上拉加载更多");
        setLabel(PullLayout.RELEASE, "释放立即加载");
        setLabel(PullLayout.WORKING, "正在加载...");
        setLabel(PullLayout.NO_MORE, "没有更多数据了");
    }
}
