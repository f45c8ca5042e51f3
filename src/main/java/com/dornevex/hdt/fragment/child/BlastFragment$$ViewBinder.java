/*
 * Binds BlastFragment's view fields and click handling to a laid-out view hierarchy, and undoes
 * that later. bind returns an InnerUnbinder whose constructor looks up each required view in
 * source, casts it, stores it in the target's field, and gives the floatBtn and activity_btn views
 * a debounced listener that forwards taps to target.onClick. Those two clickable views are also
 * kept in the unbinder's own fields so unbind can detach their listeners. unbind then nulls every
 * bound field and the target, so calling it a second time throws.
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

public class BlastFragment$$ViewBinder<T extends BlastFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BlastFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BlastFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * view2131231224 keeps the floatBtn view so unbind can still remove its listener after the
     * target's fields have been cleared.
     */
    private View view2131231224;

    /**
     * view2131230755 does the same for the activity_btn view.
     */
    private View view2131230755;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      // findRequiredView throws when the id is absent from source, so a layout without floatBtn
      // fails at bind time and not at first use.
      view = finder.findRequiredView(source, R.id.floatBtn, "field 'mFloat_btn' and method 'onClick'");
      target.mFloat_btn = (ImageView) finder.castView(view, R.id.floatBtn, "field 'mFloat_btn'");
      view2131231224 = view;
      // DebouncingOnClickListener drops a tap that arrives while another debounced click is still
      // pending, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_btn, "field 'mActivity_btn' and method 'onClick'");
      target.mActivity_btn = (ImageView) finder.castView(view, R.id.activity_btn, "field 'mActivity_btn'");
      view2131230755 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.mNoData = null;
      target.mFloat_btn = null;
      target.mActivity_btn = null;

      // Listeners are removed before the view references are dropped, so the views no longer point
      // back to the target through the anonymous listeners.
      view2131231224.setOnClickListener(null);
      view2131231224 = null;
      view2131230755.setOnClickListener(null);
      view2131230755 = null;

      this.target = null;
    }
  }
}
