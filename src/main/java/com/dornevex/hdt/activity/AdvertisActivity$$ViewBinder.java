/*
 * Connects AdvertisActivity's title, image and image container fields to their views by id and
 * sends clicks on the back view to the activity's onClick through a debouncing listener. The
 * InnerUnbinder returned by bind holds the activity and the back view until unbind clears the
 * fields, detaches the listener and nulls the target. Any further unbind call then throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class AdvertisActivity$$ViewBinder<T extends AdvertisActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AdvertisActivity> implements Unbinder {
    protected T target;

    /**
     * The only reference to the back view, needed so unbind can remove its listener.
     */
    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
      target.ll_image = finder.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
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
      // A second call finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.mImageView = null;
      target.ll_image = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
