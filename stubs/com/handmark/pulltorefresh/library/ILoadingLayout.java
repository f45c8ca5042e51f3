package com.handmark.pulltorefresh.library;

/**
 * Stands in for com.handmark.pulltorefresh.library.ILoadingLayout: the labels of a pull view's
 * header or footer.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
