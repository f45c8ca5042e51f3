/*
 * Sets up the four pull-to-refresh widget types the same way. Each method first applies the given
 * mode, then sets Chinese hint texts. The top end gets pull, refreshing and release texts for
 * refreshing, and the bottom end gets pull, loading and release texts for loading more. The four
 * methods differ only in the widget type they accept.
 */
package com.dornevex.hdt.util;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dornevex.hdt.view.WanRecycleView;

/*
 * 帮忙列表刷新
 */
public class PullUtil {


    public static void setScrollViewLabel(PullToRefreshScrollView scrollView, PullToRefreshBase.Mode mode) {
        // Both ends get their texts whatever mode is passed.
        scrollView.setMode(mode);
        // The flag pair (true, false) selects only the start, or top, loading layout. The pair
        // (false, true) further down selects only the end, or bottom, layout.
        ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("释放立即刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = scrollView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("释放立即加载");// 上拉达到一定距离时，显示的提示
    }

    /**
     * These are the same steps and texts as for the scroll view, applied to a list view.
     */
    public static void setListViewLabel(PullToRefreshListView listView, PullToRefreshBase.Mode mode) {
        listView.setMode(mode);
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("释放立即刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("释放立即加载");// 上拉达到一定距离时，显示的提示
    }

    /**
     * WanRecycleView is used only through setMode and getLoadingLayoutProxy, the same calls the
     * library widgets take.
     */
    public static void setRecycleViewLabel(WanRecycleView mRecycleView, PullToRefreshBase.Mode mode) {
        mRecycleView.setMode(mode);
        ILoadingLayout startLabels = mRecycleView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("释放立即刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mRecycleView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("释放立即加载");// 上拉达到一定距离时，显示的提示
    }

    /**
     * These are the same steps and texts again, applied to a grid view.
     */
    public static void setGridViewLabel(PullToRefreshGridView gridView, PullToRefreshBase.Mode mode) {
        gridView.setMode(mode);
        ILoadingLayout startLabels = gridView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("释放立即刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = gridView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("释放立即加载");// 上拉达到一定距离时，显示的提示
    }


}
