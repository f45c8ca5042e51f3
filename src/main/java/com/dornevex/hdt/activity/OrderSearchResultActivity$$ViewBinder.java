/*
 * Connects an OrderSearchResultActivity to its layout through Butter Knife. bind creates an
 * InnerUnbinder, whose constructor looks up the title, refresh layout, list and empty-state views
 * and stores them in the activity's fields. It also routes taps on the back view to the activity's
 * onClick. unbind reverses each of those steps and can run only once per bind.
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

/**
 * 订单搜索结果
 */
public class OrderSearchResultActivity$$ViewBinder<T extends OrderSearchResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderSearchResultActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked view only so that unbind can detach what the constructor
   * attached. unbind nulls both, and a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends OrderSearchResultActivity> implements Unbinder {
    protected T target;

    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      // The view is kept in a field because unbind needs it to remove this listener. The
      // debouncing listener suppresses rapid repeated taps, so a double tap does not reach onClick
      // twice.
      view2131231428 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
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
      // A second unbind stops here instead of touching the click view that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.mNoData = null;

      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
