package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for com.zhy.view.flowlayout.TagFlowLayout: a FlowLayout of the adapter's tag views.
 * A tap on a tag that can be chosen selects it alone, or clears it if it was selected, tells the
 * select listener the selection and then the tag click listener the tap. A selected tag view is
 * marked selected (state_selected); a tag that cannot be chosen is disabled and ignores taps.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mAdapter;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(v, position);
                }
            });
            addView(tag);
        }
        select(mAdapter.getSelected());
    }

    void select(Set<Integer> positions) {
        mSelected.clear();
        for (Integer p : positions) {
            if (p >= 0 && p < getChildCount()) {
                mSelected.add(p);
            }
        }
        applyStates();
    }

    void applyStates() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
            getChildAt(i).setEnabled(!mAdapter.isUnable(i));
        }
    }

    private void tap(View view, int position) {
        if (mAdapter.isUnable(position)) {
            return;
        }
        boolean was = mSelected.contains(position);
        mSelected.clear();
        if (!was) {
            mSelected.add(position);
        }
        applyStates();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(view, position, this);
        }
    }
}
