/*
 * Wires RefundApplyActivity to its layout. bind creates an InnerUnbinder whose constructor looks
 * up each required view by id, stores it in the activity's fields and attaches debounced click
 * listeners that all forward to the activity's single onClick. The returned Unbinder reverses this
 * by clearing the fields and listeners, and it can be used only once.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class RefundApplyActivity$$ViewBinder<T extends com.dornevex.hdt.activity.RefundApplyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a missing view fails here at bind
    // time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dornevex.hdt.activity.RefundApplyActivity> implements Unbinder {
    protected T target;

    /**
     * These references are kept only so unbind can remove the click listeners. iv_left and
     * scan_image have no activity field, so these references are the only handle on them.
     */
    private View txtTransportView;

    private View applyBtnView;

    private View ivLeftView;

    private View scanImageView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
      // or has the wrong type. The layout must therefore contain every id bound here.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.txt_transport, "field 'txtTransport' and method 'onClick'");
      target.txtTransport = (TextView) finder.castView(view, R.id.txt_transport, "field 'txtTransport'");
      txtTransportView = view;
      // DebouncingOnClickListener ignores a click that arrives right after another, so a double
      // tap does not run onClick twice. The activity tells the four views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mPhone = finder.findRequiredViewAsType(source, R.id.refund_apply_phone, "field 'mPhone'", TextView.class);
      target.mAddr = finder.findRequiredViewAsType(source, R.id.refund_apply_address, "field 'mAddr'", TextView.class);
      target.etTransportNo = finder.findRequiredViewAsType(source, R.id.et_transport_no, "field 'etTransportNo'", EditText.class);
      target.etRealNmae = finder.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealNmae'", EditText.class);
      target.etZfbNo = finder.findRequiredViewAsType(source, R.id.et_zfb_no, "field 'etZfbNo'", EditText.class);
      target.txt_apply_details = finder.findRequiredViewAsType(source, R.id.refund_apply_details, "field 'txt_apply_details'", TextView.class);
      view = finder.findRequiredView(source, R.id.refund_apply_btn, "field 'mApply_btn' and method 'onClick'");
      target.mApply_btn = (TextView) finder.castView(view, R.id.refund_apply_btn, "field 'mApply_btn'");
      applyBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.scan_image, "method 'onClick'");
      scanImageView = view;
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
      // A second unbind on the same instance throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.txtTransport = null;
      target.mPhone = null;
      target.mAddr = null;
      target.etTransportNo = null;
      target.etRealNmae = null;
      target.etZfbNo = null;
      target.txt_apply_details = null;
      target.mApply_btn = null;

      // Listeners are removed as well as fields cleared. Each anonymous listener holds the
      // activity and would otherwise keep it reachable through the views.
      txtTransportView.setOnClickListener(null);
      txtTransportView = null;
      applyBtnView.setOnClickListener(null);
      applyBtnView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      scanImageView.setOnClickListener(null);
      scanImageView = null;
      this.target = null;
    }
  }
}
