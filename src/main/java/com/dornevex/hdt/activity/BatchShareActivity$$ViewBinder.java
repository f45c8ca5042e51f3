/*
 * Binds the activity's layout views into its fields and sends clicks on two of them to the
 * activity's onClick, then undoes all of it on request. bind creates an InnerUnbinder, whose
 * constructor does the work: each lookup goes through the Finder by resource id, requires the view
 * to exist and casts it to the field's declared type. unbind later nulls every field and detaches
 * both click listeners. It can run only once per binder, because it clears the stored target at
 * the end.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

/**
 * ButterKnife entry point for BatchShareActivity; bind returns the object that owns every binding
 * made here, so the caller keeps it and unbinds through it.
 */
public class BatchShareActivity$$ViewBinder<T extends BatchShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BatchShareActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two views that got listeners, because unbind must reach them again; a
   * null target means the bindings are already gone.
   */
  protected static class InnerUnbinder<T extends BatchShareActivity> implements Unbinder {
    protected T target;

    /**
     * The add-price view, kept only so unbind can remove its click listener.
     */
    private View view2131230868;

    /**
     * The iv_left view, which the activity handles by finishing itself; kept only so unbind can
     * remove its listener.
     */
    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // This view is both a field and a click source, so it is found as a plain View first, then
      // cast for the field and stored for unbind.
      view = finder.findRequiredView(source, R.id.batch_share_add_price, "field 'mAddPrice' and method 'onClick'");
      target.mAddPrice = (TextView) finder.castView(view, R.id.batch_share_add_price, "field 'mAddPrice'");
      view2131230868 = view;
      // The library listener drops rapid repeat clicks and passes the rest to the activity's
      // onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mShare_btn = finder.findRequiredViewAsType(source, R.id.batch_share_button, "field 'mShare_btn'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      target.txt_name = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_shop_title, "field 'txt_title'", TextView.class);
      target.txt_content = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
      target.txt_old_price = finder.findRequiredViewAsType(source, R.id.txt_old_price, "field 'txt_old_price'", TextView.class);
      target.txt_price = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
      target.txt_rule = finder.findRequiredViewAsType(source, R.id.txt_rule, "field 'txt_rule'", TextView.class);
      target.image_1 = finder.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
      target.image_2 = finder.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
      target.image_3 = finder.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
      target.image_4 = finder.findRequiredViewAsType(source, R.id.image_4, "field 'image_4'", ImageView.class);
      target.image_5 = finder.findRequiredViewAsType(source, R.id.image_5, "field 'image_5'", ImageView.class);
      target.image_6 = finder.findRequiredViewAsType(source, R.id.image_6, "field 'image_6'", ImageView.class);
      // Bound as a ScrollView even though its id reads textView; the activity saves this view as
      // the share image.
      target.tv = finder.findRequiredViewAsType(source, R.id.textView, "field 'tv'", ScrollView.class);
      target.cb_allImage = finder.findRequiredViewAsType(source, R.id.cb_all_img, "field 'cb_allImage'", CheckBox.class);
      target.cb_oneImage = finder.findRequiredViewAsType(source, R.id.cb_one_img, "field 'cb_oneImage'", CheckBox.class);
      target.mShare_number = finder.findRequiredViewAsType(source, R.id.share_number, "field 'mShare_number'", TextView.class);
      // Only a listener is wanted here, so no field is assigned and no cast is done.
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
      // A second unbind fails here, because the last step of the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mAddPrice = null;
      target.mShare_btn = null;
      target.mTitle = null;
      target.txt_name = null;
      target.txt_title = null;
      target.txt_content = null;
      target.txt_old_price = null;
      target.txt_price = null;
      target.txt_rule = null;
      target.image_1 = null;
      target.image_2 = null;
      target.image_3 = null;
      target.image_4 = null;
      target.image_5 = null;
      target.image_6 = null;
      target.tv = null;
      target.cb_allImage = null;
      target.cb_oneImage = null;
      target.mShare_number = null;

      // Removing the listeners stops the views from holding the activity through the anonymous
      // classes after unbind.
      view2131230868.setOnClickListener(null);
      view2131230868 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      // Cleared last, so any later unbind call hits the guard above.
      this.target = null;
    }
  }
}
