/*
 * Connects a DiscountCouponFragment to its views: bind hands off to InnerUnbinder, whose
 * constructor looks up three views by id in source and writes them into the fragment's fields. The
 * unbinder keeps the fragment until unbind, which clears those fields and then the reference, so
 * unbind can run only once.
 */
package com.dornevex.hdt.fragment.coupon;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;

public class DiscountCouponFragment$$ViewBinder<T extends com.dornevex.hdt.fragment.coupon.DiscountCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dornevex.hdt.fragment.coupon.DiscountCouponFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted field text is used in that error message.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.mNot_data = finder.findRequiredViewAsType(source, R.id.not_data_Linear, "field 'mNot_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mSimpleRefreshLayout = null;
      target.mNot_data = null;

      this.target = null;
    }
  }
}
