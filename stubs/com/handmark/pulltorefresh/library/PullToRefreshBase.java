package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pull.PullLayout;

/**
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshBase: holds the refreshable view
 * that the subclass creates. As the mode allows, a pull down at its top calls
 * onPullDownToRefresh and a pull up at its end calls onPullUpToRefresh; the header or footer stays
 * open until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends PullLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        T view = createRefreshableView(context, attrs);
        view.setId(View.NO_ID);
        setContent(view);
        mRefreshableView = view;
        mHeader = new LoadingLayout(context, true);
        mFooter = new LoadingLayout(context, false);
        replacePullView(true, null, mHeader);
        replacePullView(false, null, mFooter);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** The labels of the header (includeStart), the footer (includeEnd) or both. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final ILoadingLayout start = includeStart ? mHeader : null;
        final ILoadingLayout end = includeEnd ? mFooter : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (start != null) {
                    start.setPullLabel(pullLabel);
                }
                if (end != null) {
                    end.setPullLabel(pullLabel);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (start != null) {
                    start.setRefreshingLabel(refreshingLabel);
                }
                if (end != null) {
                    end.setRefreshingLabel(refreshingLabel);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (start != null) {
                    start.setReleaseLabel(releaseLabel);
                }
                if (end != null) {
                    end.setReleaseLabel(releaseLabel);
                }
            }
        };
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        finishPull(true, 0);
        finishPull(false, 0);
    }

    @Override
    protected boolean canPull(boolean top) {
        return mListener != null && (mMode == Mode.BOTH
                || mMode == (top ? Mode.PULL_FROM_START : Mode.PULL_FROM_END));
    }

    @Override
    protected void onPullStart(boolean top) {
        if (top) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
    }
}
