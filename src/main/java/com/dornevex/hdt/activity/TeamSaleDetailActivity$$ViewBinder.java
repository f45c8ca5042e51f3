/*
 * Wires the team sales screen's views and click handlers into a TeamSaleDetailActivity and later
 * tears them down. bind hands the work to InnerUnbinder, whose constructor looks up each required
 * view by id, stores it in the activity's field and attaches debounced click listeners to the
 * right-hand title text and the back icon. unbind is meant to run once after binding: it nulls
 * every stored field, detaches both listeners and clears the target, so a second call throws.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class TeamSaleDetailActivity$$ViewBinder<T extends TeamSaleDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeamSaleDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener; the same view is also stored in
     * target.txt_right.
     */
    private View txtRightView;

    /**
     * iv_left has no field on the activity, so this reference is the only handle unbind has for
     * removing its listener.
     */
    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      // The view is looked up untyped first because it serves as both a field and a click source;
      // castView then narrows it to the field's type.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
      txtRightView = view;
      // Both listeners forward to the activity's single onClick, which tells the two views apart
      // by id; the debouncing base class drops rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mSales_number = finder.findRequiredViewAsType(source, R.id.today_sales_number, "field 'mSales_number'", TextView.class);
      target.mTotal_Sales_number = finder.findRequiredViewAsType(source, R.id.total_sales_number, "field 'mTotal_Sales_number'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mDg_mong = finder.findRequiredViewAsType(source, R.id.all_dg_mong, "field 'mDg_mong'", TextView.class);
      target.mSale_mong = finder.findRequiredViewAsType(source, R.id.all_sale_mong, "field 'mSale_mong'", TextView.class);
      target.txt_dg = finder.findRequiredViewAsType(source, R.id.txt_dg, "field 'txt_dg'", TextView.class);
      target.txt_sales = finder.findRequiredViewAsType(source, R.id.txt_sales, "field 'txt_sales'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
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
      // A null target means the bindings were already released, so a repeated unbind fails loudly
      // instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.txt_right = null;
      target.mSales_number = null;
      target.mTotal_Sales_number = null;
      target.recyclerView = null;
      target.mDg_mong = null;
      target.mSale_mong = null;
      target.txt_dg = null;
      target.txt_sales = null;

      txtRightView.setOnClickListener(null);
      txtRightView = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
