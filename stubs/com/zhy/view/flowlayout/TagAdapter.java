package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for com.zhy.view.flowlayout.TagAdapter: makes a tag view for each item of the list it
 * holds (by reference), and holds the positions to show selected and those that cannot be chosen.
 */
public abstract class TagAdapter<T> {

    private List<T> mList;
    private Set<Integer> mSelected = new HashSet<>();
    private Set<Integer> mUnable = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> list) {
        mList = list;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setList(List<T> list) {
        mList = list;
    }

    /** Makes the tag views anew from the list, with the positions of setSelectedList selected. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }

    /** Selects these positions (none: clears the selection) without telling the listeners. */
    public void setSelectedList(int... positions) {
        mSelected = new HashSet<>();
        for (int p : positions) {
            mSelected.add(p);
        }
        if (mLayout != null) {
            mLayout.select(mSelected);
        }
    }

    /** These positions (the set is kept, so later changes to it count) cannot be chosen. */
    public void setUnableList(Set<Integer> unable) {
        mUnable = unable;
        if (mLayout != null) {
            mLayout.applyStates();
        }
    }

    int getCount() {
        return mList == null ? 0 : mList.size();
    }

    T getItem(int position) {
        return mList.get(position);
    }

    Set<Integer> getSelected() {
        return mSelected;
    }

    boolean isUnable(int position) {
        return mUnable != null && mUnable.contains(position);
    }
}
