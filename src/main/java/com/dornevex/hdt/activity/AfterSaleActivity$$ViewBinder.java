/*
 * Binds the after-sale screen's views into an AfterSaleActivity and sends its back and confirm
 * clicks to the activity, then undoes all of it on request. bind passes the work to InnerUnbinder.
 * Its constructor looks up each required view in the source through the Finder and assigns it to
 * the activity's fields. It then attaches debounced listeners that route both clicks to the
 * activity's onClick. The returned Unbinder keeps the target and the two clickable views, so
 * unbind can null every field, detach the listeners and drop the target; calling unbind a second
 * time throws.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;
import com.dornevex.hdt.view.MyGridView;
import com.dornevex.hdt.view.RoundAngleImageView;

public class AfterSaleActivity$$ViewBinder<T extends AfterSaleActivity> implements ViewBinder<T> {
        @Override public Unbinder bind(Finder finder, T target, Object source) {
            return new InnerUnbinder<>(target, finder, source);
            }
        /** Simple unbinder that holds the target to be able to unbind. */
        protected static class InnerUnbinder<T extends AfterSaleActivity> implements Unbinder {
            protected T target;
            /**
             * Held only so unbind can remove the listener from the iv_left view; the activity has
             * no field for this view.
             */
            private View view2131231428;
            private View view2131232168;

            /**
             * Every lookup is required: findRequiredViewAsType fails if the id is absent from the
             * source or the view is not of the given class, and the quoted string names the field
             * in that failure.
             */
            protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

                target.mTxt_titel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxt_titel'", TextView.class);
                target.mOrder_no = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'mOrder_no'", TextView.class);
                target.mIV_goods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIV_goods'", RoundAngleImageView.class);
                target.mGoods_name = finder.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mGoods_name'", TextView.class);
                target.mGoods_spec = finder.findRequiredViewAsType(source, R.id.txt_goods_spec, "field 'mGoods_spec'", TextView.class);
                target.mGoods_price = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoods_price'", TextView.class);
                target.mGoods_price_dg = finder.findRequiredViewAsType(source, R.id.txt_goods_price_dg, "field 'mGoods_price_dg'", TextView.class);
                target.mTotel_moneg = finder.findRequiredViewAsType(source, R.id.after_sale_totelmoneg, "field 'mTotel_moneg'", TextView.class);
                target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
                target.rvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
                target.mRemake = finder.findRequiredViewAsType(source, R.id.et_remake, "field 'mRemake'", EditText.class);
                // iv_left and txt_confirm are only click targets, so they are found without a type
                // check and kept here just for their listeners.
                view2131231428 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
                // The debouncing listener ignores clicks that arrive in quick succession, so a
                // rapid double tap reaches onClick once.
                view2131231428.setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                        }
                    });
                view2131232168 = finder.findRequiredView(source, R.id.txt_confirm, "method 'onClick'");
                view2131232168.setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                        }
                    });
            }

            @Override public void unbind() {
                    // The target doubles as the bound flag: null means unbind has already run, so
                    // a second call throws instead of touching cleared views.
                    if (target == null) throw new IllegalStateException("Bindings already cleared.");

                // After this, any use of these fields in the activity sees null, so nothing may
                // read them once the screen is unbound.
                target.mTxt_titel = null;
                target.mOrder_no = null;
                target.mIV_goods = null;
                target.mGoods_name = null;
                target.mGoods_spec = null;
                target.mGoods_price = null;
                target.mGoods_price_dg = null;
                target.mTotel_moneg = null;
                target.gridView = null;
                target.rvImg = null;
                target.mRemake = null;

                // Listeners are removed before the references are dropped, because each anonymous
                // listener captures target and would keep the activity reachable from its view.
                view2131231428.setOnClickListener(null);
                view2131231428 = null;
                view2131232168.setOnClickListener(null);
                view2131232168 = null;

                target = null;
                }
        }
}
