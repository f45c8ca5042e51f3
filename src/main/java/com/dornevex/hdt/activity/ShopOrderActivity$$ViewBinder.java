/*
 * Binds ShopOrderActivity's back icon, title, list, refresh layout and empty-state text by id, and
 * sends back-icon clicks to the activity's onClick. bind passes the work to InnerUnbinder, whose
 * unbind nulls the fields, removes the click listener and may run only once.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornevex.hdt.R;

public class ShopOrderActivity$$ViewBinder<T extends ShopOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopOrderActivity> implements Unbinder {
    protected T target;

    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // iv_left is both a field and a click target. It is found once as a plain View, cast to
      // ImageView for the field and kept so unbind can detach its listener.
      view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
      target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
      view2131231428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
      target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means the bindings were already released, so a second call throws rather
      // than touching null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivLeft = null;
      target.txtTitle = null;
      target.recyclerView = null;
      target.refresh = null;
      target.mNoData = null;

      // Only the back icon had a listener attached, so it is the only view that needs detaching.
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
