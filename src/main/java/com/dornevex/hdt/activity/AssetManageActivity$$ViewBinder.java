/*
 * Binds AssetManageActivity's title, withdraw and balance views, routes the back and withdraw
 * clicks to the activity's onClick, and clears all of it on unbind. The txt_tixian view is both a
 * field and a click target, so it is looked up once, cast into tixian_btn and also kept for its
 * listener. iv_left is kept only for its listener. unbind nulls the fields, detaches both
 * listeners and drops the target, and it throws if called again.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class AssetManageActivity$$ViewBinder<T extends AssetManageActivity> implements ViewBinder<T> {
        @Override public Unbinder bind(Finder finder, T target, Object source) {
            return new InnerUnbinder<>(target, finder, source);
            }
        /** Simple unbinder that holds the target to be able to unbind. */
        protected static class InnerUnbinder<T extends AssetManageActivity> implements Unbinder {
            protected T target;
            private View view2131232311;
            private View view2131231428;

            protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

                target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
                // The failure text names both the field and the method because one lookup serves
                // both bindings.
                View view = finder.findRequiredView(source, R.id.txt_tixian, "field 'tixian_btn' and method 'onClick'");
                // castView fails if this view is not a TextView, so the layout must keep
                // txt_tixian as one.
                target.tixian_btn = (TextView) finder.castView(view, R.id.txt_tixian, "field 'tixian_btn'");
                view2131232311 = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                        }
                    });
                target.txtYue = finder.findRequiredViewAsType(source, R.id.txt_yue, "field 'txtYue'", TextView.class);
                view2131231428 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
                view2131231428.setOnClickListener(new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                        }
                    });
            }

            @Override public void unbind() {
                    // A null target means the bindings were already cleared.
                    if (target == null) throw new IllegalStateException("Bindings already cleared.");

                target.txtTitle = null;
                target.tixian_btn = null;
                target.txtYue = null;

                // Removing the listeners breaks the link from the views back to the activity,
                // which each anonymous listener holds through target.
                view2131232311.setOnClickListener(null);
                view2131232311 = null;
                view2131231428.setOnClickListener(null);
                view2131231428 = null;

                target = null;
                }
        }
}
