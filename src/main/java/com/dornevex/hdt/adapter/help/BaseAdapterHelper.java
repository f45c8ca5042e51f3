/*
 * Creates or reuses a row holder for QuickAdapter. When convertView is null, get inflates a new
 * row and stores the holder in its tag; otherwise it reads the holder back from the tag. In both
 * cases it records the position. The setters look views up through a per-row cache and return the
 * holder, so calls chain.
 */
package com.dornevex.hdt.adapter.help;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holder of one QuickAdapter row: the row's view, its views found by id once, and the position it
 * shows now. It is kept in the row view's tag so a recycled row reuses it.
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must carry a holder in its tag, as every row inflated by the
     * constructor does; any other tag makes the cast throw.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper helper = convertView == null
                ? new BaseAdapterHelper(context, parent, layoutId)
                : (BaseAdapterHelper) convertView.getTag();
        helper.position = position;
        return helper;
    }

    View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        // The first lookup of an id runs findViewById and caches the view for this row. An id
        // missing from the layout yields null and makes the calling setter throw.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseAdapterHelper setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    /**
     * visibility is View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
