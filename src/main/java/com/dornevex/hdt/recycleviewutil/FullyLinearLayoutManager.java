package com.dornevex.hdt.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager for lists inside a scroll view or inside another list's row. While its
 * RecyclerView is not given an exact size along the list, it lays out every item, so the
 * RecyclerView measures to the size of all its items and the parent does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        int mode = getOrientation() == VERTICAL ? getHeightMode() : getWidthMode();
        return mode == View.MeasureSpec.EXACTLY ? super.getExtraLayoutSpace(state) : Integer.MAX_VALUE >> 2;
    }
}
