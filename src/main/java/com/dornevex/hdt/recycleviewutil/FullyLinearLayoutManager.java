package com.dornevex.hdt.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists inside a scrolling page: a wrap_content RecyclerView takes the
 * full height of its rows (the support library's auto-measure does that for LinearLayoutManager).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
