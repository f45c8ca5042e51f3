/*
 * Wires the views of AuthRealNameActivity's layout into its fields and routes clicks to it. bind
 * passes the finder, target and source to InnerUnbinder, whose constructor looks up each view by
 * id and stores it on the activity. Eight views get a DebouncingOnClickListener that forwards to
 * target.onClick, which tells them apart by view id. The unbinder keeps its own reference to each
 * clickable view, so unbind can later clear the activity's fields, detach every listener and drop
 * the target. unbind must come after bind and may run only once.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dornevex.hdt.R;

public class AuthRealNameActivity$$ViewBinder<T extends AuthRealNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen eagerly in the constructor, so a missing required view fails here at bind
    // time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views between bind and unbind; a null target marks
   * a binder that has already been cleared.
   */
  protected static class InnerUnbinder<T extends AuthRealNameActivity> implements Unbinder {
    protected T target;

    /**
     * maleClick through fFrameClick exist only so unbind can reach the views whose listeners it
     * must remove, including the three clickable views that have no activity field.
     */
    private View maleClick;

    private View femaleClick;

    private View wxClick;

    private View zfbClick;

    private View submitClick;

    private View leftClick;

    private View zFrameClick;

    private View fFrameClick;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType call fails when the id is absent from the layout or the view
      // is not of the given class; the quoted description names the field in that error.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mBottomLinear = finder.findRequiredViewAsType(source, R.id.bottom_refuse_text, "field 'mBottomLinear'", LinearLayout.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etNo = finder.findRequiredViewAsType(source, R.id.et_card_no, "field 'etNo'", EditText.class);
      target.ivZ = finder.findRequiredViewAsType(source, R.id.iv_z, "field 'ivZ'", RoundedImageView.class);
      target.ivF = finder.findRequiredViewAsType(source, R.id.iv_f, "field 'ivF'", RoundedImageView.class);
      target.ivZ_refuse = finder.findRequiredViewAsType(source, R.id.iv_z_refuse, "field 'ivZ_refuse'", ImageView.class);
      target.ivF_refuse = finder.findRequiredViewAsType(source, R.id.iv_f_refuse, "field 'ivF_refuse'", ImageView.class);
      // findRequiredView followed by castView is used where one view needs both a field and a
      // click listener, so a single lookup serves both.
      view = finder.findRequiredView(source, R.id.txt_male, "field 'txtMale' and method 'onClick'");
      target.txtMale = finder.castView(view, R.id.txt_male, "field 'txtMale'");
      maleClick = view;
      // Every listener forwards to the same onClick. The debouncing wrapper drops further clicks
      // on any of these views until a reset posted to the main thread has run.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_female, "field 'txtFemale' and method 'onClick'");
      target.txtFemale = finder.castView(view, R.id.txt_female, "field 'txtFemale'");
      femaleClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_wx, "field 'txtWx' and method 'onClick'");
      target.txtWx = finder.castView(view, R.id.txt_wx, "field 'txtWx'");
      wxClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_zfb, "field 'txtZfb' and method 'onClick'");
      target.txtZfb = finder.castView(view, R.id.txt_zfb, "field 'txtZfb'");
      zfbClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etPayAccount = finder.findRequiredViewAsType(source, R.id.et_pay_account, "field 'etPayAccount'", EditText.class);
      target.txt_zm = finder.findRequiredViewAsType(source, R.id.txt_zm, "field 'txt_zm'", TextView.class);
      target.txt_fm = finder.findRequiredViewAsType(source, R.id.txt_fm, "field 'txt_fm'", TextView.class);
      view = finder.findRequiredView(source, R.id.submit_btn, "field 'txt_submit' and method 'onClick'");
      target.txt_submit = finder.castView(view, R.id.submit_btn, "field 'txt_submit'");
      submitClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // iv_left and the two frame views are only click targets; the activity has no field for
      // them, so nothing is assigned on target.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      leftClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_z_frame, "method 'onClick'");
      zFrameClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_f_frame, "method 'onClick'");
      fFrameClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copying to a local and checking for null makes a second unbind throw instead of passing
      // unnoticed.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity holds no view references, so it must not touch these
      // fields again.
      target.txtTitle = null;
      target.mBottomLinear = null;
      target.etName = null;
      target.etNo = null;
      target.ivZ = null;
      target.ivF = null;
      target.ivZ_refuse = null;
      target.ivF_refuse = null;
      target.txtMale = null;
      target.txtFemale = null;
      target.txtWx = null;
      target.txtZfb = null;
      target.etPayAccount = null;
      target.txt_zm = null;
      target.txt_fm = null;
      target.txt_submit = null;

      // Removing the listeners breaks the link from each view to the activity; each anonymous
      // listener captured the constructor argument, not this.target, so clearing the field alone
      // would not release it.
      maleClick.setOnClickListener(null);
      maleClick = null;
      femaleClick.setOnClickListener(null);
      femaleClick = null;
      wxClick.setOnClickListener(null);
      wxClick = null;
      zfbClick.setOnClickListener(null);
      zfbClick = null;
      submitClick.setOnClickListener(null);
      submitClick = null;
      leftClick.setOnClickListener(null);
      leftClick = null;
      zFrameClick.setOnClickListener(null);
      zFrameClick = null;
      fFrameClick.setOnClickListener(null);
      fFrameClick = null;

      // Cleared last so that any later unbind hits the IllegalStateException above.
      this.target = null;
    }
  }
}
