package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshBase: holds the refreshable view
 * that the subclass creates. Nothing in the app gives these views a refresh listener, so they are
 * never pulled: the mode and the labels that util.PullUtil sets are taken and have nothing to show.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** PullUtil passes a mode on; no caller names one. */
    public enum Mode {
    }

    private static final ILoadingLayout LABELS = new ILoadingLayout() {
        @Override
        public void setPullLabel(CharSequence pullLabel) {
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
        }
    };

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(createRefreshableView(context, attrs));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public void setMode(Mode mode) {
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return LABELS;
    }
}
