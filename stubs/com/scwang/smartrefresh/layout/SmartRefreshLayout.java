package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import pull.PullLayout;

/**
 * Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout: wraps its one child (from the
 * layout). A pull down at the top calls the refresh listener, a pull up at the end the load-more
 * listener; the header or footer stays open until finishRefresh or finishLoadMore. A pull needs
 * its listener set. After finishLoadMoreWithNoMoreData a pull up shows "no more data" until the
 * next refresh starts.
 */
public class SmartRefreshLayout extends PullLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setRefreshHeader(ClassicsHeader header) {
        replacePullView(true, mHeader, header);
        mHeader = header;
    }

    @Override
    public void setRefreshFooter(ClassicsFooter footer) {
        replacePullView(false, mFooter, footer);
        mFooter = footer;
    }

    @Override
    public void autoRefresh() {
        startPull(true);
    }

    @Override
    public void finishRefresh() {
        finishPull(true, 0);
    }

    @Override
    public void finishRefresh(int delayed) {
        finishPull(true, delayed);
    }

    @Override
    public void finishLoadMore() {
        finishPull(false, 0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finishPull(false, delayed);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishPull(false, 0);
    }

    @Override
    protected boolean canPull(boolean top) {
        return top ? mRefreshListener != null : mLoadMoreListener != null;
    }

    @Override
    protected boolean canLoadMore() {
        return !mNoMoreData;
    }

    @Override
    protected void onPullStart(boolean top) {
        if (top) {
            mNoMoreData = false;
            mRefreshListener.onRefresh(this);
        } else {
            mLoadMoreListener.onLoadMore(this);
        }
    }
}
