/*
 * Binds UsedCouponActivity's tab layout, view pager and title text fields to views found by id in
 * a source. Clicks on iv_left are sent to the activity's onClick through a debouncing listener.
 * All lookups happen in the InnerUnbinder constructor, and unbind undoes them exactly once.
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

public class UsedCouponActivity$$ViewBinder<T extends UsedCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UsedCouponActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    /**
     * Each required lookup fails with the quoted field or method description if the id is absent,
     * so the fields are non-null after this constructor.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      View view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      // Held only so unbind can detach the listener, because the activity keeps no reference to
      // this view.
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
      // Calling unbind again throws, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;
      target.vp = null;
      target.txt_title = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
