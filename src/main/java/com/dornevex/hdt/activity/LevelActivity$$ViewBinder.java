/*
 * ButterKnife binder for the level screen. The unbinder's constructor looks up eight required
 * views by id and stores them in the activity's fields. It also attaches a debouncing click
 * listener to the back view that forwards to the activity's onClick. unbind reverses all of this
 * in one pass, nulling each field, detaching the listener and dropping the target, so a second
 * call throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class LevelActivity$$ViewBinder<T extends LevelActivity> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LevelActivity> implements Unbinder {
        protected T target;
        /**
         * Kept so unbind can remove the listener from the same view it was attached to.
         */
        private View view;

        /**
         * target is final because the anonymous click listener below captures it.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails during binding if the id is missing from the inflated layout or
            // has another view type; the quoted text names the field in that error.
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.ivLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
            target.txtLevelName = finder.findRequiredViewAsType(source, R.id.tv_level_name, "field 'txtLevelName'", TextView.class);
            target.txtZs = finder.findRequiredViewAsType(source, R.id.txt_zs, "field 'txtZs'", TextView.class);
            target.txtJp = finder.findRequiredViewAsType(source, R.id.txt_jp, "field 'txtJp'", TextView.class);
            target.txtYp = finder.findRequiredViewAsType(source, R.id.txt_yp, "field 'txtYp'", TextView.class);
            target.txtTp = finder.findRequiredViewAsType(source, R.id.txt_tp, "field 'txtTp'", TextView.class);
            target.ivVipDesc = finder.findRequiredViewAsType(source, R.id.iv_vip_desc, "field 'ivVipDesc'", ImageView.class);
            view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
            // The debouncing listener ignores further clicks until the current one is handled, so
            // a quick double tap on back calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }

        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.txtTitle = null;
                target.ivLevel = null;
                target.txtLevelName = null;
                target.txtZs = null;
                target.txtJp = null;
                target.txtYp = null;
                target.txtTp = null;
                target.ivVipDesc = null;
                // Removing the listener also drops the captured reference back to the activity.
                view.setOnClickListener((View.OnClickListener) null);
                view = null;
                this.target = null;
            }
        }
    }
}
