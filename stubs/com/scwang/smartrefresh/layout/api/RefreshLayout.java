package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stands in for com.scwang.smartrefresh.layout.api.RefreshLayout: what the screens call on a
 * refresh layout (SmartRefreshLayout is the one that implements it).
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setRefreshHeader(ClassicsHeader header);

    void setRefreshFooter(ClassicsFooter footer);

    /** Opens the header and calls the refresh listener, as a pull down let go does. */
    void autoRefresh();

    void finishRefresh();

    /** Closes the header after delayed ms. */
    void finishRefresh(int delayed);

    void finishLoadMore();

    /** Closes the footer after delayed ms. */
    void finishLoadMore(int delayed);

    /** Closes the footer; a pull up then shows "no more data" until the next refresh. */
    void finishLoadMoreWithNoMoreData();
}
