/*
 * Connects LiveFragment's annotated fields to views looked up through a Finder and sends taps on
 * two image buttons to its onClick. bind only creates an InnerUnbinder, whose constructor does
 * every lookup and listener registration at once. unbind later clears the same fields and
 * listeners and can run only once, because it nulls target and a second call throws.
 */
package com.dornevex.hdt.fragment.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.XRecyclerView;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call returns a new unbinder with its own view references, so the views found here
    // are released only by this unbinder's unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the view found for R.id.floatBtn so unbind can remove the click listener set on it.
     */
    private View view2131231224;

    /**
     * Holds the view found for R.id.activity_btn so unbind can remove the click listener set on
     * it.
     */
    private View view2131230755;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      // The untyped lookup is used because the same view both fills the field after the cast and
      // gets the click listener.
      view = finder.findRequiredView(source, R.id.floatBtn, "field 'floatBtn' and method 'onClick'");
      target.floatBtn = (ImageView) finder.castView(view, R.id.floatBtn, "field 'floatBtn'");
      view2131231224 = view;
      // Both buttons forward to the same target.onClick, which tells them apart by view id; the
      // debouncing listener filters repeated taps before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_btn, "field 'mActivity_btn' and method 'onClick'");
      target.mActivity_btn = (ImageView) finder.castView(view, R.id.activity_btn, "field 'mActivity_btn'");
      view2131230755 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.mNoData = null;
      target.floatBtn = null;
      target.mActivity_btn = null;

      // Clearing the listeners drops the anonymous listeners, which hold target, so the views no
      // longer refer to the fragment.
      view2131231224.setOnClickListener(null);
      view2131231224 = null;
      view2131230755.setOnClickListener(null);
      view2131230755 = null;

      this.target = null;
    }
  }
}
