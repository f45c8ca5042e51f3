package com.dengzq.simplerefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pull.PullLayout;

/**
 * Stands in for com.dengzq.simplerefreshlayout.SimpleRefreshLayout: wraps its one child (from the
 * layout). A pull down at the top calls onRefresh and a pull up at the end calls onLoadMore, each
 * where enabled; the header or footer view stays open until
 * onRefreshComplete (either) or onLoadMoreComplete. After showNoMore(true) a pull up shows the
 * bottom view instead of loading, until the next refresh starts.
 */
public class SimpleRefreshLayout extends PullLayout {

    public interface OnSimpleRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnSimpleRefreshListener mListener;
    private SimplePullView mHeader;
    private SimplePullView mFooter;
    private View mBottom;
    private boolean mPullUpEnable = true;
    private boolean mPullDownEnable = true;
    private boolean mNoMore;

    public SimpleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Callers only turn scrolling on, and it is always on. */
    public void setScrollEnable(boolean enable) {
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    public void setPullDownEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setHeaderView(SimplePullView header) {
        replacePullView(true, mHeader, header);
        mHeader = header;
    }

    public void setFooterView(SimplePullView footer) {
        replacePullView(false, mFooter, footer);
        mFooter = footer;
    }

    /** The view a pull up shows once showNoMore(true) said there is no more. */
    public void setBottomView(View bottom) {
        replacePullView(false, mBottom, bottom);
        mBottom = bottom;
    }

    public void setOnSimpleRefreshListener(OnSimpleRefreshListener listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        finishPull(true, 0);
        finishPull(false, 0);
    }

    public void onLoadMoreComplete() {
        finishPull(false, 0);
    }

    public void showNoMore(boolean noMore) {
        mNoMore = noMore;
        finishPull(false, 0);
    }

    @Override
    protected boolean canPull(boolean top) {
        return mListener != null && (top ? mPullDownEnable : mPullUpEnable);
    }

    @Override
    protected boolean canLoadMore() {
        return !mNoMore;
    }

    @Override
    protected void onStateChanged(boolean top, int state) {
        super.onStateChanged(top, state);
        if (!top) {
            if (mFooter != null) {
                mFooter.setVisibility(state == NO_MORE ? GONE : VISIBLE);
            }
            if (mBottom != null) {
                mBottom.setVisibility(state == NO_MORE ? VISIBLE : GONE);
            }
        }
    }

    @Override
    protected void onPullStart(boolean top) {
        if (top) {
            mNoMore = false;
            mListener.onRefresh();
        } else {
            mListener.onLoadMore();
        }
    }
}
