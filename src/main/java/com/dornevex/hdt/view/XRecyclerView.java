package com.dornevex.hdt.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the home tabs, the search results and the shop screen. Its callers use it
 * as a plain RecyclerView (layout manager, adapter, decorations); refreshing is done by the
 * refresh layout around it.
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
