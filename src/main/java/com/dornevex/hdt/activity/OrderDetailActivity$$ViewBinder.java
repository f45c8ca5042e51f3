/*
 * Binds the order detail screen's views into the fields of an OrderDetailActivity and routes its
 * clickable views to that activity's single onClick method. bind only builds an InnerUnbinder, and
 * all lookups and listener wiring happen in that object's constructor against the given source.
 * Each clickable view is also kept in a private field of the unbinder so that unbind can later
 * remove its click listener. unbind must run at most once: it clears every bound field on the
 * target, detaches the listeners and then drops the target, and a second call throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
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
 * The type bound T is OrderDetailActivity or a subclass, so every field and the onClick method
 * reached below exist on any target this binder accepts.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // No work happens here beyond construction; the returned Unbinder is the only handle for
        // undoing the bindings, so the caller has to keep it until teardown.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the bound target and the clickable views for the lifetime of one binding; the same
     * instance does the binding in its constructor and the teardown in unbind.
     */
    protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind runs; unbind uses a null here to detect that it
         * has already been called.
         */
        protected T target;

        /**
         * These twelve fields hold exactly the views that receive a click listener below, and
         * unbind reads each of them once to call setOnClickListener(null) on it.
         */
        private View view2131231428;
        private View view2131232172;
        private View view2131232137;
        private View view2131232229;
        private View view2131232170;
        private View view2131232214;
        private View view2131232132;
        private View view2131232158;
        private View view2131232190;
        private View view2131231655;
        private View view2131232087;
        private View view2131231656;

        /**
         * target is final so the anonymous listeners can capture it; every one of them calls
         * target.onClick.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType fails with an exception naming the quoted field when the id
            // is absent from source or the view is not of the given class, so a layout change that
            // drops or retypes one of these views breaks binding at once rather than leaving a
            // null field.
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.payTimeRl = finder.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'payTimeRl'", RelativeLayout.class);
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
            target.txtTransportName = finder.findRequiredViewAsType(source, R.id.txt_transport_name, "field 'txtTransportName'", TextView.class);
            target.txtRemark = finder.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
            // Views that both fill a field and take a click are fetched once with findRequiredView
            // and then cast, so the field and the listener refer to the same instance.
            view = finder.findRequiredView(source, R.id.txt_go_pay, "field 'txtPay' and method 'onClick'");
            target.txtPay = finder.castView(view, R.id.txt_go_pay, "field 'txtPay'");
            // The view is kept only so that unbind can remove the listener set on the next line.
            view2131232214 = view;
            // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
            // current one has been dispatched, so a quick double tap reaches target.onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every listener in this constructor forwards to the same onClick, which tells
                    // the buttons apart by calling getId on the view it receives.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_cancel_Order, "field 'txtCancel' and method 'onClick'");
            target.txtCancel = finder.castView(view, R.id.txt_cancel_Order, "field 'txtCancel'");
            view2131232158 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_contact, "field 'txtContact' and method 'onClick'");
            target.txtContact = finder.castView(view, R.id.txt_contact, "field 'txtContact'");
            view2131232172 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_apply_refund, "field 'txtApplyRefund' and method 'onClick'");
            target.txtApplyRefund = finder.castView(view, R.id.txt_apply_refund, "field 'txtApplyRefund'");
            view2131232137 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_confirm_receive, "field 'txtConfirmReceive' and method 'onClick'");
            target.txtConfirmReceive = finder.castView(view, R.id.txt_confirm_receive, "field 'txtConfirmReceive'");
            view2131232170 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_logistics, "field 'txtLogistics' and method 'onClick'");
            target.txtLogistics = finder.castView(view, R.id.txt_logistics, "field 'txtLogistics'");
            view2131232229 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_delet_order, "field 'txtDeletOrder' and method 'onClick'");
            target.txtDeletOrder = finder.castView(view, R.id.txt_delet_order, "field 'txtDeletOrder'");
            view2131232190 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_after_sale, "field 'txtAfterSale' and method 'onClick'");
            target.txtAfterSale = finder.castView(view, R.id.txt_after_sale, "field 'txtAfterSale'");
            view2131232132 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // These lookups sit between the click bindings; the order of the calls does not
            // matter, since each call looks up its own id independently.
            target.mOrderRelative = finder.findRequiredViewAsType(source, R.id.order_relative, "field 'mOrderRelative'", RelativeLayout.class);
            target.mTransportRelative = finder.findRequiredViewAsType(source, R.id.transport_relative, "field 'mTransportRelative'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.order_detail_img_go, "field 'mImage_go' and method 'onClick'");
            target.mImage_go = finder.castView(view, R.id.order_detail_img_go, "field 'mImage_go'");
            view2131231656 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.hours = finder.findRequiredViewAsType(source, R.id.txt_countdown_hour, "field 'hours'", TextView.class);
            target.minutes = finder.findRequiredViewAsType(source, R.id.txt_countdown_minute, "field 'minutes'", TextView.class);
            target.seconds = finder.findRequiredViewAsType(source, R.id.txt_countdown_second, "field 'seconds'", TextView.class);
            target.mRoot = finder.findRequiredViewAsType(source, R.id.order_detail_root, "field 'mRoot'", LinearLayout.class);
            target.mDeduction_mong = finder.findRequiredViewAsType(source, R.id.txt_deduction_money, "field 'mDeduction_mong'", TextView.class);
            target.mTotal_mong = finder.findRequiredViewAsType(source, R.id.txt_total_money, "field 'mTotal_mong'", TextView.class);
            // The back arrow, the order-number copy button and the transport-number copy button
            // have no field on the target; they are found only to attach a listener and are
            // reachable later only through their unbinder fields.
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

        @Override
        public void unbind() {
            // Reads the field into a local so the null check and all the clears below act on the
            // same reference.
            T target = this.target;
            // A second unbind call ends here with an exception instead of dereferencing a null
            // target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the target's view fields lets the activity's references to the view tree be
            // released after teardown; code on the activity that touches these fields afterwards
            // sees null.
            target.txtTitle = null;
            target.payTimeRl = null;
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
            target.txtTransportName = null;
            target.txtRemark = null;
            target.txtPay = null;
            target.txtCancel = null;
            target.txtContact = null;
            target.txtApplyRefund = null;
            target.txtConfirmReceive = null;
            target.txtLogistics = null;
            target.txtDeletOrder = null;
            target.txtAfterSale = null;
            target.mOrderRelative = null;
            target.mTransportRelative = null;
            target.mImage_go = null;
            target.hours = null;
            target.minutes = null;
            target.seconds = null;
            target.mRoot = null;
            target.mDeduction_mong = null;
            target.mTotal_mong = null;

            // Removing each listener drops the anonymous object that captures target, and nulling
            // the field drops the view itself.
            view2131231428.setOnClickListener(null);
            view2131231428 = null;
            view2131232172.setOnClickListener(null);
            view2131232172 = null;
            view2131232137.setOnClickListener(null);
            view2131232137 = null;
            view2131232229.setOnClickListener(null);
            view2131232229 = null;
            view2131232170.setOnClickListener(null);
            view2131232170 = null;
            view2131232214.setOnClickListener(null);
            view2131232214 = null;
            view2131232132.setOnClickListener(null);
            view2131232132 = null;
            view2131232158.setOnClickListener(null);
            view2131232158 = null;
            view2131232190.setOnClickListener(null);
            view2131232190 = null;
            view2131231656.setOnClickListener(null);
            view2131231656 = null;
            view2131232087.setOnClickListener(null);
            view2131232087 = null;
            view2131231655.setOnClickListener(null);
            view2131231655 = null;

            // Marks this unbinder as used, which is what the guard at the top of unbind checks.
            this.target = null;
        }
    }
}
