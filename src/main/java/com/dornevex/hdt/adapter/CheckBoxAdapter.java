package com.dornevex.hdt.adapter;

import android.support.v7.widget.RecyclerView;

import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;

/**
 * The checkable rows of the order's coupons; a subclass makes and fills the rows.
 */
public abstract class CheckBoxAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {
}
