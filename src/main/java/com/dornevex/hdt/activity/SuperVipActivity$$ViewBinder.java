/*
 * Connects SuperVipActivity to its layout. bind creates an InnerUnbinder, and its constructor
 * looks up the title TextView and the RecyclerView by id and stores them in the activity's fields.
 * It also routes clicks on the back icon and the open button to the activity's onClick. The
 * returned Unbinder undoes that work and can be used only once.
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

public class SuperVipActivity$$ViewBinder<T extends SuperVipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SuperVipActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;
    private View superVipOpenBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or if the view has another type. The
      // quoted text names the field in that error.
      target.txt_titel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_titel'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      ivLeftView = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
      // handled, so a quick double tap does not run onClick twice.
      ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      superVipOpenBtnView = finder.findRequiredView(source, R.id.super_vip_open_btn, "method 'onClick'");
      superVipOpenBtnView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of touching
      // views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txt_titel = null;
      target.recyclerView = null;

      // Each listener is detached before its view reference is dropped, so the views no longer
      // call back into the activity.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      superVipOpenBtnView.setOnClickListener(null);
      superVipOpenBtnView = null;

      this.target = null;
    }
  }
}
