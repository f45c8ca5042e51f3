/*
 * Binds the title, image, name, content and time views of MessageDetailActivity and sends clicks
 * on iv_left to its onClick through a debouncing listener. bind creates an InnerUnbinder, whose
 * constructor does every lookup. unbind nulls the five fields, detaches the listener and clears
 * target, so a second unbind throws. Every lookup is required, so each view must exist in the
 * layout.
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

public class MessageDetailActivity$$ViewBinder<T extends com.dornevex.hdt.activity.MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dornevex.hdt.activity.MessageDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the iv_left view, which has no field in the activity; unbind needs this reference to
     * remove the listener.
     */
    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.message_detail_iamge, "field 'mImageView'", ImageView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'mContent'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTime'", TextView.class);
      // iv_left is bound only for its click handler, so it is found as a plain View with no cast.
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
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTitle = null;
      target.mImageView = null;
      target.mName = null;
      target.mContent = null;
      target.mTime = null;

      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
