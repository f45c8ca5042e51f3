/*
 * Wires InviteFriends2Activity to its layout through ButterKnife's ViewBinder contract. bind hands
 * everything to an InnerUnbinder, whose constructor looks up each required view from the source,
 * stores six of them in the activity's fields and attaches debounced click listeners to three that
 * all forward to the activity's onClick. The unbinder keeps its own references to those three
 * clickable views so that unbind can detach their listeners after clearing the activity fields.
 * Each binding can be unbound only once.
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

public class InviteFriends2Activity$$ViewBinder<T extends InviteFriends2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; target doubles as the "still
   * bound" flag that unbind checks.
   */
  protected static class InnerUnbinder<T extends InviteFriends2Activity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener, since the activity has no field for iv_left or
     * invite_btn and txt_right's field is cleared first.
     */
    private View txtRightView;
    private View ivLeftView;
    private View inviteBtnView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // txt_right is both a field and a click source, so it is fetched untyped, cast separately
      // and then given a listener, unlike the field-only views fetched with
      // findRequiredViewAsType.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = (TextView) finder.castView(view, R.id.txt_right, "field 'txt_right'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mPepol_number = finder.findRequiredViewAsType(source, R.id.invite_number, "field 'mPepol_number'", TextView.class);
      target.mLevel = finder.findRequiredViewAsType(source, R.id.txt_level, "field 'mLevel'", TextView.class);
      target.img_header = finder.findRequiredViewAsType(source, R.id.invite_friends_header, "field 'img_header'", ImageView.class);
      target.mLevel_image = finder.findRequiredViewAsType(source, R.id.img_level, "field 'mLevel_image'", ImageView.class);
      // iv_left gets a listener but no activity field.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.invite_btn, "method 'onClick'");
      inviteBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one set target to null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.txt_right = null;
      target.mPepol_number = null;
      target.mLevel = null;
      target.img_header = null;
      target.mLevel_image = null;

      // Listeners are removed before the references are dropped so the views no longer point back
      // at the activity through the anonymous listeners.
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      inviteBtnView.setOnClickListener(null);
      inviteBtnView = null;

      this.target = null;
    }
  }
}
