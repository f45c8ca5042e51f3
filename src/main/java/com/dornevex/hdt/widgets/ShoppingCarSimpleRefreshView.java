package com.dornevex.hdt.widgets;

import android.content.Context;

import com.dornevex.hdt.R;

/**
 * The cart's pull-down header: the list header on a light grey ground.
 */
public class ShoppingCarSimpleRefreshView extends SimpleRefreshView {

    public ShoppingCarSimpleRefreshView(Context context) {
        super(context);
        setBackgroundColor(context.getResources().getColor(R.color.line));
    }
}
