/*
 * Connects the six annotated fields of a BatchShareAdapter.MyViewHolder to the views inside one
 * item layout, and clears them again on unbind. Every lookup happens in the InnerUnbinder
 * constructor, and each throws an exception naming the field when the id is missing or the view
 * type differs. No listeners are attached, so unbinding only sets fields to null; a second unbind
 * throws IllegalStateException.
 */
package com.dornevex.hdt.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class BatchShareAdapter$MyViewHolder$$ViewBinder<T extends BatchShareAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BatchShareAdapter.MyViewHolder> implements Unbinder {
    /**
     * target also marks whether the bindings are still live: unbind sets it to null, and a null
     * target shows they are gone.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mCheckBox = finder.findRequiredViewAsType(source, R.id.batch_share_checkbox, "field 'mCheckBox'", ImageView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.batch_share_image, "field 'mImageView'", ImageView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.batch_share_name, "field 'mName'", TextView.class);
      target.mSharePrice = finder.findRequiredViewAsType(source, R.id.batch_share_price, "field 'mSharePrice'", TextView.class);
      target.mShare_dg_Price = finder.findRequiredViewAsType(source, R.id.batch_share_dg_price, "field 'mShare_dg_Price'", TextView.class);
      target.mItem = finder.findRequiredViewAsType(source, R.id.batch_share_item, "field 'mItem'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCheckBox = null;
      target.mImageView = null;
      target.mName = null;
      target.mSharePrice = null;
      target.mShare_dg_Price = null;
      target.mItem = null;

      this.target = null;
    }
  }
}
