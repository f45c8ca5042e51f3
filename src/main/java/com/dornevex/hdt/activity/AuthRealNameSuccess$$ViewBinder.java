/*
 * Puts the views of the real-name verification screen into the activity's fields and routes
 * back-button taps to its onClick, then undoes both on unbind. bind only builds an InnerUnbinder.
 * Its constructor looks up each required view in source by id and casts it to the field's type, so
 * a missing view or a wrong type fails at bind time rather than later. unbind must run once: it
 * nulls the fields, detaches the listener and clears target, so a second call throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dornevex.hdt.R;

public class AuthRealNameSuccess$$ViewBinder<T extends AuthRealNameSuccess> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AuthRealNameSuccess> implements Unbinder {
    protected T target;

    /**
     * This is the only view the unbinder holds itself, kept so unbind can remove its click
     * listener. The other views live only in the target's fields.
     */
    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
      target.etNo = finder.findRequiredViewAsType(source, R.id.et_card_no, "field 'etNo'", TextView.class);
      target.ivZ = finder.findRequiredViewAsType(source, R.id.iv_z, "field 'ivZ'", RoundedImageView.class);
      target.ivF = finder.findRequiredViewAsType(source, R.id.iv_f, "field 'ivF'", RoundedImageView.class);
      target.img_z = finder.findRequiredViewAsType(source, R.id.img_z, "field 'img_z'", ImageView.class);
      target.img_f = finder.findRequiredViewAsType(source, R.id.img_f, "field 'img_f'", ImageView.class);
      target.txtMale = finder.findRequiredViewAsType(source, R.id.txt_male, "field 'txtMale'", TextView.class);
      target.txtFemale = finder.findRequiredViewAsType(source, R.id.txt_female, "field 'txtFemale'", TextView.class);
      target.etPayAccount = finder.findRequiredViewAsType(source, R.id.et_pay_account, "field 'etPayAccount'", TextView.class);
      target.txt_zm = finder.findRequiredViewAsType(source, R.id.txt_smrz_success_zm, "field 'txt_zm'", TextView.class);
      target.txt_fm = finder.findRequiredViewAsType(source, R.id.txt_smrz_success_fm, "field 'txt_fm'", TextView.class);
      target.mTransparent_view = finder.findRequiredView(source, R.id.transparent_view, "field 'mTransparent_view'");
      // iv_left has no field on the activity and is bound only for its click, which is why the
      // description names just the method.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
      // ButterKnife's debouncing listener ignores further clicks posted before the first one is
      // handled, so a quick double tap on back calls finish only once.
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
      // A null target marks the bindings as already cleared, which makes a repeated unbind fail
      // loudly instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.etName = null;
      target.etNo = null;
      target.ivZ = null;
      target.ivF = null;
      target.img_z = null;
      target.img_f = null;
      target.txtMale = null;
      target.txtFemale = null;
      target.etPayAccount = null;
      target.txt_zm = null;
      target.txt_fm = null;
      target.mTransparent_view = null;

      // Removing the listener drops the anonymous class's reference to target, so the view no
      // longer keeps the activity reachable after unbind.
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
