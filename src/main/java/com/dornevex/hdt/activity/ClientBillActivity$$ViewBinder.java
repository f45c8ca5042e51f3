/*
 * Connects a ClientBillActivity to the views of its layout. bind creates an InnerUnbinder. Its
 * constructor looks up each required view in source through the Finder, stores it in the
 * activity's fields, and sends the back arrow's clicks to the activity's onClick. unbind reverses
 * this by nulling those fields and the listener. It can run only once per binding, because a
 * second call finds target null and throws.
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

public class ClientBillActivity$$ViewBinder<T extends ClientBillActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ClientBillActivity> implements Unbinder {
    protected T target;

    private View view2131231428;

    /**
     * Required lookups make a layout that lacks any of these ids fail here, so no field is left
     * null to fail later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      view2131231428 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      // DebouncingOnClickListener passes each click on to doClick, which hands the clicked view to
      // onClick so it can switch on the view's id.
      view2131231428.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null target is the marker that unbind has already run, so calling it twice throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.mNoData = null;

      // Removing the listener drops the anonymous class, which holds the final target reference,
      // so the view no longer refers to the activity.
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
