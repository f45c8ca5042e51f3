/*
 * Binds UserinfoActivity's views to its fields and sends clicks on six views to its onClick, using
 * ButterKnife's Finder. bind only creates an InnerUnbinder, and that constructor does every lookup
 * and listener registration at once. The unbinder keeps each clicked view so that unbind can
 * detach its listener later. Call unbind at most once after bind: a second call throws, because
 * the target has been cleared.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;
import com.dornevex.hdt.view.CircleImageView;

/**
 * All binding work runs in the InnerUnbinder constructor, so the views must already be inflated in
 * source when bind is called; findRequiredView fails for any id it cannot find.
 */
public class UserinfoActivity$$ViewBinder<T extends UserinfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * A non-null target means the bindings are live. The six view fields exist only so that unbind
     * can remove the listeners it registered.
     */
    protected static class InnerUnbinder<T extends UserinfoActivity> implements Unbinder {
        protected T target;
        private View view2131231405;
        private View view2131231177;
        private View view2131232275;
        private View view2131231428;
        private View view2131232129;
        private View view2131231848;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            // Here the view is found first and cast separately, because the same view both fills a
            // field and receives a listener. The description string appears in the error if the
            // view is missing or has the wrong type.
            view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvatar' and method 'onClick'");
            target.ivAvatar = (CircleImageView) finder.castView(view, R.id.iv_avater, "field 'ivAvatar'");
            view2131231405 = view;
            // ButterKnife's debouncing listener ignores further clicks until the pending one has
            // been handled, so rapid taps reach target.onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.et_nickname, "field 'txt_Nickname' and method 'onClick'");
            target.txt_Nickname = (TextView) finder.castView(view, R.id.et_nickname, "field 'txt_Nickname'");
            view2131231177 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
            target.txtSaleNo = finder.findRequiredViewAsType(source, R.id.txt_sale_no, "field 'txtSaleNo'", TextView.class);
            target.txtAuthStatus = finder.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txtAuthStatus'", TextView.class);
            target.txt_Phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'txt_Phone'", TextView.class);
            view = finder.findRequiredView(source, R.id.txt_sale_level, "field 'txt_level' and method 'onClick'");
            target.txt_level = (TextView) finder.castView(view, R.id.txt_sale_level, "field 'txt_level'");
            view2131232275 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // This view is bound only for clicks: no activity field is set, but the reference is
            // still kept for unbind.
            view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
            view2131231428 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_address_manage, "method 'onClick'");
            view2131232129 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_auth_real_name, "method 'onClick'");
            view2131231848 = view;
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
            // Guards against a repeated unbind, which would otherwise fail on the already-nulled
            // view fields.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clearing the fields means the activity no longer references views from this binding.
            target.txtTitle = null;
            target.ivAvatar = null;
            target.txt_Nickname = null;
            target.txtPhone = null;
            target.txtSaleNo = null;
            target.txtAuthStatus = null;
            target.txt_Phone = null;
            target.txt_level = null;
            // Each listener captures target, so it is removed before the view reference is
            // dropped.
            view2131231405.setOnClickListener(null);
            view2131231405 = null;
            view2131231177.setOnClickListener(null);
            view2131231177 = null;
            view2131232275.setOnClickListener(null);
            view2131232275 = null;
            view2131231428.setOnClickListener(null);
            view2131231428 = null;
            view2131232129.setOnClickListener(null);
            view2131232129 = null;
            view2131231848.setOnClickListener(null);
            view2131231848 = null;
            // Nulling target last marks this unbinder as spent, so any later call hits the check
            // above.
            this.target = null;
        }
    }
}
