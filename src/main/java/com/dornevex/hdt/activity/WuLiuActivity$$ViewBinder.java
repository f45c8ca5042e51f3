/*
 * Connects WuLiuActivity's annotated view fields and its back-button click to the views in a
 * layout, and later undoes that connection. bind creates an InnerUnbinder whose constructor does
 * every lookup at once, so the fields are set as soon as bind returns. The returned Unbinder may
 * be called only once to clear them.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;
import com.dornevex.hdt.view.MyListView;
import com.dornevex.hdt.view.RoundAngleImageView;

public class WuLiuActivity$$ViewBinder<T extends WuLiuActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the one view that has a listener, because unbind needs both to reverse
   * what the constructor did.
   */
  protected static class InnerUnbinder<T extends WuLiuActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call throws an exception naming the quoted field when the id
      // is absent from source or the view has another type. A layout change therefore fails here
      // rather than as a later null.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
      target.mWuliuState = finder.findRequiredViewAsType(source, R.id.wuliustate, "field 'mWuliuState'", TextView.class);
      target.mTransport = finder.findRequiredViewAsType(source, R.id.wuliutransport, "field 'mTransport'", TextView.class);
      target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundAngleImageView.class);
      target.mInfo_linear = finder.findRequiredViewAsType(source, R.id.refund_info_linear, "field 'mInfo_linear'", LinearLayout.class);
      target.txt_Phone = finder.findRequiredViewAsType(source, R.id.refund_apply_phone, "field 'txt_Phone'", TextView.class);
      target.txt_address = finder.findRequiredViewAsType(source, R.id.refund_apply_address, "field 'txt_address'", TextView.class);
      target.zfb_relative = finder.findRequiredViewAsType(source, R.id.zfb_relative, "field 'zfb_relative'", RelativeLayout.class);
      target.txt_zfb = finder.findRequiredViewAsType(source, R.id.txt_zfb, "field 'txt_zfb'", TextView.class);
      View view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      // The debouncing listener ignores further clicks until the main thread has handled the
      // previous one, so a quick double tap on iv_left reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.listView = null;
      target.mWuliuState = null;
      target.mTransport = null;
      target.ivGoods = null;
      target.mInfo_linear = null;
      target.txt_Phone = null;
      target.txt_address = null;
      target.zfb_relative = null;
      target.txt_zfb = null;

      // Detaching the listener stops the anonymous class from keeping the activity reachable
      // through the view.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
