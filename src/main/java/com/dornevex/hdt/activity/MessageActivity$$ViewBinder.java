/*
 * Binds MessageActivity's recycler view, right-hand text and empty-state text to views found in
 * the source, and sends clicks on txt_right and iv_left to the activity's onClick through
 * debouncing listeners. bind creates an InnerUnbinder, and its constructor does all the lookups.
 * unbind reverses them: it nulls the activity's fields and detaches both listeners. Each clickable
 * view is kept in a private field so unbind can reach it later. unbind works once only; a second
 * call finds target null and throws.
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

public class MessageActivity$$ViewBinder<T extends com.dornevex.hdt.activity.MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dornevex.hdt.activity.MessageActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the txt_right view so unbind can detach its click listener.
     */
    private View view2131232273;

    /**
     * Holds the iv_left view; the activity has no field for it, so this reference is the only way
     * unbind can reach it.
     */
    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // txt_right is found as a plain View first because it serves both the mRight field and a
      // click handler; the same reference is then cast for the field and kept for unbind.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'mRight' and method 'onClick'");
      target.mRight = finder.castView(view, R.id.txt_right, "field 'mRight'");
      view2131232273 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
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
      // A null target means unbind already ran, and the stored views are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recyclerView = null;
      target.mRight = null;
      target.mNoData = null;

      view2131232273.setOnClickListener(null);
      view2131232273 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
