package com.dornevex.hdt.recycleviewutil;

import android.content.Context;

/**
 * The second name callers use for a full-size list layout manager; it works as
 * FullyLinearLayoutManager does.
 */
public class FullyLinearLayoutManagers extends FullyLinearLayoutManager {

    public FullyLinearLayoutManagers(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
