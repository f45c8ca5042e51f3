package com.dornevex.hdt.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A GridLayoutManager for grids inside a scroll view or inside a list row. While its RecyclerView
 * is not given an exact size along the grid, it lays out every row, so the grid measures to the
 * size of all its items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        int mode = getOrientation() == VERTICAL ? getHeightMode() : getWidthMode();
        return mode == View.MeasureSpec.EXACTLY ? super.getExtraLayoutSpace(state) : Integer.MAX_VALUE >> 2;
    }
}
