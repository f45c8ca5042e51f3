package com.dengzq.simplerefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import pull.PullIndicator;

/**
 * Stands in for the header and footer view type of com.dengzq.simplerefreshlayout: what
 * SimpleRefreshLayout's setHeaderView and setFooterView take. It shows a spinner while working and
 * the label its subclass set for each step of the pull.
 */
public class SimplePullView extends PullIndicator {

    public SimplePullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
