package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stands in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener: told when a pull up at
 * the end of the content starts a load-more.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
