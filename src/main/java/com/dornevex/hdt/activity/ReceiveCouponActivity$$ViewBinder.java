/*
 * Binds ReceiveCouponActivity: it fills the title, list and refresh-layout fields by id and makes
 * the back button call the activity's onClick. unbind clears those fields, removes the listener,
 * and fails if called a second time.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;

public class ReceiveCouponActivity$$ViewBinder<T extends ReceiveCouponActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReceiveCouponActivity> implements Unbinder {
    protected T target;

    /**
     * The back button is kept only so that unbind can remove its listener.
     */
    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws, naming the quoted field, when the id is absent from the layout or has
      // another type.
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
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
      // target is null after the first unbind, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txt_title = null;
      target.recyclerView = null;
      target.mSimpleRefreshLayout = null;

      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
