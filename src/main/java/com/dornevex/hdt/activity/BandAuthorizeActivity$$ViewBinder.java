/*
 * Binds the authorization-letter screen: the image field, the title field, and click handling for
 * both the image and the back arrow, all forwarded to the activity's onClick. Both clickable views
 * are kept so unbind can detach their listeners before nulling the fields and target.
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

public class BandAuthorizeActivity$$ViewBinder<T extends BandAuthorizeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BandAuthorizeActivity> implements Unbinder {
    protected T target;

    private View view2131231326;

    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The image serves as both a field and a click source, so it is found once, cast separately
      // into the field, and then given the listener.
      view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
      target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
      view2131231326 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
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
      // A null target means unbind has already run, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImage = null;
      target.mTitel = null;

      // Both listeners are removed so neither anonymous class keeps the activity referenced.
      view2131231326.setOnClickListener(null);
      view2131231326 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
