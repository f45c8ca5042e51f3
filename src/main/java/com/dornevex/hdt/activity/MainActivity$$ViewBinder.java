/*
 * Binds the main screen's views into the activity's fields and sends clicks on the skip label and
 * the splash image to the activity's onClick, then undoes all of that on unbind. bind passes the
 * work to InnerUnbinder. Its constructor looks up each view by id in the source. Its unbind method
 * nulls the same fields and detaches the two click listeners it attached. The unbinder keeps the
 * target and the two clickable views so that unbind can reach them later.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the two views that got click listeners. The target field also
   * marks whether bindings are live, because unbind sets it to null.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * The view found under R.id.txt_jump, kept so unbind can remove its listener.
     */
    private View view2131232223;

    /**
     * The view found under R.id.welcom_image, kept for the same reason.
     */
    private View view2131232383;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: a view missing from the layout, or of a type other than the one
      // asked for, makes the finder throw. The quoted text names the field in that error.
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
      target.rbHome = finder.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
      target.rbCommunity = finder.findRequiredViewAsType(source, R.id.rb_community, "field 'rbCommunity'", RadioButton.class);
      target.rbShoppingCart = finder.findRequiredViewAsType(source, R.id.rb_shoppint_cart, "field 'rbShoppingCart'", RadioButton.class);
      target.rbMine = finder.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
      target.mBegin_share = finder.findRequiredViewAsType(source, R.id.txt_begin_share, "field 'mBegin_share'", LinearLayout.class);
      target.mRoot = finder.findRequiredViewAsType(source, R.id.Realtive_image, "field 'mRoot'", RelativeLayout.class);
      // The skip label is both a field and a click source, so one lookup feeds the cast, the saved
      // reference and the listener.
      view = finder.findRequiredView(source, R.id.txt_jump, "field 'mJump' and method 'onClick'");
      target.mJump = finder.castView(view, R.id.txt_jump, "field 'mJump'");
      view2131232223 = view;
      // Both click sources forward to the single onClick, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.welcom_image, "field 'mImage' and method 'onClick'");
      target.mImage = finder.castView(view, R.id.welcom_image, "field 'mImage'");
      view2131232383 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mImg_share = finder.findRequiredViewAsType(source, R.id.img_begin_share, "field 'mImg_share'", ImageView.class);
      target.rbShare = finder.findRequiredViewAsType(source, R.id.rb_begin_share, "field 'rbShare'", RadioButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.radioGroup = null;
      target.rbHome = null;
      target.rbCommunity = null;
      target.rbShoppingCart = null;
      target.rbMine = null;
      target.mBegin_share = null;
      target.mRoot = null;
      target.mJump = null;
      target.mImage = null;
      target.mImg_share = null;
      target.rbShare = null;

      // Listeners are removed before the view references are dropped, because each listener holds
      // the target and would keep the activity reachable from the view.
      view2131232223.setOnClickListener(null);
      view2131232223 = null;
      view2131232383.setOnClickListener(null);
      view2131232383 = null;

      this.target = null;
    }
  }
}
