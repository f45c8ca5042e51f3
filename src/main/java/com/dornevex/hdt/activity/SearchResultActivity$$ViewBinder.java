/*
 * Wires SearchResultActivity's view fields and click handlers through Butter Knife's Finder, and
 * undoes that wiring on unbind. bind creates an InnerUnbinder. Its constructor looks up five
 * required views into the activity's fields and attaches debouncing listeners to the back and
 * brand-filter buttons, both routed to target.onClick. The unbinder keeps the two clicked views so
 * unbind can detach their listeners. unbind works once; a second call finds target null and
 * throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.XRecyclerView;

/**
 * Each bind call returns a fresh InnerUnbinder; source is the root object handed to Finder for
 * every lookup.
 */
public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clicked views so unbind can reverse exactly what the constructor
     * set up.
     */
    protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listeners from these two views.
         */
        private View viewIvLeft;
        private View viewSearchSelectBtn;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
            target.mTotal_number = finder.findRequiredViewAsType(source, R.id.total_number, "field 'mTotal_number'", TextView.class);
            target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
            target.mNodata = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mNodata'", TextView.class);
            // A required lookup fails with the quoted description when the id is missing. Both
            // buttons call the same target.onClick, which tells them apart by view id.
            view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
            viewIvLeft = view;
            // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.search_select_btn, "method 'onClick'");
            viewSearchSelectBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            this.target.mTitel = null;
            this.target.mTotal_number = null;
            this.target.mSimpleRefreshLayout = null;
            this.target.recyclerView = null;
            this.target.mNodata = null;

            // Listeners are removed before the references are dropped, so the views stop holding
            // the anonymous listeners that capture target.
            viewIvLeft.setOnClickListener(null);
            viewIvLeft = null;
            viewSearchSelectBtn.setOnClickListener(null);
            viewSearchSelectBtn = null;

            // Nulling target last is what the guard at the top of unbind checks to detect a second
            // call.
            this.target = null;
        }
    }
}
