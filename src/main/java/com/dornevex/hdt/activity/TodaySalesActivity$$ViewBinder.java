/*
 * Binds the six views of TodaySalesActivity and sends back-arrow clicks to its onClick. Views come
 * from the source through the Finder. unbind nulls every bound field, detaches the single listener
 * and clears target so the binding cannot be reused.
 */
package com.dornevex.hdt.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class TodaySalesActivity$$ViewBinder<T extends TodaySalesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TodaySalesActivity> implements Unbinder {
    protected T target;

    /**
     * iv_left has no activity field, so its view is kept here only so that unbind can remove the
     * listener.
     */
    private View ivLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      // The field and id names differ here (txt_today_sales ↔ today_sales, txt_today_number ↔
      // today_sales_number), and the quoted description names the field for the error raised when
      // a required view is missing.
      target.txt_today_sales = finder.findRequiredViewAsType(source, R.id.today_sales, "field 'txt_today_sales'", TextView.class);
      target.txt_today_number = finder.findRequiredViewAsType(source, R.id.today_sales_number, "field 'txt_today_number'", TextView.class);
      target.txt_total_number = finder.findRequiredViewAsType(source, R.id.total_sales_number, "field 'txt_total_number'", TextView.class);
      View view;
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
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.tabLayout = null;
      target.vp = null;
      target.txt_today_sales = null;
      target.txt_today_number = null;
      target.txt_total_number = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      // Clearing target last is what makes any later unbind call fail fast.
      this.target = null;
    }
  }
}
