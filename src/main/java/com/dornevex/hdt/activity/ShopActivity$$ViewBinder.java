/*
 * Binds ShopActivity's annotated view fields and click handlers, then clears them again on unbind.
 * bind returns an InnerUnbinder whose constructor looks up each required view through the Finder,
 * assigns the typed fields on the target, and attaches debounced listeners that all forward to
 * target.onClick. The unbinder keeps the target and the three clickable views so that unbind can
 * null the fields and detach the listeners. A second unbind throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.DragImageView;
import com.dornevex.hdt.view.XRecyclerView;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopActivity> implements Unbinder {
    protected T target;

    /**
     * Holds a clickable view looked up in the constructor so that unbind can detach its listener
     * later.
     */
    private View view2131231418;

    private View view2131231428;

    private View view2131231224;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
      target.recyclerViewGoods = finder.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", XRecyclerView.class);
      // This view is both a field and a click source, so it is found once as a plain View, then
      // cast for the field and kept for listener removal.
      view = finder.findRequiredView(source, R.id.iv_go_shoppingcar, "field 'mShoppingcar' and method 'onClick'");
      target.mShoppingcar = (ImageView) finder.castView(view, R.id.iv_go_shoppingcar, "field 'mShoppingcar'");
      view2131231418 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.floatBtn, "field 'mFloatBtn' and method 'onClick'");
      target.mFloatBtn = (DragImageView) finder.castView(view, R.id.floatBtn, "field 'mFloatBtn'");
      view2131231224 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The back view only gets a click handler; no field on the target receives it.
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
      // Calling unbind a second time throws, because the first call sets target to null at its
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerViewGoods = null;
      target.mShoppingcar = null;
      target.mFloatBtn = null;

      // Listeners are removed before the references are dropped, because the anonymous listeners
      // hold the final target and would otherwise stay attached to the views.
      view2131231418.setOnClickListener(null);
      view2131231418 = null;
      view2131231224.setOnClickListener(null);
      view2131231224 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
