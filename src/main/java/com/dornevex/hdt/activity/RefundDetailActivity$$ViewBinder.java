/*
 * Binds the views of RefundDetailActivity's layout to its fields, routes six clickable views to
 * its one onClick(View) method, and later undoes all of it. bind passes the target, a Finder and
 * the view source to InnerUnbinder, whose constructor does every lookup and listener hookup at
 * once. The returned Unbinder is the only handle for clearing them. The target's fields are
 * written directly, so they must stay visible to this package and keep the types cast here. unbind
 * may run only once; afterwards the target holds nulls and the six views carry no listeners.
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
import com.dornevex.hdt.view.NestedRecyclerView;

/**
 * The bound is RefundDetailActivity, so every field written here must be declared on that class.
 */
public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Nothing is deferred: the InnerUnbinder constructor finishes every lookup and listener before
    // this returns.
    return new RefundDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the six clickable views so unbind can reach them. Three of those views
   * (iv_left, order_copy_btn, transport_copy_btn) have no field on the target, so this class holds
   * the only reference to them.
   */
  protected static class InnerUnbinder<T extends RefundDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach this view's click listener; the name is used as it stands.
     */
    private View view2131232172;

    private View view2131232318;

    private View view2131232229;

    private View view2131231428;

    private View view2131231655;

    private View view2131232087;

    /**
     * Each required lookup throws with the quoted description when the id is missing or the view
     * has another type. A layout that drops any of these ids therefore fails here at binding time
     * instead of leaving a null field. Each clickable view is stored in its field before its
     * listener is attached.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtTkTip = finder.findRequiredViewAsType(source, R.id.txt_tk_tip, "field 'txtTkTip'", TextView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      target.txtAddress = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
      target.txtFinalMoney = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtFinalMoney'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NestedRecyclerView.class);
      target.txtOrderNo = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
      target.txtOrderTime = finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
      target.txtPayTime = finder.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'txtPayTime'", TextView.class);
      target.txtPayType = finder.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
      target.txtReceiveTime = finder.findRequiredViewAsType(source, R.id.txt_receive_time, "field 'txtReceiveTime'", TextView.class);
      target.txtTransportNo = finder.findRequiredViewAsType(source, R.id.txt_transport_no, "field 'txtTransportNo'", TextView.class);
      target.txtApplyRefundTime = finder.findRequiredViewAsType(source, R.id.txt_apply_refund_time, "field 'txtApplyRefundTime'", TextView.class);
      target.txtConfirmRefundTime = finder.findRequiredViewAsType(source, R.id.txt_confirm_refund_time, "field 'txtConfirmRefundTime'", TextView.class);
      target.txt_mRemark = finder.findRequiredViewAsType(source, R.id.txt_apply_refund_remark, "field 'txt_mRemark'", TextView.class);
      target.txtRefundReason = finder.findRequiredViewAsType(source, R.id.txt_refund_reason, "field 'txtRefundReason'", TextView.class);
      target.bottomLl = finder.findRequiredViewAsType(source, R.id.ll_btn, "field 'bottomLl'", LinearLayout.class);
      // The description names both the field and the method, so the error for a missing
      // txt_contact covers both uses. The view is fetched untyped, cast separately, then kept for
      // unbind.
      view = finder.findRequiredView(source, R.id.txt_contact, "field 'txtContact' and method 'onClick'");
      target.txtContact = (TextView) finder.castView(view, R.id.txt_contact, "field 'txtContact'");
      view2131232172 = view;
      // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
      // handled the previous one, so a double tap reaches onClick once. Each listener here passes
      // the clicked view to target.onClick, which switches on the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_transport, "field 'txtTransport' and method 'onClick'");
      target.txtTransport = (TextView) finder.castView(view, R.id.txt_transport, "field 'txtTransport'");
      view2131232318 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_logistics, "field 'txtLogistics' and method 'onClick'");
      target.txtLogistics = (TextView) finder.castView(view, R.id.txt_logistics, "field 'txtLogistics'");
      view2131232229 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mOrderRelative = finder.findRequiredViewAsType(source, R.id.order_relative, "field 'mOrderRelative'", RelativeLayout.class);
      target.mTransportRelative = finder.findRequiredViewAsType(source, R.id.transport_relative, "field 'mTransportRelative'", RelativeLayout.class);
      target.mDeduction_mong = finder.findRequiredViewAsType(source, R.id.txt_deduction_money, "field 'mDeduction_mong'", TextView.class);
      target.mTotal_mong = finder.findRequiredViewAsType(source, R.id.txt_total_money, "field 'mTotal_mong'", TextView.class);
      target.mTime_Linear = finder.findRequiredViewAsType(source, R.id.time_linear, "field 'mTime_Linear'", LinearLayout.class);
      target.txt_tips = finder.findRequiredViewAsType(source, R.id.txt_refund_tips, "field 'txt_tips'", TextView.class);
      // Only a listener is bound here; the activity has no field for this view, which is why the
      // description names only the method.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order_copy_btn, "method 'onClick'");
      view2131231655 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.transport_copy_btn, "method 'onClick'");
      view2131232087 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * A second call throws IllegalStateException, because target is set to null at the end; call
     * unbind exactly once.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is set to null, so the activity no longer references views from a
      // discarded hierarchy.
      target.txtTitle = null;
      target.txtTkTip = null;
      target.txtName = null;
      target.txtPhone = null;
      target.txtAddress = null;
      target.txtFinalMoney = null;
      target.recyclerView = null;
      target.txtOrderNo = null;
      target.txtOrderTime = null;
      target.txtPayTime = null;
      target.txtPayType = null;
      target.txtReceiveTime = null;
      target.txtTransportNo = null;
      target.txtApplyRefundTime = null;
      target.txtConfirmRefundTime = null;
      target.txt_mRemark = null;
      target.txtRefundReason = null;
      target.bottomLl = null;
      target.txtContact = null;
      target.txtTransport = null;
      target.txtLogistics = null;
      target.mOrderRelative = null;
      target.mTransportRelative = null;
      target.mDeduction_mong = null;
      target.mTotal_mong = null;
      target.mTime_Linear = null;
      target.txt_tips = null;

      // The listeners are removed before the references are dropped. Each anonymous listener
      // captures the target and would otherwise keep it reachable from these views.
      view2131232172.setOnClickListener(null);
      view2131232172 = null;
      view2131232318.setOnClickListener(null);
      view2131232318 = null;
      view2131232229.setOnClickListener(null);
      view2131232229 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;
      view2131231655.setOnClickListener(null);
      view2131231655 = null;
      view2131232087.setOnClickListener(null);
      view2131232087 = null;

      // Cleared last; this is the value the guard at the top of unbind checks.
      this.target = null;
    }
  }
}
