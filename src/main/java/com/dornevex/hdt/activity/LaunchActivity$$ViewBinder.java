/*
 * Binds and clears the splash screen's root layout for ButterKnife. bind returns an unbinder whose
 * constructor looks up the required RelativeLayout by id and stores it in the activity's mRoot
 * field. Its unbind method nulls that field and the target again.
 */
package com.dornevex.hdt.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LaunchActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mRoot = finder.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", RelativeLayout.class);
        }

        public void unbind() {
            T target = this.target;
            if (target == null) {
                // The first unbind cleared target, so a second call fails here rather than
                // silently nulling fields a second time.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mRoot = null;
                this.target = null;
            }
        }
    }
}
